// Part of the stand-in game server (not served): squad, tactics, boosters on players, training,
// stadium building, budget settings and the money and credits contracts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class Team extends Area {
    /** Length of the condition cycle shown on the training screen. */
    static final long CYCLE = 3 * 3600;

    Team(GameServer server) {
        super(server);
    }

    /** True while one of the user's matches is being played. */
    boolean playing(JsonObject u) {
        for (JsonElement e : fixtures(u)) {
            long t = num(e.getAsJsonObject(), "match_time");
            if (t <= now() && now() < t + MATCH_SECONDS) {
                return true;
            }
        }
        return false;
    }

    /** True in the ten minutes before one of the user's matches, when the squad screen shows only the countdown. */
    boolean soon(JsonObject u) {
        for (JsonElement e : fixtures(u)) {
            long t = num(e.getAsJsonObject(), "match_time");
            if (t - 600 <= now() && now() < t) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- squad

    @On("/squad")
    Object squad(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject o = squad(u).deepCopy();
        o.addProperty("available", !playing(u) && !soon(u));
        o.addProperty("jersey_image", str(u, "jersey_image"));
        o.add("tactics", tactics(this, u));
        return o;
    }

    static JsonObject tactics(Area a, JsonObject u) {
        if (!u.has("_tactics")) {
            u.add("_tactics", a.st.seed.getAsJsonObject("tactics").getAsJsonObject("saved").deepCopy());
        }
        return obj("config", a.st.seed.getAsJsonObject("tactics").get("config"), "saved", u.get("_tactics"));
    }

    @On("/squad/save_tactics")
    Object saveTactics(GameServer.Req q) {
        String type = q.need("type");
        if (!st.seed.getAsJsonObject("tactics").getAsJsonObject("config").has(type)) {
            throw new Fail(400, SQUAD, "No such tactics");
        }
        tactics(this, q.user()).getAsJsonObject("saved").addProperty(type, q.i("val"));
        return ok();
    }

    /** Moves a player from one list of the squad to the end of another. */
    private JsonObject move(JsonObject u, String id, String to) {
        JsonObject p = player(u, id);
        for (String list : new String[]{"first", "sub", "reserve"}) {
            squad(u).getAsJsonArray(list).remove(p);
        }
        squad(u).getAsJsonArray(to).add(p);
        p.addProperty("field_position", 0);
        p.addProperty("current_position", to.equals("sub") ? 11 + squad(u).getAsJsonArray("sub").size() : 0);
        return p;
    }

    @On("/squad/get_in")
    Object getIn(GameServer.Req q) {
        move(q.user(), q.need("player_id"), "sub");
        return ok();
    }

    @On("/squad/get_out")
    Object getOut(GameServer.Req q) {
        move(q.user(), q.need("player_id"), "reserve");
        return ok();
    }

    /** The first team becomes the players listed (id, slot, field position); the ones left out go to the bench. */
    @On("/squad/save_squad")
    Object saveSquad(GameServer.Req q) {
        JsonObject u = q.user();
        JsonArray lineUp = JsonParser.parseString(q.need("subs")).getAsJsonArray();
        if (lineUp.size() != 11) {
            throw new Fail(400, SQUAD, "The first team needs 11 players");
        }
        JsonArray old = squad(u).getAsJsonArray("first").deepCopy();
        Set<String> listed = new HashSet<>();
        for (JsonElement e : lineUp) {
            JsonObject c = e.getAsJsonObject();
            listed.add(str(c, "player_id"));
            JsonObject p = move(u, str(c, "player_id"), "first");
            p.addProperty("current_position", num(c, "current_position"));
            p.addProperty("field_position", num(c, "field_position"));
        }
        for (JsonElement e : old) {
            String id = str(e.getAsJsonObject(), "id");
            if (!listed.contains(id)) {
                move(u, id, "sub");
            }
        }
        return ok();
    }

    /** Spends num boosters of a kind on one player: +20 condition or moral each, or one injury day less. */
    private Object booster(GameServer.Req q, String kind, String field) {
        JsonObject u = q.user();
        JsonObject p = player(u, q.need("player_id"));
        int n = q.i("num");
        if (n < 1 || num(u, kind + "_busters") < n) {
            return obj("error", "Not enough boosters");
        }
        add(u, kind + "_busters", -n);
        if (field == null) {
            JsonObject info = p.getAsJsonObject("info");
            long days = Math.max(0, num(info, "injury_lasts") - n);
            info.addProperty("injury_lasts", days);
            info.addProperty("injury", days > 0);
        } else {
            p.addProperty(field, Math.min(100, num(p, field) + 20 * n));
        }
        return ok();
    }

    @On("/squad/update_condition")
    Object updateCondition(GameServer.Req q) {
        return booster(q, "condition", "condition");
    }

    @On("/squad/update_moral")
    Object updateMoral(GameServer.Req q) {
        return booster(q, "moral", "moral");
    }

    @On("/squad/update_health")
    Object updateHealth(GameServer.Req q) {
        return booster(q, "health", null);
    }

    /** Removes a player from the club; the first team must keep its eleven. */
    private JsonObject release(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject p = player(u, q.need("player_id"));
        if (squad(u).getAsJsonArray("first").contains(p)) {
            throw new Fail(400, SQUAD, "Take the player out of the first team first");
        }
        squad(u).getAsJsonArray("sub").remove(p);
        squad(u).getAsJsonArray("reserve").remove(p);
        return p;
    }

    @On("/squad/sell_player")
    Object sell(GameServer.Req q) {
        JsonObject p = release(q);
        add(q.user(), "bank_money", num(p, "value") * 7 / 10);
        return obj("info", str(p, "first_name") + " " + str(p, "last_name") + " is sold");
    }

    /** Breaking the contract costs a fifth of the player's value. */
    @On("/squad/quit")
    Object dismiss(GameServer.Req q) {
        JsonObject p = player(q.user(), q.need("player_id"));
        payMoney(q.user(), num(p, "value") * 2 / 10);
        release(q);
        return obj("info", str(p, "first_name") + " " + str(p, "last_name") + " has left the club");
    }

    @On("/squad/renewal")
    Object renewal(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject p = player(u, q.need("player_id"));
        payMoney(u, num(p, "value") * 3 / 10);
        p.addProperty("contract", 3);
        return obj("info", "The contract is renewed");
    }

    /** Spends training points on skills: each point raises the skill by one and the average by 0.07. */
    @On("/squad/update_skills")
    Object updateSkills(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject p = player(u, q.need("player_id"));
        JsonObject skills = JsonParser.parseString(q.need("skills")).getAsJsonObject();
        long spent = 0;
        for (Map.Entry<String, JsonElement> e : skills.entrySet()) {
            spent += num(e.getValue().getAsJsonObject(), "general");
        }
        if (spent > dbl(p, "general_points")) {
            return obj("error", "Not enough points");
        }
        for (Map.Entry<String, JsonElement> e : skills.entrySet()) {
            for (String group : new String[]{"player_mental", "player_physical", "player_technique"}) {
                JsonObject g = p.getAsJsonObject(group);
                if (g.has(e.getKey())) {
                    g.addProperty(e.getKey(), num(g, e.getKey()) + num(e.getValue().getAsJsonObject(), "general"));
                    long sum = 0;
                    for (Map.Entry<String, JsonElement> s : g.entrySet()) {
                        sum += s.getKey().equals("prosek") ? 0 : s.getValue().getAsLong();
                    }
                    g.addProperty("prosek", sum / 5.0);
                }
            }
        }
        p.addProperty("general_points", dbl(p, "general_points") - spent);
        p.addProperty("average", Math.round((dbl(p, "average") + 0.07 * spent) * 100) / 100.0);
        return obj("info", "Skills are saved");
    }

    // ---------------------------------------------------------------- training

    @On("/training")
    Object training(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject busy = u.has("_training") ? u.getAsJsonObject("_training") : new JsonObject();
        JsonObject training = new JsonObject();
        for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("training").entrySet()) {
            JsonObject t = e.getValue().getAsJsonObject();
            long left = Math.max(0, num(busy, e.getKey()) - now());
            training.add(e.getKey(), obj("available", left == 0, "type", num(t, "type"), "left_time", left, "info", t));
        }
        return obj("available", !playing(u), "jersey", str(u, "jersey_image"), "cron_time", CYCLE - (now() - st.started) % CYCLE,
                "players", squad(u), "training", training);
    }

    /**
     * Runs a training for the whole squad: condition and points (or moral) change by the training's amounts scaled by
     * each player's intensity (2 = as listed), and it is busy for its time. A player it leaves under 50 condition is
     * injured for three days.
     */
    @On("/training/set_trainning")
    Object setTraining(GameServer.Req q) {
        JsonObject u = q.user();
        int type = q.i("type");
        String name = null;
        for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("training").entrySet()) {
            name = num(e.getValue().getAsJsonObject(), "type") == type ? e.getKey() : name;
        }
        if (name == null || playing(u)) {
            throw new Fail(400, TRAINING, "This training is not available");
        }
        JsonObject t = st.seed.getAsJsonObject("training").getAsJsonObject(name);
        if (num(map(u, "_training"), name) > now()) {
            throw new Fail(400, TRAINING, "This training is still running");
        }
        u.getAsJsonObject("_training").addProperty(name, now() + num(t, "time") * 60);
        JsonArray changed = new JsonArray(), injured = new JsonArray();
        long sum = 0;
        for (JsonObject p : players(u)) {
            p.addProperty("moral", Math.min(100, num(p, "moral") + num(t, "moral")));
            p.addProperty("condition", Math.max(0, num(p, "condition") + num(t, "condition") * num(p, "intesity") / 2));
            p.addProperty("general_points", dbl(p, "general_points") + num(t, "points") * num(p, "intesity") / 2.0);
            JsonObject info = p.getAsJsonObject("info");
            if (num(t, "condition") < 0 && num(p, "condition") < 50 && !info.get("injury").getAsBoolean()) {
                info.addProperty("injury", true);
                info.addProperty("injury_lasts", 3);
                String position = p.getAsJsonObject("player_positions").entrySet().iterator().next().getKey();
                injured.add(obj("id", num(p, "id"), "days", 3, "name", str(p, "first_name") + " " + str(p, "last_name"),
                        "position", position, "image", str(p, "image"), "text", "Exhausted in training, out for 3 days"));
            }
            sum += (long) dbl(p, "general_points");
            changed.add(obj("id", num(p, "id"), "general_points", dbl(p, "general_points"), "condition", num(p, "condition")));
        }
        u.getAsJsonObject("notifications").addProperty("points", sum);
        return obj("sum", sum, "players", changed, "injurys", injured);
    }

    @On("/training/set_intesity_player")
    Object setIntensityPlayer(GameServer.Req q) {
        player(q.user(), q.need("player_id")).addProperty("intesity", q.i("intesity"));
        return ok();
    }

    @On("/training/set_intesity_team")
    Object setIntensityTeam(GameServer.Req q) {
        int intensity = q.i("intesity");
        for (JsonObject p : players(q.user())) {
            p.addProperty("intesity", intensity);
        }
        return ok();
    }

    /** Five condition boosters give every player 5 condition. */
    @On("/training/set_five_condition")
    Object setFiveCondition(GameServer.Req q) {
        JsonObject u = q.user();
        if (num(u, "condition_busters") < 5) {
            return obj("error", "You need 5 energy boosters");
        }
        add(u, "condition_busters", -5);
        for (JsonObject p : players(u)) {
            p.addProperty("condition", Math.min(100, num(p, "condition") + 5));
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- stadium

    JsonObject levels(JsonObject u) {
        return part(u, "_stadion").getAsJsonObject();
    }

    static int stadiumAverage(Area a, JsonObject u) {
        JsonObject levels = a.part(u, "_stadion").getAsJsonObject();
        long sum = 0;
        for (Map.Entry<String, JsonElement> e : levels.entrySet()) {
            sum += e.getValue().getAsLong();
        }
        return (int) Math.round((double) sum / levels.size());
    }

    private long cost(JsonObject part, long level) {
        return num(part, "cost") * level;
    }

    /** Ends a build whose time is over: the part gets its level and the club a gift. */
    private void settle(JsonObject u) {
        JsonObject b = u.getAsJsonObject("_build");
        if (b != null && num(b, "end_date") <= now()) {
            long level = num(b, "level");
            levels(u).addProperty(str(b, "part"), level);
            u.add("_stadion_gifts", obj("tokens", level, "condition", 2 * level, "moral", 2 * level, "money", 50000 * level));
            u.remove("_build");
            u.addProperty("_last_part", str(b, "part"));
            u.getAsJsonObject("notifications").addProperty("stadium", 0);
        }
    }

    private JsonObject currentBuild(JsonObject u) {
        JsonObject b = u.getAsJsonObject("_build");
        if (b == null) {
            return new JsonObject();
        }
        JsonObject o = b.deepCopy();
        o.addProperty("left_time", Math.max(0, num(b, "end_date") - now()));
        o.addProperty("rapidly", 0);
        return o;
    }

    private long minLevel(JsonObject u) {
        long min = num(st.seed, "stadion_max_level");
        for (JsonElement e : st.seed.getAsJsonArray("stadion_parts")) {
            min = Math.min(min, num(levels(u), str(e.getAsJsonObject(), "part")));
        }
        return min;
    }

    @On("/stadion/get_stadion")
    Object stadion(GameServer.Req q) {
        JsonObject u = q.user();
        settle(u);
        long max = num(st.seed, "stadion_max_level"), min = minLevel(u);
        JsonObject permissions = new JsonObject();
        JsonArray config = new JsonArray(), positions = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("stadion_parts")) {
            JsonObject part = e.getAsJsonObject();
            String name = str(part, "part");
            long level = num(levels(u), name);
            // A part goes up a level only when every part has reached its level (min_level).
            permissions.addProperty(name, !u.has("_build") && level <= min && level < max);
            JsonArray list = new JsonArray();
            for (long l = 1; l <= max; l++) {
                list.add(obj("level", l, "cost", cost(part, l), "desc", str(part, "part_name") + " level " + l, "condition", l, "health", l,
                        "moral", l, "image", System.getProperty("ws.cdn", "https://cdn.app.example") + "/public/game/stadium/" + name + "-" + l + ".png",
                        "days", l * 3600, "gift_ammount", l));
            }
            config.add(obj("part", name, "part_name", str(part, "part_name"), "levels", list));
            positions.add(obj("part", name, "top", num(part, "top"), "left", num(part, "left")));
        }
        JsonObject gifts = u.has("_stadion_gifts") ? u.getAsJsonObject("_stadion_gifts") : obj("tokens", 0, "condition", 0, "moral", 0, "money", 0);
        return obj("stadion", levels(u), "permissions", permissions, "builds", currentBuild(u), "config", config,
                "stadion_image", System.getProperty("ws.cdn", "https://cdn.app.example") + "/public/game/stadium/stadium-" + num(levels(u), "stadium") + ".png",
                "min_level", min, "max_level", max, "gifts", gifts, "parts_positions", positions, "last_part", str(u, "_last_part"));
    }

    @On("/stadion/build")
    Object build(GameServer.Req q) {
        JsonObject u = q.user();
        settle(u);
        String name = q.need("part");
        JsonObject part = byId(st.seed.getAsJsonArray("stadion_parts"), "part", name);
        int level = q.i("level");
        if (part == null || u.has("_build") || level != num(levels(u), name) + 1 || level > minLevel(u) + 1
                || level > num(st.seed, "stadion_max_level")) {
            return obj("error", "This part cannot be built now");
        }
        payMoney(u, cost(part, level));
        u.add("_build", obj("id", now(), "manager_id", num(u, "user_id"), "part", name, "part_name", str(part, "part_name"),
                "level", level, "start_date", now(), "end_date", now() + level * 3600));
        u.getAsJsonObject("notifications").addProperty("stadium", 1);
        return currentBuild(u);
    }

    /** Finishes the running build at once for one credit per started six hours (four a day). */
    @On("/stadion/speed_up")
    Object speedUp(GameServer.Req q) {
        JsonObject u = q.user();
        settle(u);
        JsonObject b = u.getAsJsonObject("_build");
        if (b == null || !str(b, "part").equals(q.s("part"))) {
            throw new Fail(400, STADIUM, "Nothing is being built");
        }
        long left = num(b, "end_date") - now();
        pay(u, left / 86400 * 4 + 1 + left % 86400 / 3600 / 6);
        b.addProperty("end_date", now());
        settle(u);
        return ok();
    }

    @On("/stadion/show_gifts")
    Object showGifts(GameServer.Req q) {
        JsonObject u = q.user();
        settle(u);
        return u.has("_stadion_gifts") ? u.get("_stadion_gifts") : new JsonObject();
    }

    @On("/stadion/get_gifts")
    Object getGifts(GameServer.Req q) {
        JsonObject u = q.user();
        settle(u);
        JsonObject gifts = u.has("_stadion_gifts") ? u.getAsJsonObject("_stadion_gifts") : new JsonObject();
        add(u, "tokens", num(gifts, "tokens"));
        add(u, "condition_busters", num(gifts, "condition"));
        add(u, "moral_busters", num(gifts, "moral"));
        add(u, "bank_money", num(gifts, "money"));
        u.remove("_stadion_gifts");
        return ok();
    }

    // ---------------------------------------------------------------- budget and contracts

    @On("/budget/index")
    Object budget(GameServer.Req q) {
        JsonObject u = q.user();
        JsonArray players = new JsonArray();
        long salaries = 0, bonuses = 0;
        for (JsonObject p : players(u)) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "first_name", "last_name", "int_star", "player_positions", "years", "salary", "value",
                    "bonus", "image", "country", "average"}) {
                o.add(k, p.get(k));
            }
            players.add(o);
            salaries += num(p, "salary");
            bonuses += num(p, "bonus");
        }
        JsonObject b = part(u, "_budget").getAsJsonObject();
        b.addProperty("salary", String.valueOf(salaries));
        b.addProperty("bonuses", String.valueOf(bonuses));
        long income = 0, outcome = 0;
        for (String k : new String[]{"sponsors", "tickets", "fast_food", "players_sold", "shop", "parking", "rewards"}) {
            income += num(b, k);
        }
        for (String k : new String[]{"salary", "investment", "bonuses", "players_bought"}) {
            outcome += num(b, k);
        }
        JsonObject out = b.deepCopy();
        out.addProperty("capital", str(u, "bank_money"));
        out.addProperty("income", income);
        out.addProperty("outcome", outcome);
        JsonObject c = contract(u, "_money_contract");
        JsonObject levels = levels(u);
        return obj("available", true, "contract", c, "players", players, "tickets", part(u, "_tickets"), "budget", out,
                "stadion", obj("level", num(levels, "stadium"), "capacity", num(levels, "capacity"),
                        "club_shop", num(levels, "club_shop"), "parking", num(levels, "parking"), "restaurant", num(levels, "restaurant")));
    }

    @On("/budget/set_all_ticket_price")
    Object saveTickets(GameServer.Req q) {
        JsonObject prices = JsonParser.parseString(q.need("tickets")).getAsJsonObject();
        JsonObject tickets = part(q.user(), "_tickets").getAsJsonObject();
        for (String k : new String[]{"league", "cup", "champions", "friendly"}) {
            if (prices.has(k)) {
                tickets.addProperty(k + "_matches", prices.get(k).getAsString());
            }
        }
        return ok();
    }

    @On("/budget/set_all_salary_bonus")
    Object savePlayers(GameServer.Req q) {
        String type = q.need("type");
        if (!type.equals("salary") && !type.equals("bonus")) {
            throw new Fail(400, BUDGET, "Unknown type");
        }
        for (String item : q.all("players[]")) {
            JsonObject c = JsonParser.parseString(item).getAsJsonObject();
            player(q.user(), str(c, "player_id")).addProperty(type, str(c, "value"));
        }
        return ok();
    }

    /** The running contract {manager_id, due_date} of a kind, or {} when there is none. */
    static JsonObject contract(JsonObject u, String key) {
        JsonObject c = u.getAsJsonObject(key);
        return c != null && num(c, "due_date") > now() ? c : new JsonObject();
    }

    /** Signs contract id_contract of a config list: pays out now and runs for its days. */
    static JsonObject sign(Area a, JsonObject u, String key, String list, String id) {
        if (contract(u, key).has("due_date")) {
            return obj("error", "A contract is still running");
        }
        JsonObject c = byId(a.st.seed.getAsJsonObject("config").getAsJsonObject("contracts").getAsJsonObject(list)
                .getAsJsonArray("signatures"), "id_contract", id);
        if (c == null) {
            return obj("error", "No such contract");
        }
        u.add(key, obj("manager_id", str(u, "user_id"), "due_date", String.valueOf(now() + num(c, "days") * 86400)));
        return obj("time", num(c, "days") * 86400);
    }

    @On("/contracts/sign_money")
    Object signMoney(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject o = sign(this, u, "_money_contract", "budget", q.need("type"));
        if (!o.has("error")) {
            JsonObject c = byId(st.seed.getAsJsonObject("config").getAsJsonObject("contracts").getAsJsonObject("budget")
                    .getAsJsonArray("signatures"), "id_contract", q.s("type"));
            JsonObject level = st.seed.getAsJsonObject("config").getAsJsonObject("contracts").getAsJsonObject("budget")
                    .getAsJsonObject("levels").getAsJsonObject("level_" + Math.min(20, num(u, "level")));
            long money = (long) (num(c, "money") * (1 + dbl(level, "percentage")));
            add(u, "bank_money", money);
            u.getAsJsonObject("notifications").addProperty("budget", true);
            o.addProperty("money", money);
        }
        return o;
    }
}
