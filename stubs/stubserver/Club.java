// Part of the stand-in game server (not served): club details, premium jersey, sign and boots,
// trophies and the two-club comparison.
package stubserver;

import com.google.gson.JsonObject;

class Club extends Area {

    Club(GameServer server) {
        super(server);
    }

    private String cdn() {
        return System.getProperty("ws.cdn", "https://cdn.app.example");
    }

    @On("/club/club_details")
    Object clubDetails(GameServer.Req q) {
        JsonObject u = q.user();
        return obj("details", card(u, u), "config", st.seed.get("club_config"));
    }

    /** Pays for item index / variant num of a club_config list, or fails. */
    private void buy(JsonObject u, String list, GameServer.Req q) {
        JsonObject item = byId(st.seed.getAsJsonObject("club_config").getAsJsonArray(list), "index", q.need("index"));
        int variant = q.i("num");
        if (item == null || variant < 1 || variant > num(item, "num")) {
            throw new Fail(400, SHOP, "No such item");
        }
        pay(u, num(item, item.get("action").getAsBoolean() ? "new_price" : "price"));
    }

    @On("/shop/buy_premium_jersey")
    Object buyJersey(GameServer.Req q) {
        JsonObject u = q.user();
        buy(u, "jersey", q);
        u.addProperty("jersey_image", cdn() + "/public/game/club-jersey/premium/" + q.s("index") + "/premium-" + q.s("index") + "-" + q.s("num") + "_front.png");
        u.getAsJsonObject("notifications").addProperty("jersey_image", true);
        return ok();
    }

    @On("/shop/buy_premium_sign")
    Object buySign(GameServer.Req q) {
        JsonObject u = q.user();
        buy(u, "signs", q);
        u.addProperty("sign_image", cdn() + "/public/game/club-signs/premium/" + q.s("index") + "/premium-" + q.s("index") + "-" + q.s("num") + ".png");
        u.getAsJsonObject("notifications").addProperty("sign_image", true);
        return ok();
    }

    @On("/shop/buy_boots")
    Object buyBoots(GameServer.Req q) {
        JsonObject u = q.user();
        if (num(u, "level") <= 2) {
            throw new Fail(400, ALLOWED, "Boots are for clubs above level 2");
        }
        buy(u, "boots", q);
        String url = cdn() + "/public/game/club-boots/" + q.s("index") + "/boot-" + q.s("index") + "-" + q.s("num") + ".png";
        u.add("_boots", obj("days", 30, "url", url));
        u.addProperty("boots", url);
        return ok();
    }

    @On("/club/get_trophies")
    Object trophies(GameServer.Req q) {
        return part(q.user(), "_trophies");
    }
}
