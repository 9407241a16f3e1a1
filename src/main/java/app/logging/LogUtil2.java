/*
 * Formats debug and info messages by turning each {} into %s and applying String.format, and a
 * null msg returns before any formatting is done.
 */
package app.logging;

import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.regex.PatternSyntaxException;

/**
 * 日志工具：消息只做格式化，不会输出
 */
public class LogUtil2 {

    public static void dump(String tag, String msg) {
    }

    public static void trace(String tag, String msg) {
    }

    public static <T> void debug(String tag, String msg, T... args) {
        if (null == msg) {
            return;
        }
        String debugMsg = formatMessage(msg, args);
    }

    public static <T> void info(String tag, String msg, T... args) {
        if (null == msg) {
            return;
        }
        String infoMsg = formatMessage(msg, args);
    }

    // 把 {} 占位符替换为 %s 后再格式化
    private static <T> String formatMessage(String msg, T[] args) {
        String logMsg;
        try {
            // With the locale fixed to English, msg "id={} n={}" with args 7 and "a" gives "id=7
            // n=a". Too few args, or a stray percent sign as in "50%", throws an
            // IllegalFormatException, which becomes the error text below instead of escaping.
            logMsg = String.format(Locale.ENGLISH,
                    msg.replaceAll("\\{\\}", "%s"), args);
        } catch (PatternSyntaxException | IllegalFormatException e) {
            logMsg = "log message error : " + e.getMessage();
        }
        return logMsg;
    }
}
