/*
 * Lets the user choose a Bluetooth printer. It lists bonded devices and devices found by discovery
 * in two lists, starts pairing when an unbonded device is tapped, and opens an RFCOMM socket when
 * a bonded device is tapped. initView first builds the views, lists and adapters, then the
 * location permission check gates initBlueTooth, which fills the bonded list, registers the
 * broadcast receiver and starts discovery. The receiver keeps both lists, the search button and
 * the connected marker up to date. Success of a connect attempt is reported by the link broadcast;
 * failure is reported by the connect thread or a 15-second timer, all coordinated through
 * isOverTime.
 */
package com.elnora.ydh.agents.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.data.bean.BluetoothDeviceVo;
import com.elnora.ydh.agents.data.event.BluePrintEvent;
import com.elnora.ydh.agents.data.event.UpdateStatusBarColorEvent;
import com.elnora.ydh.agents.ui.adapter.BaseObjAdapter;
import com.elnora.ydh.agents.ui.view.ListViewForScrollView;
import com.elnora.ydh.agents.utils.event.BusFactory;
import com.elnora.ydh.agents.utils.simple.CollectionUtils;
import com.elnora.ydh.agents.utils.simple.StringUtils;
import com.elnora.ydh.agents.utils.simple.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PrintEquipmentSetActivity extends BaseTitleMainActivity {
    private static final int INIT_PERMISSION_CODE = 910;
    private ListViewForScrollView lfsConnected;
    private ListViewForScrollView lfsUnConnected;
    private TextView btnSearchBlue;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Socket of the latest connect attempt. Each new attempt closes and replaces it, and the
     * timeout task closes it.
     */
    private BluetoothSocket socket = null;
    /**
     * Background thread that runs the blocking connect call for the latest attempt.
     */
    private Thread thread = null;
    private ArrayList<BluetoothDeviceVo> connectedList;
    private ArrayList<BluetoothDeviceVo> unConnectedList;
    private ConnectedDeviceAdapter connectedDeviceAdapter;
    private UnConnectedDeviceAdapter unConnectedDeviceAdapter;
    /**
     * Static, so it outlives this screen. It is set when a listed device's link comes up and
     * cleared when that link drops. Both connectBlueEquipment and the bonded-list adapter compare
     * it with devices by address.
     */
    public static BluetoothDeviceVo mBluetoothDeviceVo;
    /**
     * One timer per connect attempt; the previous one is cancelled before the next is created.
     */
    private Timer timer;
    /**
     * True while a connect attempt is pending. The link-up broadcast, the connect thread's failure
     * path and the timeout task clear it, and each of them checks it first, so the others then
     * stay silent.
     */
    private boolean isOverTime;
    /**
     * startDiscovery runs on every search tap and every adapter STATE_ON, so this flag keeps the
     * receiver from being registered twice.
     */
    private boolean isReceiverRegistered;

    @Override
    protected int initLayout() {
        return R.layout.activity_print_equipment_set;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before the permission check, because initBlueTooth and the receiver use the
        // views, lists and adapters created there.
        initPrintEquipment();
        checkInitPermission();
    }

    /**
     * 检查权限
     */
    @AfterPermissionGranted(INIT_PERMISSION_CODE)
    private void checkInitPermission() {
        // If the permission is already granted the code proceeds directly. Otherwise it only
        // requests it, and the annotation re-runs this method once the user grants it.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Log.d(TAG, "checkInitPermission: 蓝牙模糊定位权限允许");
            initBlueTooth();
        } else {
            Log.d(TAG, "checkInitPermission: 蓝牙模糊定位权限请求");
            EasyPermissions.requestPermissions(this, getString(R.string.main_prem_info),
                    INIT_PERMISSION_CODE, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    @Override
    protected void onRequestPermissionsResultFormSetting() {
        // Returning from the system settings screen repeats the check, so a permission granted
        // there takes effect.
        checkInitPermission();
    }

    private void initBlueTooth() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means no Bluetooth support. Returning here means the receiver is never
        // registered and discovery never starts.
        if (bluetoothAdapter == null) {
            ToastUtils.showShortToast("设备不支持蓝牙");
            return;
        }
        // Enabling is asynchronous: the code goes on while the adapter is still off, so the bonded
        // set may be empty and discovery may not start. The later ACTION_STATE_CHANGED with
        // STATE_ON calls this method again.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            enabler.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
            startActivity(enabler);
        }
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        if (bondedDevices != null) {
            // Cleared before refilling so repeated calls do not duplicate entries. Every entry
            // starts unflagged, and the adapter's getView re-marks the one matching
            // mBluetoothDeviceVo.
            connectedList.clear();
            Iterator<BluetoothDevice> iterator = bondedDevices.iterator();
            while (iterator.hasNext()) {
                BluetoothDevice device = iterator.next();
                BluetoothDeviceVo bluetoothDeviceVo = new BluetoothDeviceVo(device, false);
                connectedList.add(bluetoothDeviceVo);
            }
        }
        connectedDeviceAdapter.setListData(connectedList);
        lfsConnected.setAdapter(connectedDeviceAdapter);
        // Also registers the receiver on the first call, which is what lets the STATE_ON broadcast
        // arrive.
        startDiscovery();
    }

    private void startDiscovery() {
        // Covers discovery results and progress, bond changes, adapter on/off and link up/down.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        if (!isReceiverRegistered) {
            registerReceiver(receiver, filter);
            isReceiverRegistered = true;
        }
        bluetoothAdapter.startDiscovery();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Analytics hook that runs before any handling.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                Log.d(TAG, "onReceive: ACTION_FOUND");
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    // Every found device triggers a rebuild of the bonded list from the adapter,
                    // so bonds made outside this screen appear. When there are no bonds the
                    // existing list is left as it is.
                    Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
                    if (!CollectionUtils.isNullOrEmpty(bondedDevices)) {
                        connectedList.clear();
                        for (BluetoothDevice bondDevice : bondedDevices) {
                            BluetoothDeviceVo bluetoothDeviceVos = new BluetoothDeviceVo(bondDevice, false);
                            connectedList.add(bluetoothDeviceVos);
                        }
                        connectedDeviceAdapter.setListData(connectedList);
                        lfsConnected.setAdapter(connectedDeviceAdapter);
                        connectedDeviceAdapter.notifyDataSetChanged();
                    }
                    // A device joins the discovered list only if its address is in neither list
                    // and its name is not blank. For example, a bonded printer found again stays
                    // only in the bonded list, and a device without a name is never shown.
                    boolean isContainsConnected = isContains(connectedList, device);
                    boolean isContainsUnConnected = isContains(unConnectedList, device);
                    if (!isContainsConnected && !isContainsUnConnected && !StringUtils.isSpace(device.getName())) {
                        BluetoothDeviceVo bluetoothDeviceVo = new BluetoothDeviceVo(device, false);
                        unConnectedList.add(bluetoothDeviceVo);
                    }
                }
                // The adapter is reset and refreshed even when the intent carried no device.
                unConnectedDeviceAdapter.setListData(unConnectedList);
                lfsUnConnected.setAdapter(unConnectedDeviceAdapter);
                unConnectedDeviceAdapter.notifyDataSetChanged();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                Log.d(TAG, "onReceive: 搜索");
                // Discovery finishing makes the search button tappable again; discovery starting
                // disables it, so taps cannot restart a running search.
                btnSearchBlue.setClickable(true);
                btnSearchBlue.setText("搜索");
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                Log.d(TAG, "onReceive: 搜索中");
                btnSearchBlue.setClickable(false);
                btnSearchBlue.setText("搜索中...");
            } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                Log.d(TAG, "onReceive: 配对成功");
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // -1 is returned when the extra is missing. Only BOND_BONDED is acted on; other
                // bond states are just logged.
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                if (bondState == BluetoothDevice.BOND_BONDED) {
                    BluetoothDeviceVo bluetoothDeviceVo = new BluetoothDeviceVo(bluetoothDevice, false);
                    // The new bond goes to the top of the bonded adapter, and its entry, matched
                    // by address, is removed from the discovered adapter.
                    connectedDeviceAdapter.addItem(0, bluetoothDeviceVo);

                    BluetoothDeviceVo bluetoothDeviceVo1 = getBluetoothDeviceVo(unConnectedList, bluetoothDevice);
                    if (bluetoothDeviceVo1 != null) {
                        unConnectedDeviceAdapter.deleteItem(bluetoothDeviceVo1);
                    }
                    unConnectedDeviceAdapter.notifyDataSetChanged();
                    connectedDeviceAdapter.notifyDataSetChanged();
                    ToastUtils.showShortToast("配对成功");
                }
            } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                Log.d(TAG, "onReceive: ACTION_ACL_CONNECTED");
                // Any link-up marks the pending attempt as finished, so neither the timeout task
                // nor the connect thread reports an outcome afterwards.
                isOverTime = false;
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only a device present in the bonded list is marked. The progress dialog is
                // dismissed either way.
                BluetoothDeviceVo bluetoothDeviceVo = getBluetoothDeviceVo(connectedList, bluetoothDevice);
                if (bluetoothDeviceVo != null) {
                    List<BluetoothDeviceVo> bluetoothDeviceVos = connectedDeviceAdapter.getListData();
                    // All flags are cleared first so only this device's row shows the connected
                    // icon.
                    for (BluetoothDeviceVo bluetoothDeviceVo1 : bluetoothDeviceVos) {
                        bluetoothDeviceVo1.setConneted(false);
                    }
                    bluetoothDeviceVo.setConneted(true);
                    connectedDeviceAdapter.replaceItem(bluetoothDeviceVo);
                    connectedDeviceAdapter.notifyDataSetChanged();
                    mBluetoothDeviceVo = bluetoothDeviceVo;
                    ToastUtils.showShortToast("连接成功");
                }
                toDismissDialogProgress();
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                Log.d(TAG, "onReceive: ACTION_ACL_DISCONNECTED");
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                BluetoothDeviceVo bluetoothDeviceVo = getBluetoothDeviceVo(connectedList, bluetoothDevice);
                if (bluetoothDeviceVo != null) {
                    // A dropped link clears this device's flag and the global record only; the
                    // socket field is left untouched.
                    bluetoothDeviceVo.setConneted(false);
                    connectedDeviceAdapter.replaceItem(bluetoothDeviceVo);
                    connectedDeviceAdapter.notifyDataSetChanged();
                    mBluetoothDeviceVo = null;
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // When the adapter comes on, init runs again to refill the bonded list and restart
                // discovery. isReceiverRegistered keeps the receiver from being registered again.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
                    initBlueTooth();
                }
            }
        }
    };

    private void initPrintEquipment() {
        lfsConnected = (ListViewForScrollView) findViewById(R.id.lfsConnected);
        lfsUnConnected = (ListViewForScrollView) findViewById(R.id.lfsUnConnected);
        btnSearchBlue = (TextView) findViewById(R.id.btnSearchBlue);
        btnSearchBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search tap repeats the permission check, which re-initialises and restarts
                // discovery once the permission is granted.
                checkInitPermission();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        lfsConnected.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Discovery is cancelled before connecting, as Android advises for socket
                // connections.
                bluetoothAdapter.cancelDiscovery();
                BluetoothDeviceVo bluetoothDeviceVo = (BluetoothDeviceVo) connectedDeviceAdapter.getItem(position);
                connectBlueEquipment(bluetoothDeviceVo);
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });

        lfsUnConnected.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                bluetoothAdapter.cancelDiscovery();
                BluetoothDeviceVo bluetoothDeviceVo = (BluetoothDeviceVo) unConnectedDeviceAdapter.getItem(position);
                // Only devices with no bond start pairing. createBond is reached through
                // reflection, and its outcome arrives later as ACTION_BOND_STATE_CHANGED; a
                // reflection error shows the failure toast.
                if (bluetoothDeviceVo.getDevice().getBondState() == BluetoothDevice.BOND_NONE) {
                    try {
                        Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                        createBondMethod.invoke(bluetoothDeviceVo.getDevice());
                        ToastUtils.showShortToast("配对中...");
                    } catch (Exception e) {
                        ToastUtils.showShortToast("配对失败");
                        e.printStackTrace();
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });

        // Created after the listeners are set but before the permission check in initView, so no
        // callback sees them null.
        connectedList = new ArrayList<>();
        unConnectedList = new ArrayList<>();
        connectedDeviceAdapter = new ConnectedDeviceAdapter();
        unConnectedDeviceAdapter = new UnConnectedDeviceAdapter();
    }

    /**
     * Starts an asynchronous connection. The socket is created here, connect runs on a new thread,
     * and a timer reports a timeout after 15,000 ms unless the link-up broadcast or a failure
     * arrives first.
     */
    private void connectBlueEquipment(BluetoothDeviceVo bluetoothDeviceVo) {
        try {
            // Marks the attempt as pending before anything can finish it.
            isOverTime = true;
            BluetoothDevice device = bluetoothDeviceVo.getDevice();
            Log.d(TAG, "executeOrderBluetoothPrint: device:" + device + ",mBluetoothDeviceVo;" + mBluetoothDeviceVo);
            boolean isConnect = false;
            // Reconnecting to the same address while the socket still reports connected does
            // nothing. Any other case closes the old socket before opening a new one.
            if (mBluetoothDeviceVo != null) {
                // Tapping the device already recorded as connected does nothing while its socket
                // still reports connected. It also clears the pending flag, so no timeout fires.
                if (mBluetoothDeviceVo.getDevice().getAddress().equals(device.getAddress())) {
                    if (socket != null) {
                        isConnect = socket.isConnected();
                        Log.d(TAG, "executeOrderBluetoothPrint: connected:" + isConnect);
                        if (isConnect) {
                            isOverTime = false;
                            return;
                        }
                    }
                }
            }
            // The field is cleared before the old socket is closed. The old thread's connect then
            // throws, but its attemptSocket no longer equals socket, so it reports nothing.
            if (socket != null) {
                BluetoothSocket oldSocket = socket;
                socket = null;
                oldSocket.close();
            }
            // Creates a socket for a fixed service UUID; no connection is made until connect is
            // called.
            socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
            Log.d(TAG, "executeOrderBluetoothPrint: socket:" + socket);
            toShowDialogProgress("连接中...");
            // Captured so the thread can tell whether it still belongs to the current attempt.
            final BluetoothSocket attemptSocket = socket;
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d(TAG, "executeOrderBluetoothPrint: 连接中:");
                        // Blocks until connected or failed. Success is not reported here; the
                        // ACTION_ACL_CONNECTED broadcast does that.
                        attemptSocket.connect();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.d(TAG, "executeOrderBluetoothPrint: IOException:");
                        // Failure is reported only for the current attempt and only while still
                        // pending. For example, if the user taps printer A and then B, A's socket
                        // is closed and its connect throws, but A is not B's socket, so no toast
                        // appears.
                        if (attemptSocket == socket && isOverTime) {
                            isOverTime = false;
                            ToastUtils.showShortToast("连接失败");
                            toDismissDialogProgress();
                        }
                    }
                }
            });
            thread.start();

            // Cancels the previous attempt's timer so its timeout cannot fire for this one.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            if (timer != null) {
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Log.d(TAG, "executeOrderBluetoothPrint: isOverTime:" + isOverTime);
                        // After 15 seconds, a still-pending attempt is ended: the flag is cleared,
                        // the dialog dismissed and the socket closed. The resulting exception in
                        // the connect thread then finds isOverTime false and stays silent.
                        if (isOverTime) {
                            isOverTime = false;
                            toDismissDialogProgress();
                            ToastUtils.showShortToast("连接超时");
                            try {
                                if (socket != null) {
                                    socket.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 15 * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "executeOrderBluetoothPrint: 连接失败:");
            ToastUtils.showShortToast("连接失败");
            toDismissDialogProgress();
        }
    }

    /**
     * Linear search by hardware address. Returns null for a null or empty list or when nothing
     * matches; device itself must be non-null.
     */
    public BluetoothDeviceVo getBluetoothDeviceVo(ArrayList<BluetoothDeviceVo> list, BluetoothDevice device) {
        if (!CollectionUtils.isNullOrEmpty(list)) {
            for (BluetoothDeviceVo element : list) {
                if (element.getDevice().getAddress().equals(device.getAddress())) {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * Same address match as getBluetoothDeviceVo, but returns only whether an entry exists.
     */
    public boolean isContains(ArrayList<BluetoothDeviceVo> list, BluetoothDevice device) {
        if (!CollectionUtils.isNullOrEmpty(list)) {
            for (BluetoothDeviceVo element : list) {
                if (element.getDevice().getAddress().equals(device.getAddress())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bluetoothAdapter != null) {
            // Stops any discovery still running, since it would outlive this screen.
            bluetoothAdapter.cancelDiscovery();
        }
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // receiver was never registered (no bluetooth or permission denied)
                e.printStackTrace();
            }
            // Nulling the field makes a repeated onDestroy skip unregistering.
            receiver = null;
        }
        if (timer != null) {
            // Prevents the timeout task from running after the screen is gone.
            timer.cancel();
        }
        // If no global device is recorded but a bonded row is still flagged connected, that row
        // becomes the global device and a BluePrintEvent carrying it is posted. Each flagged row
        // posts one event, and the field keeps the last one.
        if (mBluetoothDeviceVo == null) {
            if (!CollectionUtils.isNullOrEmpty(connectedList)) {
                for (BluetoothDeviceVo bluetoothDeviceVo : connectedList) {
                    if (bluetoothDeviceVo.isConneted()) {
                        mBluetoothDeviceVo = bluetoothDeviceVo;
                        BluePrintEvent bluePrintEvent = new BluePrintEvent();
                        bluePrintEvent.setData(bluetoothDeviceVo);
                        BusFactory.getEventBus().post(bluePrintEvent);
                    }
                }
            }
        }
    }

    /**
     * Rows of the bonded list, showing the name or, if the name is blank, the address, plus a
     * connected icon.
     */
    class ConnectedDeviceAdapter extends BaseObjAdapter<BluetoothDeviceVo> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates and caches the row's views only for new rows; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(PrintEquipmentSetActivity.this.getActivity()).inflate(R.layout.item_print_equipment, null);
                viewHolder.tvEquipment = (TextView) convertView.findViewById(R.id.tvEquipment);
                viewHolder.ivConnected = (ImageView) convertView.findViewById(R.id.ivConnected);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            BluetoothDeviceVo spectrumBean = (BluetoothDeviceVo) getItem(position);
            String name = spectrumBean.getDevice().getName();
            String address = spectrumBean.getDevice().getAddress();
            if (!StringUtils.isSpace(name)) {
                viewHolder.tvEquipment.setText(name);
            } else {
                viewHolder.tvEquipment.setText(address);
            }
            // Sets the flag on the row matching the global device but never clears it here, so the
            // icon reflects both flags set by link broadcasts and the global record.
            if (mBluetoothDeviceVo != null) {
                if (mBluetoothDeviceVo.getDevice().getAddress().equals(address)) {
                    spectrumBean.setConneted(true);
                }
            }

            // Visibility is set in both branches because recycled rows may carry an earlier row's
            // state.
            if (spectrumBean.isConneted()) {
                viewHolder.ivConnected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivConnected.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Rows of the discovered list. They use the same layout but never change the icon's
     * visibility, so it stays as inflated.
     */
    class UnConnectedDeviceAdapter extends BaseObjAdapter<BluetoothDeviceVo> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(PrintEquipmentSetActivity.this.getActivity()).inflate(R.layout.item_print_equipment, null);
                viewHolder.tvEquipment = (TextView) convertView.findViewById(R.id.tvEquipment);
                viewHolder.ivConnected = (ImageView) convertView.findViewById(R.id.ivConnected);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            BluetoothDeviceVo spectrumBean = (BluetoothDeviceVo) getItem(position);
            String name = spectrumBean.getDevice().getName();
            if (!StringUtils.isSpace(name)) {
                viewHolder.tvEquipment.setText(name);
            } else {
                viewHolder.tvEquipment.setText(spectrumBean.getDevice().getAddress());
            }
            return convertView;
        }
    }

    /**
     * Holder shared by both adapters and stored as the row's tag.
     */
    class ViewHolder {
        TextView tvEquipment;
        ImageView ivConnected;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateStatusBarColorEvent(UpdateStatusBarColorEvent event) {
        // Reapplies the status bar and title bar colours on the main thread when the event
        // arrives; any exception is only printed.
        try {
            initStatusBarColor();//状态栏背景色
            initActionBarBackground();//titleBar背景色
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
