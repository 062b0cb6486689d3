/*
 * Shows job or candidate rows from two parallel lists: strings for the main title, and Weipin_Bean
 * objects for the details at the same position. The index fixed at construction picks the row
 * mode. Mode 1 shows a job title, head count, company and time. Mode 2 shows a candidate line
 * joined with full-width bars, an evaluation and a time.
 */
package com.talbelor.rccms.weipin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbelor.rccms.javabean.Weipin_Bean;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 职位/人才列表的ListView适配器
 * 
 */

public class WeiPin_ListViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> items;
	private int mIndex;
	/**
	 * Read at the same positions as items, so it needs at least as many entries as items; getCount
	 * follows items only.
	 */
	private ArrayList<Weipin_Bean> mWeipin_List = new ArrayList<Weipin_Bean>();

	public WeiPin_ListViewAdapter(Context context, List<String> items,
			int index, ArrayList<Weipin_Bean> mList) {
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<String>();
		}
		mIndex = index;
		// Replaces the initial empty list with the caller's list, held by reference.
		mWeipin_List = mList;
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
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductTextView itemview = null;
		if (convertView == null) {
			itemview = new ProductTextView();
			convertView = inflater.inflate(R.layout.weipin_list_item_use, null);
			itemview.text = (TextView) convertView
					.findViewById(R.id.list_item_text);
			itemview.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			itemview.iamge = (TextView) convertView
					.findViewById(R.id.weipin_list_item_image);
			itemview.textconte = (TextView) convertView
					.findViewById(R.id.list_content_text);
			itemview.tv_gongsiming = (TextView) convertView
					.findViewById(R.id.tv_gongsiming);
			itemview.tv_zhiwei = (TextView) convertView
					.findViewById(R.id.tv_item_text_zhiwei);

			convertView.setTag(itemview);
		} else {
			itemview = (ProductTextView) convertView.getTag();
		}
		if (items != null) {
			// For example, with index 1 and a company count of 5, the image text reads "5人".
			if (mIndex == 1) {
				itemview.text.setVisibility(View.GONE);
				itemview.tv_zhiwei.setVisibility(View.VISIBLE);
				itemview.tv_gongsiming.setVisibility(View.VISIBLE);
				itemview.iamge.setVisibility(View.VISIBLE);
				itemview.tv_zhiwei.setText(items.get(position));
				itemview.iamge.setText(mWeipin_List.get(position)
						.getZhaopin_company_count() + "人");
				itemview.tv_gongsiming.setText(mWeipin_List.get(position)
						.getZhaopin_company());
				itemview.tv_time.setText(mWeipin_List.get(position)
						.getZhaopin_time());

			} else {
				// Any index other than 1 or 2 sets nothing, so the row keeps its inflated or
				// recycled contents.
				if (mIndex == 2) {
					itemview.text.setVisibility(View.GONE);
					itemview.tv_zhiwei.setVisibility(View.VISIBLE);
					itemview.tv_gongsiming.setVisibility(View.VISIBLE);
					// Joins three values, as in title｜edu｜yixiang; the plain text view stays
					// hidden in both modes.
					itemview.tv_zhiwei
							.setText(items.get(position) + "｜"
									+ mWeipin_List.get(position).getPerson_edu()
									+ "｜"
									+ mWeipin_List.get(position)
											.getPerson_yixiang());

					itemview.tv_gongsiming
							.setText(mWeipin_List.get(position).getPerson_pingjia());
					itemview.tv_time.setText(mWeipin_List.get(position)
							.getPerson_time());

				}

			}
		}
		return convertView;
	}

	private class ProductTextView {
		TextView text, textconte, iamge, tv_zhiwei, tv_gongsiming, tv_time;

	}

	/**
	 * Appends to items only. A matching Weipin_Bean must already be in mWeipin_List before the row
	 * is drawn, and notifyDataSetChanged is not called here.
	 */
	public void addItem(String item) {
		items.add(item);
	}

}
