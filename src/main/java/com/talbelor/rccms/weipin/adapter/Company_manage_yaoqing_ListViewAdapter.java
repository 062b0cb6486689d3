/*
 * Shows ZiXun_Bean rows in one layout that holds two sections and picks the section by user type
 * from User_Bean. Company users ("cmember") see the applicant's name, sex, age and education.
 * Person users ("pmember") see only the collected job's place and company name, in the other
 * section. The section is chosen when a row is inflated and the text is chosen again on every
 * bind, so both read the same user type.
 */
package com.talbelor.rccms.weipin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.calterix.cn.R;

import java.util.List;

public class Company_manage_yaoqing_ListViewAdapter extends BaseAdapter {

	private List<ZiXun_Bean> items;
	private LayoutInflater inflater;

	public Company_manage_yaoqing_ListViewAdapter(Context context,List<ZiXun_Bean> items) {
		// The list is kept as given, so getCount needs a non-null list and addItem appends to the
		// caller's list.
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			convertView = inflater.inflate(R.layout.company_manage_accept_yaoqing_item, null);
			// Only the matching section's views are looked up; for pmember tv_age and tv_xueli
			// stay unset, and a user type matching neither string leaves all four unset.
			if("cmember".equals(User_Bean.getUser_type())){
				convertView.findViewById(R.id.linealyout_yaoqing).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.relalayout_toudi).setVisibility(View.GONE);
				itemview.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				itemview.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
				itemview.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
				itemview.tv_xueli = (TextView) convertView.findViewById(R.id.tv_xueli);
			}else if("pmember".equals(User_Bean.getUser_type())){
				convertView.findViewById(R.id.linealyout_yaoqing).setVisibility(View.GONE);
				convertView.findViewById(R.id.relalayout_toudi).setVisibility(View.VISIBLE);
				itemview.tv_name = (TextView) convertView.findViewById(R.id.tv_toudi_name);
				itemview.tv_sex = (TextView) convertView.findViewById(R.id.tv_toudi_sex);
			}
			convertView.setTag(itemview);
		} else {
			itemview = (ProductTextView) convertView.getTag();
		}
		
		// Binding checks the type again; a user type matching neither string sets no text.
		if("pmember".equals(User_Bean.getUser_type())){
			itemview.tv_name.setText(items.get(position).getPerson_collect_f_place());
			itemview.tv_sex.setText(items.get(position).getPerson_collect_f_comname());
		}else if("cmember".equals(User_Bean.getUser_type())){
			itemview.tv_name.setText(items.get(position).getCompany_accept_person_name());
			itemview.tv_sex.setText(items.get(position).getCompany_accept_person_sex());
			itemview.tv_age.setText(items.get(position).getCompany_accept_person_age());
			itemview.tv_xueli.setText(items.get(position).getCompany_accept_person_xueli());
		}
		return convertView;
	}
	
	//添加一个元素  
    public void addItem(ZiXun_Bean data) {  
        // Appends without notifyDataSetChanged, so the new row shows after the next notify.
        items.add(data);
    } 

	/**
	 * Holder cached in the row's tag; which fields are filled depends on the section chosen at
	 * inflation.
	 */
	private class ProductTextView {
		TextView tv_name;
		TextView tv_sex;
		TextView tv_age;
		TextView tv_xueli;
	}
}
