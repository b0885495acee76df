/*
 * Shows a launch screen with the app version, then after SHOW_TIME (1.5 seconds) opens
 * LoginActivity and closes itself. The delayed task is removed in onDestroy, so leaving early
 * never triggers the login screen.
 */
package com.meldedex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldedex.base.BaseActivity;
import com.meldedex.ui.login.LoginActivity;
import com.meldedex.util.DeviceUtil;
import com.meldedex.util.StringUtils;

/**
 * 启动页
 */

public class StartActivity extends BaseActivity {
    public static final String TAG = "SplashActivity";

    @BindView(R.id.logo_img)
    ImageView logoImg;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.version_disp)
    TextView versionDisp;
    @BindView(R.id.main_panel)
    RelativeLayout mainPanel;

    private static final long SHOW_TIME = 1500L;

    private final Handler mHandler = new Handler();
    /**
     * Held in a field so onDestroy can cancel exactly this posted task.
     */
    private final Runnable mStartTask = () -> startYunMainActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_start);
        // Must come after setContentView, because binding searches the window's view tree that was
        // just set.
        ButterKnife.bind(this);

        mHandler.postDelayed(mStartTask, SHOW_TIME);
        String version = DeviceUtil.getVersion(mContext);
        // With a blank version the layout's own text stays; otherwise a version such as 2.0.3 is
        // shown as V2.0.3.
        if (StringUtils.isNotBlank(version)) {
            versionTv.setText("V" + version);
        }
    }

    private void startYunMainActivity() {
        Intent intent = new Intent(StartActivity.this, LoginActivity.class);
        startActivity(intent);
        // finish drops the launch screen, so going back from login does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // If the activity is destroyed before the 1.5 seconds pass, the pending task is dropped
        // and login is not opened.
        mHandler.removeCallbacks(mStartTask);
        super.onDestroy();
    }
}
