/*
 * Holds one snapshot of a stadium's parts, their current levels, build permissions, the build in
 * progress and gift totals, and turns it into what the part list shows. A part name from
 * StadionConstants selects a field in StadionCurrentLevels or StadionBuildPermisions, and that
 * level picks PartLevel entries from the matching StadionPart's level list. The binding methods
 * write texts, images and masks into adapter view holders. setFronBuildInProgresLayout also
 * remembers which holder shows the running build, so getCurrentBuildView can return it. Setters
 * replace parts of the snapshot, and later lookups use the new data.
 */
package com.garrevan.ws.viewutils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.garrevan.ws.R;
import com.garrevan.ws.adapters.StadionPartsAdapter;
import com.garrevan.ws.models.stadionmodels.CurrentBuild;
import com.garrevan.ws.models.stadionmodels.PartLevel;
import com.garrevan.ws.models.stadionmodels.StadionBuildPermisions;
import com.garrevan.ws.models.stadionmodels.StadionCurrentLevels;
import com.garrevan.ws.models.stadionmodels.StadionGifts;
import com.garrevan.ws.models.stadionmodels.StadionPart;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.lang3.text.WordUtils;

public class StadionPartManager{
    private StadionCurrentLevels currentPartsLevel;
    private StadionBuildPermisions currentPermisions;
    private boolean isBuildInProgress;
    private int minLevel;
    private int maxLevel;
    private CurrentBuild currentBuild;
    private StadionGifts stadionGifts;
    private ArrayList<StadionPart> parts;
    private StadionPartsAdapter.StadionPartViewHolder currentBuildViewHolder;//holds the view holder of the part whose build is in progress

    public StadionPartManager(StadionCurrentLevels currentPartsLevel , StadionBuildPermisions currentPermisions, boolean isBuildInProgress, int minLevel, int maxLevel, CurrentBuild currentBuild, StadionGifts stadionGifts, ArrayList<StadionPart> parts) {
        this.currentPartsLevel = currentPartsLevel;
        this.currentPermisions = currentPermisions;
        this.isBuildInProgress = isBuildInProgress;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        this.currentBuild = currentBuild;
        this.stadionGifts = stadionGifts;
        this.parts = parts;
    }

    public StadionCurrentLevels getCurrentPartsLevel() {
        return currentPartsLevel;
    }

    public void setCurrentPartsLevel(StadionCurrentLevels currentPartsLevel) {
        this.currentPartsLevel = currentPartsLevel;
    }

    public StadionBuildPermisions getCurrentPermisions() {
        return currentPermisions;
    }

    public void setCurrentPermisions(StadionBuildPermisions currentPermisions) {
        this.currentPermisions = currentPermisions;
    }

    public boolean isBuildInProgress() {
        return isBuildInProgress;
    }

