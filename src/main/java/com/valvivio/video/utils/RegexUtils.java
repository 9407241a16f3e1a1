package com.valvivio.video.utils;

import java.util.regex.Pattern;

/**
 * Regular expression checks of typed text.
 */
public final class RegexUtils {

    private RegexUtils() {
    }

    /** Whether the whole input matches the regex; null input matches nothing. */
    public static boolean matchesRegex(String regex, CharSequence input) {
        return input != null && Pattern.matches(regex, input);
    }
}
