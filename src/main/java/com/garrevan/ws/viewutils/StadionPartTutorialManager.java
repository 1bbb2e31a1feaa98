/*
 * Backs a tutorial list of stadium parts by holding the per-part levels, build permissions, active
 * build, gifts and part catalogue, and binding them into adapter view holders. Part names such as
 * "club_shop" act as string keys, and matching if-chains map them to level getters and permission
 * flags. Binding methods write labels, stat bonuses, gift icons and images.
 * setFronBuildInProgresLayout draws the build overlay and keeps the holder of the active build,
 * which getCurrentBuildView returns so a caller can update it later. Methods that read
 * currentBuild need it to be non-null.
 */
package com.garrevan.ws.viewutils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.garrevan.ws.R;
import com.garrevan.ws.adapters.StadionPartsTutorialAdapter;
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
import java.util.Iterator;
import java.util.Locale;

import org.apache.commons.lang3.text.WordUtils;

public class StadionPartTutorialManager {

  private StadionCurrentLevels      currentPartsLevel;

  private StadionBuildPermisions    currentPermisions;

  /**
   * Set by the constructor and setter only; setFronBuildInProgresLayout takes the flag as a
   * parameter and declares a local of the same name.
   */
  private boolean                   isBuildInProgress;

  private int                       minLevel;

  /**
   * Top level a part can reach; getNextLevelObjectForPart returns the current level itself at this
   * value instead of stepping past it.
   */
  private int                       maxLevel;

  private CurrentBuild              currentBuild;

  private StadionGifts              stadionGifts;

  private ArrayList<StadionPart>    parts;

  /**
   * Holder that currently shows the active build, or null; set and cleared by
   * setFronBuildInProgresLayout as views are bound and recycled.
   */
  private StadionPartsTutorialAdapter.StadionPartViewHolder     currentBuildViewHolder;

