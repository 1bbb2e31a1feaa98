// Part of the stand-in game server (not served): config, sign-in and sign-up, refresh, push
// registration, rating, inbox, booster shop and profile.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

class Account extends Area {

    Account(GameServer server) {
        super(server);
    }

    @On("/android/config")
    Object config(GameServer.Req q) {
        return st.seed.get("config");
    }

    /** The Facebook user id inside a token of the Facebook stand-in ("fbtoken-<id>"), or null. */
    static String fbId(String token) {
        return token != null && token.startsWith("fbtoken-") && token.length() > 8 ? token.substring(8) : null;
    }

    /** The User reply of a sign-in: a profile still to be completed leads to the sign-up steps. */
    private JsonObject login(JsonObject u, String lang) {
        if (!empty(lang)) {
            u.addProperty("lang", lang);
        }
        u.addProperty("last_login", String.valueOf(now()));
        JsonObject o = pub(u);
        boolean done = "1".equals(str(u, "completed_profile"));
        o.addProperty("redirect_url", done ? "game" : "31".equals(str(u, "user_type")) ? "fc-name" : "step_2");
        return o;
    }

    @On("/login/fb")
    Object loginFb(GameServer.Req q) {
        String fbId = fbId(q.s("fb_access_token"));
        if (fbId == null) {
            return err("message", "Facebook sign-in failed");
        }
        JsonObject u = st.find("fb_id", fbId);
        if (u == null) {
            u = st.newUser(obj("fb_id", fbId, "user_type", "1", "full_name", fbId));
        }
        return login(u, q.s("lang"));
    }

    @On("/login")
    Object login(GameServer.Req q) {
        String email = q.s("email"), pass = q.s("pass");
        if (empty(email) || empty(pass)) {
            return err("message", "E-mail and password are required");
        }
        JsonObject u = st.find("email", email.trim());
        if (u == null) {
            return err("email", "No account with this e-mail");
        }
        if (!pass.equals(str(u, "_password"))) {
            return err("message", "Wrong password");
        }
        return login(u, q.s("lang"));
    }

    @On("/signup")
    Object signUp(GameServer.Req q) {
        String email = q.s("email"), pass = q.s("pass"), name = q.s("full_name");
        if (empty(name)) {
            return err("full_name", "Full name is required");
        }
        if (empty(email) || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return err("email", "E-mail is not valid");
        }
        if (st.find("email", email.trim()) != null) {
            return err("email", "E-mail is already registered");
        }
        if (pass == null || pass.length() < 6) {
            return err("message", "The password needs at least 6 characters");
        }
        if (!pass.equals(q.s("pass1"))) {
            return err("message", "Passwords do not match");
        }
        return login(st.newUser(obj("user_type", "11", "email", email.trim(), "_password", pass, "full_name", name.trim())), q.s("lang"));
    }

    /** True when another club already has this name. */
    private boolean taken(String fcName, JsonObject u) {
        JsonObject other = st.find("fc_name", fcName);
        return other != null && other != u;
    }

    private boolean knownCountry(String code) {
        return byId(st.seed.getAsJsonObject("config").getAsJsonArray("countries"), "short_code", code) != null;
    }

    @On("/signup/step_2")
    Object signUpStep2(GameServer.Req q) {
        JsonObject u = q.user();
        String name = q.s("full_name"), club = q.s("club_fc"), country = q.s("country");
        if (empty(name)) {
            return err("full_name", "Full name is required");
        }
        if (empty(club)) {
            return err("message", "Club name is required");
        }
        if (taken(club.trim(), u)) {
            return err("message", "This club name is taken");
        }
        if (!knownCountry(country)) {
            return err("message", "Choose a country from the list");
        }
        u.addProperty("full_name", name.trim());
        u.addProperty("fc_name", club.trim());
        u.addProperty("country", country);
        u.addProperty("city", q.s("city") == null ? "" : q.s("city").trim());
        u.addProperty("completed_profile", "1");
        return login(u, q.s("lang"));
    }

    @On("/login/guest")
    Object loginGuest(GameServer.Req q) {
        String device = q.s("device_id");
        if (empty(device)) {
            return err("message", "The device could not be identified");
        }
        JsonObject u = st.find("_device", device);
        if (u == null) {
            u = st.newUser(obj("user_type", "31", "full_name", "Guest", "_device", device));
        }
        return login(u, q.s("lang"));
    }

    @On("/guest/fc_name")
    Object guestFcName(GameServer.Req q) {
        JsonObject u = q.user();
        String club = q.need("fc_name");
        if (taken(club, u)) {
            throw new Fail(400, GUEST, "This club name is taken");
        }
        u.addProperty("fc_name", club);
        if (knownCountry(q.s("country"))) {
            u.addProperty("country", q.s("country"));
        }
        if (!empty(q.s("lang"))) {
            u.addProperty("lang", q.s("lang"));
        }
        u.addProperty("completed_profile", "1");
        return ok();
    }

    /** Stands in for the geo-IP host (system property ws.geo): the caller's place from the seed's address table. */
    @On("/geo")
    Object geo(GameServer.Req q) {
        JsonObject place = st.seed.getAsJsonObject("geo").getAsJsonObject(q.ip);
        return obj("geoplugin_countryCode", place == null ? null : str(place, "country"),
                "geoplugin_city", place == null ? null : str(place, "city"));
    }

