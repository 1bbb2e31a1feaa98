/*
 * Holds one match statistic: a category name, a home value, an away value and a type, all as
 * strings. It can be passed as an Android Parcel or with Java serialization. The Parcel
 * constructor reads the four strings in the same order that writeToParcel writes them. The two
 * increase methods treat the values as decimal integer text.
 */
package com.garrevan.ws.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Statistic implements Parcelable, java.io.Serializable {

    private String categoryName;
    private String homeValue;
    private String awayValue;
    private String type;

    /**
     * The parameter order puts homeValue before categoryName, which differs from the order the
     * fields are declared and parcelled in. Callers must pass the values in this parameter order.
     */
    public Statistic(String homeValue, String categoryName, String awayValue, String type) {
        this.categoryName = categoryName;
        this.homeValue = homeValue;
        this.awayValue = awayValue;
        this.type = type;
    }

    /**
     * The read order must match writeToParcel: categoryName, homeValue, awayValue, type. Swapping
     * any two would put the values into the wrong fields.
     */
    protected Statistic(Parcel in) {
        this.categoryName = in.readString();
        this.homeValue = in.readString();
        this.awayValue = in.readString();
        this.type = in.readString();
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getHomeValue() {
        return homeValue;
    }

    public String getAwayValue() {
        return awayValue;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setHomeValue(String homeValue) {
        this.homeValue = homeValue;
    }

    public void setAwayValue(String awayValue) {
        this.awayValue = awayValue;
    }

    /**
     * Parses homeValue, adds one and stores the result back as text, so "3" becomes "4". A null or
     * non-integer value throws NumberFormatException.
     */
    public void increaseHomeValue() {
        int value = Integer.parseInt(homeValue);
        homeValue = String.valueOf(value + 1);
    }

    /**
     * Works the same way as increaseHomeValue but on awayValue. For example, "0" becomes "1".
     */
    public void increaseAwayValue() {
        int value = Integer.parseInt(awayValue);
        awayValue = String.valueOf(value + 1);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays from a Parcel, and it delegates to
     * the Parcel constructor.
     */
    public static final Creator<Statistic> CREATOR = new Creator<Statistic>() {
        @Override
        public Statistic createFromParcel(Parcel in) {
            return new Statistic(in);
        }

        @Override
        public Statistic[] newArray(int size) {
            return new Statistic[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no special contents are written, only four strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryName);
        dest.writeString(homeValue);
        dest.writeString(awayValue);
        dest.writeString(type);
    }
}
