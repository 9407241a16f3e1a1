/*
 * Keeps boolean flags keyed first by a plugin flag and then by a menu flag in a static two-level
 * map, and persists the whole map as one JSON string in AppPrefs. setFlag updates the map and
 * saves it, and getFlag reads only the in-memory map. loadFromPrefs replaces the map with the
 * saved JSON, so it has to run before reads are meant to see stored values.
 */
package com.valvivio.video.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import app.chat.AppPrefs;

import java.util.HashMap;

public class AnchorManagerFlagStore {
    private static HashMap<String, HashMap<String, Boolean>> flagMap = new HashMap<>();


    /**
     * getString returns "" for a key never written, never null, so the check below does not stop
     * the first save.
     */
    private static void saveToPrefs(Context context) {
        if (AppPrefs.getInstance(context).getString("key_param_anchor_manager_map_json") == null) {
            return;
        }
        // The whole map is serialized on every save, not just the entry that changed.
        String json = JsonUtils.toJson(flagMap);
        AppPrefs.getInstance(context).putString("key_param_anchor_manager_map_json", json);
    }


    static void loadFromPrefs(Context context) {
        String json = AppPrefs.getInstance(context).getString("key_param_anchor_manager_map_json");
        if (json == null) {
            return;
        }
        flagMap = JsonUtils.fromJson(json, new TypeToken<HashMap<String, HashMap<String, Boolean>>>() {
        }.getType());
        // JSON that parses to null still leaves an empty map, so later lookups do not fail.
        if (flagMap == null) {
            flagMap = new HashMap<>();
        }
    }

    public static void setFlag(Context context, String pluginFlag, String menuFlag, boolean value) {
        if (flagMap == null) {
            return;
        }

        if (flagMap.get(pluginFlag) != null) {
            // Writing the value already stored returns early and skips the save.
            if (flagMap.get(pluginFlag).get(menuFlag) != null && flagMap.get(pluginFlag).get(menuFlag) == value) {
                return;
            }
            flagMap.get(pluginFlag).put(menuFlag, value);
        } else {
            HashMap<String, Boolean> _menuFlagMap = new HashMap<>();
            _menuFlagMap.put(menuFlag, value);
            flagMap.put(pluginFlag, _menuFlagMap);
        }

        saveToPrefs(context);
    }

    public static boolean getFlag(String pluginFlag, String menuFlag) {
        // A missing plugin entry or menu entry reads as false.
        if (flagMap.get(pluginFlag) == null) {
            return false;
        }

        if (flagMap.get(pluginFlag).get(menuFlag) == null) {
            return false;
        }

        return flagMap.get(pluginFlag).get(menuFlag);
    }
}
