/*
 * One contract option holding days, credits and a contract id, plus two mutable flags, isSelected
 * and isLoading.
 */
package com.garrevan.ws.models;

public class Credit implements Cloneable{

    /**
     * These three values are set only by the constructor; afterwards only the two flags can
     * change.
     */
    private int days, credits, id_contract;
    private boolean isSelected = false;
    private boolean isLoading = false;

    public Credit(int days, int credits, int id_contract, boolean isSelected, boolean isLoading) {
        this.days = days;
        this.credits = credits;
        this.id_contract = id_contract;
        this.isSelected = isSelected;
        this.isLoading = isLoading;
    }


    /**
     * Copies all five fields through the constructor instead of super.clone, so no
     * CloneNotSupportedException can arise. Every field is primitive, so changing a flag on the
     * copy leaves the original untouched.
     */
    @Override
    public Credit clone() {
        Credit c = new Credit(days, credits, id_contract, isSelected, isLoading);
        return c;
    }

    public int getDays() {
        return days;
    }

    public int getCredits() {
        return credits;
    }

    public int getId_contract() {
        return id_contract;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

}
