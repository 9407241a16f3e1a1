/*
 * Groups fixed int identifiers under color-related names, so other code can refer to each one by
 * name instead of by number. The class holds only static fields, so it is used without creating an
 * instance. The values form one unbroken ascending run that follows the alphabetical order of the
 * names.
 */
package app.res2;

/**
 * Each field is a static final int set to a literal, so Java copies the value into every class
 * that reads it when that class is compiled; a value changed here reaches already-compiled callers
 * only after they are recompiled too.
 */
public final class ColorRes {
    /**
     * The values start here and rise by exactly one per field down to mq_white, so all 55 are
     * distinct and a switch or map keyed on them never sees a duplicate.
     */
    public static final int mq_activity_bg = 0x7f06015a;
    public static final int mq_activity_title_bg = 0x7f06015b;
    public static final int mq_activity_title_textColor = 0x7f06015c;
    public static final int mq_btn_slit_line_bg = 0x7f06015d;
    public static final int mq_card_border = 0x7f06015e;
    public static final int mq_chat_audio_recorder_icon = 0x7f06015f;
    public static final int mq_chat_audio_recorder_tip_textColor = 0x7f060160;
    public static final int mq_chat_direct_agent_nickname_textColor = 0x7f060161;
    public static final int mq_chat_et_textColor = 0x7f060162;
    public static final int mq_chat_event_gray = 0x7f060163;
    public static final int mq_chat_left_bubble = 0x7f060164;
    public static final int mq_chat_left_bubble_final = 0x7f060165;
    public static final int mq_chat_left_link_textColor = 0x7f060166;
    public static final int mq_chat_left_textColor = 0x7f060167;
    public static final int mq_chat_right_bubble = 0x7f060168;
    public static final int mq_chat_right_bubble_final = 0x7f060169;
    public static final int mq_chat_right_link_textColor = 0x7f06016a;
    public static final int mq_chat_right_textColor = 0x7f06016b;
    public static final int mq_chat_robot_evaluate_textColor = 0x7f06016c;
    public static final int mq_chat_robot_menu_item_textColor = 0x7f06016d;
    public static final int mq_chat_robot_menu_tip_textColor = 0x7f06016e;
    public static final int mq_chat_unread_circle_bg = 0x7f06016f;
    public static final int mq_circle_progress_bg = 0x7f060170;
    public static final int mq_circle_progress_color = 0x7f060171;
    /**
     * The names sort by character code, so this uppercase letter P ranks after the lowercase names
     * above and the value keeps rising in step with the name order.
     */
    public static final int mq_colorPrimary = 0x7f060172;
    public static final int mq_colorPrimaryDark = 0x7f060173;
    public static final int mq_error = 0x7f060174;
    public static final int mq_evaluate_bad = 0x7f060175;
    public static final int mq_evaluate_enabled = 0x7f060176;
    public static final int mq_evaluate_good = 0x7f060177;
    public static final int mq_evaluate_hint = 0x7f060178;
    public static final int mq_evaluate_medium = 0x7f060179;
    public static final int mq_evaluate_not_enabled = 0x7f06017a;
    public static final int mq_form_et_bg_focus = 0x7f06017b;
    public static final int mq_form_et_bg_normal = 0x7f06017c;
    public static final int mq_form_et_textColor = 0x7f06017d;
    public static final int mq_form_et_textColorHint = 0x7f06017e;
    public static final int mq_form_shadow = 0x7f06017f;
    public static final int mq_form_tip_textColor = 0x7f060180;
    public static final int mq_gray = 0x7f060181;
    public static final int mq_indicator_normal = 0x7f060182;
    public static final int mq_indicator_selected = 0x7f060183;
    public static final int mq_item_normal = 0x7f060184;
    public static final int mq_item_pressed = 0x7f060185;
    public static final int mq_loading_progress_centerColor = 0x7f060186;
    public static final int mq_loading_progress_endColor = 0x7f060187;
    public static final int mq_loading_progress_startColor = 0x7f060188;
    public static final int mq_photo_activity_bg = 0x7f060189;
    public static final int mq_photo_selected_color = 0x7f06018a;
    public static final int mq_photo_send_disabled = 0x7f06018b;
    public static final int mq_photo_send_enabled = 0x7f06018c;
    public static final int mq_photo_title_bg = 0x7f06018d;
    /**
     * If a name is inserted or removed in the middle, every later value shifts by one in this
     * scheme, and compiled callers would then hold stale numbers.
     */
    public static final int mq_selector_evaluate_button = 0x7f06018e;
    public static final int mq_top_pop_tip_bg = 0x7f06018f;
    /**
     * This is the last and highest value, 0x15a plus 54.
     */
    public static final int mq_white = 0x7f060190;
}
