/*
 * Shows the current user's saved search records in a list, lets the user delete them all, and
 * returns to ZhiWeiSearchActivity from either the on-screen back control or the hardware back key.
 * onCreate reads the "person_back" extra, builds the views, then loads records from DBsql_service
 * keyed by user name. The adapter is only created when records exist, and the clear action depends
 * on that. The stored "person_back" value is handed back unchanged on every return.
 */
package com.talbelor.rccms;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.javabean.Record_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.adapter.Search_Record_ListViewAdapter;
import com.calterix.cn.R;

import java.util.ArrayList;

public class SearchRecordActivity extends MainActivity{
	private TextView tv_title;
	private RelativeLayout btn_noneback;
	private ListView lv_result;
	ArrayList<Record_Bean> list;
	private Search_Record_ListViewAdapter adapter;
	private TextView btn_del,btn_back;
	private LinearLayout linelayout_back,linelayout_del;
	private ImageView imgbtn_back,imgbtn_del;
	Intent intent;
	/**
	 * Value of the "person_back" extra, or -1 when the launching intent carries none; it is
	 * forwarded to ZhiWeiSearchActivity on return.
	 */
	private int isBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchrecord_layout);
		isBack = getIntent().getIntExtra("person_back",-1);
		initView();
		setRecordOnView();
	}
	private void initView(){
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.search_record));
		btn_noneback = (RelativeLayout)findViewById(R.id.rl_back);
		btn_noneback.setVisibility(View.GONE);
		imgbtn_del = (ImageView)findViewById(R.id.imgbtn_zhiwei_search_result_toudijianli);
		imgbtn_back = (ImageView)findViewById(R.id.imgbtn_zhiwei_search_result_shoucang);
		imgbtn_del.setBackgroundResource(R.drawable.op_del_ico);
		imgbtn_back.setBackgroundResource(R.drawable.bt_arrow_left);
		btn_del = (TextView)findViewById(R.id.btn_zhiwei_search_result_toudijianli);
		btn_back = (TextView)findViewById(R.id.btn_zhiwei_search_result_shoucang);
		btn_del.setText(R.string.search_delete_record);
		btn_back.setText(R.string.search_record_back);
		lv_result = (ListView)findViewById(R.id.lv_zhiwei_search_result);
		
		// The view with id linelayout_del goes into linelayout_back. The listener switches on the
		// view id, so this view triggers the return, not the delete.
		linelayout_back = (LinearLayout)findViewById(R.id.linelayout_del);
		linelayout_back.setOnClickListener(new MyListener());
		linelayout_del = (LinearLayout)findViewById(R.id.linelayout_back);
		linelayout_del.setOnClickListener(new MyListener());
	}
	/**
	 * 
	 * 删除搜索记录
	*/
	private void clearRecord(){
		try {
			DBsql_service db = new DBsql_service(this);
			String name;
			// An empty user type selects the fixed key "youke" instead of the user name.
			// setRecordOnView uses the same rule, so clearing targets the same records that were
			// shown.
			if ("".equals(User_Bean.getUser_type())){
				name = "youke";
			} else {
				name = User_Bean.getUser_name();
			}
			db.clearRecordByUserName(name);
		} catch (Exception e) {
			// Any exception is printed and swallowed, and the click handler still empties the
			// displayed list afterwards.
			e.printStackTrace();
		}
		
	}
	/**
	 * 查询搜索记录表
	 */
	private void setRecordOnView(){
		try {
			DBsql_service db = new DBsql_service(getApplicationContext());
			String name;
			if ("".equals(User_Bean.getUser_type())){
				name = "youke";
			} else {
				name = User_Bean.getUser_name();
			}
			list = db.getRecordByUserName(name);
			// With no records, no adapter is set and adapter stays null. The list view's row count
			// is then 0, so the clear branch never reaches it.
			if(!list.isEmpty()){
				setAtapter(list);
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		
	}
	/**
	 * 设置ListView的内容
	 * @param list
	 */
	private void setAtapter(ArrayList<Record_Bean> list){
		adapter = new Search_Record_ListViewAdapter(this,list);
		lv_result.setAdapter(adapter);
	}
	class MyListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.linelayout_del:
				intent = new Intent(SearchRecordActivity.this,ZhiWeiSearchActivity.class);
				intent.putExtra("person_back", isBack);
				startActivity(intent);
				break;
			case R.id.linelayout_back:
				// A positive count means setAtapter ran, so adapter and list are non-null here.
				if(lv_result.getCount()>0){
					/**
					 * 清空对应用户的搜索记录
					 */
					clearRecord();
					list.clear();
					adapter.notifyDataSetChanged();
					// The success toast appears only if the refreshed list view reports no rows.
					if(lv_result.getCount()==0){
						toast(SearchRecordActivity.this, getString(R.string.toast_message_accept_delete_success));
					}
				} else {
					toast(SearchRecordActivity.this, getString(R.string.toast_message_search_null_select));
				}
				
				break;
			}
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back opens ZhiWeiSearchActivity with the same extra and returns true, so the default
		// back handling is skipped.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			intent = new Intent(SearchRecordActivity.this,ZhiWeiSearchActivity.class);
			intent.putExtra("person_back", isBack);
			startActivity(intent);
			return true;
		} else{
			return super.onKeyDown(keyCode, event);
		}
	}

}
