/*
 * Groups fixed int identifiers under size and height related names as static constants. The values
 * rise by one per field in alphabetical name order, with no gaps across all 23 entries.
 */
package app.res2;

public final class DimenRes {
    public static final int mq_audio_edge = 0x7f0700f9;
    public static final int mq_audio_textSize = 0x7f0700fa;
    public static final int mq_chat_box_height = 0x7f0700fb;
    public static final int mq_custom_keyboard_height = 0x7f0700fc;
    public static final int mq_size_level1 = 0x7f0700fd;
    /**
     * The names sort as text, so level10 sits between level1 and level2 and gets the value between
     * theirs; the number in a name does not give the order of the values.
     */
    public static final int mq_size_level10 = 0x7f0700fe;
    public static final int mq_size_level2 = 0x7f0700ff;
    public static final int mq_size_level3 = 0x7f070100;
    public static final int mq_size_level4 = 0x7f070101;
    public static final int mq_size_level5 = 0x7f070102;
    public static final int mq_size_level6 = 0x7f070103;
    public static final int mq_size_level7 = 0x7f070104;
    public static final int mq_size_level8 = 0x7f070105;
    public static final int mq_size_level9 = 0x7f070106;
    public static final int mq_textSize_level1 = 0x7f070107;
    public static final int mq_textSize_level2 = 0x7f070108;
    public static final int mq_textSize_level3 = 0x7f070109;
    public static final int mq_textSize_level4 = 0x7f07010a;
    public static final int mq_textSize_rich_text = 0x7f07010b;
    public static final int mq_title_height = 0x7f07010c;
    public static final int mq_title_left_right_textSize = 0x7f07010d;
    public static final int mq_titlebar_textSize = 0x7f07010e;
    /**
     * This is the last and highest value, 0x0f9 plus 22.
     */
    public static final int mq_top_tip_height = 0x7f07010f;
}
