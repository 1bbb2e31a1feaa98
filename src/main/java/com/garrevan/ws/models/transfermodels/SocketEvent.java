/*
 * Builds a transfer update from a socket message that arrives as a LinkedHashMap. Scalar fields
 * are parsed from whatever value each key holds, and either a single buyer or a list of bids is
 * turned into TransferBid objects. Which of the two is filled depends on bought_now, and
 * getTransferBid hides that choice by always returning a list.
 */
package com.garrevan.ws.models.transfermodels;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SocketEvent {
    private long socket_sent_at;
    private int player_id;
    private int price;
    private boolean reset;
    private boolean reduce_buy_now;
    private boolean bought_now;
    private long left_time;
    private TransferBid user;
    private ArrayList<TransferBid> bids = new ArrayList<>();

    /**
     * Each scalar is read through toString, so numbers and numeric strings both parse. A missing
     * key leaves the field at 0 or false, and a non-numeric value throws NumberFormatException.
     */
    public SocketEvent(Object message) {
        LinkedHashMap<String, Object> val = (LinkedHashMap<String, Object>) message;

        if (val.get("socket_sent_at") != null) {
            socket_sent_at = Long.parseLong(val.get("socket_sent_at").toString());
        }
        if (val.get("left_time") != null) {
            left_time = Long.parseLong(val.get("left_time").toString());
        }
        if (val.get("price") != null) {
            price = Integer.parseInt(val.get("price").toString());
        }
        if (val.get("player_id") != null) {
            player_id = Integer.parseInt(val.get("player_id").toString());
        }
        if (val.get("reduce_buy_now") != null) {
            reduce_buy_now = Boolean.parseBoolean(val.get("reduce_buy_now").toString());
        }
        if (val.get("bought_now") != null) {
            bought_now = Boolean.parseBoolean(val.get("bought_now").toString());
        }
        if (val.get("reset") != null) {
            reset = Boolean.parseBoolean(val.get("reset").toString());
        }
        // When bought_now is true, only the user map is parsed and bids stays empty; otherwise the
        // message must carry a bids list, because a missing one makes the loop throw.
        if (bought_now) {
            LinkedHashMap<String, Object> u = (LinkedHashMap<String, Object>) val.get("user");
            user = parse(u);
        } else {
            ArrayList<LinkedHashMap<String, Object>> a = (ArrayList<LinkedHashMap<String, Object>>) val.get("bids");

            for (LinkedHashMap<String, Object> m : a) {
                bids.add(parse(m));
            }
        }
    }

    public long getSocket_sent_at() {
        return socket_sent_at;
    }

    /**
     * Every value, including price and level, is cast to String, so a map holding them as numbers
     * throws ClassCastException; manager_id and the text fields may come back null.
     */
    private TransferBid parse(LinkedHashMap<String, Object> map) {
        String manager_id = (String) map.get("manager_id");
        String fc_name = (String) map.get("fc_name");
        String country = (String) map.get("country");
        String sign_image = (String) map.get("sign_image");
        int price = Integer.parseInt((String) map.get("price"));

        int level = Integer.parseInt((String) map.get("level"));

        return new TransferBid(manager_id, fc_name, level, price, country, sign_image);
    }

    public int getPlayer_id() {
        return player_id;
    }

    public int getPrice() {
        return price;
    }

    public boolean isReset() {
        return reset;
    }

    public boolean isReduce_buy_now() {
        return reduce_buy_now;
    }

    public boolean isBought_now() {
        return bought_now;
    }

    public long getLeft_time() {
        return left_time;
    }

    /**
     * Prefers the bids list; when it is empty, returns a one-element list holding user, which is
     * null if the event was not a bought-now one. For example, a bought-now event yields [user].
     */
    public ArrayList<TransferBid> getTransferBid() {
        ArrayList<TransferBid> trList;
        if (bids != null && !bids.isEmpty()) {
            trList = bids;
        } else {
            trList = new ArrayList<>();
            trList.add(user);
        }
        return trList;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SocketEvent{");
        sb.append("socket_sent_at=").append(socket_sent_at);
        sb.append(", player_id=").append(player_id);
        sb.append(", price=").append(price);
        sb.append(", reset=").append(reset);
        sb.append(", reduce_buy_now=").append(reduce_buy_now);
        sb.append(", bought_now=").append(bought_now);
        sb.append(", left_time=").append(left_time);
        sb.append(", user=").append(user);
        sb.append(", bids=").append(bids);
        sb.append('}');
        return sb.toString();
    }

}