    public void setIsBuildInProgress(boolean isBuildInProgress) {
        this.isBuildInProgress = isBuildInProgress;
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

    public CurrentBuild getCurrentBuild() {
        return currentBuild;
    }

    public void setCurrentBuild(CurrentBuild currentBuild) {
        this.currentBuild = currentBuild;
    }

    public ArrayList<StadionPart> getParts() {
        return parts;
    }

    public void setParts(ArrayList<StadionPart> parts) {
        this.parts = parts;
    }

    public StadionGifts getStadionGifts() {
        return stadionGifts;
    }

    public void setStadionGifts(StadionGifts stadionGifts) {
        this.stadionGifts = stadionGifts;
    }

    /**
     * Linear scan returning the first part whose key equals the name, or null when none matches.
     */
    public StadionPart getStadionPartByName(String stadionPartName){
        StadionPart part = null;
        for(StadionPart item : parts){
            if(TextUtils.equals(item.getPart(),stadionPartName ))
                return item;
        }
        return part;
    }

    /**
     * Returns the entry after the current level. Example: levels 1, 2, 3 with current level 2 give
     * the level 3 entry. A current level of 0 gives the first entry, a level equal to maxLevel
     * gives that same entry, and a level not found in the list gives null.
     */
    public PartLevel getNextLevelObjectForPart(StadionPart stadionPart){
        int currentLevel = getCurrentLevelForPart(stadionPart.getPart());
        for(int i = 0;i<stadionPart.getLevels().size();i++){
            if(currentLevel == 0)
                return stadionPart.getLevels().get(0);
            if(stadionPart.getLevels().get(i).getLevel() == currentLevel){
                if(currentLevel == maxLevel){
                    return stadionPart.getLevels().get(i);
                }else
                return stadionPart.getLevels().get(i + 1);
            }
        }
        return null;
    }

    /**
     * Like getNextLevelObjectForPart but returns the entry for the current level itself; level 0
     * maps to the first entry and an unlisted level gives null.
     */
    public PartLevel getCurrentLevelObjectForPart(StadionPart stadionPart){
        int currentLevel = getCurrentLevelForPart(stadionPart.getPart());
        for(int i = 0;i<stadionPart.getLevels().size();i++){
            if(currentLevel == 0)
                return stadionPart.getLevels().get(0);
            if(stadionPart.getLevels().get(i).getLevel() == currentLevel){
                return stadionPart.getLevels().get(i);
            }
        }
        return null;
    }

    /**
     * Maps a part key to its field in currentPartsLevel.
     */
    public int getCurrentLevelForPart(String partName){
        if(TextUtils.equals(StadionConstants.PartsName.AMBULANCE, partName))
            return currentPartsLevel.getAmbulance();
        else if(TextUtils.equals(StadionConstants.PartsName.BENCH,partName))
            return currentPartsLevel.getBench();
        else if(TextUtils.equals(StadionConstants.PartsName.CAPACITY,partName))
            return currentPartsLevel.getCapacity();
        else if(TextUtils.equals(StadionConstants.PartsName.CLUB_SHOP,partName))
            return currentPartsLevel.getClubShop();
        else if(TextUtils.equals(StadionConstants.PartsName.GRASS,partName))
            return currentPartsLevel.getGrass();
        else if(TextUtils.equals(StadionConstants.PartsName.LIGHTING,partName))
            return currentPartsLevel.getLighting();
        else if(TextUtils.equals(StadionConstants.PartsName.PARKING,partName))
            return currentPartsLevel.getParking();
        else if(TextUtils.equals(StadionConstants.PartsName.RESTAURANT,partName))
            return currentPartsLevel.getRestaurant();
        else if(TextUtils.equals(StadionConstants.PartsName.SUP_FIELD,partName))
            return currentPartsLevel.getSupField();
        else if(TextUtils.equals(StadionConstants.PartsName.SCORE_BOARD,partName))
            return currentPartsLevel.getScoreBoard();
        else if(TextUtils.equals(StadionConstants.PartsName.STADIUM,partName))
            return currentPartsLevel.getStadium();
        // A name matching no known part falls back to level 1.
        return 1;
    }

    //Set StadionPartViewHolder using data from the given part level

    public void setStadionPartValues(Context context, String partName, PartLevel partLevel, StadionPartsAdapter.StadionPartViewHolder stadionPartViewHolder){
        // Underscores become spaces and WordUtils.capitalize uppercases each word, so "club_shop"
        // is shown as "Club Shop".
        String partNameChecked = partName.replaceAll("_", " ");
        stadionPartViewHolder.tvPartLevel.setText(WordUtils.capitalize(partNameChecked) + " - " + context.getString(R.string.lbl_level) + Integer.toString(partLevel.getLevel()));
        stadionPartViewHolder.tvPartName.setText(partLevel.getDesc());
        // Bonuses are shown as signed percentages, e.g. a condition of 5 becomes "+5%".
        stadionPartViewHolder.tvEnergy.setText("+" + Integer.toString(partLevel.getCondition()) + "%");
        stadionPartViewHolder.tvHealth.setText("+" + Integer.toString(partLevel.getHealth())+ "%");
        stadionPartViewHolder.tvMoral.setText("+" + Integer.toString(partLevel.getMoral())+ "%");
        // fit() resizes the image to the ImageView's measured size and centerInside() keeps the
        // whole image visible.
        Picasso.with(context).load(partLevel.getImage()).fit().centerInside().into(stadionPartViewHolder.ivPart);
    }
    /**
     * Fills the build-confirmation holder with the part title, its description and a text
     * combining the build duration with the cost.
     */
    public void setStadionPartInfoBuild(Context context, String partName, PartLevel partLevel, StadionPartsAdapter.StadionPartConfirmViewHolder stadionPartConfirmViewHolder) {
        String partNameChecked = partName.replaceAll("_", " ");
        stadionPartConfirmViewHolder.tvPartLevel.setText(WordUtils.capitalize(partNameChecked) + " - " + context.getString(R.string.lbl_level) + Integer.toString(partLevel.getLevel()));
        stadionPartConfirmViewHolder.tvPartName.setText(partLevel.getDesc());

        // Despite its name, getDays is treated below as a number of seconds and split into days,
        // hours, minutes and seconds.
        int days = partLevel.getDays();
        // A US currency format with its symbol blanked keeps grouping and two decimals but prints
        // no sign, e.g. 1234.5 becomes "1,234.50".
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.US);
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        formatter.setDecimalFormatSymbols(symbols);

        //calculate the value for the currnet build
        int oneDaySecond = 60 * 60 * 24;
        int oneHourSecond = 60 * 60;
        int oneMinuteSecond = 60;
        // days % 60 equals the leftover seconds because every larger unit is a multiple of 60.
        int sec = days % 60;
        // Subtracts whole days and whole hours, then divides the remainder by 60. Example: 90061
        // gives 1 day (86400), 1 hour (3600) and 61 seconds left, so 1 minute.
        int minutes = (days - (oneDaySecond * (days / oneDaySecond) + oneHourSecond * ((days - oneDaySecond * (days / oneDaySecond)) / oneHourSecond))) / oneMinuteSecond;
        // Whole hours left after removing whole days; for 90061 this is 3661 / 3600 = 1.
        int hours = (days - oneDaySecond * (days / oneDaySecond)) / oneHourSecond;
        int d = days / oneDaySecond;
        // Zero units are skipped and each unit chooses singular or plural, so 90061 gives "1 day 1
        // hour 1 minute 1 second " with a trailing space.
        String time = "";
        if (d > 0) {
            if (d == 1)
                time += d + " " + context.getString(R.string.day) + " ";
            else
                time += d + " " + context.getString(R.string.days_s) + " ";
        }
        if (hours > 0) {
            if (hours == 1)
                time += hours + " " + context.getString(R.string.hour) + " ";
            else
                time += hours + " " + context.getString(R.string.hours) + " ";
        }
        if (minutes > 0) {
            if (minutes == 1)
                time += minutes + " " + context.getString(R.string.minute) + " ";
            else
                time += minutes + " " + context.getString(R.string.minutes) + " ";
        }
        if (sec > 0) {
            if (sec == 1)
                time += sec + " " + context.getString(R.string.second) + " ";
            else
                time += sec + " " + context.getString(R.string.seconds) + " ";
        }
        // construction_info receives an empty first argument, then the duration text and the
        // formatted cost.
        String infoText = String.format(context.getString(R.string.construction_info), "", time, formatter.format(partLevel.getCost()));
        stadionPartConfirmViewHolder.tvPartInfo.setText(infoText);
    }

