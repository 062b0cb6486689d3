/*
 * Shows a list of Bitmaps as full-size Gallery pages, one ImageView per bitmap stretched with
 * FIT_XY. Views are built in code rather than inflated, and a recycled view is reused by only
 * swapping its bitmap.
 */
package com.talbelor.rccms.weipin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯首页图片画廊适配器，每张图片一页。
 */
public class ZiXun_iamge_ListViewAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Stored as given; a null list becomes an empty one, so the gallery shows no pages.
	 */
	private List<Bitmap> list;

	public ZiXun_iamge_ListViewAdapter(Context context, List<Bitmap> list) {
		this.context = context;
		if (list == null) {
			this.list = new ArrayList<Bitmap>();
		} else {
			this.list = list;
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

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
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The params type matches the Gallery that hosts these views, and MATCH_PARENT in both
			// directions makes each page fill it.
			imageView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			imageView = (ImageView) convertView;
		}
		imageView.setImageBitmap(list.get(position));
		return imageView;
	}
}
