// Stand-in for PickerView's OptionsPickerView (com.bigkoo.pickerview), a library no registry
// serves: a one-column list in an AlertDialog; tapping a row reports its index and closes it.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
    }

    public void show() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context).setItems(labels, (dialog, which) -> {
            if (listener != null) {
                listener.onOptionsSelect(which, 0, 0, null);
            }
        }).setNegativeButton("取消", null).show();
    }
}
