/*
 * Lists CountryCodeEntity items under sticky letter headers, each row showing a name and a code,
 * with filtering by pinyin prefix. Filtering always reads sourceList, the full copy.
 * publishResults refills displayList in place, and displayList is the list passed to the
 * constructor. Rows, headers and section lookups all index displayList, and header ids and section
 * numbers are character codes of each entity's sort letter.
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
import com.valvivio.video.view.stickylistview.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeAdapter extends BaseAdapter implements StickyHeaderAdapter, SectionIndexer, Filterable {

	/**
	 * This full copy is never cleared by filtering, so any filter text can be matched against
	 * every entry.
	 */
	private List<CountryCodeEntity> sourceList = new ArrayList<>();
	/**
	 * This is the caller's own list. Filter results are copied into it, which changes that list.
	 */
	private List<CountryCodeEntity> displayList = null;
	private Context context;

	static final class CountryCodeHolder {

		TextView nameView, codeView;
	}

	static final class CountryHeaderHolder {

		TextView letterView;
	}

	public CountryCodeAdapter(Context context, List<CountryCodeEntity> cityList) {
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
				// The filter keeps entries whose lowercased pinyin starts with the lowercased
				// input. For example, "CH" keeps "china". An empty input keeps them all.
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
		// Scans from the top and returns the first row whose uppercased sort letter begins with
		// the character coded by sectionIndex, or -1 if there is none.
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
		// Returns the raw code of the first character, without uppercasing it.
		return displayList.get(position).getSortLetter().charAt(0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CountryCodeEntity entity = displayList.get(position);
		CountryCodeHolder holder = null;
		if (convertView == null) {
			holder = new CountryCodeHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_city_letter_sort, parent, false);
			holder.nameView = (TextView) convertView.findViewById(butterknife.R.id.title);
			holder.codeView = (TextView) convertView.findViewById(R.id.name_code_txv);
			// The code column is made visible once at inflation, and recycled rows keep that
			// state.
			holder.codeView.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (CountryCodeHolder) convertView.getTag();
		}
		holder.nameView.setText(entity.getName());
		holder.codeView.setText(entity.getCode());
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		CountryHeaderHolder headerHolder = null;
		if (convertView == null) {
			headerHolder = new CountryHeaderHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sticky_header, parent, false);
			headerHolder.letterView = (TextView) convertView.findViewById(R.id.sticky_header_letter_tv);
			convertView.setTag(headerHolder);
		} else {
			headerHolder = (CountryHeaderHolder) convertView.getTag();
		}
		headerHolder.letterView.setText(displayList.get(position).getSortLetter());
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Rows whose sort letters begin with the same character share an id, and therefore a
		// header.
		return displayList.get(position).getSortLetter().subSequence(0, 1).charAt(0);
	}
}
