/*
 * ButterKnife binder for ChooseBluetoothPrinterDialog, created when the dialog calls
 * ButterKnife.bind in onCreate. The constructor assigns each @BindView field from the dialog's
 * view tree and sends clicks on bt_connect, bt_print and ll_printMachineType to the single
 * onViewClicked. It keeps those three click views in fields so that unbind can detach their
 * listeners. unbind also nulls every bound field and can be called only once.
 */
package com.meldedex.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;
import com.meldedex.view.ChrysanthemumView;

public class ChooseBluetoothPrinterDialog_ViewBinding implements Unbinder {
  private ChooseBluetoothPrinterDialog target;

  private View btConnectView;
  private View btPrintView;
  private View llPrintMachineTypeView;

  public ChooseBluetoothPrinterDialog_ViewBinding(ChooseBluetoothPrinterDialog target) {
    // Uses the decor view of the dialog's window, so it must run after setContentView; otherwise
    // the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseBluetoothPrinterDialog_ViewBinding(final ChooseBluetoothPrinterDialog target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing from the layout or the view is of a
    // different class, with the quoted field name in the message. A layout change that drops any
    // of these ids therefore makes the dialog fail when it is created.
    target.bluetoothOpenCheck = Utils.findRequiredViewAsType(source, R.id.bluetoothOpenCheck, "field 'bluetoothOpenCheck'", CheckBox.class);
    target.choisenTextView = Utils.findRequiredViewAsType(source, R.id.choisenTextView, "field 'choisenTextView'", TextView.class);
    target.rb_58 = Utils.findRequiredViewAsType(source, R.id.rb_58, "field 'rb_58'", RadioButton.class);
    target.rb_76 = Utils.findRequiredViewAsType(source, R.id.rb_76, "field 'rb_76'", RadioButton.class);
    target.rb_80 = Utils.findRequiredViewAsType(source, R.id.rb_80, "field 'rb_80'", RadioButton.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.cvChrysanthemum = Utils.findRequiredViewAsType(source, R.id.cv_chrysanthemum, "field 'cvChrysanthemum'", ChrysanthemumView.class);
    target.availableEquipmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.availableEquipmentRecyclerView, "field 'availableEquipmentRecyclerView'", RecyclerView.class);
    target.tv_print_machine_type = Utils.findRequiredViewAsType(source, R.id.tv_print_machine_type, "field 'tv_print_machine_type'", TextView.class);
    // view is reused for all three click targets, and each one is also kept in its own field for
    // unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.bt_connect, "method 'onViewClicked'");
    btConnectView = view;
    // All three listeners call the same onViewClicked, which switches on the view id to decide
    // what to do. The debouncing wrapper drops rapid repeat taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_print, "method 'onViewClicked'");
    btPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_printMachineType, "method 'onViewClicked'");
    llPrintMachineTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseBluetoothPrinterDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of writing to fields that have
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bluetoothOpenCheck = null;
    target.choisenTextView = null;
    target.rb_58 = null;
    target.rb_76 = null;
    target.rb_80 = null;
    target.rg_group = null;
    target.cvChrysanthemum = null;
    target.availableEquipmentRecyclerView = null;
    target.tv_print_machine_type = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the dialog after unbind.
    btConnectView.setOnClickListener(null);
    btConnectView = null;
    btPrintView.setOnClickListener(null);
    btPrintView = null;
    llPrintMachineTypeView.setOnClickListener(null);
    llPrintMachineTypeView = null;
  }
}
