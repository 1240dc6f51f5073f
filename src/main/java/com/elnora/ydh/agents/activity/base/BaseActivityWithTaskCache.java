/*
 * Runs an activity's AsyncTasks and keeps track of them, so that starting a task cancels the
 * earlier one with the same id. Tasks are kept in a map keyed by id, plus one separate "single"
 * slot. onDestroy cancels both the map and the slot. The inner task bases show a progress dialog
 * and then a success toast. BaseActionTask builds its messages from a resource id through
 * MessageHelper; BaseActionTask2 builds them from a description string through AppHelper.
 */
package com.elnora.ydh.agents.activity.base;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.helper.MessageHelper;
import com.elnora.ydh.agents.manager.BaseBusinessManager;
import com.elnora.ydh.agents.manager.UserManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Activity 中 异步任务
 */
public class BaseActivityWithTaskCache extends BaseActivityWithCore {
    /**
     * Keyed by task id, which is the task's class name unless one is given. It holds at most one
     * task per id.
     */
    private HashMap<String, AsyncTask> taskCache = new HashMap<String, AsyncTask>();

    /**
     * BaseActivityWithManager overrides this and reads the manager from AppContext instead.
     */
    public BaseBusinessManager getUserManager() {
        return UserManager.getInstance(this.getActivity());
    }
    
    

