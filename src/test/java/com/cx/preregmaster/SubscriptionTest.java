/*
 * These Robolectric tests cover the unlock flow through BillingService, whose answer is switched
 * with answerPaidForTest. Each test signs in a new user through Screens, taps a pay or unlock
 * button, then checks the toast, UserInfo.empty.paidType, the dashboard and what the server
 * stored. The @After step sets the answer back to unpaid so a paid test cannot leak into later
 * ones.
 */
package com.cx.preregmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.quiz.model.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import store.billing.BillingService;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @After
    public void storeAnswersNotPaidAgain() {
        BillingService.answerPaidForTest(false);
    }

    @Test
    public void anUnpaidPurchaseTellsTheUserAndRebuildsTheDashboard() throws Exception {
        MainActivity main = Screens.signIn(Screens.newEmail());
        MainActivity.DashboardPagerAdapter before = main.pagerAdapter;
        DashboardTest.page(main, 0).unlockButton.performClick();
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
        assertEquals("0", UserInfo.empty.paidType);
        // A different adapter object proves the dashboard was rebuilt even though nothing was
        // bought.
        assertNotSame(before, main.pagerAdapter);
        assertEquals(View.VISIBLE, DashboardTest.page(main, 0).unlockButton.getVisibility());
        // Signing in again straight at the server shows that it did not record the user with
        // paid_type 1.
        assertFalse(Screens.post("login", "email=" + UserInfo.empty.email + "&password=secret").contains("\"paid_type\":\"1\""));
    }

    @Test
    public void anUnpaidPurchaseOnTheCategoriesOnlyTellsTheUser() throws Exception {
        ClinicalCategories categories = CategoriesTest.open(Screens.signIn(Screens.newEmail()));
        categories.payButton.performClick();
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
        assertFalse(categories.loadingDialog.dialog.isShowing());
        assertFalse(categories.isFinishing());
        assertNull(shadowOf(categories).peekNextStartedActivity());
        assertEquals("0", UserInfo.empty.paidType);
    }

    @Test
    public void aPaidPurchaseUnlocksEveryCardType() throws Exception {
        MainActivity main = Screens.signIn(Screens.newEmail());
        BillingService.answerPaidForTest(true);
        DashboardTest.page(main, 0).unlockButton.performClick();
        // The test waits for all three at once (the paid flag, seven lawAnswers and the loading
        // dialog closed) because the purchase reply and the reload arrive asynchronously.
        Screens.waitFor(() -> "1".equals(UserInfo.empty.paidType) && main.lawAnswers.size() == 7 && !main.loadingDialog.dialog.isShowing());
        assertEquals(View.INVISIBLE, DashboardTest.page(main, 0).unlockButton.getVisibility());
        for (int position = 1; position < 5; position++) {
            Questions questions = QuestionsTest.start(main, position);
            // Each position opens the card type one above it; for example, position 3 gives
            // cardType 4.
            assertEquals(position + 1, questions.cardType);
        }
    }
}
