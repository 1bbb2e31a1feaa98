/*
 * Shows a list of stadium parts in a RecyclerView, where each row is either a build card or a
 * confirm card, chosen by the part's selected flag. The parts list and the per-part values and
 * masks all come from StadionPartManager. The adapter picks which overlay and requirement text a
 * build card shows from the manager's build-in-progress, permission and level answers. Clicks are
 * passed on to listener interfaces registered through the Set... methods. One adapter-owned
 * CountDownTimer writes the remaining build time into the manager's current build view.
 */
package com.garrevan.ws.adapters;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.models.stadionmodels.PartLevel;
import com.garrevan.ws.models.stadionmodels.StadionBuildPermisions;
import com.garrevan.ws.models.stadionmodels.StadionCurrentLevels;
import com.garrevan.ws.models.stadionmodels.StadionPart;
import com.garrevan.ws.viewutils.StadionPartManager;

import java.util.ArrayList;

public class StadionPartsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; a part's
     * isSelected flag picks PART_CONFIRM.
     */
    public static final int PART_INFO_BUILD = 0;
    public static final int PART_CONFIRM = 1;
    /**
     * List reference taken once from the manager in the constructor; getItemCount, getItemViewType
     * and every bind index into it by adapter position.
     */
    private ArrayList<StadionPart> parts;
    private Context context;
    private StadionPartManager stadionPartManager;
    private StadionCurrentLevels currentPartsLevel;
    private StadionBuildPermisions currentPermisions;

    /**
     * Click listeners stay null until the matching Set... method is called; build and confirm
     * clicks check for null before calling them.
     */
    onPartInfoBuildClick onPartInfoBuildClick;
    onSpeedUpPartBuildClick onSpeedUpPartBuildClick;
    onPartInfoConfirmClick onPartInfoConfirmClick;

    /**
     * Set during binding to the position of the row for which setFronBuildInProgresLayout reported
     * the in-progress layout.
     */
    private int currentBuildPossition;

    private CountDownTimer buildProgressTimer;

    public StadionPartsAdapter(Context context, StadionPartManager stadionPartManager){
        this.context = context;
        this.stadionPartManager = stadionPartManager;

        this.parts = stadionPartManager.getParts();
        this.currentPartsLevel = stadionPartManager.getCurrentPartsLevel();

        this.currentPermisions = stadionPartManager.getCurrentPermisions();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Any view type other than the two constants falls back to the build card layout.
        switch (viewType){
            case PART_INFO_BUILD:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_stadion_part,parent,false);
                vh = new StadionPartViewHolder(v1);
                break;
            case PART_CONFIRM:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_stadion_part_info,parent,false);
                vh = new StadionPartConfirmViewHolder(v2);
                break;
            default:
                View v3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_stadion_part,parent,false);
                vh = new StadionPartViewHolder(v3);
                break;
        }


        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        PartLevel plFromGson;
        // Fetched for every row, whichever card type it is, because both the build card and the
        // confirm card are filled from the next level's data.
        plFromGson = stadionPartManager.getNextLevelObjectForPart(parts.get(position));
        if(viewHolder instanceof StadionPartViewHolder){
            StadionPartViewHolder stadionPartViewHolder = (StadionPartViewHolder) viewHolder;
            stadionPartManager.setStadionPartValues(context, parts.get(position).getPart_name(), plFromGson,stadionPartViewHolder);

            // First pass uses the manager's build-in-progress flag; when the method returns true
            // for this part, the position is remembered as the row being built.
            if(stadionPartManager.setFronBuildInProgresLayout(stadionPartViewHolder,
                    stadionPartManager.isBuildInProgress(),parts.get(position).getPart())){

                    currentBuildPossition = position;
            }

            Log.d("StadionAdapter","Before");
            // Availability and the level-requirement panel are only decided when nothing is
            // building; otherwise the card keeps the state set by the first call.
            if(!stadionPartManager.isBuildInProgress()){
                Log.d("StadionAdapter","in 1");
                boolean buildAllowed = stadionPartManager.isBuildAllowed(parts.get(position).getPart());
                // The same layout method is reused with the negated permission, so a part that may
                // not be built gets the front mask instead.
                stadionPartManager.setFronBuildInProgresLayout(stadionPartViewHolder,
                        !buildAllowed,parts.get(position).getPart());
                if(buildAllowed){

                    Log.d("StadionAdapter","in 21");
                    // Hidden first so an allowed part normally shows no requirement; it is shown
                    // again below only when the part is at its maximum level.
                    stadionPartViewHolder.rlLevelRequiment.setVisibility(View.GONE);

                    int level =  stadionPartManager.getCurrentLevelForPart(parts.get(position).getPart());

                    // A part at or above the maximum level is masked and labelled as at its limit
                    // even though building is allowed, so it cannot be built further.
                    if(level >= stadionPartManager.getMaxLevel()){
                        Log.d("StadionAdapter","in 3");
                        stadionPartViewHolder.rlFrontBuildMask.setVisibility(View.VISIBLE);
                        stadionPartViewHolder.tvLevelMin.setText(R.string.limit_reached);
                        stadionPartViewHolder.tvAllElementsRequired.setText("");
                        stadionPartViewHolder.rlLevelRequiment.setVisibility(View.VISIBLE);
                    }

                }else{
                    Log.d("StadionAdapter","in 2");
                    stadionPartViewHolder.rlLevelRequiment.setVisibility(View.VISIBLE);

                    // The required level shown is one above the manager's minimum, but only while
                    // the minimum is below 20: a minimum of 4 shows level 5, while a minimum of 20
                    // or more is shown unchanged.
                    int minLevel = stadionPartManager.getMinLevel();

                    if(minLevel < 20){
                        minLevel +=1;
                    }
                    stadionPartViewHolder.tvLevelMin.setText(context.getString(R.string.lbl_level) + minLevel );
                    stadionPartViewHolder.tvAllElementsRequired.setText(R.string.all_elem_req);

                    int level =  stadionPartManager.getCurrentLevelForPart(parts.get(position).getPart());

                    // The limit message overrides the requirement text just set, so a maxed part
                    // never asks for a higher level.
                    if(level >= stadionPartManager.getMaxLevel()){
                        Log.d("StadionAdapter","in 3");
                        stadionPartViewHolder.tvLevelMin.setText(context.getString(R.string.limit_reached));
                        stadionPartViewHolder.tvAllElementsRequired.setText("");
                        stadionPartViewHolder.rlLevelRequiment.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else if(viewHolder instanceof StadionPartConfirmViewHolder){
            StadionPartConfirmViewHolder stadionPartConfirmViewHolder = (StadionPartConfirmViewHolder) viewHolder;
            stadionPartManager.setStadionPartInfoBuild(context,parts.get(position).getPart(),plFromGson,stadionPartConfirmViewHolder);
        }
    }

    @Override
    public int getItemCount() {
        return this.parts.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (parts.get(position).isSelected())? PART_CONFIRM : PART_INFO_BUILD;
    }

    /**
     * Finds every child view once when the holder is created, so binding code in the manager can
     * write to the public fields directly.
     */
    public class StadionPartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tvPartName,tvPartLevel, tvLevelMin,
                tvAllElementsRequired,tvBuild, tvMoral,tvHealth, tvEnergy, tvFastBuildPrice, tvDaysTimer,tvHoursTimer,tvMinutesProgress,tvSecondsProgress;
        public RelativeLayout rlBuild,rlLevelRequiment, rlFrontBuildMask, rlTimeProgresItem;
        public PercentRelativeLayout rlPartMainContainer;
        public ImageView ivPart;
        public LinearLayout llSpeedUp;
        public StadionPartViewHolder(View v){
            super(v);
            rlPartMainContainer = (PercentRelativeLayout) v.findViewById(R.id.rlPartMainContainer);
            rlFrontBuildMask = (RelativeLayout) v.findViewById(R.id.rl_front_build_mask);
            rlTimeProgresItem = (RelativeLayout) v.findViewById(R.id.rlTimeProgresItem);
            llSpeedUp = (LinearLayout) v.findViewById(R.id.llSpeedUp);
            tvFastBuildPrice = (TextView) v.findViewById(R.id.tvFastBuildPrice);
            rlBuild = (RelativeLayout) v.findViewById(R.id.rlBuild);
            rlLevelRequiment = (RelativeLayout)v.findViewById(R.id.rlLevelRequiment);
            tvPartLevel = (TextView) v.findViewById(R.id.tv_part_level);
            tvPartName = (TextView) v.findViewById(R.id.tv_part_name);
            tvMoral = (TextView)v.findViewById(R.id.tv_gift_moral);
            tvHealth = (TextView)v.findViewById(R.id.tv_gift_health);
            tvEnergy = (TextView)v.findViewById(R.id.tv_gift_energy);
            tvLevelMin = (TextView)v.findViewById(R.id.tvLevelRequement);
            tvAllElementsRequired = (TextView)v.findViewById(R.id.tvLevelRequementDown);
            tvBuild = (TextView)v.findViewById(R.id.tvBuild);
            ivPart = (ImageView)v.findViewById(R.id.ivPart);
            tvDaysTimer = (TextView)v.findViewById(R.id.tvDayProgress);
            tvHoursTimer = (TextView)v.findViewById(R.id.tvHourProgress);
            tvMinutesProgress = (TextView)v.findViewById(R.id.tvMinutesProgress);
            tvSecondsProgress = (TextView)v.findViewById(R.id.tvSeccondProgress);
            rlBuild.setOnClickListener(this);
            // The speed-up button only forwards a click while a fast-build price is shown; an
            // empty price text means no speed-up is on offer and the click is dropped.
            llSpeedUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!TextUtils.isEmpty(tvFastBuildPrice.getText().toString())){
                        // Passes the speed-up layout itself rather than a position, so the
                        // listener has to find the build through the manager.
                        onSpeedUpPartBuildClick.onSpeedUpClick(llSpeedUp);
                    }
                }
            });
        }

        @Override
        public void onClick(View view) {
            if(onPartInfoBuildClick != null){
                // Uses the layout position at click time, which matches the row the user currently
                // sees, not the position the row was bound at.
                onPartInfoBuildClick.onBuildClick(view, getLayoutPosition());
            }
        }
    }

    /**
     * Confirm card for a selected part, with a confirm button and a close button that share one
     * click handler.
     */
    public class StadionPartConfirmViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tvPartName,tvPartLevel,tvPartInfo;
        public RelativeLayout rlConfirm,rlClose;

        public StadionPartConfirmViewHolder(View v){
            super(v);

            tvPartLevel = (TextView) v.findViewById(R.id.tv_part_level);
            tvPartName = (TextView) v.findViewById(R.id.tv_part_name);
            tvPartInfo = (TextView) v.findViewById(R.id.tv_part_info);
            rlConfirm = (RelativeLayout) v.findViewById(R.id.rl_confirm);
            rlClose = (RelativeLayout)v.findViewById(R.id.rlClosePartCard);

            rlConfirm.setOnClickListener(this);
            rlClose.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(onPartInfoConfirmClick != null){
                // Dispatches on the clicked view's id so one listener object can handle both
                // buttons; other ids are ignored.
                switch (view.getId()){
                    case R.id.rl_confirm:
                        onPartInfoConfirmClick.onConfirmClick(view,getLayoutPosition());
                        break;
                    case R.id.rlClosePartCard:
                        onPartInfoConfirmClick.onCloseClick(view, getLayoutPosition());
                        break;
                }
            }
        }
    }

    /**
     * Linear search for the row whose part equals the manager's current build, compared with
     * compareTo; returns -1 when no row matches. The manager's current build must be set, because
     * its part is read on every pass.
     */
    public int getCurrentBuildPosition(){
        int result = -1;
        for(int i = 0;i<parts.size();i++){
            if(stadionPartManager.getCurrentBuild().getPart().compareTo(parts.get(i).getPart()) == 0){
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Cancels both the timer passed in and the adapter's own previous timer before starting a new
     * one, so two countdowns never write to the same views.
     */
    public void setBuilProgresTimer(CountDownTimer timeProgres){
        if(timeProgres != null){
            timeProgres.cancel();
        }
        if(buildProgressTimer != null){
            buildProgressTimer.cancel();
        }
        // Counts down from the manager's remaining build time, ticking once per second. The timer
        // is kept by the adapter, so the next call cancels it before starting a new one.
        buildProgressTimer = new CountDownTimer(stadionPartManager.getBuildProgressTimeInMiliseconds(),1000){
            @Override
            public void onTick(long l) {
                // Ticks arriving while no build row view is registered with the manager are
                // skipped, so the timer keeps running without touching views.
                if(stadionPartManager.getCurrentBuildView() != null){
                    stadionPartManager.getCurrentBuildView().rlTimeProgresItem.setVisibility(View.VISIBLE);
                    // Splits the remaining milliseconds into day, hour, minute and second fields:
                    // for 90,061,000 ms, days = 1, hours = (90061 − 86400) / 3600 = 1, minutes =
                    // (90061 − 86400 − 3600) / 60 = 1 and seconds = 90061 % 60 = 1, shown as 01d
                    // 01h 01m 01s.
                    final int days = (int) (l / (1000*60*60*24));
                    final int hours = (int) ((l / 1000  - (days*60*60*24)) / (60*60));
                    final int minutes = (int) ((l / 1000  - (60 * 60 * 24 *days + 60*60*hours)) / 60);
                    final int seconds = (int) ((l / 1000) % 60);


                    int speedUpCost = 0;

                    if(seconds > 0 && days >= 1){
                        speedUpCost = (days + 1) * 5;
                    }


                    // Each field is zero-padded to at least two digits and suffixed with its unit
                    // letter; days of 10 or more are printed in full.
                    if(days < 10){
                        stadionPartManager.getCurrentBuildView().tvDaysTimer.setText("0" + Integer.toString(days) + "d");
                    }else{
                        stadionPartManager.getCurrentBuildView().tvDaysTimer.setText(Integer.toString(days) + "d");
                    }

                    if(hours < 10){
                        stadionPartManager.getCurrentBuildView().tvHoursTimer.setText("0" + Integer.toString(hours) + "h");
                    }else{
                        stadionPartManager.getCurrentBuildView().tvHoursTimer.setText(Integer.toString(hours) + "h");
                    }

                    if(minutes < 10){
                        stadionPartManager.getCurrentBuildView().tvMinutesProgress.setText("0" + Integer.toString(minutes) + "m");
                    }else{
                        stadionPartManager.getCurrentBuildView().tvMinutesProgress.setText(Integer.toString(minutes) + "m");
                    }

                    if(seconds < 10){
                        stadionPartManager.getCurrentBuildView().tvSecondsProgress.setText("0" + Integer.toString(seconds) + "s");
                    }else{
                        stadionPartManager.getCurrentBuildView().tvSecondsProgress.setText(Integer.toString(seconds) + "s");
                    }
                }
            }

            @Override
            public void onFinish() {

                // On completion the fields are forced to zero, since the last onTick can fire up
                // to a second before the countdown reaches zero.
                if(stadionPartManager.getCurrentBuildView() != null){
                    stadionPartManager.getCurrentBuildView().tvDaysTimer.setText("00d");
                    stadionPartManager.getCurrentBuildView().tvHoursTimer.setText("00h");
                    stadionPartManager.getCurrentBuildView().tvMinutesProgress.setText("00m");
                    stadionPartManager.getCurrentBuildView().tvSecondsProgress.setText("00s");
                }
            }
        }.start();
    }

    //region Interfaces
    public interface onPartInfoBuildClick{
        public void onBuildClick(View view, int position);
    }
    /**
     * Registers the build listener, replacing any earlier one; StadionPartViewHolder.onClick reads
     * it at click time, so it can be set after the rows exist.
     */
    public void SetOnPartInfoBuildClick(onPartInfoBuildClick onPartInfoBuildClick) {
        this.onPartInfoBuildClick = onPartInfoBuildClick;
    }

    public interface onSpeedUpPartBuildClick{
        /**
         * Called with the speed-up layout of the clicked row, and only when that row shows a
         * non-empty fast-build price.
         */
        public void onSpeedUpClick(View view);
    }
    public void SetOnSpeedUpBuildClick(onSpeedUpPartBuildClick onSpeedUpPartBuildClick){
        this.onSpeedUpPartBuildClick = onSpeedUpPartBuildClick;
    }

    public interface onPartInfoConfirmClick{
        /**
         * Both methods receive the clicked button and the confirm card's layout position, chosen
         * by the id of the button pressed.
         */
        public void onConfirmClick(View view, int position);
        public void onCloseClick(View view, int position);
    }
    /**
     * Registers the confirm-card listener, replacing any earlier one; a null listener makes
     * confirm and close clicks do nothing.
     */
    public void SetOnPartInfoConfirmClick(onPartInfoConfirmClick onPartInfoConfirmClick) {
        this.onPartInfoConfirmClick = onPartInfoConfirmClick;
    }
    //endregion
}
