/*
 * Prints an order receipt on a Bluetooth printer for a Cordova call. onBluetoothPrint checks the
 * adapter and the device held in PrintEquipmentSetActivity, then toConnectSocket opens an RFCOMM
 * socket on an io thread under a 15-second timeout. Back on the main thread, sendReceipt picks a
 * print template, toPrintOrder fetches the receipt content, and print58 or print80 writes it on an
 * io thread. The single shared instance holds the socket, stream, timer, timeout flag and the
 * latest CallbackContext, so a new print call replaces whatever an earlier call left there.
 * Failures reach the JavaScript side either as a success result carrying errorTips or as a bare
 * success.
 */
package com.elnora.ydh.hybrid.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.base.BaseSimpleActivity;
import com.elnora.ydh.agents.data.bean.OrderPrintData;
import com.elnora.ydh.agents.data.bean.OrderPrintVo;
import com.elnora.ydh.agents.data.bean.PrintModelItemData;
import com.elnora.ydh.agents.data.bean.PrintModelItemVo;
import com.elnora.ydh.agents.data.bean.base.MResponse;
import com.elnora.ydh.agents.http.HttpConstants;
import com.elnora.ydh.agents.http.HttpUtil;
import com.elnora.ydh.agents.ui.activity.BluePrintConnectActivity;
import com.elnora.ydh.agents.ui.activity.PrintEquipmentSetActivity;
import com.elnora.ydh.agents.ui.dialog.ConfirmDialog;
import com.elnora.ydh.agents.utils.simple.LogUtils;
import com.elnora.ydh.agents.utils.simple.StringUtils;
import com.elnora.ydh.agents.utils.simple.ToastUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

/**
 * Holds one print job's connection and callback at a time; every public method works on the shared
 * fields declared near the end of the class.
 */
public class BluetoothPrintUtil {
    private static BluetoothPrintUtil _instance;

    /**
     * Must be a BaseSimpleActivity: toConnectSocket and showToast cast it, and a plain Context
     * makes the cast in toConnectSocket throw, which onBluetoothPrint catches and reports as a
     * failure.
     */
    Context context;

    public BluetoothPrintUtil(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance once and, on later calls, swaps in the caller's context, so dialogs,
     * toasts and preference reads always use the most recent caller.
     */
    public static BluetoothPrintUtil getInstance(Context context) {

        if (_instance == null) {
            _instance = new BluetoothPrintUtil(context);
        } else {
            _instance.context = context;
        }
        return _instance;
    }

    /**
     * Failure is sent as a success result whose JSON carries errorTips, the print_attention_text
     * string URL-encoded as UTF-8, so the caller must check for that key. Only if building the
     * JSON or encoding fails does it fall back to error() with a fixed message. callbackContext is
     * used without a null check here.
     */
    public void printFailure(CallbackContext callbackContext) {
        try {
            JSONObject responseObj = new JSONObject();
            responseObj.put("errorTips", URLEncoder.encode(context.getString(R.string.print_attention_text), "UTF-8"));
            callbackContext.success(responseObj);
        } catch (Exception exe) {
            exe.printStackTrace();
            callbackContext.error("订单打印异常");
        }
    }

    /**
     * Stores the callback first because the timeout task, the HTTP listeners and print58/print80
     * all report to this field later. Returns true once a connection attempt has started, not once
     * printing succeeds. Returns false after each failed precheck, and the failure has already
     * been reported when a callback was given.
     */
    public boolean onBluetoothPrint(String orderNum, String orderSort, String orderBy, CallbackContext callbackContext) {
        this.callbackContext = callbackContext;

        boolean bret = false;
        try {
            // 1.检查蓝牙是否可用
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                if (callbackContext != null) {
                    printFailure(callbackContext);
                }
                return bret;
            }
            if (!bluetoothAdapter.isEnabled()) {
                if (callbackContext != null) {
                    printFailure(callbackContext);
                }
                return bret;
            }

            // A null holder or a holder without a device means no printer has been selected, and
            // this is reported like a disabled adapter.
            if (PrintEquipmentSetActivity.mBluetoothDeviceVo == null || PrintEquipmentSetActivity.mBluetoothDeviceVo.getDevice() == null) {
                if (callbackContext != null) {
                    printFailure(callbackContext);

                }
                return bret;
            }
            // 2.获取指定的蓝牙设备
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(PrintEquipmentSetActivity.mBluetoothDeviceVo.getDevice().getAddress());
            if (device == null) {
                if (callbackContext != null) {
                    printFailure(callbackContext);
                }
                return bret;
            }
            ToastUtils.showLongToast("开始打印");

            // Returns at once because the connection runs asynchronously, so bret becomes true
            // before the outcome is known.
            toConnectSocket(device, orderNum, orderSort, orderBy, callbackContext);
            bret = true;
        } catch (Exception exc) {
            exc.printStackTrace();

            if (callbackContext != null) {
                printFailure(callbackContext);
            }
            bret = false;
        }
        return bret;
    }

