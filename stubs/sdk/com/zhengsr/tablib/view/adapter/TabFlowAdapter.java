// Stand-in for tablib's TabFlowAdapter (com.zhengsr.tablib), a library no registry serves: gives
// the tab strip its item layout and titles; bindView fills one tab, onItemClick hears a tap.
package com.zhengsr.tablib.view.adapter;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public abstract class TabFlowAdapter<T> {

    private final int layoutId;
    private final List<T> datas;

    public TabFlowAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.datas = data;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public List<T> getDatas() {
        return datas;
    }

    public abstract void bindView(View view, T data, int position);

    public void onItemClick(View view, T data, int position) {
    }

    public TabFlowAdapter<T> setText(View view, int viewId, String text) {
        TextView textView = view.findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }
}
