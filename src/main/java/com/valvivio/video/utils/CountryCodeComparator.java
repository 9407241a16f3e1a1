package com.valvivio.video.utils;

import com.valvivio.video.bean.CountryCodeEntity;

import java.util.Comparator;

/**
 * Orders the country and city lists by pinyin, the entries grouped under "#" (no A–Z letter) last.
 */
public class CountryCodeComparator implements Comparator<CountryCodeEntity> {

    @Override
    public int compare(CountryCodeEntity o1, CountryCodeEntity o2) {
        boolean other1 = "#".equals(o1.getSortLetter());
        boolean other2 = "#".equals(o2.getSortLetter());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return o1.getPinyin().compareTo(o2.getPinyin());
    }
}
