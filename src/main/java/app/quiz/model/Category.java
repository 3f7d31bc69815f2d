/*
 * Category data that Android can pass between screens as a Parcelable.
 */
package app.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A clinical category: its id, name and image address.
 */
public class Category implements Parcelable {

    public String id;
    public String image;
    public String name;

    public Category() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (id, image, name), and any
     * change must keep the two in step.
     */
    public Category(Parcel in) {
        id = in.readString();
        image = in.readString();
        name = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild a Category.
     */
    public static final Creator<Category> CREATOR = new CategoryParcelCreator();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(image);
        dest.writeString(name);
    }
}