    /**
     * The chain is bound to the activity lifecycle through compose(composer), so destroying the
     * activity disposes the emitter and stops downstream callbacks. The subscribe block runs the
     * blocking connect on an io thread. The accept callbacks run on the main thread and either
     * start sendReceipt or report failure.
     */
    public void toConnectSocket(BluetoothDevice device, String orderNum, String orderSort, String orderBy, CallbackContext callbackContext) {
        LifecycleTransformer composer = ((BaseSimpleActivity) context).bindToLifecycle();
        Log.d("toPrintOrder", "context:" + context + ",composer:" + composer);
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    // 3.获取打印服务通道
                    UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                    // Closes any stream or socket left open by an earlier print before the single
                    // shared socket field is overwritten.
                    onCloseSocket();
                    socket = device.createRfcommSocketToServiceRecord(uuid);

                    Log.d("toPrintOrder", "subscribe: isConnected:" + socket.isConnected());
                    // A socket just returned by createRfcommSocketToServiceRecord is not yet
                    // connected, so this branch is the normal path.
                    if (!socket.isConnected()) {
                        // While isOverTime stays true, the timer reports failure to the callback
                        // 15 s after scheduling. connect() blocks, so the flag is cleared only
                        // once it returns in time, or in the catch block when it throws.
                        timer = new Timer();
                        TimerTask overTimeTask = null;
                        if (timer != null) {
                            isOverTime = true;
                            overTimeTask = new TimerTask() {
                                @Override
                                public void run() {
                                    Log.d("toPrintOrder", "executeOrderBluetoothPrint: isOverTime:" + isOverTime);
                                    if (isOverTime) {
                                        if (callbackContext != null) {
                                            printFailure(callbackContext);
                                        }
                                    }
                                }
                            };
                            // The timeout task fires 15 × 1000 = 15000 ms after scheduling unless
                            // it is cancelled first.
                            timer.schedule(overTimeTask, (15 * 1000));
                        }

                        socket.connect();
                        // TimerTask.cancel() returns true only if the task has not run yet. If
                        // connect takes 16 s, the task has already reported failure at 15 s,
                        // cancel() returns false, and the socket is closed without emitting. The
                        // finally block still completes the stream.
                        boolean inTime = overTimeTask == null || overTimeTask.cancel();
                        // Stops the timer's thread in both the in-time and the late case, so no
                        // further tasks run on it.
                        timer.cancel();
                        if (!inTime) {
                            onCloseSocket();
                            return;
                        }
                        isOverTime = false;
                    }
                    // Stored in the shared field; the success consumer tests it, and
                    // print58/print80 write to it.
                    outputStream = socket.getOutputStream();
                    Log.d("toPrintOrder", "emitter: " + emitter.isDisposed());
                    // A disposed emitter no longer delivers onNext, so the receipt is sent from here
                    if (emitter.isDisposed()) {
                        // Casting a null context gives null, and throwing here sends the job into
                        // the catch block, which reports failure.
                        BaseSimpleActivity mActivity = (BaseSimpleActivity) context;
                        if (mActivity == null) {
                            throw new Exception();
                        }
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendReceipt(orderNum, orderSort, orderBy);
                            }
                        });
                    }
                    // The emitted value itself is ignored; the consumer judges success by whether
                    // outputStream is set.
                    emitter.onNext(true);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    isOverTime = false;
                    if (timer != null) {
                        timer.cancel();
                    }

                    Log.d("toPrintOrder", "subscribe: 连接异常:" + emitter.isDisposed());
                    if (callbackContext != null) {
                        printFailure(callbackContext);
                    }

                    // Calling onError on a disposed emitter would route the exception to RxJava's
                    // global error handler, so it is skipped.
                    if (!emitter.isDisposed()) {
                        emitter.onError(exception);
                    }
                } finally {
                    // After onError the emitter is already disposed, so this only completes the
                    // success path and the late-connect path.
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            }
        }).compose(composer).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object aBoolean) throws Exception {
                        // A non-null shared outputStream is taken as proof that the connection was
                        // opened.
                        boolean isConnected = outputStream != null;
                        Log.d("toPrintOrder", "subscribeOn: isConnected:" + isConnected);
                        if (isConnected) {
                            sendReceipt(orderNum, orderSort, orderBy);
                        } else {
                            if (callbackContext != null) {
                                printFailure(callbackContext);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure has already been reported in the subscribe catch block, so this
                        // consumer only releases the socket.
                        if (socket != null) {
                            try {
                                socket.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        Log.d("toPrintOrder", "subscribe: IOException:");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtils.d("executeOrderBluetoothPrint", "连接蓝牙打印设备完成");
                    }
                });
    }

    /**
     * A blank order number only shows a toast and sends no callback result. A stored template id
     * of null or -1 prints straight away with that id. Any other id is first checked against the
     * server's template list. For example, stored id 7 goes to toPrintOrderDefault(7).
     */
    private void sendReceipt(String orderNum, String orderSort, String orderBy) {
        if (StringUtils.isSpace(orderNum)) {
            ToastUtils.showShortToast("正在加载订单详情");
        } else {
            Long printModelId = com.elnora.ydh.agents.utils.simple.SharedPrefUtils.getInstance(context).getLong("printModelId");
            if (printModelId == null || printModelId == -1) {
                toPrintOrder(printModelId, orderNum, orderSort, orderBy);
            } else {
                toPrintOrderDefault(printModelId, orderNum, orderSort, orderBy);
            }
        }
    }

    /**
     * Requests the template list with arguments "1","1" as request type 1. On success it prints
     * with the stored id if the list still contains it. Otherwise it resets the stored template to
     * the system default and asks the user. On network failure the JavaScript side gets a bare
     * success with no errorTips, plus a toast.
     */
    private void toPrintOrderDefault(Long printModelId, String orderNum, String orderSort, String orderBy) {
        String url = HttpConstants.getPrintModeList("1", "1");
        HttpUtil.getInstance().get(url, null, 1, PrintModelItemData.class, new HttpUtil.NetResponseListener() {
            @Override
            public void onSuccess(MResponse response, int type) {
                PrintModelItemData data = (PrintModelItemData) response;
                ArrayList<PrintModelItemVo> list = (ArrayList<PrintModelItemVo>) data.data;
                if (hasPrintModel(printModelId, list)) {
                    toPrintOrder(printModelId, orderNum, orderSort, orderBy);
                } else {
                    // The stored id and name are reset before the dialog, so the next sendReceipt
                    // goes straight to toPrintOrder without the list request.
                    com.elnora.ydh.agents.utils.simple.SharedPrefUtils.getInstance(context).putLong("printModelId", -1L);
                    com.elnora.ydh.agents.utils.simple.SharedPrefUtils.getInstance(context).putString("printModelName", "默认模板(系统)");
                    // Passes -1L so that choosing to continue in the dialog prints with the
                    // default template that was just stored.
                    toShowBlueSetDialog(-1L, orderNum, orderSort, orderBy);
                }
            }

            @Override
            public void onFailed(int status) {

                if (callbackContext != null) {
                    callbackContext.success();
                }
                ToastUtils.showShortToast("网络连接失败");
            }
        });
    }

    /**
     * Fetches the print layout for the template and order (request type 2). A null payload ends
     * with a bare success and nothing printed, and a network failure does the same after a toast.
     * The observer ignores every event because print58/print80 report through callbackContext
     * themselves. Printing runs on an io thread because socket writes block and the print methods
     * sleep afterwards.
     */
    public void toPrintOrder(Long printModelId, String orderNum, String orderSort, String orderBy) {
        String url = HttpConstants.getPrintInfo(printModelId, orderNum, orderSort, orderBy);

        Log.d("toPrintOrder", "orderNum: " + orderNum);
        HttpUtil.getInstance().get(url, null, 2, OrderPrintData.class, new HttpUtil.NetResponseListener() {
            @Override
            public void onSuccess(MResponse response, int type) {
                OrderPrintData data = (OrderPrintData) response;
                final OrderPrintVo printOrderInfo = data.data;
                Log.d("toPrintOrder", "onSuccess: " + printOrderInfo);
                if (printOrderInfo != null) {
                    // Defaults to 58 when nothing is stored; any other stored width, for example
                    // 80, selects print80.
                    final boolean is58Size = com.elnora.ydh.agents.utils.simple.SharedPrefUtils.getInstance(context).getInt("printModelSize", 58) == 58;

                    Observable.create(new ObservableOnSubscribe<Boolean>() {
                        @Override
                        public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                            if (is58Size) {
                                print58(printOrderInfo);
                            } else {
                                print80(printOrderInfo);
                            }
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                } else {
                    if (callbackContext != null) {
                        callbackContext.success();
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                ToastUtils.showShortToast("网络连接失败");
                Log.d("toPrintOrder", "网络连接失败:");
                if (callbackContext != null) {
                    callbackContext.success();
                }
            }
        });
    }

    /**
     * Writes the receipt in this order: a centered bold double-size title, head rows with each
     * cell trimmed and joined, a dash rule, a bold four-column header, then each item as its name
     * line followed by a three-column line, then bottom rows and six blank lines of paper feed. It
     * expects at least one title entry, four middleTitle entries and four cells per middleList
     * row; shorter arrays throw into the catch block. On success the socket is left open until the
     * next print's onCloseSocket.
     */
    public void print58(OrderPrintVo body) {

        try {
            // A missing stream means no connection was opened, so nothing is written.
            if (outputStream == null) {
                printFailure(callbackContext);
                return;
            }

            String[] title = body.getTitle();
            String titleText = title[0];
            String[][] head = body.getHead();
            String[] middleTitle = body.getMiddleTitle();
            String[][] middleList = body.getMiddleList();
            String[][] bottom = body.getBottom();

            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.RESET);
            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.ALIGN_CENTER);
            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.BOLD);
            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.DOUBLE_HEIGHT_WIDTH);
            BluePrintUtil.printText(outputStream, titleText + "\n\n");
            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.BOLD_CANCEL);
            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.NORMAL);
            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.ALIGN_LEFT);

            for (int i = 0; i < head.length; i++) {
                StringBuilder builder = new StringBuilder();
                for (int j = 0; j < head[i].length; j++) {
                    builder.append(head[i][j].trim());
                }
                BluePrintUtil.printText(outputStream, builder + "\n");
            }
            BluePrintUtil.printText(outputStream, "--------------------------------\n");
            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.BOLD);
            // The header row alone is bold; BOLD_CANCEL after it returns the item lines to normal
            // weight.
            BluePrintUtil.printText(outputStream, BluePrintUtil.printFourData58(middleTitle[0], middleTitle[1], middleTitle[2], middleTitle[3]));
            BluePrintUtil.printText(outputStream, "\n");
            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.BOLD_CANCEL);
            BluePrintUtil.printText(outputStream, "--------------------------------\n");

            for (int i = 0; i < middleList.length; i++) {
                BluePrintUtil.printText(outputStream, middleList[i][0].trim() + "\n");
                BluePrintUtil.printText(outputStream, BluePrintUtil.printCountData58(middleList[i][1].trim(), middleList[i][2].trim(), middleList[i][3].trim()));
                BluePrintUtil.printText(outputStream, "\n");
                // Adds a blank line between items but not after the last, so the closing rule
                // follows the final item directly.
                if (i != middleList.length - 1) {
                    BluePrintUtil.printText(outputStream, "\n");
                }
            }
            BluePrintUtil.printText(outputStream, "--------------------------------\n");

            for (int i = 0; i < bottom.length; i++) {
                StringBuilder builder = new StringBuilder();
                for (int j = 0; j < bottom[i].length; j++) {
                    builder.append(bottom[i][j].trim());
                }
                BluePrintUtil.printText(outputStream, builder + "\n");
            }
            BluePrintUtil.printText(outputStream, "--------------------------------\n");
            BluePrintUtil.printText(outputStream, "\n\n\n\n\n\n");
            // Success is reported once the bytes are written to the stream, before the wait below
            // and regardless of whether the paper has printed.
            if (callbackContext != null) {
                callbackContext.success();
            }
            // The wait grows with the item count: up to 100 items waits 1000 ms, 101 to 200 waits
            // 5000 ms, and more than 200 waits 10000 ms. For example, 150 items sleeps 5000 ms
            // before the success toast. It runs on an io thread, so the UI is not blocked.
            int dataCount = middleList.length;
            int sleepDelay = 1000;
            if (dataCount > 200) {
                sleepDelay = 1000 * 10;
            } else if (dataCount > 100) {
                sleepDelay = 1000 * 5;
            }
            Thread.sleep(sleepDelay);
            showToast("打印成功");
        } catch (Exception e) {
            if (callbackContext != null) {
                callbackContext.success();
            }
            showToast("打印失败");
            e.printStackTrace();
            onCloseSocket();
        }
    }

    /**
     * Same sequence and array expectations as print58, but the header and item columns use the
     * 80-width formatters. Every item, including the last, is followed by two newlines. The rules
     * below the item list and after the bottom rows are longer than the two rules around the
     * header.
     */
    public void print80(OrderPrintVo body) {

        try {
            if (outputStream == null) {
                printFailure(callbackContext);
                return;
            }

            String[] title = body.getTitle();
            String titleText = title[0];
            String[][] head = body.getHead();
            String[] middleTitle = body.getMiddleTitle();
            String[][] middleList = body.getMiddleList();
            String[][] bottom = body.getBottom();

            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.RESET);
            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.ALIGN_CENTER);
            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.BOLD);
            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.DOUBLE_HEIGHT_WIDTH);
            BluePrintUtil.printText(outputStream, titleText + "\n\n");
            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.BOLD_CANCEL);
            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.NORMAL);
            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.ALIGN_LEFT);

            for (int i = 0; i < head.length; i++) {
                StringBuilder builder = new StringBuilder();
                for (int j = 0; j < head[i].length; j++) {
                    builder.append(head[i][j].trim());
                }
                BluePrintUtil.printText(outputStream, builder + "\n");
            }
            BluePrintUtil.printText(outputStream, "--------------------------------\n");
            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.BOLD);
            BluePrintUtil.printText(outputStream, BluePrintUtil.printFourData80(middleTitle[0], middleTitle[1], middleTitle[2], middleTitle[3]));
            BluePrintUtil.printText(outputStream, "\n");
            BluePrintUtil.selectCommand(outputStream, BluePrintUtil.BOLD_CANCEL);
            BluePrintUtil.printText(outputStream, "--------------------------------\n");

            for (int i = 0; i < middleList.length; i++) {
                BluePrintUtil.printText(outputStream, middleList[i][0].trim() + "\n");
                BluePrintUtil.printText(outputStream, BluePrintUtil.printCountData80(middleList[i][1].trim(), middleList[i][2].trim(), middleList[i][3].trim()));
                BluePrintUtil.printText(outputStream, "\n\n");
            }
            BluePrintUtil.printText(outputStream, "---------------------------------------------\n");

            for (int i = 0; i < bottom.length; i++) {
                StringBuilder builder = new StringBuilder();
                for (int j = 0; j < bottom[i].length; j++) {
                    builder.append(bottom[i][j].trim());
                }
                BluePrintUtil.printText(outputStream, builder + "\n");
            }
            BluePrintUtil.printText(outputStream, "---------------------------------------------\n");
            BluePrintUtil.printText(outputStream, "\n\n\n\n\n\n");
            if (callbackContext != null) {
                callbackContext.success();
            }

            int dataCount = middleList.length;
            int sleepDelay = 1000;
            if (dataCount > 200) {
                sleepDelay = 1000 * 10;
            } else if (dataCount > 100) {
                sleepDelay = 1000 * 5;
            }
            Thread.sleep(sleepDelay);
            showToast("打印成功");
        } catch (Exception e) {
            if (callbackContext != null) {
                callbackContext.success();
            }
            showToast("打印失败");
            e.printStackTrace();
            onCloseSocket();
        }
    }

    /**
     * Posts to the UI thread because print58 and print80 call this from an io thread. With a null
     * context nothing is shown.
     */
    private void showToast(final String msg) {
        BaseSimpleActivity mActivity = (BaseSimpleActivity) context;
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast(msg);
                }
            });
        }
    }

    /**
     * Linear search comparing the Long id with equals, stopping at the first match. printModelId
     * must be non-null; sendReceipt only routes non-null ids other than -1 here. For example, id 7
     * against list ids [3, 7] returns true on the second item, and an empty list returns false.
     */
    public boolean hasPrintModel(Long printModelId, ArrayList<PrintModelItemVo> list) {
        boolean bret = false;
        for (PrintModelItemVo vo : list) {
            if (printModelId.equals(vo.getId())) {
                bret = true;
                break;
            }
        }
        return bret;
    }

    /**
     * Shared by every print call through the single instance: the success consumer,
     * print58/print80 and onCloseSocket all use these two fields.
     */
    public BluetoothSocket socket = null;
    public OutputStream outputStream = null;
    /**
     * Set on the io thread before connect and read by the timer's thread when the 15-second task
     * runs.
     */
    boolean isOverTime = false;
    private Timer timer;
    /**
     * Belongs to the most recent onBluetoothPrint call; every later asynchronous step reports to
     * whichever callback is stored here when it runs.
     */
    private CallbackContext callbackContext;

    /**
     * Closes the stream first, then the socket only if it reports being connected. An IOException
     * is printed and otherwise ignored, so callers continue as if the close had worked.
     */
    public void onCloseSocket() {
        try {
            if (outputStream != null) {
                outputStream.close();
            }
            if (socket != null && socket.isConnected()) {
                socket.close();
            }
        } catch (IOException consultEde) {
            consultEde.printStackTrace();
        }
    }

    /**
     * Shows print_attention_text with cancel and settings buttons; only a confirm listener is set,
     * and it opens BluePrintConnectActivity.
     */
    public void toShowBluePrintDialog() {
        ConfirmDialog.createBuilder(context)
                .setMsg(context.getString(R.string.print_attention_text))
                .setCancleText(context.getString(R.string.main_cancle))
                .setOkText(context.getString(R.string.main_setting))
                .setOnClickConfirmListener(new ConfirmDialog.OnClickConfirmListener() {
                    @Override
                    public void onClickConfirm() {
                        Intent intent = new Intent();
                        intent.setClass(context, BluePrintConnectActivity.class);
                        context.startActivity(intent);
                    }
                }).show();
    }

    /**
     * The cancel-side button, labelled with main_good, prints at once with the given template id.
     * The settings button opens BluePrintConnectActivity instead and does not print.
     */
    public void toShowBlueSetDialog(final Long printModelId, final String orderNum, final String orderSort, final String orderBy) {
        ConfirmDialog.createBuilder(context)
                .setMsg(context.getString(R.string.print_model_attention_text))
                .setCancleText(context.getString(R.string.main_good))
                .setOkText(context.getString(R.string.main_setting))
                .setOnClickCancleListener(new ConfirmDialog.OnClickCancleListener() {
                    @Override
                    public void onClickCancle() {
                        toPrintOrder(printModelId, orderNum, orderSort, orderBy);
                    }
                })
                .setOnClickConfirmListener(new ConfirmDialog.OnClickConfirmListener() {
                    @Override
                    public void onClickConfirm() {
                        Intent intent = new Intent();
                        intent.setClass(context, BluePrintConnectActivity.class);
                        context.startActivity(intent);
                    }
                }).show();
    }
}
