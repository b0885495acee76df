/*
 * Screen that shows the text passed under the "errorinfo" extra, loading it before it fills the
 * view.
 */
package com.meldedex.base;

import android.os.Bundle;
import android.widget.TextView;

import com.meldedex.R;
import com.meldedex.interf.IUi;
import com.meldedex.util.StringUtils;

public class CrashUI extends BaseActivity implements IUi {

    private TextView errorTv;
    String errorinfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_crash);

        initParams();
        initView();
        initEvents();
    }

    @Override
    public void initParams() {
        // With no extras or no such key, errorinfo stays null; initView then leaves the layout's
        // own text in place, as it does for blank text.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            errorinfo = extras.getString("errorinfo");
        }
    }

    @Override
    public void initView() {
        errorTv = findViewById(R.id.error_tv);
        if (StringUtils.isNotBlank(errorinfo)) {
            errorTv.setText(errorinfo);
        }
    }

    @Override
    public void initEvents() {

    }
}
