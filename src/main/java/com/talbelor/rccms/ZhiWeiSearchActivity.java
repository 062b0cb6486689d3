/*
 * Builds a job or résumé search from a keyword, a date choice and three integer id lists for
 * region, function and industry, and shows saved past searches. Tapping a condition row opens a
 * selector screen with the current id list, and the chosen ids come back through onNewIntent.
 * onNewIntent replaces the list matching the "type" extra and calls updateView, which rebuilds the
 * labels from the database and highlights the rows. The date selector answers through
 * onActivityResult instead. Searching passes the conditions to a result screen and stores a record
 * under the logged-in name or a default name, and setRecordOnView shows up to three stored
 * records. isBack, read from "person_back", picks where back navigation goes and is passed to the
 * selector, record and result screens.
 */
package com.talbelor.rccms;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talbelor.rccms.company.Company_Main;
import com.talbelor.rccms.javabean.Position_Bean;
import com.talbelor.rccms.javabean.Profession_Bean;
import com.talbelor.rccms.javabean.Province_Bean;
import com.talbelor.rccms.javabean.Record_Bean;
import com.talbelor.rccms.personqiuzhi.Person_QiuZhi_Main;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.List;

public class ZhiWeiSearchActivity extends MainActivity {	
	private RelativeLayout btn_tomain,btn_zhiwei_search;
	private View btn_back;
	// 搜索条件控件
	private LinearLayout mZhiwei_search_workaddress,
			mZhiwei_search_position, mZhiwei_search_profession,
			mZhiwei_search_riqi ;
	//职位搜索关键字输入框
	private EditText mSearchEdit;
	private Button mSearch_clean;
	private TextView tvTitle;
	// 搜索返回的值
	private TextView mZhiwei_search_workaddress_back,
			mZhiwei_search_position_back, mZhiwei_search_profession_back,mZhiwei_search_all_riqi;
	//清空记录控件
	private TextView mZhiwei_search_qingkong, tv_count;
	
