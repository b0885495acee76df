// Stands in for the terminal's side of the device printers under Robolectric, doing what the system would: the
// printer services the app binds (Lakala device service, Sunmi print service, XPrinter service) answer with their
// stand-ins' binders (stubs/sdk), the iBoxPay print system service is there, and a paired Bluetooth printer is
// nearby: discovery finds it, and what the app writes to its RFCOMM socket is recorded to
// meldedex-printers/bluetooth.txt.
package com.meldedex.standin.printer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.iboxpay.print.PrintManager;
import com.lkl.cloudpos.aidl.LklDeviceService;

import net.posprinter.service.PosprinterService;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.OutputStream;

import standin.PrintRecorder;
import woyou.aidlservice.jiuiv5.WoyouService;

public final class PrinterDevices {
    public static final String BLUETOOTH_ADDRESS = "66:22:B0:0C:1A:01";
    public static final String BLUETOOTH_NAME = "BT-Printer";
    private static final PrintManager IBOXPAY = new PrintManager();

    private PrinterDevices() {
    }

    /** Registers the stand-in services' binders for the intents the app binds them with; Bluetooth is on. */
    public static void install(Application app) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        bind(app, new Intent("lkl_cloudpos_mid_service").setComponent(new ComponentName(app, LklDeviceService.class)), LklDeviceService.class);
        bind(app, new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5"), WoyouService.class);
        bind(app, new Intent(app, PosprinterService.class), PosprinterService.class);
    }

    private static void bind(Application app, Intent intent, Class<? extends Service> service) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service),
                Robolectric.buildService(service, intent).create().get().onBind(intent));
    }

    /** getSystemService("iboxpay_print") of this context (an activity) finds the iBoxPay print service. */
    public static void attach(Context context) {
        while (context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        ((ShadowContextImpl) Shadow.extract(context)).setSystemService("iboxpay_print", IBOXPAY);
    }

    /** While the app discovers, reports the paired Bluetooth printer nearby and ends discovery; true if it did. */
    public static boolean discover(Context app) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isDiscovering()) return false;
        adapter.cancelDiscovery();
        BluetoothDevice printer = adapter.getRemoteDevice(BLUETOOTH_ADDRESS);
        shadowOf(printer).setName(BLUETOOTH_NAME);
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        return true;
    }

    /** The Bluetooth printer's end of the app's sockets: what the app writes is printed. */
    @Implements(BluetoothSocket.class)
    public static class BluetoothPrinter extends ShadowBluetoothSocket {
        @Implementation
        @Override
        protected OutputStream getOutputStream() {
            return PrintRecorder.stream("bluetooth");
        }
    }
}
