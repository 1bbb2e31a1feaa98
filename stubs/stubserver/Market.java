// Part of the stand-in game server (not served): transfer auctions (bids are published on the
// player_<id> topic), international stars, gifts between friends, earned credits, the ad network's
// reward for a watched video ad, credits contracts, Play purchases and share links.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

class Market extends Area {
    private JsonArray auctions;
    private JsonArray stars;
    private int links;

    Market(GameServer server) {
        super(server);
    }

    // ---------------------------------------------------------------- auctions

    /** The auctions, made from the seed on first use; ended ones are settled (sold to the best bid, or listed again). */
    private JsonArray auctions() {
        if (auctions == null) {
            auctions = new JsonArray();
            stars = new JsonArray();
            int n = 5000;
            for (JsonElement e : st.seed.getAsJsonArray("market")) {
                JsonObject a = makePlayer(e.getAsJsonObject(), ++n);
                a.addProperty("end_time", st.started + a.remove("hours").getAsLong() * 3600);
                a.addProperty("buy_now", num(st.seed, "market_buy_now"));
                a.add("bids", new JsonArray());
                auctions.add(a);
            }
            for (JsonElement e : st.seed.getAsJsonArray("stars")) {
                stars.add(makePlayer(e.getAsJsonObject(), ++n));
            }
        }
        for (JsonElement e : auctions.deepCopy()) {
            JsonObject a = byId(auctions, "id", str(e.getAsJsonObject(), "id"));
            if (num(a, "end_time") <= now()) {
                JsonArray bids = a.getAsJsonArray("bids");
                JsonObject winner = bids.size() == 0 ? null : st.find("user_id", str(bids.get(0).getAsJsonObject(), "manager_id"));
                long price = bids.size() == 0 ? 0 : num(bids.get(0).getAsJsonObject(), "price");
                if (winner != null && num(winner, "bank_money") >= price && players(winner).size() < num(st.seed, "max_players")) {
                    add(winner, "bank_money", -price);
                    sign(winner, a);
                } else {
                    a.addProperty("end_time", now() + 6 * 3600);
                    a.add("bids", new JsonArray());
                }
            }
        }
        return auctions;
    }

    /** Moves a market player into the user's reserve. */
    private void sign(JsonObject u, JsonObject a) {
        auctions.remove(a);
        stars.remove(a);
        join(u, a);
    }

    /** Puts a copy of a market player into the user's reserve. */
    private void join(JsonObject u, JsonObject a) {
        JsonObject p = a.deepCopy();
        for (String k : new String[]{"end_time", "bids", "buy_now", "price", "credits"}) {
            p.remove(k);
        }
        p.addProperty("current_position", 0);
        p.addProperty("field_position", 0);
        squad(u).getAsJsonArray("reserve").add(p);
    }

    private JsonObject auction(String id) {
        JsonObject a = byId(auctions(), "id", id);
        if (a == null) {
            throw new Fail(400, TRANSFERS, "The auction is over");
        }
        return a;
    }

    /** The price the next bid or buy-now costs: 2% over the best bid, or the start price raised by level. */
    private long nextPrice(JsonObject u, JsonObject a) {
        JsonArray bids = a.getAsJsonArray("bids");
        if (bids.size() > 0) {
            return (long) (num(bids.get(0).getAsJsonObject(), "price") * 1.02f);
        }
        long level = num(u, "level");
        return (long) ((level != 1 ? 1 + level * .7 : 1) * num(a, "price"));
    }

    private JsonObject bid(JsonObject u, long price) {
        return obj("manager_id", str(u, "user_id"), "fc_name", str(u, "fc_name"), "level", str(u, "level"),
                "price", String.valueOf(price), "country", str(u, "country"), "sign_image", str(u, "sign_image"));
    }

