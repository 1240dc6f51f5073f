package com.elnora.ydh.agents.task;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.helper.AppHelper;

/**
 * Variant of the action task that builds its progress and success texts from a plain description
 * via AppHelper, instead of from a string resource id. Subclasses implement getActionDesc.
 */
abstract public class BaseActionTask2 extends BaseActionTask {

    public BaseActionTask2(IrBaseActivity context) {
        super(context);
    }

    @Override
    protected String getProgressMsg() {
        return AppHelper.getMessageDoing(getActivity(), getActionDesc());
    }

    protected abstract String getActionDesc();

    @Override
    protected String getSuccessMsg() {
        return AppHelper.getMessageSuccess(getActivity(), getActionDesc());
    }

    @Override
    @Deprecated
    protected int getActionRes() {
        // Neither shown caller reaches this, because both message getters that used it are
        // overridden above.
        return 0;
    }
}
