package com.valvivio.video.bean.swipe;

import com.valvivio.video.bean.userinfo.UserSimpleEntity;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class SwipeBean {
    /** One card of the swipe screen: the user, and whether this viewer has poked them from it. */
    public static class SwipeItemUser {
        private UserSimpleEntity user;
        private boolean tease;

        public UserSimpleEntity getUser() {
            return user;
        }

        public void setUser(UserSimpleEntity user) {
            this.user = user;
        }

        public boolean isTease() {
            return tease;
        }

        public void setTease(boolean tease) {
            this.tease = tease;
        }

        /** Cards of the same user are the same card (the screen skips a pushed user it already holds). */
        @Override
        public boolean equals(Object o) {
            return o instanceof SwipeItemUser && user != null && ((SwipeItemUser) o).user != null
                    && user.getName() != null && user.getName().equals(((SwipeItemUser) o).user.getName());
        }

        @Override
        public int hashCode() {
            return user == null || user.getName() == null ? 0 : user.getName().hashCode();
        }
    }
}
