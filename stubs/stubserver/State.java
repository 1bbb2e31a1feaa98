// Part of the stand-in game server (not served): the in-memory game state, built from seed.json.
// Users are JSON objects in the User reply shape; keys starting with "_" are private to the server
// (password, device, squad, inbox, fixtures, ...) and are made from the seed templates on first use.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

class State {
    final JsonObject seed;
    final JsonArray users = new JsonArray();
    final JsonArray bots = new JsonArray();
    /** Server start in epoch seconds: the seed's relative times (*_h) count from here. */
    final long started = System.currentTimeMillis() / 1000;
    private int nextId = 1000;
    /** Ids of matches made while running (friendlies, one-on-one). */
    long nextMatchId = 900000;

    State(JsonObject seed) {
        this.seed = seed;
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.add(merge(seed.getAsJsonObject("new_user"), u.getAsJsonObject()));
        }
        for (JsonElement b : seed.getAsJsonArray("bots")) {
            JsonObject bot = merge(seed.getAsJsonObject("new_user"), b.getAsJsonObject());
            bot.addProperty("user_type", "0");
            String look = "/basic/" + (bots.size() + 2);
            bot.addProperty("sign_image", bot.get("sign_image").getAsString().replace("/basic/1", look));
            bot.addProperty("jersey_image", bot.get("jersey_image").getAsString().replace("/basic/1", look));
            bots.add(bot);
        }
    }

    static JsonObject merge(JsonObject base, JsonObject over) {
        JsonObject o = base.deepCopy();
        for (Map.Entry<String, JsonElement> e : over.entrySet()) {
            o.add(e.getKey(), e.getValue().deepCopy());
        }
        return o;
    }

    /** The user whose field key equals value, or null. */
    JsonObject find(String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (u.has(key) && !u.get(key).isJsonNull() && value.equals(u.get(key).getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** A user or a bot club by id, or null. */
    JsonObject club(String id) {
        JsonObject u = find("user_id", id);
        if (u == null) {
            for (JsonElement b : bots) {
                if (b.getAsJsonObject().get("user_id").getAsString().equals(id)) {
                    return b.getAsJsonObject();
                }
            }
        }
        return u;
    }

    /** Adds a user made from the new-user template plus fields, with a fresh id and api key. */
    JsonObject newUser(JsonObject fields) {
        JsonObject u = merge(seed.getAsJsonObject("new_user"), fields);
        u.addProperty("user_id", String.valueOf(nextId++));
        u.addProperty("api_key", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("creation_date", String.valueOf(System.currentTimeMillis() / 1000));
        users.add(u);
        return u;
    }
}
