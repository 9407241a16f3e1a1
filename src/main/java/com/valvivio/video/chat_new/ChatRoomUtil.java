package com.valvivio.video.chat_new;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.chat.PrivateLetter;

import java.util.HashMap;
import java.util.Map;

import app.chat.AppPrefs;

/**
 * Chat rooms: each conversation of a message type between two IM users has one room id, which the stored
 * messages carry. The rooms are kept in the preferences as a map from the conversation key to its id.
 */
public class ChatRoomUtil {

    private static final String KEY_ROOMS = "key_chat_rooms";
    private static final String KEY_NEXT_ROOM_ID = "key_chat_next_room_id";
    private static final Gson gson = new Gson();

    private static Map<String, Long> loadRooms() {
        String json = AppPrefs.peekInstance().getString(KEY_ROOMS);
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        Map<String, Long> rooms = gson.fromJson(json, new TypeToken<HashMap<String, Long>>() {
        }.getType());
        return rooms == null ? new HashMap<>() : rooms;
    }

    private static void saveRooms(Map<String, Long> rooms) {
        AppPrefs.peekInstance().putString(KEY_ROOMS, gson.toJson(rooms));
    }

    /** The key of a conversation; the two users in either order give the same room. */
    private static String roomKey(String type, String firstImUser, String secondImUser) {
        String a = firstImUser == null ? "" : firstImUser;
        String b = secondImUser == null ? "" : secondImUser;
        return a.compareTo(b) <= 0 ? type + ":" + a + ":" + b : type + ":" + b + ":" + a;
    }

    /** The room id of the conversation, made when it does not exist yet; -1 without both users. */
    public static synchronized long createOrQueryRoom(String type, String firstImUser, String secondImUser) {
        if (TextUtils.isEmpty(firstImUser) || TextUtils.isEmpty(secondImUser)) {
            return -1;
        }
        Map<String, Long> rooms = loadRooms();
        String key = roomKey(type, firstImUser, secondImUser);
        Long roomId = rooms.get(key);
        if (roomId == null) {
            roomId = AppPrefs.peekInstance().getLong(KEY_NEXT_ROOM_ID, 1L);
            AppPrefs.peekInstance().putLong(KEY_NEXT_ROOM_ID, roomId + 1);
            rooms.put(key, roomId);
            saveRooms(rooms);
        }
        return roomId;
    }

    /** The room of a letter between its sender and the logged-in user. */
    public static long createOrQueryRoom(PrivateLetter letter) {
        return createOrQueryRoom(letter.getMessageType(), letter.getImUser(), YZBApplication.getImUserId());
    }

    /** The room of a letter the logged-in user sent, with its receiver. */
    public static long createOrQueryRoomMyself(PrivateLetter letter) {
        return createOrQueryRoom(letter.getMessageType(), letter.getToImUser(), YZBApplication.getImUserId());
    }

    public static synchronized void deleteRoom(long roomId) {
        Map<String, Long> rooms = loadRooms();
        if (rooms.values().removeIf(id -> id == roomId)) {
            saveRooms(rooms);
        }
    }
}
