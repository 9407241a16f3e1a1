package com.prirara.renrovia;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lorvedor.sdk.network.EVBaseNetworkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout of the app inflates under the app theme. A layout may fail only on a view class that it (or a layout it
 * includes) names and that is not in the build: the screen that binds that view is then not built either. Any other
 * failure (a bad attribute, a view that refuses its children) would break a screen that shows the layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // the program's views read the network client's context, which the app sets when it starts
        EVBaseNetworkClient.Companion.setApplicationContext(RuntimeEnvironment.getApplication());
        app.chat.AppPrefs.getInstance(RuntimeEnvironment.getApplication()); // the older home's tab bar reads them
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout/" + layout.getName() + ".xml").exists()) continue;
            try {
                inflater.inflate(layout.getInt(null), new FrameLayout(context), true);
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                boolean ownViewNotBuilt = cause instanceof ClassNotFoundException
                        && layoutText(layout.getName()).matches("(?s).*<" + Pattern.quote(cause.getMessage()) + "\\s.*");
                if (!ownViewNotBuilt) {
                    failures.add(layout.getName() + ": " + cause);
                }
            }
        }
        assertEquals(Collections.emptyList(), failures);
    }


    private static final List<String> WIDGET = Arrays.asList("tv iv ib btn bt sbtn rb cb ctv et txt tx txv ll rl fl img view layout text ck item dialog activity fragment".split(" "));
    private static final List<String> ID_WORDS = Arrays.asList("left right top bottom title tip tips info hint label desc content layout text tab id status name qa".split(" "));

    /**
     * No text a user reads is made from a name in the code: a layout's own words are not its view's id in words
     * ("Title password" on tv_title_password, "Left" on rb_left) nor the layout's name ("Fans nobody"), and a string
     * is not its own name in words when that name is a view's (title, tip, info, left...; a sentence of five words or
     * more is no view's name). One real word on a view named for it ("Save" on btn_save) passes.
     */
    @Test
    public void noTextIsMadeFromAnId() throws Exception {
        List<String> failures = new ArrayList<>();
        for (File values : new File("src/main/res/values").listFiles()) {
            Matcher string = Pattern.compile("<string name=\"(\\w+)\"[^>]*>([^<]*)</string>").matcher(read(values));
            while (string.find()) {
                List<String> name = words(string.group(1));
                if (words(string.group(2)).equals(name) && name.size() <= 4 && idWords(name)) failures.add(string.group(1));
            }
        }
        for (File layout : new File("src/main/res/layout").listFiles()) {
            List<String> layoutName = stripped(words(layout.getName().replace(".xml", "")));
            Matcher element = Pattern.compile("<[\\w.]+([^<>]*)>").matcher(read(layout));
            while (element.find()) {
                Matcher id = Pattern.compile("android:id=\"@\\+?id/(\\w+)\"").matcher(element.group(1));
                List<String> idWords = id.find() ? words(id.group(1)) : Collections.emptyList();
                Matcher text = Pattern.compile("android:(?:text|hint)=\"([^@\"][^\"]*)\"").matcher(element.group(1));
                while (text.find()) {
                    List<String> w = words(text.group(1));
                    boolean fromId = (w.equals(idWords) || w.equals(stripped(idWords))) && (w.size() > 1 || idWords(w));
                    if (fromId || w.size() > 1 && w.equals(layoutName)) failures.add(layout.getName() + ": " + text.group(1));
                }
            }
        }
        assertEquals(Collections.emptyList(), failures);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    /** "tv_titlePassword" -> [tv, title, password] */
    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String w : text.replaceAll("([a-z0-9])([A-Z])", "$1 $2").toLowerCase().split("[^a-z0-9]+")) {
            if (!w.isEmpty()) words.add(w);
        }
        return words;
    }

    /** The words without a leading or trailing widget word: [tv, title, password] -> [title, password] */
    private static List<String> stripped(List<String> words) {
        List<String> w = new ArrayList<>(words);
        while (w.size() > 1 && WIDGET.contains(w.get(0))) w.remove(0);
        while (w.size() > 1 && WIDGET.contains(w.get(w.size() - 1))) w.remove(w.size() - 1);
        return w;
    }

    private static boolean idWords(List<String> words) {
        for (String w : words) if (ID_WORDS.contains(w) || w.matches(".*\\d.*")) return true;
        return false;
    }

    /** The layout's XML followed by that of the layouts it includes. */
    private static String layoutText(String name) throws Exception {
        StringBuilder text = new StringBuilder(new String(Files.readAllBytes(new File("src/main/res/layout/" + name + ".xml").toPath())));
        Matcher include = Pattern.compile("layout=\"@layout/(\\w+)\"").matcher(text.toString());
        while (include.find()) text.append(layoutText(include.group(1)));
        return text.toString();
    }
}
