/*
 * Shows news rows (title, time, summary, thumbnail), where type 1 reads the category fields of
 * each ZiXun_Bean and any other type reads the headline fields. Thumbnails go through showImage: a
 * cache hit is shown at once, otherwise a placeholder is shown and a background thread downloads
 * the image once per address, then posts back to the main-looper Handler to cache and display it.
 * The ImageView tag holds the address the row currently wants, which lets a late result tell
 * whether the row has been recycled. images and requested are touched only from getView and from
 * Runnables posted to the main looper, never from the download thread.
 */
package com.talbelor.rccms.weipin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 资讯列表适配器：type 0 为热点资讯，type 1 为某一分类的资讯。
 * 缩略图在子线程中下载，下载完成后回到主线程显示，并按地址缓存。
 */
public class ZiXun_ListViewAdapter extends BaseAdapter {
	private ArrayList<ZiXun_Bean> list;
	private int type;
	private LayoutInflater inflater;
	/**
	 * Bound to the main looper so download results are applied on the UI thread.
	 */
	private Handler handler;
	// 已下载的缩略图
	private HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();
	// 正在下载或下载失败的地址，不重复下载
	private HashSet<String> requested = new HashSet<String>();

	public ZiXun_ListViewAdapter(Context context, ArrayList<ZiXun_Bean> list, int type) {
		this.inflater = LayoutInflater.from(context);
		this.handler = new Handler(Looper.getMainLooper());
		setData(list, type);
	}

	/**
	 * Replaces both the list and the type, then refreshes; the image cache is kept, so addresses
	 * seen before show at once.
	 */
	public void setList(ArrayList<ZiXun_Bean> list, int type) {
		setData(list, type);
		notifyDataSetChanged();
	}

	private void setData(ArrayList<ZiXun_Bean> list, int type) {
		if (list == null) {
			this.list = new ArrayList<ZiXun_Bean>();
		} else {
			this.list = list;
		}
		this.type = type;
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.zixun_list_item, null);
			holder = new ViewHolder();
			holder.iv = (ImageView) convertView.findViewById(R.id.zixun_iv);
			holder.title = (TextView) convertView.findViewById(R.id.list_item_text);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.content = (TextView) convertView.findViewById(R.id.weipin_text_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ZiXun_Bean bean = list.get(position);
		String path;
		if (type == 1) {
			holder.title.setText(bean.getZixun_fenlei_title_title());
			holder.time.setText(bean.getZixun_fenlei_title_time());
			holder.content.setText(bean.getZixun_fenlei_title_content());
			path = bean.getZixun_fenlei_title_iamge_path();
		} else {
			holder.title.setText(bean.getZixun_title());
			holder.time.setText(bean.getZixun_titletime());
			holder.content.setText(bean.getZixun_content_title_content());
			path = bean.getZixun_content_title_iamge_path();
		}
		showImage(holder.iv, path);
		return convertView;
	}

	/**
	 * 没有图片地址时隐藏图片；已缓存的直接显示，否则先显示默认图片再下载。
	 */
	private void showImage(ImageView iv, String path) {
		// Blank, whitespace-only and literal "null" addresses hide the image and clear the tag, so
		// a pending download for the row's old address refreshes the list instead of drawing into
		// this row.
		if (path == null || "".equals(path.trim()) || "null".equals(path)) {
			iv.setTag(null);
			iv.setVisibility(View.GONE);
			return;
		}
		iv.setVisibility(View.VISIBLE);
		// 行会被复用，标签记住这一行当前要显示的地址
		iv.setTag(path);
		Bitmap bitmap = images.get(path);
		if (bitmap != null) {
			iv.setImageBitmap(bitmap);
			return;
		}
		// The placeholder is set before any download so a recycled row does not keep showing the
		// previous row's bitmap.
		iv.setImageResource(R.drawable.ic_launcher);
		// An address joins requested before its download starts and is never removed, so a failed
		// download is not retried while this adapter lives.
		if (!requested.contains(path)) {
			requested.add(path);
			download(iv, path);
		}
	}

	private void download(final ImageView iv, final String path) {
		new Thread() {
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = WeiPin_Tools.getHttpBitmap(path);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					public void run() {
						// A failed download caches nothing, and the row keeps the placeholder.
						if (result == null) {
							return;
						}
						// Cached before the tag check so that getView finds the bitmap after the
						// refresh in either branch.
						images.put(path, result);
						// 该行仍显示这个地址时才更新，否则刷新列表由 getView 取缓存
						if (path.equals(iv.getTag())) {
							iv.setImageBitmap(result);
						} else {
							notifyDataSetChanged();
						}
					}
				});
			}
		}.start();
	}

	private class ViewHolder {
		ImageView iv;
		TextView title, time, content;
	}
}
