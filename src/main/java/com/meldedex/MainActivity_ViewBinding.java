/*
 * Connects the views of the MainActivity layout to the activity's fields and routes taps on nine
 * of them to the activity's onViewClicked handler. The constructor looks up each view by resource
 * id under a root view and casts it to the field's type. For each clickable view it also keeps its
 * own reference, so the listener can be removed later. unbind reverses this and may be called only
 * once. After it, the activity's view fields are null and none of the nine views calls back into
 * the activity.
 */
package com.meldedex;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared flag.
   */
  private MainActivity target;

  /**
   * Each ...ClickView field holds the same view that gets a listener below. It is kept so unbind
   * can still detach the listener after the matching activity field is nulled.
   */
  private View allTableClickView;
  private View openedTableClickView;
  private View leisureTableClickView;
  private View addTableClickView;
  private View mergeTableClickView;
  private View setMenuClickView;
  private View backClickView;
  private View searchClickView;
  private View addOrMergeSureClickView;

  /**
   * Searches the whole window's decor view, so the activity's content view must be set before this
   * binding is built.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not an EditText; the
    // quoted text names the field in that error.
    target.titleEditText =
        Utils.findRequiredViewAsType(source, R.id.titleEditText, "field 'titleEditText'", EditText.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'mViewPager'", ViewPager2.class);
    View view;
    // The view is fetched as a plain View first, so the same object can be cast into the activity
    // field and also stored for listener removal.
    view = Utils.findRequiredView(source, R.id.bt_all_table, "field 'bt_all_table' and method 'onViewClicked'");
    target.bt_all_table = Utils.castView(view, R.id.bt_all_table, "field 'bt_all_table'", Button.class);
    allTableClickView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler serves all nine views and has to tell them
        // apart itself.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_opened_table, "field 'bt_opened_table' and method 'onViewClicked'");
    target.bt_opened_table = Utils.castView(view, R.id.bt_opened_table, "field 'bt_opened_table'", Button.class);
    openedTableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_leisure_table, "field 'bt_leisure_table' and method 'onViewClicked'");
    target.bt_leisure_table = Utils.castView(view, R.id.bt_leisure_table, "field 'bt_leisure_table'", Button.class);
    leisureTableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addTableTextView, "field 'addTableTextView' and method 'onViewClicked'");
    target.addTableTextView = Utils.castView(view, R.id.addTableTextView, "field 'addTableTextView'", TextView.class);
    addTableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mergeTableTextView, "field 'mergeTableTextView' and method 'onViewClicked'");
    target.mergeTableTextView = Utils.castView(view, R.id.mergeTableTextView, "field 'mergeTableTextView'", TextView.class);
    mergeTableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setMenuImageView, "field 'setMenuImageView' and method 'onViewClicked'");
    target.setMenuImageView = Utils.castView(view, R.id.setMenuImageView, "field 'setMenuImageView'", ImageView.class);
    setMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alreadyChoiceTextView =
        Utils.findRequiredViewAsType(source, R.id.alreadyChoiceTextView, "field 'alreadyChoiceTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchImageView, "field 'searchImageView' and method 'onViewClicked'");
    target.searchImageView = Utils.castView(view, R.id.searchImageView, "field 'searchImageView'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_table_status = Utils.findRequiredViewAsType(source, R.id.ll_table_status, "field 'll_table_status'", LinearLayout.class);
    target.addOrMergeLinearLayout =
        Utils.findRequiredViewAsType(source, R.id.addOrMergeLinearLayout, "field 'addOrMergeLinearLayout'", LinearLayout.class);
    // This view gets only a listener and no activity field, so unbind has only its click reference
    // to clear.
    view = Utils.findRequiredView(source, R.id.addOrMergeSureTextView, "method 'onViewClicked'");
    addOrMergeSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEditText = null;
    target.mViewPager = null;
    target.bt_all_table = null;
    target.bt_opened_table = null;
    target.bt_leisure_table = null;
    target.titleTextView = null;
    target.addTableTextView = null;
    target.mergeTableTextView = null;
    target.setMenuImageView = null;
    target.alreadyChoiceTextView = null;
    target.backImageView = null;
    target.searchImageView = null;
    target.ll_table_status = null;
    target.addOrMergeLinearLayout = null;

    // Each anonymous listener captures the activity. Detaching them keeps views that outlive the
    // activity from keeping it reachable.
    allTableClickView.setOnClickListener(null);
    allTableClickView = null;
    openedTableClickView.setOnClickListener(null);
    openedTableClickView = null;
    leisureTableClickView.setOnClickListener(null);
    leisureTableClickView = null;
    addTableClickView.setOnClickListener(null);
    addTableClickView = null;
    mergeTableClickView.setOnClickListener(null);
    mergeTableClickView = null;
    setMenuClickView.setOnClickListener(null);
    setMenuClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    addOrMergeSureClickView.setOnClickListener(null);
    addOrMergeSureClickView = null;
  }
}
