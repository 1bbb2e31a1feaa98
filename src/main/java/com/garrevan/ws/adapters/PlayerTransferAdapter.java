/*
 * Shows player transfers in a RecyclerView in one of three list-wide modes (auctions, stars, watch
 * list), and setItems always appends a null row at the end that is laid out but invisible. The
 * constructor attaches the adapter to the given RecyclerView with a layout manager that swallows
 * IndexOutOfBoundsException during layout. It also installs an item animator that finishes appear,
 * disappear and persist animations at once and can slide out changed rows up to removedRange.
 * Tapping a row plays a sound and a nudge animation, and the listener is called only when the
 * nudge ends; a shared clickEnabled flag ignores other taps meanwhile.
 */
package com.garrevan.ws.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.classes.CountDownItem;
import com.garrevan.ws.classes.PlayerPositionView;
import com.garrevan.ws.classes.PlayerQualityView;
import com.garrevan.ws.models.Position;
import com.garrevan.ws.models.transfermodels.PlayerTransfer;
import com.garrevan.ws.sound.SoundUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlayerTransferAdapter extends RecyclerView.Adapter<PlayerTransferAdapter.PlayerTransferViewHolder> {
    /**
     * Modes passed to setItems; DATA_EMPTY is what getItemViewType reports for the null trailing
     * row.
     */
    public static final int DATA_AUCTIONS = 0;
    public static final int DATA_WS_STARS = 1;
    public static final int DATA_WATCH_LIST = 2;
    public static final int DATA_EMPTY = 3;

    /**
     * Value of removedRange when no slide-out is armed.
     */
    public static final int NONE = -1;

    /**
     * One mode for every non-null row, replaced on each setItems call.
     */
    private int viewType;
    /**
     * Shared by all rows: false from the start to the end of any row's nudge animation, so taps on
     * any row in that span are ignored.
     */
    private boolean clickEnabled = true;
    /**
     * Highest adapter position whose change animation slides the row out; reset to NONE once
     * position 0 is animated.
     */
    private int removedRange = NONE;

    public interface OnTransferClickListener {
        void onItemClick(PlayerTransfer player, View anchor);
    }

    /**
     * Owned by the adapter: setItems copies into it, and getItems hands out this same list.
     */
    private ArrayList<PlayerTransfer> items = new ArrayList<>();
    private OnTransferClickListener onTransferClickListener;
    private RecyclerView recyclerView;

    /**
     * Attaches the layout manager, animator and adapter to the given RecyclerView itself, so
     * callers need not call setAdapter.
     */
    public PlayerTransferAdapter(RecyclerView recyclerView, OnTransferClickListener onTransferClickListener) {
        this.recyclerView = recyclerView;

        SafeLayoutManager layoutManager = new SafeLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new PlayerTransfersItemAnimator());
        recyclerView.setAdapter(this);
        this.onTransferClickListener = onTransferClickListener;
    }

    /**
     * The row count is the given size plus one, and a null list leaves just the trailing row; for
     * example, three transfers give four rows, with position 3 as DATA_EMPTY.
     */
    public void setItems(ArrayList<PlayerTransfer> items, int viewType) {
        this.viewType = viewType;

        this.items.clear();
        if (items != null) this.items.addAll(items);
        // Trailing empty row
        this.items.add(null);
        notifyDataSetChanged();
    }

    /**
     * Arms the slide-out in animateChange: with 2, change animations at positions 0 to 2 slide
     * out, but animating position 0 disarms it, so holders handled after that one don't slide.
     */
    public void setRemovedRange(int removedRange) {
        this.removedRange = removedRange;
    }

    @Override
    public int getItemViewType(int position) {
        // Null marks the trailing row; every other row takes the mode last given to setItems.
        if (items.get(position) == null) return DATA_EMPTY;
        else return viewType;
    }

    public Context getContext() {
        return recyclerView.getContext();
    }

    @Override
    public PlayerTransferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All view types share one layout; onBindViewHolder adapts it by toggling visibility.
        return new PlayerTransferViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_player_transfer, parent, false));
    }

    @Override
    public void onBindViewHolder(final PlayerTransferViewHolder holder, int position) {
        // Defaults for regular rows; only the watch list mode overrides them below.
        int bckRes = R.drawable.bck_transfers_regular_item;
        int colorName = R.color.grayText;
        int colorAge = R.color.grayText;
        int colorPrice = R.color.transfers_price;

        // The trailing row keeps its space but shows nothing, and returns before any data is read;
        // because holders are recycled, a real row must set the root back to VISIBLE.
        if (getItemViewType(position) == DATA_EMPTY) {
            holder.root.setVisibility(View.INVISIBLE);
            return;
        }

        final PlayerTransfer playerTransfer = items.get(position);

        holder.root.setVisibility(View.VISIBLE);

        // Timer or credits
        switch (viewType) {
            // Stars rows show credits instead of the timer; INVISIBLE keeps both blocks' space so
            // the layout doesn't shift.
            case DATA_WS_STARS:
                holder.llTimer.setVisibility(View.INVISIBLE);
                holder.llCredits.setVisibility(View.VISIBLE);
                holder.tvCredits.setText(String.format("%d", playerTransfer.getCredits()));
                break;
            default:
                holder.llTimer.setVisibility(View.VISIBLE);
                holder.llCredits.setVisibility(View.INVISIBLE);
                break;
        }

        switch (viewType) {
            case DATA_WATCH_LIST:
                bckRes = R.drawable.bck_transfers_watch_list_item;
                colorName = R.color.white;
                colorAge = R.color.white;
                colorPrice = R.color.white;
                break;
        }

        // Value
        String value = "";
        // Auctions and watch list show the value with a quality view, and stars shows the price
        // with a silver star.
        switch (viewType) {
            case DATA_AUCTIONS:
            case DATA_WATCH_LIST:
                value = Utils.formatBankMoney(playerTransfer.getValue());
                holder.pqvPlayerQuality.setVisibility(View.VISIBLE);
                holder.ivSilverStar.setVisibility(View.GONE);
                holder.pqvPlayerQuality.setQuality(playerTransfer.getQuality());
                break;
            case DATA_WS_STARS:
                value = Utils.formatBankMoney(playerTransfer.getPrice());
                holder.pqvPlayerQuality.setVisibility(View.GONE);
                holder.ivSilverStar.setVisibility(View.VISIBLE);
                break;
        }

        // Background
        holder.root.setBackgroundResource(bckRes);

        // Age
        holder.tvAge.setText(String.format("%d", playerTransfer.getYears()));
        holder.tvAge.setTextColor(getContext().getResources().getColor(colorAge));

        // Price
        holder.tvPrice.setText(value);
        holder.tvPrice.setTextColor(getContext().getResources().getColor(colorPrice));

        // Name
        holder.tvName.setText(playerTransfer.getName());
        holder.tvName.setTextColor(getContext().getResources().getColor(colorName));

        // Position
        Position position1 = playerTransfer.getPlayerPosition();
        holder.ppvPosition.setText(position1.getTxt());


        // Timer
        CountDownItem.RemainingTime remainingTime = playerTransfer.getRemainingTime();

        // Turns red at 10 seconds or less: 10 total seconds gives red, 11 gives white.
        holder.tvTimer.setTextColor(getContext().getResources()
                .getColor( remainingTime.getTotalSeconds() <= 10 ? R.color.red : R.color.white));
        // Zero-padded hours, minutes and seconds; 1 h 5 min 9 s reads "01:05:09". The text is set
        // in stars mode too, where the timer block is hidden.
        holder.tvTimer.setText(String.format("%1$02d:%2$02d:%3$02d", remainingTime.getHours(), remainingTime.getMinutes(), remainingTime.getSeconds()));

        // Picasso loads the flag asynchronously from the lowercased country code.
        Picasso.with(getContext()).load(Utils.getFlagUrl(playerTransfer.getCountry().toLowerCase())).into(holder.ivFlag);

        // A special skill of 0 hides the icon but keeps its space; any other value loads its
        // image.
        if (playerTransfer.getSpecialSkill() == 0) {
            holder.ivSpecialSkill.setVisibility(View.INVISIBLE);
        } else {
            holder.ivSpecialSkill.setVisibility(View.VISIBLE);
            Picasso.with(getContext()).load(Utils.getSpecialSkillUrl(playerTransfer.getSpecialSkill(), true))
                    .into(holder.ivSpecialSkill);
        }

        // Click
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // While another row's nudge runs, the tap is dropped, with no sound and no queued
                // click.
                if (clickEnabled) {
                    SoundUtils.getInstance().playSound(R.raw.open_player, holder.root);
                    // The returned animator is not yet started, so the listener is added before
                    // start and sees onAnimationStart.
                    ObjectAnimator nudgeAnimation = Utils.nudgeViewsTransfers(v);
                    nudgeAnimation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            clickEnabled = false;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Calls back with the transfer captured at bind time and the row as
                            // anchor, then allows taps again.
                            onTransferClickListener.onItemClick(playerTransfer, holder.root);
                            clickEnabled = true;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    nudgeAnimation.start();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Includes the trailing null row.
        return items.size();
    }

    /**
     * Returns the live list, trailing null included; changes made through it are not announced to
     * the RecyclerView.
     */
    public ArrayList<PlayerTransfer> getItems() {
        return items;
    }

    /**
     * Caches the sub-views of the shared row layout so binding avoids repeated lookups.
     */
    class PlayerTransferViewHolder extends RecyclerView.ViewHolder {

        private PercentRelativeLayout root;
        private LinearLayout llTimer;
        private LinearLayout llCredits;

        private TextView tvName;
        private PlayerPositionView ppvPosition;
        private TextView tvAge;
        private TextView tvPrice;
        private TextView tvTimer;
        private TextView tvCredits;
        private ImageView ivFlag;
        private ImageView ivSpecialSkill;
        private ImageView ivSilverStar;
        private PlayerQualityView pqvPlayerQuality;

        public PlayerTransferViewHolder(View itemView) {
            super(itemView);

            root = (PercentRelativeLayout) itemView.findViewById(R.id.prl_transfers_container);

            llTimer = (LinearLayout) itemView.findViewById(R.id.llTimer);
            llCredits = (LinearLayout) itemView.findViewById(R.id.llCredits);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            ppvPosition = (PlayerPositionView) itemView.findViewById(R.id.ppv_position);
            tvAge = (TextView) itemView.findViewById(R.id.tvAge);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvTimer = (TextView) itemView.findViewById(R.id.tvTimer);
            tvCredits = (TextView) itemView.findViewById(R.id.tvCreditsNumber);
            ivFlag = (ImageView) itemView.findViewById(R.id.ivFlag);
            ivSpecialSkill = (ImageView) itemView.findViewById(R.id.ivSpecSkills);
            ivSilverStar = (ImageView) itemView.findViewById(R.id.ivSilverStar);

            pqvPlayerQuality = (PlayerQualityView) itemView.findViewById(R.id.pqvQuality);
        }
    }

    /**
     * When the superclass layout throws IndexOutOfBoundsException, that layout pass is dropped
     * instead of propagating.
     */
    private class SafeLayoutManager extends LinearLayoutManager {
        public SafeLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException ignored) {
            }
        }
    }

    /**
     * Finishes every holder straight away; the only visible effect is the slide-out that
     * animateChange can start.
     */
    private class PlayerTransfersItemAnimator extends RecyclerView.ItemAnimator {

        @Override
        public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
            dispatchAnimationFinished(viewHolder);
            return false;
        }

        @Override
        public boolean animateAppearance(@NonNull RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
            dispatchAnimationFinished(viewHolder);
            return false;
        }

        @Override
        public boolean animatePersistence(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
            dispatchAnimationFinished(viewHolder);
            return false;
        }

        @Override
        public boolean animateChange( @NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
            boolean animStarted = false;
            if (removedRange != NONE) {
                // Only rows at or above the armed position slide, e.g. with removedRange 2,
                // positions 0, 1 and 2.
                if (newHolder.getAdapterPosition() <= removedRange) {
                    if (newHolder.getAdapterPosition() == 0) removedRange = NONE;
                    Animation anim = AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.slide_out_left);
                    ((PlayerTransferViewHolder) newHolder).root.startAnimation(anim);
                    animStarted = true;

                }
            }
            // The slide is a view animation that needs no tracking, so both holders are handed
            // back at once. True tells RecyclerView an animation was started, although
            // runPendingAnimations and isRunning do no tracking.
            dispatchAnimationFinished(oldHolder);
            // RecyclerView may pass the same holder as old and new; it is then finished once.
            if (newHolder != oldHolder) dispatchAnimationFinished(newHolder);
            return animStarted;
        }

        @Override
        public void runPendingAnimations() {}

        @Override
        public void endAnimation(RecyclerView.ViewHolder item) {

        }

        @Override
        public void endAnimations() {

        }

        @Override
        public boolean isRunning() {
            // Reports idle at all times, since no animation is tracked.
            return false;
        }

    }

}
