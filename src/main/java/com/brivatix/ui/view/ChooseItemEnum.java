/*
 * Selectable amounts, each pairing an icon resource, a display title and a count. Callers read
 * these through the getters, and the count can also be overwritten at runtime.
 */
package com.brivatix.ui.view;

import com.prirara.renrovia.R;

public enum ChooseItemEnum {
    /**
     * The four plain numeric entries carry icon 0 instead of a drawable resource.
     */
    NUM_1(0, "1", 1),
    NUM_66(0, "66", 66),
    NUM_188(0, "188", 188),
    NUM_520(0, "520", 520),
    MORE_66(R.drawable.ic_custom_num_66, "66六到飞起", 66),
    MORE_188(R.drawable.ic_custom_num_188, "188要抱抱", 188),
    MORE_520(R.drawable.ic_custom_num_520, "520我爱你", 520),
    MORE_1314(R.drawable.ic_custom_num_1314, "1314一生一世", 1314),
    MORE_3344(R.drawable.ic_custom_num_3344, "3344生生世世", 3344),
    MORE_9999(R.drawable.ic_custom_num_9999, "9999长长久久", 9999),
    /**
     * Its count is -1, unlike every other entry, whose count is zero or positive.
     */
    MORE_ALL_IN(R.drawable.ic_custom_num_all_in, "All in", -1),
    MORE_CUSTOM(R.drawable.ic_custom_num_input, "自定义数量", 0);

    private final int icon;
    private final String title;
    /**
     * Not final, unlike icon and title. Because each enum constant is a single shared instance, a
     * setCount call changes that constant for every reader.
     */
    private int count;

    ChooseItemEnum(int icon, String title, int count) {
        this.icon = icon;
        this.title = title;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setCount(int i) {
        this.count = i;
    }
}
