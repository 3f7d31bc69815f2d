/*
 * Handles the server reply to an answer submission for one question fragment. On a confirmed save,
 * it copies the answer status and per-option statuses into the fragment's question, refreshes the
 * option list, plays a sound and, when the status is "2", moves the pager on one page. Any other
 * message is shown as a toast. Both outcomes first hide the loading dialog that submitAnswer
 * opened.
 */
package app.quiz.ui;

import android.media.MediaPlayer;
import android.util.Log;

import app.network.api.ResponseCallback;

import com.cx.preregmaster.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnswerPostCallback implements ResponseCallback {

    public final QuestionFragment fragment;

    public AnswerPostCallback(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, int responseCode) {
        // Hidden before parsing, so the dialog closes even when the body can't be parsed.
        fragment.activity.loadingDialog.hide();
        Log.i("AnswerPost", response);
        try {
            JSONObject main = new JSONObject(response);
            JSONObject data = main.optJSONObject("data");
            // Only this exact message, with case ignored, counts as a save. If the reply has no
            // data object, the exception is caught below and only printed.
            if (data.optString("msg").equalsIgnoreCase("Answer Saved Successfully")) {

                fragment.item.answerStatus = data.optString("answer_status");
                JSONArray array = data.optJSONArray("array_attended");
                // Entry i's first element becomes option i's status. A server array longer
                // than the options list throws.
                for (int i = 0; i < array.length(); i++) {
                    fragment.item.options.get(i).status = array.getJSONArray(i).optString(0);
                }

                // Redraws the options so the new per-option statuses appear.
                fragment.adapter.notifyDataSetChanged();
                // Status "2" plays the correct sound and advances one page. Every other status
                // plays the incorrect sound and stays on this page.
                if (fragment.item.answerStatus.equalsIgnoreCase("2")) {
                    MediaPlayer mp = MediaPlayer.create(fragment.getActivity(), R.raw.correct);
                    // Releasing on completion frees each player once its sound ends.
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();

                    fragment.activity.viewPager.setCurrentItem(fragment.activity.viewPager.getCurrentItem() + 1);
                } else {
                    MediaPlayer mp = MediaPlayer.create(fragment.getActivity(), R.raw.incorrect);
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                }

            } else {
                fragment.activity.showToast(data.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception error) {
        // On failure only the dialog is hidden. No message is shown, unlike the flag callback.
        fragment.activity.loadingDialog.hide();
    }

}
