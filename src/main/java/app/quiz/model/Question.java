/*
 * Question data that can be filled from the server's JSON through fromJson and passed between
 * screens as a Parcelable. The parcel constructor and writeToParcel must keep the same field
 * order.
 */
package app.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One question as the server sends it, with its options.
 */
public class Question implements Parcelable {

    public String id;
    public String text;
    public String detail;
    public String explanation;
    public String flagStatus;
    public String answerStatus;
    public String answerId;
    public boolean unlocked;
    /**
     * Created here so that both fromJson and readTypedList add to an existing list.
     */
    public ArrayList<QuestionOption> options = new ArrayList<>();

    public Question() {
    }

    public Question(Parcel in) {
        id = in.readString();
        text = in.readString();
        detail = in.readString();
        explanation = in.readString();
        flagStatus = in.readString();
        answerStatus = in.readString();
        answerId = in.readString();
        // unlocked travels as an int, 1 for true and 0 for false, matching writeToParcel.
        unlocked = in.readInt() == 1;
        in.readTypedList(options, QuestionOption.CREATOR);
    }

    public static final Creator<Question> CREATOR = new QuestionParcelCreator();

    /**
     * Missing keys come back as empty strings and a missing unlocked as false. Options are added
     * to the list, not swapped in, so calling this twice duplicates them. Returning this allows
     * new Question().fromJson(obj).
     */
    public Question fromJson(JSONObject obj) {
        id = obj.optString("question_id");
        text = obj.optString("question");
        detail = obj.optString("question_detail");
        explanation = obj.optString("explanation");
        flagStatus = obj.optString("flag_status");
        answerStatus = obj.optString("answer_status");
        answerId = obj.optString("answer_id");
        unlocked = obj.optBoolean("unlocked");
        JSONArray array = obj.optJSONArray("options");
        for (int i = 0; array != null && i < array.length(); i++) {
            // A missing options array adds nothing.
            options.add(new QuestionOption().fromJson(array.optJSONObject(i)));
        }
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(detail);
        dest.writeString(explanation);
        dest.writeString(flagStatus);
        dest.writeString(answerStatus);
        dest.writeString(answerId);
        dest.writeInt(unlocked ? 1 : 0);
        dest.writeTypedList(options);
    }
}
