/*
 * Robolectric tests of the Questions activity, which pages through one bundle of questions for a
 * card type and ends on a completion page. paidDashboard supplies subscribed dashboards, and start
 * taps a page's start button and waits for the bundle. current, row, tap and icon then read and
 * drive the visible question's options. Each answer plays a correct or incorrect sound, which the
 * @Before hook records through ShadowMediaPlayer, and is saved to the test server, where the tests
 * read it back along with flags and the dashboard's weekly counts.
 */
package com.cx.preregmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.model.UserInfo;
import app.quiz.ui.HomeFragment;
import app.quiz.ui.QuestionFragment;
import app.quiz.ui.QuestionsCompleteFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

    /**
     * JUnit makes a new instance for each test, so both lists start empty every time. sounds keeps
     * the order in which sounds were set, and players holds every media player created.
     */
    final java.util.List<String> sounds = new java.util.ArrayList<>();
    final java.util.List<ShadowMediaPlayer> players = new java.util.ArrayList<>();

    @Before
    public void sounds() {
        // Every data source gets a 200 ms duration and no preparation delay, so players can
        // prepare and finish. Each source is labelled by comparing it with the raw resource URIs
        // of the two sounds, and anything else is recorded as other.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String raw = "android.resource://com.cx.preregmaster/";
            sounds.add(source.equals(DataSource.toDataSource(raw + R.raw.correct)) ? "correct" : source.equals(DataSource.toDataSource(raw + R.raw.incorrect)) ? "incorrect" : "other");
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        // Keeping each player's shadow lets a test check their states after playback.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    static MainActivity paidDashboard() throws Exception {
        Screens.signIn(Screens.newEmail());
        Screens.post("subscribe", "user_id=" + UserInfo.empty.userId);
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for paidType 1 as well as the adapter makes sure the new activity has loaded the
        // subscription before a test depends on it.
        Screens.waitFor(() -> main.pagerAdapter != null && "1".equals(UserInfo.empty.paidType));
        return main;
    }

    static Questions start(MainActivity main, int position) throws Exception {
        HomeFragment home = DashboardTest.page(main, position);
        home.startButton.performClick();
        // The second wait needs more than one page. A bundle with nothing left shows a dialog and
        // never sets the adapter, as aFinishedBundleShowsTheFinishedDialog shows, so start is not
        // usable in that case.
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Questions questions = Screens.next(main, Questions.class);
        Screens.waitFor(() -> questions.viewPager.getAdapter() != null && questions.viewPager.getAdapter().getCount() > 1);
        return questions;
    }

    static QuestionFragment current(Questions questions) throws Exception {
        Screens.waitFor(() -> true);
        // The number label is 1-based, so pager item 0 is the fragment showing "1". Matching on
        // the label picks the visible page out of those the pager keeps alive.
        int item = questions.viewPager.getCurrentItem();
        for (androidx.fragment.app.Fragment f : questions.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionFragment && ((QuestionFragment) f).number.getText().toString().equals(String.valueOf(item + 1))) return (QuestionFragment) f;
        }
        throw new AssertionError("no question page " + item);
    }

    static View row(QuestionFragment page, int option) {
        RecyclerView list = page.questionsList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(option).itemView;
    }

    static void tap(QuestionFragment page, int option) {
        row(page, option).performClick();
    }

    static int icon(QuestionFragment page, int option) {
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) row(page, option).findViewById(R.id.icon)).getDrawable();
        // 0 marks an option with no icon, and no drawable resource id is 0.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void aPaidUserAnswersAnOtcBundle() throws Exception {
        MainActivity main = paidDashboard();
        Questions questions = start(main, 1);
        // Page 1 is OTC, card type 2, and its bundle has three pages.
        assertEquals(2, questions.cardType);
        assertEquals(3, questions.viewPager.getAdapter().getCount());
        QuestionFragment first = current(questions);
        assertEquals("OTC", first.categoryTitle.getText().toString());
        assertEquals("What is the maximum daily dose of paracetamol for an adult?", first.question.getText().toString());

        // A wrong first tap keeps the pager on item 0, sets the item's status to 1 and plays only
        // the incorrect sound.
        tap(first, 0);
        Screens.waitFor(() -> "1".equals(first.item.answerStatus) && !questions.loadingDialog.dialog.isShowing());
        assertEquals(0, questions.viewPager.getCurrentItem());
        assertEquals(R.drawable.cross, icon(first, 0));
        assertEquals("[incorrect]", sounds.toString());

        // The correct tap sets status 2, plays the correct sound and moves the pager to item 1.
        tap(first, 1);
        Screens.waitFor(() -> questions.viewPager.getCurrentItem() == 1);
        assertEquals("2", first.item.answerStatus);
        assertEquals("[incorrect, correct]", sounds.toString());
        // Idling for a second covers the 200 ms each sound is given, after which both players must
        // be in END.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(2, players.size());
        for (ShadowMediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertEquals(R.drawable.cross, icon(first, 0));
        assertEquals(R.drawable.tick, icon(first, 1));
        // bundleStatuses holds the final status 2 for question index 0.
        assertEquals(2, (int) questions.bundleStatuses.get(0));
        assertEquals("Which product treats threadworm over the counter?", current(questions).question.getText().toString());

        // A tap on the already-answered page does nothing: no loading dialog opens and the third
        // option keeps status 0.
        tap(first, 2);
        assertFalse(questions.loadingDialog.dialog.isShowing());
        assertEquals("0", first.item.options.get(2).status);

        // The server's record for card type 2 must show answer_status 2 and the first option,
        // 2011, with status 1 from the wrong tap; saved is passed as the failure message so a
        // mismatch prints the response.
        String saved = Screens.post("question_card_type", "user_id=" + UserInfo.empty.userId + "&card_type=2");
        assertTrue(saved, saved.contains("\"answer_status\":\"2\",\"answer_id\":\"2012\",\"unlocked\":false,\"options\":[{\"option_id\":\"2011\",\"option\":\"2 g\",\"status\":\"1\"}"));
    }

    @Test
    public void explainAndFlagToggle() throws Exception {
        // Page 2 is Law, and its first question's explanation and flag are used here.
        QuestionFragment page = current(start(paidDashboard(), 2));
        assertEquals(View.INVISIBLE, page.bottomLayout.getVisibility());
        page.explainButton.performClick();
        assertEquals(View.VISIBLE, page.bottomLayout.getVisibility());
        assertEquals("close explanation", page.explainButton.getText().toString());
        assertEquals("28 days.", page.explainText.getText().toString());
        page.explainButton.performClick();
        assertEquals(View.INVISIBLE, page.bottomLayout.getVisibility());
        assertEquals("Explain", page.explainButton.getText().toString());

        page.flag.performClick();
        // The test waits on the tag, the string true or false, before checking the icon and the
        // server's flagged list.
        Screens.waitFor(() -> "true".equals(page.flag.getTag()));
        assertEquals(R.drawable.redflag, shadowOf(page.flag.getDrawable()).getCreatedFromResId());
        assertTrue(Screens.post("flagged_questions", "user_id=" + UserInfo.empty.userId).contains("\"question_id\":\"301\""));
        page.flag.performClick();
        Screens.waitFor(() -> "false".equals(page.flag.getTag()));
        assertEquals(R.drawable.flag, shadowOf(page.flag.getDrawable()).getCreatedFromResId());
        // The unflag is checked by a false status appearing in the server's flagged list.
        assertTrue(Screens.post("flagged_questions", "user_id=" + UserInfo.empty.userId).contains("\"status\":\"false\""));
    }

    @Test
    public void theCompletionPageReviewsAndLeaves() throws Exception {
        Questions questions = start(paidDashboard(), 3);
        // Item 2 is the completion page of page 3's bundle. The loop keeps the last
        // QuestionsCompleteFragment found, and if none is attached complete stays null and the
        // next line throws NullPointerException.
        questions.viewPager.setCurrentItem(2, false);
        Screens.waitFor(() -> true);
        QuestionsCompleteFragment complete = null;
        for (androidx.fragment.app.Fragment f : questions.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionsCompleteFragment) complete = (QuestionsCompleteFragment) f;
        }
        assertEquals(View.VISIBLE, complete.reviewAll.getVisibility());
        complete.reviewAll.performClick();
        // Review all moves the pager back to item 1 without closing, while main screen closes
        // Questions and leaves MainActivity.refreshNeeded false.
        assertEquals(1, questions.viewPager.getCurrentItem());
        complete.mainScreen.performClick();
        assertTrue(questions.isFinishing());
        assertFalse(MainActivity.refreshNeeded);
    }

    @Test
    public void aFinishedBundleShowsTheFinishedDialog() throws Exception {
        MainActivity main = paidDashboard();
        for (String question : new String[]{"401", "402"}) {
            // Both questions of card type 4 are saved with status 2 before the bundle opens.
            Screens.post("answer_questions", "answer_date=2026-01-01&answer_status=2&card_type=4&question_id=" + question + "&user_id=" + UserInfo.empty.userId);
        }
        DashboardTest.page(main, 3).startButton.performClick();
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Questions questions = Screens.next(main, Questions.class);
        // The dialog is found by its message text, since a finished bundle never gets an adapter
        // and start's wait cannot be used.
        Screens.waitFor(() -> ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("attempt successfully"));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(questions.viewPager.getAdapter() == null);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(questions::isFinishing);
    }

    @Test
    public void backClosesAndTheDashboardCountsTheNewAnswers() throws Exception {
        paidDashboard();
        // A second dashboard is built through a kept controller so the test can pause and resume
        // it; paidDashboard's own activity is not used.
        org.robolectric.android.controller.ActivityController<MainActivity> dashboard = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = dashboard.get();
        // Seven OTC counts mean one per day of the week has loaded.
        Screens.waitFor(() -> main.pagerAdapter != null && main.otcAnswers.size() == 7);
        Questions questions = start(main, 1);
        QuestionFragment first = current(questions);
        tap(first, 1);
        Screens.waitFor(() -> questions.viewPager.getCurrentItem() == 1);

        questions.arrowDown.performClick();
        assertTrue(questions.isFinishing());
        // Pausing and resuming the dashboard reloads the week. With one correct answer saved, the
        // OTC counts sum to 1 and the page shows +1.
        dashboard.pause().resume();
        Screens.waitFor(() -> main.otcAnswers.size() == 7 && !main.loadingDialog.dialog.isShowing());
        int sum = 0;
        for (int count : main.otcAnswers) sum += count;
        assertEquals(1, sum);
        assertEquals("+1  answered this week", DashboardTest.page(main, 1).answeredCount.getText().toString());

        // A bundle from page 2 is opened on the same dashboard to check that a swipe on the arrow
        // also closes Questions.
        Questions again = start(main, 2);
        Screens.swipeDown(again.arrowDown);
        assertTrue(again.isFinishing());
    }
}
