// Stand-in for the camera barcode scanner activity (com.zxing.MipcaActivityCapture); the camera is
// a device, so the user types the code it would have read and confirms. Started with a "paytype"
// extra (scan pay) it answers RESULT_OK with "result" (the code, or "SELFINPUT" when left empty)
// and "paytype" echoed; started without one (member scan) it posts an EventBus ScanMessage and
// returns no result.
package com.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meldedex.eventbus.ScanMessage;

import org.greenrobot.eventbus.EventBus;

public class MipcaActivityCapture extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText codeEditText = new EditText(this);
        codeEditText.setId(android.R.id.edit);
        codeEditText.setHint("请输入条码/二维码内容");
        codeEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        Button sureButton = new Button(this);
        sureButton.setId(android.R.id.button1);
        sureButton.setText("确定");
        Button cancelButton = new Button(this);
        cancelButton.setId(android.R.id.button2);
        cancelButton.setText("取消");
        root.addView(codeEditText);
        root.addView(sureButton);
        root.addView(cancelButton);
        setContentView(root);

        sureButton.setOnClickListener(v -> onCode(codeEditText.getText().toString().trim()));
        cancelButton.setOnClickListener(v -> finish());
    }

    private void onCode(String code) {
        Intent intent = getIntent();
        if (intent.hasExtra("paytype")) {
            Intent data = new Intent();
            data.putExtra("result", code.isEmpty() ? "SELFINPUT" : code);
            data.putExtra("paytype", intent.getIntExtra("paytype", 1));
            setResult(RESULT_OK, data);
        } else if (!code.isEmpty()) {
            EventBus.getDefault().post(new ScanMessage(code));
        }
        finish();
    }
}
