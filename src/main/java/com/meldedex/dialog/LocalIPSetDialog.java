/*
 * Lets the user find or type the LAN server's IP and port, test a database connection to it, and
 * send the pair to the server through a remote call. onCreate restores the saved IP and port from
 * SharedPreferencesUtils, then findIPs runs a network scan off the main thread and lists any hits.
 * Tapping a hit copies its IP into the text field. The test button checks the input against
 * ip_pattern and runs connectServerSq. The close button and the back key both go through
 * closeAndSaveData. All three Rx chains share mLoadingDialog as their progress indicator and stop
 * when the host activity is destroyed.
 */
package com.meldedex.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;
import com.meldedex.base.BaseActivity;
import com.meldedex.base.BaseDialog;
import com.meldedex.base.BaseResponseBean;
import com.meldedex.bean.login.IPBean;
import com.meldedex.http.RetrofitApi;
import com.meldedex.http.YunObserver;
import com.meldedex.ui.login.adapter.LocalIpAdapter;
import com.meldedex.util.DLLog;
import com.meldedex.util.SearchIPUtil;
import com.meldedex.util.ServerSqlUtil;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 局域网IP配置dialog
 */
public class LocalIPSetDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The constructor's Context, cast to BaseActivity in onCreate, so the dialog must be created
     * with a BaseActivity.
     */
    private Context context;
    private Button testConnectButton;
    private EditText ipEditText;
    private EditText portEditText;
    private RecyclerView ipsRecyclerView;
    /**
     * Set only from the text fields when the test button is pressed or after closeAndSaveData's
     * first check. Until then they are null, which is what makes closeAndSaveData exit the
     * process.
     */
    private String ip;
    private String port;
    private BaseActivity activity;
    /**
     * Null until a scan returns a non-empty list; each such result replaces it with a fresh list.
     */
    private List<IPBean> ips;
    /**
     * Built in onCreate before findIPs so the first showCustomDialog call has something to show;
     * the show and dismiss methods skip work while it is null.
     */
    private FlippingLoadingDialog mLoadingDialog;
    private TextView scanStateTextView;
    private Button closeButton;

    public LocalIPSetDialog(Context activity) {
        super(activity);
        this.context = activity;
    }

    /**
     * Emits the result of SearchIPUtil.scan once, from an io thread, and handles it on the main
     * thread. A null or empty list and a thrown error both leave the "enter manually" text. A
     * non-empty list fills ips and builds the list view. The loading dialog shown first is
     * dismissed on every path.
     */
    private void findIPs() {
        showCustomDialog();
        SearchIPUtil searchIPUtil = new SearchIPUtil();
        Observable.create((ObservableOnSubscribe<List<IPBean>>) emitter -> {
            emitter.onNext(searchIPUtil.scan());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<List<IPBean>>() {
                    @Override
                    public void onSuccess(List<IPBean> ipBeans) {
                        if (ipBeans == null || ipBeans.size() == 0) {
                            scanStateTextView.setText("未扫描到服务器，请手动输入");
                            dismissCustomDialog();
                        } else {
                            // The list is copied into a list the dialog owns before it is handed
                            // to the adapter.
                            ips = new ArrayList<>();
                            ips.addAll(ipBeans);
                            initData();
                            dismissCustomDialog();
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        scanStateTextView.setText("未扫描到服务器，请手动输入");
                        dismissCustomDialog();
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_local_ip_set);
        // Must run before findIPs, because the Rx binding, isFinishing and runOnUiThread all go
        // through this activity reference.
        activity = (BaseActivity) context;
        // With cancel turned off, the back key reaches only the onBackPressed override below,
        // which routes it to closeAndSaveData.
        setCancelable(false);
        mLoadingDialog = new FlippingLoadingDialog(context, "加载中...");
        initView();
        initEvent();
        findIPs();
    }

    /**
     * Runs once per successful scan and installs a new adapter each time. The click callback fills
     * only the IP field and leaves the port as it is.
     */
    private void initData() {
        scanStateTextView.setText("扫描到的服务器");
        ipsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        LocalIpAdapter adapter = new LocalIpAdapter(context, ips, new LocalIpAdapter.ClickInterface() {
            @Override
            public void click(String ip) {
                ipEditText.setText(ip);
            }
        });
        ipsRecyclerView.setAdapter(adapter);
    }


    private void initView() {
        ipsRecyclerView = findViewById(R.id.ipsRecyclerView);
        ipEditText = findViewById(R.id.ipEditText);
        portEditText = findViewById(R.id.portEditText);
        testConnectButton = findViewById(R.id.testConnectButton);
        scanStateTextView = findViewById(R.id.scanStateTextView);
        closeButton = findViewById(R.id.btn_close);
        // Prefills the last IP stored under LOCAL_CONNECT_IP, or an empty field when none is
        // stored.
        String localConnectIP = (String) SharedPreferencesUtils.get("LOCAL_CONNECT_IP", "");
        ipEditText.setText(localConnectIP);
    }

    private void initEvent() {
        testConnectButton.setOnClickListener(this);
        // Falls back to port 29031 when nothing is stored; the + "" turns the stored Object into a
        // String.
        portEditText.setText(SharedPreferencesUtils.get("LOCAL_CONNECT_PORT", "29031") + "");
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.testConnectButton:
                // The ip and port fields are assigned before validation. closeAndSaveData reads
                // and checks the current text itself.
                ip = ipEditText.getText().toString();
                port = portEditText.getText().toString();
                Pattern pattern = Pattern.compile(ip_pattern);
                Matcher matcher = pattern.matcher(ip);
                boolean rightIp = matcher.matches();
                // The port is only checked for being non-empty, not for its range or digits.
                if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port) || !rightIp) {
                    ToastUtils.showMessage("请输入准确的IP地址和端口");
                } else {
                    connectServerSq();
                }
                break;
            case R.id.btn_close:
                closeAndSaveData();
                break;
        }
    }

    /**
     * 使用输入的IP和端口连接mini库
     */
    public void connectServerSq() {
        // Opens a connection with the ip and port fields on an io thread, emits it, and then
        // closes it on that same thread. The main-thread observer therefore uses the value only as
        // a null check: non-null means success, null or a thrown error means failure. Both
        // outcomes are logged with the IP and port.
        showCustomDialog("连接mini库中，请耐心等待...");
        Observable.create((ObservableOnSubscribe<Connection>) emitter -> {
            // Reads the fields set by onClick just before this call, not the current text of the
            // inputs.
            Connection testConnection = ServerSqlUtil.getSQLConnecttionFixUserPsw(ip, port);
            emitter.onNext(testConnection);
            emitter.onComplete();
            if (testConnection != null) {
                try {
                    testConnection.close();
                } catch (Exception ignored) {
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<Connection>() {
                    @Override
                    public void onSuccess(Connection connection) {
                        if (connection != null) {
                            ToastUtils.showMessage("连接成功！");
                            DLLog.writeErrorLog(null, "连接成功-1", "", "ip:" + ip + "|" + "port:" + port);
                        } else {
                            ToastUtils.showMessage("连接失败！请检查您的IP和端口");
                            DLLog.writeErrorLog(null, "连接失败-1", "", "ip:" + ip + "|" + "port:" + port);
                        }
                        dismissCustomDialog();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showMessage("连接失败！请检查您的IP和端口");
                        DLLog.writeErrorLog(e, "连接失败-2", "", "ip:" + ip + "|" + "port:" + port);
                        dismissCustomDialog();
                    }
                });

    }

    /**
     * 调用接口保存ip和端口，未填写时退出应用
     */
    public void closeAndSaveData() {
        // If the test button was never pressed, both are empty and the whole process exits.
        // Otherwise the current text of the fields is checked and sent.
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) {
            System.exit(0);
            return;
        }
        ip = ipEditText.getText().toString();
        port = portEditText.getText().toString();
        if (!Pattern.compile(ip_pattern).matcher(ip).matches()) {
            ToastUtils.showMessage("请输入准确的IP地址和端口");
            return;
        }
        // A retcode of 1 shows a success toast and closes the dialog. Any other retcode shows the
        // server's retmsg and keeps the dialog open so the user can retry.
        RetrofitApi.getApi().getIPtoServer(ip, port)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<BaseResponseBean<Object>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<Object> objectBaseResponseBean) {
                        if (objectBaseResponseBean.getRetcode() == 1) {
                            ToastUtils.showMessage("保存成功!");
                            dismissCustomDialog();
                            dismiss();
                        } else {
                            ToastUtils.showMessage(objectBaseResponseBean.getRetmsg());
                            dismissCustomDialog();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showMessage("登录失败");
                        dismissCustomDialog();
                    }
                });
        dismissCustomDialog();
    }

    @Override
    public void showCustomDialog() {
        showCustomDialog("请求中...");
    }

    @Override
    public void dismissCustomDialog() {
        // Skips dismissal while the activity is finishing. Unlike the show methods, this does not
        // switch threads, and its callers all run on the main thread.
        if (!activity.isFinishing() && mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showCustomDialog(final String text) {
        // Posts to the UI thread, so it can be called from any thread; it does nothing once the
        // activity is finishing.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(() -> {
                if (mLoadingDialog != null) {
                    mLoadingDialog.setText(text);
                    mLoadingDialog.show();
                }
            });
        }
    }

    /**
     * When cancel is true, the loading dialog is made cancelable before the text is set and it is
     * shown.
     */
    public void showCustomDialog(final String text, boolean cancel) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(() -> {
                if (mLoadingDialog != null) {
                    if (cancel) {
                        setCancel();
                    }
                    mLoadingDialog.setText(text);
                    mLoadingDialog.show();
                }
            });
        }

    }

    public void setCancel(){
        if(mLoadingDialog != null){
            mLoadingDialog.setCancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves exactly like the close button, so pressing back before the test button was
        // ever used exits the process.
        closeAndSaveData();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    String ip_pattern = "(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|[1-9])\\."
            + "(25[0-5]|2[0-4]\\d|1\\d{1,2}|\\d{2}|\\d)\\."
            + "(25[0-5]|2[0-4]\\d|1\\d{1,2}|\\d{2}|\\d)\\."
            + "(25[0-5]|2[0-4]\\d|1\\d{1,2}|\\d{2}|\\d)";

}