    /**
     * 异步执行任务，不检查网络
     * 
     * @param newTask
     * @param params
     */
    public <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> newTask, Params... params) {
        // Skips the network check.
        executeTask(false, newTask, params);
    }

    /**
     * 异步执行任务
     * 
     * @param checkNetwork 是否检查网络有效性
     * @param newTask
     * @param params
     */
    public <Params, Progress, Result> void executeTask(boolean checkNetwork, AsyncTask<Params, Progress, Result> newTask,
            Params... params) {
        // The class name becomes the task id. Starting a second GetSystemNoticeTask while one is
        // running cancels the first.
        String className = newTask.getClass().getName();
        debug("executeTask=" + className);
        if (checkNetwork) {
            if (AndroidUtils.isNetworkValid(getActivity())) {
                executeTask(className, newTask, params);
            } else {
                // The task is dropped, not queued, when the network is down.
                toShowToast("当前网络不可用");
            }
        } else {
            executeTask(className, newTask, params);
        }
    }

    /**
     * 异步执行任务
     * 
     * @param taskId
     * @param newTask
     * @param params
     */
    @SuppressLint("NewApi")
    public <Params, Progress, Result> void executeTask(String taskId, AsyncTask<Params, Progress, Result> newTask,
            Params... params) {
        // The old task is cancelled before the new one starts. The map entry is then replaced, so
        // only the latest task per id stays tracked.
        AsyncTask oldTask = taskCache.get(taskId);
        AndroidUtils.cancelTask(oldTask);
        AppHelper.executeOnExecutor(newTask, params);
        taskCache.put(taskId, newTask);
    }

    /**
     * 异步执行网络任务
     * 
     * @param taskId
     * @param newTask
     * @param params
     */
    public <Params, Progress, Result> void executeNetTask(String taskId,
            AsyncTask<Params, Progress, Result> newTask, Params... params) {
        // Same as the checkNetwork overload, but it uses the caller's id instead of the class
        // name.
        if (AndroidUtils.isNetworkValid(getActivity())) {
            executeTask(taskId, newTask, params);
        } else {
            toShowToast("当前网络不可用");
        }
    }

    /**
     * 将异步任务都进行取消
     */
    private void toClearAllTasks() {
        // 1 单独任务的处理
        AndroidUtils.cancelTask(singleTask);
        // 2 取消掉所有任务
        Set<Map.Entry<String, AsyncTask>> entrySet = taskCache.entrySet();
        // Entries are only cancelled while looping; the map is cleared afterwards, so it is never
        // changed during iteration.
        for (Map.Entry<String, AsyncTask> entry : entrySet) {
            AsyncTask task = entry.getValue();
            AndroidUtils.cancelTask(task);
        }
        // 3 清除缓存
        taskCache.clear();
    }

    // 缓存异步任务
    private BaseAsyncTaskShowException singleTask;

    /**
     * 缓存执行异步任务
     * 
     * @param task
     */
    public void executeSingleTask(BaseAsyncTaskShowException task) {
        // 1 取消上一个任务
        AndroidUtils.cancelTask(singleTask);
        // 2 执行新的任务
        task.execute();
        // 3 记忆当前任务
        singleTask = task;
    }

    /**
     * Tasks are cancelled before the activity finishes destroying, so callbacks from running tasks
     * stop touching a dead screen.
     */
    @Override
    public void onDestroy() {
        // 1 将所有的异步任务进行取消
        toClearAllTasks();
        super.onDestroy();
    }

    /**
     * 正在执行的提示文案
     *
     * @param actionRes
     * @return
     */
    public String getDoingMessage(int actionRes) {
        // Both message getters delegate to the MessageHelper instance for this activity.
        return getMessageHelper().getDoingMessage(actionRes);
    }

    /**
     * 处理成功提示文案
     *
     * @param actionRes
     * @return
     */
    public String getSuccessMessage(int actionRes) {
        return getMessageHelper().getSuccessMessage(actionRes);
    }

    /**
     * 提示文案助手
     *
     * @return
     */
    public MessageHelper getMessageHelper() {
        return MessageHelper.getInstance(getActivity());
    }

    /**
     * 基本操作任务
     */
    public abstract class BaseActionTask extends BaseAsyncTaskShowException {
        /**
         * Inner (non-static) class, so each task is tied to the activity that created it and can
         * call its dialog and toast methods.
         */
        public BaseActionTask() {
            super(getActivity());
        }

        /**
         * The progress dialog opens before the background work; onFinished closes it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toShowDialogProgress(getProgressMsg());
        }

        // 默认根据行为资源获取正在执行的文案
        protected String getProgressMsg() {
            return getDoingMessage(getActionRes());
        }

        // 取消遮罩层
        @Override
        protected void onFinished() {
            toDismissDialogProgress();
            super.onFinished();
        }

        @Override
        protected void onSuccess() {
            // The toast comes before onSuccessAction, so it still shows if the action opens
            // another screen.
            toShowToast(getSuccessMsg());
            onSuccessAction();
        }

        // 默认根据行为资源获取成功的文案
        protected String getSuccessMsg() {
            return getSuccessMessage(getActionRes());
        }

        /**
         * The resource id used for both the progress and the success message.
         */
        protected abstract int getActionRes();

        /**
         * 当任务完成
         */
        protected abstract void onSuccessAction();
    }

    /**
     * Replaces resource-based messages with ones built from getActionDesc, so subclasses provide a
     * description string.
     */
    public abstract class BaseActionTask2 extends BaseActionTask {
        // 默认根据行为描述获取正在执行的文案
        @Override
        protected String getProgressMsg() {
            return AppHelper.getMessageDoing(getActivity(), getActionDesc());
        }

        // 默认根据行为描述获取成功的文案
        @Override
        protected String getSuccessMsg() {
            return AppHelper.getMessageSuccess(getActivity(), getActionDesc());
        }

        @Override
        @Deprecated
        protected int getActionRes() {
            // Neither overridden message getter reads this value, so 0 has no effect on the text
            // shown.
            return 0;
        }

        /**
         * 活动描述
         *
         * @return
         */
        protected abstract String getActionDesc();
    }

    /**
     * 安静的任务
     */
    public abstract class BaseQuietTask extends BaseAsyncTaskShowException {
        /**
         * Shows no progress dialog and no success toast of its own.
         */
        public BaseQuietTask() {
            super(getActivity());
        }
    }
}