  public StadionPartTutorialManager(StadionCurrentLevels currentPartsLevel, StadionBuildPermisions currentPermisions,
      boolean isBuildInProgress, int minLevel, int maxLevel, CurrentBuild currentBuild, StadionGifts stadionGifts, ArrayList<StadionPart> parts) {
    super();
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
   * Linear search returning the first part whose key matches, or null if none does;
   * TextUtils.equals treats two nulls as equal.
   */
  public StadionPart getStadionPartByName(String stadionPartName) {
    StadionPart part = null;
    Iterator<StadionPart> iterator = parts.iterator();
    while (iterator.hasNext()) {
      StadionPart candidate = iterator.next();
      if(TextUtils.equals(candidate.getPart(), stadionPartName)) {
        part = candidate;
        break;
      }
    }
    return part;
  }

  /**
   * Level 0 means not built yet, so the first list entry is returned. Otherwise it finds the entry
   * whose level equals the current one and returns the entry after it, e.g. levels 1..5 with
   * current 3 give the level-4 entry, while current 5 with maxLevel 5 gives the level-5 entry. It
   * returns null if nothing matches or the list is empty.
   */
  public PartLevel getNextLevelObjectForPart(StadionPart stadionPart) {
    PartLevel nextPartLevel = null;
    int currentLevel = getCurrentLevelForPart(stadionPart.getPart());
    for (int i = 0; i < stadionPart.getLevels().size(); i++) {
      if(currentLevel == 0) {
        nextPartLevel = stadionPart.getLevels().get(0);
        break;
      }
      if(stadionPart.getLevels().get(i).getLevel() == currentLevel) {
        if(currentLevel == maxLevel) {
          nextPartLevel = stadionPart.getLevels().get(i);
        }
        else {
          nextPartLevel = stadionPart.getLevels().get(i + 1);
        }
        break;
      }
    }
    return nextPartLevel;
  }

  /**
   * Same lookup as getNextLevelObjectForPart but returns the matching entry itself; level 0 maps
   * to the first entry and no match gives null.
   */
  public PartLevel getCurrentLevelObjectForPart(StadionPart stadionPart) {
    PartLevel currentPartLevel = null;
    int currentLevel = getCurrentLevelForPart(stadionPart.getPart());
    for (int i = 0; i < stadionPart.getLevels().size(); i++) {
      if(currentLevel == 0) {
        currentPartLevel = stadionPart.getLevels().get(0);
        break;
      }
      if(stadionPart.getLevels().get(i).getLevel() == currentLevel) {
        currentPartLevel = stadionPart.getLevels().get(i);
        break;
      }
    }
    return currentPartLevel;
  }

  /**
   * Unknown part names fall through to level 1, not 0, so they are treated as already built once.
   */
  public int getCurrentLevelForPart(String partName) {
    int currentLevel = 1;
    if(TextUtils.equals("ambulance", partName)) {
      currentLevel = currentPartsLevel.getAmbulance();
    }
    else if(TextUtils.equals("bench", partName)) {
      currentLevel = currentPartsLevel.getBench();
    }
    else if(TextUtils.equals("capacity", partName)) {
      currentLevel = currentPartsLevel.getCapacity();
    }
    else if(TextUtils.equals("club_shop", partName)) {
      currentLevel = currentPartsLevel.getClubShop();
    }
    else if(TextUtils.equals("grass", partName)) {
      currentLevel = currentPartsLevel.getGrass();
    }
    else if(TextUtils.equals("lighting", partName)) {
      currentLevel = currentPartsLevel.getLighting();
    }
    else if(TextUtils.equals("parking", partName)) {
      currentLevel = currentPartsLevel.getParking();
    }
    else if(TextUtils.equals("restaurant", partName)) {
      currentLevel = currentPartsLevel.getRestaurant();
    }
    else if(TextUtils.equals("sup_field", partName)) {
      currentLevel = currentPartsLevel.getSupField();
    }
    else if(TextUtils.equals("score_board", partName)) {
      currentLevel = currentPartsLevel.getScoreBoard();
    }
    else if(TextUtils.equals("stadium", partName)) {
      currentLevel = currentPartsLevel.getStadium();
    }
    return currentLevel;
  }

  /**
   * Binds one list row from a level entry. Underscores become spaces and WordUtils capitalizes
   * each word, so "club_shop" at level 2 reads "Club Shop - " plus the level label and "2", with
   * no space added before the number. The three stats are shown as "+N%".
   */
  public void setStadionPartValues(Context context, String partName, PartLevel partLevel, StadionPartsTutorialAdapter.StadionPartViewHolder stadionPartViewHolder) {
    partName = partName.replaceAll("_", " ");
    stadionPartViewHolder.tvPartLevel.setText(WordUtils.capitalize(partName) + " - " + context.getString(R.string.lbl_level)
        + Integer.toString(partLevel.getLevel()));

    stadionPartViewHolder.tvPartName.setText(partLevel.getDesc());

    stadionPartViewHolder.tvEnergy.setText(("+" + Integer.toString(partLevel.getCondition()) + "%"));
    stadionPartViewHolder.tvHealth.setText(("+" + Integer.toString(partLevel.getHealth()) + "%"));
    stadionPartViewHolder.tvMoral.setText(("+" + Integer.toString(partLevel.getMoral()) + "%"));

    setGiftImageLevel(stadionPartViewHolder.ivGiftLevel, partLevel.getGiftAmmount());

    // Picasso loads the image asynchronously, scaled to fit inside the ImageView.
    Picasso.with(context).load(partLevel.getImage()).fit().centerInside().into(stadionPartViewHolder.ivPart);
    // The name has already had underscores replaced but was never capitalized, so the
    // comparison ignores case.
    if(partName.equalsIgnoreCase("grass")) {
      stadionPartViewHolder.ivStadiumArrow.setVisibility(View.VISIBLE);
      stadionPartViewHolder.ivStadiumArrow.startAnimation((AnimationUtils.loadAnimation(context, R.anim.shake)));
    }
    else {
      stadionPartViewHolder.ivStadiumArrow.setVisibility(View.GONE);
    }

  }

  /**
   * Binds the confirm row. The level's days value is in seconds and is split into days, hours,
   * minutes and seconds.
   */
  public void setStadionPartInfoBuild(Context context, String partName, PartLevel partLevel, StadionPartsTutorialAdapter.StadionPartConfirmViewHolder stadionPartConfirmViewHolder) {
    partName = partName.replaceAll("_", " ");

    stadionPartConfirmViewHolder.tvPartLevel.setText(WordUtils.capitalize(partName) + " - " + context.getString(R.string.lbl_level)
        + Integer.toString(partLevel.getLevel()));

    stadionPartConfirmViewHolder.tvPartName.setText(partLevel.getDesc());

    int days = partLevel.getDays();
    // A US currency format with an empty currency symbol yields grouped two-decimal numbers, e.g.
    // a cost of 1234 formats as "1,234.00".
    DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.US);

    DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
    symbols.setCurrencySymbol("");

    formatter.setDecimalFormatSymbols(symbols);

    // Example with 90061 seconds: 1 day leaves 3661, which gives 1 hour, then 61 gives 1 minute,
    // and 90061 % 60 gives 1 second.
    int daysPart = days / 86400;
    int hoursPart = (days - (daysPart * 86400)) / 3600;
    int minutesPart = (days - ((daysPart * 86400) + (hoursPart * 3600))) / 60;
    int secondsPart = days % 60;

    // Zero units are skipped and a count of 1 uses the singular string, so 90061 gives "1 day 1
    // hour 1 minute 1 second " with a trailing space, and 0 gives "".
    String daysInfo = "";
    if(daysPart > 0) {
      if(daysPart == 1) {
        daysInfo += (daysPart + " " + context.getString(R.string.day) + " ");
      }
      else {
        daysInfo += (daysPart + " " + context.getString(R.string.days_s) + " ");
      }
    }

    if(hoursPart > 0) {
      if(hoursPart == 1) {
        daysInfo += (hoursPart + " " + context.getString(R.string.hour) + " ");
      }
      else {
        daysInfo += (hoursPart + " " + context.getString(R.string.hours) + " ");
      }
    }

    if(minutesPart > 0) {
      if(minutesPart == 1) {
        daysInfo += (minutesPart + " " + context.getString(R.string.minute) + " ");
      }
      else {
        daysInfo += (minutesPart + " " + context.getString(R.string.minutes) + " ");
      }
    }

    if(secondsPart > 0) {
      if(secondsPart == 1) {
        daysInfo += (secondsPart + " " + context.getString(R.string.second) + " ");
      }
      else {
        daysInfo += (secondsPart + " " + context.getString(R.string.seconds) + " ");
      }
    }

    String timeInfo = String.format("It will take 5 seconds to finish", "", daysInfo, formatter.format(partLevel.getCost()));
    stadionPartConfirmViewHolder.tvPartInfo.setText("It will take 5 seconds to finish");

  }

