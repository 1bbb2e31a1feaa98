/*
 * One option entry: a lookup index, a price and a new_price, a count and two flags. ClubConfig
 * matches entries by index, not by list position.
 */
package com.garrevan.ws.web.responsemodels;

public class ClubSigns {

    private int index;
    private boolean action;
    /**
     * The getter is isSelected() and the setter is setIsSelected(); under Gson's default field
     * naming the JSON key is isSelected.
     */
    private boolean isSelected;
    private int price;
    /**
     * new_price sits beside price, and nothing here chooses between them; callers decide which one
     * to use.
     */
    private int new_price;
    private int num;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNew_price() {
        return new_price;
    }

    public void setNew_price(int new_price) {
        this.new_price = new_price;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isAction() {
        return action;
    }

    public void setAction(boolean action) {
        this.action = action;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

}
