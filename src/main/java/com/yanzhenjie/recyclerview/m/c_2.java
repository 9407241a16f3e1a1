/*
 * String resource id constants that mirror R.string names as fixed int literals and are inlined
 * into any class that reads them.
 */
package com.yanzhenjie.recyclerview.m;

/**
 * <p>R#string.</p>
 */
public final class c_2 {

    public static final int x_recycler_click_load_more   = 2131823489;
    public static final int x_recycler_data_empty        = 2131823490;
    public static final int x_recycler_load_error        = 2131823491;
    public static final int x_recycler_load_more_message = 2131823492;
    public static final int x_recycler_more_not          = 2131823493;

    public static final int status_bar_notification_info_overflow = 2131823052;

}
