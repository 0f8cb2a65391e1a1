/*
 * Password-reset screen: the user picks email or mobile with a radio group, types the value and
 * taps reset. The activity checks connectivity and non-empty input, then hands the text and a
 * method code ("0" email, "1" mobile) to ForgetPasswordPresenter. onCreate sets the content,
 * creates the presenter, binds views with ButterKnife, then attaches listeners; listeners must
 * come after binding because they use the bound fields. The view-contract overrides show
 * NoNetworkFragment or SessionExpiredFragment. NoNetworkFragment calls back onReconnect, which
 * repeats the request with the current input.
 */
package com.aldetra.captaindokanjomla.features.forgetPassword.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.features.shared.NoNetworkFragment;
import com.aldetra.captaindokanjomla.features.shared.SessionExpiredFragment;
import com.aldetra.captaindokanjomla.utils.AppConstants;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;
import com.aldetra.captaindokanjomla.utils.MyContextWrapper;

import contract.ForgetPasswordView;
import presenter.ForgetPasswordPresenter;

public class ForgetPasswordActivity extends AppCompatActivity implements View.OnClickListener, ForgetPasswordView, NoNetworkFragment.ReconnectListener {

    private final String tag = ForgetPasswordActivity.class.getSimpleName();
    private ForgetPasswordPresenter presenter;

    // views
    @BindView(R.id.radioGroup_switch_verification)
    RadioGroup mChooseVerificationRadioGroup;
    /**
     * ButterKnife fields stay package-visible because its generated binder assigns them directly;
     * they are null until bindViews runs.
     */
    @BindView(R.id.radioButton_email)
    RadioButton mEmailRadioButton;
    @BindView(R.id.radioButton_mobile)
    RadioButton mMobileRadioButton;
    @BindView(R.id.imageView_method)
    ImageView mMethodImageView;
    @BindView(R.id.textView_method_name)
    TextView mMethodNameTextView;
    @BindView(R.id.editText_method)
    EditText mMethodEditText;
    @BindView(R.id.imageView_back_navigation)
    ImageView mBackNavigationImageView;
    @BindView(R.id.button_rest_password)
    Button mResetPasswordButton;
    // variables
    private String verificationMethod = "1"; // 0 for email, 1 for mobile

    /**
     * Explicit intent for this screen; the caller decides how to start it.
     */
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, ForgetPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before bindViews, since ButterKnife looks the views up in this content.
        setContentView(R.layout.activity_forget_password);

        initPresenter();
        bindViews();
        // Needs the fields bound by bindViews; called earlier, each setOnClickListener would hit a
        // null field.
        setUpListeners();
    }

    private void setUpListeners() {
        mBackNavigationImageView.setOnClickListener(this);
        mChooseVerificationRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch restyles both buttons, swaps the icon, label and keyboard type, and
                // sets the method code; any other checked id changes nothing.
                switch (checkedId) {
                    case R.id.radioButton_email:
                        mEmailRadioButton.setTextColor(getResources().getColor(R.color.colorWhite));
                        mMobileRadioButton.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        mMethodImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_mail));
                        mMethodNameTextView.setText(getResources().getString(R.string.text_email));
                        // Text input with the email-address variation, so the keyboard offers
                        // email characters.
                        mMethodEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        verificationMethod = "0";
                        break;
                    case R.id.radioButton_mobile:
                        mMobileRadioButton.setTextColor(getResources().getColor(R.color.colorWhite));
                        mEmailRadioButton.setTextColor(getResources().getColor(R.color.colorPrimaryText));
                        mMethodImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_mobile));
                        mMethodNameTextView.setText(getResources().getString(R.string.text_mobile_number));
                        // Digits-only keyboard for the mobile number.
                        mMethodEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        verificationMethod = "1";
                        break;
                }
            }
        });
        mResetPasswordButton.setOnClickListener(this);
    }

    private void initPresenter() {
        // Created before views are bound; the presenter gets only this activity here.
        presenter = new ForgetPasswordPresenter(this, this);
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity goes through the context returned by
        // MyContextWrapper.wrap.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, ""));
    }

    /**
     * The request code is stored on the fragment and comes back through onReconnect.
     */
    private void showNoNetworkFragment(int requestCode) {
        FragmentManager fm = getSupportFragmentManager();
        NoNetworkFragment noNetworkFragment = new NoNetworkFragment();
        noNetworkFragment.setRequestCode(requestCode);
        // Shown as a dialog fragment tagged with its class name.
        noNetworkFragment.show(fm, NoNetworkFragment.class.getSimpleName());
    }

    private void showSessionExpiredFragment() {
        FragmentManager fm = getSupportFragmentManager();
        SessionExpiredFragment sessionExpiredFragment = new SessionExpiredFragment();
        sessionExpiredFragment.show(fm, SessionExpiredFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        // Back navigation simply closes the screen; the second if never matches the same view.
        if (v == mBackNavigationImageView) {
            finish();
        }
        if (v == mResetPasswordButton) {
            // Offline taps only show a toast; the retry dialog appears only through
            // onNoNetworkRetry.
            if (AppSharedMethods.isNetworkConnected(this)) {
                // Only a zero-length string counts as empty, so input of two spaces passes this
                // check and is sent as is.
                if (!mMethodEditText.getText().toString().isEmpty()) {
                    presenter.resetPassword(mMethodEditText.getText().toString(), verificationMethod);
                } else {
                    // The message follows the method code: "1" asks for a mobile number, anything
                    // else for an email.
                    if (verificationMethod.equals("1"))
                        Toast.makeText(getApplicationContext(), getString(R.string.text_msg_please_enter_mobile), Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(getApplicationContext(), getString(R.string.text_msg_please_enter_email), Toast.LENGTH_LONG).show();
                }
            } else
                Toast.makeText(getApplicationContext(), getString(R.string.msg_check_network_connection), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNoNetworkRetry() {
        // Passes STATUS_RETRY_REQUEST as the code the fragment will hand back on reconnect.
        showNoNetworkFragment(AppConstants.STATUS_RETRY_REQUEST);
    }

    @Override
    public void onReconnect(int requestCode) {
        // Ignores requestCode and re-reads the current text and method, so edits made since the
        // failed attempt are used; the empty and connectivity checks in onClick are not repeated.
        presenter.resetPassword(mMethodEditText.getText().toString(), verificationMethod);
    }

    @Override
    public void onSessionExpired() {
        // Shows the session-expired dialog.
        showSessionExpiredFragment();
    }
}
