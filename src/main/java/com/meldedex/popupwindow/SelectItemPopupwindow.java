/*
 * A BaseDialog that lists employees in a vertical RecyclerView and reports the picked one to the
 * caller's listener. The constructor inflates the layout, stores the data and listener, sets the
 * content view and only then calls initSet, which needs all of them in place.
 */
package com.meldedex.popupwindow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.R;
import com.meldedex.base.BaseDialog;
import com.meldedex.bean.employee.EmployeeInfoBean;
import com.meldedex.interf.OnSelectListener;
import com.meldedex.ui.opentable.adapter.SelectItemAdapter;

import java.util.List;

public class SelectItemPopupwindow extends BaseDialog {

    private final View view;
    private final Context context;
    private final List<EmployeeInfoBean> data;
    private final OnSelectListener onSelectListener;


    public SelectItemPopupwindow(Context context, List<EmployeeInfoBean> data, OnSelectListener onSelectListener) {
        super(context);

        view = View.inflate(context, R.layout.popupwindow_show_item, null);

        this.context = context;
        this.data = data;
        this.onSelectListener = onSelectListener;
        setContentView(view);
        initSet();
    }

    /**
     * Calling it again replaces the adapter with a new one over the same list.
     */
    public void initSet() {
        RecyclerView recyclerView = view.findViewById(R.id.showRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // The adapter's callback passes on its first argument, cast to EmployeeInfoBean, so the
        // adapter must supply the chosen employee first.
        SelectItemAdapter selectItemAdapter = new SelectItemAdapter(context, data, new OnSelectListener() {
            @Override
            public void onSelect(Object... objects) {
                onSelectListener.onSelect((EmployeeInfoBean) objects[0]);

            }
        });
        recyclerView.setAdapter(selectItemAdapter);
    }

}
