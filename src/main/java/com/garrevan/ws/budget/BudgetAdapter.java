/*
 * Shows three budget offers on a single RecyclerView card that switches between a front layout
 * listing all three offers and a back layout detailing the selected one. getItemViewType picks the
 * layout from the isSelected flags of the first three list entries. onBindViewHolder fills that
 * layout, scaling each offer's money by a level percentage taken from stored preferences and
 * config. Taps on the front's three slots record their index in mViewPosition and pass it to the
 * front listener, and the back card's close and confirm taps later report that same stored index
 * to the back listener. The list must hold at least three budgets whenever the card is laid out or
 * bound.
 */
package com.garrevan.ws.budget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.models.MoneyBudget;
import com.garrevan.ws.storage.WSPref;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class BudgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Only indices 0 to 2 are read; further entries never appear, because the adapter exposes a
     * single item.
     */
    List<MoneyBudget> moneyBudgets;
    private OnBudgetFrontClickListener mFrontItemListener;
    private final int VIEW_FRONT = 0;
    private final int VIEW_BACK = 1;
    /**
     * Index (0, 1 or 2) of the last front slot tapped; it stays 0 until a front slot is tapped and
     * is the value both back-card callbacks report.
     */
    int mViewPosition = 0;
    private BudgetAdapter.OnBudgetBackClickListener mBackItemListener;

    /**
     * Keeps the given list itself, so changes the caller makes to it show up at the next bind,
     * unlike setItems, which copies.
     */
    public BudgetAdapter(List<MoneyBudget> moneyBudgets, Context context) {
        this.moneyBudgets = moneyBudgets;
        this.context = context;
    }

    /**
     * Replaces the list with a copy, so later changes to the caller's list are not seen here.
     */
    public void setItems(List<MoneyBudget> moneyBudgets) {
        this.moneyBudgets = new ArrayList<>();
        this.moneyBudgets.addAll(moneyBudgets);
        // Rebinding also re-runs getItemViewType, so a change in any isSelected flag swaps the
        // card between its front and back layouts.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        RecyclerView.ViewHolder viewHolder;
        View view;
        // Only the front layout gets the slot click listeners; the back holder wires its own
        // buttons in its constructor. Any unknown view type falls back to the front layout.
        switch (viewType) {
            case VIEW_FRONT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_budget_front_x3, parent, false);
                viewHolder = new BudgetAdapter.BudgetCardFrontHolder(view);
                setOnVirtuelItemClickListener(view);
                break;
            case VIEW_BACK:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_budget_back_x3, parent, false);
                viewHolder = new BudgetAdapter.BudgetCardBackHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_budget_front_x3, parent, false);
                viewHolder = new BudgetAdapter.BudgetCardFrontHolder(view);
                setOnVirtuelItemClickListener(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Attaches one listener per slot wrapper, and each stores its fixed slot index before
     * notifying the front listener, so that index is still there for the back card's later
     * callbacks. A front listener has to be set before any slot is tapped.
     */
    private void setOnVirtuelItemClickListener(View view) {
        view.findViewById(R.id.budget_amount_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPosition = 0;
                mFrontItemListener.onItemClick(v, mViewPosition);
            }
        });
        view.findViewById(R.id.budget_amount_wrapper2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPosition = 1;
                mFrontItemListener.onItemClick(v, mViewPosition);
            }
        });
        view.findViewById(R.id.budget_amount_wrapper3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPosition = 2;
                mFrontItemListener.onItemClick(v, mViewPosition);
            }
        });


    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The position argument plays no part here; with one item, the front binds all three
        // offers from indices 0, 1 and 2 in turn.
        if (holder instanceof BudgetAdapter.BudgetCardFrontHolder) {
            MoneyBudget moneyBudget = moneyBudgets.get(0);
            BudgetAdapter.BudgetCardFrontHolder viewHolder = (BudgetAdapter.BudgetCardFrontHolder) holder;
            viewHolder.budgetDays.setText(String.format(context.getString(R.string.budget_days), moneyBudget.getDays()));
            double level_percentage = getPercentageByLevel(moneyBudget);
            // Adds the level bonus on top of the base: with money 2000 and a percentage of 0.25
            // the total is 2000 + 500 = 2500. The long cast then drops any fraction, so 2500.9
            // would show as 2500.
            double total = moneyBudget.getMoney() + (moneyBudget.getMoney() * level_percentage);
            long l = (long) total;
            viewHolder.budgetAmount.setText(Utils.formatBankMoneyWihoutDecimal(l));

            // Second slot, same steps as the first.
            moneyBudget = moneyBudgets.get(1);
            viewHolder.budgetDays2.setText(String.format(context.getString(R.string.budget_days), moneyBudget.getDays()));
            level_percentage = getPercentageByLevel(moneyBudget);
            total = moneyBudget.getMoney() + (moneyBudget.getMoney() * level_percentage);
            l = (long) total;
            viewHolder.budgetAmount2.setText(Utils.formatBankMoneyWihoutDecimal(l));


            // Third slot, same steps again.
            moneyBudget = moneyBudgets.get(2);
            viewHolder.budgetDays3.setText(String.format(context.getString(R.string.budget_days), moneyBudget.getDays()));
            level_percentage = getPercentageByLevel(moneyBudget);
            total = moneyBudget.getMoney() + (moneyBudget.getMoney() * level_percentage);
            l = (long) total;
            viewHolder.budgetAmount3.setText(Utils.formatBankMoneyWihoutDecimal(l));


        } else if (holder instanceof BudgetAdapter.BudgetCardBackHolder) {
            MoneyBudget moneyBudget;

            // Takes the first selected entry among indices 0 and 1, and otherwise index 2;
            // getItemViewType only chooses this layout when at least one of the three is selected.
            if (moneyBudgets.get(0).isSelected())
                moneyBudget = moneyBudgets.get(0);
            else if (moneyBudgets.get(1).isSelected())
                moneyBudget = moneyBudgets.get(1);
            else
                moneyBudget = moneyBudgets.get(2);


            BudgetAdapter.BudgetCardBackHolder viewHolder = (BudgetAdapter.BudgetCardBackHolder) holder;
            viewHolder.backTitleRow1.setText(String.format(context.getString(R.string.contract_title), moneyBudget.getDays()));
            double level_percentage = getPercentageByLevel(moneyBudget);
            double total = moneyBudget.getMoney() + (moneyBudget.getMoney() * level_percentage);
            long l = (long) total;
            // Same level-scaled, truncated total as on the front, shown with a trailing dollar
            // sign.
            viewHolder.backTitleRow3.setText(Utils.formatBankMoneyWihoutDecimal(l) + "$");
            // While the chosen budget is loading, the animated waiting view replaces the confirm
            // button. Each branch sets both views, because a reused holder keeps its previous
            // visibilities.
            if (moneyBudget.isLoading()) {
                viewHolder.confirmButton.setVisibility(View.GONE);
                viewHolder.rlLoading.setVisibility(View.VISIBLE);
            } else{
                viewHolder.confirmButton.setVisibility(View.VISIBLE);
                viewHolder.rlLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the percentage configured for the level stored under the "level" preference key.
     * Only the strings "1" to "20" match a case, and any other value leaves the result at 0, so
     * the shown total equals the base money. Preferences and config are read again on every call,
     * three times per front bind.
     */
    private double getPercentageByLevel(MoneyBudget moneyBudget) {
        double percentage = 0;

        switch (WSPref.GENERAL.getPref().getString("level")) {
            case "1":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_1().getPercentage();
                break;
            case "2":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_2().getPercentage();
                break;
            case "3":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_3().getPercentage();
                break;
            case "4":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_4().getPercentage();
                break;
            case "5":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_5().getPercentage();
                break;
            case "6":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_6().getPercentage();
                break;
            case "7":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_7().getPercentage();
                break;
            case "8":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_8().getPercentage();
                break;
            case "9":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_9().getPercentage();
                break;
            case "10":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_10().getPercentage();
                break;
            case "11":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_11().getPercentage();
                break;
            case "12":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_12().getPercentage();
                break;
            case "13":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_13().getPercentage();
                break;
            case "14":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_14().getPercentage();
                break;
            case "15":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_15().getPercentage();
                break;
            case "16":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_16().getPercentage();
                break;
            case "17":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_17().getPercentage();
                break;
            case "18":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_18().getPercentage();
                break;
            case "19":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_19().getPercentage();
                break;
            case "20":
                percentage = WSPref.GENERAL.getConfig().getContracts().getBudget().getLevels().getLevel_20().getPercentage();
                break;
        }


        return percentage;
    }

    @Override
    public int getItemCount() {
        return 1;//a single card shows all budgets
    }

    @Override
    public int getItemViewType(int position) {
        // The non-short-circuit & reads all three flags every time, so the list needs three
        // entries here too.
        if (!moneyBudgets.get(0).isSelected() & !moneyBudgets.get(1).isSelected() & !moneyBudgets.get(2).isSelected()) //nothing selected yet, so show all three
            return VIEW_FRONT;
        else
            return VIEW_BACK;

    }


    /**
     * The slot click handlers call this listener directly, so it should be set before the card can
     * be tapped.
     */
    public void setOnBudgetFrontClickListener(OnBudgetFrontClickListener mItemClickListener) {
        this.mFrontItemListener = mItemClickListener;
    }


    public void setOnBudgetBackClickListener(BudgetAdapter.OnBudgetBackClickListener mItemClickListener) {
        this.mBackItemListener = mItemClickListener;
    }


    /**
     * Receives the tapped slot view and its slot index 0 to 2, not an adapter position.
     */
    public interface OnBudgetFrontClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Both callbacks receive the slot index saved by the last front tap, not the adapter position,
     * which is always 0.
     */
    public interface OnBudgetBackClickListener {
        void onCloseClick(View view, int position);

        void onConfirmClick(View view, int position);
    }

    /**
     * Back-layout holder: finds the title rows, the close and confirm views and the loading GIF,
     * and sends taps on close and confirm to the back listener, telling them apart by view id.
     */
    class BudgetCardBackHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView closeButton;
        TextView backTitleRow1, backTitleRow3;
        RelativeLayout confirmButton;
        GifImageView rlLoading;

        public BudgetCardBackHolder(View itemView) {
            super(itemView);
            closeButton = (ImageView) itemView.findViewById(R.id.budget_item_back_close_button);
            backTitleRow1 = (TextView) itemView.findViewById(R.id.budget_item_back_row1_title);
            backTitleRow3 = (TextView) itemView.findViewById(R.id.budget_item_back_row3_title);
            confirmButton = (RelativeLayout) itemView.findViewById(R.id.rl_confirm_budget);
            rlLoading = (GifImageView) itemView.findViewById(R.id.progressWaiting);

            closeButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.budget_item_back_close_button:
                    mBackItemListener.onCloseClick(v, mViewPosition);
                    break;
                case R.id.rl_confirm_budget:
                    mBackItemListener.onConfirmClick(v, mViewPosition);
                    break;

            }
        }
    }


    /**
     * Front-layout holder with a days label and an amount label for each of the three slots.
     */
    class BudgetCardFrontHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout budgetContainer;
        private TextView budgetDays;
        private TextView budgetAmount;
        private TextView budgetDays2;
        private TextView budgetAmount2;
        private TextView budgetDays3;
        private TextView budgetAmount3;

        public BudgetCardFrontHolder(View itemView) {
            super(itemView);
            this.budgetContainer = (LinearLayout) itemView.findViewById(R.id.budget_container);
            this.budgetDays = (TextView) itemView.findViewById(R.id.budget_item_days);
            this.budgetAmount = (TextView) itemView.findViewById(R.id.budget_item_amount_gift);
            this.budgetDays2 = (TextView) itemView.findViewById(R.id.budget_item_days2);
            this.budgetAmount2 = (TextView) itemView.findViewById(R.id.budget_item_amount_gift2);
            this.budgetDays3 = (TextView) itemView.findViewById(R.id.budget_item_days3);
            this.budgetAmount3 = (TextView) itemView.findViewById(R.id.budget_item_amount_gift3);
            budgetContainer.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

        }
    }
}
