/*
 * Fills one row per name in a budget column with the name and an amount, parsed as a long,
 * formatted and suffixed with "$". For LEFT_FRAGMENT, amounts are green, rows 0, 3, 4 and 5 show
 * "L" level tags, and row 0 gets a button. For RIGHT_FRAGMENT, amounts are red and rows 0 and 2
 * get buttons. Tapping a button row's button or any of its texts plays a nudge animation with a
 * sound, then calls Utils.showBudgetSettingsDialog with a fixed key for that row. The last row is
 * always bold.
 */
package com.garrevan.ws.budget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.classes.NumberFormater;
import com.garrevan.ws.sound.SoundUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * This class for left and right side of Budged activity ( For example Sales and Expenditures )
 */
public class BudgetFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private ArrayList<String> mColName;
    /**
     * Parallel to mColName: the entry at each index is the amount for the name at that index. It
     * needs at least as many entries as there are names, since the row count comes from mColName.
     */
    private final ArrayList<String> mColValues;
    /**
     * Level strings for the left side. This is null for the other types and is read only in the
     * LEFT_FRAGMENT branch.
     */
    private ArrayList<String> mColLevel;
    /**
     * Read by each ItemHolder constructor, so a holder created before setOnSwipeListener keeps a
     * null listener.
     */
    private View.OnTouchListener mOnSwipeListener;
    /**
     * Chooses the branch in onBindViewHolder. Any value other than the two handled strings gets no
     * colour, button or level handling.
     */
    String mFragmentType;

    public BudgetFragmentAdapter(Context context,
                                 ArrayList<String> colName,
                                 ArrayList<String> colValue,
                                 ArrayList<String> colLevel,
                                 String fragmentType) {
        mContext = context;
        mColName = colName;
        mColValues = colValue;
        mColLevel = colLevel;
        mFragmentType = fragmentType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_budget_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new ItemHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;

        itemHolder.tvColName.setText(mColName.get(position));
        // Long.parseLong throws NumberFormatException for null or non-integer text such as "12.5".
        // A value like "1500" is formatted by NumberFormater with "." and then followed by "$".
        itemHolder.tvColValue.setText(NumberFormater.getFormattedNumber(Long.parseLong(mColValues.get(position)),
                ".") + "$");

        switch (mFragmentType) {
            case "LEFT_FRAGMENT":
                // The placeholder is hidden only on the left side; the right branch leaves it as
                // the layout sets it.
                itemHolder.tvPlaceHolder.setVisibility(View.GONE);
                itemHolder.tvColValue.setTextColor(Color.rgb(36, 127, 36));

                if (position == 0) {
                    itemHolder.ivButton.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(R.drawable.button_income_v1).into(itemHolder.ivButton);

                    // The listener captures the final itemHolder, so the animation runs on this
                    // row's own itemView.
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playAnimatin(itemHolder.itemView);
                            Utils.showBudgetSettingsDialog(mContext,
                                    "TICKETS");
                        }
                    };
                    // All four views share one listener, so tapping the name, value, level or
                    // button does the same thing.
                    itemHolder.tvColLevel.setOnClickListener(onClickListener);
                    itemHolder.tvColValue.setOnClickListener(onClickListener);
                    itemHolder.tvColName.setOnClickListener(onClickListener);
                    itemHolder.ivButton.setOnClickListener(onClickListener);
                } else {
                    // The button is made INVISIBLE, not GONE, so the row keeps its layout width.
                    // Click listeners set on a recycled row-0 holder are cleared here.
                    itemHolder.ivButton.setVisibility(View.INVISIBLE);
                    // Rows other than 0 drop their listeners so that a holder recycled from row 0
                    // no longer opens the dialog.
                    itemHolder.tvColLevel.setOnClickListener(null);
                    itemHolder.tvColValue.setOnClickListener(null);
                    itemHolder.tvColName.setOnClickListener(null);
                    itemHolder.ivButton.setOnClickListener(null);
                }

                // Maps rows to levels: row 0 uses level 0, and rows 3, 4 and 5 use levels 1, 2 and
                // 3. For example, row 4 with level "2" shows "L2". A level list shorter than the
                // highest index reached throws IndexOutOfBoundsException.
                switch (position) {
                    case 0:
                        itemHolder.tvColLevel.setText("L"+ mColLevel.get(0));
                        itemHolder.tvColLevel.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        itemHolder.tvColLevel.setText("L" + mColLevel.get(1));
                        itemHolder.tvColLevel.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        itemHolder.tvColLevel.setText("L" + mColLevel.get(2));
                        itemHolder.tvColLevel.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        itemHolder.tvColLevel.setText("L" + mColLevel.get(3));
                        itemHolder.tvColLevel.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // INVISIBLE keeps the tag's space and hides any tag left on a holder
                        // recycled from a level row.
                        itemHolder.tvColLevel.setVisibility(View.INVISIBLE);
                        break;
                }
                break;
            case "RIGHT_FRAGMENT":
                // The right branch sets no level text or visibility, so tvColLevel keeps what the
                // layout gives it; every holder in this adapter goes through the same branch.
                itemHolder.tvColValue.setTextColor(Color.RED);
                if (position == 0) {
                    itemHolder.ivButton.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(R.drawable.button_expenditure_v1).into(itemHolder.ivButton);
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playAnimatin(itemHolder.itemView);
                            Utils.showBudgetSettingsDialog(mContext,
                                    "SALARIES");
                        }
                    };
                    itemHolder.tvColLevel.setOnClickListener(onClickListener);
                    itemHolder.tvColValue.setOnClickListener(onClickListener);
                    itemHolder.tvColName.setOnClickListener(onClickListener);
                    itemHolder.ivButton.setOnClickListener(onClickListener);
                } else if (position == 2) {
                    itemHolder.ivButton.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(R.drawable.button_expenditure_v1).into(itemHolder.ivButton);

                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playAnimatin(itemHolder.itemView);
                            Utils.showBudgetSettingsDialog(mContext,
                                    "BONUSES");
                        }
                    };
                    itemHolder.tvColLevel.setOnClickListener(onClickListener);
                    itemHolder.tvColValue.setOnClickListener(onClickListener);
                    itemHolder.tvColName.setOnClickListener(onClickListener);
                    itemHolder.ivButton.setOnClickListener(onClickListener);
                } else {
                    // Rows without a button clear all four listeners, so a holder recycled from
                    // row 0 or row 2 does not keep opening a dialog.
                    itemHolder.ivButton.setVisibility(View.INVISIBLE);
                    itemHolder.tvColLevel.setOnClickListener(null);
                    itemHolder.tvColValue.setOnClickListener(null);
                    itemHolder.tvColName.setOnClickListener(null);
                    itemHolder.ivButton.setOnClickListener(null);
                }
                break;
        }

        // The last row is bolded as a total. Other rows reset the typeface to normal.
        if (position == mColName.size() - 1) {
            // For example, with seven names only position 6 is bold. The else branch resets the
            // typeface on recycled holders that were once the last row.
            itemHolder.tvColName.setTypeface(null, Typeface.BOLD);
            itemHolder.tvColValue.setTypeface(null, Typeface.BOLD);
        } else {
            itemHolder.tvColName.setTypeface(null, Typeface.NORMAL);
            itemHolder.tvColValue.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Gets the animator from Utils.nudgeViewsBudget and plays the choose sound when the animation
     * starts. The listener is added before start() so the start callback is not missed.
     */
    private void playAnimatin(View view) {
        ObjectAnimator animator = Utils.nudgeViewsBudget(view);
        animator.addListener(new ObjectAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.choose,
                        mContext);
            }

            @Override
            public void onAnimationEnd(Animator animation) { }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
        animator.start();
    }

    @Override
    public int getItemCount() {
        // The row count comes only from the names; values and levels are looked up at the same
        // positions.
        return mColName.size();
    }

    /**
     * Affects only holders created after this call; existing holders keep the listener they read
     * at construction.
     */
    public void setOnSwipeListener(View.OnTouchListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

    /**
     * Looks up the row's five views once per inflated layout. tvColLevel is found under the id
     * tvColL.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        public TextView tvColName;
        public TextView tvColValue;
        public TextView tvColLevel;
        public TextView tvPlaceHolder;
        public ImageView ivButton;

        public ItemHolder(View itemView) {
            super(itemView);
            tvColName = (TextView) itemView.findViewById(R.id.tvColName);
            tvColValue = (TextView) itemView.findViewById(R.id.tvColValue);
            tvColLevel = (TextView) itemView.findViewById(R.id.tvColL);
            tvPlaceHolder = (TextView) itemView.findViewById(R.id.tvPlaceHolder);
            ivButton = (ImageView) itemView.findViewById(R.id.ivButton);

            // Reads the adapter's listener at creation time; a null value leaves the row with no
            // touch listener.
            itemView.setOnTouchListener(mOnSwipeListener);
        }
    }
}
