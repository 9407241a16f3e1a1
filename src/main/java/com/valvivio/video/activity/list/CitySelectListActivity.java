/*
 * Reads the bundled cities file into one list of entries that carry a name, its pinyin and a sort
 * letter, sorts that list, and shows it in a sticky-header list fed by a letter adapter. Touching
 * a letter on the side bar scrolls to that letter's section. Tapping a row returns the chosen name
 * and closes the screen.
 */
package com.valvivio.video.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.CityLetterAdapter;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.CountryCodeEntity;
import com.valvivio.video.utils.CountryCodeComparator;
import com.valvivio.video.utils.PinyinHelper;
import com.valvivio.video.view.LetterSideBar;
import com.valvivio.video.view.stickylistview.StickyListHeadersListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists every city of the cities2.json asset, sorted and grouped by the initial letter of its pinyin.
 * Picking a row returns the city name to the caller in "extra_key_select_city".
 */
public class CitySelectListActivity extends BaseActivity {

    private StickyListHeadersListView stickyListView;
    private CityLetterAdapter adapter;
    private List<CountryCodeEntity> cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.select_location_city);
        setContentView(R.layout.activity_city_select);
        initView();
    }

    private void initView() {
        // Loaded on the main thread before the adapter is built; the adapter and the click handler
        // share this one sorted list, so a row position is also an index into it.
        cities = loadCities();
        adapter = new CityLetterAdapter(this, cities);
        stickyListView = (StickyListHeadersListView) findViewById(R.id.stickyList);
        stickyListView.setAdapter(adapter);
        stickyListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("extra_key_select_city", cities.get(position).getName());
            setResult(RESULT_OK, intent);
            finish();
        });
        LetterSideBar indexBar = (LetterSideBar) findViewById(R.id.cs_letter_sb);
        indexBar.setOnTouchingLetterChangedListener(letter ->
                stickyListView.setSelection(adapter.getPositionForSection(letter.charAt(0))));
        // The side bar shows the currently touched letter in this TextView.
        indexBar.setTextView((TextView) findViewById(R.id.cs_selected_letter_tv));
    }

    /**
     * Each province of the asset holds its cities as plain strings; the cities of all provinces make
     * one list. A city whose pinyin does not start with A–Z is grouped under "#".
     */
    private List<CountryCodeEntity> loadCities() {
        List<CountryCodeEntity> list = new ArrayList<>();
        PinyinHelper pinyinUtil = PinyinHelper.getInstance();
        // try-with-resources closes the reader whether parsing succeeds or fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("cities2.json")))) {
            StringBuilder json = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, which JSON parsing does not need.
                json.append(line);
            }
            JSONArray provinces = new JSONArray(json.toString());
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                JSONArray cityArray = province.getJSONArray("cities");
                for (int j = 0; j < cityArray.length(); j++) {
                    CountryCodeEntity entity = new CountryCodeEntity();
                    String name = cityArray.getString(j);
                    entity.setName(name);
                    String pinyin = pinyinUtil.toPinyin(name);
                    entity.setPinyin(pinyin);
                    // Example: a pinyin "beijing" gives "B"; a pinyin starting with a digit gives
                    // "1", which the check below turns into "#".
                    String sortLetter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
                    entity.setSortLetter(sortLetter.matches("[A-Z]") ? sortLetter : "#");
                    list.add(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sorting runs after the try, so even a partial list is ordered for the grouped headers.
        Collections.sort(list, new CountryCodeComparator());
        return list;
    }
}
