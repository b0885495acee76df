/*
 * Lets the user choose the server base address the app talks to, test it, and store it. initViews
 * shows the address from NetHelpUtils.getCurrentUrl. Tapping that text opens a picker built from
 * the stored addresses, the getLINE value and a manual-entry option, and choosing the manual
 * option reveals the input field. Connect checks the address with urlFilter and sends a GET off
 * the main thread. Save stores it through NetHelpUtils.setNewUrl and then offers to end the
 * process. In both actions, typed text that is not blank takes priority over the picked address.
 */
package com.meldedex.ui.login;

import android.os.Bundle;
import android.os.Process;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.meldedex.R;
import com.meldedex.base.BaseActivity;
import com.meldedex.dialog.ReconfirmDialog;
import com.meldedex.http.HttpPostClient;
import com.meldedex.interf.SureCancelCallBack;
import com.meldedex.util.LogUtils;
import com.meldedex.util.NetHelpUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetUrlActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_select_url)
    TextView tvSelectUrl;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.et_wait_url)
    EditText etWaitUrl;
    @BindView(R.id.bt_connect)
    Button btConnect;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the @BindView ids exist in the layout;
        // initViews then relies on the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_set);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        String mUrl = NetHelpUtils.getCurrentUrl();
        tvSelectUrl.setText(mUrl.trim());

        etWaitUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon tracks the field: it is hidden whenever the text is empty,
                // including after iv_clear sets it to an empty string.
                if (TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_select_url, R.id.iv_clear, R.id.bt_connect, R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_url:
                clickSelectUrl();
                break;
            case R.id.iv_clear:
                etWaitUrl.setText("");
                break;
            case R.id.bt_connect:
                clickConnectUrl();
                break;
            case R.id.bt_save:
                clickSave();
                break;
        }
    }

    private void clickSave() {
        String mFinalAdd;
        String mEditInput = etWaitUrl.getText().toString().trim();
        // Typed text takes precedence over the picked address and must pass urlFilter. A picked
        // address gets a trailing "/" and must then pass the same check.
        if (StringUtils.isNotBlank(mEditInput)) {
            if (urlFilter(mEditInput)) {
                mFinalAdd = mEditInput;
                // Typed input is stored exactly as entered, without the trailing "/" that the
                // picked-address branch and post add.
                NetHelpUtils.setNewUrl(mFinalAdd);
            } else {
                ToastUtils.showMessage("域名格式不正确，请重新输入!");
                return;
            }
        } else {
            String mSelect = tvSelectUrl.getText().toString().trim();
            mFinalAdd = mSelect;
            if (!mFinalAdd.endsWith("/")) {
                mFinalAdd += "/";
            }
            if (!urlFilter(mFinalAdd)) {
                ToastUtils.showMessage("域名格式不正确，请重新输入!");
                return;
            }
            NetHelpUtils.setNewUrl(mFinalAdd);
        }
        // The address is already stored before the restart dialog appears, so cancelling keeps the
        // new value saved.
        ToastUtils.showMessage("保存成功");
        shutDownNow();
    }

    private void shutDownNow() {
        // Confirming calls System.exit(0), which ends the process, and killProcess on the current
        // pid follows as a further step; any exception is only printed, and cancel does nothing.
        new ReconfirmDialog(this, "立即重启应用程序？", new SureCancelCallBack<Void>() {
            @Override
            public void sure(Void aVoid) {
                try {
                    System.exit(0);
                    Process.killProcess(Process.myPid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    private void clickConnectUrl() {
        post();
    }

    private void clickSelectUrl() {
        // Options are ordered as the stored addresses from getWaitUrl (skipped when null or
        // empty), then the getLINE value, then the manual-entry label last, so the picker index
        // maps straight back into result.
        final List<String> result = new ArrayList<>();

        List<String> mWaitUrl = NetHelpUtils.getWaitUrl();
        if (mWaitUrl != null && mWaitUrl.size() > 0) {
            result.addAll(mWaitUrl);
        }

        String line = NetHelpUtils.getLINE();
        result.add(line);

        String handWrite = "手动输入";
        result.add(handWrite);

        OptionsPickerView urlOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Choosing the manual label also writes the label itself into tvSelectUrl. If the
                // field is then left blank, save or connect checks that label plus "/", which
                // fails urlFilter and only shows the format toast.
                String mSelect = result.get(options1);
                boolean isManual = (handWrite.equals(mSelect));
                tvWait.setVisibility(isManual ? View.VISIBLE : View.GONE);
                // Picking any other entry hides the input field without clearing it, so text typed
                // earlier still takes priority over the picked address.
                etWaitUrl.setVisibility(isManual ? View.VISIBLE : View.GONE);

                tvTips.setVisibility(isManual ? View.VISIBLE : View.GONE);

                tvSelectUrl.setText(mSelect);
            }
        }).isDialog(true).build();
        urlOptions.setPicker(result);
        urlOptions.show();
    }

    private void post() {
        String mFinalAdd;
        String waitAdd = etWaitUrl.getText().toString().trim();
        if (StringUtils.isNotBlank(waitAdd)) {
            mFinalAdd = waitAdd;
        } else {
            mFinalAdd = tvSelectUrl.getText().toString().trim();
        }
        if (!mFinalAdd.endsWith("/")) {
            mFinalAdd += "/";
        }
        if (!urlFilter(mFinalAdd)) {
            ToastUtils.showMessage("域名格式不正确，请重新输入!");
            return;
        }

        LogUtils.e("当前地址--->>>" + mFinalAdd);

        final String finalAddress = mFinalAdd;
        // sendReqGet runs on an io thread and its reply is handled on the main thread, where the
        // toast and dialog are shown. A null reply makes RxJava signal an error instead of onNext,
        // so it ends in onError and the error dialog.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(HttpPostClient.sendReqGet(finalAddress));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String msg) {
                        // Only a reply exactly equal to the success text counts as connected and
                        // is shown as a toast; any other reply opens the error dialog.
                        if ("连接成功".equals(msg)) {
                            ToastUtils.showMessage(msg);
                        } else {
                            showErrorMsg();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorMsg();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 显示错误信息
     */
    private void showErrorMsg() {
        String msg = "异常原因说明：\n" +
                "1、检查本终端网络状态；\n" +
                "2、本终端网络正常情况下，请切换服务器地址测试连接；\n" +
                "3、上述检测过后，都无法正常使用时，请联系服务商！";
        ReconfirmDialog mErrorDialog = new ReconfirmDialog(SetUrlActivity.this, "连接异常", msg, null);
        mErrorDialog.show();
    }

    /**
     * 过滤网址
     */
    private boolean urlFilter(String urlStr) {
        Pattern patten = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");
        Matcher matcher = patten.matcher(urlStr);
        return matcher.matches();
    }
}
