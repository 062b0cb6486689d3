/*
 * Shows and saves a résumé's basic personal section: name, sex, birth and graduation dates, ID
 * type and number, nation, school, education, title, location, mobile and email. When the
 * launching intent carries a positive "mCreat_id", onCreate starts a background fetch that fills
 * mperson_basic_list and posts what=1 to mHandler, which copies the first record into the views.
 * Picker rows open SingleSelectConditionActivity with a type code and read the choice back in
 * onActivityResult. The save button runs edittextinfo's ordered checks and then posts the form on
 * another thread. Both worker threads report back only through mHandler, so every view update
 * happens on the UI thread.
 */
package com.talbelor.rccms.personqiuzhi;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.SingleSelectConditionActivity;
import com.talbelor.rccms.javabean.Edu_Bean;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.Province_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.util.IdcardUtils;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on toast, showDialog and closeDialog from MainActivity; every mHandler message calls
 * closeDialog first, so each showDialog must be matched by exactly one posted message.
 */
public class Person_BasicsActivity extends MainActivity{

	RadioGroup group;
	private RadioButton radioButton_boy ;
	private RadioButton radioButton_girl ;
	private EditText mPerson_basic_username;
	private TextView mPerson_basic_birth;
	private EditText mPerson_basic_idcard;
	TextView mPerson_basic_nation;
	private EditText mPerson_basic_zhicheng;
	private EditText mPerson_basic_school;
	private TextView mPerson_basic_graduate;
	private EditText mPerson_basic_mobile;
	private EditText mPerson_basic_email;
	private TextView mPerson_basic_seat;
	private TextView mPerson_basic_edu;
	RelativeLayout mPerson_basic_back;
	private Button mPerson_basic_save;
	private LinearLayout btn_person_basic_graduate;
	private LinearLayout btn_person_basic_edu;
	private LinearLayout btn_person_basic_seat;
	private LinearLayout btn_person_basic_idcard_type;
	private LinearLayout btn_person_basic_birth;
	private LinearLayout btn_person_basic_nation;
	private ScrollView scrollView;
	private DBsql_service service;
	private Handler mHandler;
	private String Person_basic_sex;
	private ArrayList<Login_Bean> mLogin_List;
	/**
	 * Written by the fetch thread in logUpdata and read on the UI thread only after the what=1
	 * message arrives; only index 0 is ever displayed.
	 */
	private ArrayList<ZiXun_Bean> mperson_basic_list = new ArrayList<ZiXun_Bean>();
	private String mPerson_basic_id;
	/**
	 * typeInt is the "mCreat_id" extra: above zero means an existing record is loaded and its id
	 * goes into the save URL; zero or less opens an empty form. zhengjianleixingList holds the
	 * ID-type names, and an ID type is sent and received as an index into it.
	 */
	private int typeInt;private String[] zhengjianleixingList;
	private TextView tv_title;
	private TextView mPerson_basic_idcard_type;
	String idcardspinner;
	/**
	 * eduSprin and eduValue are parallel arrays filled together in init: eduSprin[i] is the
	 * education name shown to the user and eduValue[i] is its id as text, used on save to map the
	 * shown name back to an id.
	 */
	private String[] eduSprin;
	private String[] eduValue;
	
