/*
 * Runs a blur over one source bitmap: each applyWithRadius call blurs the source with the given
 * radius and returns the new result, which is also kept in a field.
 */
package com.valvivio.video.utils.filter;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FilterRunner {

    final static int cpuCount = Runtime.getRuntime().availableProcessors();
    final static ExecutorService executor = Executors.newFixedThreadPool(cpuCount);

    private final Bitmap source;
    private final ImageFilter filter;
    private Bitmap result;

    public FilterRunner(Bitmap source) {
        this.source = source;
        filter = new BlurFilter();
    }

    /**
     * The int radius is widened to float for ImageFilter.apply.
     */
    public Bitmap applyWithRadius(int radius) {
        result = filter.apply(source, radius);
        return result;
    }
}