	// 搜索记录控件
	private LinearLayout linearlayout_record;
	private ScrollView linealayout_search_hide;
	private LinearLayout linelayout_search_addView;
	/**
	 * Records last read by setRecordOnView for the current owner name; the field is replaced on
	 * every refresh.
	 */
	ArrayList<Record_Bean> list ;
	/**
	 * Last "type" extra received in onNewIntent: 1 replaces provinceids, 2 positionids and 3
	 * professionids, and 0 replaces none.
	 */
	private int type;
	private DBsql_service service;
	//存储工作地点，行业，职能分类的id
	private ArrayList<Integer> provinceids = new ArrayList<Integer>();
	private ArrayList<Integer> positionids = new ArrayList<Integer>();
	private ArrayList<Integer> professionids = new ArrayList<Integer>();
	private Intent intent;
	private SharedPreferences settings;
	//判断是哪一项返回的
	private int isBack = -1;
	// 退出按钮
	private long exitTime = 0L;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: service must exist before updateView queries names, and init must
		// bind the views and load settings before updateView and setRecordOnView use them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		service = new DBsql_service(getApplicationContext());
		init();
		updateView();
		addListeners();
		setRecordOnView();
	}

	private void addListeners() {
		// Opens the full record list, passing the current isBack so that screen knows the caller
		// section.
		linearlayout_record.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intents=new Intent(ZhiWeiSearchActivity.this,SearchRecordActivity.class);
				intents.putExtra("person_back", isBack);
				startActivity(intents);
			}
		});
		
	}

	/**
	 * 加载数据库信息段名时更新view
	 */
	private void updateView() {
		// Labels are blanked first so that a list emptied since the last call leaves no stale
		// names behind.
		mZhiwei_search_workaddress_back.setText("");
		mZhiwei_search_position_back.setText("");
		mZhiwei_search_profession_back.setText("");
		// 地区
		if(provinceids != null && !provinceids.isEmpty()){
			// Joins each id's name with commas and then drops the trailing comma: two names A and
			// B give "A,B," and then "A,B". The isEmpty check above ensures deleteCharAt never
			// runs on an empty builder.
			StringBuilder builder = new StringBuilder(); 
			for(int i = 0; i<provinceids.size(); i++){
				String name = service.getProvinceNameById(provinceids.get(i)); 
				builder.append(name).append(",");
			}
			builder.deleteCharAt(builder.length()-1);
			mZhiwei_search_workaddress_back.setText(builder.toString());
		}
		//职能
		if(positionids != null && !positionids.isEmpty()){
			StringBuilder builder = new StringBuilder(); 
			for(int i = 0; i<positionids.size(); i++){
				String name = service.getpositionNameById(positionids.get(i)); 
				builder.append(name).append(",");
			}
			builder.deleteCharAt(builder.length()-1);
			mZhiwei_search_position_back.setText(builder.toString());
		}
		//行业
		if(professionids != null && !professionids.isEmpty()){
			StringBuilder builder = new StringBuilder(); 
			for(int i = 0; i<professionids.size(); i++){
				String name = service.getprofessionNameById(professionids.get(i)); 
				builder.append(name).append(",");
			}
			builder.deleteCharAt(builder.length()-1);
			mZhiwei_search_profession_back.setText(builder.toString());
		}
		// 控制选择条件按钮编辑框的显示
		if (! ("".equals(mZhiwei_search_workaddress_back.getText().toString().trim()))) {
			mZhiwei_search_workaddress.setBackgroundResource(R.drawable.search_select_currbg);
		} else {
			mZhiwei_search_workaddress.setBackgroundResource(R.drawable.search_select_defbg);
		}

		if (!("".equals(mZhiwei_search_position_back.getText().toString().trim()))) {
			mZhiwei_search_position.setBackgroundResource(R.drawable.search_select_currbg);
		} else {
			mZhiwei_search_position.setBackgroundResource(R.drawable.search_select_defbg);
		}
		if (!("".equals(mZhiwei_search_profession_back.getText().toString().trim()))) {
			mZhiwei_search_profession.setBackgroundResource(R.drawable.search_select_currbg);
		} else {
			mZhiwei_search_profession.setBackgroundResource(R.drawable.search_select_defbg);
		}
		// The date label is not rebuilt here; onActivityResult sets it and clean or the clear
		// button blanks it.
		if (!("".equals(mZhiwei_search_all_riqi.getText().toString().trim()))) {
			mZhiwei_search_riqi.setBackgroundResource(R.drawable.search_select_currbg);
		} else {
			mZhiwei_search_riqi.setBackgroundResource(R.drawable.search_select_defbg);
		}

	}

	/**
	 * A single listener class dispatches on view id; init registers a separate instance on each
	 * clickable view, and all instances share the activity's fields.
	 */
	class MyListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Resets the keyword, the date and all three id lists in place, then redraws, doing
			// the same work as clean().
			case R.id.search_clean_btn:			
					mSearchEdit.setText("");				
					mZhiwei_search_all_riqi.setText("");
					provinceids.clear();
					positionids.clear();
					professionids.clear();
					updateView();
				break;
			//工作地点
			case R.id.linelayout_search_diqu:
				// Top-level regions (parent id 0) must exist before the selector opens; an empty
				// result means base data is missing, so a toast is shown instead.
				List<Province_Bean> beans = service.getProvinceByFId(0);
				if (beans.isEmpty()) {
					toast(getApplicationContext(), getString(R.string.toast_message_primary_data_error));
					break;
				}
				intent = new Intent(ZhiWeiSearchActivity.this,
						SelectConditionActivity.class);
				intent.putExtra("isBack", isBack);
				// onNewIntent maps type 1 back to provinceids; note that industry uses 3 and
				// function uses 2, which differs from the row order.
				intent.putExtra("type", 1);
				intent.putExtra("ids", provinceids);
				startActivity(intent);

				break;
			//行业
			case R.id.linelayout_search_hangye:
				List<Profession_Bean> beans1 = service.select_profession();
				if(beans1.isEmpty()){
					toast(getApplicationContext(), getString(R.string.toast_message_primary_data_error));
					break;
				}
				intent = new Intent(ZhiWeiSearchActivity.this,
						SelectConditionActivity.class);
				intent.putExtra("isBack", isBack);
				intent.putExtra("type", 3);
				intent.putExtra("ids", professionids);
				startActivity(intent);
				break;
			//职能
			case R.id.linelayout_search_zhineng:
				List<Position_Bean> beans2 = service.select_position(0);
				if(beans2.isEmpty()){
					toast(getApplicationContext(), getString(R.string.toast_message_primary_data_error));
					break;
				}
				intent = new Intent(ZhiWeiSearchActivity.this,
						SelectConditionActivity.class);
				intent.putExtra("isBack", isBack);
				intent.putExtra("type", 2);
				intent.putExtra("ids", positionids);
				startActivity(intent);
				break;
			//日期
			case R.id.linelayout_search_riqi:
				// The date picker uses request code 1, so its answer arrives in onActivityResult
				// rather than in onNewIntent.
				intent = new Intent(getApplicationContext(),
						SingleSelectConditionActivity.class);
				intent.putExtra("type", 5);		
				startActivityForResult(intent, 1);
				break;
			//首页
			case R.id.btn_search_back:
				WeiPin_Tools.inputFromW(ZhiWeiSearchActivity.this);
				intent = new Intent(ZhiWeiSearchActivity.this, AppMain.class);
				startActivity(intent);
				break;
			//后退
			case R.id.company_back:
		    	WeiPin_Tools.inputFromW(ZhiWeiSearchActivity.this);		    	
		    	// Only isBack values 1 and 2 open a screen; any other value, including -1, starts
		    	// nothing.
		    	switch (isBack) {
		    	case 1:
		    		intent = new Intent(ZhiWeiSearchActivity.this,Person_QiuZhi_Main.class);
		    		startActivity(intent);
		    		break;
		    	case 2:
		    		intent = new Intent(ZhiWeiSearchActivity.this,Company_Main.class);
		    		startActivity(intent);
		    		break;
		    	}
		    	
		    	break;
			//搜索
			case R.id.relativeLayout_search_sousuo: 
				// Without connectivity only a toast is shown, and no record is saved.
				if(WeiPin_Tools.isConnectingToInternet(getApplicationContext())){
					intent = new Intent(getApplicationContext(),
							ZhiWeiSearchResultActivity.class);
					// "kw" is added only when the field is not empty, and this check is untrimmed;
					// "riqi" below is checked and sent trimmed.
					if (!("".equals(mSearchEdit.getText().toString()))) {
						intent.putExtra("kw", mSearchEdit.getText().toString());						
					}
					intent.putExtra("person_back", isBack);
					// New ArrayList copies are placed in the intent rather than the fields
					// themselves.
					intent.putExtra("provinceids", new ArrayList<Integer>(provinceids));
					intent.putExtra("professionids", new ArrayList<Integer>(professionids));
					intent.putExtra("positionids", new ArrayList<Integer>(positionids));
					if (!("".equals(mZhiwei_search_all_riqi.getText().toString().trim()) )) {
						intent.putExtra("riqi", mZhiwei_search_all_riqi.getText().toString().trim());
					}
					startActivity(intent);
					// The record is saved after the result screen is started, using the current
					// labels and lists.
					saveRecord(provinceids,professionids,positionids,isBack);
				}else {
					toast(ZhiWeiSearchActivity.this, getString(R.string.toast_message_network_error));
				}
				
				break;
			//清空记录
			case R.id.tv_search_qingkongjilu:
				// Deletes the owner's stored records, then empties the shown items, resets the
				// count to 0 and hides the section.
				clearRecord();
				linelayout_search_addView.removeAllViews();
				tv_count.setText("0");
				linealayout_search_hide.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	}	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing "type" gives 0, which leaves all three lists untouched.
		type = intent.getIntExtra("type", 0);
		tvTitle.setText("职位搜索");
		String isClear=intent.getStringExtra("clear");
		// Clearing runs before the list is applied, so an intent that carries both "clear" and
		// "ids" keeps only the new list.
		if ("yes".equals(isClear)) {
			clean();
		}
		if (type > 0) {
			switch (type) {
			case 1:
				provinceids = intent.getIntegerArrayListExtra("ids");
				break;
			case 2:
				positionids = intent.getIntegerArrayListExtra("ids");
				break;
			case 3:
				professionids = intent.getIntegerArrayListExtra("ids");
				break;		
			default:
				break;
			}
		}
		// Labels and records are refreshed before isBack is re-read, since neither refresh reads
		// it.
		updateView();
		setRecordOnView();
		// An intent without "person_back" resets isBack to -1, which shows the home button and
		// hides the back button.
		isBack = intent.getIntExtra("person_back", -1);
        if (isBack != -1) {
			btn_tomain.setVisibility(View.GONE);
			btn_back.setVisibility(View.VISIBLE);
			// The title follows the caller: 1 gives the job search title and 2 the résumé search
			// title.
			if (isBack == 1) {
				tvTitle.setText("职位搜索");
			} else if (isBack == 2) {
				tvTitle.setText("简历搜索");
			} 
		}else {
			btn_tomain.setVisibility(View.VISIBLE);
			btn_back.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		tvTitle = (TextView) findViewById(R.id.search_title);
		tvTitle.setText("职位搜索");
		btn_back=(View) findViewById(R.id.company_back);
		mSearchEdit = (EditText) findViewById(R.id.et_search_editext);
		btn_tomain=(RelativeLayout) findViewById(R.id.btn_search_back);
		// The home button starts visible, and record section visibility is left to
		// setRecordOnView.
		btn_tomain.setVisibility(View.VISIBLE);
		btn_zhiwei_search = (RelativeLayout) findViewById(R.id.relativeLayout_search_sousuo);
		mZhiwei_search_workaddress = (LinearLayout) findViewById(R.id.linelayout_search_diqu);
		mZhiwei_search_position = (LinearLayout) findViewById(R.id.linelayout_search_zhineng);
		mZhiwei_search_profession = (LinearLayout) findViewById(R.id.linelayout_search_hangye);
		mZhiwei_search_riqi = (LinearLayout) findViewById(R.id.linelayout_search_riqi);
		
		mZhiwei_search_profession_back = (TextView) findViewById(R.id.tv_search_all_hangye);
		mZhiwei_search_position_back = (TextView) findViewById(R.id.tv_search_all_zhineng);
		mZhiwei_search_workaddress_back = (TextView) findViewById(R.id.tv_search_all_diqu);
		mZhiwei_search_qingkong = (TextView) findViewById(R.id.tv_search_qingkongjilu);	
		mZhiwei_search_all_riqi = (TextView) findViewById(R.id.tv_search_all_riqi);	
		
		//搜索记录部分
		linearlayout_record = (LinearLayout) findViewById(R.id.linearlayout_record);
		mSearch_clean = (Button) findViewById(R.id.search_clean_btn);
		mSearch_clean.setOnClickListener(new MyListener());
		btn_tomain.setOnClickListener(new MyListener());
		mZhiwei_search_workaddress.setOnClickListener(new MyListener());
		mZhiwei_search_position.setOnClickListener(new MyListener());
		mZhiwei_search_profession.setOnClickListener(new MyListener());
		mZhiwei_search_riqi.setOnClickListener(new MyListener());
		btn_zhiwei_search.setOnClickListener(new MyListener());
		mZhiwei_search_qingkong.setOnClickListener(new MyListener());
		btn_back.setOnClickListener(new MyListener());
		tv_count=(TextView) findViewById(R.id.tv_count);
		tv_count.setText("0");
		linealayout_search_hide = (ScrollView) findViewById(R.id.linealayout_search_hide);
		linealayout_search_hide.setVisibility(View.GONE);
		linelayout_search_addView = (LinearLayout) findViewById(R.id.linelayout_search_addView);
		// The "Login" preferences, opened in mode 0, supply the "type" and "name" keys that pick
		// the record owner name.
		settings = getSharedPreferences("Login", 0);
	}
	
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	// Both the request code and the result code must be 1, and inside the extras type 5
	    	// marks a date answer.
	    	if(requestCode == 1 && resultCode == 1){
	        	int type = data.getExtras().getInt("type");
	        	switch (type) {
				case 5:
					mZhiwei_search_all_riqi.setText(""+data.getStringExtra("data"));
					// The highlight is set directly here because updateView is not called after a
					// date answer.
					mZhiwei_search_riqi.setBackgroundResource(R.drawable.search_select_currbg);
					break;
				default:
					break;
				}
	    	}
	    }	 
	    
	    /**
	     * 删除记录
	     */
	    private void clearRecord(){	    	
	    	try {
				DBsql_service serv = new DBsql_service(this);
				String name;
				// An empty stored "type" is treated as no logged-in user, so the default name from
				// resources owns the records; otherwise the stored "name" is used.
				if("".equals(settings.getString("type", ""))){
					name = getString(R.string.user_type);
				}else{
					name = settings.getString("name", "");
				}
				serv.clearRecordByUserName(name);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	    
	    /**
	     * 保存搜索记录
	     * @param provinceids2
	     * @param professionids2
	     * @param userback
	     */
	    private void saveRecord(ArrayList<Integer> provinceids2,
	    		ArrayList<Integer> professionids2, ArrayList<Integer> positionids2, int userback) {
	    	try {
	    		// Nothing is saved when every label, the trimmed keyword and all three lists are
	    		// empty; the date alone never triggers a save and is not stored.
	    		if ("".equals(mZhiwei_search_position_back.getText().toString().trim()) && 
						 "".equals(mZhiwei_search_profession_back.getText().toString().trim()) &&
						 "".equals(mZhiwei_search_workaddress_back.getText().toString().trim()) &&
						 "".equals(mSearchEdit.getText().toString().trim()) && 
						 provinceids2.size() == 0 && professionids2.size() == 0 && positionids2.size() == 0) {
					return;
				}
	    		
	    		Record_Bean bean = new Record_Bean();
				DBsql_service serv = new DBsql_service(this);
				if("".equals(settings.getString("type", ""))){
					bean.setTiaojian_name(getString(R.string.user_type));
				}else {
					bean.setTiaojian_name(settings.getString("name", ""));					
				}
				
				// One builder is reused: each block joins ids with commas and trims the last
				// comma, so [5, 12] gives "5,12", then empties the builder for the next block.
				StringBuilder sb = new StringBuilder();
				String str;
				//搜索参数地区				
				if(provinceids2.size() != 0){
					for (int i = 0; i < provinceids2.size(); i++) {
						sb.append(""+String.valueOf(provinceids2.get(i)));
						sb.append(",");
					}
					str = sb.substring(0, sb.length()-1);
					bean.setPv(str);
					sb.delete(0, sb.length());
				}
				
				//搜索参数行业
				if(professionids2.size() != 0){
					for (int i = 0; i < professionids2.size(); i++) {
						sb.append(""+String.valueOf(professionids2.get(i)));
						sb.append(",");
					}
					str = sb.substring(0, sb.length()-1);
					bean.setPf(str);
					sb.delete(0, sb.length());
				}
				
				//搜搜索参数职能
				if(positionids2.size() != 0){
					// The builder is not emptied after this last block because nothing reads it
					// afterwards.
					for (int i = 0; i < positionids2.size(); i++) {
						sb.append(""+String.valueOf(positionids2.get(i)));
						sb.append(",");
					}
					str = sb.substring(0, sb.length()-1);
					bean.setPs(str);
				}
				
				bean.setTiaojian_position(mZhiwei_search_position_back.getText().toString().trim());	
				bean.setTiaojian_profession(mZhiwei_search_profession_back.getText().toString().trim());	
				bean.setTiaojian_workaddress(mZhiwei_search_workaddress_back.getText().toString().trim());	
				bean.setTiaojian_guanjianzi(mSearchEdit.getText().toString().trim());
				// The caller section is stored as text, so isBack 2 is saved as "2".
				bean.setBack(String.valueOf(userback));
				// Every new record starts with the count "0", which ddViews later shows.
				bean.setTiaojian_counts("0");
				serv.saveRecordByUser(bean);
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}
	    
	    private void clean(){
			// Same reset as the clear button, used when onNewIntent receives "clear" set to "yes".
			mSearchEdit.setText("");
			mZhiwei_search_all_riqi.setText("");
			provinceids.clear();
			positionids.clear();
			professionids.clear();
			updateView();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * android.app.Activity#onKeyDown(int, android.view.KeyEvent)
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// With isBack 1 or 2 the back key opens that main screen and then still falls through
			// to the code below and to super.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
		    	switch (isBack) {
		    	case 1:
		    		intent = new Intent(this,Person_QiuZhi_Main.class);
		    		startActivity(intent);
		    		break;
		    	case 2:
		    		intent = new Intent(this,Company_Main.class);
		    		startActivity(intent);
		    		break;
		    	default:
		        	// The first press, or one more than 2000 ms after the last hint, shows the
		        	// hint, clears the internal cache, stores the time and returns early without
		        	// calling super; a quicker second press breaks out and reaches super.
		        	if ((System.currentTimeMillis() - exitTime) > 2000) {
		                
		                toast(getApplicationContext(), getString(R.string.toast_message_exit_onclick_next));
		                WeiPin_Tools.cleanInternalCache(this);
		                exitTime = System.currentTimeMillis();
		                return false;
		            }
		    		break;
		    	}
		    }
			// For a user with no stored "type" the records are cleared on any key that reaches
			// this point, not only the back key.
			if("".equals(settings.getString("type", ""))){
				clearRecord();
			}		
			return super.onKeyDown(keyCode, event);
		}
		
		private void setRecordOnView(){
			// The count and items are reset first so that a failed read leaves an empty display.
			tv_count.setText("0");
			linelayout_search_addView.removeAllViews();
	    	try {
				DBsql_service serv = new DBsql_service(getApplicationContext());
				String name ;
				if("".equals(settings.getString("type", ""))){
					name = getString(R.string.user_type);
				}else {
					name = settings.getString("name", "");					
				}
				list = serv.getRecordByUserName(name);
				if (!list.isEmpty()) {
					linealayout_search_hide.setVisibility(View.VISIBLE);
					tv_count.setText(""+list.size());
					linelayout_search_addView.removeAllViews();
					// With more than three records, only the last three are shown, in reverse
					// order: for 5 records the indices are 4, 3 and 2. Otherwise all records are
					// shown in list order.
					if (list.size() > 3) {
						for (int i = list.size() -1; i >= list.size()-3; i--) {
							Record_Bean bean = list.get(i);
							ddViews(bean);
						}
					} else {
						for (int i = 0; i < list.size(); i++) {
							Record_Bean bean = list.get(i);
							ddViews(bean);
						}
					}
				} else {
					linealayout_search_hide.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}	    	
	    }
		
		// 搜索记录部分
		private void ddViews(Record_Bean bean) {
			View view = getLayoutInflater().inflate(
					R.layout.search_jilu_item_shouye, null);
			TextView tv_search_didian = (TextView) view
					.findViewById(R.id.tv_search_didian);
			TextView tv_search_jiahao = (TextView) view
					.findViewById(R.id.tv_search_jiahao);
			TextView tv_search_zhineng = (TextView) view
					.findViewById(R.id.tv_search_zhineng);
			TextView tv_search_shuliang = (TextView) view
					.findViewById(R.id.tv_search_shuliang);
			// The main text is the first non-empty field among work address, keyword, industry and
			// position.
			if (!("".equals(bean.getTiaojian_workaddress()))) {
				tv_search_didian
						.setText(bean.getTiaojian_workaddress());
			} else if (!("".equals(bean.getTiaojian_guanjianzi()))) {
				tv_search_didian.setText(bean.getTiaojian_guanjianzi());
			} else if (!("".equals(bean.getTiaojian_profession()))) {
				tv_search_didian.setText(bean.getTiaojian_profession());
			} else if (!("".equals(bean.getTiaojian_position()))) {
				tv_search_didian.setText(bean.getTiaojian_position());
			} 
			String str = tv_search_didian.getText().toString().trim();
			// The branch is chosen by whichever non-empty field contains the main text, and the
			// second label shows the first other non-empty field. For example, an empty address,
			// keyword "java" and position "X" give main "java" and second "X"; if no other field
			// is set, the plus sign is hidden.
			if (!("".equals(bean.getTiaojian_workaddress())) && bean.getTiaojian_workaddress().contains(str)) {
				if (!("".equals(bean.getTiaojian_guanjianzi()))) {
					tv_search_zhineng.setText(bean.getTiaojian_guanjianzi());
				} else if (!("".equals(bean.getTiaojian_position()))) {
					tv_search_zhineng.setText(bean.getTiaojian_position());
				} else if (!("".equals(bean.getTiaojian_profession()))) {
					tv_search_zhineng.setText(bean.getTiaojian_profession());
				}else{
					tv_search_jiahao.setVisibility(View.GONE);
				}
			} else if (!("".equals(bean.getTiaojian_guanjianzi())) && bean.getTiaojian_guanjianzi().contains(str)) {
				if (!("".equals(bean.getTiaojian_workaddress()))) {
					tv_search_zhineng.setText(bean.getTiaojian_workaddress());
				} else if (!("".equals(bean.getTiaojian_position()))) {
					tv_search_zhineng.setText(bean.getTiaojian_position());
				} else if (!("".equals(bean.getTiaojian_profession()))) {
					tv_search_zhineng.setText(bean.getTiaojian_profession());
				}else{
					tv_search_jiahao.setVisibility(View.GONE);
				}
			} else if (!("".equals(bean.getTiaojian_position())) && bean.getTiaojian_position().contains(str)) {
				if (!("".equals(bean.getTiaojian_workaddress()))) {
					tv_search_zhineng.setText(bean.getTiaojian_workaddress());
				} else if (!("".equals(bean.getTiaojian_guanjianzi()))) {
					tv_search_zhineng.setText(bean.getTiaojian_guanjianzi());
				} else if (!("".equals(bean.getTiaojian_profession()))) {
					tv_search_zhineng.setText(bean.getTiaojian_profession());
				}else{
					tv_search_jiahao.setVisibility(View.GONE);
				}
			} else if (!("".equals(bean.getTiaojian_profession())) && bean.getTiaojian_profession().contains(str)) {
				if (!("".equals(bean.getTiaojian_workaddress()))) {
					tv_search_zhineng.setText(bean.getTiaojian_workaddress());
				} else if (!("".equals(bean.getTiaojian_guanjianzi()))) {
					tv_search_zhineng.setText(bean.getTiaojian_guanjianzi());
				} else if (!("".equals(bean.getTiaojian_position()))) {
					tv_search_zhineng.setText(bean.getTiaojian_position());
				}else{
					tv_search_jiahao.setVisibility(View.GONE);
				}
			}
			
			tv_search_shuliang.setText(bean.getTiaojian_counts());
			linelayout_search_addView.addView(view);
			// Each item is followed by a divider one pixel high in the line color.
			View fenge = new View(this);
			fenge.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
			fenge.setBackgroundColor(getResources().getColor(R.color.line_color));
			linelayout_search_addView.addView(fenge);
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			// Only a press-down touch triggers the call, and the event is still passed to super.
			case MotionEvent.ACTION_DOWN:
				WeiPin_Tools.inputFromW(this);
				break;
			default:
				break;
			}
			return super.onTouchEvent(event);
		}
}