	/**
	 * Keeps Person_basic_sex as "1" or "2", the codes sent as r_sex. Because person_basic_show
	 * calls setChecked on these buttons after the listener is attached in init, loading a record
	 * also sets this field.
	 */
	private RadioGroup.OnCheckedChangeListener grouplisten = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int radioButtonid = group.getCheckedRadioButtonId();
			switch (radioButtonid) {
			case R.id.person_basic_man:
				Person_basic_sex = "1";
				break;
			case R.id.person_basic_woman:
				Person_basic_sex = "2";
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_baics);
		service  = new DBsql_service(getApplicationContext());
		// Created on the UI thread in onCreate, so handleMessage runs there even though the
		// messages come from the worker threads in person_basic_post and person_basicpost.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				// what=1 comes from a fetch that parsed without throwing; an empty list, such as
				// when the server returns an empty array, leaves the form blank.
				case 1:
					if (!mperson_basic_list.isEmpty()) {
						person_basic_show();
					}
					break;
				// what=2 carries the save response parsed into mLogin_List; the first entry's
				// message is always shown, and the screen closes only when its error type is "1".
				case 2:
					toast(Person_BasicsActivity.this, 
							mLogin_List.get(0).getLog_errormsg());
					if (mLogin_List.get(0).getLog_errortype().equals("1")) {
						finish();
					}
					break;
				// what=-2 means the save request or its parsing threw; the form stays open so the
				// user can retry.
				case -2:
					toast(Person_BasicsActivity.this, 
							getString(R.string.toast_message_submit_error));
					break;
				// what=-1 means the fetch or JSON parse threw; the screen closes because there is
				// no record to edit.
				case -1:
					toast(Person_BasicsActivity.this,
							getString(R.string.toast_message_content_error));
					finish();
					break;
				default:
					break;
				}
			}
		};
		// Both extras are read without a null check, so callers must always pass a Bundle with
		// "mTitleId" and "mCreat_id".
		mPerson_basic_id = getIntent().getExtras().getString("mTitleId");
		typeInt = getIntent().getExtras().getInt("mCreat_id");
		
		// init must run before any fetch, because person_basic_show writes into the views and
		// reads zhengjianleixingList, which init sets up.
		init();
		
		// With no network, the toast is shown but no dialog is opened, so there is nothing for
		// mHandler to close.
		if (typeInt > 0) {
			if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
				showDialog(Person_BasicsActivity.this,
						getString(R.string.progress_dialog_huoqu));
				person_basic_post();
			}else{
				toast(Person_BasicsActivity.this,
						getString(R.string.toast_message_network_error));
			}
		}
	}
	/**
	 * Chooses between two sets of fields on the first record: the full r_ fields when r_name is
	 * non-empty, otherwise the shorter m_ set, which has no school, nation, title, graduation date
	 * or email.
	 */
	private void person_basic_show() {
		if (!"".equals(mperson_basic_list.get(0).getPerson_edit_user_name())) {
			mPerson_basic_nation.setText(mperson_basic_list.get(0).getPerson_edit_user_nation());
			mPerson_basic_zhicheng.setText(mperson_basic_list.get(0).getPerson_edit_user_zhicheng());
			// Any r_sex other than "1" checks the female button, while the m_ branch below leaves
			// both buttons untouched for values other than "1" and "2".
			if (mperson_basic_list.get(0).getPerson_edit_user_sex().equals("1")) {
				radioButton_boy.setChecked(true);
				radioButton_girl.setChecked(false);
			}else{
				radioButton_girl.setChecked(true);
				radioButton_boy.setChecked(false);
			}
			// The server's education value is an id, turned into its display name by the local
			// database lookup.
			mPerson_basic_edu.setText(service.getXueLiById(Integer.valueOf(mperson_basic_list.get(0).getPerson_edit_user_edu())));
			// The card type is an index into the R.array.zhengjian names, the same order
			// getzhengjianPosition uses on save; for example, an r_cardtype of "0" shows the first
			// entry.
			mPerson_basic_idcard_type.setText(zhengjianleixingList[Integer.valueOf(mperson_basic_list.get(0).getPerson_edit_user_cardtype())]);
			mPerson_basic_username.setText(mperson_basic_list.get(0).getPerson_edit_user_name());
			mPerson_basic_school.setText(mperson_basic_list.get(0).getPerson_edit_user_school());
			mPerson_basic_idcard.setText(mperson_basic_list.get(0).getPerson_edit_user_card());
			mPerson_basic_mobile.setText(mperson_basic_list.get(0).getPerson_edit_user_mobil());
			mPerson_basic_graduate.setText(mperson_basic_list.get(0).getPerson_edit_user_graduate());
			mPerson_basic_birth.setText(mperson_basic_list.get(0).getPerson_edit_user_birthdata());
			mPerson_basic_seat.setText(mperson_basic_list.get(0).getPerson_edit_user_address());
			mPerson_basic_email.setText(mperson_basic_list.get(0).getPerson_edit_user_email());
		}else{
			mPerson_basic_username.setText(mperson_basic_list.get(0).getPerson_basic_modify_name());
			// Unlike the r_ branch, an m_sex value that is neither "1" nor "2" leaves the previous
			// selection in place.
			if (mperson_basic_list.get(0).getPerson_basic_modify_sex().equals("1")) {
				radioButton_boy.setChecked(true);
				radioButton_girl.setChecked(false);
			}else if(mperson_basic_list.get(0).getPerson_basic_modify_sex().equals("2")){
				radioButton_girl.setChecked(true);
				radioButton_boy.setChecked(false);
			}
			mPerson_basic_birth.setText(mperson_basic_list.get(0).getPerson_basic_modify_birth());
			mPerson_basic_seat.setText(mperson_basic_list.get(0).getPerson_basic_modify_seat());
			mPerson_basic_idcard_type.setText(zhengjianleixingList[Integer.valueOf(mperson_basic_list.get(0).getPerson_basic_modify_cardtype())]);
			mPerson_basic_idcard.setText(mperson_basic_list.get(0).getPerson_basic_modify_idcard());
			mPerson_basic_edu.setText(service.getXueLiById(Integer.valueOf(mperson_basic_list.get(0).getPerson_basic_modify_edu())));
			mPerson_basic_mobile.setText(mperson_basic_list.get(0).getPerson_basic_modify_mobile());
		}
	}
	private void init() {
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.person_basic_title));
		group = (RadioGroup) findViewById(R.id.person_basic_radiogroup);
		radioButton_boy = (RadioButton) findViewById(R.id.person_basic_man);
		radioButton_girl = (RadioButton) findViewById(R.id.person_basic_woman);
		mPerson_basic_back = (RelativeLayout) findViewById(R.id.rl_back);
		mPerson_basic_save = (Button) findViewById(R.id.person_basic_save);
		mPerson_basic_username = (EditText) findViewById(R.id.person_basic_username);
		mPerson_basic_school = (EditText) findViewById(R.id.person_basic_school);
		mPerson_basic_idcard = (EditText) findViewById(R.id.person_basic_idcard);
		mPerson_basic_mobile = (EditText) findViewById(R.id.person_basic_mobile);
		mPerson_basic_email = (EditText) findViewById(R.id.person_basic_email);
		mPerson_basic_graduate = (TextView) findViewById(R.id.person_basic_graduate);
		mPerson_basic_birth = (TextView) findViewById(R.id.person_basic_birth);
		mPerson_basic_seat = (TextView) findViewById(R.id.person_basic_seat);
		mPerson_basic_idcard_type = (TextView) findViewById(R.id.person_basic_idcard_type);
		mPerson_basic_edu = (TextView) findViewById(R.id.person_basic_edu);
		mPerson_basic_nation = (TextView) findViewById(R.id.person_basic_nation);
		mPerson_basic_zhicheng = (EditText) findViewById(R.id.person_basic_zhicheng);
		btn_person_basic_graduate = (LinearLayout) findViewById(R.id.btn_person_basic_graduate);	
		btn_person_basic_birth = (LinearLayout) findViewById(R.id.btn_person_basic_birth);
		btn_person_basic_seat = (LinearLayout) findViewById(R.id.btn_person_basic_seat);
		btn_person_basic_idcard_type = (LinearLayout) findViewById(R.id.btn_person_basic_idcard_type);
		btn_person_basic_edu = (LinearLayout) findViewById(R.id.btn_person_basic_edu);
		btn_person_basic_nation = (LinearLayout) findViewById(R.id.btn_person_basic_nation);
		mPerson_basic_back.setOnClickListener(new MyListener());
		mPerson_basic_save.setOnClickListener(new MyListener());
		btn_person_basic_graduate.setOnClickListener(new MyListener());
		btn_person_basic_birth.setOnClickListener(new MyListener());
		btn_person_basic_nation.setOnClickListener(new MyListener());
		///////所在地
		btn_person_basic_seat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Parent id 0 returns the top-level provinces; an empty result means the local
				// reference data is missing, so the picker is not opened.
				List<Province_Bean> provinceList = service.getProvinceByFId(0);
				if (provinceList.isEmpty()) {
					toast(Person_BasicsActivity.this,getString(R.string.toast_message_primary_data_error));
				}else {
					// Type 2 is the code onActivityResult uses to look up the full place name from
					// the returned id.
					startActivityForResult(new Intent(getApplicationContext(), SingleSelectConditionActivity.class).putExtra("type", 2),1);
				}
			}
		});
		
		//*********************************************************点击空白处隐藏虚拟键盘***************************************************************/////////////////////
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		// Hides the soft keyboard on any touch of the scroll view; returning false lets the
		// ScrollView still handle the event, so scrolling keeps working.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				WeiPin_Tools.inputFromW(Person_BasicsActivity.this);
				return false;
			}});
		
		// Attached before any record is shown, so the setChecked calls in person_basic_show also
		// reach grouplisten.
		group.setOnCheckedChangeListener(grouplisten);
		//查询学历
		DBsql_service addser = new DBsql_service(this);
		// Both arrays take the size of the education list, and each index i stores the name and
		// the id of the same entry.
		eduValue = new String[addser.select_edu().size()];
		eduSprin = new String[addser.select_edu().size()];
		for (int i = 0; i < addser.select_edu().size(); i++) {
			 eduSprin[i] = addser.select_edu().get(i).getEdu_name();
			 eduValue[i] = addser.select_edu().get(i).getEdu_id()+"";
		}
		  //证件类型
		zhengjianleixingList = getResources().getStringArray(R.array.zhengjian);
		btn_person_basic_idcard_type.setOnClickListener(new MyListener());
		btn_person_basic_edu.setOnClickListener(new MyListener());
	}
	//******************************点击空白隐藏虚拟键盘*******************************
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Only ACTION_DOWN hides the keyboard; the event still goes to the superclass afterwards.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			//隐藏虚拟键盘  
			WeiPin_Tools.inputFromW(this);
			break;
		}
		return super.onTouchEvent(event);
	}
	//*****************************显示选择页返回的结果*************************
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//判断activity是否成功调用，是否有返回参数
		if (requestCode == 1 && resultCode == 1) {
			// Only results with request code 1 and result code 1 are used. "id" matters only for
			// type 2, while the other types carry their display text in "data".
			int id = data.getExtras().getInt("id");
			int type = data.getExtras().getInt("type");
			// These type codes match the ones sent by showDataPickeDialog (7 education, 15 ID
			// type, 24 nation) and by the location row (2).
			switch (type) {
			case 7:
				mPerson_basic_edu.setText(data.getStringExtra("data"));
				break;
			case 15:
				mPerson_basic_idcard_type.setText(data.getStringExtra("data"));
				break;
			case 24:
				mPerson_basic_nation.setText(data.getStringExtra("data"));
				break;
			case 2:
				// The view stores the full place name built from the province id, and that text is
				// what gets submitted as r_seat.
				String name = service.getFullprovinceName(id);
				mPerson_basic_seat.setText(name+"");
				break;
			}
		}
	}
	//*****************************************异步加载获取个数据******************************/////////////////////
	private void person_basic_post() {
		// Runs the fetch off the UI thread; its only output is the message posted at the end.
		new Thread(){
			@Override
			public void run() {
				Message message = new Message();
				try {
					String urlPath = "http://hiring-site.example/mobile/member.php?m=person_addresume&login=" +
							Uri.encode(User_Bean.getUser_name()) + "&pass=" +Uri.encode(User_Bean.getUser_psw()) + 
							"&type=" + User_Bean.getUser_type() + "&s=" + typeInt + "&id=" + mPerson_basic_id;
					Log.e("person_base", "person_base" + "&s=" + typeInt + "&id=" + mPerson_basic_id);
					// The response must be a JSON array: a non-array body throws here and ends up
					// as what=-1.
					String jsonStr = new WeiPin_DownloadFile().getFile(urlPath);
					JSONArray jsonarray = new JSONArray(jsonStr);
					// An empty array skips parsing but still reports what=1, and the handler then
					// shows nothing because the list stays empty.
					if (jsonarray.length() > 0) {
						logUpdata(jsonarray);
					}
					// This is reached even when logUpdata stopped part-way, because logUpdata
					// catches its own exceptions; records parsed before the failure stay in the
					// list.
					message.what = 1;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = -1;
				}
				// Exactly one message is sent per fetch, whether it succeeded or failed, so the
				// progress dialog always gets closed.
				mHandler.sendMessage(message);
			}
		}.start();
	}
	/**
	 * Each array element becomes one ZiXun_Bean that holds both the r_ fields and the m_ fields.
	 * getInt and getString throw when a key is missing, which ends parsing at that element.
	 */
	private void logUpdata(JSONArray jsonarray) {
		try {
			for (int i = 0; i < jsonarray.length(); i++) {
				ZiXun_Bean personInfo = new ZiXun_Bean();
				JSONObject object = jsonarray.getJSONObject(i);
				personInfo.setPerson_edit_id(object.getInt("r_id"));
				personInfo.setPerson_edit_user_name(object.getString("r_name"));
				personInfo.setPerson_edit_user_sex(object.getString("r_sex"));
				personInfo.setPerson_edit_user_school(object.getString("r_school"));
				personInfo.setPerson_edit_user_address(object.getString("r_seat"));
				personInfo.setPerson_edit_user_birthdata(object.getString("r_birth"));
				personInfo.setPerson_edit_user_cardtype(object.getString("r_cardtype"));
				personInfo.setPerson_edit_user_card(object.getString("r_idcard"));
				personInfo.setPerson_edit_user_nation(object.getString("r_nation"));
				personInfo.setPerson_edit_user_edu(object.getString("r_edu"));
				personInfo.setPerson_edit_user_zhicheng(object.getString("r_zhicheng"));
				personInfo.setPerson_edit_user_graduate(object.getString("r_graduate"));
				personInfo.setPerson_edit_user_mobil(object.getString("r_mobile"));
				personInfo.setPerson_edit_user_email(object.getString("r_email"));
				
				// The m_ values are kept next to the r_ values so that person_basic_show can fall
				// back to them when r_name is empty.
				personInfo.setPerson_basic_modify_name(object.getString("m_name"));
				personInfo.setPerson_basic_modify_sex(object.getString("m_sex"));
				personInfo.setPerson_basic_modify_birth(object.getString("m_birth"));
				personInfo.setPerson_basic_modify_cardtype(object.getString("m_cardtype"));
				personInfo.setPerson_basic_modify_idcard(object.getString("m_idcard"));
				personInfo.setPerson_basic_modify_seat(object.getString("m_seat"));
				personInfo.setPerson_basic_modify_edu(object.getString("m_edu"));
				personInfo.setPerson_basic_modify_mobile(object.getString("m_mobile"));
				
				mperson_basic_list.add(personInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Every picker shares request code 1; onActivityResult tells them apart by the "type" extra
	 * the picker returns.
	 */
	public void showDataPickeDialog(int type){
		Intent intent = new Intent(getApplicationContext(), SingleSelectConditionActivity.class);
		intent.putExtra("type", type);
		startActivityForResult(intent,1);
	}
	/**
	 * One listener instance per view, dispatching on the view id; the location row has its own
	 * listener, set in init.
	 */
	class MyListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_back:
				WeiPin_Tools.inputFromW(Person_BasicsActivity.this);
				finish();
				break;
			case R.id.person_basic_save:
				edittextinfo();
				break;
			case R.id.btn_person_basic_graduate:
				// Index 1 makes showDate write into the graduation field, and index 0 into the
				// birth field.
				showDate(1);
				break;
			case R.id.btn_person_basic_nation:
				// The nation picker is opened only when the local nation table has rows, the same
				// guard used for education and location.
				List<Province_Bean> nation = service.getNations();
					if (nation.isEmpty()) {
						toast(Person_BasicsActivity.this,getString(R.string.toast_message_primary_data_error));
					}else {
						showDataPickeDialog(24);
					}
				break;
			case R.id.btn_person_basic_birth:
				showDate(0);
				break;
			case R.id.btn_person_basic_idcard_type:
					// Unlike nation and education, the ID-type picker opens without checking local
					// data first.
					showDataPickeDialog(15);
				break;
			case R.id.btn_person_basic_edu:
				List<Edu_Bean> beans = service.select_edu();
					if (beans.isEmpty()) {
						toast(Person_BasicsActivity.this,getString(R.string.toast_message_primary_data_error));
					}else {
						showDataPickeDialog(7);
					}
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Compares calendar years only: an input year at least 14 below the current year passes
	 * whatever the month and day. Unparseable text, such as an empty field, returns false.
	 */
	private boolean valiBirth(){
		boolean valid = true;
		String inputDate = mPerson_basic_birth.getText().toString().trim();
		// The non-padded text written by showDate still parses with this pattern, because numeric
		// fields separated by '-' accept fewer digits.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(df.parse(inputDate));
			int inputYear = cal.get(Calendar.YEAR);
			Calendar cal_now = Calendar.getInstance();
			int nowYear = cal_now.get(Calendar.YEAR);
			if(nowYear - inputYear >= 14){
				valid = true;
			}else{
				valid = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			valid = false;
		}
		return valid;
	}
	//****************************************************验证数据******************************///////////////////////
	private void edittextinfo() {
		// Checks run in this fixed order, and only the first failing field shows its toast;
		// nothing is sent unless every check passes.
		if ("".equals(mPerson_basic_username.getText().toString())) {
			toast(Person_BasicsActivity.this,
					getString(R.string.person_basic_name_text));
		}else if ("".equals(mPerson_basic_nation.getText().toString())) {
			toast(Person_BasicsActivity.this,
					getString(R.string.person_basic_nation_text));
		}else if("".equals(mPerson_basic_school.getText().toString())){
			toast(Person_BasicsActivity.this,
					getString(R.string.person_basic_school_text));
		}else if("0000-00-00".equals(mPerson_basic_graduate.getText().toString())){
			toast(Person_BasicsActivity.this,
					getString(R.string.person_basic_school_down_text));
		}else if("0000-00-00".equals(mPerson_basic_birth.getText().toString())){
			toast(Person_BasicsActivity.this,
					getString(R.string.person_basic_school_birth_text));
		}else if(!valiBirth()){
			toast(Person_BasicsActivity.this,
					getString(R.string.toast_message_resume_birth));
		}else if("".equals(mPerson_basic_seat.getText().toString())){
			toast(Person_BasicsActivity.this,
					getString(R.string.person_basic_school_address_text));
		}else if ("".equals(mPerson_basic_idcard.getText().toString())) {
			toast(Person_BasicsActivity.this,
					getString(R.string.person_basic_school_ka_text));
		}else {
			//當證件類型為身份證時驗證身份信息
			if (mPerson_basic_idcard_type.getText().toString().equals("身份证")) {
				// The ID-number checks run only when the ID-type text equals that literal type
				// name. Since && binds tighter than ||, this rejects lengths under 15, over 18,
				// and 16 or 17, so a 17-character number shows the toast and stops the save.
				if (mPerson_basic_idcard.getText().toString().length() < 15 ||
						mPerson_basic_idcard.getText().toString().length() > 18 ||
						(15) < mPerson_basic_idcard.getText().toString().length() &&
						mPerson_basic_idcard.getText().toString().length() < 18) {
					toast(Person_BasicsActivity.this,
							getString(R.string.person_basic_school_idcard_info));
					return;
				}else if (mPerson_basic_idcard.getText().toString().length() == 15 ||
						mPerson_basic_idcard.getText().toString().length() == 18){
					// Only a 15- or 18-character number reaches the checksum and format test in
					// IdcardUtils.
					if (!IdcardUtils.validateCard(mPerson_basic_idcard.getText().toString())) {
						toast(Person_BasicsActivity.this,
								getString(R.string.person_basic_school_idcard_info));
						return;
					}
				}
			}
			// Education, title, mobile and email are checked only after the ID checks, so a bad ID
			// number hides these prompts.
			if ("".equals(mPerson_basic_edu.getText().toString())) {
				toast(Person_BasicsActivity.this,
						getString(R.string.person_basic_school_xueli_text));
			}else if("".equals(mPerson_basic_zhicheng.getText().toString())){
				toast(Person_BasicsActivity.this,
						getString(R.string.person_basic_school_zhuanye_text));
			}else if("".equals(mPerson_basic_mobile.getText().toString())){
				toast(Person_BasicsActivity.this,
						getString(R.string.person_basic_school_mobil_text));
			}else if("".equals(mPerson_basic_email.getText().toString())){
				toast(Person_BasicsActivity.this,
						getString(R.string.person_basic_school_email_text));
			}else{
				// The mobile and email formats are checked only once a network is present;
				// offline, the network toast appears first.
				if (WeiPin_Tools.isConnectingToInternet(this)) {
					if (!WeiPin_Tools.isMobileNO(mPerson_basic_mobile.getText().toString())) {
						toast(Person_BasicsActivity.this,
								getString(R.string.person_basic_school_mobil_info));
					}else if (!WeiPin_Tools.isEmail(mPerson_basic_email.getText().toString())){
						toast(Person_BasicsActivity.this,
								getString(R.string.person_basic_school_email_info));
					}else{
						// This dialog is closed by the what=2 or what=-2 message posted at the end
						// of person_basicpost.
						showDialog(Person_BasicsActivity.this,
								getString(R.string.progress_dialog_submit));
						person_basicpost();
					}
				}else{
					toast(Person_BasicsActivity.this,
							getString(R.string.toast_message_network_error));
				}
			}
		}
			
	}
	//****************************************************提交更新数据******************************///////////////////////
	private void person_basicpost() {
		// Reads the view texts from the worker thread while building the form; the result goes
		// back to the UI only through mHandler.
		new Thread(){
			@Override
			public void run() {
				Message message = new Message();
				try {
					Map<String, String> params = new HashMap<String, String>();
					String urlPath ;
					// The record id is added only when editing an existing record (typeInt > 0);
					// otherwise only the s value is sent.
					if (typeInt > 0) {
						urlPath="http://hiring-site.example/mobile/member.php?m=person_addresume&a=save&login=" +
								Uri.encode(User_Bean.getUser_name()) + "&pass=" +Uri.encode(User_Bean.getUser_psw()) + 
								"&type=" + User_Bean.getUser_type() + "&id=" + mPerson_basic_id + "&s=" + typeInt;
					}else {
						urlPath="http://hiring-site.example/mobile/member.php?m=person_addresume&a=save&login=" +
								Uri.encode(User_Bean.getUser_name()) + "&pass=" +Uri.encode(User_Bean.getUser_psw()) + 
								"&type=" + User_Bean.getUser_type()+ "&s=" + typeInt;
					}
					params.put("r_name", mPerson_basic_username.getText().toString()); 
					// Holds whatever grouplisten last stored, "1" or "2", set by the user or by
					// person_basic_show.
					params.put("r_sex",Person_basic_sex);
					params.put("r_school", mPerson_basic_school.getText().toString());
					params.put("r_seat", mPerson_basic_seat.getText().toString());
					params.put("r_birth", mPerson_basic_birth.getText().toString());
					// The shown ID-type name is sent as its index in zhengjianleixingList, with 0
					// when no entry matches.
					params.put("r_cardtype",getzhengjianPosition(mPerson_basic_idcard_type
							.getText().toString().trim()) + "");
					params.put("r_idcard", mPerson_basic_idcard.getText().toString());
					params.put("r_nation", mPerson_basic_nation.getText().toString());
					String xueli = "";//截取对应的id
					// Linear search over the parallel education arrays; for example, if the shown
					// text equals eduSprin[2], eduValue[2] is sent. With no match, r_edu is sent
					// as an empty string.
					for (int i = 0; i < eduSprin.length; i++) {
						if (eduSprin[i].equals(
								mPerson_basic_edu.getText().toString().trim())) {
								xueli = eduValue[i];
							break;
						}
					}
					params.put("r_edu", xueli);
					params.put("r_zhicheng", mPerson_basic_zhicheng.getText().toString());
					params.put("r_graduate", mPerson_basic_graduate.getText().toString());
					params.put("r_mobile", mPerson_basic_mobile.getText().toString());
					params.put("r_email", mPerson_basic_email.getText().toString());
					String jsonStr = new WeiPin_DownloadFile().submitPostData(params,"utf-8",urlPath);
					JSONArray jsonarray = new JSONArray(jsonStr);
					// WeiPin_Tools.person_basicUpdata turns the response array into the list whose
					// first entry mHandler reads for what=2.
					mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);
					message.what = 2;
				} catch (Exception e) {
					// Any failure while building, sending or parsing is reported only as what=-2,
					// with no detail about the cause.
					message.what = -2;
				}
				mHandler.sendMessage(message);
			}
		}.start();
	}
	/**
	 * Maps an ID-type name back to its array position, the reverse of the index lookup in
	 * person_basic_show.
	 */
	private int getzhengjianPosition(String name){
		for (int i = 0; i < zhengjianleixingList.length; i++) {
			if (zhengjianleixingList[i].equals(name)) {
				return i;
			}
		}
		// An unknown or empty name falls back to the first type rather than signalling an error.
		return 0;
	}
	/**
	 * dataIndex 0 edits the birth field and 1 edits the graduation field; any other value opens a
	 * dialog that changes nothing.
	 */
	public void showDate(final int dataIndex){
		
		// Both texts are captured before the dialog opens so that a cancel can put the edited
		// field back exactly as it was.
		final String originalBirth = mPerson_basic_birth.getText().toString().trim();
		final String originalGraduate = mPerson_basic_graduate.getText().toString().trim();
		
		// The dialog always starts on today's date, whatever the field currently holds.
		Calendar calendar=Calendar.getInstance();
		DatePickerDialog datePicker = new DatePickerDialog(Person_BasicsActivity.this,  
                new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,  
                    int monthOfYear,int dayOfMonth) {
            	if (dataIndex == 0) {
            		// DatePicker months are zero-based, hence the +1, and no zero padding is
            		// added: the third month, fifth day of year Y becomes "Y-3-5".
            		mPerson_basic_birth.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
				}else if (dataIndex == 1) {
					mPerson_basic_graduate.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
				}

                
            }  
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),  
                calendar.get(Calendar.DAY_OF_MONTH));
		
		// Cancelling writes the captured text back into the field that dataIndex selects; the
		// other field is left untouched.
		datePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (dataIndex == 0) {
            		mPerson_basic_birth.setText(originalBirth);
				}else if (dataIndex == 1) {
					mPerson_basic_graduate.setText(originalGraduate);
				}
			}
		});
		datePicker.show();
	}
}
