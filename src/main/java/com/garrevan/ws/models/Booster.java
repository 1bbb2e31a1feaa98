/*
 * Describes one booster purchase option: a regular price, a discounted new_price, an action flag
 * choosing between them, a numeric amount and a sign string.
 */
package com.garrevan.ws.models;

public class Booster {

    private int price, new_price;
    private boolean action;
    private double num;
    private String sign;

    public int getPrice() {
        return price;
    }

    public int getNewPrice() {
        return new_price;
    }

    public boolean getAction() {
        return action;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Returns new_price while action is true, and price otherwise; for example, price 100,
     * new_price 80 and action true give 80.
     */
    public int getBoosterPrice(){
        return action ? new_price : price;
    }

    @Override
    public String toString() {
        // Puts each field on its own line, for logging.
        final StringBuilder sb = new StringBuilder("Booster{");
        sb.append("price=").append(price).append("\n");
        sb.append(", new_price=").append(new_price).append("\n");
        sb.append(", action=").append(action).append("\n");
        sb.append(", num=").append(num).append("\n");
        sb.append(", sign='").append(sign).append('\'').append("\n");
        sb.append('}');
        return sb.toString();
    }
}
