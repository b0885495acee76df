/*
 * Keeps printer connections in a static array of four slots indexed by id; building one through
 * Build stores it in its slot and replaces whatever was there. openPort then creates the port for
 * the chosen method, of which Bluetooth is the only one, and when the port opens starts a
 * PrinterReader thread that drains replies. sendDataImmediately writes through that port and only
 * logs when it is not open.
 */
package com.meldedex.printer.gprinter;

import com.gprinter.io.BluetoothPort;
import com.gprinter.io.PortManager;
import com.meldedex.util.LogUtils;

import java.io.IOException;
import java.util.Vector;

/**
 * 佳博打印机连接管理：每个 id 一个连接对象，保存在静态数组中
 */
public class DeviceConnFactoryManager {
    public PortManager mPort;
    public PrinterReader reader;

    private final CONN_METHOD connMethod;
    private final String macAddress;

    /**
     * Indexed by the Build id; an id outside 0 to 3 throws ArrayIndexOutOfBoundsException in the
     * constructor.
     */
    private static final DeviceConnFactoryManager[] deviceConnFactoryManagers = new DeviceConnFactoryManager[4];

    public enum CONN_METHOD {
        BLUETOOTH
    }

    public static DeviceConnFactoryManager[] getDeviceConnFactoryManagers() {
        return deviceConnFactoryManagers;
    }

    private DeviceConnFactoryManager(Build build) {
        connMethod = build.connMethod;
        macAddress = build.macAddress;
        // Registers itself during construction, so building another manager with the same id
        // replaces this one in the slot.
        deviceConnFactoryManagers[build.id] = this;
    }

    /**
     * 打开端口，成功后开启读取线程；失败时 mPort 置空
     */
    public void openPort() {
        if (connMethod == CONN_METHOD.BLUETOOTH) {
            mPort = new BluetoothPort(macAddress);
        }
        if (mPort != null && mPort.openPort()) {
            reader = new PrinterReader();
            reader.start();
            LogUtils.i("佳博打印机连接成功：" + macAddress);
        } else {
            // Cleared so that sendDataImmediately and the reader loop treat the port as closed.
            mPort = null;
            LogUtils.e("佳博打印机连接失败：" + macAddress);
        }
    }

    /**
     * 立即发送数据，端口未打开时不发送
     */
    public void sendDataImmediately(Vector<Byte> data) {
        if (mPort == null) {
            LogUtils.e("佳博打印机端口未打开");
            return;
        }
        try {
            mPort.writeDataImmediately(data, 0, data.size());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取打印机回传数据，直到取消或端口不再有数据
     */
    public class PrinterReader extends Thread {
        /**
         * volatile so a cancel() from another thread is seen by the loop.
         */
        private volatile boolean isRun = true;

        @Override
        public void run() {
            byte[] buffer = new byte[100];
            try {
                // Ends when cancelled, when mPort is cleared, or when readData returns a negative
                // count; replies are logged but not parsed.
                while (isRun && mPort != null && mPort.readData(buffer) >= 0) {
                    LogUtils.v("佳博打印机回传数据");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void cancel() {
            isRun = false;
        }
    }

    /**
     * Fields default to id 0 and a null method and address, so a builder with no id set fills slot
     * 0.
     */
    public static final class Build {
        private int id;
        private CONN_METHOD connMethod;
        private String macAddress;

        public Build setId(int id) {
            this.id = id;
            return this;
        }

        public Build setConnMethod(CONN_METHOD connMethod) {
            this.connMethod = connMethod;
            return this;
        }

        public Build setMacAddress(String macAddress) {
            this.macAddress = macAddress;
            return this;
        }

        public DeviceConnFactoryManager build() {
            return new DeviceConnFactoryManager(this);
        }
    }
}
