/*
 * These Robolectric tests cover the sign-in dialog that a fresh MainActivity shows. Before each
 * test, newInstall starts the shared server and a new activity and keeps the latest dialog. The
 * tests check that a new email registers and that the next start signs in from the saved prefs.
 * They also check the local validation toasts, a rejected password, and the two policy pages that
 * the dialog links to.
 */
package com.cx.preregmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.quiz.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    MainActivity main;
    Dialog dialog;

    @Before
    public void newInstall() throws Exception {
        // server() also clears MainActivity.refreshNeeded left by earlier tests, so it must run
        // before the activity is built.
        Screens.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog = ShadowDialog.getLatestDialog();
    }

    @Test
    public void newEmailRegistersAndTheNextStartSignsInFromThePrefs() throws Exception {
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        String email = Screens.newEmail();
        Screens.fillSignIn(dialog, true, email, "secret");
        Screens.waitFor(() -> main.pagerAdapter != null);

        assertFalse(dialog.isShowing());
        SharedPreferences prefs = main.getSharedPreferences(main.getPackageName(), 0);
        assertTrue(prefs.getBoolean("login", false));
        assertEquals(email, prefs.getString("email", ""));
        assertEquals("secret", prefs.getString("password", ""));
        assertEquals(email, UserInfo.empty.email);
        assertEquals("0", UserInfo.empty.paidType);

        // Resetting the static user means the next check proves that the second start loaded the
        // email again, rather than keeping the old value.
        UserInfo.empty = new UserInfo();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> again.pagerAdapter != null);
        assertEquals(email, UserInfo.empty.email);
        // Every dialog shown so far must be either the first sign-in dialog or one without a
        // register button, so the second start opened no new sign-in dialog.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue(shown == dialog || shown.findViewById(R.id.register) == null);
        }
    }

    @Test
    public void eachMissingFieldGivesItsToastAndSendsNothing() throws Exception {
        // Each row holds the agree flag, email, password and the expected toast, with exactly one
        // field wrong per row.
        String[][] cases = {
                {"false", "a@example.com", "secret", "Please agree the Privacy Policy"},
                {"true", "", "secret", "Enter email"},
                {"true", "a@example.com", "", "Enter password"}};
        for (String[] c : cases) {
            Screens.fillSignIn(dialog, Boolean.parseBoolean(c[0]), c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // The loading dialog stays hidden, which shows that no request was sent.
            assertFalse(main.loadingDialog.dialog.isShowing());
            assertTrue(dialog.isShowing());
        }
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndKeepsTheDialog() throws Exception {
        String email = Screens.newEmail();
        // The account is created first by a direct post, so the dialog's attempt meets an existing
        // email with the wrong password.
        Screens.post("login", "email=" + email + "&password=right");
        Screens.fillSignIn(dialog, true, email, "wrong");
        Screens.waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertFalse(main.getSharedPreferences(main.getPackageName(), 0).getBoolean("login", false));
    }

    @Test
    public void theLinksOpenThePolicyPagesAndBackOrASwipeCloseThem() throws Exception {
        dialog.findViewById(R.id.privacy_link).performClick();
        PrivacyPage privacy = Screens.next(main, PrivacyPage.class);
        assertEquals("Privacy Policy", ((TextView) privacy.findViewById(R.id.heading)).getText().toString());
        assertTrue(((TextView) privacy.findViewById(R.id.detail)).getText().toString().contains("Privacy Policy"));
        privacy.findViewById(R.id.arrow_down).performClick();
        assertTrue(privacy.isFinishing());

        dialog.findViewById(R.id.terms_link).performClick();
        PrivacyPage terms = Screens.next(main, PrivacyPage.class);
        assertEquals("Terms and Conditions", ((TextView) terms.findViewById(R.id.heading)).getText().toString());
        assertTrue(((TextView) terms.findViewById(R.id.detail)).getText().toString().contains("App Terms"));
        // The swipe goes to the same arrow view, so both a click and a downward drag on it must
        // close the page.
        Screens.swipeDown(terms.findViewById(R.id.arrow_down));
        assertTrue(terms.isFinishing());
    }
}
