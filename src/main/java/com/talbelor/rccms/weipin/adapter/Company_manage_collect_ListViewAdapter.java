/*
 * Lists a user's collected, received or notification items and tracks which rows are ticked. The
 * user type from User_Bean, the shoudao string and the haveRead flag are fixed at construction,
 * and together they decide which ZiXun_Bean fields fill the four text views and what a row tap
 * does. Ticks live in a static position-to-boolean map that each constructor replaces, so
 * getIsSelected returns the map of the most recently built adapter. Tapping the tick area flips
 * that map entry and its image; tapping the row body calls open, which starts a detail screen or
 * posts a READ message to the supplied handler.
 */
package com.talbelor.rccms.weipin.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.company.Company_ZhiWei_XiangQing;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.personqiuzhi.Person_JianLi_GuanLi_Content;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Company_manage_collect_ListViewAdapter extends BaseAdapter {

	private ArrayList<ZiXun_Bean> items;
	private LayoutInflater inflater;
	/**
	 * Static: shared by all instances and reachable without an adapter through getIsSelected.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	/**
	 * Holds "cmember" or "pmember" from User_Bean; outside haveRead mode, any other value fills no
	 * text fields but still binds the tick image.
	 */
	private String companyOrperson;
	/**
	 * In open, "shoudaojianli" and "loadjianli" each send their own from value, and anything else,
	 * null included, opens as "shoucangjianli"; getView singles out only "shoudaojianli".
	 */
	private String shoudao;
	private Activity mContext;
	private boolean haveRead;
	private Handler handler;
	/**
	 * The Message.what sent to the handler when a pmember taps a row in haveRead mode.
	 */
	private static final int READ = 8;

	public Company_manage_collect_ListViewAdapter(Context context,ArrayList<ZiXun_Bean> items) {
		// Delegates to the String constructor with shoudao null, so haveRead stays false and no
		// handler is set.
		this(context, items, null);
	}
	
	/**
	 * Notification mode: shoudao is left null, and handler receives READ messages from open.
	 */
	public Company_manage_collect_ListViewAdapter(Context context,ArrayList<ZiXun_Bean> items,boolean haveRead ,Handler handler) {
		mContext=(Activity)context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(items == null) {
			this.items = new ArrayList<ZiXun_Bean>();
		} else {
			this.items = items;
		}
		companyOrperson = User_Bean.getUser_type();
		this.haveRead=haveRead;
		this.handler=handler;
		// Replacing the static map here resets ticks for every adapter of this class, not just
		// this one.
		isSelected = new HashMap<Integer, Boolean>();
		// 初始化数据
		initDate();
	}

	public Company_manage_collect_ListViewAdapter(Context context,ArrayList<ZiXun_Bean> items,String shoudao) {
		mContext=(Activity)context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(items == null) {
			this.items = new ArrayList<ZiXun_Bean>();
		} else {
			this.items = items;
		}
		companyOrperson = User_Bean.getUser_type();
		this.shoudao=shoudao;
		isSelected = new HashMap<Integer, Boolean>();
		// 初始化数据
		initDate();
	}

	/**
	 * Sets keys 0 to size-1 to false without clearing the map, so keys at or beyond the current
	 * size, left over from an earlier and longer list, remain.
	 */
	private void initDate() {
		Log.e("items", "items+"+items.size());
		for (int i = 0; i < items.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.company_manage_collect_item, null);
			vh.name = (TextView) convertView.findViewById(R.id.person_collect_name);
			vh.xueli = (TextView) convertView.findViewById(R.id.person_collect_xueli);
			vh.sex = (TextView) convertView.findViewById(R.id.person_collect_zhiwei);
			vh.date = (TextView) convertView.findViewById(R.id.person_collect_riji);
			vh.img_checkbox = (ImageView) convertView.findViewById(R.id.person_img_checkbox);
			vh.anniu = (RelativeLayout) convertView.findViewById(R.id.person_linearLayout);
			vh.zhengti = (LinearLayout) convertView.findViewById(R.id.person_linelayout_zhengti);
			// The read-state views are looked up only in haveRead mode; haveRead is fixed per
			// adapter, so recycled rows match the current mode.
			if(haveRead){
				vh.linearlay=(LinearLayout)convertView.findViewById(R.id.person_isread_ctr_linerrlayout);
				vh.linearlay.setVisibility(View.VISIBLE);
				vh.read=(TextView)convertView.findViewById(R.id.person_isread_ctr);
			}
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		if(haveRead){
			vh.name.setText(items.get(position).getPerson_tongzhi_i_place());
			vh.xueli.setText(items.get(position).getPerson_tongzhi_i_comname());
			vh.sex.setText(items.get(position).getPerson_tongzhi_i_number());
			vh.date.setText("| "+items.get(position).getPerson_tongzhi_i_adddate());
			// "0" shows the unread label and "1" the read label; any other value leaves whatever
			// text the recycled row held.
			if("0".equals(items.get(position).getPerson_tongzhi_i_read())){
				vh.read.setText("未读");
			}else if("1".equals(items.get(position).getPerson_tongzhi_i_read())){
				vh.read.setText("已读");
			}
			if(getIsSelected().size() > position) {
				if(getIsSelected().get(position)) {
					vh.img_checkbox.setBackgroundResource(R.drawable.check_curr);
				} else {
					vh.img_checkbox.setBackgroundResource(R.drawable.check_def);
				}
			}
		}else{
			if("cmember".equals(companyOrperson)){
				// Received-resume rows set no text on the sex view, so a recycled row keeps its
				// old text there.
				if("shoudaojianli".equals(shoudao)){
					vh.name.setText(items.get(position).getCompany_accept_jianli_name());
					vh.xueli.setText(items.get(position).getCompany_accept_jianli_place());
					vh.date.setText("| "+items.get(position).getCompany_accept_jianli_m_adddate());
				}else{
					vh.name.setText(items.get(position).getCompany_accept_person_name());
					vh.xueli.setText(items.get(position).getCompany_accept_person_sex());
					vh.sex.setText(items.get(position).getCompany_accept_person_xueli());
					vh.date.setText("| "+items.get(position).getCompany_accept_person_m_adddate());
				}

				}else if("pmember".equals(companyOrperson)){
					vh.name.setText(items.get(position).getPerson_collect_f_place());
					vh.xueli.setText(items.get(position).getPerson_collect_f_comname());
					vh.sex.setText(items.get(position).getPerson_collect_h_number());
					vh.date.setText("| "+items.get(position).getPerson_collect_f_adddate());
				}

				// Rows at or past the map size keep the recycled row's tick image.
				if(getIsSelected().size() > position) {
					if(getIsSelected().get(position)) {
						vh.img_checkbox.setBackgroundResource(R.drawable.check_curr);
					} else {
						vh.img_checkbox.setBackgroundResource(R.drawable.check_def);
					}
				}
			}

		// Both clickable views carry the holder as their tag so MyListener can reach its image and
		// position; position is rewritten on every bind because recycled rows move between
		// positions.
		vh.anniu.setTag(vh);
		vh.zhengti.setTag(vh);
		// A new listener is attached on each bind; it holds no state and reads everything from the
		// tapped view's tag.
		vh.anniu.setOnClickListener(new MyListener());
		vh.zhengti.setOnClickListener(new MyListener());
		vh.position = position;
		return convertView;
	}
	/**
	 * 事件监听器
	 */
	class MyListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			ViewHolder viewholder=(ViewHolder)v.getTag();
			// Dispatches on which view was tapped: the tick area toggles the selection, and the
			// row body opens the item.
			switch(v.getId()){
			case R.id.person_linearLayout:
				//点击选择
				Log.i("info", "dianji--->"+viewholder.position);
				// The map and image change directly, without notifyDataSetChanged, so no other
				// rows are rebound.
				if(getIsSelected().get(viewholder.position)) {
					getIsSelected().put(viewholder.position, false);
					viewholder.img_checkbox.setBackgroundResource(R.drawable.check_def);

				} else {
					getIsSelected().put(viewholder.position, true);
					viewholder.img_checkbox.setBackgroundResource(R.drawable.check_curr);
				}
				break;
			case R.id.person_linelayout_zhengti:
				//打开
				Log.i("info", "open--->"+viewholder.position);
				open(viewholder.position);
				break;
			}
		}

	};
	/**
	 * open方法
	 * @param position
	 */
	public void open(int position){
		// Company users open the resume screen with the row's resume id and close the current
		// activity; the from extra tells that screen which list the id came from, e.g. shoudao
		// "loadjianli" sends from="loadjianli" with getCompany_accept_person_rid.
		if("cmember".equals(companyOrperson)){
			if("shoudaojianli".equals(shoudao)){
				Intent intent = new Intent(mContext,Person_JianLi_GuanLi_Content.class);
				intent.putExtra("cmember", "cmember");
				intent.putExtra("from", "shoudaojianli");
				intent.putExtra("person_text_jianli_id", items.get(position).getCompany_accept_jianli_rid());
				mContext.startActivity(intent);
				mContext.finish();
			}else{
				if("loadjianli".equals(shoudao)){
					Intent intent = new Intent(mContext,Person_JianLi_GuanLi_Content.class);
					intent.putExtra("cmember", "cmember");
					intent.putExtra("from", "loadjianli");
					intent.putExtra("person_text_jianli_id", items.get(position).getCompany_accept_person_rid());
					mContext.startActivity(intent);
					mContext.finish();
				}else{
					Intent intent = new Intent(mContext,Person_JianLi_GuanLi_Content.class);
          			intent.putExtra("cmember", "cmember");
          			intent.putExtra("from", "shoucangjianli");
          			intent.putExtra("person_text_jianli_id", items.get(position).getCompany_accept_person_rid());
          			mContext.startActivity(intent);
          			mContext.finish();
				}
			}
		}else if("pmember".equals(companyOrperson)){
			// In haveRead mode the tap is handed to the handler as what=READ with obj set to the
			// position, and what follows is left to the handler.
			if(haveRead){
				Message msg = Message.obtain(handler);
				msg.what = READ; 
				msg.obj = position;  
				msg.sendToTarget();
			}else{
				// Otherwise the job detail screen opens with the collected job id, and the current
				// activity stays open.
				Intent openIntent = new Intent(mContext,Company_ZhiWei_XiangQing.class);
				openIntent.putExtra("id", items.get(position).getPerson_collect_f_hid());
				mContext.startActivity(openIntent);
			}
		}
	}
	
	/**
	 * Row holder; position is the row's current index, refreshed by getView and read by
	 * MyListener.
	 */
	public class ViewHolder{
		TextView name;
		TextView xueli;
		TextView sex;
		TextView date;
		public ImageView img_checkbox;
		RelativeLayout anniu;
		LinearLayout linearlay;
		LinearLayout zhengti;
		TextView read;
		public int position;
	}

	/**
	 * Clears all ticks for the current list and redraws.
	 */
	public void setInitDate() {
		initDate();
		notifyDataSetChanged();
	}

	/**
	 * Swaps the list reference and resets ticks to false for each new position before redrawing.
	 */
	public void rushItem(ArrayList<ZiXun_Bean> items) {
		this.items = items;
		initDate();
		notifyDataSetChanged();
	}

	/**
	 * Removes one tick key without renumbering the rest, so later positions fall out of step with
	 * items until initDate runs again.
	 */
	public void removeIsSelected(int key) {
		getIsSelected().remove(key);
	}

	/**
	 * Neither this nor removeAllItem calls notifyDataSetChanged; the list redraws only after a
	 * later notify, such as through setInitDate, which also rebuilds the ticks.
	 */
	public void removeItem(int position) {
		items.remove(position);
	}
	
	public void removeAllItem(){
		items.clear();
	}
	
}
