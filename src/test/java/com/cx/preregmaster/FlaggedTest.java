/*
 * Robolectric tests of the flagged-questions list, FlagQuestion, and its detail screen. Flags and
 * answers are written straight to the test server. open then starts the list from the dashboard's
 * flagged button and waits for loading to end, and row lays out any RecyclerView before reading a
 * row. Tapping a row replaces the list with FlagQuestionDetail, whose explanation and flag toggles
 * are checked, the flag against the server's flagged_questions response.
 */
package com.cx.preregmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlaggedTest {

    /**
     * The wait on the loading dialog makes the list, or the empty-list dialog, ready before the
     * caller reads it.
     */
    static FlagQuestion open(MainActivity main) throws Exception {
        main.findViewById(R.id.flagged).performClick();
        FlagQuestion flagged = Screens.next(main, FlagQuestion.class);
        Screens.waitFor(() -> !flagged.loadingDialog.dialog.isShowing());
        return flagged;
    }

    /**
     * Unlike CategoriesTest.row, this lays out on every call, so the same helper serves both the
     * list and the detail screen's options.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theFlaggedQuestionsAreListedAndOpenInDetail() throws Exception {
        MainActivity main = Screens.signIn(Screens.newEmail());
        String user = "&user_id=" + UserInfo.empty.userId;
        Screens.post("flag_question", "question_id=102&flag_status=1" + user);
        Screens.post("flag_question", "question_id=301&flag_status=1" + user);
        // Only question 102 gets an answer. Its first attended entry is 1, and the detail screen
        // later shows the first option with the cross, the icon that status 1 gets in
        // QuestionsTest.
        Screens.post("answer_questions", "answer_date=2026-01-01&answer_status=1&card_type=1&question_id=102&array_attended[0][]=1&array_attended[1][]=0&array_attended[2][]=0" + user);
        FlagQuestion flagged = open(main);
        RecyclerView list = flagged.findViewById(R.id.recycler_view);
        // Each row is itself a TextView holding the question text, listed as 102 then 301.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Which statin is the most potent per milligram?", ((TextView) row(list, 0)).getText().toString());
        assertEquals("How long is a prescription for a Schedule 2 controlled drug valid?", ((TextView) row(list, 1)).getText().toString());

        row(list, 0).performClick();
        // The list closes as soon as a row is tapped, leaving the detail screen in its place.
        assertTrue(flagged.isFinishing());
        FlagQuestionDetail detail = Screens.next(flagged, FlagQuestionDetail.class);
        Screens.waitFor(() -> detail.answersAdapter != null);
        assertEquals("Which statin is the most potent per milligram?", detail.questionText.getText().toString());
        assertEquals("Choose one.", detail.questionDetail.getText().toString());
        assertEquals(3, detail.answersAdapter.getItemCount());
        View first = row(detail.optionsList, 0);
        assertEquals("Simvastatin", ((TextView) first.findViewById(R.id.option)).getText().toString());
        assertEquals(R.drawable.cross, shadowOf(((ImageView) first.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        // The shown options only display; the first has no click listener.
        assertFalse(first.hasOnClickListeners());

        detail.explainButton.performClick();
        assertEquals(View.VISIBLE, detail.bottomLayout.getVisibility());
        assertEquals("close explanation", detail.explainButton.getText().toString());
        assertEquals("Rosuvastatin lowers LDL the most per milligram.", detail.explainText.getText().toString());
        detail.explainButton.performClick();
        assertEquals(View.INVISIBLE, detail.bottomLayout.getVisibility());
        assertEquals("Explain", detail.explainButton.getText().toString());

        assertEquals(R.drawable.redflag, shadowOf(detail.flagIcon.getDrawable()).getCreatedFromResId());
        detail.flagIcon.performClick();
        // The test waits on the tag, which holds the state as the string true or false, before
        // checking that the icon and the server's flagged list agree with it. Unflagging removes
        // 102 from that list, and flagging again restores it.
        Screens.waitFor(() -> "false".equals(detail.flagIcon.getTag()));
        assertEquals(R.drawable.flag, shadowOf(detail.flagIcon.getDrawable()).getCreatedFromResId());
        assertFalse(Screens.post("flagged_questions", "user_id=" + UserInfo.empty.userId).contains("\"question_id\":\"102\""));
        detail.flagIcon.performClick();
        Screens.waitFor(() -> "true".equals(detail.flagIcon.getTag()));
        assertEquals(R.drawable.redflag, shadowOf(detail.flagIcon.getDrawable()).getCreatedFromResId());
        assertTrue(Screens.post("flagged_questions", "user_id=" + UserInfo.empty.userId).contains("\"question_id\":\"102\""));
    }

    @Test
    public void withNoneTheDialogsOkLeaves() throws Exception {
        FlagQuestion flagged = open(Screens.signIn(Screens.newEmail()));
        // With nothing flagged, the screen shows a framework AlertDialog, not the AppCompat one
        // the dashboard's support dialog uses, so a cast to the other type would throw
        // ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Flagged Questions available.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting rather than asserting at once lets the button's handling finish the screen.
        Screens.waitFor(flagged::isFinishing);
    }

    @Test
    public void backOrASwipeCloses() throws Exception {
        MainActivity main = Screens.signIn(Screens.newEmail());
        FlagQuestion flagged = open(main);
        flagged.findViewById(R.id.arrow_down).performClick();
        assertTrue(flagged.isFinishing());
        // A second open from the same dashboard checks that a swipe on the arrow closes the list
        // as the click does.
        FlagQuestion again = open(main);
        Screens.swipeDown(again.findViewById(R.id.arrow_down));
        assertTrue(again.isFinishing());
    }
}
