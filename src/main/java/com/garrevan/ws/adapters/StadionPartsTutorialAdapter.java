/*
 * Adapts the parts list held by a StadionPartTutorialManager to a RecyclerView, showing each part
 * as a build card or, when the part is selected, as a confirm card. The manager supplies the list,
 * level data and build state, and fills most of the views itself. The adapter picks each row's
 * layout and decides which masks, requirement texts and arrow animation to show from build
 * permission and level limits. It routes clicks to three listener interfaces. One CountDownTimer,
 * replaced on each setBuilProgresTimer call, writes a days/hours/minutes/seconds countdown into
 * whichever build view the manager currently reports.
 */
package com.garrevan.ws.adapters;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.models.stadionmodels.PartLevel;
import com.garrevan.ws.models.stadionmodels.StadionBuildPermisions;
import com.garrevan.ws.models.stadionmodels.StadionCurrentLevels;
import com.garrevan.ws.models.stadionmodels.StadionPart;
import com.garrevan.ws.viewutils.StadionPartTutorialManager;

import java.util.ArrayList;

public class StadionPartsTutorialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder: 0 for the
     * build card, 1 for the confirm card of a selected part.
     */
    public static final int PART_INFO_BUILD = 0;
    public static final int PART_CONFIRM = 1;


    private Context context;
    /**
     * Taken from the manager once in the constructor; positions, item count and view types all
     * index this list, so any change to it needs a matching RecyclerView notify call.
     */
    private ArrayList<StadionPart> parts;
    private StadionPartTutorialManager stadionPartManager;
    private StadionCurrentLevels currentPartsLevel;
    private StadionBuildPermisions currentPermisions;
    /**
     * Set during binding to the position whose card the manager reports as the build in progress;
     * it is not reset when no card matches.
     */
    private int currentBuildPossition;
    /**
     * The one countdown this adapter owns; setBuilProgresTimer cancels it before starting its
     * replacement.
     */
    private CountDownTimer buildProgresTimer;
    /**
     * Listener fields stay null until set through the SetOn methods; build and confirm clicks
     * check for null before calling them.
     */
    onPartInfoBuildClick onPartInfoBuildClick;
    onPartInfoConfirmClick onPartInfoConfirmClick;
    onSpeedUpPartBuildClick onSpeedUpPartBuildClick;


    /**
     * Captures the list, current levels and permissions from the manager at construction, so if
     * the manager later assigns new objects for these, the adapter does not see them.
     */
    public StadionPartsTutorialAdapter(Context context, StadionPartTutorialManager stadionPartManager){
        this.context=context;
        this.stadionPartManager=stadionPartManager;
        this.parts=stadionPartManager.getParts();
        this.currentPartsLevel=stadionPartManager.getCurrentPartsLevel();
        this.currentPermisions=stadionPartManager.getCurrentPermisions();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Confirm rows get the part-info layout; every other view type, including unknown ones,
        // falls back to the tutorial build layout.
        switch (viewType){

            case PART_INFO_BUILD:

                View viewInfoBuild = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_stadion_tutorial_part, parent, false);
                viewHolder=new StadionPartViewHolder(viewInfoBuild);

                break;

            case PART_CONFIRM:

                View viewBuild = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_stadion_part_info, parent, false);
                viewHolder=new StadionPartConfirmViewHolder(viewBuild);

                break;
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_stadion_tutorial_part, parent, false);
                viewHolder=new StadionPartViewHolder(view);
                break;
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Looks up the level this part would reach next; both card kinds pass it to the manager to
        // fill their texts.
        PartLevel partLevel = stadionPartManager.getNextLevelObjectForPart(parts.get(position));

        if(holder instanceof StadionPartViewHolder) {

            StadionPartViewHolder stadionPartViewHolder=(StadionPartViewHolder)holder;

            // The manager fills the name, level and gift values of the build card.
            stadionPartManager.setStadionPartValues(context,parts.get(position).getPart_name(),partLevel, stadionPartViewHolder);

            // First pass: the manager shows or hides the front layout for this part from the
            // global build flag and returns true when this card is the one being built, which
            // records its position.
            if(stadionPartManager.setFronBuildInProgresLayout(stadionPartViewHolder,stadionPartManager.isBuildInProgress(),parts.get(position).getPart())){
                currentBuildPossition=position;
            }

            Log.d("StadionAdapter","Before");

            // Permission only matters when nothing is being built; during a build the first pass
            // above alone sets the card's look.
            if(!stadionPartManager.isBuildInProgress()){

                Log.d("StadionAdapter","in 1");
                boolean isPartBuidlAllowed= stadionPartManager.isBuildAllowed(parts.get(position).getPart());
                // Second pass reuses the same front layout as a lock, shown when building this
                // part is not allowed.
                stadionPartManager.setFronBuildInProgresLayout(stadionPartViewHolder,!isPartBuidlAllowed,parts.get(position).getPart());
                if(isPartBuidlAllowed) {
                    Log.d("StadionAdapter","in 21");
                    stadionPartViewHolder.rlLevelRequiment.setVisibility(View.GONE);

                    int level = stadionPartManager.getCurrentLevelForPart(parts.get(position).getPart());
                    // An allowed part at or past the maximum level still gets the mask and a
                    // limit-reached message in place of a level hint.
                    if(level>=stadionPartManager.getMaxLevel()){
                        Log.d("StadionAdapter","in 3");
                        stadionPartViewHolder.rlFrontBuildMask.setVisibility(View.VISIBLE);
                        stadionPartViewHolder.tvLevelMin.setText(R.string.limit_reached);
                        // Clearing the second line leaves only the limit message visible.
                        stadionPartViewHolder.tvAllElementsRequired.setText("");
                        stadionPartViewHolder.rlLevelRequiment.setVisibility(View.VISIBLE);
                    }

                    // The shaking arrow is restarted on every bind of an allowed part, including
                    // one at the limit.
                    stadionPartViewHolder.ivStadiumArrow.setVisibility(View.VISIBLE);
                    stadionPartViewHolder.ivStadiumArrow.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));

                }else{
                    Log.d("StadionAdapter","in 2");
                    // Locked parts show the player level needed to unlock them.
                    stadionPartViewHolder.rlLevelRequiment.setVisibility(View.VISIBLE);
                    int lvl= stadionPartManager.getMinLevel();
                    // The minimum level is shown plus one until it reaches 20, so a minimum of 5
                    // reads as the level label followed by 6, while 20 or more is shown unchanged.
                    if (lvl<20){
                        lvl=lvl+1;
                    }

                    stadionPartViewHolder.tvLevelMin.setText(context.getString(R.string.lbl_level)+lvl);
                    stadionPartViewHolder.tvAllElementsRequired.setText(R.string.all_elem_req);

                    int level = stadionPartManager.getCurrentLevelForPart(parts.get(position).getPart());
                    // A locked part already at the maximum level shows the limit message,
                    // overwriting the level hint just set.
                    if(level>= stadionPartManager.getMaxLevel()){
                        Log.d("StadionAdapter","in 3");
                        stadionPartViewHolder.tvLevelMin.setText(context.getString(R.string.limit_reached));
                        stadionPartViewHolder.tvAllElementsRequired.setText("");
                        stadionPartViewHolder.rlLevelRequiment.setVisibility(View.VISIBLE);
                    }
                }
            }



        }else if (holder instanceof StadionPartConfirmViewHolder){

            StadionPartConfirmViewHolder stadionPartConfirmViewHolder=(StadionPartConfirmViewHolder)holder;
            // Confirm cards are filled entirely by the manager, from the part id rather than its
            // name.
            stadionPartManager.setStadionPartInfoBuild(context,parts.get(position).getPart(),partLevel, stadionPartConfirmViewHolder);


        }

    }

    @Override
    public int getItemCount() {
        return parts.size();
    }

    @Override
    public int getItemViewType(int position) {
        int vType;

        // Selecting a part switches its row to the confirm layout; the row only changes type after
        // the item is notified as changed.
        if (parts.get(position).isSelected()){
            vType=PART_CONFIRM;
        }else {
            vType=PART_INFO_BUILD;
        }

        return vType;
    }


    /**
     * The timer passed in and the one this adapter last started are cancelled. The new timer is
     * kept by the adapter but not returned, so a caller holding the old reference cannot stop it.
     */
    public void setBuilProgresTimer(CountDownTimer timer) {

        if(timer!=null){
            timer.cancel();
        }
        if(buildProgresTimer!=null){
            buildProgresTimer.cancel();
        }

        // Runs for the remaining build time the manager reports and ticks once a second; the timer
        // texts are looked up through the manager on each tick, so they follow whichever card is
        // the current build view and are skipped while it is null.
        buildProgresTimer = new CountDownTimer(stadionPartManager.getBuildProgressTimeInMiliseconds(), 1000) {

            public void onTick(long millisUntilFinished) {

                if(stadionPartManager.getCurrentBuildView()!=null) {
                    stadionPartManager.getCurrentBuildView().rlTimeProgresItem.setVisibility(View.VISIBLE);
                    // Splits the remaining time into whole units: 90,061,000 ms is 90,061 s,
                    // giving 1 day (86,400 s), 1 hour (3,600 of the remaining 3,661 s), 1 minute
                    // (61 s left) and 1 second, shown as 01d 01h 01m 01s.
                    int mDisplayDays = (int) ((millisUntilFinished / 1000) / (24 * 60 * 60));
                    int mDisplayHours = (int) ((millisUntilFinished / 1000 - (mDisplayDays * 24 * 60 * 60)) / (60 * 60));
                    int mDisplayMinutes = (int) ((millisUntilFinished / 1000 - (mDisplayDays * 24 * 60 * 60 + mDisplayHours * 60 * 60)) / 60);
                    int mDisplaySeconds = (int) (millisUntilFinished / 1000 % 60);

                    if (mDisplaySeconds > 0 && mDisplayDays >= 1) {
                        int extraMinutes = (mDisplayDays + 1) * 5;
                    }

                    // Each unit below 10 gets a leading zero so every field shows at least two
                    // digits; 100 or more days prints three.
                    if (mDisplayDays < 10) {
                        stadionPartManager.getCurrentBuildView().tvDaysTimer.setText("0" + Integer.toString(mDisplayDays) + "d");
                    } else {
                        stadionPartManager.getCurrentBuildView().tvDaysTimer.setText(Integer.toString(mDisplayDays) + "d");
                    }

                    if (mDisplayHours < 10) {
                        stadionPartManager.getCurrentBuildView().tvHoursTimer.setText("0" + Integer.toString(mDisplayHours) + "h");
                    } else {
                        stadionPartManager.getCurrentBuildView().tvHoursTimer.setText(Integer.toString(mDisplayHours) + "h");
                    }

                    if (mDisplayMinutes < 10) {
                        stadionPartManager.getCurrentBuildView().tvMinutesProgress.setText("0" + Integer.toString(mDisplayMinutes) + "m");
                    } else {
                        stadionPartManager.getCurrentBuildView().tvMinutesProgress.setText(Integer.toString(mDisplayMinutes) + "m");
                    }

                    if (mDisplaySeconds < 10) {
                        stadionPartManager.getCurrentBuildView().tvSecondsProgress.setText("0" + Integer.toString(mDisplaySeconds) + "s");
                    } else {
                        stadionPartManager.getCurrentBuildView().tvSecondsProgress.setText(Integer.toString(mDisplaySeconds) + "s");
                    }
                }

            }


            public void onFinish() {

                // On finish all four fields read zero, again only when a build view is set.
                if(stadionPartManager.getCurrentBuildView()!=null) {
                    stadionPartManager.getCurrentBuildView().tvDaysTimer.setText("00d");
                    stadionPartManager.getCurrentBuildView().tvHoursTimer.setText("00h");
                    stadionPartManager.getCurrentBuildView().tvMinutesProgress.setText("00m");
                    stadionPartManager.getCurrentBuildView().tvSecondsProgress.setText("00s");
                }

            }

        }.start();


    }

    /**
     * Linear search for the row whose part compares equal to the manager's current build,
     * returning -1 when none matches; getCurrentBuild is read on each step, so it must be non-null
     * whenever the list has rows.
     */
    public int getCurrentBuildPosition(){
        int possition=-1;
        for (int i=0; i<parts.size(); i++){
            if(stadionPartManager.getCurrentBuild().getPart().compareTo(parts.get(i).getPart())==0){
                possition=i;
                break;
            }
        }

        return possition;
    }


    /**
     * Holder for the build card; its clicks report the holder's layout position, which can differ
     * from the adapter position while layout changes are pending.
     */
    public class StadionPartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout rlBuild;
        public RelativeLayout rlFrontBuildMask;

        public TextView tvPartLevel;
        public TextView tvPartName;
        public TextView tvMoral;
        public TextView tvHealth;
        public TextView tvEnergy;
        public ImageView ivGiftLevel;
        public TextView tvLevelMin;
        public TextView tvAllElementsRequired;

        public LinearLayout llSpeedUp;
        public TextView tvDaysTimer;
        public TextView tvHoursTimer;
        public TextView tvMinutesProgress;
        public TextView tvSecondsProgress;
        public TextView tvFastBuildPrice;

        public PercentRelativeLayout rlPartMainContainer;
        public RelativeLayout rlLevelRequiment;
        public RelativeLayout rlTimeProgresItem;

        public TextView tvBuild;
        public ImageView ivPart;
        public ImageView ivStadiumArrow;

        public StadionPartViewHolder(View itemView) {
            super(itemView);

            rlPartMainContainer = (PercentRelativeLayout) itemView.findViewById(R.id.rlPartMainContainer);

            rlFrontBuildMask = (RelativeLayout) itemView.findViewById(R.id.rl_front_build_mask);
            rlTimeProgresItem = (RelativeLayout) itemView.findViewById(R.id.rlTimeProgresItem);
            llSpeedUp = (LinearLayout) itemView.findViewById(R.id.llSpeedUp);
            tvFastBuildPrice = (TextView) itemView.findViewById(R.id.tvFastBuildPrice);
            rlBuild = (RelativeLayout) itemView.findViewById(R.id.rlBuild);
            rlLevelRequiment = (RelativeLayout) itemView.findViewById(R.id.rlLevelRequiment);

            tvPartLevel = (TextView) itemView.findViewById(R.id.tv_part_level);
            tvPartName = (TextView) itemView.findViewById(R.id.tv_part_name);
            tvMoral = (TextView) itemView.findViewById(R.id.tv_gift_moral);
            tvHealth = (TextView) itemView.findViewById(R.id.tv_gift_health);
            tvEnergy = (TextView) itemView.findViewById(R.id.tv_gift_energy);
            tvLevelMin = (TextView) itemView.findViewById(R.id.tvLevelRequement);
            tvAllElementsRequired=(TextView)itemView.findViewById(R.id.tvLevelRequementDown);

            tvBuild = (TextView) itemView.findViewById(R.id.tvBuild);
            ivPart = (ImageView) itemView.findViewById(R.id.ivPart);
            ivGiftLevel = (ImageView) itemView.findViewById(R.id.iv_gift_value);
            tvDaysTimer = (TextView) itemView.findViewById(R.id.tvDayProgress);
            tvHoursTimer = (TextView) itemView.findViewById(R.id.tvHourProgress);
            tvMinutesProgress = (TextView) itemView.findViewById(R.id.tvMinutesProgress);
            tvSecondsProgress = (TextView) itemView.findViewById(R.id.tvSeccondProgress);
            ivStadiumArrow =(ImageView) itemView.findViewById(R.id.ivStadiumArrow);


            // The arrow is shown and shaking as soon as the holder is created, before any bind
            // decides whether the part is allowed.
            ivStadiumArrow.setVisibility(View.VISIBLE);
            ivStadiumArrow.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));


            // Build button taps go to this holder's onClick.
            rlBuild.setOnClickListener(this);

            // Speed-up reports the button view itself rather than a row position.
            llSpeedUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSpeedUpPartBuildClick.onSpeedUpClick(llSpeedUp);
                }
            });

        }

        @Override
        public void onClick(View v) {
            // Taps do nothing while no build listener is registered.
            if(onPartInfoBuildClick!=null) {
                onPartInfoBuildClick.onBuildClick(v,this.getLayoutPosition());
            }

        }
    }

    /**
     * Holder for the confirm card of a selected part; its confirm and close buttons share one
     * click handler.
     */
    public class StadionPartConfirmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvPartLevel;
        public TextView tvPartName;
        public TextView tvPartInfo;
        public RelativeLayout rlConfirm;
        public RelativeLayout rlClose;


        public StadionPartConfirmViewHolder(View itemView) {
            super(itemView);

            tvPartLevel = (TextView) itemView.findViewById(R.id.tv_part_level);
            tvPartName = (TextView) itemView.findViewById(R.id.tv_part_name);
            tvPartInfo = (TextView) itemView.findViewById(R.id.tv_part_info);
            rlConfirm = (RelativeLayout) itemView.findViewById(R.id.rl_confirm);
            rlClose = (RelativeLayout) itemView.findViewById(R.id.rlClosePartCard);

            rlConfirm.setOnClickListener(this);
            rlClose.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if(onPartInfoConfirmClick!=null){
                // Dispatches on the clicked view's id; both buttons report the holder's layout
                // position, and clicks are dropped while no listener is set.
                switch (v.getId()){
                    case R.id.rlClosePartCard:
                        onPartInfoConfirmClick.onCloseClick(v,this.getLayoutPosition());
                        break;
                    case R.id.rl_confirm:
                        onPartInfoConfirmClick.onConfirmClick(v,this.getLayoutPosition());
                        break;
                }


            }
        }
    }


    /**
     * Callbacks registered through the setters below; each setter replaces any earlier listener.
     */
    public interface onPartInfoBuildClick {
        void onBuildClick(View v,int position);
    }

    public void SetOnPartInfoBuildClick(onPartInfoBuildClick onPartInfoBuildClick) {
        this.onPartInfoBuildClick = onPartInfoBuildClick;
    }

    public interface onSpeedUpPartBuildClick {
        void onSpeedUpClick(View v);
    }

    public void SetOnSpeedUpBuildClick(onSpeedUpPartBuildClick onSpeedUpPartBuildClick) {
        this.onSpeedUpPartBuildClick = onSpeedUpPartBuildClick;
    }

    public interface onPartInfoConfirmClick {
        void onConfirmClick(View v,int position);
        void onCloseClick(View v,int position);
    }

    public void SetOnPartInfoConfirmClick(onPartInfoConfirmClick onPartInfoConfirmClick) {
        this.onPartInfoConfirmClick = onPartInfoConfirmClick;
    }



}
