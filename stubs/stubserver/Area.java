// Part of the stand-in game server (not served): base of the handler groups. Each @On method answers
// one path; the helpers below read and shape the shared state (users, clubs, fixtures, squads).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

abstract class Area {
    /** Marks a handler method of an Area with the path it answers (the interface's @POST path). */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface On {
        String value();
    }

    /** An error reply: the HTTP status and the code and message of the error body. */
    static class Fail extends RuntimeException {
        final int status;
        final int code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    // error codes of the app's Constants
    static final int LOGOUT = 1, FORM = 3, CREDITS = 4, BOOSTERS = 5, MONEY = 6, OCCURED = 7, ALLOWED = 8,
            TRANSFERS = 10, NOT_AVAILABLE = 11, TRAINING = 12, STADIUM = 13, SQUAD = 14, SHOP = 15, ONE = 16,
            MATCH = 17, READY = 9, INBOX = 21, GUEST = 22, GIFTS = 23, CONTRACTS = 25, COMPARE = 26, CLUB = 27, BUDGET = 29;
    /** Length of a match in seconds; a fixture is settled once it is this old. */
    static final long MATCH_SECONDS = 10 * 60;
    /** Credits a replay of a played match costs in WS TV. */
    static final long REPLAY_PRICE = 2;

    final GameServer server;
    final State st;

