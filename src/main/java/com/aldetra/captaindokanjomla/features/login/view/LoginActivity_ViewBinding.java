/*
 * Fills the five login-screen view fields of a LoginActivity from a source view and nulls them on
 * unbind. Each view is found by id through a required lookup and cast to the field's widget type.
 * The stored target marks whether the bindings are still live.
 */
package com.aldetra.captaindokanjomla.features.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.captaindokanjomla.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity mTarget;

  /**
   * Field order follows the declarations in LoginActivity; a missing or wrongly typed view stops
   * construction with an error naming the quoted field.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.mTarget = target;

    target.mUserNameEditText = Utils.findRequiredViewAsType(source, R.id.editText_user_name, "field 'mUserNameEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.editText_password, "field 'mPasswordEditText'", EditText.class);
    target.mForgetPasswordTextView = Utils.findRequiredViewAsType(source, R.id.textView_forget_password, "field 'mForgetPasswordTextView'", TextView.class);
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'mLoginButton'", Button.class);
    target.mChangeLanguageLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_change_language, "field 'mChangeLanguageLinearLayout'", LinearLayout.class);
  }

  /**
   * Clearing mTarget before nulling the fields makes unbind a one-time call; a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    LoginActivity target = mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mUserNameEditText = null;
    target.mPasswordEditText = null;
    target.mForgetPasswordTextView = null;
    target.mLoginButton = null;
    target.mChangeLanguageLinearLayout = null;
  }
}
