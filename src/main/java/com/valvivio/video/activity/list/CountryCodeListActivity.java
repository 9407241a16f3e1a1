/*
 * Shows a sticky-header, letter-indexed list of country names with their dialling codes and
 * returns the one the user taps. onCreate inflates the layout and calls initView. initView builds
 * sorted entries from a string-array resource through parseCountryCodes, binds them to the adapter
 * and wires the side letter bar to jump to a section. A tap stores the chosen name and code in
 * AppPrefs and hands the code back to the caller as the activity result.
 */
package com.valvivio.video.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.CountryCodeAdapter;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.CountryCodeEntity;
import com.valvivio.video.utils.CountryCodeComparator;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.PinyinHelper;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.view.LetterSideBar;
import com.valvivio.video.view.stickylistview.StickyListHeadersListView;

import app.chat.AppPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryCodeListActivity extends BaseActivity implements
		StickyListHeadersListView.OnHeaderClickListener, AdapterView.OnItemClickListener,
		StickyListHeadersListView.OnLoadingMoreListener {

	private StickyListHeadersListView stickyListView;
	private CountryCodeAdapter adapter;
	private PinyinHelper pinyinUtil;
	/**
	 * Sorted entries built once in initView; row positions reported by the list view are used as
	 * indexes into this list.
	 */
	private List<CountryCodeEntity> countryCodes;

	private static final String TAG = CountryCodeListActivity.class
			.getSimpleName();

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onLoadingMore() {

	}

	private void initView() {
		// Must be assigned before parseCountryCodes runs, because parsing converts every country
		// name to pinyin through it.
		this.pinyinUtil = PinyinHelper.getInstance();
		countryCodes = parseCountryCodes(getResources().getStringArray(
				R.array.country_code_data));
		adapter = new CountryCodeAdapter(this, countryCodes);

		stickyListView = (StickyListHeadersListView) findViewById(R.id.stickyList);
		stickyListView.setAdapter(adapter);
		stickyListView.setOnItemClickListener(this);
		stickyListView.setOnHeaderClickListener(this);
		stickyListView.setLoadingMoreListener(this);
		stickyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// The clicked position indexes countryCodes directly, so the adapter's row order
				// and this list's order have to match.
				String countryName = countryCodes.get(position).getName();
				String countryCode = countryCodes.get(position).getCode();
				AppPrefs.getInstance(CountryCodeListActivity.this).putString("countryName", countryName);
				AppPrefs.getInstance(CountryCodeListActivity.this).putString("countryCode", countryCode);

				// Runs after both preference writes; the caller then receives the code in the
				// "national_code" extra.
				ShareUtils.initCountryCode();
				Intent intent = new Intent();
				intent.putExtra("national_code", countryCode);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		LetterSideBar indexBar = (LetterSideBar) this
				.findViewById(R.id.cs_letter_sb);
		// 设置字母导航触摸监听
		indexBar.setOnTouchingLetterChangedListener(new LetterSideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String letter) {
				LogUtils.debug(TAG, "onTouchingLetterChanged  letter: " + letter);
				// Only the first character of the touched letter is passed; the adapter maps that
				// section to a row position, and the list jumps there.
				int position = adapter.getPositionForSection(letter
						.charAt(0));
				stickyListView.setSelection(position);
			}
		});
		indexBar.setTextView((TextView) this
				.findViewById(R.id.cs_selected_letter_tv));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.country_code);
		// The layout has to be set before initView, which looks up the list, the letter bar and
		// the selected-letter view by id.
		setContentView(R.layout.activity_city_select);
		initView();
	}

	/**
	 * Each entry must have the form name#code; splitting on '#' gives the name at index 0 and the
	 * code at index 1, so an entry without '#' fails at index 1.
	 */
	private List<CountryCodeEntity> parseCountryCodes(String[] data) {
		List<CountryCodeEntity> list = new ArrayList<CountryCodeEntity>();
		for (int i = 0; i < data.length; i++) {
			CountryCodeEntity entity = new CountryCodeEntity();
			entity.setName(data[i].split("#")[0]);
			entity.setCode(data[i].split("#")[1]);
			String id = pinyinUtil.toPinyin(data[i].split("#")[0]);
			entity.setPinyin(id);
			// The sort letter is the first pinyin character upper-cased, e.g. pinyin "faguo" gives
			// "F", while a first character that is not A–Z files the entry under "#". An empty
			// pinyin string would make substring throw.
			String sortLetter = id.substring(0, 1).toUpperCase();

			if (sortLetter.matches("[A-Z]")) {
				entity.setSortLetter(sortLetter.toUpperCase());
			} else {
				entity.setSortLetter("#");
			}

			list.add(entity);
		}
		Collections.sort(list, new CountryCodeComparator());
		return list;
	}
}
