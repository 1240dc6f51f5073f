/*
 * Bottom dialog that lists contact entries from an OnlineServiceWrapVo, each with a name, a mobile
 * number and call and message buttons. The wrapper must be set before the views are built, because
 * initViewItems reads it during initViews. Here initViewItems inflates up to six rows into a
 * LinearLayout, with a separator view between rows; subclasses may override it. Each button stores
 * the number in its tag and is bound through AppHelper.addClickEventToView to onClickCall or
 * onClickMessage. Those handlers read the number back, start a call or SMS through AndroidUtils,
 * and dismiss the dialog.
 */
package com.elnora.ydh.agents.widget;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.OnlineServiceVo;
import com.elnora.ydh.agents.o.vo.OnlineServiceWrapVo;

import org.springframework.util.StringUtils;

public class OnlineServiceDialogFragment1 extends BaseDialogFragmentBottom {

    public void setOnlineServiceWrapVo(OnlineServiceWrapVo onlineServiceWrapVo) {
        this.onlineServiceWrapVo = onlineServiceWrapVo;
    }

    public OnlineServiceWrapVo getOnlineServiceWrapVo() {
        return onlineServiceWrapVo;
    }

    /**
     * Null until setOnlineServiceWrapVo is called; a null wrapper or null data makes initViewItems
     * throw, which is caught and leaves the container empty.
     */
    private OnlineServiceWrapVo onlineServiceWrapVo;

    @Override
    protected int getLayoutId() {
        return R.layout.online_service_dialog_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initViewItems();
    }

    /**
     * 初始化联系人
     */
    protected void initViewItems() {
        try {

            LinearLayout llContainer = (LinearLayout) findViewById(R.id.llContainer);

            OnlineServiceVo[] data = onlineServiceWrapVo.getData();
            int length = data.length;
            // With 9 contacts endIndex is 6, giving rows 0 to 5 and 5 separators; with 2 contacts
            // it is 2, giving 2 rows and 1 separator.
            int countLimit = 6;
            int endIndex = Math.min(countLimit, length);

            for (int i = 0; i < endIndex; i++) {
                // A separator goes before every row except the first, so none appears at either
                // end.
                if (i > 0) {
                    llContainer.addView(getHorizontalDriver());
                }
                llContainer.addView(getViewItem(data[i]));
            }
        } catch (Exception e) {
            // Any failure is only printed; rows added before the failure stay in the container.
            e.printStackTrace();
        }
    }

    protected View getHorizontalDriver(){
        View inflate = getLayoutInflater(null).inflate(R.layout.app_horizontal_driver_layout, null);
        // The width matches the parent and the height is fixed by the ir_height_6 dimension,
        // because the inflated view has no parent to supply layout params.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ir_height_6)));
        return inflate;
    }

    /**
     * 初始化联系人对象视图
     */
    private View getViewItem(OnlineServiceVo onlineServiceVo) {
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // applied.
        View viewItem = getActivity().getLayoutInflater().inflate(R.layout.online_service_dialog_fragment_item, null);
        ViewUtils.setText(viewItem.findViewById(R.id.tvName), onlineServiceVo.getName());

        String mobile = onlineServiceVo.getMobile();
        ViewUtils.setText(viewItem.findViewById(R.id.tvMobile), mobile);

        ImageButton ibCall = (ImageButton) viewItem.findViewById(R.id.ibCall);
        // The number travels in the button's tag, so one shared handler can tell which contact was
        // tapped.
        ibCall.setTag(mobile);
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), ibCall, "onClickCall");

        ImageButton ibMessage = (ImageButton) viewItem.findViewById(R.id.ibMessage);
        ibMessage.setTag(mobile);
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), ibMessage, "onClickMessage");

        return viewItem;
    }

    /*********************** 点击事件 START ***********************/
    public void onClickCall(View view) {
        try {
            String mobile = (String) view.getTag();
            // hasText is false for null, empty or whitespace-only text; in that case a notice is
            // shown and the dialog stays open.
            if (StringUtils.hasText(mobile)) {
                debug("mobile=" + mobile);
                FragmentActivity activity = getActivity();
                debug("activity=" + activity);
                AndroidUtils.call(activity, mobile);
                // The dialog is dismissed only after the call is started; if AndroidUtils.call
                // throws, the exception is caught and the dialog stays open.
                dismiss();
            } else {
                showMsg("此联系人无联系电话");
            }
        } catch (Exception e) {
            e.printStackTrace();
            debug("打电话失败");
        }
    }

    public void onClickMessage(View view) {
        try {
            String mobile = (String) view.getTag();
            if (StringUtils.hasText(mobile)) {
                debug("mobile=" + mobile);
                // An empty string is passed as the SMS text, so only the recipient is filled in.
                AndroidUtils.sendMsg(getActivity(), (String) view.getTag(), "");
                dismiss();
            } else {
                showMsg("此联系人无联系电话");
            }
        } catch (Exception e) {
            e.printStackTrace();
            debug("发短信失败");
        }
    }
    /*********************** 点击事件 END ***********************/

}
