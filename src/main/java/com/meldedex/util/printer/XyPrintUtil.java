/*
 * Keeps one process-wide connection to a Bluetooth printer service and sends byte commands through
 * it. The first init stores the address and binds PosprinterService; onServiceConnected saves the
 * binder and then connects, while later init calls reconnect at once with the saved binder. The
 * binder, address, context and ISCONNECT are static and updated from TaskCallbacks. print and
 * printContent send only while ISCONNECT is true, so a successful connect must come first.
 * getSpaceInfo is a standalone helper that pads text to a column width.
 */
package com.meldedex.util.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.meldedex.util.LogUtils;
import com.meldedex.util.ToastUtils;
import com.meldedex.util.UIUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.DataForSendToPrinterTSC;

public class XyPrintUtil {
    /**
     * Null until onServiceConnected assigns it. init uses that null to decide between binding the
     * service and connecting directly.
     */
    public static IMyBinder myBinder;
    private static String btAddress;
    private static Context context;
    /**
     * Set only from the connect and disconnect callbacks, and checked before every send.
     */
    public static boolean ISCONNECT; // 连接状态

    /**
     * Every call replaces the shared context used for binding and for toasts, yet always returns
     * the same holder-created instance.
     */
    public static XyPrintUtil getInstance(Context mContext) {
        context = mContext;
        return SingletonInstance.INSTANCE;
    }

    /**
     * The address is stored before binding, because connectBT reads it later from
     * onServiceConnected.
     */
    public void init(String address) {
        btAddress = address;
        if (getBinder() == null) {
            Intent intent = new Intent(context, PosprinterService.class);
            context.bindService(intent, mSerconnection, Context.BIND_AUTO_CREATE);
        } else {  // 服务已绑定，直接连接
            connectBT();
        }
    }

    ServiceConnection mSerconnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is saved before connectBT runs, because connectBT calls methods on it.
            myBinder = (IMyBinder) iBinder;
            connectBT();
            LogUtils.e("myBinder connect");
        }

        // Only logs; myBinder and ISCONNECT keep their previous values.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtils.e("myBinder" + "  disconnect");

        }
    };

    private IMyBinder getBinder() {
        return myBinder;
    }

    /**
     * Does nothing unless connected and bound. ISCONNECT changes only when the port callback
     * reports back.
     */
    public void disConnect() {
        if (ISCONNECT) {
            if (myBinder != null) {
                myBinder.DisconnectCurrentPort(new TaskCallback() {
                    @Override
                    public void OnSucceed() {
                        ISCONNECT = false;
                    }

                    @Override
                    public void OnFailed() {
                        ISCONNECT = true;
                    }
                });
            }
        }
    }

    public boolean getConnectState() {
        return  ISCONNECT;
    }

    public String getAddress() {
        return btAddress;
    }

    /**
     * A null or empty address shows the failure toast and returns before myBinder is used.
     */
    private void connectBT() {

        if(btAddress == null || btAddress.equals("")){
            LogUtils.e("btAddress == null");
            // Toasts are posted through UIUtils.post instead of being shown directly from the
            // calling thread.
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showMessage("连接失败");
                }
            });
            return;
        }

        myBinder.ConnectBtPort(btAddress, new TaskCallback() {
            @Override
            public void OnFailed() {
                ISCONNECT = false;
                LogUtils.e("OnFailed()");
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("连接失败");
                    }
                });
            }
            @Override
            public void OnSucceed() {
                ISCONNECT = true;
                LogUtils.e("OnSucceed()");
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("连接成功");
                    }
                });
            }
        });
    }

    /**
     * Passes the caller's byte arrays to the binder unchanged; both result callbacks are empty, so
     * failures are not reported.
     */
    public void print(final List<byte[]> list) {
        if (ISCONNECT) {
            myBinder.WriteSendData(new TaskCallback() {
                @Override
                public void OnSucceed() {}
                @Override
                public void OnFailed() {}
            }, new ProcessData() {
                @Override
                public List<byte[]> processDataBeforeSend() {
                    return list;
                }
            });
        } else {
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showMessage("请先连接打印机");
                }
            });
        }
    }

    /**
     * Sends a fixed TSC test label; its result toasts use the stored context directly.
     */
    public void printContent() {
        if (ISCONNECT) {
            myBinder.WriteSendData(new TaskCallback() {
                @Override
                public void OnSucceed() {
                    Toast.makeText(context, "连接成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void OnFailed() {
                    Toast.makeText(context, "连接失败", Toast.LENGTH_SHORT).show();
                }
            }, new ProcessData() {
                @Override
                public List<byte[]> processDataBeforeSend() {
                    List<byte[]> list = new ArrayList<>();
                    //设置标签尺寸
                    list.add(DataForSendToPrinterTSC.sizeBymm(50.0, 30.0));
                    //设置间隙
                    list.add(DataForSendToPrinterTSC.gapBymm(2.0, 0.0));
                    // 清除打印缓冲区
                    list.add(DataForSendToPrinterTSC.cls());
                    //打印方向
                    list.add(DataForSendToPrinterTSC.direction(0));
                    //绘制直线
                    list.add(DataForSendToPrinterTSC.bar(10, 10, 200, 3));
                    //绘制条形码
                    list.add(DataForSendToPrinterTSC.barCode(10, 45, "128", 100, 1, 0, 2, 2, "abcdef12345"));
                    //绘制文本
                    list.add(DataForSendToPrinterTSC.text(220, 10, "TSS24.BF2", 0, 1, 1, "这是测试文本"));
                    //打印结束命令
                    list.add(DataForSendToPrinterTSC.print(1));
                    return list;
                }
            });

        } else {
            Toast.makeText(context, "请先连接打印机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The holder class is loaded on first access to INSTANCE, so exactly one XyPrintUtil is
     * created, lazily.
     */
    private static class SingletonInstance {
        private static final XyPrintUtil INSTANCE = new XyPrintUtil();
    }

    /**
     * 根据需要显示的字符串，计算需要添加的空格个数(按GB2312编码的字节数计算)，主要用于调整价格、数量打印时的对齐
     *
     * @param value
     * @param mCount
     * @return
     */
    public static String getSpaceInfo(String value, int mCount) {
        String spaceInfo = "";
        if (value == null) {
            value = "";
        }
        // 添加空格数
        int count = 0;
        byte[] getBytes = null;

        try {
            getBytes = value.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils.i("报错: " + e.getMessage());
            Log.i("报错：", e.getMessage());
        }
        if (getBytes != null) {
            // For example, "12.5" at width 8 is 4 bytes, giving 4 spaces. "可乐" is 4 bytes in
            // GB2312, so width 10 gives 6. A value longer than the width makes count negative and
            // returns an empty string, and so does an encoding failure, which leaves count at 0.
            count = mCount - getBytes.length;
        }

        for (int i = 0; i < count; i++) {
            spaceInfo = spaceInfo + " ";
        }
        return spaceInfo;
    }
}
