/*
 * Shows a list of strings in public_list_item rows. mIndex is set once in the constructor and
 * chooses both which views a row uses and what text is appended to each string. Index 1 switches
 * to the company_shoudaojianli part of the layout and uses jianli_name. Every other value uses
 * list_item_text and the iv image, and index 6 also restyles the text and shows an icon. addItem
 * and removeItem change the backing list without notifying the view.
 */
package com.talbelor.rccms.weipin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calterix.cn.R;

import java.util.List;

public class Company_manage_accept_ListViewAdapter extends BaseAdapter {
	private List<String> items;
	private Context mContext;
	private LayoutInflater inflater;
	private int mIndex = 0;

	public Company_manage_accept_ListViewAdapter(final Context context,
			List<String> data, int index) {
		this.mContext = context;
		this.items = data;
		this.mIndex = index;
		this.inflater = (LayoutInflater) mContext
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
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductTextView itemview;

		if (convertView == null) {
			itemview = new ProductTextView();
			convertView = inflater.inflate(R.layout.public_list_item, null);
			// The view choice is made only when a row is inflated; since mIndex never changes
			// afterwards, recycled rows always match it.
			if (mIndex == 1) {
				convertView.findViewById(R.id.company_shoudaojianli)
						.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.company_zhiweiguanli)
						.setVisibility(View.GONE);
				itemview.text = (TextView) convertView
						.findViewById(R.id.jianli_name);
			} else {
				itemview.text = (TextView) convertView
						.findViewById(R.id.list_item_text);
				itemview.textContent = (ImageView) convertView
						.findViewById(R.id.iv);
			}

			// textContent is assigned only in the non-1 branch above, and index 6 always takes
			// that branch, so it is set here.
			if (mIndex == 6) {
				itemview.text.setTextColor(mContext.getResources().getColor(
						R.color.blue2));
				itemview.text.setTextSize(16);
				itemview.text.setGravity(Gravity.CENTER_VERTICAL);
				itemview.textContent.setVisibility(View.VISIBLE);
				itemview.textContent
						.setBackgroundResource(R.drawable.ask_news_icon);
			}

			convertView.setTag(itemview);
		} else {
			itemview = (ProductTextView) convertView.getTag();
		}

		// Values outside 1 to 8 set no text at all, so the row keeps the layout's text or whatever
		// a recycled row showed before.
		switch (mIndex) {
		case 1:
			itemview.text.setText(items.get(position) + "的简历");
			break;
		case 2:
			itemview.text.setText(items.get(position) + "搜索出来的简历！");
			break;
		case 3:
			itemview.text.setText(items.get(position) + "邀请记录！");
			break;
		case 4:
			itemview.text.setText(items.get(position) + "收藏简历！");
			break;
		case 5:
			itemview.text.setText(items.get(position) + "机构列表");
			break;
		case 6:
			itemview.text.setText(items.get(position));
			break;
		case 7:
			itemview.text.setText(items.get(position) + "获取所有的信息！！！！！");
			break;
		case 8:
			itemview.text.setText(items.get(position) + "搜索出来的信息！！！！！");
			break;
		}
		return convertView;
	}

	public void addItem(String item) {
		items.add(item);
	}

	/**
	 * Removes by index through List.remove(int), shifting later items down by one; an invalid
	 * position throws IndexOutOfBoundsException.
	 */
	public void removeItem(int position) {
		items.remove(position);
	}

	private class ProductTextView {
		TextView text;
		ImageView textContent;

	}
}
