/*
 * ButterKnife binding for SetUrlActivity that reads nine views from a root into the activity's
 * fields. Five of them also get a debouncing listener that calls the activity's click handler with
 * the clicked view. Those five views are also kept here, so unbind can detach their listeners
 * after clearing the activity's fields. A second unbind throws.
 */
package com.meldedex.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

/**
 * Binds SetUrlActivity's views. iv_back, tv_select_url, iv_clear, bt_connect and bt_save route to
 * onViewClicked.
 */
public class SetUrlActivity_ViewBinding implements Unbinder {
  private SetUrlActivity target;

  /**
   * One field per clickable view, used only by unbind to remove the listener.
   */
  private View ivBackView;
  private View tvSelectUrlView;
  private View ivClearView;
  private View btConnectView;
  private View btSaveView;

  /**
   * Uses the window's decor view, so the content layout must already be set.
   */
  public SetUrlActivity_ViewBinding(SetUrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Layout ids such as iv_back use underscores while fields use camel case. Each lookup pairs an
   * R.id with its field explicitly, so the two do not need to share a name.
   */
  public SetUrlActivity_ViewBinding(final SetUrlActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes the Utils call throw, leaving earlier views bound and
    // the rest unset.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each listener captures target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_url, "field 'tvSelectUrl' and method 'onViewClicked'");
    target.tvSelectUrl = Utils.castView(view, R.id.tv_select_url, "field 'tvSelectUrl'", TextView.class);
    tvSelectUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvWait, etWaitUrl, tvTips and tvStatus get fields only, with no click handling.
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.etWaitUrl = Utils.findRequiredViewAsType(source, R.id.et_wait_url, "field 'etWaitUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_connect, "field 'btConnect' and method 'onViewClicked'");
    target.btConnect = Utils.castView(view, R.id.bt_connect, "field 'btConnect'", Button.class);
    btConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target right after the check marks the binding as used, so a repeat call throws
    // instead of clearing null views.
    SetUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSelectUrl = null;
    target.ivClear = null;
    target.tvWait = null;
    target.etWaitUrl = null;
    target.btConnect = null;
    target.btSave = null;
    target.tvTips = null;
    target.tvStatus = null;

    // Listeners are removed through the views kept here, because the activity's fields were just
    // set to null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSelectUrlView.setOnClickListener(null);
    tvSelectUrlView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    btConnectView.setOnClickListener(null);
    btConnectView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
