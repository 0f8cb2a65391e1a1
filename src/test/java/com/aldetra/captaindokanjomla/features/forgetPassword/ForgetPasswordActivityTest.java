/*
 * Drives ForgetPasswordActivity through its views and the API replacement. The radio buttons
 * switch the method's label, keyboard and icon, and an empty field is refused with a toast before
 * any request. A reset that fails shows NoNetworkFragment, whose reconnect button sends the
 * request again once the server answers. Waits on async answers go through ShopApi.await, which
 * idles the main looper.
 */
package com.aldetra.captaindokanjomla.features.forgetPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.ShopApi;
import com.aldetra.captaindokanjomla.features.forgetPassword.view.ForgetPasswordActivity;
import com.aldetra.captaindokanjomla.features.shared.NoNetworkFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopApiServer;

/** Choosing email or mobile, and sending the reset request, with its failure and reconnect. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Test
    public void methodChoiceSetsLabelIconAndKeyboard() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        TextView label = activity.findViewById(R.id.textView_method_name);
        EditText field = activity.findViewById(R.id.editText_method);
        ImageView icon = activity.findViewById(R.id.imageView_method);

        ((RadioButton) activity.findViewById(R.id.radioButton_email)).setChecked(true);
        // Checking the email radio button updates the label, input type and icon right away, with
        // no looper idle needed.
        assertEquals(activity.getString(R.string.text_email), label.getText().toString());
        // The email keyboard is the text class combined with the email-address variation, so both
        // flags must match.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, field.getInputType());
        // getCreatedFromResId shows which drawable resource the icon was loaded from.
        assertEquals(R.drawable.ic_mail, shadowOf(icon.getDrawable()).getCreatedFromResId());

        ((RadioButton) activity.findViewById(R.id.radioButton_mobile)).setChecked(true);
        assertEquals(activity.getString(R.string.text_mobile_number), label.getText().toString());
        // Mobile uses only the number class, with no variation flags.
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
        assertEquals(R.drawable.ic_mobile, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptyFieldShowsItsMessage() throws Exception {
        ShopApiServer api = ShopApi.fresh();
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // Mobile is the starting choice, so an empty field first asks for a mobile number.
        activity.findViewById(R.id.button_rest_password).performClick();
        assertEquals(activity.getString(R.string.text_msg_please_enter_mobile), ShadowToast.getTextOfLatestToast());
        ((RadioButton) activity.findViewById(R.id.radioButton_email)).setChecked(true);
        activity.findViewById(R.id.button_rest_password).performClick();
        assertEquals(activity.getString(R.string.text_msg_please_enter_email), ShadowToast.getTextOfLatestToast());
        // No resetPassword headers were recorded, so neither empty submit reached the server.
        assertNull(api.lastHeaders("resetPassword"));
    }

    @Test
    public void resetFailureOffersReconnectWhichSendsAgain() throws Exception {
        ShopApiServer api = ShopApi.fresh();
        // Marking the path unreachable makes the reset call fail, which leads the activity to show
        // its no-network dialog.
        api.setUnreachable("resetPassword", true);
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_method)).setText("0500000002");
        activity.findViewById(R.id.button_rest_password).performClick();
        // Waits until the dialog fragment is added under its class's simple name as tag.
        ShopApi.await(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(NoNetworkFragment.class.getSimpleName()) != null);
        // After a failure the screen stays open so the user can retry.
        assertFalse(activity.isFinishing());

        api.setUnreachable("resetPassword", false);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NoNetworkFragment.class.getSimpleName());
        // Idling lets the dialog's view be created before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.button_reconnect).performClick();
        // The reconnect button sends the same number again; the activity finishes once the reset
        // succeeds.
        ShopApi.await(activity::isFinishing);
        assertNotNull(api.lastHeaders("resetPassword"));
        // The toast shows the server's answer, which includes the typed number 0500000002.
        assertEquals("تم إرسال رابط استعادة كلمة المرور إلى 0500000002", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
