/*
 * Shows which Bluetooth printer and which print template are currently selected, and lets the user
 * open a settings screen for each. The printer name comes from the static
 * PrintEquipmentSetActivity.mBluetoothDeviceVo each time the screen resumes, and also from
 * BluePrintEvent posts received through EventBus. The template name is read from SharedPrefUtils
 * under "printModelName". The two rows launch PrintEquipmentSetActivity and PrintModelSetActivity,
 * and returning from either triggers onResume, which refreshes both labels.
 */
package com.elnora.ydh.agents.ui.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.data.bean.BluetoothDeviceVo;
import com.elnora.ydh.agents.data.event.BluePrintEvent;
import com.elnora.ydh.agents.data.event.UpdateStatusBarColorEvent;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluePrintConnectActivity extends BaseTitleMainActivity {
    private TextView tvModelName;
    private TextView tvEquipmentName;
    private View rlPrintModel;
    private View rlPrintEquipment;
    @Override
    protected int initLayout() {
        return R.layout.activity_blue_print_connect;
    }


    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        initPrintSet();
    }

    /**
     * Binds the two labels and two clickable rows; each row starts its settings screen and then
     * reports the click to the Sensors analytics helper.
     */
    private void initPrintSet() {
        tvModelName = (TextView) findViewById(R.id.tvModelName);
        rlPrintModel = findViewById(R.id.rlPrintModel);
        rlPrintEquipment = findViewById(R.id.rlPrintEquipment);
        tvEquipmentName = (TextView) findViewById(R.id.tvEquipmentName);

        rlPrintEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BluePrintConnectActivity.this, PrintEquipmentSetActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rlPrintModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BluePrintConnectActivity.this, PrintModelSetActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Runs on the main thread because it writes to a TextView; an event whose data is null leaves
     * the current printer name unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothNameEvent(BluePrintEvent event) {
        BluetoothDeviceVo bluetoothDeviceVo = event.getData();
        if (bluetoothDeviceVo != null) {
            tvEquipmentName.setText(bluetoothDeviceVo.getDevice().getName());
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This static field is shared with PrintEquipmentSetActivity; reading it here lets a
        // selection made on that screen show up as soon as the user comes back. When it is null,
        // the name is cleared.
        if (PrintEquipmentSetActivity.mBluetoothDeviceVo != null) {
            // Looks the device up again by its hardware address on the default adapter, so the
            // displayed name is the adapter's current name for that address.
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PrintEquipmentSetActivity.mBluetoothDeviceVo.getDevice().getAddress());
            //回到本页面时，按已选设备的地址取设备名并刷新显示
            if (device != null) {
                tvEquipmentName.setText(device.getName());
            }
        }else{
            tvEquipmentName.setText("");
        }
        String name = SharedPrefUtils.getInstance(this).getString("printModelName");
        // A missing preference yields null, and the built-in default template label is shown
        // instead.
        if(name==null){
            name="默认模板(系统)";
        }
        tvModelName.setText(name);
    }

    /**
     * Convenience launcher so callers need not build the Intent themselves.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, BluePrintConnectActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Re-applies the status bar and action bar colours when the theme colour changes; any
     * exception is printed rather than thrown so a failed refresh cannot crash the screen.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateStatusBarColorEvent(UpdateStatusBarColorEvent updateStatusBarColorEvent) {
        try {
            initStatusBarColor();
            initActionBarBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
