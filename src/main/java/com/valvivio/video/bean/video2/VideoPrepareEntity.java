/*
 * Serializable holder for the data needed before playing one video: permission, play URL,
 * orientation, live and manager flags and id, plus nested owner and pay details. OwnerEntity and
 * PayInfoEntity are static nested classes, so they can be built and serialized without an outer
 * instance. toString prints the nested objects through their own toString.
 */
package com.valvivio.video.bean.video2;

import java.io.Serializable;

public class VideoPrepareEntity implements Serializable{

    private int permission;
    private OwnerEntity owner;
    private String playUrl;
    private int horizontal;
    /**
     * Here living is a boolean, unlike the int living field in VideoEntity2, so copying between
     * the two classes needs an explicit conversion.
     */
    private boolean living;
    /**
     * manager defaults to false on an unset instance.
     */
    private boolean manager;
    private String vid;
    /**
     * owner and payInfo are null until set; their getters return the stored references.
     */
    private PayInfoEntity payInfo;

    public int getHorizontal() {
        return horizontal;
    }

    public OwnerEntity getOwner() {
        return owner;
    }

    public PayInfoEntity getPayInfo() {
        return payInfo;
    }

    public int getPermission() {
        return permission;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getVid() {
        return vid;
    }

    public boolean isLiving() {
        return living;
    }

    public boolean isManager() {
        return manager;
    }

    public void setHorizontal(int horizontal) {
        this.horizontal = horizontal;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public void setOwner(OwnerEntity owner) {
        this.owner = owner;
    }

    public void setPayInfo(PayInfoEntity payInfo) {
        this.payInfo = payInfo;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Prints manager after vid rather than in declaration order; null nested objects print as
     * null.
     */
    @Override
    public String toString() {
        return "VideoPrepareEntity{" +
                "permission=" + permission +
                ", owner=" + owner +
                ", playUrl='" + playUrl + '\'' +
                ", horizontal=" + horizontal +
                ", living=" + living +
                ", vid='" + vid + '\'' +
                ", manager=" + manager +
                ", payInfo=" + payInfo +
                '}';
    }

    /**
     * Static nested, so it holds no reference to a VideoPrepareEntity and can be created as new
     * VideoPrepareEntity.OwnerEntity().
     */
    public static class OwnerEntity implements Serializable {

        private String logourl;
        private String name;
        private String nickname;

        public String getLogourl() {
            return logourl;
        }

        public String getName() {
            return name;
        }

        /**
         * The accessor names use Nick while the field is nickname; toString labels it nickname.
         */
        public String getNick() {
            return nickname;
        }

        public void setLogourl(String logourl) {
            this.logourl = logourl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNick(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public String toString() {
            return "OwnerEntity{" +
                    "name='" + name + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", logourl='" + logourl + '\'' +
                    '}';
        }
    }

    /**
     * Static nested like OwnerEntity; all six fields are independent, and nothing here relates
     * price, ecoin or the ticket counts.
     */
    public static class PayInfoEntity implements Serializable {
        private int ticket;
        private int useTicket;
        /**
         * showTicket is a plain flag; it is not derived from ticket or useTicket.
         */
        private boolean showTicket;
        /**
         * Held as text; no URL parsing happens here.
         */
        private String ticketSharlUrl;
        private int price;
        private int ecoin;

        public int getEcoin() {
            return ecoin;
        }

        public int getPrice() {
            return price;
        }

        public int getTicket() {
            return ticket;
        }

        public String getTicketSharlUrl() {
            return ticketSharlUrl;
        }

        public int getUseTicket() {
            return useTicket;
        }

        public boolean isShowTicket() {
            return showTicket;
        }

        public void setEcoin(int ecoin) {
            this.ecoin = ecoin;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setShowTicket(boolean showTicket) {
            this.showTicket = showTicket;
        }

        public void setTicket(int ticket) {
            this.ticket = ticket;
        }

        public void setTicketSharlUrl(String ticketSharlUrl) {
            this.ticketSharlUrl = ticketSharlUrl;
        }

        public void setUseTicket(int useTicket) {
            this.useTicket = useTicket;
        }

        /**
         * Prints all six fields in declaration order, quoting only the String.
         */
        @Override
        public String toString() {
            return "PayInfoEntity{" +
                    "ticket=" + ticket +
                    ", useTicket=" + useTicket +
                    ", showTicket=" + showTicket +
                    ", ticketSharlUrl='" + ticketSharlUrl + '\'' +
                    ", price=" + price +
                    ", ecoin=" + ecoin +
                    '}';
        }
    }

}
