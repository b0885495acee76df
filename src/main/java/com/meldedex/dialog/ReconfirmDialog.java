/*
 * Asks the user to reconfirm a message and forwards the button choice to an optional
 * SureCancelCallBack. The constructors fill tipsText and, depending on the overload, custom button
 * labels or errorText. onCreate binds the views through ButterKnife and applies any labels that
 * are not blank. Either button notifies the callback when one is set, then dismisses.
 */
package com.meldedex.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.base.BaseDialog;
import com.meldedex.interf.SureCancelCallBack;
import com.meldedex.util.StringUtils;

public class ReconfirmDialog extends BaseDialog {

    private SureCancelCallBack<Void> callBack;
    private Context context;
    @BindView(R.id.tipsTextView)
    TextView tipsTextView;
    @BindView(R.id.cancelButton)
    Button cancelButton;
    @BindView(R.id.sureButton)
    Button sureButton;
    /**
     * The only text every constructor sets; it is applied unconditionally in onCreate.
     */
    private final String tipsText;
    /**
     * Null unless the label overload was used; blank or null keeps the label from the layout.
     */
    private String sureText;
    private String cancelText;
    private String errorText;

    public ReconfirmDialog(Context activity, String tipsText, SureCancelCallBack<Void> callBack) {
        super(activity);
        this.callBack = callBack;
        this.context = activity;
        this.tipsText = tipsText;
    }

    /**
     * 默认取消按钮和提交按钮
     */
    public ReconfirmDialog(Context activity, String tipsText, String errorText, SureCancelCallBack<Void> callBack) {
        super(activity);
        this.callBack = callBack;
        this.context = activity;
        this.tipsText = tipsText;
        this.errorText = errorText;
    }

    public ReconfirmDialog(Context activity, String tipsText, String sureText,
                           String cancelText, SureCancelCallBack<Void> callBack) {
        super(activity);
        this.callBack = callBack;
        this.context = activity;
        this.tipsText = tipsText;
        this.sureText = sureText;
        this.cancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        // Must follow setContentView, because the binding looks the views up under the window's
        // decor view and throws if they are absent.
        ButterKnife.bind(this);
        tipsTextView.setText(tipsText);
        if(StringUtils.isNotBlank(sureText)){
            sureButton.setText(sureText);
        }
        if(StringUtils.isNotBlank(cancelText)){
            cancelButton.setText(cancelText);
        }
    }

    @OnClick({R.id.cancelButton, R.id.sureButton})
    public void onViewClicked(View view) {
        // A null callback is allowed, and the dialog still closes. sure receives null because its
        // type argument is Void.
        switch (view.getId()) {

            case R.id.cancelButton:
                if (callBack != null) {
                    callBack.cancel();
                }
                dismiss();
                break;
            case R.id.sureButton:
                if (callBack != null) {
                    callBack.sure(null);
                }
                dismiss();
                break;
        }
    }
}
