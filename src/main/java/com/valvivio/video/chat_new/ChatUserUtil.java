/*
 * Reads and writes ChatUserEntity rows through the application's greenDAO session. Each public
 * method reaches the DAO via dao() and does nothing, or returns null, when there is no session.
 * Lookups take the first row matching the IM user id or the number. Saves go through the IM-user
 * lookup so that one user keeps one row.
 */
package com.valvivio.video.chat_new;

import android.text.TextUtils;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.chat_new.greendao.ChatUserEntityDao;
import com.valvivio.video.chat_new.greendao.DaoSession;

import java.util.List;

/**
 * The chat partners cached in the chat database, looked up by IM user id or by user number.
 */
public class ChatUserUtil {

    private static ChatUserEntityDao dao() {
        DaoSession session = YZBApplication.getDaoSession();
        return session == null ? null : session.getChatUserEntityDao();
    }

    public static ChatUserEntity getChatUserinfo(String imUser) {
        ChatUserEntityDao dao = dao();
        if (dao == null || TextUtils.isEmpty(imUser)) {
            return null;
        }
        // limit(1) with no order takes whichever matching row the query returns first if several
        // share the IM user.
        List<ChatUserEntity> users = dao.queryBuilder()
                .where(ChatUserEntityDao.Properties.ImUser.eq(imUser)).limit(1).list();
        return users.isEmpty() ? null : users.get(0);
    }

    public static ChatUserEntity getChatUserinfoByNumber(String number) {
        ChatUserEntityDao dao = dao();
        if (dao == null || TextUtils.isEmpty(number)) {
            return null;
        }
        List<ChatUserEntity> users = dao.queryBuilder()
                .where(ChatUserEntityDao.Properties.Number.eq(number)).limit(1).list();
        return users.isEmpty() ? null : users.get(0);
    }

    /** Saves the partner, replacing the cached row of the same IM user. */
    public static void saveUserinfoToCache(ChatUserEntity user) {
        ChatUserEntityDao dao = dao();
        if (dao == null || user == null || TextUtils.isEmpty(user.getImUser())) {
            return;
        }
        // insertOrReplace replaces by primary key. Copying the cached row's id therefore makes it
        // overwrite that row instead of adding a second one for the same IM user.
        ChatUserEntity cached = getChatUserinfo(user.getImUser());
        if (cached != null) {
            user.setId(cached.getId());
        }
        dao.insertOrReplace(user);
    }

    public static void saveUserinfoToCache(User user) {
        if (user == null) {
            return;
        }
        ChatUserEntity entity = new ChatUserEntity();
        entity.setImUser(user.getNew_imuser());
        // The User's name becomes the chat number, which getChatUserinfoByNumber and
        // updateUserNumber match on.
        entity.setNumber(user.getName());
        entity.setNickname(user.getNickname());
        entity.setLogourl(user.getLogourl());
        entity.setGender(user.getGender());
        saveUserinfoToCache(entity);
    }

    /** A user who changed the user number keeps the cached row under the new number. */
    public static void updateUserNumber(String oldNumber, String newNumber) {
        ChatUserEntity entity = getChatUserinfoByNumber(oldNumber);
        if (entity != null) {
            entity.setNumber(newNumber);
            // update() writes the changed row back by its primary key.
            dao().update(entity);
        }
    }
}