    Area(GameServer server) {
        this.server = server;
        this.st = server.state;
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    /** An object from name, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(json(item));
        }
        return a;
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static long num(JsonObject o, String k) {
        String v = str(o, k);
        return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
    }

    static double dbl(JsonObject o, String k) {
        String v = str(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** Adds delta to a numeric field kept as a string, as the User fields are. */
    static long add(JsonObject o, String k, long delta) {
        long v = num(o, k) + delta;
        o.addProperty(k, String.valueOf(v));
        return v;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JsonObject ok() {
        return obj("info", "ok");
    }

    static JsonObject err(String field, String message) {
        return obj("error", obj(field, message));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Spends credits (the user's "tokens") or fails with the credits error. */
    static void pay(JsonObject u, long credits) {
        if (num(u, "tokens") < credits) {
            throw new Fail(400, CREDITS, "Not enough credits");
        }
        add(u, "tokens", -credits);
    }

    static void payMoney(JsonObject u, long money) {
        if (num(u, "bank_money") < money) {
            throw new Fail(400, MONEY, "Not enough money");
        }
        add(u, "bank_money", -money);
    }

    static JsonObject byId(JsonArray list, String key, String id) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- state views

    /** The user's private part key, made from the seed entry of the same name on first use. */
    JsonElement part(JsonObject u, String key) {
        if (!u.has(key)) {
            JsonElement template = st.seed.get(key.substring(1));
            u.add(key, template == null ? new JsonArray() : template.deepCopy());
        }
        return u.get(key);
    }

    /** The user's private object key, {} on first use. */
    static JsonObject map(JsonObject u, String key) {
        if (!u.has(key)) {
            u.add(key, new JsonObject());
        }
        return u.getAsJsonObject(key);
    }

    /** The user in the User / UserRefresh reply shape. */
    JsonObject pub(JsonObject u) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        int unread = 0;
        for (JsonElement m : (JsonArray) part(u, "_inbox")) {
            unread += "0".equals(str(m.getAsJsonObject(), "status")) ? 1 : 0;
        }
        o.addProperty("unread_inbox", unread);
        o.addProperty("league_position", position(u));
        o.addProperty("current_round", played(u, "league") + 1);
        o.add("next_match", nextMatch(u));
        long value = 0, years = 0, skills = 0;
        double ranking = 0;
        List<JsonObject> all = players(u);
        for (JsonObject p : all) {
            value += num(p, "value");
            years += num(p, "years");
            skills += num(p, "special_skill") > 0 ? 1 : 0;
            String[] ranks = str(p, "rank_current").split(",");
            ranking += Double.parseDouble(ranks[ranks.length - 1]);
        }
        o.add("team_value", obj("team_value", String.valueOf(value), "age_years", String.valueOf(years / all.size()),
                "avg_quality", String.valueOf((long) stars(u)), "avg_ranking", Math.round(ranking * 10 / all.size()) / 10.0,
                "special_skills", String.valueOf(skills)));
        return o;
    }

    /** The user's fixtures, made from the seed's on first use; matches past their end get a score. */
    JsonArray fixtures(JsonObject u) {
        if (!u.has("_fixtures")) {
            JsonArray list = new JsonArray();
            int n = 0;
            for (JsonElement e : st.seed.getAsJsonArray("fixtures")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                f.addProperty("match_id", String.valueOf(num(u, "user_id") * 100 + ++n));
                f.addProperty("match_time", String.valueOf(st.started + f.remove("at_h").getAsLong() * 3600));
                list.add(f);
            }
            u.add("_fixtures", list);
        }
        JsonArray list = u.getAsJsonArray("_fixtures");
        for (JsonElement e : list) {
            JsonObject f = e.getAsJsonObject();
            if (!f.has("score_home") && num(f, "match_time") + MATCH_SECONDS < now()) {
                long id = num(f, "match_id");
                f.addProperty("score_home", String.valueOf(id * 7 % 4));
                f.addProperty("score_away", String.valueOf(id * 3 % 3));
            }
        }
        return list;
    }

    /** A fixture in the MatchCalendar shape, with both clubs filled in. */
    JsonObject calendarEntry(JsonObject u, JsonObject f) {
        JsonObject other = st.club(str(f, "opponent"));
        boolean home = f.get("home").getAsBoolean();
        JsonObject h = home ? u : other, a = home ? other : u;
        JsonObject o = obj("match_id", str(f, "match_id"), "match_type", str(f, "match_type"),
                "match_time", str(f, "match_time"), "unixtimestamp", str(f, "match_time"), "round", str(f, "round"),
                "finished_match", f.has("score_home") ? "1" : "0",
                "score_home", str(f, "score_home"), "score_away", str(f, "score_away"),
                "preview", obj("price", REPLAY_PRICE, "need_to_pay", !f.has("paid")));
        for (String side : new String[]{"home", "away"}) {
            JsonObject c = side.equals("home") ? h : a;
            o.addProperty(side + "_manager_id", num(c, "user_id"));
            o.addProperty(side + "_fc_name", str(c, "fc_name"));
            o.addProperty(side + "_sign_image", str(c, "sign_image"));
            o.addProperty(side + "_jersey_image", str(c, "jersey_image"));
            o.addProperty(side + "_user_type", num(c, "user_type"));
        }
        return o;
    }

    /** The first fixture not yet settled, in the NextMatch shape ({} when there is none). */
    JsonObject nextMatch(JsonObject u) {
        JsonObject next = null;
        for (JsonElement e : fixtures(u)) {
            JsonObject f = e.getAsJsonObject();
            if (!f.has("score_home") && (next == null || num(f, "match_time") < num(next, "match_time"))) {
                next = f;
            }
        }
        if (next == null) {
            return new JsonObject();
        }
        JsonObject c = calendarEntry(u, next);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"home_manager_id", "home_fc_name", "home_sign_image", "home_jersey_image",
                "away_manager_id", "away_fc_name", "away_sign_image", "away_jersey_image", "match_type", "match_time"}) {
            o.addProperty(k, str(c, k));
        }
        return o;
    }

    /** Settled fixtures of a type. */
    int played(JsonObject u, String type) {
        int n = 0;
        for (JsonElement e : fixtures(u)) {
            n += e.getAsJsonObject().has("score_home") && type.equals(str(e.getAsJsonObject(), "match_type")) ? 1 : 0;
        }
        return n;
    }

    /** The user's league table (the seed's bots plus the user), best first, in the Club shape. */
    JsonArray table(JsonObject u) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement b : st.bots) {
            JsonObject bot = b.getAsJsonObject();
            rows.add(row(bot, num(bot, "wins"), num(bot, "draws"), num(bot, "losses"),
                    num(bot, "goals_for"), num(bot, "goals_againts"), new JsonArray()));
        }
        long w = 0, d = 0, l = 0, gf = 0, ga = 0;
        JsonArray form = new JsonArray();
        for (JsonElement e : fixtures(u)) {
            JsonObject f = e.getAsJsonObject();
            if (!f.has("score_home") || !"league".equals(str(f, "match_type"))) {
                continue;
            }
            boolean home = f.get("home").getAsBoolean();
            long mine = num(f, home ? "score_home" : "score_away"), theirs = num(f, home ? "score_away" : "score_home");
            w += mine > theirs ? 1 : 0;
            d += mine == theirs ? 1 : 0;
            l += mine < theirs ? 1 : 0;
            gf += mine;
            ga += theirs;
            form.add(obj("home_id", home ? str(u, "user_id") : str(f, "opponent"), "away_id", home ? str(f, "opponent") : str(u, "user_id"),
                    "round", str(f, "round"), "score_home", str(f, "score_home"), "score_away", str(f, "score_away")));
        }
        rows.add(row(u, w, d, l, gf, ga, form));
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                long c = num(b, "points") - num(a, "points");
                return (int) (c != 0 ? c : num(b, "goal_diff") - num(a, "goal_diff"));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            out.add(r);
        }
        return out;
    }

    private JsonObject row(JsonObject c, long w, long d, long l, long gf, long ga, JsonArray form) {
        JsonObject r = obj("full_name", str(c, "full_name"), "fc_name", str(c, "fc_name"), "id", str(c, "user_id"),
                "manager_id", str(c, "user_id"), "user_id", str(c, "user_id"), "league_id", "1",
                "mathces_played", w + d + l, "wins", w, "draws", d, "losses", l, "points", 3 * w + d,
                "goals_for", gf, "goals_againts", ga, "goal_diff", gf - ga, "up_down", "0",
                "sign_image", str(c, "sign_image"), "user_type", str(c, "user_type"));
        r.add("form", form);
        return r;
    }

    int position(JsonObject u) {
        JsonArray t = table(u);
        for (int i = 0; i < t.size(); i++) {
            if (str(t.get(i).getAsJsonObject(), "user_id").equals(str(u, "user_id"))) {
                return i + 1;
            }
        }
        return 0;
    }

    /** A player from a seed template: the template over the seed's player defaults, its positions expanded. */
    JsonObject makePlayer(JsonObject template, long id) {
        JsonObject p = State.merge(st.seed.getAsJsonObject("player"), template);
        p.addProperty("id", id);
        JsonObject positions = new JsonObject();
        int prio = 0;
        for (JsonElement pos : p.remove("pos").getAsJsonArray()) {
            String t = pos.getAsString();
            positions.add(t, obj("txt", t, "text", str(st.seed.getAsJsonObject("positions"), t), "position", t,
                    "priority", String.valueOf(++prio), "percentage", String.valueOf(120 - 20 * prio)));
        }
        p.add("player_positions", positions);
        return p;
    }

    /** The user's squad {first, sub, reserve} of players, made from the seed's on first use. */
    JsonObject squad(JsonObject u) {
        if (!u.has("_squad")) {
            JsonObject sq = obj("first", new JsonArray(), "sub", new JsonArray(), "reserve", new JsonArray());
            int n = 0;
            for (JsonElement e : st.seed.getAsJsonArray("squad")) {
                JsonObject p = makePlayer(e.getAsJsonObject(), num(u, "user_id") * 100 + ++n);
                int subs = sq.getAsJsonArray("sub").size();
                String list = p.has("field_position") ? "first" : subs < num(st.seed, "sub_count") ? "sub" : "reserve";
                p.addProperty("current_position", list.equals("first") ? sq.getAsJsonArray("first").size() + 1
                        : list.equals("sub") ? 12 + subs : 0);
                if (!p.has("field_position")) {
                    p.addProperty("field_position", 0);
                }
                sq.getAsJsonArray(list).add(p);
            }
            u.add("_squad", sq);
        }
        return u.getAsJsonObject("_squad");
    }

    /** Every player of the user, first team, substitutes and reserves. */
    List<JsonObject> players(JsonObject u) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (String list : new String[]{"first", "sub", "reserve"}) {
            for (JsonElement p : squad(u).getAsJsonArray(list)) {
                all.add(p.getAsJsonObject());
            }
        }
        return all;
    }

    JsonObject player(JsonObject u, String id) {
        JsonObject p = findPlayer(u, id);
        if (p == null) {
            throw new Fail(400, SQUAD, "No such player");
        }
        return p;
    }

    /** The user's player with this id, or null. */
    JsonObject findPlayer(JsonObject u, String id) {
        for (JsonObject p : players(u)) {
            if (str(p, "id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    int internationalStars(JsonObject u) {
        int n = 0;
        for (JsonObject p : players(u)) {
            n += num(p, "int_star") == 1 ? 1 : 0;
        }
        return n;
    }

    JsonObject trophyCounts(JsonObject u) {
        int league = 0, cup = 0, champions = 0;
        for (JsonElement t : (JsonArray) part(u, "_trophies")) {
            String type = str(t.getAsJsonObject(), "type");
            league += type.equals("league") ? 1 : 0;
            cup += type.equals("cup") ? 1 : 0;
            champions += type.equals("champions") ? 1 : 0;
        }
        return obj("league", String.valueOf(league), "cup", String.valueOf(cup), "champions", String.valueOf(champions));
    }

    JsonObject matchStats(JsonObject u) {
        int wins = 0, draws = 0, total = 0;
        for (JsonElement e : fixtures(u)) {
            JsonObject f = e.getAsJsonObject();
            if (f.has("score_home")) {
                long diff = (num(f, "score_home") - num(f, "score_away")) * (f.get("home").getAsBoolean() ? 1 : -1);
                wins += diff > 0 ? 1 : 0;
                draws += diff == 0 ? 1 : 0;
                total++;
            }
        }
        return obj("wins", wins, "draws", draws, "total", total, "win_percentage", total == 0 ? 0 : wins * 100 / total);
    }

    /** A club's card: the fields of ClubDetails, OneOnOneDetailsResponse and DetailsCompare, as seen by viewer. */
    JsonObject card(JsonObject c, JsonObject viewer) {
        boolean bot = "0".equals(str(c, "user_type"));
        JsonObject boots = c.has("_boots") ? c.getAsJsonObject("_boots") : obj("days", 0, "url", "");
        JsonArray skills = new JsonArray();
        long years = 0, value = 0;
        for (JsonObject p : players(c)) {
            years += num(p, "years");
            value += num(p, "value");
            if (num(p, "special_skill") > 0) {
                skills.add(str(p, "special_skill"));
            }
        }
        int position = 0;
        JsonArray table = table(bot ? viewer : c);
        for (int i = 0; i < table.size(); i++) {
            position = str(table.get(i).getAsJsonObject(), "user_id").equals(str(c, "user_id")) ? i + 1 : position;
        }
        long created = num(c, "creation_date");
        JsonObject o = obj("user_id", str(c, "user_id"), "fc_name", str(c, "fc_name"), "full_name", str(c, "full_name"),
                "country", str(c, "country"), "lang", str(c, "lang"), "profile_img", str(c, "profile_img"),
                "profile_img_big", str(c, "profile_img"), "level", num(c, "level"), "user_type", str(c, "user_type"),
                "add_friend", str(c, "add_friend"), "creation_date", String.valueOf(created),
                "creation_date_txt", new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(created * 1000)),
                "avg_condition", String.valueOf(Math.round(firstAverage(c, "condition"))),
                "avg_moral", String.valueOf(Math.round(firstAverage(c, "moral"))),
                "avg_stars", stars(c), "avg_quality", String.valueOf((long) stars(c)), "avg_years", String.valueOf(years / players(c).size()),
                "avg_ranking", String.valueOf(firstAverage(c, "average")), "team_value", String.valueOf(value), "special_skills", skills,
                "international_stars", internationalStars(c), "league_position", position,
                "stadium_avg", Team.stadiumAverage(this, c), "stadium_name", str(c, "stadium_name"),
                "stadium_capacity", String.valueOf(num(part(c, "_stadion").getAsJsonObject(), "capacity") * 5000),
                "sign_image", str(c, "sign_image"), "jersey_image", str(c, "jersey_image"), "boots_image", str(boots, "url").isEmpty() ? null : str(boots, "url"),
                "trophies", trophyCounts(c), "match_stats", bot ? obj("wins", 0, "draws", 0, "total", 0, "win_percentage", 0) : matchStats(c),
                "boots", obj("days", num(boots, "days"), "url", str(boots, "url"), "points", num(boots, "days") > 0 ? 2 : 0,
                        "condition", num(boots, "days") > 0 ? 5 : 0));
        return o;
    }

    /** Star quality of the first team, as the app's Utils.getQuality counts it. */
    double stars(JsonObject u) {
        long level = num(u, "level");
        return Math.ceil((firstAverage(u, "average") - (level == 1 ? 0 : level - 1) * 5) / 5);
    }

    /** Mean of a numeric player field over the first team. */
    double firstAverage(JsonObject u, String field) {
        double sum = 0;
        JsonArray first = squad(u).getAsJsonArray("first");
        for (JsonElement p : first) {
            sum += dbl(p.getAsJsonObject(), field);
        }
        return first.size() == 0 ? 0 : sum / first.size();
    }
}