    /**
     * Levels 1 to 5 pick gift images; any other level leaves the current image unchanged.
     */
    public void setGiftImageLevel(ImageView imageView, int level){
        switch (level){
            case 1:
                imageView.setImageResource(R.drawable.gift_01);
                break;
            case 2:
                imageView.setImageResource(R.drawable.gift_02);
                break;
            case 3:
                imageView.setImageResource(R.drawable.gift_03);
                break;
            case 4:
                imageView.setImageResource(R.drawable.gift_04);
                break;
            case 5:
                imageView.setImageResource(R.drawable.gift_05);
                break;
        }
    }






    /**
     * Returns true only when a build is running and this holder's part is the one being built.
     * Holders can be rebound to other parts, so currentBuildViewHolder is set when a holder shows
     * the running build and cleared when that holder later shows a different part or no build is
     * running.
     */
    public boolean setFronBuildInProgresLayout(StadionPartsAdapter.StadionPartViewHolder stadionPartViewHolder,boolean isBuildInProgres, String partName){
        boolean currentBuildPart = false;
        // While any build runs, every part gets the front mask and hides its level requirement.
        if(isBuildInProgres) {
            stadionPartViewHolder.rlFrontBuildMask.setVisibility(View.VISIBLE);
            stadionPartViewHolder.rlLevelRequiment.setVisibility(View.GONE);
            /*Check whether this part is the one currently being built*/
            if(isPartInProgresCurently(partName)) {
                currentBuildPart = true;
                stadionPartViewHolder.rlFrontBuildMask.setBackgroundResource(R.drawable.bck_stadion_front_build_progress_mask_orange);
                stadionPartViewHolder.tvBuild.setText(R.string.build_is_in_progress);
                stadionPartViewHolder.rlBuild.setBackgroundColor(Color.TRANSPARENT);
                stadionPartViewHolder.tvPartName.setTextColor(Color.parseColor("#FFFFFF"));
                stadionPartViewHolder.rlTimeProgresItem.setVisibility(View.VISIBLE);
                stadionPartViewHolder.llSpeedUp.setVisibility(View.VISIBLE);
                currentBuildViewHolder = stadionPartViewHolder;
            }else{
                stadionPartViewHolder.rlFrontBuildMask.setBackgroundResource(R.drawable.bck_stadion_front_build_progress_mask);
                stadionPartViewHolder.tvBuild.setText(R.string.label_build);
                stadionPartViewHolder.rlBuild.setBackgroundResource(R.drawable.bck_confirm_credit_normal);
                stadionPartViewHolder.tvPartName.setTextColor(Color.parseColor("#eee600"));
                stadionPartViewHolder.rlTimeProgresItem.setVisibility(View.GONE);
                stadionPartViewHolder.llSpeedUp.setVisibility(View.GONE);
                //this holder no longer shows the build in progress, so reset it
                if(stadionPartViewHolder == currentBuildViewHolder)
                    currentBuildViewHolder = null;
            }

        }else{
            // With no build running the mask is hidden and no holder is tracked.
            stadionPartViewHolder.rlPartMainContainer.setBackgroundResource(R.drawable.bck_stadion_part_normal);
            stadionPartViewHolder.rlFrontBuildMask.setVisibility(View.GONE);
            currentBuildViewHolder = null;
        }
        return currentBuildPart;
    }

