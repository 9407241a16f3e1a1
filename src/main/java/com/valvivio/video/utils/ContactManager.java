/*
 * Reads every phone entry from the device contacts into a shared list of UserEntity holding name
 * and number. One lazily created instance holds the list, and its methods are synchronized so a
 * read and clear() never interleave.
 */
package com.valvivio.video.utils;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's own contacts (name and number) for the contacts screen; clear() drops what was read.
 */
public class ContactManager {
    private static ContactManager instance;
    private final List<UserEntity> contacts = new ArrayList<>();

    public static synchronized ContactManager getInstance() {
        if (instance == null) {
            instance = new ContactManager();
        }
        return instance;
    }

    public synchronized List<UserEntity> getLocalContacts() {
        // Each read starts from an empty list, so a second call does not add duplicates of the
        // first.
        contacts.clear();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = YZBApplication.getInstance().getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
            // A null cursor gives an empty list instead of a failure.
            while (cursor != null && cursor.moveToNext()) {
                UserEntity user = new UserEntity();
                user.setContact_name(cursor.getString(0));
                // Spaces and hyphens are stripped, e.g. "+1 555-0100" becomes "+15550100"; a
                // missing number stays null.
                user.setPhone(cursor.getString(1) == null ? null : cursor.getString(1).replaceAll("[\\s-]", ""));
                contacts.add(user);
            }
        }
        // Callers get a copy, so changing it never touches the shared list.
        return new ArrayList<>(contacts);
    }

    public synchronized void clear() {
        contacts.clear();
    }
}
