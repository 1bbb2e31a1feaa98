/*
 * Bundles a stadium's current levels, current build, part configuration, image, level bounds,
 * permissions, gifts, part positions and last part, and can be passed between Android components
 * as a Parcelable. Gson maps the keys stadion_image, min_level and max_level through
 * @SerializedName. Parceling covers only the image, the two level bounds and last_part:
 * writeToParcel writes them, and the Parcel constructor reads them back in the same order.
 */
package com.garrevan.ws.models.stadionmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StadionResponse implements Parcelable{

    private StadionCurrentLevels stadion;
    private CurrentBuild builds;
    private ArrayList<StadionPart> config;

    @SerializedName("stadion_image")
    private String stadionImage;

    @SerializedName("min_level")
    private int minLevel;
    @SerializedName("max_level")
    private int maxLevel;

    private StadionBuildPermisions permissions;
    private StadionGifts gifts;

    private ArrayList<StadionPartPosition> parts_positions;
    private String last_part;

    /**
     * Reads must mirror writeToParcel exactly (string, int, int, string), or values land in the
     * wrong fields. Fields that are not written stay null on the rebuilt object.
     */
    protected StadionResponse(Parcel in) {
        stadionImage = in.readString();
        minLevel = in.readInt();
        maxLevel = in.readInt();
        last_part = in.readString();
    }

    public StadionCurrentLevels getStadion() {
        return stadion;
    }

    public void setStadion(StadionCurrentLevels stadion) {
        this.stadion = stadion;
    }

    public CurrentBuild getBuilds() {
        return builds;
    }

    public void setBuilds(CurrentBuild builds) {
        this.builds = builds;
    }

    public String getStadionImage() {
        return stadionImage;
    }

    public void setStadionImage(String stadionImage) {
        this.stadionImage = stadionImage;
    }

    public int getMinLevel() {
        return minLevel;
    }

    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public StadionBuildPermisions getPermissions() {
        return permissions;
    }

    public void setPermissions(StadionBuildPermisions permissions) {
        this.permissions = permissions;
    }

    public StadionGifts getGifts() {
        return gifts;
    }

    public void setGifts(StadionGifts gifts) {
        this.gifts = gifts;
    }

    public ArrayList<StadionPart> getConfig() {
        return config;
    }

    public void setConfig(ArrayList<StadionPart> config) {
        this.config = config;
    }

    public ArrayList<StadionPartPosition> getParts_positions() {
        return parts_positions;
    }

    public String getLast_part() {
        return last_part;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The writing order fixes the reading order in the constructor, so a new field must be
        // added at the same place in both.
        parcel.writeString(stadionImage);
        parcel.writeInt(minLevel);
        parcel.writeInt(maxLevel);
        parcel.writeString(last_part);
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel and to make typed arrays
     * of them.
     */
    public static final Parcelable.Creator<StadionResponse> CREATOR = new Parcelable.Creator<StadionResponse>() {
        @Override
        public StadionResponse createFromParcel(Parcel in) { return new StadionResponse(in); }

        @Override
        public StadionResponse[] newArray(int size) {
            return new StadionResponse[size];
        }
    };
}
