/*
 * Builds a scrolling list of credit offers for the payment screen. getItemCount adds one row when
 * the extra tile is enabled, and getItemViewType and onBindViewHolder both treat the index equal
 * to payments.size() as that tile, so the two must agree. Offer rows are filled from the Payment
 * at the same index, while the discount badge and illustration are chosen by row index alone. Rows
 * with a timed action run a per-row countdown. Clicks on either kind of row go to the
 * OnPaymentClick listener with the adapter position.
 */
package com.garrevan.ws.adapters;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.activities.PaymentActivity;
import com.garrevan.ws.models.Payment;

import java.util.List;

/**
 * Lists credit offers with one optional Fortumo tile, which takes the slot after the last payment.
 */
public class PaymentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and read back in onCreateViewHolder to pick the
     * layout.
     */
    private static final int FORTUMO = 0;
    private static final int OFFER = 1;

    private final boolean fortumoEnabled;
    /**
     * Used only for its display metrics, to turn the title offset from dp into pixels.
     */
    private PaymentActivity activity;
    private List<Payment> payments;
    private OnPaymentClick onPaymentClickListener;

    /**
     * Set by setupTimer to the countdown it has just started.
     */
    private CountDownTimer timer;

    public void setOnPaymentClickListener(OnPaymentClick onPaymentClickListener) {
        this.onPaymentClickListener = onPaymentClickListener;
    }

    public PaymentsAdapter(PaymentActivity paymentActivity, List<Payment> payments, OnPaymentClick l, boolean fortumoEnabled) {
        this.activity = paymentActivity;
        this.payments = payments;
        this.fortumoEnabled = fortumoEnabled;

        onPaymentClickListener = l;
    }


    @Override
    public int getItemViewType(int position) {
        // The slot after the payments exists only when fortumoEnabled is true.
        return (position == payments.size()) ? FORTUMO : OFFER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == FORTUMO) {
            holder = new FortumoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_item_phone, parent, false));
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_payment, parent, false);
            holder = new PaymentViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The extra tile has no data to bind; binding only resizes it to keep its image's aspect
        // ratio.
        if (position == payments.size()) {
            adjustSize(holder);
        } else {
            PaymentViewHolder payHolder = (PaymentViewHolder) holder;

            payHolder.tvPrice.setText(payments.get(position).getCost());
            payHolder.tvCredits.setText(Integer.toString(payments.get(position).getCredits()));
            payHolder.tvOfferTitle.setText(payments.get(position).getTitle());

            // Both branches set the badge visibility, the title margin and the RIGHT_OF rule,
            // because holders are reused and a row moved from another index would otherwise keep
            // that index's layout. At index 0 no badge is shown, and anchoring RIGHT_OF to id 0
            // drops the rule so the title starts at the left edge.
            if (position == 0) {
                payHolder.ivDiscount.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) payHolder.rlTitle.getLayoutParams()).leftMargin = 0;
                ((RelativeLayout.LayoutParams) payHolder.rlTitle.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);
            } else {
                // Other rows pull the title 5 dp to the left so it overlaps the badge; with a
                // density of 2.0 the margin is -10 px.
                payHolder.ivDiscount.setVisibility(View.VISIBLE);
                payHolder.ivDiscount.setImageResource(getDiscountIllustration(position));
                ((RelativeLayout.LayoutParams) payHolder.rlTitle.getLayoutParams()).leftMargin = (int) -(5 * activity.getMetrics().density);
                ((RelativeLayout.LayoutParams) payHolder.rlTitle.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, R.id.discount);
            }

            // An empty offer hides the label. The non-empty branch sets it back to VISIBLE,
            // so a recycled row that was hidden shows it again.
            if (!payments.get(position).getOffer().equals("")) {
                payHolder.ivOffer.setVisibility(View.VISIBLE);
                payHolder.ivOffer.setImageResource(getOfferLabel(payments.get(position).getOffer()));
            } else {
                payHolder.ivOffer.setVisibility(View.GONE);
            }

            payHolder.ivOfferIllustration.setImageResource(getOfferIllustration(position));

            // A reused holder may still be running the countdown of the row it showed before.
            // Cancelling it first stops that timer writing into this row, and the action section
            // stays hidden until this row's own action is checked.
            if (payHolder.timer != null) {
                payHolder.timer.cancel();
                payHolder.timer = null;
            }
            payHolder.llActionHolder.setVisibility(View.GONE);

            // An empty date means there is no action. A non-empty date is read as seconds since
            // the epoch and scaled to milliseconds, so a non-numeric value makes parseLong throw.
            // Example: a date 3600 seconds ahead of now gives a remainingTime of about 3,600,000
            // ms.
            if (!payments.get(position).getAction().getDate().equals("")) {
                long currentTime = System.currentTimeMillis();
                long remainingTime = Long.parseLong(payments.get(position).getAction().getDate()) * 1000 - currentTime;
                // An action that has already expired gets no timer, and its action section stays
                // hidden. Price and credits are still filled in below.
                if (remainingTime > 0) {
                    // The single timer field is overwritten on each bind. Each holder keeps its own
                    // timer, which is cancelled when the holder is bound again.
                    setupTimer(remainingTime, payHolder);
                    payHolder.llActionHolder.setVisibility(View.VISIBLE);
                }

                payHolder.tvActionPrice.setText(payments.get(position).getAction().getCost());
                payHolder.tvActionCredits.setText(payments.get(position).getAction().getCredits());
            }
        }
    }

    /**
     * Sets the tile's width to its measured height times the image's width-to-height ratio.
     * Example: a 200 by 100 drawable gives an aspect of 2.0, and a measured height of 150 px gives
     * a width of 300 px. The image view must already hold a drawable, or getDrawable returns null
     * and this throws.
     */
    private void adjustSize(RecyclerView.ViewHolder holder) {
        FortumoViewHolder fortumoHolder = (FortumoViewHolder) holder;
        float aspect = (float) fortumoHolder.ivImage.getDrawable().getIntrinsicWidth() / fortumoHolder.ivImage.getDrawable().getIntrinsicHeight();
        fortumoHolder.itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        fortumoHolder.itemView.getLayoutParams().width = (int) (fortumoHolder.itemView.getMeasuredHeight() * aspect);
        fortumoHolder.itemView.invalidate();
        fortumoHolder.itemView.forceLayout();
    }

    /**
     * Picks the illustration by row index, not by payment, for indices 0 to 5; any later index
     * gets 0.
     */
    private int getOfferIllustration(int position) {
        int resId;

        switch (position) {
            case 0:
                resId = R.drawable.credits_photo_0;
                break;

            case 1:
                resId = R.drawable.credits_photo_10;
                break;

            case 2:
                resId = R.drawable.credits_photo_20;
                break;

            case 3:
                resId = R.drawable.credits_photo_25;
                break;

            case 4:
                resId = R.drawable.credits_photo_50;
                break;

            case 5:
                resId = R.drawable.credits_photo_70;
                break;

            default:
                resId = 0;
                break;
        }

        return resId;
    }

    /**
     * Indices 0 and 1 both keep the 10 percent default, though index 0 never reaches this method
     * because its badge is hidden. Indices above 5 get 0.
     */
    private int getDiscountIllustration(int position) {
        int resId = R.drawable.c_10_precent;

        switch (position) {
            case 0:
                break;

            case 1:
                break;

            case 2:
                resId = R.drawable.c_20_precent;
                break;

            case 3:
                resId = R.drawable.c_25_precent;
                break;

            case 4:
                resId = R.drawable.c_50_precent;
                break;

            case 5:
                resId = R.drawable.c_70_precent;
                break;

            default:
                resId = 0;
                break;
        }

        return resId;
    }

    /**
     * Maps the offer string to a label drawable; an unrecognised string returns 0.
     */
    private int getOfferLabel(String offer) {
        int resId = 0;

        switch (offer) {
            case "popular":
                resId = R.drawable.label_popular;
                break;

            case "sale":
                resId = R.drawable.label_sale;
                break;

            case "bestoffer":
                resId = R.drawable.label_bestoffer;
                break;
        }

        return resId;
    }

    /**
     * Counts down in one-second ticks and writes days, hours, minutes and seconds into the
     * holder's four views, each padded to at least two digits.
     */
    private void setupTimer(long timeinMiliseconds, final PaymentViewHolder holder) {
        timer = new CountDownTimer(timeinMiliseconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int displayDays;
                int displayHours;
                int displayMinutes;
                int displaySeconds;

                // Example: 90,061,000 ms is 90,061 s, which gives 1 day, (90,061 - 86,400) / 3600
                // = 1 hour, (90,061 - 90,000) / 60 = 1 minute and 90,061 % 60 = 1 second, shown as
                // 01d 01h 01m 01s.
                displayDays = (int) ((millisUntilFinished / 1000) / 86400);
                displayHours = (int) ((millisUntilFinished / 1000 - 86400 * displayDays) / 3600);
                displayMinutes = (int) ((millisUntilFinished / 1000 - (86400 * displayDays + 3600 * displayHours)) / 60);
                displaySeconds = (int) ((millisUntilFinished / 1000) % 60);

                // Values under 10 get a leading zero; 100 days or more shows all the digits.
                if (displayDays < 10) {
                    holder.tvTimerDays.setText("0" + Integer.toString(displayDays) + "d");
                } else {
                    holder.tvTimerDays.setText(Integer.toString(displayDays) + "d");
                }

                if (displayHours < 10) {
                    holder.tvTimerHours.setText("0" + Integer.toString(displayHours) + "h");
                } else {
                    holder.tvTimerHours.setText(Integer.toString(displayHours) + "h");
                }

                if (displayMinutes < 10) {
                    holder.tvTimerMinutes.setText("0" + Integer.toString(displayMinutes) + "m");
                } else {
                    holder.tvTimerMinutes.setText(Integer.toString(displayMinutes) + "m");
                }

                if (displaySeconds < 10) {
                    holder.tvTimerSeconds.setText("0" + Integer.toString(displaySeconds) + "s");
                } else {
                    holder.tvTimerSeconds.setText(Integer.toString(displaySeconds) + "s");
                }
            }

            @Override
            public void onFinish() {
                // When the countdown reaches zero the action section is hidden, the same as for an
                // action that had already expired at bind time.
                holder.llActionHolder.setVisibility(View.GONE);
            }
        };
        timer.start();
        holder.timer = timer;
    }

    /**
     * Receives the clicked view and its adapter position; for the extra tile that position equals
     * payments.size().
     */
    public interface OnPaymentClick {
        void onPaymentClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        // Example: 6 payments with the tile enabled give 7 rows, with the tile at index 6; with it
        // disabled there are 6 rows and index 6 is never requested.
        return payments.size() + (fortumoEnabled ? 1 : 0);
    }

    class FortumoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivImage;

        public FortumoViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
        }

        @Override
        public void onClick(View v) {
            // The listener must be set, through the constructor or the setter, before the first
            // click. getAdapterPosition can be RecyclerView.NO_POSITION while the adapter has
            // pending changes.
            onPaymentClickListener.onPaymentClick(v, getAdapterPosition());
        }
    }

    /**
     * Caches every view of an offer row, together with the countdown currently driving it.
     */
    class PaymentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvPrice;
        public TextView tvCredits;

        public TextView tvOfferTitle;
        public ImageView ivDiscount;
        public ImageView ivOfferIllustration;

        public RelativeLayout rlTitle;
        public ImageView ivOffer;
        public LinearLayout llActionHolder;
        public TextView tvActionPrice;
        public TextView tvActionCredits;

        public TextView tvTimerDays;
        public TextView tvTimerHours;
        public TextView tvTimerMinutes;
        public TextView tvTimerSeconds;

        /**
         * The countdown now updating this row's timer views, or null when the row has no live
         * action.
         */
        public CountDownTimer timer;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvCredits = (TextView) itemView.findViewById(R.id.tvCredits);

            tvOfferTitle = (TextView) itemView.findViewById(R.id.offerTitle);
            ivDiscount = (ImageView) itemView.findViewById(R.id.discount);
            ivOfferIllustration = (ImageView) itemView.findViewById(R.id.offer_illustration);

            rlTitle = (RelativeLayout) itemView.findViewById(R.id.rlTitle);
            ivOffer = (ImageView) itemView.findViewById(R.id.ivOffer);
            llActionHolder = (LinearLayout) itemView.findViewById(R.id.llActionHolder);
            tvActionPrice = (TextView) itemView.findViewById(R.id.tvActionPrice);
            tvActionCredits = (TextView) itemView.findViewById(R.id.tvActionCredits);

            tvTimerDays = (TextView) itemView.findViewById(R.id.tv_timer_days);
            tvTimerHours = (TextView) itemView.findViewById(R.id.tv_timer_hours);
            tvTimerMinutes = (TextView) itemView.findViewById(R.id.tv_timer_minutes);
            tvTimerSeconds = (TextView) itemView.findViewById(R.id.tv_timer_seconds);
        }

        @Override
        public void onClick(View v) {
            // Forwards to the same listener as the tile, with this offer's index in payments as
            // the position.
            onPaymentClickListener.onPaymentClick(v, getAdapterPosition());
        }
    }

}
