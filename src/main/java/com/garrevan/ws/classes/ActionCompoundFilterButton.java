/*
 * Filter button offering three action items, renew, sell and dismiss, on top of
 * CompoundFilterButton's expandable row. Construction first runs the parent's inflation, then sets
 * the icon and adds the items as text views whose tags are the filter values. Clicking an item
 * selects it, or clears the selection if it was already selected. The click then reports the
 * resulting filter, either the tag or an empty string, to the OnFilterClickedListener.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrevan.ws.R;

public class ActionCompoundFilterButton extends CompoundFilterButton implements View.OnClickListener {
    public ActionCompoundFilterButton(Context context) {
        super(context);
        sharedConstructing();
    }

    public ActionCompoundFilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructing();
    }

    public ActionCompoundFilterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sharedConstructing();
    }

    /**
     * super.sharedConstructing must run first, because it inflates the layout and finds the views
     * that setIconDrawable and addItem use. The parent's constructors inflate nothing themselves,
     * so this call is what builds the view.
     */
    protected void sharedConstructing() {
        super.sharedConstructing();
        setIconDrawable(R.drawable.filter);
        populateItems();
    }

    private void populateItems() {
        TextView filterItemAction = createItem();
        filterItemAction.setBackgroundResource(R.drawable.bck_btn_renew);
        filterItemAction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iconrenew, 0, 0, 0);
        filterItemAction.setText(R.string.renew);
        // The tag is the filter string passed to the listener, and it is compared with the
        // selected tag on each click.
        filterItemAction.setTag("renew");

        TextView filterItemActionSell = createItem();
        filterItemActionSell.setBackgroundResource(R.drawable.bck_btn_sell);
        filterItemActionSell.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iconsell, 0, 0, 0);
        filterItemActionSell.setText(R.string.sell);
        filterItemActionSell.setTag("sell");

        TextView filterItemActionDismiss = createItem();
        filterItemActionDismiss.setBackgroundResource(R.drawable.bck_badge_dismiss);
        filterItemActionDismiss.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icondismiss, 0, 0, 0);
        filterItemActionDismiss.setText(R.string.dismiss);
        filterItemActionDismiss.setTag("dismiss");

        // Items are added before their layout params are set, so the params below replace the ones
        // addView assigned. Each item fills the container with a 5px margin on every side.
        addItem(filterItemAction);
        addItem(filterItemActionSell);
        addItem(filterItemActionDismiss);

        filterItemAction.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((LinearLayout.LayoutParams) filterItemAction.getLayoutParams()).setMargins(5, 5, 5, 5);
        filterItemActionSell.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((LinearLayout.LayoutParams) filterItemActionSell.getLayoutParams()).setMargins(5, 5, 5, 5);
        filterItemActionDismiss.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((LinearLayout.LayoutParams) filterItemActionDismiss.getLayoutParams()).setMargins(5, 5, 5, 5);

        // Dims all three items to half opacity so that none looks selected at the start.
        resetAlpha();
    }

    private TextView createItem() {
        TextView filterItemAction = new TextView(getContext());
        filterItemAction.setMaxLines(1);
        filterItemAction.setPadding(10, 10, 10, 10);
        filterItemAction.setCompoundDrawablePadding(5);
        filterItemAction.setTextColor(getResources().getColor(R.color.white));
        filterItemAction.setTextSize(14);
        filterItemAction.setGravity(Gravity.CENTER);
        // Every item uses this button as its click listener, so onClick handles item clicks as
        // well as the parent's icon and indicator clicks.
        filterItemAction.setOnClickListener(this);
        return filterItemAction;
    }

    public void onClick(View v) {
        super.onClick(v);

        // Only the items are TextViews here. Icon and indicator clicks were already handled by
        // super.onClick and stop at this check. For an item, super.onClick has already dimmed the
        // others and made this one fully opaque.
        if (v instanceof TextView) {
            filter = "";
            // Clicking the selected item again resets the button: resetButton dims every item and
            // sets the selected tag to an empty string, and the filter stays empty.
            // selectedViewTag starts as null, so the first item click always selects.
            if (v.getTag().equals(getSelectedViewTag())) {
                resetButton();
            } else {
                setSelectedViewTag(v.getTag());
                filter = (String) v.getTag();
            }

            if (onFilterClickedListener != null) {
                onFilterClickedListener.onFilterClicked(filter, this);
            }
        }
    }

    public String getFilter() {
        return filter;
    }

    /**
     * Clears the selection and the filter without notifying the listener.
     */
    public void resetFilter() {
        filter = "";
        resetButton();
    }

    private String filter = "";
}
