/*
 * Holds an ecoin amount, a payment flag with its int price, the owner's nick and logo, a manager
 * flag, and shadow ticket and ticket share fields. Accessors store and return values unchanged,
 * and toString gives a short summary of part of the state.
 */
package com.valvivio.video.bean.video;

public class LivePrepareInfo {
    /**
     * ecoin is a long while price is an int, so comparing the two widens price to long.
     */
    private long ecoin;
    private boolean payment;
    private int price;
    private Owner owner;

    private boolean is_manager;

    private int use_shadow_ticket;
    private int shadow_ticket;
    private String ticket_share_url;
    private boolean ticket_show;

    /**
     * Named after the field rather than isManager; the matching setter is setIs_manager.
     */
    public boolean is_manager() {
        return is_manager;
    }

    public long getEcoin() {
        return ecoin;
    }

    public Owner getOwner() {
        return owner;
    }

    public int getPrice() {
        return price;
    }

    public int getShadow_ticket() {
        return shadow_ticket;
    }

    public String getTicket_share_url() {
        return ticket_share_url;
    }

    public int getUse_shadow_ticket() {
        return use_shadow_ticket;
    }

    public boolean isPayment() {
        return payment;
    }

    public boolean isTicket_show() {
        return ticket_show;
    }

    public void setEcoin(long ecoin) {
        this.ecoin = ecoin;
    }

    public void setIs_manager(boolean is_manager) {
        this.is_manager = is_manager;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public void setPayment(boolean payment) {
        this.payment = payment;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setShadow_ticket(int shadow_ticket) {
        this.shadow_ticket = shadow_ticket;
    }

    public void setTicket_share_url(String ticket_share_url) {
        this.ticket_share_url = ticket_share_url;
    }

    public void setTicket_show(boolean ticket_show) {
        this.ticket_show = ticket_show;
    }

    public void setUse_shadow_ticket(int use_shadow_ticket) {
        this.use_shadow_ticket = use_shadow_ticket;
    }

    @Override
    public String toString() {
        // Only ecoin, payment, price and owner appear; the manager flag and ticket fields are left
        // out. owner prints through Owner.toString, or as null when unset.
        return "LivePrepareInfo{" +
                "ecoin=" + ecoin +
                ", payment=" + payment +
                ", price=" + price +
                ", owner=" + owner +
                '}';
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing LivePrepareInfo.
     */
    public class Owner {
        private String nick;
        private String logourl;

        public String getLogourl() {
            return logourl;
        }

        public String getNick() {
            return nick;
        }

        public void setLogourl(String logourl) {
            this.logourl = logourl;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        @Override
        public String toString() {
            // Wraps both strings in single quotes. With nick "a" and no logo, the result is
            // Owner{nick='a', logourl='null'}.
            return "Owner{" +
                    "nick='" + nick + '\'' +
                    ", logourl='" + logourl + '\'' +
                    '}';
        }
    }
}
