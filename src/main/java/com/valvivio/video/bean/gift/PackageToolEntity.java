package com.valvivio.video.bean.gift;

import com.prirara.renrovia.R;

/**
 * 包裹里的一件道具。Server data of the older screens, read from JSON by Gson; fields follow the JSON
 * keys. selectedNumber and check are the panel's own state.
 */
public class PackageToolEntity {

    private int tool_id;
    private String tool_name;
    private String icon_url;
    private String desc;
    private int type;
    private int use_number;
    private int number;
    private String target_value;
    private String limit_end_time;
    private BinaryValueEntity binary_value;
    private transient int selectedNumber;
    private transient boolean check;

    public int getTool_id() {
        return tool_id;
    }

    public String getTool_name() {
        return tool_name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    /**
     * Fragments (type 7) are combined once use_number of them are chosen; every other type is a
     * plain backpack item.
     */
    public int getTypeTextRes() {
        return type == 7 ? R.string.fragment_compose : R.string.package_;
    }

    public int getNumber() {
        return number;
    }

    public int getUse_number() {
        return use_number;
    }

    public String getTarget_value() {
        return target_value;
    }

    public String getLimit_end_time() {
        return limit_end_time;
    }

    public BinaryValueEntity getBinary_value() {
        return binary_value;
    }

    public int getSelectedNumber() {
        return selectedNumber;
    }

    public void setSelectedNumber(int selectedNumber) {
        this.selectedNumber = selectedNumber;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
