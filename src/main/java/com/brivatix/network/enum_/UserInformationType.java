package com.brivatix.network.enum_;

/**
 * Which part of a user's information app/user/userInfo returns (GetUserInfoBody's field).
 */
public enum UserInformationType {
    ALL("all");

    private final String type;

    UserInformationType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