  /*
   * Switch the gift level image based on level value
   */
  public void setGiftImageLevel(ImageView iv, int giftLevel) {

    // Levels outside 1 to 5 clear the image, so a recycled view shows no gift icon.
    switch (giftLevel) {
    case 1:
      iv.setImageResource(R.drawable.gift_01);
      break;
    case 2:
      iv.setImageResource(R.drawable.gift_02);
      break;
    case 3:
      iv.setImageResource(R.drawable.gift_03);
      break;
    case 4:
      iv.setImageResource(R.drawable.gift_04);
      break;
    case 5:
      iv.setImageResource(R.drawable.gift_05);
      break;
    default:
      iv.setImageDrawable(null);
      break;

    }
  }

  /**
   * Returns true only when a build is running and partName is the part being built. That row gets
   * the orange mask, progress and speed-up views, and becomes currentBuildViewHolder. Other rows
   * get the normal mask and a yellow name, and drop the stored reference if a recycled holder was
   * holding it. With no build running, the mask is hidden and the reference is always cleared. The
   * isBuildInProgres flag must be true only when currentBuild is set, because the comparison
   * dereferences it.
   */
  public boolean setFronBuildInProgresLayout(StadionPartsTutorialAdapter.StadionPartViewHolder stadionPartViewHolder, boolean isBuildInProgres, String partName) {
    boolean isBuildInProgress = false;
    if(isBuildInProgres) {
      stadionPartViewHolder.rlFrontBuildMask.setVisibility(View.VISIBLE);
      stadionPartViewHolder.rlLevelRequiment.setVisibility(View.GONE);

      boolean isCurrentBuildPart = isPartInProgresCurently(partName);
      if(isCurrentBuildPart) {
        // The arrow may have been started by setStadionPartValues, so its animation is cleared
        // before it is hidden.
        stadionPartViewHolder.ivStadiumArrow.clearAnimation();
        stadionPartViewHolder.ivStadiumArrow.setVisibility(View.GONE);
        stadionPartViewHolder.rlFrontBuildMask.setBackgroundResource(R.drawable.bck_stadion_front_build_progress_mask_orange);
        stadionPartViewHolder.tvBuild.setText(R.string.build_is_in_progress);
        stadionPartViewHolder.rlBuild.setBackgroundColor(0x00000000);
        stadionPartViewHolder.tvPartName.setTextColor(Color.parseColor("#FFFFFF"));
        stadionPartViewHolder.rlTimeProgresItem.setVisibility(View.VISIBLE);

        stadionPartViewHolder.llSpeedUp.setVisibility(View.VISIBLE);
        currentBuildViewHolder = stadionPartViewHolder;
        isBuildInProgress = true;
      }
      else {
        stadionPartViewHolder.rlFrontBuildMask.setBackgroundResource(R.drawable.bck_stadion_front_build_progress_mask);
        stadionPartViewHolder.tvBuild.setText(R.string.label_build);
        stadionPartViewHolder.rlBuild.setBackgroundResource(R.drawable.bck_confirm_credit_normal);
        stadionPartViewHolder.tvPartName.setTextColor(Color.parseColor("#eee600"));
        stadionPartViewHolder.rlTimeProgresItem.setVisibility(View.GONE);
        stadionPartViewHolder.llSpeedUp.setVisibility(View.GONE);
        // Holders are reused across positions, so a holder that showed the build earlier may now
        // show another part and must not stay referenced.
        if(stadionPartViewHolder == currentBuildViewHolder) {
          currentBuildViewHolder = null;
        }
      }
    }
    else {
      stadionPartViewHolder.rlPartMainContainer.setBackgroundResource(R.drawable.bck_stadion_part_normal);
      stadionPartViewHolder.rlFrontBuildMask.setVisibility(View.GONE);
      currentBuildViewHolder = null;
    }
    return isBuildInProgress;
  }

