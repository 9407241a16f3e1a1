/*
 * Describes one recharge option: its coin amount, price text, two labels, an option id in both int
 * and String form, and a list of Award items. Both classes are Parcelable, so they can be passed
 * between Android components. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in exactly that order, with the nested list rebuilt through
 * Award.CREATOR. RechargeAward can only be built from a Parcel, through CREATOR. Award also has a
 * public empty constructor, so it can be filled through setters.
 */
package com.valvivio.video.bean.recharge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RechargeAward implements Parcelable {

    private int optionId;
    private int ecoin;
    /**
     * The price is kept as text rather than a number, so no parsing or rounding happens here.
     */
    private String rmb;
    private String valueDesc;
    private String markDesc;
    private String rechargeOptionId;

    public int getEcoin() {
        return ecoin;
    }

    public String getValueDesc() {
        return valueDesc;
    }

    /**
     * This list may be null; writeTypedList and createTypedArrayList carry a null list through a
     * parcel as null and an empty list as empty.
     */
    private List<Award> detailList;

    /**
     * Reads the fields in the same order writeToParcel writes them: two ints, four strings, then
     * the typed list. Adding, removing or reordering a field on one side without the other shifts
     * every later read.
     */
    protected RechargeAward(Parcel in) {
        optionId = in.readInt();
        ecoin = in.readInt();
        rmb = in.readString();
        valueDesc = in.readString();
        markDesc = in.readString();
        rechargeOptionId = in.readString();
        detailList = in.createTypedArrayList(Award.CREATOR);
    }

    /**
     * Parcelable requires this field; Android uses it to rebuild single instances and arrays, and
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<RechargeAward> CREATOR = new Creator<RechargeAward>() {
        @Override
        public RechargeAward createFromParcel(Parcel in) {
            return new RechargeAward(in);
        }

        @Override
        public RechargeAward[] newArray(int size) {
            return new RechargeAward[size];
        }
    };

    public String getMarkDesc() {
        return markDesc;
    }

    public List<Award> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<Award> detailList) {
        this.detailList = detailList;
    }

    public void setEcoin(int ecoin) {
        this.ecoin = ecoin;
    }

    public void setMarkDesc(String markDesc) {
        this.markDesc = markDesc;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public String getRechargeOptionId() {
        return rechargeOptionId;
    }

    public void setRechargeOptionId(String rechargeOptionId) {
        this.rechargeOptionId = rechargeOptionId;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public void setValueDesc(String valueDesc) {
        this.valueDesc = valueDesc;
    }

    @Override
    public String toString() {
        // Prints every field except rechargeOptionId; rmb is printed without quotes, unlike the
        // other strings.
        return "RechargeAward{" +
                "optionId=" + optionId +
                ", ecoin=" + ecoin +
                ", rmb=" + rmb +
                ", valueDesc='" + valueDesc + '\'' +
                ", markDesc='" + markDesc + '\'' +
                ", detailList=" + detailList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(optionId);
        dest.writeInt(ecoin);
        dest.writeString(rmb);
        dest.writeString(valueDesc);
        dest.writeString(markDesc);
        dest.writeString(rechargeOptionId);
        // Written last; each Award in the list is written by its own writeToParcel.
        dest.writeTypedList(detailList);
    }

    @Override
    public int describeContents() {
        // 0 means the written contents hold no file descriptors.
        return 0;
    }

    /**
     * One item listed under a recharge option; all four fields are text, including number.
     */
    public static class Award implements Parcelable {

        private String iconUrl;
        private String description;
        private String title;
        private String number;

        /**
         * Lets an Award be created in code and filled through setters; every field starts as null.
         */
        public Award() {
        }

        public String getDescription() {
            return description;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getNumber() {
            return number;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "Award{" +
                    "iconUrl='" + iconUrl + '\'' +
                    ", description='" + description + '\'' +
                    ", title='" + title + '\'' +
                    ", number=" + number +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(iconUrl);
            dest.writeString(description);
            dest.writeString(title);
            dest.writeString(number);
        }

        /**
         * Reads the four strings in the order writeToParcel writes them: iconUrl, description,
         * title, number.
         */
        protected Award(Parcel in) {
            iconUrl = in.readString();
            description = in.readString();
            title = in.readString();
            number = in.readString();
        }

        public static final Creator<Award> CREATOR = new Creator<Award>() {
            @Override
            public Award createFromParcel(Parcel in) {
                return new Award(in);
            }

            @Override
            public Award[] newArray(int size) {
                return new Award[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
