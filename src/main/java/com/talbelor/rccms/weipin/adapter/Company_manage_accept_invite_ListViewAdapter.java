/*
 * Renders each ZiXun_Bean as a row of the invite layout and keeps a map from row position to
 * checked state beside the list. The constructor loads the education list once from DBsql_service.
 * typeIndex then picks how rows are filled: 1 shows an invited person's name, education, position
 * and invitation date, and 2 shows a resume record's company, place and submission date. Both
 * cases hide the delete checkbox and draw the check image from the selection map, which other code
 * can read or replace through getIsSelected and setIsSelected.
 */
package com.talbelor.rccms.weipin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbelor.rccms.javabean.Edu_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Company_manage_accept_invite_ListViewAdapter extends BaseAdapter{

	private List<ZiXun_Bean> items;
	private LayoutInflater inflater;
	private HashMap<Integer, Boolean> isSelected;
	private List<Edu_Bean> edulist;
	/**
	 * Set once in the constructor; getView fills rows only for 1 or 2, so any other value returns
	 * the inflated or recycled row unchanged.
	 */
	private int typeIndex;

	public Company_manage_accept_invite_ListViewAdapter(int typeIndex, Context context, List<ZiXun_Bean> items) {
		this.typeIndex = typeIndex;
		setItems(items);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Fetched once per adapter; getView maps education codes against this list rather than
		// querying again.
		edulist = new DBsql_service(context).select_edu();
		initData();
	}
	
	/**
	 * Marks positions 0 to size-1 as unchecked; a list of 3 gives keys 0, 1 and 2, all false.
	 */
	private void initData() {
		isSelected = new HashMap<Integer, Boolean>();
		for(int i=0; i<items.size(); i++) {
			isSelected.put(i, false);
		}
	}
	
	/**
	 * Swaps in the new rows but keeps the existing selection map, because isSelected is rebuilt
	 * only when null; rows at or past the old map size then skip the check-image update in
	 * getView.
	 */
	public void changeData(List<ZiXun_Bean> items) {
		setItems(items);
		if(isSelected == null) {
			initData();
		}
		notifyDataSetChanged();
	}
	
	/**
	 * A null list becomes an empty one, so getCount returns 0.
	 */
	public void setItems(List<ZiXun_Bean> items){
		if(items == null) {
			this.items = new ArrayList<ZiXun_Bean>();
		} else {
			this.items = items;
		}
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	
	public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		this.isSelected = isSelected;
	}
	
	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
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
			convertView = inflater.inflate(R.layout.weipin_list_item_invite, null);
			itemview.imgCB = (ImageView) convertView.findViewById(R.id.img_checkbox);
			itemview.cbDelete = (CheckBox) convertView.findViewById(R.id.checkbox_delete);
			// Made visible for freshly inflated rows; both typeIndex cases hide it again while
			// binding.
			itemview.cbDelete.setVisibility(View.VISIBLE);
			itemview.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			itemview.tvName = (TextView) convertView.findViewById(R.id.tv_name_edu);
			itemview.tvPlace = (TextView) convertView.findViewById(R.id.tv_place);
			convertView.setTag(itemview);
		} else {
			itemview = (ProductTextView) convertView.getTag();
		}
		
		ZiXun_Bean bean = items.get(position);
		String mEdu;
		int eduValue;
		switch (typeIndex) {
		case 1:
			itemview.cbDelete.setVisibility(View.GONE);
			
			Log.e("eduValue", "eduValue+"+bean.getCompany_interview_invited_edu());
			// The stored education code is a number string; 0 means none and shows a fixed
			// placeholder label, otherwise it is 1-based into edulist, so a code of 3 reads
			// edulist.get(2).
			eduValue = Integer.parseInt(bean.getCompany_interview_invited_edu());
			if(eduValue == 0)
				mEdu = "未填写";
			else if(edulist.size() < 1) {
				mEdu = "未填写";
			} else {
				mEdu = edulist.get(eduValue-1).getEdu_name();
			}
			
			itemview.tvName.setText("姓名："+bean.getCompany_interview_invited_name() + "  |  学历：" + mEdu);
			itemview.tvPlace.setText(bean.getCompany_interview_invited_zhiwei_name()+"");
			itemview.tvDate.setText("邀请时间："+bean.getCompany_interview_invited_adddate());
			
			// Exceptions from the selection lookup are printed and the row is still returned.
			try {
				// Only positions covered by the map get a checked state; the image background
				// mirrors the same boolean as the hidden checkbox.
				if(getIsSelected().size() > position) {
					itemview.cbDelete.setChecked(isSelected.get(position));
					if(getIsSelected().get(position)) {
						itemview.imgCB.setBackgroundResource(R.drawable.check_curr);
					} else {
						itemview.imgCB.setBackgroundResource(R.drawable.check_def);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			itemview.cbDelete.setVisibility(View.GONE);
			
			itemview.tvName.setText(bean.getPerson_resume_record_comname()+"");
			itemview.tvPlace.setText(bean.getPerson_resume_record_place()+"");
			itemview.tvDate.setText("投递时间："+bean.getPerson_resume_record_adddate());
			// Same selection binding as case 1, but without the try block, so an exception here
			// propagates out of getView.
			if(getIsSelected().size() > position) {
				itemview.cbDelete.setChecked(isSelected.get(position));
				if(getIsSelected().get(position)) {
					itemview.imgCB.setBackgroundResource(R.drawable.check_curr);
				} else {
					itemview.imgCB.setBackgroundResource(R.drawable.check_def);
				}
			}
			break;
		}
		return convertView;
	}
	
	/**
	 * Holder kept in the row's tag so recycled rows skip the findViewById calls.
	 */
	private class ProductTextView {
		ImageView imgCB;
		CheckBox cbDelete;
		TextView tvName;
		TextView tvPlace;
		TextView tvDate;
	}
}
