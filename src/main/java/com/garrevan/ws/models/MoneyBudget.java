/*
 * Represents one selectable money offer with an amount, a number of days, a contract id and two
 * mutable flags for selection and loading. Amount, days and id are fixed at construction, and only
 * the two flags change afterwards.
 */
package com.garrevan.ws.models;

public class MoneyBudget implements Cloneable{
    private int money;
    private int days;
    private int id_contract;
    /**
     * These false initialisers are always overwritten, since the only constructor sets both flags.
     */
    private boolean isSelected = false;
    private boolean isLoading = false;

    public MoneyBudget(int money, int days, int id_contract, boolean isSelected, boolean isLoading) {
        this.money = money;
        this.days = days;
        this.id_contract = id_contract;
        this.isSelected = isSelected;
        this.isLoading = isLoading;
    }

    /**
     * Builds the copy through the constructor instead of super.clone, so no
     * CloneNotSupportedException can arise and the current flag values carry over; changing the
     * copy's flags leaves this object untouched.
     */
    public MoneyBudget clone(){
        MoneyBudget m = new MoneyBudget(this.money, this.days, this.id_contract, this.isSelected, this.isLoading);
        return m;
    }

    public int getMoney() {
        return money;
    }

    public int getDays() {
        return days;
    }

    public int getId_contract() {
        return id_contract;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MoneyBudget{");
        sb.append("money=").append(money).append("\n");
        sb.append(", days=").append(days).append("\n");
        sb.append(", id_contract=").append(id_contract).append("\n");
        sb.append(", isSelected=").append(isSelected).append("\n");
        sb.append(", isLoading=").append(isLoading).append("\n");
        sb.append('}');
        return sb.toString();
    }
}