    /**
     * Requires currentBuild to be non-null; a null currentBuild part matches only a null name.
     */
    private boolean isPartInProgresCurently(String partName) {
        Log.d("PartName","PartName " + partName + " Current partName: " + currentBuild.getPart());
        return (TextUtils.equals(partName, currentBuild.getPart())) ? true : false;
    }

    /**
     * Selects exactly the part at position and clears all others; a position outside the list
     * leaves none selected.
     */
    public void markPartAsSelected(final int position) {
        for(int i = 0;i<parts.size();i++){
            if(i != position)
                parts.get(i).setSelected(false);
            else
                parts.get(position).setSelected(true);
        }
    }
    /**
     * Unlike getCurrentLevelForPart, an unknown name here gives false, so unrecognised parts are
     * never buildable.
     */
    public boolean isBuildAllowed(String partName){
        if(TextUtils.equals(StadionConstants.PartsName.AMBULANCE,partName))
            return currentPermisions.isAmbulance();
        else if(TextUtils.equals(StadionConstants.PartsName.BENCH,partName))
            return currentPermisions.isBench();
        else if(TextUtils.equals(StadionConstants.PartsName.CAPACITY,partName))
            return currentPermisions.isCapacity();
        else if(TextUtils.equals(StadionConstants.PartsName.CLUB_SHOP,partName))
            return currentPermisions.isClubShop();
        else if(TextUtils.equals(StadionConstants.PartsName.GRASS,partName))
            return currentPermisions.isGrass();
        else if(TextUtils.equals(StadionConstants.PartsName.LIGHTING,partName))
            return currentPermisions.isLighting();
        else if(TextUtils.equals(StadionConstants.PartsName.PARKING,partName))
            return currentPermisions.isParking();
        else if(TextUtils.equals(StadionConstants.PartsName.RESTAURANT,partName))
            return currentPermisions.isRestaurant();
        else if(TextUtils.equals(StadionConstants.PartsName.SUP_FIELD,partName))
            return currentPermisions.isSupField();
        else if(TextUtils.equals(StadionConstants.PartsName.SCORE_BOARD,partName))
            return currentPermisions.isScoreBoard();
        else if(TextUtils.equals(StadionConstants.PartsName.STADIUM,partName))
            return currentPermisions.isStadium();
        return false;
    }

    /**
     * Converts the remaining time from seconds to milliseconds, e.g. 90 becomes 90000, and uses -1
     * to signal that no build is running.
     */
    public long getBuildProgressTimeInMiliseconds() {
        if(currentBuild.getPart() != null)
            return currentBuild.getLeft_time() * 1000L;
        else
            return -1;
    }
    /**
     * Uses the level number itself as a list index, so level 2 reads the third entry of the part's
     * levels. The part name must exist in parts, or getStadionPartByName returns null.
     */
    public PartLevel getCurrentBuildLevel(String partName){
        StadionPart currentBuildPart = getStadionPartByName(partName);
        int currentBuildLevel = getCurrentLevelForPart(partName);
        Log.d("CurrentBuildInfo","Current Build level from getCurrentBuildLevel() : " + currentBuildLevel);
        return currentBuildPart.getLevels().get(currentBuildLevel);
    }

    /**
     * Returns the part's display name with each word capitalised; the name must match an entry in
     * parts.
     */
    public String getCurentBuildPartName(String partName) {
        StadionPart currentBuildPart = getStadionPartByName(partName);
        return WordUtils.capitalize(currentBuildPart.getPart_name());
    }

    /**
     * True when any one of condition, moral, money or tokens is positive; a null gifts object
     * counts as none.
     */
    public boolean isGiftsAvailable() {
        if(stadionGifts != null){
            if(stadionGifts.getCondition() > 0)
                return true;
            if(stadionGifts.getMoral() > 0)
                return true;
            if(stadionGifts.getMoney() > 0)
                return true;
            if(stadionGifts.getTokens() > 0)
                return true;
            return false;
        }else
            return false;
    }

    /**
     * Returns the holder last bound to the running build, or null when none is tracked.
     */
    public StadionPartsAdapter.StadionPartViewHolder getCurrentBuildView() {
        return currentBuildViewHolder;
    }
}