    private JsonObject event(JsonObject a) {
        return obj("socket_sent_at", now(), "player_id", num(a, "id"), "price", nextPriceOfBids(a),
                "left_time", Math.max(0, num(a, "end_time") - now()) * 1000, "reset", false, "reduce_buy_now", false,
                "bought_now", false, "bids", a.get("bids"));
    }

    private long nextPriceOfBids(JsonObject a) {
        JsonArray bids = a.getAsJsonArray("bids");
        return bids.size() == 0 ? num(a, "price") : num(bids.get(0).getAsJsonObject(), "price");
    }

    private void canSign(JsonObject u) {
        if (players(u).size() >= num(st.seed, "max_players")) {
            throw new Fail(400, TRANSFERS, "Your squad is full");
        }
    }

    @On("/transfers/get_transfer_list")
    Object transferList(GameServer.Req q) {
        JsonObject u = q.user();
        int list = q.i("transfer_list_id");
        if (list < 1 || list > 24) {
            throw new Fail(400, TRANSFERS, "No such transfer list");
        }
        JsonArray bidding = new JsonArray(), regular = new JsonArray();
        for (JsonElement e : auctions()) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            boolean mine = false;
            for (JsonElement b : a.remove("bids").getAsJsonArray()) {
                mine |= str(b.getAsJsonObject(), "manager_id").equals(str(u, "user_id"));
            }
            (mine ? bidding : regular).add(a);
        }
        JsonObject o = obj("current_time", now(), "bidding_players", bidding, "regular_players", regular, "num_players", players(u).size());
        o.add("tutorial_players", "1".equals(q.s("tutorial")) ? regular : new JsonArray());
        return o;
    }

    private JsonObject details(JsonObject u, JsonObject p, long price) {
        JsonObject o = p.deepCopy();
        JsonArray positions = new JsonArray();
        for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("player_positions").entrySet()) {
            positions.add(e.getValue());
        }
        o.add("player_positions", positions);
        o.addProperty("player_image", str(p, "image"));
        o.addProperty("player_jersey", str(u, "jersey_image"));
        o.addProperty("level", num(u, "level"));
        o.addProperty("special_skill_txt", "");
        o.addProperty("manager_id", 0);
        o.addProperty("current_time", now());
        o.addProperty("credits_price", num(p, "credits"));
        o.add("transfer_details", obj("end_time", num(p, "end_time"), "price", price, "left_time", Math.max(0, num(p, "end_time") - now())));
        if (!o.has("bids")) {
            o.add("bids", new JsonArray());
        }
        return o;
    }

    @On("/transfers/get_detail_player")
    Object transferDetails(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject a = byId(auctions(), "id", q.need("player_id"));
        if (a == null) {
            return obj("error", "The auction is over");
        }
        JsonObject o = details(u, a, num(a, "price"));
        if ("1".equals(q.s("tutorial"))) {
            o.add("tutorial", obj("me", new JsonObject(), "opponent", new JsonObject()));
            // The tutorial auction is won at the first bid, which the app keeps to itself: the player joins the
            // reserve (once) when served, so the squad tutorial can move him.
            if (findPlayer(u, str(a, "id")) == null) {
                join(u, a);
            }
        }
        return o;
    }

    /** A bid at the next price for one credit; the auction lasts at least 20 s more, and watchers get the event. */
    @On("/transfers/bid_for_player")
    Object bidForPlayer(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject a = auction(q.need("player_id"));
        canSign(u);
        long price = nextPrice(u, a);
        if (num(u, "bank_money") < price) {
            throw new Fail(400, MONEY, "Not enough money");
        }
        pay(u, 1);
        JsonArray bids = arr(bid(u, price));
        bids.addAll(a.getAsJsonArray("bids"));
        a.add("bids", bids);
        a.addProperty("end_time", Math.max(num(a, "end_time"), now() + 20));
        JsonObject event = event(a);
        server.publish("player_" + str(a, "id"), event);
        return event;
    }

    @On("/transfers/buy_now")
    Object buyNow(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject a = auction(q.need("player_id"));
        canSign(u);
        long price = nextPrice(u, a);
        if (num(u, "bank_money") < price) {
            throw new Fail(400, MONEY, "Not enough money");
        }
        pay(u, num(a, "buy_now"));
        add(u, "bank_money", -price);
        sign(u, a);
        JsonObject event = obj("socket_sent_at", now(), "player_id", num(a, "id"), "price", price, "left_time", 0,
                "bought_now", true, "reset", false, "reduce_buy_now", false, "user", bid(u, price));
        server.publish("player_" + str(a, "id"), event);
        return event;
    }

    @On("/transfers/is_won_player")
    Object isWon(GameServer.Req q) {
        String id = q.need("player_id");
        JsonObject a = byId(auctions(), "id", id);
        if (a != null) {
            return event(a);
        }
        for (JsonObject p : players(q.user())) {
            if (str(p, "id").equals(id)) {
                return obj("player_id", num(p, "id"), "left_time", 0, "bids", arr(bid(q.user(), num(p, "value"))));
            }
        }
        return obj("player_id", Long.parseLong(id), "left_time", 0, "bids", new JsonArray());
    }

    @On("/transfers/get_international")
    Object international(GameServer.Req q) {
        JsonObject u = q.user();
        auctions();
        return obj("players", stars, "num_players", players(u).size());
    }

    private JsonObject star(String id) {
        auctions();
        JsonObject p = byId(stars, "id", id);
        if (p == null) {
            throw new Fail(400, TRANSFERS, "This player is not available");
        }
        return p;
    }

    @On("/transfers/get_int_player")
    Object intPlayer(GameServer.Req q) {
        JsonObject p = star(q.need("player_id"));
        return details(q.user(), p, num(p, "price"));
    }

    @On("/transfers/buy_int_player")
    Object buyIntPlayer(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject p = star(q.need("player_id"));
        if (players(u).size() >= num(st.seed, "max_players")) {
            return obj("error", "Your squad is full");
        }
        if (num(u, "tokens") < num(p, "credits") || num(u, "bank_money") < num(p, "price")) {
            return obj("error", "Not enough credits or money");
        }
        add(u, "tokens", -num(p, "credits"));
        add(u, "bank_money", -num(p, "price"));
        sign(u, p);
        return obj("price", num(p, "price"), "money", num(u, "bank_money"), "user", pub(u), "info", "ok");
    }

    // ---------------------------------------------------------------- gifts

    private JsonObject gifts(JsonObject u) {
        JsonObject g = u.getAsJsonObject("_gifts");
        long day = now() / 86400;
        if (g == null || num(g, "day") != day) {
            JsonObject fresh = obj("day", day, "sent", 0, "points", g == null ? 0 : num(g, "points"),
                    "received", g == null ? new JsonArray() : g.get("received"));
            u.add("_gifts", fresh);
            g = fresh;
        }
        return g;
    }

    /** Sends one gift to each Facebook id: their club gets a point and a gift to send back; every tenth sent gives ten credits (as the app adds). */
    private JsonObject send(JsonObject u, Iterable<String> fbIds) {
        JsonObject g = gifts(u);
        long before = num(g, "sent"), sent = before;
        for (String fbId : fbIds) {
            if (sent >= num(st.seed, "gift_limit")) {
                return obj("error", "You sent the most gifts for today");
            }
            sent++;
            JsonObject friend = st.find("fb_id", fbId);
            if (friend != null) {
                JsonObject fg = gifts(friend);
                fg.addProperty("points", num(fg, "points") + 1);
                fg.getAsJsonArray("received").add(obj("manager_id", str(u, "fb_id"), "time", now(), "available", true));
            }
        }
        g.addProperty("sent", sent);
        long every = num(st.seed, "gift_credit_every"), credits = sent / every - before / every;
        add(u, "tokens", credits * 10);
        return obj("got_credits", credits > 0, "num_sent", sent);
    }

    @On("/gifts")
    Object getGifts(GameServer.Req q) {
        JsonObject g = gifts(q.user());
        return obj("num_sent", num(g, "sent"), "left_time", 86400 - now() % 86400, "points", num(g, "points"));
    }

    @On("/gifts/send")
    Object sendGifts(GameServer.Req q) {
        if (q.all("friends[]").isEmpty()) {
            throw new Fail(400, GIFTS, "Choose friends to send gifts to");
        }
        return send(q.user(), q.all("friends[]"));
    }

    @On("/gifts/received")
    Object received(GameServer.Req q) {
        return obj("friends", gifts(q.user()).get("received"));
    }

    @On("/gifts/send_back")
    Object sendBack(GameServer.Req q) {
        JsonObject u = q.user();
        String friend = q.need("friend_id");
        for (JsonElement e : gifts(u).getAsJsonArray("received")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "manager_id").equals(friend) && r.get("available").getAsBoolean()) {
                r.addProperty("available", false);
                return send(u, java.util.Collections.singletonList(friend));
            }
        }
        return obj("error", "There is no gift to send back");
    }

    @On("/gifts/collect")
    Object collect(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject g = gifts(u);
        JsonObject pack = byId(st.seed.getAsJsonObject("config").getAsJsonArray("gift_packs"), "index", q.need("index"));
        if (pack == null || num(g, "points") < num(pack, "gifts")) {
            return obj("error", "You need more gifts for this pack");
        }
        g.addProperty("points", num(g, "points") - num(pack, "gifts"));
        for (String k : new String[]{"condition_busters", "health_busters", "moral_busters", "bank_money"}) {
            add(u, k, num(pack, k));
        }
        for (JsonObject p : players(u)) {
            p.addProperty("general_points", dbl(p, "general_points") + num(pack, "general_points"));
        }
        return obj("bank_money", str(u, "bank_money"), "moral_busters", str(u, "moral_busters"),
                "health_busters", str(u, "health_busters"), "condition_busters", str(u, "condition_busters"));
    }

    // ---------------------------------------------------------------- earned credits and contracts

    private long score(JsonObject u, String type) {
        if (type.equals("wins")) {
            return matchStats(u).get("wins").getAsLong();
        } else if (type.equals("friends")) {
            return ((JsonArray) part(u, "_friends")).size();
        }
        long sum = 0;
        for (Map.Entry<String, JsonElement> e : part(u, "_stadion").getAsJsonObject().entrySet()) {
            sum += e.getValue().getAsLong();
        }
        return sum;
    }

    /** An achievement at the user's level: score of need, and collect when it is reached. */
    private JsonObject winCredit(JsonObject u, JsonObject w) {
        JsonObject levels = map(u, "_win_levels");
        int level = (int) num(levels, str(w, "type"));
        int top = Math.min(level, w.getAsJsonArray("needs").size() - 1);
        long need = w.getAsJsonArray("needs").get(top).getAsLong(), score = score(u, str(w, "type"));
        return obj("type", str(w, "type"), "title", str(w, "title"), "description", str(w, "description"),
                "reward", w.getAsJsonArray("rewards").get(top).getAsLong(), "score", Math.min(score, need), "need", need,
                "level", level, "collect", level < w.getAsJsonArray("needs").size() && score >= need, "add_credits", 0);
    }

    @On("/win_credits")
    Object winCredits(GameServer.Req q) {
        JsonObject u = q.user();
        JsonArray scores = new JsonArray();
        for (JsonElement w : st.seed.getAsJsonArray("win_credits")) {
            scores.add(winCredit(u, w.getAsJsonObject()));
        }
        JsonObject liked = map(u, "_likes");
        return obj("scores", scores, "rewards", obj("fb", num(liked, "fb"), "tw", num(liked, "tw")), "ad_credits", num(st.seed, "ad_credits"));
    }

    @On("/win_credits/collect")
    Object collectWinCredits(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject w = byId(st.seed.getAsJsonArray("win_credits"), "type", q.need("type"));
        if (w == null || !winCredit(u, w).get("collect").getAsBoolean()) {
            throw new Fail(400, CREDITS, "Nothing to collect yet");
        }
        long reward = num(winCredit(u, w), "reward");
        add(u, "tokens", reward);
        JsonObject levels = map(u, "_win_levels");
        levels.addProperty(str(w, "type"), num(levels, str(w, "type")) + 1);
        JsonObject o = winCredit(u, w);
        o.addProperty("add_credits", reward);
        return o;
    }

    @On("/win_credits/social_like")
    Object socialLike(GameServer.Req q) {
        JsonObject u = q.user();
        String account = q.need("type");
        JsonObject liked = map(u, "_likes");
        if ((account.equals("fb") || account.equals("tw")) && num(liked, account) == 0) {
            liked.addProperty(account, 1);
            add(u, "tokens", num(st.seed, "social_reward"));
        }
        return ok();
    }

    /** The ad network's server-to-server reward for a finished video ad: the user its server id names gets the ad credits. */
    @On("/unityads/reward")
    Object adReward(GameServer.Req q) {
        JsonObject u = st.find("user_id", q.need("sid"));
        if (u == null) {
            throw new Fail(400, FORM, "Unknown server id");
        }
        add(u, "tokens", num(st.seed, "ad_credits"));
        return ok();
    }

    @On("/contracts/credits_contract")
    Object creditsContract(GameServer.Req q) {
        JsonObject c = Team.contract(q.user(), "_credits_contract");
        return obj("manager_id", str(c, "manager_id"), "due_date", str(c, "due_date"), "available", !c.has("due_date"));
    }

    @On("/contracts/sign_credits")
    Object signCredits(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject o = Team.sign(this, u, "_credits_contract", "credits", q.need("type"));
        if (!o.has("error")) {
            long credits = num(byId(st.seed.getAsJsonObject("config").getAsJsonObject("contracts").getAsJsonObject("credits")
                    .getAsJsonArray("signatures"), "id_contract", q.s("type")), "credits");
            add(u, "tokens", credits);
            u.getAsJsonObject("notifications").addProperty("credits", true);
            o.addProperty("credits", credits);
        }
        return o;
    }

    // ---------------------------------------------------------------- purchases and sharing

    /** A Play purchase: the credits of its product, once per purchase token. */
    @On("/payments/google-payments")
    Object googlePayment(GameServer.Req q) {
        JsonObject u = q.user();
        q.need("signature");
        JsonObject data = JsonParser.parseString(q.need("data")).getAsJsonObject();
        JsonObject product = byId(st.seed.getAsJsonObject("config").getAsJsonArray("payments"), "product_id", str(data, "productId"));
        JsonArray done = (JsonArray) part(u, "_purchases");
        String token = str(data, "purchaseToken");
        if (product == null || token.isEmpty() || done.contains(json(token))) {
            throw new Fail(400, CREDITS, "The purchase is not valid");
        }
        done.add(token);
        add(u, "tokens", num(product, "credits"));
        return ok();
    }

    private Object link(GameServer.Req q) {
        if (empty(q.s("share_token"))) {
            return obj("error", "Sharing is not allowed");
        }
        return obj("link", server.url() + "/share/view/" + ++links);
    }

    @On("/match/regular")
    Object shareMatch(GameServer.Req q) {
        q.need("score_home");
        q.need("score_away");
        return link(q);
    }

    @On("/jersey")
    Object shareJersey(GameServer.Req q) {
        q.need("jersey_image");
        return link(q);
    }

    @On("/sign")
    Object shareSign(GameServer.Req q) {
        q.need("sign_image");
        return link(q);
    }

    @On("/boots")
    Object shareBoots(GameServer.Req q) {
        q.need("boots_image");
        return link(q);
    }
}