  /**
   * Compares by part key and also logs both names on each call.
   */
  private boolean isPartInProgresCurently(String partName) {
    Log.d("PartName", "PartName " + partName + " Current partName: " + currentBuild.getPart());
    boolean isCurrentBuild = TextUtils.equals(partName, currentBuild.getPart());
    return isCurrentBuild;
  }

  /**
   * Keeps exactly one selected part when position is in range; an out-of-range position clears
   * every selection.
   */
  public void markPartAsSelected(int position) {
    for (int i = 0; i < parts.size(); i++) {
      if(i != position) {
        parts.get(i).setSelected(false);
      }
      else {
        parts.get(position).setSelected(true);
      }
    }
  }

  /**
   * Unlike getCurrentLevelForPart, an unknown part name yields false here.
   */
  public boolean isBuildAllowed(String partName) {
    boolean isAllowed = false;
    if(TextUtils.equals("ambulance", partName)) {
      isAllowed = currentPermisions.isAmbulance();
    }
    else if(TextUtils.equals("bench", partName)) {
      isAllowed = currentPermisions.isBench();
    }
    else if(TextUtils.equals("capacity", partName)) {
      isAllowed = currentPermisions.isCapacity();
    }
    else if(TextUtils.equals("club_shop", partName)) {
      isAllowed = currentPermisions.isClubShop();
    }
    else if(TextUtils.equals("grass", partName)) {
      isAllowed = currentPermisions.isGrass();
    }
    else if(TextUtils.equals("lighting", partName)) {
      isAllowed = currentPermisions.isLighting();
    }
    else if(TextUtils.equals("parking", partName)) {
      isAllowed = currentPermisions.isParking();
    }
    else if(TextUtils.equals("restaurant", partName)) {
      isAllowed = currentPermisions.isRestaurant();
    }
    else if(TextUtils.equals("sup_field", partName)) {
      isAllowed = currentPermisions.isSupField();
    }
    else if(TextUtils.equals("score_board", partName)) {
      isAllowed = currentPermisions.isScoreBoard();
    }
    else if(TextUtils.equals("stadium", partName)) {
      isAllowed = currentPermisions.isStadium();
    }
    return isAllowed;
  }

