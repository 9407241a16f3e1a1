/*
 * Mutable snapshot of what a video needs before playback: an access level, owner, play address,
 * orientation value, live and manager flags, and payment details. The outer class holds one
 * OwnerEntity and one PayInfoEntity, both nested static classes. Every field in all three classes
 * has a plain getter and setter with no checks. No key annotations appear, so any name-based
 * mapping uses the field names as written, such as isLiving rather than living. Each class
 * overrides toString, and the outer one prints the nested objects through theirs.
 */
package com.talteren.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class VideoPrepareEntity implements Serializable {
    private int permission;

    private OwnerEntity owner;

    private String playUrl;

    /**
     * An int rather than a boolean; nothing here restricts it to 0 or 1.
     */
    private int horizontal;

    /**
     * The field keeps the is prefix, while the accessors are isLiving and setLiving and toString
     * labels it living.
     */
    private boolean isLiving;

    private String vid;

    private boolean isManager;

    /**
     * May be null until setPayInfo runs; toString then prints null, and callers must check before
     * reading ticket or price values.
     */
    private PayInfoEntity payInfo;

    public static final int $stable = 8;

    public final int getHorizontal() {
        return this.horizontal;
    }

    public final OwnerEntity getOwner() {
        return this.owner;
    }

    public final PayInfoEntity getPayInfo() {
        return this.payInfo;
    }

    public final int getPermission() {
        return this.permission;
    }

    public final String getPlayUrl() {
        return this.playUrl;
    }

    public final String getVid() {
        return this.vid;
    }

    public final boolean isLiving() {
        return this.isLiving;
    }

    public final boolean isManager() {
        return this.isManager;
    }

    public final void setHorizontal(int horizontal) {
        this.horizontal = horizontal;
    }

    public final void setLiving(boolean isLiving) {
        this.isLiving = isLiving;
    }

    public final void setManager(boolean isManager) {
        this.isManager = isManager;
    }

    public final void setOwner(OwnerEntity owner) {
        this.owner = owner;
    }

    public final void setPayInfo(PayInfoEntity payInfo) {
        this.payInfo = payInfo;
    }

    public final void setPermission(int permission) {
        this.permission = permission;
    }

    public final void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public final void setVid(String vid) {
        this.vid = vid;
    }


    /**
     * Builds a one-line dump for logging. Owner and payInfo print through their own toString
     * overrides, a null nested object prints as null, and string fields are wrapped in single
     * quotes.
     */
    @Override
    public String toString() {
        return "VideoPrepareEntity{" +
                "permission=" + permission +
                ", owner=" + owner +
                ", playUrl='" + playUrl + '\'' +
                ", horizontal=" + horizontal +
                ", living=" + isLiving +
                ", vid='" + vid + '\'' +
                ", manager=" + isManager +
                ", payInfo=" + payInfo +
                '}';
    }

    /**
     * Owner details; toString labels nick as nickname, so the log output and the field name
     * differ.
     */
    @StabilityInferred(parameters = 0)
    public static final class OwnerEntity implements Serializable {
        public static final int $stable = 8;
        private String name;
        private String nick;
        private String logourl;

        public final String getLogourl() {
            return this.logourl;
        }

        public final String getNick() {
            return this.nick;
        }

        public final String getName() {
            return this.name;
        }

        public final void setLogourl(String logourl) {
            this.logourl = logourl;
        }

        public final void setNick(String nick) {
            this.nick = nick;
        }

        public final void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "OwnerEntity{" +
                    "name='" + name + '\'' +
                    ", nickname='" + nick + '\'' +
                    ", logourl='" + logourl + '\'' +
                    '}';
        }
    }

    /**
     * Pricing and ticket state. All counts are ints that default to 0, and isShowTicket stays
     * false until setShowTicket changes it.
     */
    @StabilityInferred(parameters = 0)
    public static final class PayInfoEntity implements Serializable {
        public static final int $stable = 8;
        private int ticket;

        private int useTicket;

        private boolean isShowTicket;

        /**
         * The getter, the setter and the toString label all use this exact spelling.
         */
        private String ticketSharlUrl;

        private int price;

        private int ecoin;

        public final int getEcoin() {
            return this.ecoin;
        }

        public final int getPrice() {
            return this.price;
        }

        public final int getTicket() {
            return this.ticket;
        }

        public final String getTicketSharlUrl() {
            return this.ticketSharlUrl;
        }

        public final int getUseTicket() {
            return this.useTicket;
        }

        public final boolean isShowTicket() {
            return this.isShowTicket;
        }

        public final void setEcoin(int ecoin) {
            this.ecoin = ecoin;
        }

        public final void setPrice(int price) {
            this.price = price;
        }

        public final void setShowTicket(boolean isShowTicket) {
            this.isShowTicket = isShowTicket;
        }

        public final void setTicket(int ticket) {
            this.ticket = ticket;
        }

        public final void setTicketSharlUrl(String ticketSharlUrl) {
            this.ticketSharlUrl = ticketSharlUrl;
        }

        public final void setUseTicket(int useTicket) {
            this.useTicket = useTicket;
        }

        @Override
        public String toString() {
            return "PayInfoEntity{" +
                    "ticket=" + ticket +
                    ", useTicket=" + useTicket +
                    ", showTicket=" + isShowTicket +
                    ", ticketSharlUrl='" + ticketSharlUrl + '\'' +
                    ", price=" + price +
                    ", ecoin=" + ecoin +
                    '}';
        }
    }
}
