/*
 * Handles a view click by logging and sending an analytics event, running the optional click
 * check, then asking BeanUtils to invoke the method named by the event string on a target object,
 * passing the clicked view. The constructors make the target the given activity, the given
 * fragment or an explicit object, and use the Context for analytics and for error display. Any
 * exception from these steps is printed and shown to the user, so it never leaves onClick.
 */
package com.elnora.ydh.agents.listener;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.LogUtils;
import com.elnora.ydh.agents.analytics.ElnoraAnalytics;
import com.elnora.ydh.agents.core.IAnalytics;
import com.elnora.ydh.agents.helper.ButtonClickTimer;

public class BaseOnClickListener implements View.OnClickListener {

    private String TAG = LogUtils.getTag(getClass()) ;

    /**
     * Receiver of the reflective call. With the Activity and Fragment constructors it is that same
     * activity or fragment.
     */
    private Object methodObject ;
    /**
     * Serves both as the analytics event name and as the name of the method to invoke, so one
     * string must fit both uses.
     */
    private String event ;
    protected Context context ;

    public BaseOnClickListener(Activity activity , String event) {
        init(activity, activity, event, false);
    }

    public BaseOnClickListener(Context context, Object methodObject , String event) {
        init(context, methodObject, event, false);
    }

    public BaseOnClickListener(Fragment fragment , String event) {
        // getActivity is read once here, so the fragment should already be attached when the
        // listener is built.
        init(fragment.getActivity(), fragment, event, false);
    }






    private IAnalytics iAnalytics;


    private ButtonClickTimer buttonClickTimer ;

    /**是否有点击限制*/
    private boolean isWithClickLimit = false ;

    private void init(Context context, Object o , String event, boolean isWithClickLimit){
        this.context = context ;
        this.methodObject = o ;
        // Each listener builds its own analytics instance from the Context it was given.
        this.iAnalytics = new ElnoraAnalytics(context) ;
        this.event = event ;
        this.isWithClickLimit = isWithClickLimit ;

        //初始化 ButtonClickTimer 是为了加锁 不能点击太快
        if (isWithClickLimit) {
            buttonClickTimer = new ButtonClickTimer() ;
        }
    }


    @Override
    public void onClick(View v) {
        try {
            debug("onEvent=" + event);
            iAnalytics.onEvent(event);
            checkClick(v);
            // The view and View.class go to BeanUtils together, so the target's method is called
            // with the view as its argument. A failure here reaches the catch below and is shown
            // through AndroidUtils with this listener's Context.
            BeanUtils.invokeMethod(methodObject, event, v, View.class);
        } catch (Exception e) {
            e.printStackTrace();
            AndroidUtils.showErrMsg(context, e);
        }
    }


    private void checkClick(View view) {
        if (isWithClickLimit) {
            if (buttonClickTimer != null) {
                buttonClickTimer.checkClick(view);
            }
        }
    }



    protected void debug(String key){
        LogUtils.debug(TAG, key);
    }

}
