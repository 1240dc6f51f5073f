/*
 * Runs fragment background work through the hosting activity: executeTask and executeNetTask pass
 * a key built from the fragment class and the task class, and executeSingleTask passes the task
 * alone. The three nested task bases are inner classes, so each holds its fragment and binds to
 * the fragment's activity when constructed. BaseActionTask shows a progress dialog around a run,
 * then on success shows a toast and calls onSuccessAction. BaseActionTask2 builds those messages
 * from a description string, and BaseQuietTask adds no dialog or toast.
 */
package com.elnora.ydh.agents.fragment.base;

import android.os.AsyncTask;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.util.ObjectUtils;

/**
 *         后台进程支持
 */
public class BaseFragmentWithTaskCache extends BaseFragmentWithCore {



    /**
     * 在后台执行，任务以当前类名和任务类名为键
     *
     * @param newTask
     * @param <Params>
     * @param <Progress>
     * @param <Result>
     */
    protected <Params, Progress, Result> void executeTask(
            AsyncTask<Params, Progress, Result> newTask, Params... params) {
        getBaseActivity().executeTask(getTaskKey(newTask), newTask, params);
    }

    /**
     * The key is the fragment's class name followed directly by the task's class name, with no
     * separator. Every task of the same class started from the same fragment class therefore gets
     * the same key.
     */
    public <Params, Progress, Result> String getTaskKey(AsyncTask<Params, Progress, Result> newTask) {
        return ObjectUtils.getClass(this).getName() + newTask.getClass().getName();
    }
    /**
     * 在后台执行单个任务
     *
     * @param task
     */
    protected void executeSingleTask(BaseAsyncTaskShowException task) {
        // Unlike the other two methods, no key is built here; the task goes to the activity alone.
        getBaseActivity().executeSingleTask(task);
    }

    /**
     * 在后台执行网络任务
     *
     * @param task
     * @param <Params>
     * @param <Progress>
     * @param <Result>
     */
    public <Params, Progress, Result> void executeNetTask(AsyncTask<Params, Progress, Result> task, Params... params) {
        getBaseActivity().executeNetTask(getTaskKey(task), task, params);
    }



    public abstract class BaseActionTask extends BaseAsyncTaskShowException {

        public BaseActionTask() {
            // Takes the fragment's activity at construction time, so create the task only while
            // the fragment is attached.
            super(BaseFragmentWithTaskCache.this.getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toShowDialogProgress(getProgressMsg());
        }

        protected String getProgressMsg() {
            return BaseFragmentWithTaskCache.this.getDoingMessage(getActionRes());
        }

        @Override
        protected void onFinished() {
            toDismissDialogProgress();
            super.onFinished();
        }

        @Override
        protected void onSuccess() {
            // super.onSuccess is not called; the toast is shown first, then the subclass action
            // runs.
            toShowToast(getSuccessMsg());
            onSuccessAction();
        }

        protected String getSuccessMsg() {
            return BaseFragmentWithTaskCache.this.getSuccessMessage(getActionRes());
        }

        /**
         * 获取到当前动作的资源id
         *
         * @return
         */
        protected abstract int getActionRes();

        protected abstract void onSuccessAction();
    }

    public abstract class BaseActionTask2 extends BaseActionTask {

        /**
         * Returns 0 only to satisfy the abstract method. The progress and success messages below
         * come from getActionDesc, so they never read this value.
         */
        @Deprecated
        @Override
        protected int getActionRes() {
            return 0;
        }

        protected abstract String getActionDesc();

        @Override
        protected String getProgressMsg() {
            return AppHelper.getMessageDoing(BaseFragmentWithTaskCache.this.getActivity(), getActionDesc());
        }

        @Override
        protected String getSuccessMsg() {
            return AppHelper.getMessageSuccess(BaseFragmentWithTaskCache.this.getActivity(), getActionDesc());
        }
    }

    public abstract class BaseQuietTask extends BaseAsyncTaskShowException {
        public BaseQuietTask() {
            super(BaseFragmentWithTaskCache.this.getActivity());
        }
    }

}
