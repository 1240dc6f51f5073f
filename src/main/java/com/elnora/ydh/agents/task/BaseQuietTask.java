package com.elnora.ydh.agents.task;

import com.elnora.log.LoggerFactory;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;

/**
 * Base for background tasks that run without dialogs or error feedback, since onFailed is empty.
 * It adds helpers for posting results on the default EventBus and for debug logging to a separate
 * service logger.
 */
abstract public class BaseQuietTask extends BaseTask {
    private static Logger logger = LoggerFactory.getLogger("YDH-SERVICE");

    public BaseQuietTask(IrBaseActivity activity) {
        super(activity);
    }

    @Override
    protected void onFailed() {
    }

    protected void postEvent(Object object) {
        debug("发布事件 {}", object.getClass().getSimpleName());
        EventBus.getDefault().post(object);
    }

    protected void debug(String string) {
        // The message is appended after a "{}" placeholder that is filled with the subclass name,
        // so debug("done") called from LoadCountTask1 logs "LoadCountTask1 done".
        debug("{} " + string, this.getClass().getSimpleName());
    }

    protected void debug(String string, Object... objects) {
        logger.debug(string, objects);
    }

}
