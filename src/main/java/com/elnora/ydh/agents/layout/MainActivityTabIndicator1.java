/*
 * Builds one tab indicator with a label, an icon and a badge. buildView inflates the layout only
 * on its first call and keeps the child views in a holder stored as the view's tag. Every call
 * then reapplies tag, iconRes, count and isWithNum to that same view, so changing these fields and
 * calling buildView again refreshes the indicator in place.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.ViewHolder;

public class MainActivityTabIndicator1 extends BaseLayout {

    public int iconRes;
    public String tag;
    public int count;

    /**
     * If true, the count number is shown and the red circle is hidden.
     * Otherwise the red circle is shown when count is greater than 0.
     */
    public boolean isWithNum = false;

    public MainActivityTabIndicator1(Context context) {
        super(context);
    }

    public View convertView;

    public View buildView() {
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();

            // The view is inflated with no parent, so its layout params come from whatever
            // container it is later added to.
            convertView = LayoutInflater.from(context).inflate(R.layout.main_activity_tab_indicator_1, null);
            holder.tvTag = (TextView) convertView.findViewById(R.id.tvTag);
            holder.ivLabel = (ImageView) convertView.findViewById(R.id.ivLabel);
            holder.ivCircle = ((ImageView) convertView.findViewById(R.id.ivCircle));
            holder.tvNum = ((TextView) convertView.findViewById(R.id.tvNum));

            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.tvTag.setText(tag);
        holder.ivLabel.setImageResource(iconRes);
        // The red circle appears only in dot mode with a positive count. For example, isWithNum
        // false and count 3 shows the circle and hides the number. isWithNum true hides the circle
        // whatever the count.
        if (isWithNum) {
            holder.ivCircle.setVisibility(View.GONE);
        } else if (count > 0) {
            holder.ivCircle.setVisibility(View.VISIBLE);
        } else {
            holder.ivCircle.setVisibility(View.GONE);
        }

        if (isWithNum) {
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText(getCountString());
        } else {
            holder.tvNum.setVisibility(View.GONE);
        }
        return convertView;
    }


    private String getCountString() {
        // Caps the badge text at "99". A count of 150 gives "99" and 7 gives "7". A count of 0 or
        // below gives an empty string, so in number mode the view stays visible with blank text.
        String str = count <= 0 ? "" : (count >= 99 ? "99" : String.valueOf(count));
        return str;
    }
}
