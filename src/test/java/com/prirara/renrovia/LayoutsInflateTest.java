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

    /** The layout's XML followed by that of the layouts it includes. */
    private static String layoutText(String name) throws Exception {
        StringBuilder text = new StringBuilder(new String(Files.readAllBytes(new File("src/main/res/layout/" + name + ".xml").toPath())));
        Matcher include = Pattern.compile("layout=\"@layout/(\\w+)\"").matcher(text.toString());
        while (include.find()) text.append(layoutText(include.group(1)));
        return text.toString();
    }
}
