/*
 * Rebuilds QuestionOption objects from a Parcel through its Parcel constructor and makes
 * QuestionOption arrays of the requested size.
 */
package app.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new QuestionOption(in);
    }

    @Override
    public Object[] newArray(int size) {
        return (new QuestionOption[size]);
    }
}
