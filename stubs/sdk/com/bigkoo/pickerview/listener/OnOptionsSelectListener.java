// Stand-in for PickerView's option-select listener (com.bigkoo.pickerview), a library no registry
// serves. Called with the index of the picked entry.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
