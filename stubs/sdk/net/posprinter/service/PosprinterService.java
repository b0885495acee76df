// Stand-in for the XPrinter SDK service (net.posprinter.service.PosprinterService) that holds the Bluetooth
// printer link: "connects" to any valid Bluetooth address and records the data sent to
// meldedex-printers/xprinter.txt. Callbacks are called at once on the calling thread.
package net.posprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.TaskCallback;

import standin.PrintRecorder;

public class PosprinterService extends Service {
    private final MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class MyBinder extends Binder implements IMyBinder {
        private String address;

        @Override
        public void ConnectBtPort(String bluetoothAddress, TaskCallback callback) {
            if (BluetoothAdapter.checkBluetoothAddress(bluetoothAddress)) {
                address = bluetoothAddress;
                callback.OnSucceed();
            } else {
                callback.OnFailed();
            }
        }

        @Override
        public void DisconnectCurrentPort(TaskCallback callback) {
            address = null;
            callback.OnSucceed();
        }

        @Override
        public void WriteSendData(TaskCallback callback, ProcessData processData) {
            if (address == null) {
                callback.OnFailed();
                return;
            }
            for (byte[] data : processData.processDataBeforeSend()) {
                PrintRecorder.raw("xprinter", data, 0, data.length);
            }
            callback.OnSucceed();
        }
    }
}
