/*
 * Robolectric tests of the clinical categories screen, reached from the first dashboard page and
 * driven against the test server through the Screens helpers. open takes a dashboard through to a
 * laid-out ClinicalCategories, and row reads a list row from it, so row only works on a screen
 * that open returned. Unpaid users see a free allowance as a count and a pay button, while paid
 * users see neither. A tap within the allowance starts Questions with the category's extras, and a
 * tap past it only shakes the pay button.
 */
package com.cx.preregmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.quiz.model.UserInfo;
import app.quiz.ui.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /**
     * Waits both for the list to exist and for the loading dialog to close, so the adapter holds
     * the server's categories before anything reads them. The fixed 1000 by 1000 layout then makes
     * the RecyclerView bind view holders, without which findViewHolderForAdapterPosition returns
     * null.
     */
    static ClinicalCategories open(MainActivity main) throws Exception {
        DashboardTest.page(main, 0).startButton.performClick();
        ClinicalCategories categories = Screens.next(main, ClinicalCategories.class);
        Screens.waitFor(() -> categories.recyclerView != null && !categories.loadingDialog.dialog.isShowing());
        categories.recyclerView.measure(0, 0);
        categories.recyclerView.layout(0, 0, 1000, 1000);
        return categories;
    }

    /**
     * Does no layout of its own, so it relies on the layout done in open; a position with no bound
     * holder gives a NullPointerException here.
     */
    static View row(ClinicalCategories categories, int position) {
        return categories.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anUnpaidUsersStartShakesTheUnlockButtonAndAsksNothing() throws Exception {
        MainActivity main = Screens.signIn(Screens.newEmail());
        // Only pages 1 to 4 are checked, because page 0's start button opens the categories
        // screen, which open relies on.
        for (int position = 1; position < 5; position++) {
            HomeFragment home = DashboardTest.page(main, position);
            home.startButton.performClick();
            // A single animation on the unlock button is the whole response: no loading dialog
            // opens and no activity starts.
            assertEquals(1, shadowOf(home.unlockButton).getAnimations().size());
            assertFalse(main.loadingDialog.dialog.isShowing());
            assertNull(shadowOf(main).peekNextStartedActivity());
        }
    }

    @Test
    public void theCategoriesListTheirNamesImagesAndTheFreeCount() throws Exception {
        ClinicalCategories categories = open(Screens.signIn(Screens.newEmail()));
        assertEquals(2, categories.adapter.getItemCount());
        assertEquals("Cardiovascular system", ((TextView) row(categories, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("Respiratory system", ((TextView) row(categories, 1).findViewById(R.id.title)).getText().toString());
        // A new account starts at three; aTapPastTheFreeAllowanceShakesThePayButton shows one
        // saved answer lowering this to two.
        assertEquals("3 free questions remaining", categories.statusText.getText().toString());
        assertEquals(View.VISIBLE, categories.payButton.getVisibility());
        // Row 0's icon starts as the eye_icon placeholder, so the wait lasts until a different
        // drawable replaces it; row 1's image is expected to keep the placeholder.
        Screens.waitFor(() -> {
            Drawable loaded = ((ImageView) row(categories, 0).findViewById(R.id.icon)).getDrawable();
            return loaded != null && shadowOf(loaded).getCreatedFromResId() != R.drawable.eye_icon;
        });
        Drawable failed = ((ImageView) row(categories, 1).findViewById(R.id.icon)).getDrawable();
        assertEquals(R.drawable.eye_icon, shadowOf(failed).getCreatedFromResId());
    }

    @Test
    public void aTapOpensTheCategorysQuestions() throws Exception {
        ClinicalCategories categories = open(Screens.signIn(Screens.newEmail()));
        row(categories, 0).performClick();
        Screens.waitFor(categories::isFinishing);
        Intent intent = shadowOf(categories).getNextStartedActivity();
        assertEquals("Cardiovascular system", intent.getStringExtra("title"));
        // The category id travels as a string extra, while cardType is an int whose default when
        // missing is 0.
        assertEquals("1", intent.getStringExtra("category_id"));
        assertEquals(1, intent.getIntExtra("cardType", 0));

        // The intent captured from the categories screen is replayed into a fresh Questions
        // activity, because Robolectric records started activities without launching them.
        Questions questions = org.robolectric.Robolectric.buildActivity(Questions.class, intent).setup().get();
        Screens.waitFor(() -> questions.viewPager.getAdapter() != null && questions.viewPager.getAdapter().getCount() == 4);
        // Item 3 is the last of the four pages and holds the completion fragment; for this free
        // user its review button is GONE, while the paid bundle in QuestionsTest shows it.
        questions.viewPager.setCurrentItem(3, false);
        // The condition given to waitFor is already true, so only what the call does before
        // checking it matters; the fragment lookup below relies on that.
        Screens.waitFor(() -> true);
        for (androidx.fragment.app.Fragment f : questions.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.quiz.ui.QuestionsCompleteFragment) {
                assertEquals(View.GONE, ((app.quiz.ui.QuestionsCompleteFragment) f).reviewAll.getVisibility());
            }
        }
    }

    @Test
    public void aTapPastTheFreeAllowanceShakesThePayButton() throws Exception {
        MainActivity main = Screens.signIn(Screens.newEmail());
        // One answer saved for card type 1 before the screen opens uses up one free question, so
        // the count below reads two.
        Screens.post("answer_questions", "answer_date=2026-01-01&answer_status=1&card_type=1&question_id=111&user_id=" + UserInfo.empty.userId);
        ClinicalCategories categories = open(main);
        assertEquals("2 free questions remaining", categories.statusText.getText().toString());
        row(categories, 0).performClick();
        // Waiting on the pay button's animations, instead of asserting at once, lets the tap's
        // handling finish before the screen is checked.
        Screens.waitFor(() -> !shadowOf(categories.payButton).getAnimations().isEmpty());
        assertFalse(categories.isFinishing());
        assertNull(shadowOf(categories).peekNextStartedActivity());
    }

    @Test
    public void paidUsersSeeNoFreeCountAndBackOrASwipeClose() throws Exception {
        // Reuses QuestionsTest's subscribed dashboard, so open sees a paid user.
        MainActivity main = QuestionsTest.paidDashboard();
        ClinicalCategories categories = open(main);
        assertEquals(View.GONE, categories.statusText.getVisibility());
        assertEquals(View.GONE, categories.payButton.getVisibility());
        categories.findViewById(R.id.arrow_down).performClick();
        assertTrue(categories.isFinishing());

        // A second screen opened from the same dashboard shows the start button still works after
        // the first closed, and it checks the swipe on the arrow as another way to close.
        ClinicalCategories again = open(main);
        Screens.swipeDown(again.findViewById(R.id.arrow_down));
        assertTrue(again.isFinishing());
    }
}
