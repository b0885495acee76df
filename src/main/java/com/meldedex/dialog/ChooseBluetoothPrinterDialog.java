/*
 * Lets the user pick a Bluetooth printer and a printer type, and connects to the chosen printer
 * when the dialog stops. onCreate requests permissions and registers a discovery receiver on the
 * host activity. It then restores the saved device, switch state and type code from
 * SharedPreferences and attaches an empty device list. Ticking the box starts discovery, and
 * devices that are found are inserted into the adapter. Tapping a device pairs it if needed and
 * saves it; connect then uses the saved type code to pick a connection path.
 */
package com.meldedex.dialog;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.base.BaseActivity;
import com.meldedex.base.BaseDialog;
import com.meldedex.printer.gprinter.DeviceConnFactoryManager;
import com.meldedex.printer.gprinter.ThreadPool;
import com.meldedex.ui.set.adapter.BlutoothAdapter;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.printer.XyPrintUtil;
import com.meldedex.view.ChrysanthemumView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择蓝牙打印机 dialog
 */
public class ChooseBluetoothPrinterDialog extends BaseDialog implements CompoundButton.OnCheckedChangeListener, BlutoothAdapter.BlueAdapterOnClickInter {
    private BlutoothAdapter adapter;
    @BindView(R.id.bluetoothOpenCheck)
    CheckBox bluetoothOpenCheck;
    @BindView(R.id.choisenTextView)
    TextView choisenTextView;
    @BindView(R.id.rb_58)
    RadioButton rb_58;
    @BindView(R.id.rb_76)
    RadioButton rb_76;
    @BindView(R.id.rb_80)
    RadioButton rb_80;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.availableEquipmentRecyclerView)
    RecyclerView availableEquipmentRecyclerView;
    @BindView(R.id.cv_chrysanthemum)
    ChrysanthemumView cvChrysanthemum;
    @BindView(R.id.tv_print_machine_type)
    TextView tv_print_machine_type;
    private BaseActivity activity;
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Passed to ActivityCompat.requestPermissions with request code 1, so the result goes to the
     * host activity's onRequestPermissionsResult and not to this dialog.
     */
    private static String[] PERMISSIONS_BLUETOOTH = {"android.permission.BLUETOOTH_ADMIN", "android.permission.BLUETOOTH", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Holds the current selection. initViewSet loads it from preferences and onClickCallback
     * replaces it; connect reads deviceAddr on the type-6 path.
     */
    private String deviceName;
    private String deviceAddr;

    public ChooseBluetoothPrinterDialog(BaseActivity con) {
        super(con);
        this.activity = con;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_bluetooth_printer);
        ButterKnife.bind(this);
        requestPermission();
        initIntentFilter();
        initViewSet();
        initRecycler();
    }

    private void requestPermission() {
        // Not awaited: setup continues at once, whether or not the user grants the permissions.
        ActivityCompat.requestPermissions(activity, PERMISSIONS_BLUETOOTH, 1);
    }

    private void initIntentFilter() {
        // Register for device discovery and adapter state broadcasts
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on the activity rather than the dialog, so onStop must unregister it from
        // that same activity.
        activity.registerReceiver(receiver, filter);
    }

    private void initViewSet() {
        bluetoothOpenCheck.setOnCheckedChangeListener(this);
        /*设置打印机服务*/
        deviceName = SharedPreferencesUtils.getString("BLUETOOTH_EQUIPMENT_NAME", "");
        deviceAddr = SharedPreferencesUtils.getString("BLUETOOTH_EQUIPMENT_ADDR", "");
        // Shows the saved name and falls back to the address when the name is blank; if both are
        // empty, the label stays empty.
        String setDevice = StringUtils.isNotBlank(deviceName) ? deviceName : deviceAddr;
        choisenTextView.setText(setDevice);
        String check = SharedPreferencesUtils.getString("BLUETOOTH_OPEN_ORNOT", "0");/*默认否*/
        if ("1".equals(check)) {
            // The check listener is already attached, so this fires onCheckedChanged and starts
            // discovery as the dialog opens with saved state '1'. At that point initRecycler has
            // not run and adapter is still null, which is why openAndFindDevice checks adapter
            // before clearing it.
            bluetoothOpenCheck.setChecked(true);
            cvChrysanthemum.setVisibility(View.VISIBLE);
            cvChrysanthemum.startAnimation();
        } else {
            cvChrysanthemum.setVisibility(View.GONE);
        }
        // Stored type codes: '6' and '7' select the two dedicated connection paths in connect, and
        // any other value shows the generic label. clickMachine writes these same codes.
        String machType = SharedPreferencesUtils.getString("MACH_TYPE", "0");

        if (machType.equals("6")) {
            tv_print_machine_type.setText("芯烨");
        } else if (machType.equals("7")) {
            tv_print_machine_type.setText("佳博");
        } else {
            tv_print_machine_type.setText("普通机型");
        }
    }

    private void initRecycler() {
        availableEquipmentRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with no data. Devices arrive through the receiver's insertDevice calls, and this
        // dialog is passed in as the callback for row clicks.
        adapter = new BlutoothAdapter(activity, null, this);
        availableEquipmentRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.bt_print, R.id.bt_connect, R.id.ll_printMachineType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_connect:
                connect();
                break;
            case R.id.bt_print:
                break;
            case R.id.ll_printMachineType://打印机类型选择
                clickMachine();
                break;
        }
    }

    /**
     * Each picker entry is matched by its label text to a stored code: entry 0 writes '0', entry 1
     * writes '6' and entry 2 writes '7'. For example, picking the third entry sets MACH_TYPE to
     * '7'. The new type only takes effect on the next connect call.
     */
    private void clickMachine() {
        List list = new ArrayList();
        list.add("普通机型");
        list.add("芯烨");
        list.add("佳博");
        //条件选择器
        OptionsPickerView build = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String s = (String) list.get(options1);
                tv_print_machine_type.setText(s);
                if ("佳博".equals(s)) {
                    SharedPreferencesUtils.put("MACH_TYPE", "7");
                } else {
                    if ("芯烨".equals(s)) {
                        SharedPreferencesUtils.put("MACH_TYPE", "6");
                    } else {
                        SharedPreferencesUtils.put("MACH_TYPE", "0");
                    }
                }
            }
        }).isDialog(true).build();
        build.setPicker(list);
        build.show();
    }

    /**
     * Every time the dialog stops, a connection attempt runs with the saved selection, so closing
     * the dialog applies the choice; bt_connect does the same before closing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.e("onStop----------------------");
        // Pairs with the registration made in initIntentFilter.
        activity.unregisterReceiver(receiver);
        if (cvChrysanthemum != null) {
            cvChrysanthemum.detachView();
        }
        connect();
    }

    /**
     * Reads MACH_TYPE on each call, and any code other than '6' or '7' makes no connection. The
     * '7' path takes the address from preferences rather than from deviceAddr; onClickCallback
     * writes both together, so they agree.
     */
    private void connect() {
        //连接蓝牙
        LogUtils.e("蓝牙地址--->>>" + deviceAddr);
        String machType = SharedPreferencesUtils.getString("MACH_TYPE", "0");
        if ("6".equals(machType)) {
            XyPrintUtil xyPrintUtil = XyPrintUtil.getInstance(YCYApplication.getInstance());
            // Initialized when not connected, or connected again when another printer was
            // selected in this dialog, using the address selected here.
            if (!xyPrintUtil.getConnectState() || !deviceAddr.equals(xyPrintUtil.getAddress())) {
                xyPrintUtil.disConnect();
                xyPrintUtil.init(deviceAddr);
            }
        } else if ("7".equals(machType)) {
            // The old port in slot id is closed before a new Bluetooth manager is built for the
            // stored address.
            this.closeport();
            new DeviceConnFactoryManager.Build()
                    .setId(id)
                    .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.BLUETOOTH)
                    .setMacAddress(SharedPreferencesUtils.getString("BLUETOOTH_EQUIPMENT_ADDR", ""))
                    .build();
            // The port opening is queued as a serial task on ThreadPool. The task expects build()
            // to have placed a manager at index id, and it skips opening if that slot is null.
            ThreadPool.getInstantiation().addSerialTask(new Runnable() {
                @Override
                public void run() {
                    //打开端口
                    DeviceConnFactoryManager deviceConnFactoryManager = DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id];
                    if (deviceConnFactoryManager != null) {
                        deviceConnFactoryManager.openPort();
                    }

                }
            });
        }
    }

    /**
     * Index into DeviceConnFactoryManager's manager array, shared by connect and closeport. It is
     * fixed at 0, so this dialog always uses the first slot.
     */
    private int id = 0;

    /**
     * Does nothing when the slot or its port is absent. Otherwise it cancels the reader before
     * closing the port, then nulls mPort so a later check sees the slot as closed.
     */
    private void closeport() {
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].mPort != null) {
            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].reader != null) {
                DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].reader.cancel();//关闭数据读取
            }
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].mPort.closePort();//关闭端口
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].mPort = null;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Saved on every change, so the next time the dialog opens, initViewSet restores the box
        // to this state.
        SharedPreferencesUtils.put("BLUETOOTH_OPEN_ORNOT", isChecked ? "1" : "0");
        if (isChecked) {
            if (cvChrysanthemum != null) {
                cvChrysanthemum.setVisibility(View.VISIBLE);
                cvChrysanthemum.startAnimation();/*开始旋转*/
            }
            openAndFindDevice();
        } else {
            if (cvChrysanthemum != null) {
                cvChrysanthemum.stopAnimation();
                cvChrysanthemum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called for the actions added in initIntentFilter. Each found device is passed to the
     * adapter, the started action does nothing, and the finished action shows a toast and hides
     * the spinner.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // device comes from EXTRA_DEVICE and is added to the list that the user taps from.
                adapter.insertDevice(device);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                BaseActivity.showToastMsg(activity, "搜索完成");
                if (cvChrysanthemum != null) {
                    cvChrysanthemum.stopAnimation();
                    cvChrysanthemum.setVisibility(View.GONE);
                }
            }
        }
    };


    /**
     * startDiscovery only begins the scan. Results arrive later through the receiver, and the
     * finished broadcast ends the spinner.
     */
    public void openAndFindDevice() {
        //先清空原有数据
        if (adapter != null) {
            adapter.setData();
        }
        bluetoothAdapter.startDiscovery();
    }

    /**
     * A bonded device is saved as the current printer straight away. For a device that is not
     * bonded, createBond is called through reflection; it only starts pairing, so the device is
     * saved before the bond completes. If reflection throws, nothing is saved and the error is
     * only logged. In both cases the label shows the name, or the address when the name is empty.
     */
    @Override
    public void onClickCallback(BluetoothDevice device) {
        LogUtils.e("onClickCallback ----------->>>>" + device.getBondState());
        //首先配对然后连接打印机
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            SharedPreferencesUtils.put("BLUETOOTH_EQUIPMENT_NAME", device.getName());/*设置安卓连接打印机*/
            SharedPreferencesUtils.put("BLUETOOTH_EQUIPMENT_ADDR", device.getAddress());
            deviceName = device.getName();
            deviceAddr = device.getAddress();
            if (!TextUtils.isEmpty(deviceName)) {
                choisenTextView.setText(deviceName);
            } else {
                choisenTextView.setText(deviceAddr);
            }
        } else {/*没有配对，准备配对*/
            try {
                Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                createBondMethod.invoke(device);
                SharedPreferencesUtils.put("BLUETOOTH_EQUIPMENT_NAME", device.getName());/*设置安卓连接打印机*/
                SharedPreferencesUtils.put("BLUETOOTH_EQUIPMENT_ADDR", device.getAddress());
                deviceName = device.getName();
                deviceAddr = device.getAddress();
                if (!TextUtils.isEmpty(deviceName)) {
                    choisenTextView.setText(deviceName);
                } else {
                    choisenTextView.setText(deviceAddr);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                LogUtils.e("NoSuchMethodException--" + e.toString());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                LogUtils.e("IllegalAccessException--" + e.toString());
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                LogUtils.e("InvocationTargetException--" + e.toString());
            }
        }
    }
}
