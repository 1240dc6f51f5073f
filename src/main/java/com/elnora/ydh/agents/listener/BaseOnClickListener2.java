/*
 * Base for click listeners whose subclasses put their work in onClickAction. Each click logs and
 * sends an analytics event named after the concrete subclass, runs the optional click check, then
 * calls onClickAction. Exceptions from any of these steps are printed and shown through the
 * Context given at construction.
 */
package com.elnora.ydh.agents.listener;

import android.content.Context;
import android.view.View;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.log.LoggerFactory;
import com.elnora.ydh.agents.analytics.ElnoraAnalytics;
import com.elnora.ydh.agents.core.IAnalytics;
import com.elnora.ydh.agents.helper.ButtonClickTimer;

import org.slf4j.Logger;

public abstract class BaseOnClickListener2 implements View.OnClickListener {

    private Logger logger = LoggerFactory.getLogger(getClass()) ;

    private Object methodObject ;
    protected Context context ;

    public BaseOnClickListener2(Context context) {
        init(context, false);
    }





    private IAnalytics iAnalytics;


    private ButtonClickTimer buttonClickTimer ;

    /**是否有点击限制*/
    private boolean isWithClickLimit = false ;

    private void init(Context context, boolean isWithClickLimit){
        this.context = context ;
        this.methodObject = methodObject ;
        this.iAnalytics = new ElnoraAnalytics(context) ;
        this.isWithClickLimit = isWithClickLimit ;

        //初始化 ButtonClickTimer 是为了加锁 不能点击太快
        if (isWithClickLimit) {
            buttonClickTimer = new ButtonClickTimer() ;
        }
    }


    @Override
    public void onClick(View v) {
        try {
            // The event name comes from the runtime class, so renaming a subclass changes what it
            // reports. For example, a subclass named SaveClickListener reports SaveClickListener.
            String onClickName = this.getClass().getSimpleName();
            logger.debug("onClick=" + onClickName);
            iAnalytics.onEvent(onClickName);
            checkClick(v);
            onClickAction(v);
        } catch (Exception e) {
            e.printStackTrace();
            AndroidUtils.showErrMsg(context, e);
        }
    }

    /**
     * Runs only after the analytics event and the click check. Anything it throws is caught by
     * onClick and shown as an error message.
     */
    protected abstract void onClickAction(View view) ;


    private void checkClick(View view) {
        if (isWithClickLimit) {
            if (buttonClickTimer != null) {
                buttonClickTimer.checkClick(view);
            }
        }
    }


}
