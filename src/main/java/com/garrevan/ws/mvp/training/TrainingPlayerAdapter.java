/*
 * Binds a list of training players to RecyclerView rows, choosing one of three row layouts from
 * each player's getPlayerFrom() value and hiding rows whose entry is null. Binding fills the name,
 * flag, age, morale and energy rings, special-skill icon, intensity bars, quality stars, a points
 * ring and an overlay. The overlay shows either an injury badge or an action button chosen by the
 * current filter type. The list is first copied from the presenter, then replaced through setItems
 * or patched one row at a time through setPlayer. Taps on parts of a row are forwarded, with the
 * player at that row, to the listener set by setOnPlayerClick.
 */
package com.garrevan.ws.mvp.training;

import android.content.Context;
import android.graphics.Typeface;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;
import at.grabner.circleprogress.TextMode;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.classes.PlayerPositionView;
import com.garrevan.ws.classes.PlayerQualityTrainingView;
import com.garrevan.ws.models.Position;
import com.garrevan.ws.models.treining.PlayerTraining;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TrainingPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Row data in display order; a null entry is allowed and becomes an invisible placeholder row
     * of view type 0.
     */
    private ArrayList<PlayerTraining> players = new ArrayList<>();
    /**
     * Current action filter ("sell", "renew" or "dismiss"); null or empty hides the action button,
     * and the same value is handed to onActionClick.
     */
    private String filterType = null;

    private onPlayerClick onPlayerClick;
    private TrainingPresenterImplementation trainingPresenter;
    /**
     * Used to load images with Picasso and to resolve colour resources while binding.
     */
    private Context context;

    /**
     * One callback for each tappable area of a row, each receiving the tapped view and the player
     * at that row.
     */
    public interface onPlayerClick {
        void onItemClick(View v, final PlayerTraining player);

        void onMoralClick(View v, final PlayerTraining player);

        void onEnergyClick(View v, final PlayerTraining player);

        void onIntesityClick(View v, final PlayerTraining player);

        void onHealthClick(View v, final PlayerTraining player);

        void onActionClick(View v, final PlayerTraining player, String agreementType);
    }

    /**
     * Copies the presenter's list once at construction, so later changes to that list show up only
     * through setItems or setPlayer.
     */
    public TrainingPlayerAdapter(TrainingPresenterImplementation trainingPresenter,Context context) {
        this.players.addAll(trainingPresenter.getPlayersList());
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder vh;
        // View types 1, 2 and 3 each inflate their own layout; type 0 (a null row) and any other
        // value fall back to the type 1 layout so a holder always exists.
        switch (viewType) {
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_training_player, parent, false);
                vh = new TrainingPlayerHolder(v);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_training_sub_player, parent, false);
                vh = new TrainingPlayerHolder(v);
                break;
            case 3:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_training_res_player, parent, false);
                vh = new TrainingPlayerHolder(v);
                break;
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_training_player, parent, false);
                vh = new TrainingPlayerHolder(v);
                break;

        }
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int energy;
        int moral;
        int playerType = getItemViewType(position);

        // Null rows are made invisible rather than removed, so they still take up a slot and keep
        // positions aligned with the list.
        if (playerType == 0) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            final PlayerTraining player = players.get(position);

            final TrainingPlayerHolder trainingPlayerHolder = (TrainingPlayerHolder) holder;


            Position position1 = player.getPlayerPosition();

            ((TrainingPlayerHolder) holder).ppvPosition.setText(position1.getTxt());

            ((TrainingPlayerHolder) holder).tvName.setText(player.getFormatedName());

            Picasso.with(context).load(Utils.getFlagUrl(player.getCountry().toLowerCase())).into(((TrainingPlayerHolder) holder).ivFlag);

            ((TrainingPlayerHolder) holder).tvYears.setText(String.format("%d", player.getYears()));

            moral = player.getMoral();
            // Values above 100 are shown as a full ring of 100.
            if (moral <= 100) {
                ((TrainingPlayerHolder) holder).cpvMoral.setValue(moral);
            } else {
                ((TrainingPlayerHolder) holder).cpvMoral.setValue(100);
            }

            energy = player.getCondition();
            if (energy <= 100) {
                ((TrainingPlayerHolder) holder).cpvEnergy.setValue(energy);
            } else {
                ((TrainingPlayerHolder) holder).cpvEnergy.setValue(100);
            }

            setSpecialSkilIPhoto(player, trainingPlayerHolder);

            setIntesityLayout(player, trainingPlayerHolder);

            setUpPlayerQuality(player, trainingPlayerHolder);

            setPlayerPoints(player, trainingPlayerHolder);

            setInfoView(player, trainingPlayerHolder);


        }


    }

    @Override
    public int getItemViewType(int position) {
        return players.get(position) == null ? 0 : players.get(position).getPlayerFrom();
    }

    public int getItemCount() {
        return players.size();
    }


    private void setInfoView(final PlayerTraining player, final TrainingPlayerHolder trainingPlayerHolder) {
        // The default overlay background is set again on every bind because the filter branch
        // replaces it with transparent, and a recycled holder would otherwise keep that.
        trainingPlayerHolder.rlOverlay.setBackgroundResource(R.drawable.bck_training_firs_item_overlay);
        // An injury takes precedence over the action filter, so an injured player never shows the
        // action button.
        if (player.getInfo().isInjury()) {

            trainingPlayerHolder.rlOverlay.setVisibility(View.VISIBLE);
            trainingPlayerHolder.rlInjury.setVisibility(View.VISIBLE);
            trainingPlayerHolder.rlAction.setVisibility(View.GONE);
        } else if ((!TextUtils.isEmpty(filterType))) {
            trainingPlayerHolder.rlOverlay.setVisibility(View.VISIBLE);
            trainingPlayerHolder.rlOverlay.setBackgroundResource (android.R.color.transparent);
            trainingPlayerHolder.rlAction.setVisibility(View.VISIBLE);
            trainingPlayerHolder.rlInjury.setVisibility(View.GONE);
            // Any other non-empty filter still shows the action area but leaves the icon and
            // background from the holder's last bind.
            switch (filterType) {
                case "sell":
                    trainingPlayerHolder.rlActionIcon.setImageResource(R.drawable.iconsell);
                    trainingPlayerHolder.rlAction.setBackgroundResource(R.drawable.bck_btn_sell);
                    break;
                case "renew":
                    trainingPlayerHolder.rlActionIcon.setImageResource(R.drawable.iconrenew);
                    trainingPlayerHolder.rlAction.setBackgroundResource(R.drawable.bck_btn_renew);
                    break;
                case "dismiss":
                    trainingPlayerHolder.rlActionIcon.setImageResource(R.drawable.icondismiss);
                    trainingPlayerHolder.rlAction.setBackgroundResource(R.drawable.bck_badge_dismiss);


                    break;
            }

        } else {
            trainingPlayerHolder.rlOverlay.setVisibility(View.GONE);
            trainingPlayerHolder.rlAction.setVisibility(View.GONE);
            trainingPlayerHolder.rlInjury.setVisibility(View.GONE);
        }
    }

    private void setPlayerPoints(PlayerTraining player, TrainingPlayerHolder trainingPlayerHolder) {
        float pointsPercentageValue;
        // Below one point the ring shows a percentage: 0.5 becomes a bar value of 50 and the text
        // "50%".
        if (player.getGeneralPoints() < 1){
            trainingPlayerHolder.cpvPoints1.setTextMode(TextMode.TEXT);
            float points1 = (float) player.getGeneralPoints() * 100;
            trainingPlayerHolder.cpvPoints1.setValue(points1);
            int points = (int) points1;
            trainingPlayerHolder.cpvPoints1.setText(Integer.toString(points) + "%");
            trainingPlayerHolder.cpvPoints1.setRimColor(ContextCompat.getColor(context,R.color.moral_empty));
            trainingPlayerHolder.cpvPoints1.setBarColor(ContextCompat.getColor(context,R.color.training_points_percentage_orange));
            trainingPlayerHolder.cpvPoints1.setContourColor(ContextCompat.getColor(context,R.color.training_background));
            trainingPlayerHolder.cpvPoints1.setSpinBarColor(ContextCompat.getColor(context,R.color.red));
            trainingPlayerHolder.cpvPoints1.setFillCircleColor(ContextCompat.getColor(context,R.color.training_background));
            trainingPlayerHolder.cpvPoints1.setTextColor(ContextCompat.getColor(context,R.color.training_points_percentage_orange));
            trainingPlayerHolder.cpvPoints1.setAutoTextSize(true); // enable auto text size, previous values are overwritten
            trainingPlayerHolder.cpvPoints1.setTextScale(1.5f);
        } else{
            trainingPlayerHolder.cpvPoints1.setTextMode(TextMode.TEXT); // to show text

            // From one point up, the text shows the whole part and the bar shows the fractional
            // part as a percent: 3.75 gives text "3" and bar 75.
            float points = (float) player.getGeneralPoints();
            int wholePoints = (int) points;
            float firstDecimalPoint = points - wholePoints;
            pointsPercentageValue = firstDecimalPoint * 100;

            trainingPlayerHolder.cpvPoints1.setValue(pointsPercentageValue);
            trainingPlayerHolder.cpvPoints1.setText(Integer.toString(wholePoints));
            trainingPlayerHolder.cpvPoints1.setUnitVisible(false);
            trainingPlayerHolder.cpvPoints1.setRimColor(ContextCompat.getColor(context,R.color.moral_empty));
            trainingPlayerHolder.cpvPoints1.setBarColor(ContextCompat.getColor(context,R.color.training_open_blue));
            trainingPlayerHolder.cpvPoints1.setContourColor(ContextCompat.getColor(context,R.color.training_points_whole_value_orange));
            trainingPlayerHolder.cpvPoints1.setSpinBarColor(ContextCompat.getColor(context,R.color.red));
            trainingPlayerHolder.cpvPoints1.setFillCircleColor(ContextCompat.getColor(context,R.color.training_points_whole_value_orange));
            trainingPlayerHolder.cpvPoints1.setTextColor(ContextCompat.getColor(context,R.color.training_open_blue));
            trainingPlayerHolder.cpvPoints1.setTextTypeface(Typeface.create("d", Typeface.BOLD));
            trainingPlayerHolder.cpvPoints1.setAutoTextSize(true); // enable auto text size, previous values are overwritten
            trainingPlayerHolder.cpvPoints1.setTextScale(1.0f);
        }
    }

    private void setUpPlayerQuality(PlayerTraining player, TrainingPlayerHolder trainingPlayerHolder) {
        int quality = player.getQuality();
        // Only players with getIntStar() == 1 can get a star: quality up to 5 uses the quality
        // view, 6 a silver star, and 7 or more a gold star. Other players always use the quality
        // view.
        if (player.getIntStar() == 1) {

            if (quality <= 5) {
                trainingPlayerHolder.pqvPlayerQuality.setVisibility(View.VISIBLE);
                trainingPlayerHolder.ivGoldStar.setVisibility(View.GONE);
                trainingPlayerHolder.ivSilverStar.setVisibility(View.GONE);
                trainingPlayerHolder.pqvPlayerQuality.setQuality(quality);
            } else if (quality == 6) {
                trainingPlayerHolder.pqvPlayerQuality.setVisibility(View.GONE);
                trainingPlayerHolder.ivGoldStar.setVisibility(View.GONE);
                trainingPlayerHolder.ivSilverStar.setVisibility(View.VISIBLE);
            } else if (quality >= 7) {
                trainingPlayerHolder.pqvPlayerQuality.setVisibility(View.GONE);
                trainingPlayerHolder.ivGoldStar.setVisibility(View.VISIBLE);
                trainingPlayerHolder.ivSilverStar.setVisibility(View.GONE);
            }
        } else {
            trainingPlayerHolder.pqvPlayerQuality.setVisibility(View.VISIBLE);
            trainingPlayerHolder.ivGoldStar.setVisibility(View.GONE);
            trainingPlayerHolder.ivSilverStar.setVisibility(View.GONE);
            trainingPlayerHolder.pqvPlayerQuality.setQuality(quality);
        }
    }

    private void setSpecialSkilIPhoto(PlayerTraining player, TrainingPlayerHolder trainingPlayerHolder) {
        // A skill of 0 hides the icon with INVISIBLE, so the space it takes in the layout is kept.
        if (player.getSpecialSkill() == 0) {
            trainingPlayerHolder.ivSpecialSkill.setVisibility(View.INVISIBLE);
        } else {
            trainingPlayerHolder.ivSpecialSkill.setVisibility(View.VISIBLE);
            Picasso.with(context).load(player.getSpecialSkillUrl()).into(trainingPlayerHolder.ivSpecialSkill);
        }
    }

    private void setIntesityLayout(PlayerTraining player, TrainingPlayerHolder trainingPlayerHolder) {
        // Intensity 0 to 3 lights that many of the three bars in rising colours. Any other value
        // changes no colour, so the bars keep whatever the holder showed before.
        switch (player.getIntesity()) {
            case 0:
                trainingPlayerHolder.rlIntesityLevel1.setBackgroundColor(ContextCompat.getColor(context,R.color.training_intesity_level_0));
                trainingPlayerHolder.rlIntesityLevel2.setBackgroundColor(ContextCompat.getColor(context,R.color.training_intesity_level_0));
                trainingPlayerHolder.rlIntesityLevel3.setBackgroundColor(ContextCompat.getColor(context,R.color.training_intesity_level_0));
                break;
            case 1:
                trainingPlayerHolder.rlIntesityLevel1.setBackgroundColor(ContextCompat.getColor(context,R.color.training_intesity_level_1));
                trainingPlayerHolder.rlIntesityLevel2.setBackgroundColor(ContextCompat.getColor(context,R.color.training_intesity_level_0));
                trainingPlayerHolder.rlIntesityLevel3.setBackgroundColor(ContextCompat.getColor(context,R.color.training_intesity_level_0));
                break;
            case 2:
                trainingPlayerHolder.rlIntesityLevel1.setBackgroundColor(ContextCompat.getColor(context,R.color.training_intesity_level_1));
                trainingPlayerHolder.rlIntesityLevel2.setBackgroundColor(ContextCompat.getColor(context,R.color.training_intesity_level_2));
                trainingPlayerHolder.rlIntesityLevel3.setBackgroundColor(ContextCompat.getColor(context,R.color.training_intesity_level_0));
                break;
            case 3:
                trainingPlayerHolder.rlIntesityLevel1.setBackgroundColor(ContextCompat.getColor(context,R.color.training_intesity_level_1));
                trainingPlayerHolder.rlIntesityLevel2.setBackgroundColor(ContextCompat.getColor(context,R.color.training_intesity_level_2));
                trainingPlayerHolder.rlIntesityLevel3.setBackgroundColor(ContextCompat.getColor(context,R.color.training_intesity_level_3));
                break;
        }
    }

    /**
     * Replaces the whole list and the filter together; null items leave an empty list.
     * notifyDataSetChanged rebinds every row so overlays pick up the new filter.
     */
    public void setItems(final ArrayList<PlayerTraining> items, final String agreementType) {
        this.filterType = agreementType;
        players.clear();
        if (items != null) players.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces one entry in place and rebinds only that row. ArrayList.set throws
     * IndexOutOfBoundsException if the position is outside the current list.
     */
    public void setPlayer(final int playerPosition, final PlayerTraining playerTraining) {
        this.players.set(playerPosition, playerTraining);
        notifyItemChanged(playerPosition);
    }

    /**
     * Looks up the row's child views once and listens for taps on six areas of the row.
     */
    class TrainingPlayerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public PercentRelativeLayout rlPlayer, rlOverlay;
        public RelativeLayout rlInjury, rlMoral, rlEnergy, rlAction, rlIntesityWhole, rlIntesityLevel1, rlIntesityLevel2, rlIntesityLevel3;
        public ImageView rlActionIcon;
        public TextView tvName, tvYears;
        public ImageView ivFlag, ivSpecialSkill,ivSilverStar,ivGoldStar;
        public PlayerPositionView ppvPosition;
        public CircleProgressView cpvMoral, cpvEnergy,cpvPoints1;
        private PlayerQualityTrainingView pqvPlayerQuality;

        /**
         * Each of the three row layouts must contain every id given a click listener below, or
         * findViewById returns null and the constructor fails.
         */
        public TrainingPlayerHolder(View itemView) {
            super(itemView);
            rlPlayer = (PercentRelativeLayout) itemView.findViewById(R.id.rl_player);
            rlOverlay = (PercentRelativeLayout) itemView.findViewById(R.id.rl_header_cental_part_overlay);
            rlInjury = (RelativeLayout) itemView.findViewById(R.id.rl_injury);
            rlMoral = (RelativeLayout) itemView.findViewById(R.id.rl_header_moral);
            rlEnergy = (RelativeLayout) itemView.findViewById(R.id.rl_header_energy);
            rlAction = (RelativeLayout) itemView.findViewById(R.id.rl_agreement);
            rlActionIcon = (ImageView) itemView.findViewById(R.id.icon);
            rlIntesityWhole = (RelativeLayout) itemView.findViewById(R.id.rl_intesity);
            rlIntesityLevel1 = (RelativeLayout) itemView.findViewById(R.id.rl_intesity_level_1);
            rlIntesityLevel2 = (RelativeLayout) itemView.findViewById(R.id.rl_intesity_level_2);
            rlIntesityLevel3 = (RelativeLayout) itemView.findViewById(R.id.rl_intesity_level_3);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvYears = (TextView) itemView.findViewById(R.id.tv_years);

            ivFlag = (ImageView) itemView.findViewById(R.id.ivFlag);
            ivSpecialSkill = (ImageView) itemView.findViewById(R.id.iv_special_skill);

            ppvPosition = (PlayerPositionView) itemView.findViewById(R.id.ppv_position);

            cpvMoral = (CircleProgressView) itemView.findViewById(R.id.cvMoral);
            cpvEnergy = (CircleProgressView) itemView.findViewById(R.id.cvEnergy);
            cpvPoints1 = (CircleProgressView) itemView.findViewById(R.id.cvPts);

            ivSilverStar = (ImageView) itemView.findViewById(R.id.ivSilverStar);
            ivGoldStar = (ImageView) itemView.findViewById(R.id.ivGoldStar);

            pqvPlayerQuality = (PlayerQualityTrainingView) itemView.findViewById(R.id.pqvQuality);

            rlPlayer.setOnClickListener(this);
            rlMoral.setOnClickListener(this);
            rlEnergy.setOnClickListener(this);
            rlIntesityWhole.setOnClickListener(this);
            rlInjury.setOnClickListener(this);
            rlAction.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final int adapterPosition = getAdapterPosition();
            // NO_POSITION means the row is being removed or its data was just replaced, so the tap
            // is dropped instead of indexing the list.
            if (adapterPosition == RecyclerView.NO_POSITION) return;
            // Taps are ignored until setOnPlayerClick has supplied a listener.
            if (TrainingPlayerAdapter.this.onPlayerClick != null)
                switch (v.getId()) {
                    case R.id.rl_player: {
                        // getAdapterPosition picks the row in the current list, which can differ
                        // from the row as it is drawn now while an update is pending.
                        TrainingPlayerAdapter.this.onPlayerClick.onItemClick(v, players.get(adapterPosition));
                    }
                    break;
                    case R.id.rl_header_moral: {
                        TrainingPlayerAdapter.this.onPlayerClick.onMoralClick(v, players.get(adapterPosition));
                    }
                    break;
                    case R.id.rl_header_energy: {
                        TrainingPlayerAdapter.this.onPlayerClick.onEnergyClick(v, players.get(adapterPosition));
                    }
                    break;
                    case R.id.rl_intesity: {
                        TrainingPlayerAdapter.this.onPlayerClick.onIntesityClick(v, players.get(adapterPosition));
                    }
                    break;
                    case R.id.rl_injury: {
                        TrainingPlayerAdapter.this.onPlayerClick.onHealthClick(v, players.get(adapterPosition));
                    }
                    break;
                    // The action callback also gets the current filter so the listener knows which
                    // of sell, renew or dismiss was tapped.
                    case R.id.rl_agreement: {
                        TrainingPlayerAdapter.this.onPlayerClick.onActionClick(v, players.get(adapterPosition), filterType);

                    }
                    break;
                }

        }
    }

    /**
     * Can be called at any time, because each tap reads the listener field afresh.
     */
    public void setOnPlayerClick(final onPlayerClick onPlayerClick) {
        this.onPlayerClick = onPlayerClick;
    }

}
