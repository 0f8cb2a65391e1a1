/*
 * Binds the activity's annotated view fields: the constructor looks each view up by id in source,
 * checks its type and assigns it to the matching field. unbind nulls those fields and drops the
 * activity reference. It works only once, so a second call throws. Utils.findRequiredViewAsType
 * throws IllegalStateException when a view is missing or has another type, and its description
 * string goes into that message.
 */
package com.aldetra.captaindokanjomla.features.forgetPassword.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldetra.captaindokanjomla.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; null after unbind, which is how a repeated unbind is detected.
     */
    private ForgetPasswordActivity target;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        // The quoted field description appears only in the exception thrown when this id is
        // missing or mistyped.
        target.mChooseVerificationRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_switch_verification, "field 'mChooseVerificationRadioGroup'", RadioGroup.class);
        target.mEmailRadioButton = Utils.findRequiredViewAsType(source, R.id.radioButton_email, "field 'mEmailRadioButton'", RadioButton.class);
        target.mMobileRadioButton = Utils.findRequiredViewAsType(source, R.id.radioButton_mobile, "field 'mMobileRadioButton'", RadioButton.class);
        target.mMethodImageView = Utils.findRequiredViewAsType(source, R.id.imageView_method, "field 'mMethodImageView'", ImageView.class);
        target.mMethodNameTextView = Utils.findRequiredViewAsType(source, R.id.textView_method_name, "field 'mMethodNameTextView'", TextView.class);
        target.mMethodEditText = Utils.findRequiredViewAsType(source, R.id.editText_method, "field 'mMethodEditText'", EditText.class);
        target.mBackNavigationImageView = Utils.findRequiredViewAsType(source, R.id.imageView_back_navigation, "field 'mBackNavigationImageView'", ImageView.class);
        target.mResetPasswordButton = Utils.findRequiredViewAsType(source, R.id.button_rest_password, "field 'mResetPasswordButton'", Button.class);
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // Unbinding twice fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binder holds no reference to the activity afterwards.
        this.target = null;

        target.mChooseVerificationRadioGroup = null;
        target.mEmailRadioButton = null;
        target.mMobileRadioButton = null;
        target.mMethodImageView = null;
        target.mMethodNameTextView = null;
        target.mMethodEditText = null;
        target.mBackNavigationImageView = null;
        target.mResetPasswordButton = null;
    }
}
