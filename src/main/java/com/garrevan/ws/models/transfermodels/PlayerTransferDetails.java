/*
 * Holds the full detail view of a player listing: personal and contract fields, nested mental,
 * physical and technique ratings, positions, bids, the TransferDetails timer and a tutorial.
 * Several numeric fields are handed out as strings. Rank fields are stored as comma-separated text
 * and parsed into lists on each call. The leg code is turned into a localized word. As a
 * CountDownItem, its target is read from transfer_details and shifted there. Parcelable support
 * copies only the flat fields, writing and reading them in one fixed order.
 */
package com.garrevan.ws.models.transfermodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrevan.ws.R;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.CountDownItem;
import com.garrevan.ws.models.Position;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.Tutorial;

import java.util.ArrayList;
import java.util.List;

public class PlayerTransferDetails extends CountDownItem implements Parcelable {
    /**
     * Codes for the leg field; getLegFormatted maps each one to a string resource.
     */
    private static final int LEG_RIGHT= 1;
    private static final int LEG_LEFT = 2;
    private static final int LEG_BOTH = 3;
    private int id;
    private String first_name;
    private String last_name;
    private String country;
    private int years;
    private String value;
    private String salary;
    private double average;
    private int manager_id;
    private String player_image;
    private String player_jersey;
    private int bonus;
    private int weight;
    private int height;
    private int leg;
    private int price;
    private String rank_current;
    private int special_skill;
    private String rank_previous;
    private String special_skill_txt;
    private int buy_now;
    private int level;
    private int int_star;

    private PlayerMental player_mental;
    private PlayerPhysical player_physical;
    private PlayerTechnique player_technique;
    private ArrayList<Position> player_positions;
    private ArrayList<TransferBid> bids;
    private TransferDetails transfer_details;
    private long current_time;
    private int credits_price;
    private String error;
    private Tutorial tutorial;

    /**
     * Uses the same scoring as PlayerTransfer.getQuality, but on the raw average field; for
     * example, level 2 and average 40 give (40 - 5) / 5 = 7.
     */
    public int getQuality() {
        int myLevel = Integer.parseInt(WSPref.GENERAL.getPref().getString("level"));

        if (myLevel == 1) {
            myLevel = 0;
        } else {
            myLevel--;
        }
        double av = average - myLevel * 5;

        int quality = (int) Math.ceil((av / 5));

        return quality;
    }

    /**
     * Converts each non-empty piece to a Double and skips empty pieces, so "1.5,,2" yields [1.5,
     * 2.0]; a non-numeric piece makes parseDouble throw NumberFormatException.
     */
    private List<Double> parseRanks(String[] strings) {
        List<Double> parsed = new ArrayList<>();

        for (String s : strings) {
            if (!s.isEmpty()) {
                parsed.add(Double.parseDouble(s));
            }
        }

        return parsed;
    }

    public int getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Numeric fields such as years, average, manager_id, weight and height are returned as decimal
     * strings through Integer.toString or Double.toString; for example, average 72.5 gives "72.5".
     */
    public String getYears() {
        return Integer.toString(years);
    }

    public String getValue() {
        return value;
    }

    public String getSalary() {
        return salary;
    }

    public String getAverage() {
        return Double.toString(average);
    }

    public String getManager_id() {
        return Integer.toString(manager_id);
    }

    public String getPlayer_image() {
        return player_image;
    }

    public String getPlayer_jersey() {
        return player_jersey;
    }

    public int getBonus() {
        return bonus;
    }

    public String getWeight() {
        return Integer.toString(weight);
    }

    public int getPrice() {
        return price;
    }

    public String getHeight() {
        return Integer.toString(height);
    }

    public int getLeg() {
        return leg;
    }

    /**
     * Returns an empty string for any leg value other than the three codes, such as 0 when the
     * field was never set.
     */
    public String getLegFormatted() {
        String leg_format = "";
        switch (leg) {
            case LEG_RIGHT:
                leg_format = WSApp.getInstance().getString(R.string.right);
                break;
            case LEG_LEFT:
                leg_format = WSApp.getInstance().getString(R.string.left);
                break;
            case LEG_BOTH:
                leg_format = WSApp.getInstance().getString(R.string.both);
                break;
        }
        return leg_format;
    }

