// Stand-in for the Sunmi built-in printer service (bound by package "woyou.aidlservice.jiuiv5" and action
// "woyou.aidlservice.jiuiv5.IWoyouService"): records text and raw ESC/POS data to meldedex-printers/sunmi.txt.
package woyou.aidlservice.jiuiv5;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import standin.PrintRecorder;

public class WoyouService extends Service {
    private final IWoyouService.Stub binder = new IWoyouService.Stub() {
        @Override
        public void printerInit(ICallback callback) {
            sendRAWData(new byte[]{0x1B, '@'}, callback);
        }

        @Override
        public void sendRAWData(byte[] data, ICallback callback) {
            PrintRecorder.raw("sunmi", data, 0, data.length);
        }

        @Override
        public void printTextWithFont(String text, String typeface, float fontsize, ICallback callback) {
            PrintRecorder.text("sunmi", text);
        }

        @Override
        public void lineWrap(int n, ICallback callback) {
            PrintRecorder.text("sunmi", "\n".repeat(n));
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
