/*
 * Adds helpers for building key/value field rows and for reading hint text. It also gives null
 * defaults for the current province, city and district, which subclasses can override.
 */
package com.elnora.ydh.agents.activity.base;

import android.view.View;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.vo.FieldVo;

public class BaseActivityWithField extends BaseActivityWithReceiver {
    public View getFieldView(FieldVo value, View.OnClickListener listener) {
        // The row is inflated with a null parent, so the caller must add it to a container. The
        // click listener is set on the whole row, not only on the value text.
        View convertView = getLayoutInflater().inflate(R.layout.field_layout, null);
        TextView tvKey = (TextView) convertView.findViewById(R.id.key);
        tvKey.setText(value.getKey());
        TextView tvValue = (TextView) convertView.findViewById(R.id.value);
        tvValue.setText(value.getValue());
        tvValue.setHint(value.getHint());
        convertView.setOnClickListener(listener);
        return convertView;
    }

    public String getHint(String key) {
        return AppHelper.getHint(key);
    }

    /**
     * Returns null here, so callers must handle a missing location unless a subclass overrides it.
     */
    protected Province getCurrentProvince() {
        return null;
    }

    protected City getCurrentCity() {
        return null;
    }

    protected District getCurrentDistrict() {
        return null;
    }


}
