/*
 * Lists CountryCodeEntity items under sticky letter headers, with filtering by pinyin prefix and
 * lookup of sections by first letter. It keeps two lists: sourceList, the full copy that filtering
 * always reads, and displayList, which rows, headers and sections read. performFiltering builds a
 * new list on the Filter's worker thread, and publishResults copies it into displayList in place,
 * so the list handed to the constructor or to setData is itself changed. Header ids and section
 * numbers are character codes taken from each entity's sort letter.
 */
package com.valvivio.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.CountryCodeEntity;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.view.stickylistview.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityLetterAdapter extends BaseAdapter implements StickyHeaderAdapter, SectionIndexer, Filterable {

	private Context context;
	/**
	 * This is the unfiltered copy. Filtering reads only this list, so clearing displayList never
	 * loses entries.
	 */
	private List<CountryCodeEntity> sourceList = new ArrayList<>();
	/**
	 * This is the caller's list itself, not a copy. publishResults clears and refills it.
	 */
	private List<CountryCodeEntity> displayList = null;
	private static final String TAG = CityLetterAdapter.class.getSimpleName();

	static final class CityLetterHeaderHolder {

		TextView letterView;
	}

	static final class CityLetterHolder {

		TextView nameView;
	}

	public CityLetterAdapter(Context context, List<CountryCodeEntity> cityList) {
		this.context = context;
		displayList = cityList;
		sourceList.clear();
		sourceList.addAll(cityList);
	}

	@Override
	public int getCount() {
		return displayList.size();
	}

	@Override
	public Filter getFilter() {
		return new Filter() {

			@SuppressLint("DefaultLocale")
			@Override
			protected FilterResults performFiltering(CharSequence charSequence) {
				FilterResults filterResults = new FilterResults();// 过滤的结果
				List<CountryCodeEntity> filterList = new ArrayList<>();// 过滤后的集合
				// Matching is a case-insensitive prefix test on pinyin. For example, "be" matches
				// pinyin "Beijing". An empty string matches every entry and so restores the full
				// list.
				String target = charSequence.toString().toLowerCase();// 输入的过滤文字
				int count = sourceList.size();// 原始数据集合的个数
				for (int i = 0; i < count; i++) {
					if (sourceList.get(i).getPinyin().toLowerCase().startsWith(target)) {
						filterList.add(sourceList.get(i));
					}
				}
				filterResults.count = filterList.size();// 过滤后集合的个数
				filterResults.values = filterList;// 过滤后的集合
				return filterResults;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
				// 用过滤后的集合替换显示的数据
				displayList.clear();
				displayList.addAll((List<CountryCodeEntity>) filterResults.values);
				notifyDataSetChanged();// 刷新界面
			}
		};
	}

	@Override
	public Object getItem(int position) {
		return displayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = displayList.get(i).getSortLetter();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section number is the raw code of the sort letter's first character and is not
		// uppercased, unlike the comparison in getPositionForSection.
		return displayList.get(position).getSortLetter().charAt(0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityLetterHolder holder = null;
		if (convertView == null) {
			holder = new CityLetterHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_city_letter_sort, parent, false);
			holder.nameView = (TextView) convertView.findViewById(butterknife.R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (CityLetterHolder) convertView.getTag();
		}
		// A position past the end of displayList is reported and the row is returned without new
		// text.
		if (position >= displayList.size()) {
			UmengReporter.reportCatchInfo(TAG, "City list adapter size error !");
			return convertView;
		}
		final CountryCodeEntity entity = displayList.get(position);
		holder.nameView.setText(entity.getName());
		return convertView;
	}

	public void setData(List<CountryCodeEntity> list) {
		// After this call displayList is the given list and sourceList is a copy of it.
		displayList = list;
		sourceList = new ArrayList<>(list);
		notifyDataSetChanged();
	}

	@Override
	public long getHeaderId(int position) {
		// Rows whose sort letters share a first character get the same id, so they are grouped
		// under one header.
		return displayList.get(position).getSortLetter().subSequence(0, 1).charAt(0);
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		CityLetterHeaderHolder headerHolder = null;
		if (convertView == null) {
			headerHolder = new CityLetterHeaderHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sticky_header, parent, false);
			headerHolder.letterView = (TextView) convertView.findViewById(R.id.sticky_header_letter_tv);
			convertView.setTag(headerHolder);
		} else {
			headerHolder = (CityLetterHeaderHolder) convertView.getTag();
		}
		// The header shows the whole sort letter string, while the id uses only its first
		// character.
		headerHolder.letterView.setText(displayList.get(position).getSortLetter());
		return convertView;
	}
}
