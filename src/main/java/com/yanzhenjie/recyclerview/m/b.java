/*
 * Layout id constants that, per the class doc, mirror R.layout names and are held as plain int
 * literals.
 */
package com.yanzhenjie.recyclerview.m;

/**
 * <p>R#layout.</p>
 */
public final class b {

    /**
     * Like any static final int, these are inlined into the classes that read them. They must stay
     * equal to the ids that the resource build assigns.
     */
    public static final int x_recycler_view_item    = 2131493885;
    public static final int x_recycler_view_load_more    = 2131493886;

    public static final int notification_template_custom_big       = 2131493664;
    public static final int notification_action                    = 2131493656;
    public static final int notification_action_tombstone          = 2131493657;
    public static final int notification_template_icon_group       = 2131493665;
    public static final int notification_template_part_chronometer = 2131493669;
    public static final int notification_template_part_time        = 2131493670;

}
