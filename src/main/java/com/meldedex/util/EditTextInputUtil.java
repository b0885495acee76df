/*
 * Attaches a TextWatcher that rewrites money input as it is typed.
 */
package com.meldedex.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框输入限制
 */
public class EditTextInputUtil {

    /**
     * 金额输入：小数点后最多两位，以"."开头时补"0"，整数部分不以多个0开头
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Only one rule applies per change, and setText re-enters onTextChanged so the
                // next rule runs on the following pass. For example, ".123" becomes ".12" and then
                // "0.12". Extra decimals are cut, not rounded, so "5.678" becomes "5.67".
                if (str.contains(".") && str.length() - 1 - str.indexOf(".") > 2) {
                    str = str.substring(0, str.indexOf(".") + 3);
                } else if (str.startsWith(".")) {
                    str = "0" + str;
                } else if (str.startsWith("0") && str.length() > 1 && str.charAt(1) != '.') {
                    // Drops one leading zero per pass, so "007" becomes "07" and then "7". "0.5"
                    // is kept because its second character is a dot.
                    str = str.substring(1);
                } else {
                    // Returning without setText ends the re-entry once the text passes every rule.
                    return;
                }
                editText.setText(str);
                // Moves the cursor to the end after each rewrite.
                editText.setSelection(str.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
