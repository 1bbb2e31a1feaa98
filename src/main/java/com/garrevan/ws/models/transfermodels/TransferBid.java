/*
 * Represents one bid with bidder details and a price. Equality rests on manager_id and price
 * alone, while getPrice scales the stored price by the user's level from preferences.
 */
package com.garrevan.ws.models.transfermodels;

import com.garrevan.ws.storage.WSPref;

public class TransferBid {

    private String manager_id;
    private String fc_name;
    private int level;
    private int price;
    private String country;
    private String sign_image;

    /**
     * Compares the raw price field, not the scaled getPrice value, and ignores name, level,
     * country and image; a null manager_id on this object throws.
     */
    @Override
    public boolean equals( Object o ) {
        boolean result;

        if ( ( o == null ) || ( getClass() != o.getClass() ) ) {
            result = false;
        } else {
            TransferBid bid = (TransferBid) o;

            result = ( price == bid.price && manager_id.equals( bid.manager_id ) );
        }

        return result;
    }

    /**
     * Combines the same two fields as equals, so equal bids get equal hash codes; a null
     * manager_id throws.
     */
    @Override
    public int hashCode() {
        int result = manager_id.hashCode();
        result = 31 * result + price;

        return result;
    }

    public TransferBid( String manager_id, String fc_name, int level, int price, String country, String sign_image ) {
        this.manager_id = manager_id;
        this.fc_name = fc_name;
        this.level = level;
        this.price = price;
        this.country = country;
        this.sign_image = sign_image;
    }

    public String getManager_id() {
        return manager_id;
    }

    public String getFc_name() {
        return fc_name;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Levels 1 and 0 both leave the multiplier at 10, which returns the stored price unchanged;
     * the level string must parse as a float.
     */
    public int getPrice() {
        float myLevel = Float.parseFloat(WSPref.GENERAL.getPref().getString("level"));

        double multiplier;
        if (myLevel != 1f) {
            // Example: level 3 gives multiplier 31 tenths (3.1), so a price of 100 returns 310 after
            // truncation.
            multiplier = 10.0 + myLevel * 7.0;
        } else {
            multiplier = 10.0;
        }
        return (int) (price * multiplier / 10.0);
    }

    public String getCountry() {
        return country;
    }

    public String getSign_image() {
        return sign_image;
    }
}
