/*
 * An answer option that can be read from JSON and passed as a Parcelable in a fixed field order.
 */
package app.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One answer option; status is its mark: "0" none, "1" wrong, "2" right.
 */
public class QuestionOption implements Parcelable {

    public String id;
    public String text;
    public String status;

    public QuestionOption() {
    }

    /**
     * Reads id, text and status in the order writeToParcel writes them.
     */
    public QuestionOption(Parcel in) {
        id = in.readString();
        text = in.readString();
        status = in.readString();
    }

    public static final Creator<QuestionOption> CREATOR = new OptionParcelCreator();

    public QuestionOption fromJson(JSONObject obj) {
        id = obj.optString("option_id");
        text = obj.optString("option");
        // A missing status defaults to "0", so an option with no status counts as unmarked rather
        // than empty.
        status = obj.optString("status", "0");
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
        dest.writeString(status);
    }
}
