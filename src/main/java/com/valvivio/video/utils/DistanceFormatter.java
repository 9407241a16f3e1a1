/*
 * Formats a whole number of metres as a label: below 1000 it prints metres (850 gives "850m"),
 * otherwise kilometres to two decimals (1500 gives "1.50Km").
 */
package com.valvivio.video.utils;

public class DistanceFormatter {

    public static String formatDistance(int distance) {
        String distanceStr;
        if (distance < 1000) {
            distanceStr = String.format("%sm", distance);
        } else {
            double distanceKm = distance / 1000d;
            distanceStr = String.format("%.2fKm", distanceKm);
        }
        return distanceStr;
    }
}