  /**
   * The end date and speed-up are in seconds and the clock is in milliseconds, so both are scaled
   * by 1000. Example: end 1,000,100 s, speed-up 40 s, now 1,000,000,000 ms gives 60,000 ms. It
   * returns -1 when no part is being built and goes negative once the adjusted end time has
   * passed.
   */
  public long getBuildProgressTimeInMiliseconds() {
    long currentBuildTimeInMiliseconds = -1l;
    if(currentBuild.getPart() != null) {
      long currentTiemInMiliseconds = System.currentTimeMillis();
      long buildEndTimeInSeconds = currentBuild.getEndDate();
      long buildSpeedUp = currentBuild.getRapidly();
      currentBuildTimeInMiliseconds = (buildEndTimeInSeconds * 1000) - (buildSpeedUp * 1000l) - currentTiemInMiliseconds;

    }
    return currentBuildTimeInMiliseconds;
  }

  /**
   * Indexes the levels list directly with the current level number instead of matching getLevel().
   * partName must be present in parts, because the lookup result is dereferenced.
   */
  public PartLevel getCurrentBuildLevel(String partName) {
    StadionPart currentBuildPart = getStadionPartByName(partName);
    int currentBuildLevel = getCurrentLevelForPart(partName);
    Log.d("CurrentBuildInfo", "Current Build level from getCurrentBuildLevel() : "+currentBuildLevel);
    PartLevel partLevel = currentBuildPart.getLevels().get(currentBuildLevel);
    return partLevel;
  }

  /**
   * Capitalizes each word of the part's display name; partName must be present in parts.
   */
  public String getCurentBuildPartName(String partName) {
    StadionPart currentBuildPart = getStadionPartByName(partName);

    return WordUtils.capitalize(currentBuildPart.getPart_name());
  }

  /**
   * True when any of the four gift counts is positive; a null gifts object counts as none.
   */
  public boolean isGiftsAvailable() {
    boolean isAvailabe = false;
    if(stadionGifts != null) {
      if(stadionGifts.getCondition() > 0) {
        isAvailabe = true;
      }
      if(stadionGifts.getMoral() > 0) {
        isAvailabe = true;
      }
      if(stadionGifts.getMoney() > 0) {
        isAvailabe = true;
      }
      if(stadionGifts.getTokens() > 0) {
        isAvailabe = true;
      }
    }
    else {
      isAvailabe = false;
    }
    return isAvailabe;
  }

  /**
   * Returns the holder stored by the last setFronBuildInProgresLayout call, or null if no visible
   * row shows the active build.
   */
  public StadionPartsTutorialAdapter.StadionPartViewHolder getCurrentBuildView() {
    return currentBuildViewHolder;
  }

}
