/*
 * ButterKnife binding that assigns LoginActivity's button, three text fields and image view from a
 * root view. The button also gets a debouncing listener. unbind clears all five fields and that
 * listener, and may run only once.
 */
package com.meldedex.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldedex.R;

/**
 * Binds LoginActivity's views from activity_login. loginButton routes to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginButtonView;

  /**
   * The root is the window's decor view, so setContentView must have run first or the required
   * lookups throw.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The untyped view is kept in loginButtonView so unbind can still remove the listener after
    // the field is cleared.
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.userNameEditText, "field 'userNameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.storeNameEditText = Utils.findRequiredViewAsType(source, R.id.storeNameEditText, "field 'storeNameEditText'", EditText.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second call, which would otherwise reach the already nulled
    // loginButtonView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;
    target.userNameEditText = null;
    target.passwordEditText = null;
    target.storeNameEditText = null;
    target.imageView = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
