/*
 * Binds a list of ZiXun_Bean records to rows that each show three text fields: a number, a
 * position and a unit name. The constructor swaps a null list for an empty one, so getCount
 * reports zero rather than failing. getView reuses recycled rows through a ViewHolder stored as
 * the row's tag.
 */
package com.talbelor.rccms.weipin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.List;

public class Person_SendJianLi_ListViewAdapter extends BaseAdapter {
	/**
	 * The list is held by reference, so changes the caller makes to it appear after
	 * notifyDataSetChanged.
	 */
	private List<ZiXun_Bean> items;
	private LayoutInflater inflater;

	public Person_SendJianLi_ListViewAdapter(Context context,
			List<ZiXun_Bean> items) {
		if (items == null) {
			this.items = new ArrayList<ZiXun_Bean>();
		} else {
			this.items = items;
		}
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the row position as the id, so ids do not follow an item when items are inserted or
		// removed.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The view is inflated and the three TextViews are looked up only when no recycled row is
		// offered; a recycled row already carries its holder in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.person_collect_sendjianli_item, null);

			holder.text_xuhao = (TextView) convertView
					.findViewById(R.id.tv_sendjianli_item_xuhao);// 序号

			holder.text_zhiwei = (TextView) convertView
					.findViewById(R.id.tv_sendjianli_item_zhiwei);// 职位

			holder.text_danwei = (TextView) convertView
					.findViewById(R.id.tv_sendjianli_item_danwei);// 单位名称

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Text is set on every call because a recycled row still shows the values of the item it
		// was last bound to.
		holder.text_xuhao.setText(items.get(position)
				.getPerson_collect_h_number());
		holder.text_zhiwei.setText(items.get(position)
				.getPerson_collect_f_place());
		holder.text_danwei.setText(items.get(position)
				.getPerson_collect_f_comname());

		return convertView;
	}

	/**
	 * Caches the row's views so findViewById runs once per inflated row rather than on every bind.
	 */
	private class ViewHolder {
		TextView text_xuhao;
		TextView text_zhiwei;
		TextView text_danwei;
	}

	public void addItem(String item) {
	}
}
