/*
 * Lists credit packages in a RecyclerView, switching each row between an info layout and a confirm
 * layout. getItemViewType picks the layout from the Credit's selected flag, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills the credit count and day text. Taps on
 * an info row go to the onCreditClick listener, while the close icon and confirm area of a confirm
 * row go to onCreditConfirmClick; both listeners are optional and only set through their setters.
 * The type is read per position, so a row changes layout when it is rebound after its selected
 * flag changes.
 */
package com.garrevan.ws.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.models.Credit;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class EarCreditsAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder; any other
     * value falls back to the info layout.
     */
    public static final int CREDITS_INFO_TYPE    = 0;
    public static final int CREDITS_CONFIRM_TYPE = 1;
    //  For listener
    onCreditClick onCreditClick;
    /**
     * Stays null until SetOnCreditconfirmClick is called; until then the confirm holder ignores
     * its clicks.
     */
    onCreditConfirmClick onCreditConfirmClick;

    private ArrayList<Credit> credits;
    private Context context;


    public EarCreditsAdapter(Context context,ArrayList<Credit> credits) {
        this.credits = credits;
        this.context = context;
    }

    public interface onCreditClick {
        void onCreditClick(View v, int position);
    }

    public void SetOnCreditClick(onCreditClick onCreditClick) {
        this.onCreditClick = onCreditClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        switch (viewType){
            case CREDITS_INFO_TYPE:
            {

                View itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.rv_item_credit, viewGroup, false);

                viewHolder = new CreditViewHolder(itemView);
            }
            break;
            case CREDITS_CONFIRM_TYPE:
            {
                View itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.rv_item_credit_confirm, viewGroup, false);

                viewHolder = new CreditConfirmViewHolder(itemView);
            }
            break;
            // getItemViewType only returns the two constants, but this branch keeps viewHolder
            // assigned on every path, as Java's definite-assignment rule requires.
            default: View itemView = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.rv_item_credit, viewGroup, false);

            viewHolder = new CreditViewHolder(itemView);
            break;

        }
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Both branches read the same Credit; the holder's class, fixed by the view type, decides
        // which layout gets filled.
        Credit credit = credits.get(position);

        if (holder instanceof CreditViewHolder)
        {
            CreditViewHolder creditInfoHolder =(CreditViewHolder) holder;
            creditInfoHolder.tvCreditCounter.setText(Integer.toString(credit.getCredits()));

            // num_days is a format string that takes the day count as text; the result is
            // upper-cased for display.
            String dayCounter = String.format(context.getString(R.string.num_days), Integer.toString(credit.getDays()));
            creditInfoHolder.tvDayCounter.setText(dayCounter.toUpperCase());

            // Picks rounded-end backgrounds: with three items, position 0 gets the first drawable,
            // 1 the middle one and 2 the last. A single item matches position 0 first, so it gets
            // the first drawable rather than the last.
            if(position == 0) { // for first element
                creditInfoHolder.rlItem.setBackgroundResource(R.drawable.bck_credits_item_first);
            } else if (position == credits.size() - 1) {   // for last elemnt
                creditInfoHolder.rlItem.setBackgroundResource(R.drawable.bck_credits_item_last);
            } else {                                       // for middle elements
                creditInfoHolder.rlItem.setBackgroundResource(R.drawable.bck_credits_item);
            }

        }
        else if(holder instanceof  CreditConfirmViewHolder){
            CreditConfirmViewHolder creditConfirmViewHolder =(CreditConfirmViewHolder) holder;
            String creditCounter = String.format(context.getString(R.string.num_credits), Integer.toString(credit.getCredits()));
            creditConfirmViewHolder.tvCreditsCounter.setText(creditCounter);

            String dayCounter = String.format(context.getString(R.string.num_days), Integer.toString(credit.getDays()));
            creditConfirmViewHolder.tvDayCounterCounter.setText(dayCounter.toUpperCase());

            // While the Credit reports loading, the loading gif replaces the confirm area, so the
            // confirm area can't be tapped; the flag is read again on each bind.
            if(credit.isLoading()){
                creditConfirmViewHolder.rlConfirm.setVisibility(View.GONE);
                creditConfirmViewHolder.rlLoading.setVisibility(View.VISIBLE);
            }
            else {
                creditConfirmViewHolder.rlConfirm.setVisibility(View.VISIBLE);
                creditConfirmViewHolder.rlLoading.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        return credits.size();
    }


    /**
     * Holder for the info layout; the whole row is clickable and reports its position to
     * onCreditClick.
     */
    class CreditViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        //Credit Info Holder
        public RelativeLayout rlItem;
        private TextView tvCreditCounter;
        private TextView tvDayCounter;
        private ImageView ivHelp;




        public CreditViewHolder(View itemView) {
            super(itemView);

            rlItem           = (RelativeLayout) itemView.findViewById(R.id.rlCreditItem);
            tvCreditCounter  = (TextView) itemView.findViewById(R.id.tvCreditsValue);
            tvDayCounter     = (TextView) itemView.findViewById(R.id.tvDayCounter);
            ivHelp           = (ImageView) itemView.findViewById(R.id.ivHelp);


            itemView.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {

            if (onCreditClick != null) {
                // Position is read at click time, so a recycled holder reports the row it
                // currently shows.
                onCreditClick.onCreditClick(v, getLayoutPosition());
            }

        }
    }

    @Override
    public int getItemViewType(int position) {

        // A selected Credit shows the confirm layout; any other shows the info layout.
        return  credits.get(position).isSelected()? CREDITS_CONFIRM_TYPE:
                CREDITS_INFO_TYPE;
    }




    class CreditConfirmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView ivClose;
        public RelativeLayout rlItem;
        public RelativeLayout rlConfirm;
        public TextView tvDayCounterCounter;
        public TextView tvCreditsCounter;


         GifImageView rlLoading;

        public CreditConfirmViewHolder(View itemView) {
            super(itemView);

            ivClose               = (ImageView) itemView.findViewById(R.id.iv_close);
            rlItem                = (RelativeLayout) itemView.findViewById(R.id.rlCreditItem);
            rlConfirm             = (RelativeLayout) itemView.findViewById(R.id.rl_confirm_credit);
            tvDayCounterCounter   = (TextView) itemView.findViewById(R.id.tvContractDaysCounterGreen);
            tvCreditsCounter      = (TextView) itemView.findViewById(R.id.tvCreditCounterValue);
            rlLoading             = (GifImageView) itemView.findViewById(R.id.progressWaiting);


            // Only the close icon and confirm area get listeners; onClick tells them apart by view
            // id.
            ivClose.setOnClickListener(this);
            rlConfirm.setOnClickListener(this);


        }


        @Override
        public void onClick(View v) {

            if (onCreditConfirmClick != null) {
                // Close icon goes to onCloseConfirm and the confirm area to onConfirmButton, both
                // with the current layout position; any other id is ignored.
                switch (v.getId()) {
                    case R.id.iv_close:
                        onCreditConfirmClick.onCloseConfirm(v, getLayoutPosition());
                        break;
                    case R.id.rl_confirm_credit:
                        onCreditConfirmClick.onConfirmButton(v, getLayoutPosition());
                        break;
                    default:
                        break;
                }
            }

        }
    }

    public interface onCreditConfirmClick {

        void onConfirmButton(View v, int position);

        void onCloseConfirm(View v, int position);
    }

    public void SetOnCreditconfirmClick(onCreditConfirmClick onCreditConfirmClick) {
        this.onCreditConfirmClick = onCreditConfirmClick;
    }



}
