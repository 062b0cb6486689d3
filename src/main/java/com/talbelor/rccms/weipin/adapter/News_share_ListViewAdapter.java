/*
 * Fills each news_gridview_item cell with an AppInfo's name and icon, and reuses inflated cells
 * through a holder stored in the view tag.
 */
package com.talbelor.rccms.weipin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbelor.rccms.javabean.AppInfo;
import com.calterix.cn.R;

import java.util.List;

/**
 * 推荐分享界面的适配器
 */
public class News_share_ListViewAdapter extends BaseAdapter {

	private List<AppInfo> mZixunList;
	private LayoutInflater inflater;

	public News_share_ListViewAdapter(Context context, List<AppInfo> zixunList) {
		// The caller's list is used as given, so getCount needs it non-null and later changes to
		// it appear after notifyDataSetChanged.
		mZixunList = zixunList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return mZixunList.size();
	}

	@Override
	public Object getItem(int position) {
		return mZixunList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ProductTextView itemview;
		// New cells are inflated once and their two views cached; recycled cells reuse the cached
		// views.
		if (convertView == null) {
			itemview = new ProductTextView();
			convertView = inflater.inflate(R.layout.news_gridview_item, null);
			itemview.textTitle = (TextView) convertView.findViewById(R.id.news_grid_text);
			itemview.image = (ImageView) convertView.findViewById(R.id.news_grid_image);
			convertView.setTag(itemview);
		} else {
			itemview = (ProductTextView) convertView.getTag();
		}

		// Text and icon are set on every bind, so a recycled cell never keeps the previous entry's
		// content.
		itemview.textTitle.setText(mZixunList.get(position).getAppName());
		itemview.image.setImageDrawable(mZixunList.get(position).getAppIcon());
		return convertView;
	}
	
	private class ProductTextView {
		TextView textTitle;
		ImageView image;
	}
	
}