    public int getSpecial_skill() {
        return special_skill;
    }

    /**
     * Splits and parses rank_current again on each call, so edits to the returned list are not
     * kept; a null rank_current throws.
     */
    public List<Double> getRank_current() {
        return parseRanks(rank_current.split(","));
    }

    public List<Double> getRank_previous() {
        return parseRanks(rank_previous.split(","));
    }

    public int getBuy_now() {
        return buy_now;
    }


    public void setBuy_now(int _buy_now) {
        buy_now = _buy_now;
    }

    public int getLevel() {
        return level;
    }

    public int getInt_star() {
        return int_star;
    }

    public String getSpecial_skill_txt() {
        return special_skill_txt;
    }

    public PlayerMental getPlayer_mental() {
        return player_mental;
    }

    public PlayerPhysical getPlayer_physical() {
        return player_physical;
    }

    public PlayerTechnique getPlayer_technique() {
        return player_technique;
    }

    public ArrayList<Position> getPlayer_positions() {
        return player_positions;
    }

    public ArrayList<TransferBid> getBids() {
        return bids;
    }

    public TransferDetails getTransfer_details() {
        return transfer_details;
    }

    public String getName() {
        return String.format("%1$s %2$s", getFirst_name(), getLast_name());
    }

    @Override
    public long getTarget() {
        // Reads the countdown end from transfer_details, which must be non-null.
        return getTransfer_details().getEnd_time();
    }

    @Override
    public void setTarget(long time) {
        // Adds time to the existing end_time instead of replacing it, so passing 30 to an end of
        // 1000 moves it to 1030.
        getTransfer_details().incrementEnd_time(time);
    }

    public long getCurrent_time() {
        return current_time;
    }

    public int getCredits_price() {
        return credits_price;
    }

    public String getError() {
        return error;
    }

    public Tutorial getTutorial() {
        return tutorial;
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<PlayerTransferDetails> CREATOR = new Parcelable.Creator<PlayerTransferDetails>() {
        public PlayerTransferDetails createFromParcel(Parcel in) {
            return new PlayerTransferDetails(in);
        }

        public PlayerTransferDetails[] newArray(int size) {
            return new PlayerTransferDetails[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering or adding a field
     * on one side only shifts every later read. The nested objects (mental, physical, technique,
     * positions, bids, transfer_details, tutorial) are not read, so they are null on a rebuilt
     * instance, and getTarget and setTarget then throw.
     */
    protected PlayerTransferDetails(Parcel in) {
        id = in.readInt();
        first_name = in.readString();
        last_name = in.readString();
        country = in.readString();
        years = in.readInt();
        value = in.readString();
        salary = in.readString();
        average = in.readDouble();
        manager_id = in.readInt();
        player_image = in.readString();
        player_jersey = in.readString();
        bonus = in.readInt();
        weight = in.readInt();
        height = in.readInt();
        leg = in.readInt();
        price = in.readInt();
        rank_current = in.readString();
        special_skill = in.readInt();
        rank_previous = in.readString();
        special_skill_txt = in.readString();
        buy_now = in.readInt();
        level = in.readInt();
        int_star = in.readInt();
        current_time = in.readLong();
        credits_price = in.readInt();
        error = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Writes only the flat fields, in the order the Parcel constructor reads them; the flags
     * argument is unused.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(first_name);
        parcel.writeString(last_name);
        parcel.writeString(country);
        parcel.writeInt(years);
        parcel.writeString(value);
        parcel.writeString(salary);
        parcel.writeDouble(average);
        parcel.writeInt(manager_id);
        parcel.writeString(player_image);
        parcel.writeString(player_jersey);
        parcel.writeInt(bonus);
        parcel.writeInt(weight);
        parcel.writeInt(height);
        parcel.writeInt(leg);
        parcel.writeInt(price);
        parcel.writeString(rank_current);
        parcel.writeInt(special_skill);
        parcel.writeString(rank_previous);
        parcel.writeString(special_skill_txt);
        parcel.writeInt(buy_now);
        parcel.writeInt(level);
        parcel.writeInt(int_star);
        parcel.writeLong(current_time);
        parcel.writeInt(credits_price);
        parcel.writeString(error);
    }
}
