/*
 * Rebuilds UserInfo objects from a Parcel through its Parcel constructor and makes UserInfo arrays
 * of the requested size.
 */
package app.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserParcelCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new UserInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return (new UserInfo[size]);
    }
}
