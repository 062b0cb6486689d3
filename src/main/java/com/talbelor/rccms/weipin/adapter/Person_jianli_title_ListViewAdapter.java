/*
 * Shows one line of text per ZiXun_Bean and chooses which bean field to show from the index fixed
 * at construction. getView reuses rows through a ProductTextView tag holder, then switches on that
 * index: 1 is the resume title, 2 the school name, 3 the training topic, 4 the language name and 5
 * the workplace name.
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

public class Person_jianli_title_ListViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private ArrayList<ZiXun_Bean> mZixun_fenlei_List = new ArrayList<ZiXun_Bean>();// 咨询标签数据存储
	/**
	 * Fixed for the adapter's life and picks the field shown in every row. Values outside 1 to 5
	 * match no case, so the row keeps whatever text the inflated or recycled view already had.
	 */
	private int mIdex;

	public Person_jianli_title_ListViewAdapter(Context context,
			ArrayList<ZiXun_Bean> zixun_list, int index) {
		// The caller's list is used directly and replaces the initial empty list.
		this.mZixun_fenlei_List = zixun_list;
		mIdex = index;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mZixun_fenlei_List.size();
	}

	@Override
	public Object getItem(int position) {
		return mZixun_fenlei_List.get(position);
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
			convertView = inflater.inflate(R.layout.weipin_list_item, null);
			itemview.text = (TextView) convertView
					.findViewById(R.id.list_item_text);
			convertView.setTag(itemview);
		} else {
			itemview = (ProductTextView) convertView.getTag();
		}

		// 类型不同，点击标签所传的类型也不同
		switch (mIdex) {
		// For example, with an index of 2 every row shows getPerson_edit_edu_school of its bean.
		case 1:
			// （传简历标题）
			itemview.text.setText(mZixun_fenlei_List.get(position)
					.getPerson_jianli_guanli_title());
			break;
		case 2:
			// （传学校名称）
			itemview.text.setText(mZixun_fenlei_List.get(position)
					.getPerson_edit_edu_school());
			break;

		case 3:// （传培训主题）
			itemview.text.setText(mZixun_fenlei_List.get(position)
					.getPerson_edit_train_t_train());
			break;
		case 4:
			// （传语言名）
			itemview.text.setText(mZixun_fenlei_List.get(position)
					.getPerson_edit_lang_name());
			break;

		case 5:// （传就职单位名称）
			itemview.text.setText(mZixun_fenlei_List.get(position)
					.getPerson_edit_w_place());
			break;
		}

		return convertView;
	}

	/**
	 * Holds the single TextView so a recycled row skips the lookup.
	 */
	private class ProductTextView {
		TextView text;
	}
}
