// Stand-in for the Sunmi built-in printer's result callback AIDL interface (woyou.aidlservice.jiuiv5.ICallback);
// the app passes null, so it has no members.
package woyou.aidlservice.jiuiv5;

import android.os.IInterface;

public interface ICallback extends IInterface {
}
