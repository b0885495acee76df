/*
 * Fills CutTableActivity's view fields with views looked up by id in a source view. Clicks on the
 * back image and the confirm button go to the activity's onViewClicked through
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind undoes all of this and may
 * run only once.
 */
package com.meldedex.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

public class CutTableActivity_ViewBinding implements Unbinder {
  private CutTableActivity target;

  private View backImageClickView;

  private View sureButtonClickView;

  public CutTableActivity_ViewBinding(CutTableActivity target) {
    // Uses the window's decor view as the source, so it must run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  public CutTableActivity_ViewBinding(final CutTableActivity target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    backImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cutRecyclerView = Utils.findRequiredViewAsType(source, R.id.cutRecyclerView, "field 'cutRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sureButton, "field 'sureButton' and method 'onViewClicked'");
    target.sureButton = Utils.castView(view, R.id.sureButton, "field 'sureButton'", Button.class);
    sureButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainTableRecyclerView = Utils.findRequiredViewAsType(source, R.id.mainTableRecyclerView, "field 'mainTableRecyclerView'", RecyclerView.class);
    target.setMenuImageView = Utils.findRequiredViewAsType(source, R.id.setMenuImageView, "field 'setMenuImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CutTableActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.backImageView = null;
    target.cutRecyclerView = null;
    target.sureButton = null;
    target.mainTableRecyclerView = null;
    target.setMenuImageView = null;

    // Removing the listeners stops clicks from reaching an activity whose fields are now null.
    backImageClickView.setOnClickListener(null);
    backImageClickView = null;
    sureButtonClickView.setOnClickListener(null);
    sureButtonClickView = null;
  }
}
