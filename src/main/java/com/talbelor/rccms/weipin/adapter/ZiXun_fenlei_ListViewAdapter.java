/*
 * Shows one TextView row per category title for a side menu; the row count comes from titles,
 * while getItem returns the ZiXun_Bean at the same position in the second list. Both lists are
 * stored as given, with null replaced by an empty list, and nothing in this class replaces them
 * later.
 */
package com.talbelor.rccms.weipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.calterix.cn.R;

import java.util.ArrayList;

/**
 * 资讯分类列表适配器（侧滑菜单），每个分类标题一行。
 */
public class ZiXun_fenlei_ListViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<String> titles;
	/**
	 * Read only by getItem and indexed by the same positions as titles.
	 */
	private ArrayList<ZiXun_Bean> list;

	public ZiXun_fenlei_ListViewAdapter(Context context, ArrayList<String> titles,
			ArrayList<ZiXun_Bean> list) {
		this.inflater = LayoutInflater.from(context);
		if (titles == null) {
			this.titles = new ArrayList<String>();
		} else {
			this.titles = titles;
		}
		if (list == null) {
			this.list = new ArrayList<ZiXun_Bean>();
		} else {
			this.list = list;
		}
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	// 对应的分类
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.newsmain_list_item_layout, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.newsmain_list_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The text comes from titles only; the beans in list do not affect what is drawn.
		holder.title.setText(titles.get(position));
		return convertView;
	}

	private class ViewHolder {
		TextView title;
	}
}
