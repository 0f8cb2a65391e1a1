/*
 * Login screen that reads a user name and password and hands all decisions to a LoginPresenter.
 * onCreate inflates the layout, creates the presenter, binds the views and then attaches one
 * shared click handler. That handler checks the network before a login, opens password recovery or
 * switches language through the presenter. The presenter reports bad input back through
 * showUserNameError and showPasswordError. Each of these tints the field's hint, focuses the field
 * and shows a snackbar anchored on the login button.
 */
package com.aldetra.captaindokanjomla.features.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.MyContextWrapper;

import app.login.LoginPresenter;
import loginview.LoginView;

public class LoginActivity
    extends AppCompatActivity implements View.OnClickListener, LoginView {

    private final String mLogTag = LoginActivity.class.getSimpleName();

    @BindView(R.id.editText_user_name)
    EditText mUserNameEditText;
    @BindView(R.id.editText_password)
    EditText mPasswordEditText;
    @BindView(R.id.textView_forget_password)
    TextView mForgetPasswordTextView;
    @BindView(R.id.button_login)
    Button mLoginButton;
    @BindView(R.id.linearLayout_change_language)
    LinearLayout mChangeLanguageLinearLayout;
    /**
     * Created in onCreate before the views are bound and used only from click handling.
     */
    private LoginPresenter mPresenter;

    private void setClickListeners() {
        mLoginButton.setOnClickListener(this);
        mForgetPasswordTextView.setOnClickListener(this);
        mChangeLanguageLinearLayout.setOnClickListener(this);
    }

    private void initPresenter() {
        mPresenter = new LoginPresenter(this, this);
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    public static Intent getStartIntent(Activity activity) {
        return new Intent(activity, LoginActivity.class);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MyContextWrapper.wrap(newBase, ""));
    }

    /**
     * The accent hint colour marks the field, and focus moves there so the user can correct it
     * straight away.
     */
    @Override
    public void showUserNameError(String error) {
        mUserNameEditText.setHintTextColor(getResources().getColor(R.color.colorAccent));
        mUserNameEditText.requestFocus();
        AppSharedMethods.showSnackBar(this, mLoginButton, error);
    }

    @Override
    public void showPasswordError(String error) {
        mPasswordEditText.setHintTextColor(getResources().getColor(R.color.colorAccent));
        mPasswordEditText.requestFocus();
        AppSharedMethods.showSnackBar(LoginActivity.this, mLoginButton, error);
    }


    /**
     * A login is sent only when AppSharedMethods reports a network connection; otherwise a
     * snackbar explains it and the presenter is not called. The presenter gets the EditText
     * widgets themselves, not their text.
     */
    @Override
    public void onClick(View view) {
        if (view == mForgetPasswordTextView) {
            mPresenter.openForgetPassword();
        }

        if (view == mLoginButton) {
            if (AppSharedMethods.isNetworkConnected(LoginActivity.this)) {
                mPresenter.login(mUserNameEditText, mPasswordEditText);
            }
            else {
                AppSharedMethods.showSnackBar(this, mLoginButton, getString(R.string.text_no_network_message));
            }


        }

        if (view == mChangeLanguageLinearLayout) {
            mPresenter.switchLanguage();
        }
    }

    /**
     * bindViews must run before setClickListeners, since the listeners are set on the bound fields
     * and those are null until binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initPresenter();
        bindViews();
        setClickListeners();
    }
}
