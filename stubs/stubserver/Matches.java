// Part of the stand-in game server (not served): calendar, the live match and its socket events,
// match details, league, cup, champions, ranking, friends, friendlies, comparison and one-on-one.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

class Matches extends Area {
    /** Seconds one match minute takes (one comment line), and the half-time pause. */
    static final int LINE = 5, HALF = 20;
    private static final Timer LATER = new Timer("stub-server-later", true);
    /** Users searching a one-on-one opponent: user id to their socket topic. */
    private final Map<String, String> waiting = new TreeMap<String, String>();

    Matches(GameServer server) {
        super(server);
    }

    // ---------------------------------------------------------------- calendar and fixtures

    @On("/calendar/get_matches")
    Object calendar(GameServer.Req q) {
        JsonObject u = q.user();
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement f : fixtures(u)) {
            list.add(calendarEntry(u, f.getAsJsonObject()));
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(num(a, "match_time"), num(b, "match_time"));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            out.add(o);
        }
        return out;
    }

    JsonObject fixture(JsonObject u, String matchId) {
        JsonObject f = byId(fixtures(u), "match_id", matchId);
        if (f == null) {
            throw new Fail(400, MATCH, "No such match");
        }
        return f;
    }

    /** Adds a match of u against other at time t (and the mirrored one when other is a user). */
    JsonObject addFixture(JsonObject u, JsonObject other, String type, long t) {
        String id = String.valueOf(st.nextMatchId++);
        JsonObject f = obj("round", "1", "match_type", type, "opponent", str(other, "user_id"), "home", true,
                "match_id", id, "match_time", String.valueOf(t));
        fixtures(u).add(f);
        if (!bot(other)) {
            fixtures(other).add(obj("round", "1", "match_type", type, "opponent", str(u, "user_id"), "home", false,
                    "match_id", id, "match_time", String.valueOf(t)));
        }
        return f;
    }

    static boolean bot(JsonObject c) {
        return "0".equals(str(c, "user_type"));
    }

    /** True when u has a match not yet played within a match length of time t. */
    boolean busy(JsonObject u, long t) {
        for (JsonElement e : fixtures(u)) {
            JsonObject f = e.getAsJsonObject();
            if (!f.has("score_home") && Math.abs(num(f, "match_time") - t) < MATCH_SECONDS) {
                return true;
            }
        }
        return false;
    }

    JsonObject[] sides(JsonObject u, JsonObject f) {
        JsonObject other = st.club(str(f, "opponent"));
        return f.get("home").getAsBoolean() ? new JsonObject[]{u, other} : new JsonObject[]{other, u};
    }

    /** Goal minutes of a fixture ("home"/"away"): its score, or the score it will settle to, at minutes fixed by its id. */
    TreeMap<Integer, String> goals(JsonObject f) {
        long id = num(f, "match_id");
        long[] score = f.has("score_home") ? new long[]{num(f, "score_home"), num(f, "score_away")} : new long[]{id * 7 % 4, id * 3 % 3};
        TreeMap<Integer, String> goals = new TreeMap<Integer, String>();
        for (int side = 0; side < 2; side++) {
            for (int i = 0; i < score[side]; i++) {
                int m = (int) ((id * 13 + i * 37 + side * 19) % 88) + 2;
                while (goals.containsKey(m)) {
                    m++;
                }
                goals.put(m, side == 0 ? "home" : "away");
            }
        }
        return goals;
    }

    private static String name(JsonObject p) {
        return str(p, "first_name").charAt(0) + ". " + str(p, "last_name");
    }

    /** The commentary of a fixture: minute to {comment[], stats, live, min, team}. */
    JsonObject comments(JsonObject u, JsonObject f) {
        JsonObject[] s = sides(u, f);
        TreeMap<Integer, String> goals = goals(f);
        long id = num(f, "match_id");
        JsonObject out = new JsonObject();
        for (int m = 1; m <= 90; m++) {
            String team = goals.containsKey(m) ? goals.get(m) : m % 3 == 0 ? "away" : "home";
            JsonObject club = s[team.equals("home") ? 0 : 1];
            JsonArray first = squad(club).getAsJsonArray("first");
            JsonObject p = first.get((int) ((m + id) % first.size())).getAsJsonObject();
            JsonObject stats = new JsonObject(), highlights = new JsonObject();
            JsonElement live = JsonNull.INSTANCE;
            String text = str(club, "fc_name") + " keep the ball.";
            if (goals.containsKey(m)) {
                p = first.get(first.size() - 1 - m % 2).getAsJsonObject();
                text = "GOAL! " + name(p) + " scores for " + str(club, "fc_name") + "!";
                highlights.add("goal", obj("player_id", str(p, "id"), "name", name(p)));
                stats = obj("shoots", 1, "on_target", 1);
                // field positions as the squad has them: the app turns them into slots and sides
                live = obj("start", "field", "end", "score left high", "sequence",
                        arr(num(first.get(3).getAsJsonObject(), "field_position"),
                                num(first.get(7).getAsJsonObject(), "field_position"), num(p, "field_position")));
            } else if (m % 7 == 0) {
                text = name(p) + " shoots wide.";
                stats = obj("shoots", 1);
            } else if (m % 11 == 0) {
                text = "Corner for " + str(club, "fc_name") + ".";
                stats = obj("corners", 1);
            } else if (m % 17 == 0) {
                text = name(p) + " commits a foul.";
                stats = obj("fouls", 1);
            }
            out.add(String.valueOf(m), obj("comment", arr(obj("text", text, "highlights", highlights)), "stats", stats,
                    "live", live, "min", m, "team", team));
        }
        return out;
    }

    // ---------------------------------------------------------------- the live match

    /** The match being played, or about to start, for u. */
    JsonObject current(JsonObject u) {
        for (JsonElement e : fixtures(u)) {
            JsonObject f = e.getAsJsonObject();
            if (!f.has("score_home") && num(f, "match_time") - 15 * 60 <= now()) {
                return f;
            }
        }
        throw new Fail(404, MATCH, "No match!");
    }

    String myTeam(JsonObject f) {
        return f.get("home").getAsBoolean() ? "home" : "away";
    }

    @On("/match/get_match")
    Object getMatch(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject f = current(u);
        server.publish("match_" + str(f, "match_id"), obj("command", "online", "team", myTeam(f)));
        return match(u, f);
    }

    /** A fixture in the Match shape: both sides, the user's squad and tactics, the commentary and the state so far. */
    JsonObject match(JsonObject u, JsonObject f) {
        JsonObject[] s = sides(u, f);
        String my = myTeam(f);
        long elapsed = now() - num(f, "match_time"), id = num(f, "match_id");
        int min = elapsed < 0 ? -1 : (int) Math.min(91, (elapsed > 45 * LINE + HALF ? elapsed - HALF : elapsed) / LINE + 1);
        JsonObject condition = new JsonObject(), moral = new JsonObject(), ranking = new JsonObject();
        for (String list : new String[]{"first", "sub"}) {
            for (JsonElement e : squad(u).getAsJsonArray(list)) {
                JsonObject p = e.getAsJsonObject();
                String[] ranks = str(p, "rank_current").split(",");
                condition.addProperty(str(p, "id"), 1);
                moral.addProperty(str(p, "id"), 1);
                ranking.addProperty(str(p, "id"), Double.parseDouble(ranks[ranks.length - 1]));
            }
        }
        if (!f.has("_online")) {
            f.add("_online", obj("home", false, "away", false));
        }
        f.getAsJsonObject("_online").addProperty(my, true);
        JsonObject details = new JsonObject();
        for (int i = 0; i < 2; i++) {
            details.add(i == 0 ? "home" : "away", obj("fc_name", str(s[i], "fc_name"), "level", num(s[i], "level"),
                    "type", str(s[i], "user_type"), "sign", str(s[i], "sign_image"), "jersey", str(s[i], "jersey_image"),
                    "jersey_back", str(s[i], "jersey_bck")));
        }
        long poss = 45 + id % 11;
        JsonObject m = obj("home", details.get("home"), "away", details.get("away"),
                "team", obj("first", squad(u).get("first"), "sub", squad(u).get("sub")), "tactics", Team.tactics(this, u),
                "comment_line_length", LINE, "curr_min", min, "minus_minute", Math.max(0, -elapsed), "my_team", my,
                "condition", condition, "moral", moral, "ranking", ranking, "possesion", obj("home", poss, "away", 100 - poss),
                "subs", f.has("_subs") ? f.get("_subs") : new JsonObject(), "subs_num", f.has("_subs") ? f.getAsJsonObject("_subs").size() : 0,
                "online", f.get("_online"), "opponent", squad(s[my.equals("home") ? 1 : 0]).get("first"), "match_id", id,
                "attendance", obj("capacity", 20000, "visits", 16000 + id % 4000), "boosters", obj("health", 1, "condition", 2, "moral", 2),
                "start_actions", obj("first_half", obj("team", "home", "fc_name", str(s[0], "fc_name")),
                        "second_half", obj("team", "away", "fc_name", str(s[1], "fc_name"))),
                "comments", comments(u, f), "movements", f.has("_movements") ? f.get("_movements") : new JsonArray(),
                "match_type", str(f, "match_type"), "message_bubbles", st.seed.get("message_bubbles"));
        return m;
    }

    // ---------------------------------------------------------------- replays and animation

    /**
     * A played match for the replay screen: its Match JSON, which the app then sends to /live/match/preview.
     * The first preview of a match charges the replay's price.
     */
    @On("/calendar/preview")
    Object preview(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject f = fixture(u, q.need("match_id"));
        if (!f.has("score_home")) {
            throw new Fail(400, MATCH, "The match is not played yet");
        }
        if (!f.has("paid")) {
            pay(u, REPLAY_PRICE);
            f.addProperty("paid", true);
        }
        return match(u, f).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    @On("/live/match")
    Object live(GameServer.Req q) {
        q.user();
        return animate(q);
    }

    @On("/live/match/preview")
    Object livePreview(GameServer.Req q) {
        q.user();
        return animate(q);
    }

    /**
     * The animation frames of the minutes asked, made by the app's own headless generator
     * (com.jalnetor.game.AnimationGenerator) in a child JVM, as the game's server runs it.
     */
    private byte[] animate(GameServer.Req q) {
        List<String> args = new ArrayList<String>();
        args.add(q.need("jersey_numbers"));
        args.add(q.need("minutes"));
        int n = q.need("minutes").split(" ").length;
        if (q.all("home_formation[]").size() != n || q.all("away_formation[]").size() != n || q.all("sequ[]").size() != n) {
            throw new Fail(400, FORM, "One formation pair and sequence is needed per minute");
        }
        args.addAll(q.all("home_formation[]"));
        args.addAll(q.all("away_formation[]"));
        args.addAll(q.all("sequ[]"));
        args.add(0, "com.jalnetor.game.AnimationGenerator");
        args.add(0, System.getProperty("java.class.path"));
        args.add(0, "-cp");
        args.add(0, System.getProperty("java.home") + "/bin/java");
        try {
            Process p = new ProcessBuilder(args).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            byte[] out = GameServer.readAll(p.getInputStream());
            if (p.waitFor() != 0) {
                throw new Fail(500, OCCURED, "The animation could not be made");
            }
            return out;
        } catch (java.io.IOException e) {
            throw new Fail(500, OCCURED, e.toString());
        } catch (InterruptedException e) {
            throw new Fail(500, OCCURED, e.toString());
        }
    }

    @On("/match/get_opponent_squad")
    Object opponentSquad(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject f = current(u);
        return obj("squad", squad(sides(u, f)[f.get("home").getAsBoolean() ? 1 : 0]).get("first"));
    }

    /** Swaps a substitute in (listed first) for a first-team player (at most three), and tells the match topic. */
    @On("/match/make_substitution")
    Object substitution(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject f = current(u);
        JsonArray pair = JsonParser.parseString(q.need("subs")).getAsJsonArray();
        if (!f.has("_subs")) {
            f.add("_subs", new JsonObject());
        }
        if (pair.size() != 2 || f.getAsJsonObject("_subs").size() >= 3) {
            throw new Fail(400, MATCH, "No substitutions left");
        }
        JsonObject in = player(u, str(pair.get(0).getAsJsonObject(), "player_id"));
        JsonObject out = player(u, str(pair.get(1).getAsJsonObject(), "player_id"));
        JsonArray first = squad(u).getAsJsonArray("first"), sub = squad(u).getAsJsonArray("sub");
        if (!first.contains(out) || !sub.contains(in)) {
            throw new Fail(400, MATCH, "Only a first-team player can go out for a substitute");
        }
        for (Map.Entry<String, JsonElement> e : f.getAsJsonObject("_subs").entrySet()) {
            if (num(e.getValue().getAsJsonObject(), "out_id") == num(in, "id")) {
                throw new Fail(400, MATCH, "A player who went off cannot come back");
            }
        }
        first.set(indexOf(first, out), in);
        sub.set(indexOf(sub, in), out);
        in.addProperty("current_position", num(out, "current_position"));
        in.addProperty("field_position", num(out, "field_position"));
        out.addProperty("field_position", 0);
        JsonObject s = obj("in_id", num(in, "id"), "out_id", num(out, "id"), "in", name(in), "out", name(out),
                "in_shirt_number", str(in, "shirt_number"), "out_shirt_number", str(out, "shirt_number"), "team", myTeam(f));
        f.getAsJsonObject("_subs").add(q.need("curr_min"), s);
        server.publish("match_" + str(f, "match_id"), obj("command", "refresh", "sub", s));
        return ok();
    }

    private static int indexOf(JsonArray a, JsonElement e) {
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).equals(e)) {
                return i;
            }
        }
        return -1;
    }

    /** A new line-up during the match: saved like the squad's, kept as a movement, and told to the opponent. */
    @On("/match/save_squad")
    Object saveMatchSquad(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject f = current(u);
        JsonArray lineUp = JsonParser.parseString(q.need("subs")).getAsJsonArray();
        JsonArray formation = new JsonArray();
        for (JsonElement e : lineUp) {
            JsonObject c = e.getAsJsonObject();
            JsonObject p = player(u, str(c, "player_id"));
            if (!squad(u).getAsJsonArray("first").contains(p)) {
                throw new Fail(400, MATCH, "Use a substitution to bring a player in");
            }
            p.addProperty("current_position", num(c, "current_position"));
            p.addProperty("field_position", num(c, "field_position"));
            formation.add(p.deepCopy());
        }
        if (!f.has("_movements")) {
            f.add("_movements", new JsonArray());
        }
        f.getAsJsonArray("_movements").add(obj("min", q.i("curr_min"), "team", myTeam(f), "formation", formation));
        server.publish("match_" + str(f, "match_id"), obj("command", "opponent_squad", "team", myTeam(f)));
        return ok();
    }

    @On("/match/bubble")
    Object bubble(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject f = current(u);
        JsonObject b = byId(st.seed.getAsJsonArray("message_bubbles"), "id", q.need("message_id"));
        if (b == null) {
            throw new Fail(400, MATCH, "No such message");
        }
        server.publish("match_" + str(f, "match_id"), obj("command", "bubble", "team", myTeam(f), "type", "message",
                "match_id", str(f, "match_id"), "text", str(b, "text")));
        return ok();
    }

    @On("/calendar/get_match_stats")
    Object matchStats(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject f = fixture(u, q.need("match_id"));
        if (!f.has("score_home")) {
            return obj("error", "The match is not played yet");
        }
        JsonObject[] s = sides(u, f);
        JsonObject stats = new JsonObject(), scorers = obj("home", new JsonArray(), "away", new JsonArray()), details = new JsonObject();
        String[] keys = {"shoots", "free_kick", "on_target", "saves", "corners", "assist", "red_card", "yellow_card", "fouls", "offsides"};
        for (String side : new String[]{"home", "away"}) {
            JsonObject t = new JsonObject();
            for (String k : keys) {
                t.addProperty(k, 0);
            }
            stats.add(side, t);
            JsonObject c = s[side.equals("home") ? 0 : 1];
            details.add(side, obj("fb_id", str(c, "fb_id"), "fc_name", str(c, "fc_name"), "country", str(c, "country"),
                    "boots", str(c, "boots"), "stadium_name", str(c, "stadium_name"), "sign_image", str(c, "sign_image"),
                    "jersey_image", str(c, "jersey_image")));
        }
        for (Map.Entry<String, JsonElement> e : comments(u, f).entrySet()) {
            JsonObject minute = e.getValue().getAsJsonObject();
            JsonObject t = stats.getAsJsonObject(str(minute, "team"));
            for (Map.Entry<String, JsonElement> k : minute.getAsJsonObject("stats").entrySet()) {
                t.addProperty(k.getKey(), t.get(k.getKey()).getAsInt() + k.getValue().getAsInt());
            }
            JsonObject goal = minute.getAsJsonArray("comment").get(0).getAsJsonObject().getAsJsonObject("highlights").getAsJsonObject("goal");
            if (goal != null) {
                scorers.getAsJsonArray(str(minute, "team")).add(obj("name", str(goal, "name"), "min", num(minute, "min")));
            }
        }
        long poss = 45 + num(f, "match_id") % 11;
        return obj("stats", stats, "scorers", scorers, "attendance", obj("capacity", 20000, "visits", 16000 + num(f, "match_id") % 4000),
                "possesion", obj("home", poss, "away", 100 - poss), "score", obj("home", num(f, "score_home"), "away", num(f, "score_away")),
                "details", details, "match_time", num(f, "match_time"));
    }

    // ---------------------------------------------------------------- competitions

    @On("/league/get_user_table")
    Object league(GameServer.Req q) {
        return table(q.user());
    }

    private JsonObject knockoutMatch(JsonObject home, JsonObject away, String matchId, String time, String sh, String sa) {
        return obj("id", matchId, "match_id", matchId, "match_time", time, "finished", sh.isEmpty() ? "0" : "1",
                "home_user_id", str(home, "user_id"), "home_fc_name", str(home, "fc_name"), "home_sign_image", str(home, "sign_image"),
                "home_user_type", str(home, "user_type"), "away_user_id", str(away, "user_id"), "away_fc_name", str(away, "fc_name"),
                "away_sign_image", str(away, "sign_image"), "away_user_type", str(away, "user_type"), "score_home", sh, "score_away", sa);
    }

    /**
     * Knockout rounds named names, the first holding first matches and each next one half as many (two legs a
     * pair, the final one match). The user's fixtures of type go in by round, each with its return leg; bot
     * pairs fill the rest, played in the rounds before the current one and still to come from it on.
     */
    private JsonArray knockouts(JsonObject u, String type, String[] names, int first) {
        JsonArray out = new JsonArray();
        int current = Math.min(names.length - 1, played(u, type));
        for (int r = 0; r < names.length; r++) {
            JsonArray matches = new JsonArray();
            String later = String.valueOf(st.started + (r - current + 1) * 24 * 3600);
            for (JsonElement e : fixtures(u)) {
                JsonObject f = e.getAsJsonObject();
                if (type.equals(str(f, "match_type")) && str(f, "round").equals(String.valueOf(r + 1))) {
                    JsonObject[] s = sides(u, f);
                    matches.add(knockoutMatch(s[0], s[1], str(f, "match_id"), str(f, "match_time"), str(f, "score_home"), str(f, "score_away")));
                    String back = r < current ? "0" : "";
                    matches.add(knockoutMatch(s[1], s[0], "0", later, back, back));
                }
            }
            for (int i = 0; matches.size() < Math.max(1, first >> r); i++) {
                JsonObject h = st.bots.get(i / 2 * 2 % st.bots.size()).getAsJsonObject(), a = st.bots.get((i / 2 * 2 + 1) % st.bots.size()).getAsJsonObject();
                boolean done = r < current;
                matches.add(knockoutMatch(i % 2 == 0 ? h : a, i % 2 == 0 ? a : h, "0", done ? String.valueOf(st.started - 60 * 3600) : later,
                        done ? String.valueOf(i % 3) : "", done ? String.valueOf((i + 1) % 2) : ""));
            }
            out.add(obj("knockout_name", names[r], "matches", matches));
        }
        return out;
    }

    @On("/cups/get_cup_matches")
    Object cup(GameServer.Req q) {
        JsonObject u = q.user();
        String[] names = {"Q1", "Q2", "Q3", "S", "F"};
        int round = Math.min(names.length - 1, played(u, "cup"));
        return obj("qualified", u.get("cup_qualified").getAsBoolean(), "current_round", names[round], "knockouts", knockouts(u, "cup", names, 32));
    }

    @On("/champions/get_champion")
    Object champions(GameServer.Req q) {
        JsonObject u = q.user();
        boolean qualified = u.get("champions_qualified").getAsBoolean();
        JsonArray groups = new JsonArray();
        for (int g = 0; g < 2; g++) {
            JsonArray clubs = new JsonArray();
            if (g == 0 && qualified) {
                clubs.add(obj("fc_name", str(u, "fc_name"), "manager_id", str(u, "user_id"), "points", "0", "goals_diff", "0",
                        "sign_image", str(u, "sign_image"), "user_type", str(u, "user_type"), "country", str(u, "country")));
            }
            for (int i = g; i < st.bots.size() && clubs.size() < 4; i += 2) {
                JsonObject b = st.bots.get(i).getAsJsonObject();
                clubs.add(obj("fc_name", str(b, "fc_name"), "manager_id", str(b, "user_id"), "points", String.valueOf(3 * num(b, "wins") + num(b, "draws")),
                        "goals_diff", String.valueOf(num(b, "goals_for") - num(b, "goals_againts")), "sign_image", str(b, "sign_image"),
                        "user_type", "0", "country", str(b, "country")));
            }
            groups.add(obj("group_name", g == 0 ? "A" : "B", "clubs", clubs));
        }
        return obj("curent_round", played(u, "champions") == 0 ? "" : "Q1", "manager_group", qualified ? "A" : "", "groups", groups,
                "knockouts", knockouts(u, "champions", new String[]{"Q1", "Q2", "S", "F1"}, 16), "qualified", qualified);
    }

    // ---------------------------------------------------------------- ranking

    private long rankPoints(JsonObject c, JsonObject viewer) {
        long points = 0;
        for (JsonElement r : table(bot(c) ? viewer : c)) {
            if (str(r.getAsJsonObject(), "user_id").equals(str(c, "user_id"))) {
                points = num(r.getAsJsonObject(), "points") * 10;
            }
        }
        return points + ((JsonArray) part(c, "_trophies")).size() * 100;
    }

    private JsonObject group(long points) {
        JsonObject found = null;
        for (JsonElement g : st.seed.getAsJsonObject("ranking").getAsJsonArray("groups")) {
            found = points >= num(g.getAsJsonObject(), "group_points") ? g.getAsJsonObject() : found;
        }
        return found;
    }

    private JsonObject rankRow(JsonObject c, long points) {
        JsonObject g = group(points);
        return obj("manager_id", num(c, "user_id"), "points", points, "group", str(g, "group"), "color", str(g, "color"),
                "group_points", num(g, "group_points"), "fc_name", str(c, "fc_name"), "full_name", str(c, "full_name"),
                "country", str(c, "country"), "sign_image", str(c, "sign_image"), "profile_img", str(c, "profile_img"));
    }

    /** A ranking of the clubs given (best first), a page of it from offset, and the caller's own line. */
    private JsonObject ranking(JsonObject u, List<JsonObject> clubs, int offset, int page) {
        final Map<JsonObject, Long> points = new java.util.IdentityHashMap<JsonObject, Long>();
        for (JsonObject c : clubs) {
            points.put(c, rankPoints(c, u));
        }
        Collections.sort(clubs, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(points.get(b), points.get(a));
            }
        });
        JsonArray users = new JsonArray();
        for (int i = offset; i < Math.min(clubs.size(), offset + page); i++) {
            users.add(rankRow(clubs.get(i), points.get(clubs.get(i))));
        }
        long mine = rankPoints(u, u);
        JsonObject me = rankRow(u, mine);
        me.addProperty("league_points", mine);
        me.addProperty("rank", clubs.indexOf(u) + 1);
        for (String k : new String[]{"bonus_points", "cup_points", "champions_points"}) {
            me.addProperty(k, 0);
        }
        return obj("config", st.seed.get("ranking"), "users", users, "me", me, "offset", offset + users.size());
    }

    @On("/ranking")
    Object ranking(GameServer.Req q) {
        JsonObject u = q.user();
        String type = q.need("type");
        List<JsonObject> clubs = new ArrayList<JsonObject>();
        for (JsonArray list : new JsonArray[]{st.users, st.bots}) {
            for (JsonElement e : list) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "fc_name").isEmpty() && (type.equals("ws") || str(c, "country").equals(str(u, "country")))) {
                    clubs.add(c);
                }
            }
        }
        if (!clubs.contains(u)) {
            clubs.add(u);
        }
        return ranking(u, clubs, q.s("offset") == null ? 0 : q.i("offset"), (int) num(st.seed, "ranking_page"));
    }

    @On("/ranking/friends")
    Object rankingFriends(GameServer.Req q) {
        JsonObject u = q.user();
        List<JsonObject> clubs = friends(u);
        clubs.add(u);
        return ranking(u, clubs, 0, clubs.size());
    }

    // ---------------------------------------------------------------- friends and friendlies

    List<JsonObject> friends(JsonObject u) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement id : (JsonArray) part(u, "_friends")) {
            JsonObject f = st.find("user_id", id.getAsString());
            if (f != null) {
                list.add(f);
            }
        }
        return list;
    }

    private JsonObject wsFriend(JsonObject c, JsonObject u) {
        return obj("user_id", num(c, "user_id"), "full_name", str(c, "full_name"), "fc_name", str(c, "fc_name"),
                "sign_image", str(c, "sign_image"), "profile_img", str(c, "profile_img"), "stars", (long) stars(c),
                "fb_friend", !str(c, "fb_id").isEmpty() && !str(u, "fb_id").isEmpty());
    }

    @On("/friends/get_friends")
    Object getFriends(GameServer.Req q) {
        JsonObject u = q.user();
        JsonArray list = new JsonArray();
        for (JsonObject f : friends(u)) {
            list.add(wsFriend(f, u));
        }
        return obj("permission", true, "connect", "1".equals(str(u, "user_type")), "available", !busy(u, now() + 300),
                "friends", list, "me", wsFriend(u, u));
    }

    @On("/friends/get_stats")
    Object friendStats(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject friend = st.find("user_id", q.need("friend_id"));
        if (friend == null) {
            throw new Fail(400, COMPARE, "No such club");
        }
        int mine = 0, theirs = 0;
        JsonArray matches = new JsonArray();
        for (JsonElement e : fixtures(u)) {
            JsonObject f = e.getAsJsonObject();
            if (f.has("score_home") && str(f, "opponent").equals(str(friend, "user_id"))) {
                JsonObject[] s = sides(u, f);
                long sh = num(f, "score_home"), sa = num(f, "score_away");
                boolean home = f.get("home").getAsBoolean();
                mine += (home ? sh > sa : sa > sh) ? 1 : 0;
                theirs += (home ? sa > sh : sh > sa) ? 1 : 0;
                matches.add(obj("home_id", num(s[0], "user_id"), "away_id", num(s[1], "user_id"), "score_home", sh, "score_away", sa,
                        "match_time", num(f, "match_time"), "home_fc_name", str(s[0], "fc_name"), "away_fc_name", str(s[1], "fc_name"),
                        "result_home", sh > sa ? "win" : sh == sa ? "draw" : "lose", "result_away", sa > sh ? "win" : sh == sa ? "draw" : "lose",
                        "match_id", num(f, "match_id")));
            }
        }
        return obj("me", obj("sign_image", str(u, "sign_image"), "wins", mine), "friend", obj("sign_image", str(friend, "sign_image"), "wins", theirs),
                "matches", matches, "rewards", obj("condition", 2, "moral", 2, "health", 1, "money", 100000));
    }

    @On("/friends/schedule")
    Object schedule(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject friend = st.find("user_id", q.need("friend_id"));
        long t = now() + 300;
        if (friend == null || friend == u) {
            throw new Fail(400, COMPARE, "No such club");
        }
        if (busy(u, t) || busy(friend, t)) {
            throw new Fail(400, READY, "A match is already scheduled");
        }
        addFixture(u, friend, "friendly", t);
        return nextMatch(u);
    }

    @On("/compare")
    Object compare(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject other = st.club(q.need("opponent_id"));
        if (other == null) {
            throw new Fail(400, COMPARE, "No such club");
        }
        boolean friend = ((JsonArray) part(u, "_friends")).contains(json(str(other, "user_id")));
        String status = friend ? "friends" : bot(other) || other == u || "0".equals(str(other, "add_friend")) ? "forbidden" : "add";
        return obj("friend_status", status, "my", team(u, u), "opponent", team(other, u),
                "stadionImage", System.getProperty("ws.cdn", "https://cdn.app.example") + "/public/game/stadium/stadium-1.png");
    }

    private JsonObject team(JsonObject c, JsonObject viewer) {
        JsonArray form = new JsonArray();
        if (!bot(c)) {
            for (JsonElement e : fixtures(c)) {
                JsonObject f = e.getAsJsonObject();
                if (f.has("score_home")) {
                    long diff = (num(f, "score_home") - num(f, "score_away")) * (f.get("home").getAsBoolean() ? 1 : -1);
                    form.add(obj("score", diff > 0 ? "win" : diff == 0 ? "draw" : "lose"));
                }
            }
        }
        return obj("details", card(c, viewer), "form", form, "squad", squad(c).get("first"),
                "stadium", obj("image", System.getProperty("ws.cdn", "https://cdn.app.example") + "/public/game/stadium/stadium-1.png"));
    }

    @On("/compare/add_friend")
    Object addFriend(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject friend = st.find("user_id", q.need("friend_id"));
        if (friend == null || friend == u || "0".equals(str(friend, "add_friend"))) {
            throw new Fail(400, COMPARE, "This club cannot be added");
        }
        for (JsonObject[] pair : new JsonObject[][]{{u, friend}, {friend, u}}) {
            JsonArray list = (JsonArray) part(pair[0], "_friends");
            if (!list.contains(json(str(pair[1], "user_id")))) {
                list.add(str(pair[1], "user_id"));
            }
        }
        return friendStats(q);
    }

    @On("/compare/remove_friend")
    Object removeFriend(GameServer.Req q) {
        JsonObject u = q.user();
        String id = q.need("friend_id");
        ((JsonArray) part(u, "_friends")).remove(json(id));
        JsonObject friend = st.find("user_id", id);
        if (friend != null) {
            ((JsonArray) part(friend, "_friends")).remove(json(str(u, "user_id")));
        }
        return ok();
    }

    // ---------------------------------------------------------------- one-on-one

    @On("/oneonone")
    Object oneOnOne(GameServer.Req q) {
        JsonObject u = q.user();
        long forbidden = 0;
        for (JsonElement e : fixtures(u)) {
            JsonObject f = e.getAsJsonObject();
            if (!f.has("score_home") && Math.abs(num(f, "match_time") - now()) < MATCH_SECONDS) {
                forbidden = Math.max(forbidden, num(f, "match_time") + MATCH_SECONDS - now());
            }
        }
        return obj("available", forbidden == 0, "forbidden", forbidden, "details", card(u, u));
    }

    /**
     * Pays the entry and pairs the user with someone already waiting (answered at once, the other
     * learns it on their socket topic), or else makes them wait on a topic where a bot opponent
     * is announced a moment later.
     */
    @On("/oneonone/find_opponent")
    Object findOpponent(GameServer.Req q) {
        final JsonObject u = q.user();
        long t = now() + 120;
        if (busy(u, t)) {
            throw new Fail(400, ONE, "You already have a match");
        }
        pay(u, num(st.seed, "oneonone_price"));
        for (Map.Entry<String, String> w : waiting.entrySet()) {
            JsonObject other = st.find("user_id", w.getKey());
            if (other != u && other != null && !busy(other, t)) {
                waiting.remove(w.getKey());
                JsonObject f = addFixture(u, other, "oneonone", t);
                server.publish("oneonone_" + w.getValue(), obj("opponent_id", str(u, "user_id"), "oneonone_id", str(f, "match_id")));
                return obj("sockets", false, "wait_time", 0, "opponent", card(other, u), "next_match", nextMatch(u));
            }
        }
        final String topic = str(u, "user_id") + "_" + now();
        waiting.put(str(u, "user_id"), topic);
        final JsonObject opponent = st.bots.get((int) ((num(u, "user_id") + now()) % st.bots.size())).getAsJsonObject();
        LATER.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (server) {
                    if (!topic.equals(waiting.get(str(u, "user_id")))) {
                        return;
                    }
                    waiting.remove(str(u, "user_id"));
                    JsonObject f = addFixture(u, opponent, "oneonone", now() + 120);
                    server.publish("oneonone_" + topic, obj("opponent_id", str(opponent, "user_id"), "oneonone_id", str(f, "match_id")));
                }
            }
        }, 3000);
        return obj("sockets", true, "wait_time", num(st.seed, "oneonone_wait"), "topic", topic);
    }

    @On("/oneonone/get_opponent")
    Object getOpponent(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject f = fixture(u, q.need("oneonone_id"));
        JsonObject other = st.club(q.need("opponent_id"));
        if (other == null || !str(f, "opponent").equals(str(other, "user_id"))) {
            throw new Fail(400, ONE, "No such opponent");
        }
        return obj("sockets", false, "wait_time", 0, "opponent", card(other, u), "next_match", nextMatch(u));
    }
}
