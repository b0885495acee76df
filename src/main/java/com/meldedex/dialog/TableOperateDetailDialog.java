/*
 * Shows a menu of table operations and forwards the tapped entry to a TableOperateInterface. The
 * type passed to the constructor selects the entries: MULTI_OPERATE hides the five single-table
 * actions and shows the two ordering entries, while NORMAL leaves the layout's own visibility.
 * Each tap dismisses the menu, and the callback runs only when CheckClickToFastUtil does not flag
 * the click as repeated within 2000 ms. Back and outside taps close the menu without any callback.
 */
package com.meldedex.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldedex.R;
import com.meldedex.base.BaseDialog;
import com.meldedex.util.CheckClickToFastUtil;

public class TableOperateDetailDialog extends BaseDialog {

    @BindView(R.id.cutTableTextView)
    TextView cutTableTextView;
    @BindView(R.id.preprintTextView)
    TextView preprintTextView;
    @BindView(R.id.addOrMergeTextView)
    TextView addOrMergeTextView;
    @BindView(R.id.settleTextView)
    TextView settleTextView;
    @BindView(R.id.deleteTableOrChangeTableTextView)
    TextView deleteTableOrChangeTableTextView;
    @BindView(R.id.singleOrderTextView)
    TextView singleOrderTextView;
    @BindView(R.id.multiOrderTextView)
    TextView multiOrderTextView;
    private TableOperateInterface inter;
    /**
     * Always overwritten by the constructor; compared against MULTI_OPERATE only once, in initSet.
     */
    private int type = NORMAL;
    /**
     * Plain static ints compared by value. Any type other than MULTI_OPERATE, including unknown
     * numbers, behaves like NORMAL.
     */
    public static int NORMAL = 0;
    public static int MULTI_OPERATE = 1;

    public TableOperateDetailDialog(Context context, int type, TableOperateInterface inter) {
        super(context);
        this.inter = inter;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set; after
        // setContentView this call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_table_operate_detail);
        ButterKnife.bind(this);
        initSet();
    }

    private void initSet() {
        // Visibility is only changed for MULTI_OPERATE; in NORMAL mode the ordering entries keep
        // whatever the layout declares.
        if (type == MULTI_OPERATE) {
            cutTableTextView.setVisibility(View.GONE);
            preprintTextView.setVisibility(View.GONE);
            addOrMergeTextView.setVisibility(View.GONE);
            settleTextView.setVisibility(View.GONE);
            deleteTableOrChangeTableTextView.setVisibility(View.GONE);
            singleOrderTextView.setVisibility(View.VISIBLE);
            multiOrderTextView.setVisibility(View.VISIBLE);
        }
        // Makes both the back key and a tap outside close the menu with no callback.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.cutTableTextView, R.id.settleTextView, R.id.deleteTableOrChangeTableTextView,
            R.id.addOrMergeTextView, R.id.preprintTextView,
            R.id.singleOrderTextView, R.id.multiOrderTextView
    })
    public void onViewClicked(View v) {
        // Every case dismisses whether or not the callback ran, so a throttled tap still closes
        // the menu without acting. Each throttling check passes a TextView and a 2000 ms window to
        // CheckClickToFastUtil.
        switch (v.getId()) {
            case R.id.multiOrderTextView:
                if (!CheckClickToFastUtil.isClickFast(settleTextView, 2000)) {
                    inter.multiOrder();
                }
                dismiss();
                break;
            case R.id.singleOrderTextView:
                if (!CheckClickToFastUtil.isClickFast(settleTextView, 2000)) {
                    inter.singleOrder();
                }
                dismiss();
                break;
            case R.id.preprintTextView:
                if (!CheckClickToFastUtil.isClickFast(preprintTextView, 2000)) {
                    inter.preprint();
                }
                dismiss();
                break;
            case R.id.cutTableTextView:
                if (!CheckClickToFastUtil.isClickFast(cutTableTextView, 2000)) {
                    inter.cutTable();
                }
                dismiss();
                break;
            case R.id.settleTextView:
                if (!CheckClickToFastUtil.isClickFast(settleTextView, 2000)) {
                    inter.settle();
                }
                dismiss();
                break;
            case R.id.addOrMergeTextView:
                if (!CheckClickToFastUtil.isClickFast(addOrMergeTextView, 2000)) {
                    inter.addOrMerge();
                }
                dismiss();
                break;
            case R.id.deleteTableOrChangeTableTextView:
                if (!CheckClickToFastUtil.isClickFast(deleteTableOrChangeTableTextView, 2000)) {
                    inter.deleteTableOrChangeTable();
                }
                dismiss();
                break;
        }
    }

    /**
     * Replaces the constructor's callback. onViewClicked calls inter without a null check, so it
     * must be non-null whenever an entry can be tapped.
     */
    public void setInter(TableOperateInterface inter) {
        this.inter = inter;
    }

    /**
     * One method per menu entry. At most one is called per tap, and it is called before the menu
     * is dismissed.
     */
    public interface TableOperateInterface {
        //单台点菜
        public void singleOrder();

        //联台点菜
        public void multiOrder();

        //换台
        public void cutTable();

        //结账
        public void settle();

        //开台或联台
        public void addOrMerge();

        //删除台或换台
        public void deleteTableOrChangeTable();

        //打印总单
        public void preprint();

    }
}
