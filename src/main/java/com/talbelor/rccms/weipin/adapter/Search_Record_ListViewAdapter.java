/*
 * Lists saved job-search records, showing each record's location, industry, function, count and
 * keyword, and reruns a search when a row is tapped. getView hides empty criteria and records the
 * row position in a ViewHolder. The tap listener reads that position and calls search, which turns
 * the record's comma-separated id strings into integer lists and starts ZhiWeiSearchResultActivity
 * with them as extras.
 */
package com.talbelor.rccms.weipin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.ZhiWeiSearchResultActivity;
import com.talbelor.rccms.javabean.Record_Bean;
import com.calterix.cn.R;

import java.util.ArrayList;

/**
 * 个人搜索记录适配器
 * 
 * 
 */
public class Search_Record_ListViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<Record_Bean> rebean;
	private Context mContext;
	// 将地点、行业、职能的ID添加到集合中
	private ArrayList<Integer> positionids;
	private ArrayList<Integer> provinceids;
	private ArrayList<Integer> professionids;

	public Search_Record_ListViewAdapter(Context context,
			ArrayList<Record_Bean> rebean) {
		this.mContext = context;
		if (rebean == null) {
			this.rebean = new ArrayList<Record_Bean>();
		} else {
			this.rebean = rebean;
		}
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return rebean.size();
	}

	@Override
	public Object getItem(int position) {
		return rebean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewhodle = null;
		if (null == convertView) {
			viewhodle = new ViewHolder();
			convertView = inflater.inflate(R.layout.search_jilu_item, null);
			viewhodle.relalayout_jilu = (RelativeLayout) convertView
					.findViewById(R.id.relalayout_jilu);
			// The listener is attached once per inflated row, but it reads the position from the
			// holder at click time, so a recycled row searches for the item it currently shows. It
			// relies on the clicked view carrying the ViewHolder as its tag.
			viewhodle.relalayout_jilu.setOnClickListener(new MyListener());
			viewhodle.tv_search_didian = (TextView) convertView
					.findViewById(R.id.tv_search_didian);
			viewhodle.tv_search_hangye = (TextView) convertView
					.findViewById(R.id.tv_search_hangye);
			viewhodle.tv_search_zhineng = (TextView) convertView
					.findViewById(R.id.tv_search_zhineng);
			viewhodle.tv_search_shuliang = (TextView) convertView
					.findViewById(R.id.tv_search_shuliang);
			viewhodle.tv_search_guanjianzi = (TextView) convertView
					.findViewById(R.id.tv_search_guanjianzi);
			convertView.setTag(viewhodle);
		} else {
			viewhodle = (ViewHolder) convertView.getTag();
		}
		// Refreshed on every bind so the click listener reaches the current item.
		viewhodle.pos = position;
		// 如果条件为空则隐藏，不占位置
		if ("".equals(rebean.get(position).getTiaojian_workaddress())) {
			// Each branch also sets VISIBLE again because a recycled row may have been hidden for
			// an earlier record. A null criterion does not equal the empty string, so it stays
			// visible.
			viewhodle.tv_search_didian.setVisibility(View.GONE);
		} else {
			viewhodle.tv_search_didian.setVisibility(View.VISIBLE);
		}
		if ("".equals(rebean.get(position).getTiaojian_profession())) {
			viewhodle.tv_search_hangye.setVisibility(View.GONE);
		} else {
			viewhodle.tv_search_hangye.setVisibility(View.VISIBLE);
		}
		if ("".equals(rebean.get(position).getTiaojian_position())) {
			viewhodle.tv_search_zhineng.setVisibility(View.GONE);
		} else {
			viewhodle.tv_search_zhineng.setVisibility(View.VISIBLE);
		}
		if ("".equals(rebean.get(position).getTiaojian_guanjianzi())) {
			viewhodle.tv_search_guanjianzi.setVisibility(View.GONE);
		} else {
			viewhodle.tv_search_guanjianzi.setVisibility(View.VISIBLE);
		}

		viewhodle.tv_search_didian.setText(rebean.get(position)
				.getTiaojian_workaddress());
		viewhodle.tv_search_hangye.setText(rebean.get(position)
				.getTiaojian_profession());
		viewhodle.tv_search_zhineng.setText(rebean.get(position)
				.getTiaojian_position());
		// The count is shown in every row, whether or not it is empty.
		viewhodle.tv_search_shuliang.setText(rebean.get(position)
				.getTiaojian_counts());
		viewhodle.tv_search_guanjianzi.setText(rebean.get(position)
				.getTiaojian_guanjianzi());
		return convertView;
	}

	class ViewHolder {
		int pos;
		RelativeLayout relalayout_jilu;
		TextView tv_search_didian, tv_search_hangye, tv_search_zhineng,
				tv_search_shuliang, tv_search_guanjianzi;
	}

	public void search(int pos) {

		// Fresh lists on each call, so ids from an earlier search do not carry over.
		positionids = new ArrayList<Integer>();
		provinceids = new ArrayList<Integer>();
		professionids = new ArrayList<Integer>();
		Intent intent = new Intent(mContext, ZhiWeiSearchResultActivity.class);
		// The keyword extra is added only when it is not empty; the three id lists are always
		// added, even when empty.
		if (!"".equals(rebean.get(pos).getTiaojian_guanjianzi())) {
			intent.putExtra("kw", rebean.get(pos).getTiaojian_guanjianzi());
		}
		if (rebean.get(pos).getPf() != null) {
			// For example, a pf value of "3,12" splits into "3" and "12" and yields the list [3,
			// 12]; a null pf leaves professionids empty.
			String[] professionid = rebean.get(pos).getPf().split(",");
			if (professionid.length != 0) {
				for (String professionid1 : professionid) {
					professionids.add(Integer.valueOf(professionid1));
				}
			}
		}
		if (rebean.get(pos).getPv() != null) {
			String[] provinceid = rebean.get(pos).getPv().split(",");
			if (provinceid.length != 0) {
				for (String provinceid1 : provinceid) {
					provinceids.add(Integer.valueOf(provinceid1));
				}
			}
		}
		if (rebean.get(pos).getPs() != null) {
			String[] positionid = rebean.get(pos).getPs().split(",");
			if (positionid.length != 0) {
				for (String positionid1 : positionid) {
					positionids.add(Integer.valueOf(positionid1));
				}
			}
		}
		intent.putExtra("provinceids", provinceids);
		intent.putExtra("professionids", professionids);
		intent.putExtra("positionids", positionids);
		// The back value must be a decimal integer string, because Integer.parseInt throws
		// NumberFormatException otherwise.
		intent.putExtra("person_back", Integer.parseInt(rebean.get(pos).getBack()));
		mContext.startActivity(intent);

	}

	class MyListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			search(holder.pos);
		}
	}

}
