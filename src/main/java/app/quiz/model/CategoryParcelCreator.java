/*
 * Rebuilds Category objects from a Parcel through Category's Parcel constructor and makes Category
 * arrays of the requested size.
 */
package app.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryParcelCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Category(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return (new Category[size]);
    }
}
