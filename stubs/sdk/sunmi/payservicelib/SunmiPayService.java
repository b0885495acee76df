// Stand-in for the Sunmi pay service connector (sunmi.payservicelib.SunmiPayService); the card
// reader is a device. It connects at once to a reader on which no card is ever presented:
// checkCard reports that checking started and then nothing, reads fail, cancel does nothing.
package sunmi.payservicelib;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.sunmi.payservice.hardware.aidl.HardwareOpt;
import com.sunmi.payservice.hardware.aidl.ReadCardCallback;

public class SunmiPayService {

    public interface ConnCallback {
        void onServiceConnected();

        void onServiceDisconnected();
    }

    private static final SunmiPayService INSTANCE = new SunmiPayService();

    public HardwareOpt mHardwareOpt;

    public static SunmiPayService getInstance() {
        return INSTANCE;
    }

    public void connectPayService(Context context, ConnCallback callback) {
        mHardwareOpt = new HardwareOpt() {
            @Override
            public int checkCard(int cardType, ReadCardCallback cb, int timeout) throws RemoteException {
                cb.onStartCheckCard();
                return 0;
            }

            @Override
            public void cancelCheckCard() {
            }

            @Override
            public int mifareReadBlock(int block, byte[] data) {
                return -1;
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        };
        callback.onServiceConnected();
    }
}
