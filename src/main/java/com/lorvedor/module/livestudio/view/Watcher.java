package com.lorvedor.module.livestudio.view;

import com.lorvedor.sdk.viewlibrary.interfaces.UUI;

import java.util.ArrayList;

/**
 * One viewer in the room's watcher list: who it is, its levels and ranks, and the value the
 * list is ordered by.
 */
public interface Watcher {

    String getName();

    String getNickname();

    String getLogoUrl();

    boolean isFollowed();

    int getLevel();

    int getValue();

    int getNobleLevel();

    int getGuardianType();

    int getFansGroupType();

    ArrayList<UUI> getUserPendants();

    boolean isStealth();

    int getVipLevel();

    int getIdentityType();

    int getRankType();
}
