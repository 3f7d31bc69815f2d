/*
 * Robolectric tests of the signed-in dashboard, MainActivity, whose five pager pages each chart
 * one card type's answers for the current week. answer writes answers straight to the test server,
 * and loadWeekData then reloads them. page moves the pager and finds the matching HomeFragment by
 * title; the other tests in the package reuse both helpers. Further tests cover the unlock button
 * for paid users, the dots indicator, the support dialog and the toast shown when the server is
 * down.
 */
package com.cx.preregmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.quiz.model.UserInfo;
import app.quiz.ui.HomeFragment;
import app.ui.view.RoundedBarRenderer;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Index i is both page i's category and the pager position; page i's card type is i + 1, as
     * the expected counts below and QuestionsTest's OTC check show.
     */
    static final String[] TITLES = {"Clinical", "OTC", "Law", "Miscellaneous", "Randomise"};

    /** Saves an answer for the user on the given day of this Monday-first week, as the server's client. */
    static void answer(String question, int cardType, int day, String status) throws Exception {
        // day counts from this week's Monday, so 0 is Monday and 2 is Wednesday.
        String date = LocalDate.now().with(DayOfWeek.MONDAY).plusDays(day).toString();
        // In form encoding + is a space and %2B a plus sign, so the date gains a time and a +0000
        // offset. The same status is also sent as the first array_attended entry.
        Screens.post("answer_questions", "answer_date=" + date + "+10:00:00%2B0000&answer_status=" + status + "&bundle_complete_status=0&bundle_id=1&card_type="
                + cardType + "&question_id=" + question + "&user_id=" + UserInfo.empty.userId + "&array_attended[0][]=" + status + "&array_attended[1][]=0");
    }

    /**
     * Fragments are matched by category title and by having a view, because the pager keeps
     * several pages alive at once. A position with no match throws an AssertionError instead of
     * returning null.
     */
    static HomeFragment page(MainActivity main, int position) throws Exception {
        main.viewPager.setCurrentItem(position, false);
        // The condition is already true, so only what waitFor does before checking it matters; the
        // fragment manager is read after it.
        Screens.waitFor(() -> true);
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && TITLES[position].equals(((HomeFragment) f).category) && f.getView() != null) return (HomeFragment) f;
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void thePagesShowTheWeeksSavedAnswersTheExamAndTheUnlockButton() throws Exception {
        MainActivity main = Screens.signIn(Screens.newEmail());
        // The same question answered twice on Monday counts twice, so the OTC page expects 2 on
        // Monday and 2 for the week. The Law answer lands on Wednesday, giving 0, 1 and 1.
        answer("201", 2, 0, "1");
        answer("201", 2, 0, "2");
        answer("301", 3, 2, "2");
        Locale.setDefault(Locale.UK); // a locale whose week starts on Monday
        main.loadWeekData();
        // Waits for seven daily Law counts, all five pages and a closed loading dialog, so every
        // page holds the reloaded data before it is read.
        Screens.waitFor(() -> main.lawAnswers.size() == 7 && main.pagerAdapter.getCount() == 5 && !main.loadingDialog.dialog.isShowing());
        // The default is set to US once the data has loaded, so the Monday-first locale applies
        // only to this reload.
        Locale.setDefault(Locale.US);

        // Each row is one page, holding Monday's count, Wednesday's count and the week's total.
        int[][] expected = {{0, 0, 0}, {2, 0, 2}, {0, 1, 1}, {0, 0, 0}, {0, 0, 0}}; // Mon, Wed, week
        for (int position = 0; position < 5; position++) {
            HomeFragment home = page(main, position);
            assertEquals(TITLES[position], home.graphTitle.getText().toString());
            assertEquals(String.valueOf(expected[position][0]), ((TextView) home.getView().findViewById(R.id.mon)).getText().toString());
            assertEquals(String.valueOf(expected[position][1]), ((TextView) home.getView().findViewById(R.id.wed)).getText().toString());
            assertEquals("+" + expected[position][2] + "  answered this week", home.answeredCount.getText().toString());
            // The first bar of the first data set is Monday, and its height must equal Monday's
            // count exactly.
            assertEquals(expected[position][0], home.chart.getData().getDataSetByIndex(0).values.get(0).y, 0);
            assertTrue(home.chart.renderer instanceof RoundedBarRenderer);
            assertEquals(View.VISIBLE, home.unlockButton.getVisibility());
        }

        // The progress indicator shows the days left: whole days from now to the exam, plus one,
        // within a tolerance of 1 to absorb a day boundary.
        assertEquals("24 Jun 2027", main.dateText.getText().toString());
        Date exam = new SimpleDateFormat("yyyy-MM-dd").parse("2027-06-24");
        assertEquals((exam.getTime() - new Date().getTime()) / (24 * 60 * 60 * 1000) + 1, main.progressIndicator.getProgress(), 1);
    }

    @Test
    public void paidUsersSeeNoUnlockButton() throws Exception {
        Screens.signIn(Screens.newEmail());
        Screens.post("subscribe", "user_id=" + UserInfo.empty.userId);
        // A new MainActivity is built after subscribing so that its own load sees the paid state;
        // the activity from signIn is not reused.
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> main.pagerAdapter != null);
        assertEquals("1", UserInfo.empty.paidType);
        // Paid users get INVISIBLE rather than GONE, so the button still takes up its space.
        assertEquals(View.INVISIBLE, page(main, 0).unlockButton.getVisibility());
    }

    @Test
    public void theDotsFollowThePagerAndATapMovesIt() throws Exception {
        MainActivity main = Screens.signIn(Screens.newEmail());
        SpringDotsIndicator dots = main.dotsIndicator;
        assertEquals(5, dots.dotsStrip.getChildCount());
        // Clicking the fourth dot selects pager item 3.
        dots.dotsStrip.getChildAt(3).performClick();
        assertEquals(3, main.viewPager.getCurrentItem());

        main.viewPager.setCurrentItem(2, false);
        // One step is a dot plus spacing on both sides. The spring target for item 2 is two steps,
        // plus the leading spacing, plus half a dot to reach the dot's centre, minus half the
        // indicator so the indicator sits centred on it.
        float step = dots.dotsSize + 2 * dots.dotsSpacing;
        float expected = 2 * step + dots.dotsSpacing + dots.dotsSize / 2f - dots.indicatorSize / 2;
        assertEquals(expected, SpringDotsIndicator.getDotIndicatorSpring(dots).getSpring().getFinalPosition(), 0.01);
    }

    @Test
    public void supportOffersInstagramAndEmail() throws Exception {
        MainActivity main = Screens.signIn(Screens.newEmail());
        main.supportText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getCount());
        assertEquals("Instagram", dialog.getListView().getItemAtPosition(0));
        // List item 0 starts a view intent and item 1 a mailto send intent; the support text is
        // clicked again to reach the second item.
        dialog.getListView().performItemClick(null, 0, 0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        main.supportText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void aServerThatDoesNotAnswerGivesServerNotResponding() throws Exception {
        MainActivity main = Screens.signIn(Screens.newEmail());
        // The port is kept so that the finally block brings the shared server back on the same
        // address, which later requests through Screens use.
        int port = Screens.server().port();
        Screens.server().stop();
        try {
            main.loadWeekData();
            // With nothing listening, loadWeekData must end in this toast with the loading dialog
            // closed.
            Screens.waitFor(() -> "Server not responding".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(main.loadingDialog.dialog.isShowing());
        } finally {
            Screens.server().listen(port);
        }
    }
}
