/*
 * Question.CREATOR uses this to rebuild questions from parcels.
 */
package app.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Question from a parcel. newArray returns a Question array.
 */
public class QuestionParcelCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Question(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return (new Question[size]);
    }
}