    @On("/refresh/android")
    Object refresh(GameServer.Req q) {
        JsonObject u = q.user();
        JsonObject o = pub(u);
        o.add("popups", part(u, "_popups"));
        u.add("_popups", new JsonArray());
        return o;
    }

    @On("/refresh/next_match")
    Object nextMatch(GameServer.Req q) {
        return nextMatch(q.user());
    }

    @On("/gcm/update")
    Object gcmUpdate(GameServer.Req q) {
        q.user().addProperty("_gcm", q.need("device_token"));
        return ok();
    }

    @On("/gcm/delete")
    Object gcmDelete(GameServer.Req q) {
        q.user().remove("_gcm");
        return ok();
    }

    @On("/rate-us")
    Object rateUs(GameServer.Req q) {
        q.user().addProperty("rate_us", true);
        return ok();
    }

    // ---------------------------------------------------------------- inbox

    private JsonArray inbox(GameServer.Req q) {
        return (JsonArray) part(q.user(), "_inbox");
    }

    private JsonObject message(GameServer.Req q) {
        JsonObject m = byId(inbox(q), "id", q.need("msg_id"));
        if (m == null) {
            throw new Fail(400, INBOX, "No such message");
        }
        return m;
    }

    @On("/inbox/get_inbox")
    Object getInbox(GameServer.Req q) {
        JsonArray list = new JsonArray();
        int unread = 0;
        for (int i = inbox(q).size() - 1; i >= 0; i--) {
            JsonObject m = inbox(q).get(i).getAsJsonObject();
            list.add(m);
            unread += "0".equals(str(m, "status")) ? 1 : 0;
        }
        JsonObject o = obj("unread", unread);
        o.add("inbox", list);
        return o;
    }

    @On("/inbox/mark_message")
    Object markMessage(GameServer.Req q) {
        String status = q.need("status");
        message(q).addProperty("status", status.equals("0") || status.equals("unread") ? "0" : "1");
        return ok();
    }

    @On("/inbox/delete_message")
    Object deleteMessage(GameServer.Req q) {
        inbox(q).remove(message(q));
        return ok();
    }

    @On("/inbox/mark_all")
    Object markAll(GameServer.Req q) {
        for (JsonElement m : inbox(q)) {
            m.getAsJsonObject().addProperty("status", "1");
        }
        return ok();
    }

    @On("/inbox/delete_all")
    Object deleteAll(GameServer.Req q) {
        for (Iterator<JsonElement> it = inbox(q).iterator(); it.hasNext(); ) {
            it.next();
            it.remove();
        }
        return ok();
    }

    // ---------------------------------------------------------------- shop and profile

    /** Buys booster number index of a type from the config with credits. */
    @On("/shop/buy")
    Object buyBooster(GameServer.Req q) {
        JsonObject u = q.user();
        String type = q.need("type");
        JsonArray list = st.seed.getAsJsonObject("config").getAsJsonObject("boosters").getAsJsonArray(type);
        int index = q.i("index");
        if (list == null || index < 0 || index >= list.size()) {
            return obj("error", "No such booster");
        }
        JsonObject b = list.get(index).getAsJsonObject();
        long price = num(b, b.get("action").getAsBoolean() ? "new_price" : "price");
        if (num(u, "tokens") < price) {
            return obj("error", "Not enough credits");
        }
        add(u, "tokens", -price);
        if (type.equals("money")) {
            add(u, "bank_money", (long) (dbl(b, "num") * 1000000));
        } else {
            add(u, type + "_busters", num(b, "num"));
        }
        return ok();
    }

    @On("/club/save_details")
    Object saveDetails(GameServer.Req q) {
        JsonObject u = q.user();
        String club = q.s("fc_name"), country = q.s("country");
        if (empty(club)) {
            return err("fc_name", "Club name is required");
        }
        if (taken(club.trim(), u)) {
            return err("fc_name", "This club name is taken");
        }
        if (!knownCountry(country)) {
            return err("country", "Choose a country from the list");
        }
        u.addProperty("fc_name", club.trim());
        u.addProperty("country", country);
        for (String k : new String[]{"full_name", "lang", "city"}) {
            if (q.s(k) != null) {
                u.addProperty(k, q.s(k).trim());
            }
        }
        u.addProperty("add_friend", "1".equals(q.s("add_friend")) ? "1" : "0");
        return new JsonObject();
    }

    /** Links a guest account to Facebook; a Facebook id that already has its own account is refused. */
    @On("/guest/connect")
    Object guestConnect(GameServer.Req q) {
        JsonObject u = q.user();
        String fbId = fbId(q.s("fb_access_token"));
        if (fbId == null) {
            return obj("error", "Facebook sign-in failed");
        }
        JsonObject owner = st.find("fb_id", fbId);
        if (owner != null && owner != u) {
            return obj("logout", "true");
        }
        u.addProperty("fb_id", fbId);
        u.addProperty("user_type", "1");
        u.addProperty("last_login", String.valueOf(now()));
        return obj("user_type", "1", "fb_id", fbId, "last_login", str(u, "last_login"),
                "profile_img", str(u, "profile_img"), "tokens", str(u, "tokens"), "logout", "false");
    }
}
