package com.valvivio.video.utils;

import android.text.TextUtils;

import com.valvivio.video.bean.user.UserEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders contacts for the lettered list: by sort letter (A-Z, then "#"), then by pinyin. Entries without
 * pinyin or sort letter get them from their contact name (or nickname) first.
 */
public class UserSortComparator implements Comparator<UserEntity> {

    public void sortContacts(List<UserEntity> users) {
        for (UserEntity user : users) {
            if (TextUtils.isEmpty(user.getPinyin())) {
                String name = !TextUtils.isEmpty(user.getContact_name()) ? user.getContact_name() : user.getNickname();
                user.setPinyin(PinyinHelper.getInstance().toPinyin(name));
            }
            if (TextUtils.isEmpty(user.getSortLetter())) {
                char first = TextUtils.isEmpty(user.getPinyin()) ? '#' : user.getPinyin().charAt(0);
                user.setSortLetter(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
            }
        }
        Collections.sort(users, this);
    }

    @Override
    public int compare(UserEntity a, UserEntity b) {
        boolean aOther = "#".equals(a.getSortLetter());
        boolean bOther = "#".equals(b.getSortLetter());
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        int byLetter = a.getSortLetter().compareTo(b.getSortLetter());
        return byLetter != 0 ? byLetter : a.getPinyin().compareTo(b.getPinyin());
    }
}
