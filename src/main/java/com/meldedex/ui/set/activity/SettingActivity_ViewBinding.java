/*
 * Looks up every widget of the settings screen inside a root view, stores each one in a field of
 * the SettingActivity, and routes clicks on twenty of those widgets to the activity's single
 * onViewClicked method. The binding is built once, fills the activity fields in its constructor,
 * and keeps its own reference to every view that got a click listener. unbind() then reverses
 * this: it nulls the activity fields, detaches the listeners and clears the stored views. The
 * activity must therefore bind after its layout is set and must not call unbind twice or touch the
 * bound fields after unbinding.
 */
package com.meldedex.ui.set.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind sets it to null and uses that null
   * to reject a second call.
   */
  private SettingActivity target;

  /**
   * Views that received a click listener are kept here only so unbind can detach those listeners.
   * Three of them (addPrintNum, subPrintNum, upload) have no matching activity field, so these
   * fields are the only handle on them.
   */
  private View payAllMoneyButtonView;
  private View printImageButtonView;
  private View tablePrintImageButtonView;
  private View serverAdreRelativeLayoutView;
  private View backLinearLayoutView;
  private View scanImageButtonView;
  private View exitButtonView;
  private View hangPrintImageButtonView;
  private View quickInputTableNOButtonView;
  private View autoTotalGoodsButtonView;
  private View checkM1ImageButtonView;
  private View searchTextViewView;
  private View updateRelativeLayoutView;
  private View NFC_OptionButtonView;
  private View Goods_MemberPrice_OptionButtonView;
  private View openBluetooButtonView;
  private View adapteLinearLayoutView;
  private View addPrintNumTextViewView;
  private View subPrintNumTextViewView;
  private View uploadRelativeLayoutView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the whole window is searched. The
    // activity must call this only after its content view is set; otherwise the required lookups
    // below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every activity field assigned here is written directly, so those fields must be visible from
   * this package. Any id missing from the layout aborts the constructor with an exception, and no
   * later field or listener is set up.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable widget: find it, cast it into the activity field,
    // keep it for unbind, then attach the listener.
    View view;
    // findRequiredView throws an IllegalStateException when the id is absent, and the description
    // string is used only in that message. The message names both the field and the handler method
    // because this widget feeds both.
    view = Utils.findRequiredView(source, R.id.payAllMoneyButton, "field 'payAllMoneyButton' and method 'onViewClicked'");
    // castView throws if the layout element is not an ImageButton or a subclass of it. Changing
    // the widget type in the layout therefore requires changing the class given here and the
    // activity's field type.
    target.payAllMoneyButton = Utils.castView(view, R.id.payAllMoneyButton, "field 'payAllMoneyButton'", ImageButton.class);
    payAllMoneyButtonView = view;
    // Butterknife's DebouncingOnClickListener calls doClick only while its shared enabled flag is
    // set. That flag is shared by every such listener, so a second tap on any bound widget is
    // dropped until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked widget itself, so onViewClicked has to tell the twenty sources apart
        // by the view's id. For example, a tap on printImageButton arrives with getId() equal to
        // R.id.printImageButton.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.printImageButton, "field 'printImageButton' and method 'onViewClicked'");
    target.printImageButton = Utils.castView(view, R.id.printImageButton, "field 'printImageButton'", ImageButton.class);
    printImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tablePrintImageButton, "field 'tablePrintImageButton' and method 'onViewClicked'");
    target.tablePrintImageButton = Utils.castView(view, R.id.tablePrintImageButton, "field 'tablePrintImageButton'", ImageButton.class);
    tablePrintImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one call and keeps no reference here. None of
    // these widgets gets a listener, so unbind has nothing to detach for them.
    target.normalRadioButton = Utils.findRequiredViewAsType(source, R.id.normalRadioButton, "field 'normalRadioButton'", RadioButton.class);
    target.serialportRadioButton = Utils.findRequiredViewAsType(source, R.id.serialportRadioButton, "field 'serialportRadioButton'", RadioButton.class);
    target.sumiRadioButton = Utils.findRequiredViewAsType(source, R.id.sumiRadioButton, "field 'sumiRadioButton'", RadioButton.class);
    target.sumiRadioV2Button = Utils.findRequiredViewAsType(source, R.id.sumiRadioV2Button, "field 'sumiRadioV2Button'", RadioButton.class);
    target.lakalaRadioButton = Utils.findRequiredViewAsType(source, R.id.lakalaRadioButton, "field 'lakalaRadioButton'", RadioButton.class);
    target.heziRadioButton = Utils.findRequiredViewAsType(source, R.id.heziRadioButton, "field 'heziRadioButton'", RadioButton.class);
    target.PCRadioButton = Utils.findRequiredViewAsType(source, R.id.PCRadioButton, "field 'PCRadioButton'", RadioButton.class);
    target.modelLineaLayout = Utils.findRequiredViewAsType(source, R.id.modelLineaLayout, "field 'modelLineaLayout'", LinearLayout.class);
    target.phoneIpTextView = Utils.findRequiredViewAsType(source, R.id.phoneIpTextView, "field 'phoneIpTextView'", TextView.class);
    target.phoneResolveTextView = Utils.findRequiredViewAsType(source, R.id.phoneResolveTextView, "field 'phoneResolveTextView'", TextView.class);
    target.phoneDensityTextView = Utils.findRequiredViewAsType(source, R.id.phoneDensityTextView, "field 'phoneDensityTextView'", TextView.class);
    target.phoneNoTextView = Utils.findRequiredViewAsType(source, R.id.phoneNoTextView, "field 'phoneNoTextView'", TextView.class);
    // A RelativeLayout is made clickable this way, so taps anywhere inside it go to onViewClicked
    // unless a child consumes them.
    view = Utils.findRequiredView(source, R.id.serverAdreRelativeLayout, "field 'serverAdreRelativeLayout' and method 'onViewClicked'");
    target.serverAdreRelativeLayout = Utils.castView(view, R.id.serverAdreRelativeLayout, "field 'serverAdreRelativeLayout'", RelativeLayout.class);
    serverAdreRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached to this group here, so any reaction to a change in its checked
    // button has to be wired up by the activity itself.
    target.modelRadioGroup = Utils.findRequiredViewAsType(source, R.id.modelRadioGroup, "field 'modelRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.backLinearLayout, "field 'backLinearLayout' and method 'onViewClicked'");
    target.backLinearLayout = Utils.castView(view, R.id.backLinearLayout, "field 'backLinearLayout'", LinearLayout.class);
    backLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.localIPTextView = Utils.findRequiredViewAsType(source, R.id.localIPTextView, "field 'localIPTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scanImageButton, "field 'scanImageButton' and method 'onViewClicked'");
    target.scanImageButton = Utils.castView(view, R.id.scanImageButton, "field 'scanImageButton'", ImageButton.class);
    scanImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exitButton, "field 'exitButton' and method 'onViewClicked'");
    // Unlike most clickable widgets here, this one is cast to Button rather than ImageButton, so
    // the layout element must be a Button or a subclass of it.
    target.exitButton = Utils.castView(view, R.id.exitButton, "field 'exitButton'", Button.class);
    exitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hangPrintImageButton, "field 'hangPrintImageButton' and method 'onViewClicked'");
    target.hangPrintImageButton = Utils.castView(view, R.id.hangPrintImageButton, "field 'hangPrintImageButton'", ImageButton.class);
    hangPrintImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quickInputTableNOButton, "field 'quickInputTableNOButton' and method 'onViewClicked'");
    target.quickInputTableNOButton = Utils.castView(view, R.id.quickInputTableNOButton, "field 'quickInputTableNOButton'", ImageButton.class);
    quickInputTableNOButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.autoTotalGoodsButton, "field 'autoTotalGoodsButton' and method 'onViewClicked'");
    target.autoTotalGoodsButton = Utils.castView(view, R.id.autoTotalGoodsButton, "field 'autoTotalGoodsButton'", ImageButton.class);
    autoTotalGoodsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkM1ImageButton, "field 'checkM1ImageButton' and method 'onViewClicked'");
    target.checkM1ImageButton = Utils.castView(view, R.id.checkM1ImageButton, "field 'checkM1ImageButton'", ImageButton.class);
    checkM1ImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchTextView, "field 'searchTextView' and method 'onViewClicked'");
    // A plain TextView acts as a click target. The cast accepts any TextView subclass, including
    // Button.
    target.searchTextView = Utils.castView(view, R.id.searchTextView, "field 'searchTextView'", TextView.class);
    searchTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateRelativeLayout, "field 'updateRelativeLayout' and method 'onViewClicked'");
    target.updateRelativeLayout = Utils.castView(view, R.id.updateRelativeLayout, "field 'updateRelativeLayout'", RelativeLayout.class);
    updateRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The print-count layouts and the count text only get fields here. The taps that change the
    // count come from addPrintNumTextView and subPrintNumTextView, which are bound further down
    // without fields.
    target.printNumRelativeLayout = Utils.findRequiredViewAsType(source, R.id.printNumRelativeLayout, "field 'printNumRelativeLayout'", RelativeLayout.class);
    target.printPageNumLayout = Utils.findRequiredViewAsType(source, R.id.printPageNumLayout, "field 'printPageNumLayout'", RelativeLayout.class);
    target.printNumTextView = Utils.findRequiredViewAsType(source, R.id.printNumTextView, "field 'printNumTextView'", TextView.class);
    // These radio buttons and the two groups below receive fields only. Reading or changing their
    // checked state is left to the activity.
    target.rbtn58 = Utils.findRequiredViewAsType(source, R.id.rbtn58, "field 'rbtn58'", RadioButton.class);
    target.rbtn80 = Utils.findRequiredViewAsType(source, R.id.rbtn80, "field 'rbtn80'", RadioButton.class);
    target.rb_barcode_scanner = Utils.findRequiredViewAsType(source, R.id.rb_barcode_scanner, "field 'rb_barcode_scanner'", RadioButton.class);
    target.rb_camera = Utils.findRequiredViewAsType(source, R.id.rb_camera, "field 'rb_camera'", RadioButton.class);
    target.pageSizeGroup = Utils.findRequiredViewAsType(source, R.id.pageSizeGroup, "field 'pageSizeGroup'", RadioGroup.class);
    target.pg_barcode_scanner = Utils.findRequiredViewAsType(source, R.id.pg_barcode_scanner, "field 'pg_barcode_scanner'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.NFC_OptionButton, "field 'NFC_OptionButton' and method 'onViewClicked'");
    target.NFC_OptionButton = Utils.castView(view, R.id.NFC_OptionButton, "field 'NFC_OptionButton'", ImageButton.class);
    NFC_OptionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Goods_MemberPrice_OptionButton, "field 'Goods_MemberPrice_OptionButton' and method 'onViewClicked'");
    target.Goods_MemberPrice_OptionButton = Utils.castView(view, R.id.Goods_MemberPrice_OptionButton, "field 'Goods_MemberPrice_OptionButton'", ImageButton.class);
    Goods_MemberPrice_OptionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.openBluetooRelativeLayout = Utils.findRequiredViewAsType(source, R.id.openBluetooRelativeLayout, "field 'openBluetooRelativeLayout'", RelativeLayout.class);
    target.showSeviceLinearLayout = Utils.findRequiredViewAsType(source, R.id.showSeviceLinearLayout, "field 'showSeviceLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.openBluetooButton, "field 'openBluetooButton' and method 'onViewClicked'");
    target.openBluetooButton = Utils.castView(view, R.id.openBluetooButton, "field 'openBluetooButton'", ImageButton.class);
    openBluetooButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both lists are cast to ListView, so the layout must declare ListView elements (or
    // subclasses) under these ids, or castView throws.
    target.bondSeviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.bondSeviceRecyclerView, "field 'bondSeviceRecyclerView'", ListView.class);
    target.unbondSeviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.unbondSeviceRecyclerView, "field 'unbondSeviceRecyclerView'", ListView.class);
    target.blueTooAddrLinearLayout = Utils.findRequiredViewAsType(source, R.id.blueTooAddrLinearLayout, "field 'blueTooAddrLinearLayout'", LinearLayout.class);
    target.blueTooAddrTextView = Utils.findRequiredViewAsType(source, R.id.blueTooAddrTextView, "field 'blueTooAddrTextView'", TextView.class);
    target.serialPortTextView = Utils.findRequiredViewAsType(source, R.id.serialPortTextView, "field 'serialPortTextView'", TextView.class);
    target.serialPortLinearLayout = Utils.findRequiredViewAsType(source, R.id.serialPortLinearLayout, "field 'serialPortLinearLayout'", LinearLayout.class);
    target.baudrateTextView = Utils.findRequiredViewAsType(source, R.id.baudrateTextView, "field 'baudrateTextView'", TextView.class);
    target.baudrateLinearLayout = Utils.findRequiredViewAsType(source, R.id.baudrateLinearLayout, "field 'baudrateLinearLayout'", LinearLayout.class);
    // This is the last clickable widget that also gets an activity field. The three bindings after
    // it only register a click handler.
    view = Utils.findRequiredView(source, R.id.adapteLinearLayout, "field 'adapteLinearLayout' and method 'onViewClicked'");
    target.adapteLinearLayout = Utils.castView(view, R.id.adapteLinearLayout, "field 'adapteLinearLayout'", LinearLayout.class);
    adapteLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.normalLinearLayout = Utils.findRequiredViewAsType(source, R.id.normalLinearLayout, "field 'normalLinearLayout'", LinearLayout.class);
    // The description mentions only the method because no field receives this view. Its sole
    // reference lives in addPrintNumTextViewView, which unbind needs to remove the listener.
    view = Utils.findRequiredView(source, R.id.addPrintNumTextView, "method 'onViewClicked'");
    addPrintNumTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subPrintNumTextView, "method 'onViewClicked'");
    subPrintNumTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup, so a layout without this id fails only after every earlier field
    // has already been assigned.
    view = Utils.findRequiredView(source, R.id.uploadRelativeLayout, "method 'onViewClicked'");
    uploadRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * This must be called at most once, after which the activity's bound fields are null and the
   * widgets no longer call back into the activity.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // On a second call this throws with "Bindings already cleared." instead of returning silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's field is cleared before anything else, while the local copy keeps the activity
    // reachable for the nulling below. Any later call therefore hits the guard even if this one
    // fails partway.
    this.target = null;

    // Every field assigned in the constructor is reset, the plain ones included. From here on, any
    // activity code reading these fields gets null, so such code must not run after unbind.
    target.payAllMoneyButton = null;
    target.printImageButton = null;
    target.tablePrintImageButton = null;
    target.normalRadioButton = null;
    target.serialportRadioButton = null;
    target.sumiRadioButton = null;
    target.sumiRadioV2Button = null;
    target.lakalaRadioButton = null;
    target.heziRadioButton = null;
    target.PCRadioButton = null;
    target.modelLineaLayout = null;
    target.phoneIpTextView = null;
    target.phoneResolveTextView = null;
    target.phoneDensityTextView = null;
    target.phoneNoTextView = null;
    target.serverAdreRelativeLayout = null;
    target.modelRadioGroup = null;
    target.backLinearLayout = null;
    target.localIPTextView = null;
    target.scanImageButton = null;
    target.exitButton = null;
    target.hangPrintImageButton = null;
    target.quickInputTableNOButton = null;
    target.autoTotalGoodsButton = null;
    target.checkM1ImageButton = null;
    target.searchTextView = null;
    target.updateRelativeLayout = null;
    target.printNumRelativeLayout = null;
    target.printPageNumLayout = null;
    target.printNumTextView = null;
    target.rbtn58 = null;
    target.rbtn80 = null;
    target.rb_barcode_scanner = null;
    target.rb_camera = null;
    target.pageSizeGroup = null;
    target.pg_barcode_scanner = null;
    target.NFC_OptionButton = null;
    target.Goods_MemberPrice_OptionButton = null;
    target.openBluetooRelativeLayout = null;
    target.showSeviceLinearLayout = null;
    target.openBluetooButton = null;
    target.bondSeviceRecyclerView = null;
    target.unbondSeviceRecyclerView = null;
    target.blueTooAddrLinearLayout = null;
    target.blueTooAddrTextView = null;
    target.serialPortTextView = null;
    target.serialPortLinearLayout = null;
    target.baudrateTextView = null;
    target.baudrateLinearLayout = null;
    target.adapteLinearLayout = null;
    target.normalLinearLayout = null;

    // Each listener captured the activity through the final constructor parameter. Clearing the
    // listeners breaks the chain from view to listener to activity, and nulling the stored view
    // drops this binding's own reference. This is done for all twenty click targets, and each
    // stored view is non-null here because the constructor only finishes after storing every one.
    payAllMoneyButtonView.setOnClickListener(null);
    payAllMoneyButtonView = null;
    printImageButtonView.setOnClickListener(null);
    printImageButtonView = null;
    tablePrintImageButtonView.setOnClickListener(null);
    tablePrintImageButtonView = null;
    serverAdreRelativeLayoutView.setOnClickListener(null);
    serverAdreRelativeLayoutView = null;
    backLinearLayoutView.setOnClickListener(null);
    backLinearLayoutView = null;
    scanImageButtonView.setOnClickListener(null);
    scanImageButtonView = null;
    exitButtonView.setOnClickListener(null);
    exitButtonView = null;
    hangPrintImageButtonView.setOnClickListener(null);
    hangPrintImageButtonView = null;
    quickInputTableNOButtonView.setOnClickListener(null);
    quickInputTableNOButtonView = null;
    autoTotalGoodsButtonView.setOnClickListener(null);
    autoTotalGoodsButtonView = null;
    checkM1ImageButtonView.setOnClickListener(null);
    checkM1ImageButtonView = null;
    searchTextViewView.setOnClickListener(null);
    searchTextViewView = null;
    updateRelativeLayoutView.setOnClickListener(null);
    updateRelativeLayoutView = null;
    NFC_OptionButtonView.setOnClickListener(null);
    NFC_OptionButtonView = null;
    Goods_MemberPrice_OptionButtonView.setOnClickListener(null);
    Goods_MemberPrice_OptionButtonView = null;
    openBluetooButtonView.setOnClickListener(null);
    openBluetooButtonView = null;
    adapteLinearLayoutView.setOnClickListener(null);
    adapteLinearLayoutView = null;
    // These three click targets have no activity field, so they can be reached only through this
    // binding's own fields. Skipping them would leave their listeners holding the activity.
    addPrintNumTextViewView.setOnClickListener(null);
    addPrintNumTextViewView = null;
    subPrintNumTextViewView.setOnClickListener(null);
    subPrintNumTextViewView = null;
    uploadRelativeLayoutView.setOnClickListener(null);
    uploadRelativeLayoutView = null;
  }
}
