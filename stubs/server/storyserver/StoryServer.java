// Stand-in for the story backend, which can't be had here: the six .php endpoints of
// app.welrivel.storyapp.Retrofit.API over the data file stubs/server/stories.json, served on a
// free port of this machine. Registered users and their points live in memory.
package storyserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the app's story and reward requests from JSON data that is read once at construction and
 * never changed. Construction also binds the loopback server and starts it, so url() can be called
 * at once and stop() ends it. Each request goes from handle, which parses the body and writes the
 * reply, through answer, which picks the endpoint from the path. Registered devices and credited
 * points are kept only in the two maps and are lost when the object is dropped.
 */
public class StoryServer {
    /**
     * Expects a "categories" array, whose entries carry "id", "name" and a "stories" array, and a
     * "settings" object.
     */
    private final JsonObject data;
    private final HttpServer server;
    /**
     * Device id to user id; balances is keyed by that user id, and both maps are changed only
     * inside answer.
     */
    private final Map<String, String> users = new HashMap<>();
    private final Map<String, Integer> balances = new HashMap<>();

    public StoryServer() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/stories.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Port 0 makes the system pick a free port, which url() then reads back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The single "/" context catches every path, so unknown endpoints reach answer and get a
        // 404 there.
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to give RestClass, as its storyapp.base_url setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        // A body that is not a JSON object, such as an empty one, acts as an empty request, so
        // every key lookup gives null.
        JsonObject request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        JsonObject reply;
        // Holding the instance lock lets only one request at a time read or change the users and
        // balances maps.
        synchronized (this) {
            // Dropping the leading slash turns "/get_cat.php" into "get_cat.php"; a path with more
            // segments matches no case.
            reply = answer(exchange.getRequestURI().getPath().substring(1), request);
        }
        // A null reply means no endpoint matched and is sent as the text "Not Found" with status
        // 404.
        byte[] bytes = (reply == null ? "Not Found" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Returns null only for an unknown endpoint; every known one gives a reply with a status, code
     * and message.
     */
    private JsonObject answer(String endpoint, JsonObject request) {
        switch (endpoint) {
            case "get_cat.php":
                JsonArray categories = new JsonArray();
                for (JsonElement category : data.getAsJsonArray("categories")) {
                    categories.add(item(category.getAsJsonObject(), false));
                }
                return list(categories, "No Category Found");
            case "get_slist.php":
                JsonArray stories = new JsonArray();
                for (JsonElement category : data.getAsJsonArray("categories")) {
                    // The category id is compared as a string, so a missing c_id matches nothing
                    // and gives "No Story Found".
                    if (category.getAsJsonObject().get("id").getAsString().equals(string(request, "c_id"))) {
                        for (JsonElement story : category.getAsJsonObject().getAsJsonArray("stories")) {
                            stories.add(item(story.getAsJsonObject(), false));
                        }
                    }
                }
                return list(stories, "No Story Found");
            case "get_rnlist.php":
                // allStories builds a fresh list, so sorting or shuffling it leaves the loaded
                // data in its file order.
                List<JsonObject> all = allStories();
                if ("new".equals(string(request, "type"))) {
                    // Ids are given in the order the stories were added: the newest has the highest.
                    all.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
                } else if ("random".equals(string(request, "type"))) {
                    Collections.shuffle(all);
                } else {
                    // Any type other than "new" or "random", or none, empties the list and gives
                    // "No Story Found".
                    all.clear();
                }
                JsonArray listed = new JsonArray();
                for (JsonObject story : all) {
                    listed.add(item(story, false));
                }
                return list(listed, "No Story Found");
            case "get_story.php":
                for (JsonObject story : allStories()) {
                    // The first story whose id matches is returned, with its text; stories in
                    // every category are searched.
                    if (story.get("id").getAsString().equals(string(request, "s_id"))) {
                        JsonObject reply = status(true, "Success");
                        reply.add("data", item(story, true));
                        return reply;
                    }
                }
                return status(false, "No Story Found");
            case "register.php":
                String device = string(request, "device_id");
                // A missing or empty device id is refused before any user is created.
                if (device == null || device.isEmpty()) {
                    return status(false, "Device id is required");
                }
                // Registering the same device again keeps its id; new devices are numbered by
                // count, so the first gets "1" and the second "2", each with a balance of 0.
                if (!users.containsKey(device)) {
                    users.put(device, String.valueOf(users.size() + 1));
                    balances.put(users.get(device), 0);
                }
                JsonObject registered = status(true, "Registered");
                registered.addProperty("userId", users.get(device));
                // Every top-level setting is copied flat into the reply next to status, code,
                // message and userId.
                for (Map.Entry<String, JsonElement> setting : data.getAsJsonObject("settings").entrySet()) {
                    registered.add(setting.getKey(), setting.getValue());
                }
                return registered;
            case "addcredit.php":
                String user = string(request, "userId");
                // A missing userId is also refused here, since no balance is stored under null.
                if (!balances.containsKey(user)) {
                    return status(false, "Unknown User");
                }
                int point = request.get("point").getAsInt();
                // For a balance of 5 and a point of 3 the new total is 8; a negative point lowers
                // it.
                int total = balances.get(user) + point;
                balances.put(user, total);
                JsonObject credited = status(true, "Credited");
                credited.addProperty("CreditedPoint", point);
                credited.addProperty("userId", user);
                // Nothing here redeems points or pays for referrals, so the net balance is the total.
                credited.addProperty("UserTotalBalance", total);
                credited.addProperty("UserRedeemBalance", 0);
                credited.addProperty("UserNetBalance", total);
                credited.addProperty("UserRefBalance", 0);
                return credited;
            default:
                return null;
        }
    }

    private List<JsonObject> allStories() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            for (JsonElement story : category.getAsJsonObject().getAsJsonArray("stories")) {
                all.add(story.getAsJsonObject());
            }
        }
        return all;
    }

    /** The entry's id and name, and its text when asked for. */
    private static JsonObject item(JsonObject entry, boolean withText) {
        JsonObject item = new JsonObject();
        item.add("id", entry.get("id"));
        item.add("name", entry.get("name"));
        if (withText) {
            // Only get_story.php asks for the text; the list endpoints send just id and name.
            item.add("description", entry.get("description"));
        }
        return item;
    }

    private static JsonObject list(JsonArray items, String emptyMessage) {
        // An empty list is a failure reply with the given message and no data field.
        if (items.size() == 0) {
            return status(false, emptyMessage);
        }
        JsonObject reply = status(true, "Success");
        reply.add("data", items);
        return reply;
    }

    private static JsonObject status(boolean status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        // Success is code 200 and failure 201, both sent with HTTP status 200 by handle.
        reply.addProperty("code", status ? 200 : 201);
        reply.addProperty("message", message);
        return reply;
    }

    private static String string(JsonObject request, String key) {
        JsonElement value = request.get(key);
        // Numbers come back as their text, so a c_id of 3 or "3" both match the id "3"; a missing
        // key or JSON null gives null.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
