package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The server stand-in's store: one JSON document of named tables (users, sessions, rooms, messages ...), each a
 * JSON object of records by key, written to disk after every change and read back at start.
 */
final class Store {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final File file;
    private final JsonObject root;

    /** Reads file, or starts from seed (the gift catalogue, awards and settings) when there is none yet. */
    Store(File file, File seed) throws Exception {
        this.file = file;
        File from = file.exists() ? file : seed;
        root = from.exists() ? JsonParser.parseString(new String(Files.readAllBytes(from.toPath()), StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
    }

    synchronized JsonObject table(String name) {
        if (!root.has(name)) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    synchronized JsonObject get(String table, String key) {
        JsonElement e = key == null ? null : table(table).get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    synchronized void put(String table, String key, JsonObject record) {
        table(table).add(key, record);
        save();
    }

    synchronized void remove(String table, String key) {
        table(table).remove(key);
        save();
    }

    /** A list kept under one key of a table (a conversation, a room's events ...). */
    synchronized JsonArray list(String table, String key) {
        JsonObject t = table(table);
        if (!t.has(key)) t.add(key, new JsonArray());
        return t.getAsJsonArray(key);
    }

    /** The next number of a named counter. */
    synchronized long next(String counter, long first) {
        JsonObject c = table("counters");
        long n = c.has(counter) ? c.get(counter).getAsLong() + 1 : first;
        c.addProperty(counter, n);
        save();
        return n;
    }

    synchronized void save() {
        try {
            Files.write(file.toPath(), GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
