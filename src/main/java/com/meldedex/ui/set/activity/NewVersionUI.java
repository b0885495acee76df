/*
 * Activity that shows an AppVersion taken from the launching intent and offers to open its
 * download address in another app. Setup runs initParams, then initView, then initEvents: the view
 * step reads the version and the event step needs the buttons already found. On a forced update
 * the later button is hidden, touching outside and pressing back do nothing, and tapping update
 * keeps this screen open.
 */
package com.meldedex.ui.set.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meldedex.R;
import com.meldedex.base.BaseActivity;
import com.meldedex.commonbean.dtobean.AppVersion;
import com.meldedex.interf.IUi;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;

/**
 * 发现新版本：显示版本说明，"立即更新"交给系统打开下载地址；强制更新时不可跳过
 */
public class NewVersionUI extends BaseActivity implements IUi, View.OnClickListener {

    private AppVersion version;
    private TextView versionNameTextView;
    private TextView versionInfoTextView;
    private Button updateButton;
    private Button laterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_new_version);
        initParams();
        initView();
        initEvents();
    }

    @Override
    public void initParams() {
        // A missing extra falls back to an empty AppVersion, so later getters always have a
        // version to read.
        version = getIntent().getParcelableExtra("version");
        if (version == null) {
            version = new AppVersion();
        }
    }

    @Override
    public void initView() {
        versionNameTextView = findViewById(R.id.versionNameTextView);
        versionInfoTextView = findViewById(R.id.versionInfoTextView);
        updateButton = findViewById(R.id.updateButton);
        laterButton = findViewById(R.id.laterButton);
        // A null name shows only the label, not the text null.
        versionNameTextView.setText("发现新版本：" + (version.getVname() == null ? "" : version.getVname()));
        StringBuilder info = new StringBuilder();
        if (StringUtils.isNotBlank(version.getDescription())) {
            info.append(version.getDescription()).append("\n");
        }
        if (StringUtils.isNotBlank(version.getUpdateinfo())) {
            info.append(version.getUpdateinfo());
        }
        // trim removes the trailing newline left when only the description is present.
        versionInfoTextView.setText(info.toString().trim());
        if (isForceUpdate()) {
            laterButton.setVisibility(View.GONE);
            setFinishOnTouchOutside(false);
        }
    }

    @Override
    public void initEvents() {
        updateButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
    }

    private boolean isForceUpdate() {
        // Only a forceupdate value of exactly 1 counts as forced; any other value allows skipping.
        return version.getForceupdate() == 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updateButton:
                if (StringUtils.isBlank(version.getDownaddress())) {
                    ToastUtils.showMessage("下载地址为空");
                    return;
                }
                try {
                    // Opens the address with whatever app handles ACTION_VIEW for it. If none is
                    // installed, the toast is shown and the screen stays open.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownaddress())));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showMessage("无法打开下载地址");
                    return;
                }
                // On a forced update the screen stays open after the download page opens, so the
                // user comes back to it.
                if (!isForceUpdate()) {
                    finish();
                }
                break;
            case R.id.laterButton:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Ignoring back here is what blocks dismissal on a forced update.
        if (!isForceUpdate()) {
            super.onBackPressed();
        }
    }
}
