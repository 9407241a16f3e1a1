/*
 * Lets the user pick a province and then one of its cities, or a single "not known" option, and
 * hands the choice back to the caller as a result string. onCreate binds the views and then starts
 * loadRegions, which reads a JSON asset on a background thread, builds pinyin-sorted Region lists
 * and posts message 1 to the main-thread handler; only then are the adapters built and the
 * province list shown. selectedProvince, selectedCity and notKnownSelected are the shared state:
 * list clicks, the radio buttons and the not-known row all change them, and confirmSelection reads
 * them. One of the two ListViews is visible at a time, switched by showProvinces and showCities.
 */
package com.valvivio.video.activity.list;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.utils.PinyinHelper;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.BackgroundExecutor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by the sort comparator and by the adapter's first-letter column, so both use the same
     * pinyin conversion.
     */
    private PinyinHelper pinyinHelper = PinyinHelper.getInstance();
    private PinyinComparator comparator = new PinyinComparator();

    ListView provinceList;
    ListView cityList;

    LocationAdapter provinceAdapter;
    LocationAdapter cityAdapter;
    View backButton;
    View saveButton;
    TextView notKnownText;
    ImageView notKnownIcon;

    private View statusView;

    /**
     * Written on the background thread in loadRegions; the main thread reads it only after message
     * 1 arrives.
     */
    List<Region> regions;
    JSONArray citiesJson;

    RadioGroup radioGroup;
    RadioButton provinceRadio;
    RadioButton cityRadio;
    /**
     * Index into the sorted regions list, or -1 when no province is chosen.
     */
    int selectedProvince = -1;
    /**
     * Index into the chosen province's city list, or -1; cleared whenever a different province is
     * picked.
     */
    int selectedCity = -1;

    /**
     * Kept apart from the province/city choice: turning it on calls resetSelection, and any list
     * click turns it off.
     */
    boolean notKnownSelected = false;

    ViewGroup notKnownLayout;

    /**
     * Bound to the main looper so the loader's results are applied on the UI thread; what 1 means
     * the data is ready and 2 means loading failed and only a toast is shown.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Must come before showProvinces, which attaches provinceAdapter to the list.
                    initAdapters();
                    provinceRadio.setChecked(true);
                    showProvinces();
                    break;
                case 2:
                    ToastUtils.show(LocationActivity.this, "初始化失败，请重新启动");
                    break;
                default:
            }
        }
    };

    /**
     * Clears both indices and row highlights, puts back the default radio labels and colours, and
     * returns to the province list; the adapter null check covers a call made before loading has
     * finished, when the not-known row is tapped early.
     */
    void resetSelection() {
        selectedProvince = -1;
        selectedCity = -1;
        if (provinceAdapter != null && cityAdapter != null) {
            provinceAdapter.setSelectedPosition(-1);
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.setSelectedPosition(-1);
            cityAdapter.notifyDataSetChanged();
        }
        provinceRadio.setChecked(false);
        cityRadio.setChecked(false);
        provinceRadio.setTextColor(getResources().getColor(R.color.color_btn_province_city_selected));
        cityRadio.setTextColor(getResources().getColor(R.color.color_btn_province_city_unselected));
        provinceRadio.setText(getResources().getString(R.string.select_location_province));
        cityRadio.setText(getResources().getString(R.string.select_location_city));
        provinceList.setVisibility(View.VISIBLE);
        cityList.setVisibility(View.GONE);
    }

    /**
     * A named node: a province holds its sorted cities, while each city holds an empty list.
     */
    class Region {
        List<Region> cities;
        String name;

        public Region(String name, int province, int city) {
            this.name = name;
            this.cities = new ArrayList<Region>();
        }

        /**
         * Stores the given list itself, so later changes to that list show up here.
         */
        public void setCities(List<Region> _cities) {
            this.cities = _cities;
        }

        public String getName() {
            return this.name;
        }

        public List<Region> getCities() {
            return this.cities;
        }
    }

    /**
     * Expects the asset to be a JSON array of objects, each with a "name" string and a "cities"
     * array of strings. The file is read into one string, parsed, turned into Region lists, sorted
     * by pinyin at both levels, and then message 1 is posted; a JSONException posts message 2
     * instead.
     */
    public void loadRegions() {

        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                regions = new ArrayList<Region>();
                BufferedReader bufferedReader = null;

                int i;
                StringBuilder citiesJsonStrbld = new StringBuilder();
                try {

                    AssetManager assetManager = LocationActivity.this.getAssets();

                    bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open("cities2.json")));

                    String line;

                    // readLine drops line breaks; the JSON still parses because line breaks only
                    // matter inside strings.
                    while ((line = bufferedReader.readLine()) != null) {

                        citiesJsonStrbld.append(line);
                    }
                } catch (IOException e) {
                    handler.sendEmptyMessage(2);
                    e.printStackTrace();
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                try {
                    citiesJson = new JSONArray(citiesJsonStrbld.toString());

                    List<Region> cities = new ArrayList<Region>();

                    for (i = 0; i < citiesJson.length(); i++) {
                        // 处理一个省级
                        JSONObject jsonObject = citiesJson.getJSONObject(i);

                        // One Region per array element, so province order here is file order until
                        // the sort below.
                        Region one = new Region(jsonObject.getString("name"), -1, 1);

                        JSONArray cityarray = jsonObject.getJSONArray("cities");

                        // 处理所有的市级
                        for (int j = 0; j < cityarray.length(); j++) {
                            // Each element of "cities" must be a JSON string for this cast to
                            // succeed.
                            String city = (String) cityarray.get(j);
                            cities.add(new Region(city, -1, 2));
                        }

                        one.setCities(cities);

                        // 重新设置cities
                        cities = new ArrayList<Region>();

                        regions.add(one);
                    }

                    // 对省进行排序
                    Collections.sort(regions, comparator);

                    // 对市进行排序
                    for (i = 0; i < regions.size(); i++) {
                        Collections.sort(regions.get(i).getCities(), comparator);
                    }

                    // Sent only after both sorts, so the UI never shows unsorted data.
                    handler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    handler.sendEmptyMessage(2);
                }
            }
        });

    }

    /**
     * 初始化省和市的Adapter
     */
    void initAdapters() {
        // The city adapter starts on the first province's cities only as a placeholder, since
        // showCities swaps in the chosen province's list before showing it; this needs at least
        // one province.
        provinceAdapter = new LocationAdapter(regions);
        cityAdapter = new LocationAdapter(regions.get(0).getCities());
    }

    void confirmSelection() {
        // Saving needs either the not-known option or both a province and a city.
        if (!notKnownSelected && (selectedProvince <= -1 || selectedCity <= -1)) {
            ToastUtils.show(LocationActivity.this, "请选择城市");
            return;
        }
        String location;
        if (notKnownSelected) {
            location = getResources().getString(R.string.not_known_planet);
        } else {
            // Joins the two names with one space: province "A" with city "B" gives "A B".
            location = regions.get(selectedProvince).getName() + " "
                    + regions.get(selectedProvince).getCities().get(selectedCity).getName();
        }
        // Puts the result on the launching intent and returns it with RESULT_OK.
        setResult(RESULT_OK, getIntent().putExtra("extra_select_location", location));
        finish();
    }

    /**
     * 更新火星样式 *
     */
    void updateNotKnownState() {
        // The save button is enabled exactly while not-known is on; switching it off here leaves
        // save disabled until a city is clicked again.
        updateSaveButton(notKnownSelected);
        if (notKnownSelected) {
            notKnownLayout.setBackgroundColor(getResources().getColor(R.color.color_item_location_selected));
            notKnownIcon.setVisibility(View.VISIBLE);
            notKnownText.setTextColor(getResources().getColor(R.color.colorLocationChecked));
            // Drops any province or city choice so it isn't highlighted together with the
            // not-known option.
            resetSelection();
        } else {
            notKnownLayout.setBackgroundColor(getResources().getColor(R.color.white));
            notKnownIcon.setVisibility(View.INVISIBLE);
            notKnownText.setTextColor(getResources().getColor(R.color.colorLocationUnchecked));
        }
    }

    void showCities() {
        // Does nothing until a province is chosen, so tapping the city tab first keeps the
        // province list in view.
        if (selectedProvince >= 0) {
            cityAdapter.setCities(regions.get(selectedProvince).getCities());
            // Setting the adapter again makes the list redraw with the city list that was just
            // swapped in.
            cityList.setAdapter(cityAdapter);
            provinceList.setVisibility(View.GONE);
            cityList.setVisibility(View.VISIBLE);
        }
    }


    void showProvinces() {
        provinceList.setAdapter(provinceAdapter);
        provinceList.setVisibility(View.VISIBLE);
        cityList.setVisibility(View.GONE);
    }

    /**
     * Changes only the background drawable; clicks on save still reach confirmSelection, which
     * checks the selection.
     */
    void updateSaveButton(boolean selected) {
        if (selected) {
            saveButton.setBackground(getResources().getDrawable(R.drawable.shape_location_save_enable));
        } else {
            saveButton.setBackground(getResources().getDrawable(R.drawable.shape_location_save_unable));
        }
    }

    void initView() {

        // Must run before loadRegions, because the handler's message 1 uses the radio buttons and
        // lists bound here.
        provinceList = (ListView) findViewById(R.id.lv_show_location_province);
        cityList = (ListView) findViewById(R.id.lv_show_location_city);

        backButton = findViewById(R.id.iv_location_back);
        saveButton = findViewById(R.id.btn_location_save);
        notKnownIcon = (ImageView) findViewById(R.id.iv_location_not_known);
        notKnownText = (TextView) findViewById(R.id.tv_location_not_known);
        notKnownLayout = (ViewGroup) findViewById(R.id.layout_location_not_known);

        radioGroup = (RadioGroup) findViewById(R.id.rg_location);
        provinceRadio = (RadioButton) findViewById(R.id.rb_location_province);
        cityRadio = (RadioButton) findViewById(R.id.rb_location_city);

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        notKnownLayout.setOnClickListener(this);
        provinceRadio.setOnClickListener(this);
        cityRadio.setOnClickListener(this);

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (notKnownSelected) {
                    notKnownSelected = false;
                    updateNotKnownState();
                }
                provinceAdapter.setSelectedPosition(position);
                provinceAdapter.notifyDataSetChanged();
                // Changing checked states in code also fires the radio group listener below.
                provinceRadio.setChecked(false);
                cityRadio.setChecked(true);
                // A new province clears the city choice and disables save; tapping the same
                // province again keeps them. Example: province 3 with city 5 chosen, tap province
                // 3, selectedCity stays 5; tap province 4, selectedCity becomes -1.
                if (selectedProvince != position) {
                    cityAdapter.setSelectedPosition(-1);
                    selectedProvince = position;
                    selectedCity = -1;
                    provinceRadio.setText(regions.get(selectedProvince).getName());
                    provinceRadio.setTextColor(getResources().getColor(R.color.colorLocationChecked));
                    cityRadio.setText(getResources().getString(R.string.select_location_city));
                    cityRadio.setTextColor(getResources().getColor(R.color.colorLocationUnchecked));
                    updateSaveButton(false);
                }
                showCities();
            }
        });

        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (notKnownSelected) {
                    notKnownSelected = false;
                    updateNotKnownState();
                }
                // Any city tap is a full choice, since a province must already be chosen for the
                // city list to be visible.
                updateSaveButton(true);
                selectedCity = position;
                cityAdapter.setSelectedPosition(position);
                cityAdapter.notifyDataSetChanged();
                // Bounds checks before reading the name for the city tab label.
                if (selectedProvince >= 0 && selectedCity >= 0
                        && selectedProvince < regions.size() && regions.get(selectedProvince).getCities() != null
                        && selectedCity < regions.get(selectedProvince).getCities().size()) {
                    cityRadio.setText(regions.get(selectedProvince).getCities().get(selectedCity).getName());
                }
                cityRadio.setTextColor(getResources().getColor(R.color.colorLocationChecked));
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                // Only recolours tabs whose part is still unchosen, so a chosen name keeps its
                // checked colour; checking the city tab with no province chosen changes nothing.
                if (id == provinceRadio.getId()) {
                    if (-1 == selectedProvince) {
                        provinceRadio.setTextColor(getResources().getColor(R.color.color_btn_province_city_selected));
                    }
                    if (-1 == selectedCity) {
                        cityRadio.setTextColor(getResources().getColor(R.color.color_btn_province_city_unselected));
                    }
                } else {
                    if (selectedProvince == -1) {
                        return;
                    }
                    if (selectedCity == -1) {
                        cityRadio.setTextColor(getResources().getColor(R.color.color_btn_province_city_selected));
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before loadRegions so that the views exist before the handler can touch
        // them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setFullLightStatusBar();
        statusView = findViewById(R.id.status_view);
        setStatusHeight(statusView);
        initView();
        loadRegions();
    }

    /**
     * Serves both lists; selectedPosition marks the highlighted row, -1 for none, and callers call
     * notifyDataSetChanged after changing it.
     */
    class LocationAdapter extends BaseAdapter {

        private List<Region> cities;
        private int selectedPosition = -1;

        public LocationAdapter(List<Region> _cities) {
            cities = _cities;
        }

        /**
         * Does not reset selectedPosition or redraw; showCities sets the adapter again to refresh
         * the list.
         */
        public void setCities(List<Region> _cities) {
            cities = _cities;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Inflates a row only when no recycled view is given; a recycled view gets its child
            // views from the ViewHolder tag instead of searching again.
            if (null == convertView) {
                convertView = LayoutInflater.from(LocationActivity.this).inflate(R.layout.item_select_location, null);
                holder = new ViewHolder();
                holder.rootView = convertView.findViewById(R.id.rl_item_location);
                holder.firstCharView = (TextView) convertView.findViewById(R.id.tv_location_item_first_char);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_location_item_name);
                holder.confirmView = (ImageView) convertView.findViewById(R.id.iv_location_item_confirm);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //拼接空字符串，避免char被当作资源id传入setText(int)
            String tempFirstChar = "" + pinyinHelper.toPinyin(cities.get(position).getName()).charAt(0);
            holder.firstCharView.setText(tempFirstChar);
            holder.nameView.setText(cities.get(position).getName());
            // Each branch sets colour, tick and background, because a recycled row may still show
            // another row's highlight.
            if (position == selectedPosition) {
                holder.nameView.setTextColor(getResources().getColor(R.color.colorLocationChecked));
                holder.confirmView.setVisibility(View.VISIBLE);
                holder.rootView.setBackgroundColor(getResources().getColor(R.color.color_item_location_selected));
            } else {
                holder.nameView.setTextColor(getResources().getColor(R.color.colorLocationUnchecked));
                holder.confirmView.setVisibility(View.INVISIBLE);
                holder.rootView.setBackgroundColor(getResources().getColor(R.color.white));
            }
            return convertView;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }
    }

    class ViewHolder {
        View rootView;
        TextView firstCharView;
        TextView nameView;
        ImageView confirmView;
    }

    /**
     * Orders regions by the String.compareTo result of their pinyin, which compares UTF-16 units
     * and so is case-sensitive; Collections.sort is stable, so names with equal pinyin keep their
     * file order.
     */
    class PinyinComparator implements Comparator<Region> {

        @Override
        public int compare(Region first, Region second) {
            return pinyinHelper.toPinyin(first.getName()).compareTo(pinyinHelper.toPinyin(second.getName()));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_location_back:
                finish();
                break;
            case R.id.btn_location_save:
                confirmSelection();
                break;
            case R.id.layout_location_not_known:
                // Tapping the not-known row switches it on and off.
                notKnownSelected = !notKnownSelected;
                updateNotKnownState();
                break;
            case R.id.rb_location_city:
                // The radio tabs only switch which list is visible; their colours are handled by
                // the group listener.
                showCities();
                break;
            case R.id.rb_location_province:
                showProvinces();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes messages still queued, so a pending load result doesn't run once the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
