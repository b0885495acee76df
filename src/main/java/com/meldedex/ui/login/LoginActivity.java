/*
 * Drives the login screen: it restores saved credentials into the form, logs in online or checks
 * the saved credentials offline, and stores the returned store, machine and user settings. After
 * an online login it persists each non-blank server value twice, to SharedPreferences and as a
 * Sysparms row. If the store account has changed it wipes the local tables, then picks a next step
 * from the stored store mode and server IP. That step is either a direct move to the ordering
 * screen, a 3-second database connection probe, or a dialog for entering the server address.
 */
package com.meldedex.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.MainActivity;
import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.base.BaseActivity;
import com.meldedex.bean.login.LoginDataBean;
import com.meldedex.bean.login.MachBean;
import com.meldedex.bean.login.StoreBean;
import com.meldedex.bean.login.UserBean;
import com.meldedex.bean.sys.Sysparms;
import com.meldedex.db.CategoryBeanHelper;
import com.meldedex.db.EmployeeInfoBeanHelper;
import com.meldedex.db.FullCutInfoBeanHelper;
import com.meldedex.db.GoodSpecInfoBeanHelper;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.db.HandDetailsBeanHelper;
import com.meldedex.db.HandworkBeanHelper;
import com.meldedex.db.MemberInfoBeanHelper;
import com.meldedex.db.MemberTypeBeanHelper;
import com.meldedex.db.OriginalProductBeanHelper;
import com.meldedex.db.PackageBeanHelper;
import com.meldedex.db.PackageDishDetailHelper;
import com.meldedex.db.PaymentBeanHelper;
import com.meldedex.db.PaywayBeanHelper;
import com.meldedex.db.PracticeInfoBeanHelper;
import com.meldedex.db.PracticeTypeBeanHelper;
import com.meldedex.db.PrintDishBeanHelper;
import com.meldedex.db.PrintInfoBeanHelper;
import com.meldedex.db.PrintLogBeanHelper;
import com.meldedex.db.ProductMemoHelper;
import com.meldedex.db.ProductPresentMasterBeanHelper;
import com.meldedex.db.ProductPromotionDetailBeanHelper;
import com.meldedex.db.ReasonInfoBeanHelper;
import com.meldedex.db.SaleDetailBeanHelper;
import com.meldedex.db.SaleMasterBeanHelper;
import com.meldedex.db.SalePaywayBeanHelper;
import com.meldedex.db.SalePracticeBeanHelper;
import com.meldedex.db.SpecInfoBeanHelper;
import com.meldedex.db.SpecPriceBeanHelper;
import com.meldedex.db.SysParamsBeanHelper;
import com.meldedex.db.SysParmsHelper;
import com.meldedex.db.TableInfoBeanHelper;
import com.meldedex.db.TableTypeBeanHelper;
import com.meldedex.db.TakeOutAddressBeanHelper;
import com.meldedex.db.TakeOutFlowBeanHelper;
import com.meldedex.db.WarnProductBeanHelper;
import com.meldedex.dialog.LocalIPSetDialog;
import com.meldedex.http.RetrofitApi;
import com.meldedex.http.VersionService;
import com.meldedex.http.YunObserver;
import com.meldedex.ui.carte.OrderDishActivity;
import com.meldedex.util.DLLog;
import com.meldedex.util.DateUtils;
import com.meldedex.util.LogUtils;
import com.meldedex.util.NetHelpUtils;
import com.meldedex.util.NetWorkStateUtil;
import com.meldedex.util.ServerSqlUtil;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.SpHelpUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.userNameEditText)
    EditText userNameEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    /**
     * Beyond display, this field carries the previously saved account: same() parses it back out
     * after login to detect a change of account.
     */
    @BindView(R.id.storeNameEditText)
    EditText storeNameEditText;
    @BindView(R.id.imageView)
    ImageView imageView;
    private Context mContext;
    /**
     * Static handle set in onCreate and cleared just before this screen finishes after a
     * successful online login and connection step, so other code can reach the live login screen.
     */
    public static LoginActivity instance;
    /**
     * These three values are read from SharedPreferences once, in initData during onCreate.
     * Offline login compares against spPhone and spPwd as loaded then.
     */
    private String spPhone;
    private String spPwd;
    private String spAccount;
    public boolean isOverTime = true;
    /**
     * All of these are checked together by lacksPermissions. The foreground-service permission is
     * given as a plain string rather than a Manifest constant.
     */
    private static String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,  //文件读写权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,                 //摄像头
            "android.permission.FOREGROUND_SERVICE",
    };

    /**
     * Order matters: initData must run before initView, because initView fills the form from the
     * spPhone, spPwd and spAccount fields that initData loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mContext = this;
        instance = this;
        initAuthority();
        initData();

        initView();

        initVersion(this, true);
    }

    private void initAuthority() {
        checkPermissions(this);
    }

    /**
     * The runtime permission request (request code 1) and the all-files-access check are
     * independent. On API 30 and above, both the permission dialog and the settings screen can be
     * launched in the same call.
     */
    public void checkPermissions(Activity activity) {
        if (lacksPermissions(PERMISSIONS)) {
            //没有权限
            //权限回调
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 1);
        }
        // Build.VERSION_CODES.R is API 30; Environment.isExternalStorageManager only exists from
        // that level, so the guard also keeps the call off older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                //未获得所有文件访问权限时跳转设置页
                startActivity(new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"));
            }
        }
    }

    /**
     * 是否缺少任一权限
     */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission and returns true; it returns false only when every
        // entry is granted, including for an empty array.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only an explicit PERMISSION_DENIED result counts as missing; checkSelfPermission returns
     * either that or PERMISSION_GRANTED.
     */
    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED;
    }
    /**
     * Each key defaults to an empty string, so a first launch yields blanks, and initView then
     * leaves the fields empty and hides the store line.
     */
    private void initData() {
        spPhone = (String) SharedPreferencesUtils.get("PHONENUMBER", "");
        spPwd = (String) SharedPreferencesUtils.get("PASSWORD", "");
        spAccount = (String) SharedPreferencesUtils.get("ACCOUNT", "");
    }

    /**
     * Blank saved values leave the inputs untouched. The store line is shown only when an account
     * was saved, as the label text followed by the full-width colon and the account, which same()
     * later splits on.
     */
    private void initView() {
        if (StringUtils.isNotBlank(spPhone)) {
            userNameEditText.setText(spPhone);
        }
        if (StringUtils.isNotBlank(spPwd)) {
            passwordEditText.setText(spPwd);
        }
        if (StringUtils.isNotBlank(spAccount)) {
            storeNameEditText.setText("商户号 ：" + spAccount);
            storeNameEditText.setVisibility(View.VISIBLE);
        } else {
            storeNameEditText.setVisibility(View.GONE);
        }

        // 长按图标进入地址设置页
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press on the logo opens SetUrlActivity, the only way in from this screen
                // to change the server address.
                startActivity(new Intent(LoginActivity.this, SetUrlActivity.class));
                // Returning false leaves the long click unconsumed, so the view's other handling
                // for the event is not suppressed.
                return false;
            }
        });
        imageView.setBackgroundResource(com.meldedex.R.drawable.loginIcon);
    }

    /**
     * Static so any BaseActivity can trigger the check. It starts VersionService with
     * "checkversion" set to "1" and the caller-supplied isActive flag; onCreate passes true.
     */
    public static void initVersion(BaseActivity activity, boolean isActive){
        Intent intent = new Intent(activity, VersionService.class);
        Bundle bundle = new Bundle();
        bundle.putString("checkversion", "1");
        bundle.putBoolean("isActive", isActive);
        intent.putExtras(bundle);
        activity.startService(intent);
    }

    /**
     * Validation order is the same in both branches: a blank user name is reported first, then a
     * blank password. Only then is the online login or the offline comparison attempted.
     */
    @OnClick(R.id.loginButton)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.loginButton) {
            String userName = userNameEditText.getText().toString().trim();
            String pwd = passwordEditText.getText().toString().trim();
            // Network availability alone picks the path: when a network is reported, the server
            // decides, even if the saved credentials would match.
            if (NetWorkStateUtil.isNetworkAvailable(this)) {
                if (StringUtils.isBlank(userName)) {
                    ToastUtils.showMessage("请输入用户手机号或用户编号");
                }else if (StringUtils.isBlank(pwd)) {
                    ToastUtils.showMessage("请输入用户密码");
                } else {
                    login(userName, pwd);
                }
            } else {
                // Offline login needs an exact match with the phone and password saved by the last
                // successful online login. For example, a blank saved password can never match,
                // because a blank input is rejected first.
                ToastUtils.showMessage("当前为无网络状态，将进行离线登录");
                if (StringUtils.isBlank(userName)) {
                    ToastUtils.showMessage("请输入用户手机号或用户编号");
                }else if (StringUtils.isBlank(pwd)) {
                    ToastUtils.showMessage("请输入用户密码");
                } else if (userName.equals(spPhone) && pwd.equals(spPwd)) {
                    // The offline path always goes to MainActivity, regardless of the stored
                    // mode_choice, and skips the server connection check.
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    ToastUtils.showMessage("登录密码错误，请重新输入");
                }
            }
        }

    }

    /**
     * 登录
     */
    private void login(String userName, String pwd) {
        // The progress dialog opened here stays up until a failure path dismisses it or the
        // connection step moves on.
        showCustomDialog("登录中");
        String phoneNumber = "";
        String code = userName;
        // The input's length decides how it is sent. For example, "12345678" (8 characters) goes
        // as phoneNumber with an empty code, while "1234567" goes as code with an empty
        // phoneNumber.
        if (userName.length() >= 8) { //手机号登陆
            phoneNumber = userName;
            code = "";
        }
        // Records the current server URL and which of phone or code was sent, through the app's
        // error-log writer, before the request starts.
        DLLog.writeErrorLog(null, NetHelpUtils.getCurrentUrl().trim(), "AndroidRuntime", "phone:" + phoneNumber + "|code" + code);
        // The request runs on the io scheduler and results arrive on the main thread.
        // bindUntilEvent disposes the subscription when the activity is destroyed, so no callback
        // runs after that.
        RetrofitApi.getApi().getLoginInfo(phoneNumber, code, pwd, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //绑定View的生命周期,防止内存泄露(自动取消订阅)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new YunObserver<LoginDataBean>() {
                    @Override
                    public void onSuccess(LoginDataBean loginDataBean) {
                        // A retcode of 1 is the only value treated as success; any other code
                        // shows the server's retmsg and closes the progress dialog.
                        if (loginDataBean.getRetcode() == 1) {
                            SpHelpUtils.resetUpdateTableDataTime();
                            // These saved values are what the offline branch of onViewClicked
                            // compares against on a later launch.
                            SharedPreferencesUtils.put("PHONENUMBER", userName);
                            SharedPreferencesUtils.put("PASSWORD", pwd);
                            // The settings must be stored before checkIp, because checkIp reads
                            // mode_choice and LOCAL_CONNECT_IP from SharedPreferences, which
                            // savaLoginData has just written.
                            savaLoginData(loginDataBean);
                            checkIp();

                        } else {
                            ToastUtils.showMessage(loginDataBean.getRetmsg());
                            dismissCustomDialog();
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // Any transport or parsing failure reported by YunObserver ends here with
                        // a generic message; the form keeps its input so the user can retry.
                        ToastUtils.showMessage("网络波动,登录失败请稍后重试");
                        dismissCustomDialog();
                    }
                });
    }


    /**
     * Every non-blank field is written to SharedPreferences and also added to sysList as a
     * Sysparms with id 0 and group "local_param". Blank fields are skipped, so the previously
     * stored value for that key stays in SharedPreferences.
     */
    private void savaLoginData(LoginDataBean loginDataBean) {
        LoginDataBean.DataBean data = loginDataBean.getData();
        List<Sysparms> sysList = new ArrayList<>();

        // The data, mach, store and user sections are read in that order; each key name is fixed
        // and shared with the code that reads these preferences.
        if (StringUtils.isNotBlank(data.getBillno())) {
            SharedPreferencesUtils.put("BILLNOMAX", data.getBillno());
            sysList.add(new Sysparms(0, "BILLNOMAX", data.getBillno(), "local_param"));
        }
        if (StringUtils.isNotBlank(data.getDiff())) {
            SharedPreferencesUtils.put("DIFF", data.getDiff());
            sysList.add(new Sysparms(0, "DIFF", data.getDiff(), "local_param"));
        }
        if (StringUtils.isNotBlank(data.getSid())) {
            String sid = data.getSid();
            // The previous STOREID is read before it is overwritten. If one existed and differs
            // from the new sid, UPDATETIME is cleared, for example stored "12" against returned
            // "15". A first login with no stored id leaves UPDATETIME alone.
            String storeID = (String) SharedPreferencesUtils.get("STOREID", "");
            if (StringUtils.isNotBlank(storeID)) {
                if (!sid.equals(storeID)) {
                    SharedPreferencesUtils.put("UPDATETIME", "");
                }
            }

            SharedPreferencesUtils.put("STOREID", data.getSid());
            sysList.add(new Sysparms(0, "STOREID", data.getSid(), "local_param"));
        }
        if (StringUtils.isNotBlank(data.getSpid())) {
            SharedPreferencesUtils.put("PARENTSTOREID", data.getSpid());
            sysList.add(new Sysparms(0, "PARENTSTOREID", data.getSpid(), "local_param"));
        }

        // Machine-level values from the mach section follow the same write-to-both pattern as the
        // top-level fields.
        MachBean mach = data.getMach();
        if (StringUtils.isNotBlank(mach.getMachno())) {
            SharedPreferencesUtils.put("MACHNO", mach.getMachno());
            sysList.add(new Sysparms(0, "MACHNO", mach.getMachno(), "local_param"));
        }
        if (StringUtils.isNotBlank(mach.getStatus())) {
            SharedPreferencesUtils.put("MACHSTATUS", mach.getStatus());
            sysList.add(new Sysparms(0, "MACHSTATUS", mach.getStatus(), "local_param"));
        }
        if (StringUtils.isNotBlank(mach.getUpdbflag())) {
            SharedPreferencesUtils.put("UPDBFLAG", mach.getUpdbflag());
            sysList.add(new Sysparms(0, "UPDBFLAG", mach.getUpdbflag(), "local_param"));
        }
        if (StringUtils.isNotBlank(mach.getId())) {
            SharedPreferencesUtils.put("MACHID", mach.getId());
            sysList.add(new Sysparms(0, "MACHID", mach.getId(), "local_param"));
        }
        if (StringUtils.isNotBlank(mach.getMainmachine())) {
            SharedPreferencesUtils.put("MAINMACHINE", mach.getMainmachine());
            sysList.add(new Sysparms(0, "MAINMACHINE", mach.getMainmachine(), "local_param"));
        }


        // Store-level flags and connection settings; several of these keys, such as mode_choice
        // and LOCAL_CONNECT_IP, drive the branch taken in checkIp.
        StoreBean store = data.getStore();
        if (StringUtils.isNotBlank(store.getAcctype())) {
            SharedPreferencesUtils.put("LESHUAACCOUNT", store.getAcctype());
            sysList.add(new Sysparms(0, "LESHUAACCOUNT", store.getAcctype(), "local_param"));
        }
        if (StringUtils.isNotBlank(store.getPayinterflag())) {
            SharedPreferencesUtils.put("PAYINTERFLAG", store.getPayinterflag());
            sysList.add(new Sysparms(0, "PAYINTERFLAG", store.getPayinterflag(), "local_param"));
        }
        if (StringUtils.isNotBlank(store.getValidtime())) {
            SharedPreferencesUtils.put("VALIDTIME", store.getValidtime());
            sysList.add(new Sysparms(0, "VALIDTIME", store.getValidtime(), "local_param"));
        }
        if (StringUtils.isNotBlank(store.getTakeoutid())) {
            SharedPreferencesUtils.put("TOSID", store.getTakeoutid());
            sysList.add(new Sysparms(0, "TOSID", store.getTakeoutid(), "local_param"));
        }
        if (StringUtils.isNotBlank(store.getTakeoutpwd())) {
            SharedPreferencesUtils.put("TOPWD", store.getTakeoutpwd());
            sysList.add(new Sysparms(0, "TOPWD", store.getTakeoutpwd(), "local_param"));
        }
        if (StringUtils.isNotBlank(store.getTerminalsn())) {
            SharedPreferencesUtils.put("TERMINALSN", store.getTerminalsn());
            sysList.add(new Sysparms(0, "TERMINALSN", store.getTerminalsn(), "local_param"));
        }
        if (StringUtils.isNotBlank(store.getTerminalkey())) {
            SharedPreferencesUtils.put("TERMINALKEY", store.getTerminalkey());
            sysList.add(new Sysparms(0, "TERMINALKEY", store.getTerminalkey(), "local_param"));
        }
        if (StringUtils.isNotBlank(store.getAccount())) {
            SharedPreferencesUtils.put("ACCOUNT", store.getAccount());
            sysList.add(new Sysparms(0, "ACCOUNT", store.getAccount(), "local_param"));
        }
        if (StringUtils.isNotBlank(store.getCode())) {
            SharedPreferencesUtils.put("STORECODE", store.getCode());
            sysList.add(new Sysparms(0, "STORECODE", store.getCode(), "local_param"));
        }
        if (StringUtils.isNotBlank(store.getDscrtflag())) {
            SharedPreferencesUtils.put("DSCRTFLAG", store.getDscrtflag());
            sysList.add(new Sysparms(0, "DSCRTFLAG", store.getDscrtflag(), "local_param"));
        }
        if (StringUtils.isNotBlank(store.getMainflag())) {
            SharedPreferencesUtils.put("MAINFLAG", store.getMainflag());
            sysList.add(new Sysparms(0, "MAINFLAG", store.getMainflag(), "local_param"));
        }
        if (StringUtils.isNotBlank(store.getMobile())) {
            SharedPreferencesUtils.put("MOBILE", store.getMobile());
            sysList.add(new Sysparms(0, "MOBILE", store.getMobile(), "local_param"));
        }
        if (StringUtils.isNotBlank(store.getPayflag())) {
            SharedPreferencesUtils.put("PAYFLAG", store.getPayflag());
            sysList.add(new Sysparms(0, "PAYFLAG", store.getPayflag(), "local_param"));
        }
        if (StringUtils.isNotBlank(store.getRechargeflag())) {
            SharedPreferencesUtils.put("RECHARGEFLAG", store.getRechargeflag());
            sysList.add(new Sysparms(0, "RECHARGEFLAG", store.getRechargeflag(), "local_param"));
        }
        if (StringUtils.isNotBlank(store.getStopflag())) {
            SharedPreferencesUtils.put("STORESTOPFLAG", store.getStopflag());
            sysList.add(new Sysparms(0, "STORESTOPFLAG", store.getStopflag(), "local_param"));
        }
        if (StringUtils.isNotBlank(store.getName())) {
            SharedPreferencesUtils.put("STORENAME", store.getName());
            sysList.add(new Sysparms(0, "STORENAME", store.getName(), "local_param"));
        }
        // retireflag is written only to SharedPreferences and is not added to sysList, so it does
        // not reach the Sysparms table.
        if (StringUtils.isNotBlank(store.getRetireflag())) {
            SharedPreferencesUtils.put("retireflag", store.getRetireflag());
        }
        // LOCAL_CONNECT_IP and LOCAL_CONNECT_PORT are what checkIp inspects and what the server
        // connection step depends on.
        if (StringUtils.isNotBlank(store.getStoreip())) {
            SharedPreferencesUtils.put("LOCAL_CONNECT_IP", store.getStoreip());//存储服务器IP
            sysList.add(new Sysparms(0, "LOCAL_CONNECT_IP", store.getStoreip(), "local_param"));
        }
        if (StringUtils.isNotBlank(store.getStoreport())) {
            SharedPreferencesUtils.put("LOCAL_CONNECT_PORT", store.getStoreport());//存储服务器端口号
            sysList.add(new Sysparms(0, "LOCAL_CONNECT_PORT", store.getStoreport(), "local_param"));
        }
        // The store type becomes mode_choice; checkIp and setSQLConDialog compare it with "1" and
        // "2".
        if (StringUtils.isNotBlank(store.getStoretype())) {
            SharedPreferencesUtils.put("mode_choice", store.getStoretype());//存储门店模式
            sysList.add(new Sysparms(0, "mode_choice", store.getStoretype(), "local_param"));
        }

        // Operator-level values for the logged-in user, including discount limits and the operator
        // id stored as OPERID.
        UserBean user = data.getUser();
        if (StringUtils.isNotBlank(user.getCashflag())) {
            SharedPreferencesUtils.put("CASHFLAG", user.getCashflag());
            sysList.add(new Sysparms(0, "CASHFLAG", user.getCashflag(), "local_param"));
        }
        if (StringUtils.isNotBlank(user.getCode())) {
            SharedPreferencesUtils.put("USERCODE", user.getCode());
            sysList.add(new Sysparms(0, "USERCODE", user.getCode(), "local_param"));
        }
        if (StringUtils.isNotBlank(user.getDerateamt())) {
            SharedPreferencesUtils.put("DERATEAMT", user.getDerateamt());
            sysList.add(new Sysparms(0, "DERATEAMT", user.getDerateamt(), "local_param"));
        }
        if (StringUtils.isNotBlank(user.getMindiscount())) {
            SharedPreferencesUtils.put("MINDISCOUNT", user.getMindiscount());
            sysList.add(new Sysparms(0, "MINDISCOUNT", user.getMindiscount(), "local_param"));
        }
        if (StringUtils.isNotBlank(user.getStopflag())) {
            SharedPreferencesUtils.put("USERSTOPFLAG", user.getStopflag());
            sysList.add(new Sysparms(0, "USERSTOPFLAG", user.getStopflag(), "local_param"));
        }
        if (StringUtils.isNotBlank(user.getStatus())) {
            SharedPreferencesUtils.put("USERSTATUS", user.getStatus());
            sysList.add(new Sysparms(0, "USERSTATUS", user.getStatus(), "local_param"));
        }
        if (StringUtils.isNotBlank(user.getId())) {
            SharedPreferencesUtils.put("OPERID", user.getId());
            sysList.add(new Sysparms(0, "OPERID", user.getId(), "local_param"));
        }

        // same() runs before the Sysparms update. If deleteDB is triggered it clears
        // SysParmsHelper's table too, and the rows just built are then written afterwards rather
        // than wiped.
        same();
        // The whole batch of collected parameters is handed to SysParmsHelper in one call after
        // the account check.
        SysParmsHelper.updateSysParams(sysList);
    }

    /**
     * Compares the account just saved with the one shown on screen, which initView filled from the
     * value saved before this login. A differing account clears the local tables. An empty store
     * line marks a first entry and records FIRSTENTERTIME.
     */
    private void same() {
        spAccount = (String) SharedPreferencesUtils.get("ACCOUNT", "");
        String storenameText = storeNameEditText.getText().toString().trim();
        // The text is split on the full-width colon from initView's label. With "商户号 ：A01" the
        // part after the colon is "A01". If no colon is present, indexOf gives -1 and substring(0)
        // keeps the whole text.
        int imin = storenameText.indexOf("：");
        String extractedom = storenameText.substring(imin + 1);
        // When initView hid the store line, its text is never set there, so it is whatever the
        // layout defines. A blank result takes the first-entry branch instead of comparing
        // accounts.
        if (StringUtils.isNotBlank(extractedom)) {
            // 商户号变化时清空本地数据
            if (!spAccount.equals(extractedom)) {
                deleteDB();
            }
        } else {
            // The timestamp is formatted as "yyyy-MM-dd HH:mm:ss" before it is stored under
            // FIRSTENTERTIME.
            String timeStamp = DateUtils.getTimeStamp("yyyy-MM-dd HH:mm:ss");
            SharedPreferencesUtils.put("FIRSTENTERTIME", timeStamp); //系统第一次进入时间
        }

    }



    /**
     * Calls deleteAll on each table helper in a fixed sequence inside one try. An exception from
     * any helper stops the remaining deletions, and the login flow continues.
     */
    private void deleteDB() {
        try {
            CategoryBeanHelper.deleteAll();
            EmployeeInfoBeanHelper.deleteAll();
            FullCutInfoBeanHelper.deleteAll();
            GoodsDaoHelper.deleteAll();
            GoodSpecInfoBeanHelper.deleteAll();
            HandDetailsBeanHelper.deleteAll();
            HandworkBeanHelper.deleteAll();
            MemberInfoBeanHelper.deleteAll();
            MemberTypeBeanHelper.deleteAll();
            OriginalProductBeanHelper.deleteAll();
            PackageBeanHelper.deleteAll();
            PackageDishDetailHelper.deleteAll();
            PaymentBeanHelper.deleteAll();
            PaywayBeanHelper.deleteAll();
            PracticeInfoBeanHelper.deleteAll();
            PracticeTypeBeanHelper.deleteAll();
            PrintDishBeanHelper.deleteAll();
            PrintInfoBeanHelper.deleteAll();
            PrintLogBeanHelper.deleteAll();
            ProductMemoHelper.deleteAll();
            ProductPresentMasterBeanHelper.deleteAll();
            ProductPromotionDetailBeanHelper.deleteAll();
            ReasonInfoBeanHelper.deleteAll();
            SaleDetailBeanHelper.deleteAll();
            SaleMasterBeanHelper.deleteAll();
            SalePaywayBeanHelper.deleteAll();
            SalePracticeBeanHelper.deleteAll();
            SpecInfoBeanHelper.deleteAll();
            SysParamsBeanHelper.deleteAll();
            SpecPriceBeanHelper.deleteAll();
            SysParmsHelper.deleteAll();
            TableInfoBeanHelper.deleteAll();
            TableTypeBeanHelper.deleteAll();
            TakeOutAddressBeanHelper.deleteAll();
            TakeOutFlowBeanHelper.deleteAll();
            WarnProductBeanHelper.deleteAll();
        } catch (Exception ex) {

        }
    }


    /**
     * The branches are tested in order against stored values, with "1" as the default for both
     * keys. Mode "1" goes straight on. Otherwise an IP still equal to the default "1" opens the
     * address dialog. Any other stored IP triggers a live connection attempt.
     */
    private void checkIp() {
        //连接服务器--设置
        if ("1".equals(SharedPreferencesUtils.get("mode_choice", "1"))) {

            // Mode "1" needs no database connection, so it goes directly to the success handling
            // in setSQLConDialog.
            setSQLConDialog(0);
        } else if ("1".equals(SharedPreferencesUtils.get("LOCAL_CONNECT_IP", "1")) && "2".equals(SharedPreferencesUtils.get("mode_choice", "1"))) {
            //未设置服务器IP
            setSQLConDialog(1);
        } else if ("1".equals(SharedPreferencesUtils.get("LOCAL_CONNECT_IP", "1"))) {
            // The IP was never stored (still the default "1") for a mode other than "1" or "2", so
            // the address dialog is shown.
            setSQLConDialog(1);
        } else { //尝试连接服务器
            // Both a mode and a stored IP are present, so the database connection is probed before
            // the user moves on.
            connectServerSq();
        }

    }
    /**
     * 尝试连接服务器
     */
    public void connectServerSq() {
        // ServerSqlUtil.getSQLConnection runs on the io scheduler. The 3-second timeout turns a
        // slow connection into an error, and the DESTROY binding drops the result if the activity
        // is closed first.
        Observable.create(new ObservableOnSubscribe<Connection>() {
                    @Override
                    public void subscribe(ObservableEmitter<Connection> e) throws Exception {
                        e.onNext(ServerSqlUtil.getSQLConnection());
                        e.onComplete();
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //绑定View的生命周期,防止内存泄露(自动取消订阅)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .timeout(3, TimeUnit.SECONDS)
                .subscribe(new YunObserver<Connection>() {

                    @Override
                    public void onSuccess(Connection conn) {
                        // The progress dialog from login is closed here on both outcomes, before
                        // the next screen or the address dialog appears.
                        dismissCustomDialog();
                        if (conn != null) {
                            setSQLConDialog(0);
                        } else {
                            setSQLConDialog(1);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        //连接失败
                        dismissCustomDialog();
                        // The timeout operator signals its error on RxJava's computation
                        // scheduler, which comes after observeOn here. Posting to the UI thread
                        // keeps the dialog work on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setSQLConDialog(1);
                            }
                        });
                    }
                });
    }

    /**
     * State 0 means proceed past login and state 1 means ask for the server address; any other
     * value does nothing.
     */
    private void setSQLConDialog(int statue) {
        switch (statue) {
            case 0://连接成功
                // The stop flag is read from YCYApplication, not from the preferences written
                // above. When it is "1" the user stays on this screen with a message.
                if ("1".equals(YCYApplication.getInstance().getstoreStopflag())) {
                    dismissCustomDialog();
                    showToastMsg(this, "该店已经停用，请前往后台关闭停用标记");
                }else {
                    LogUtils.v("模式："+SharedPreferencesUtils.get("mode_choice", "1"));
                    // Mode "1" goes to OrderDishActivity and any other mode to MainActivity. Both
                    // paths clear instance and finish this screen, so back navigation does not
                    // return to login.
                    if ((SharedPreferencesUtils.get("mode_choice", "1")).equals("1")) {
                        instance = null;
                        startActivity(mContext, OrderDishActivity.class, null);
                        finish();
                    } else {
                        startActivity(mContext, MainActivity.class, null);
                        instance = null;
                        finish();
                    }
                }
                break;

            case 1://连接失败,设置服务器地址
                // The address dialog is created once and reused, and it is shown only if not
                // already visible. Repeated failures therefore never stack several dialogs.
                if (null == dialog) {
                    dialog = new LocalIPSetDialog(mContext);
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
        }
    }
    /**
     * Holds the lazily created address dialog for the lifetime of this activity; it stays null
     * until state 1 is first reached.
     */
    private LocalIPSetDialog dialog;
}
