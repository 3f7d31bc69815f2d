/*
 * Holds a user's account details as seven strings. They are filled either from a JSON object
 * through fromJson or from a Parcel, and written back to a Parcel so the object can be passed
 * between components. The Parcel constructor and writeToParcel handle the fields in one fixed
 * order.
 */
package app.quiz.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class UserInfo implements Parcelable {

    /**
     * This shared instance starts with every field null. It is public and mutable, so calling
     * fromJson on it changes it for every reader.
     */
    public static UserInfo empty = new UserInfo();

    public String userId;
    public String email;
    public String paidType;
    public String amount;
    public String loginStatus;
    public String status;
    public String tillDate;

    public UserInfo(){

    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, so adding a field means
     * changing both methods.
     */
    public UserInfo(Parcel in) {
        userId = in.readString();
        email = in.readString();
        paidType = in.readString();
        amount = in.readString();
        loginStatus = in.readString();
        status = in.readString();
        tillDate = in.readString();
    }

    public static final Creator<UserInfo> CREATOR = new UserParcelCreator();

    /**
     * optString turns missing keys into empty strings. The method returns this so calls can be
     * chained, for example new UserInfo().fromJson(obj).
     */
    public UserInfo fromJson(JSONObject obj) {
        this.userId = obj.optString("user_id");
        this.email = obj.optString("email");
        this.paidType = obj.optString("paid_type");
        this.amount = obj.optString("amount");
        this.loginStatus = obj.optString("loginstatus");
        this.status = obj.optString("status");
        this.tillDate = obj.optString("till_date");

        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(email);
        dest.writeString(paidType);
        dest.writeString(amount);
        dest.writeString(loginStatus);
        dest.writeString(status);
        dest.writeString(tillDate);
    }
}
