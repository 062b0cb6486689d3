/*
 * Edits a resume's user group, signature and commitment choice: when a positive "mCreat_id" is
 * passed, it loads the current values from the server and fills the radio buttons and text, and on
 * save it posts them back. Network calls run on worker threads, which report to mHandler with a
 * code: -1 for any failure, 1 when loading is done, 2 for a save reply. Loaded records go into
 * mperson_save_list and the save reply goes into mLogin_List. The two radio-group listeners keep
 * the group-type and commitment code strings in step with the checked buttons, and these strings
 * are what the save sends.
 */
package com.talbelor.rccms.personqiuzhi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 求职保存界面
 */
public class Person_save extends MainActivity {
	private Button person_save_back_btn, person_save_save_btn;
	/**
	 * The two code strings hold "0", "1" or "2" for r_usergroup and "0" or "1" for r_cnstatus;
	 * they stay null until a button in their group is checked.
	 */
	private String mPerson_basic_id,person_save_grouptype,person_save_groupqianming;
	/**
	 * Sent as the s query parameter; only a value above zero starts the initial load.
	 */
	private int typeInt;
	private RadioGroup grouptype,groupqianming;
	private EditText mPerson_save_qianmingtext;
	/**
	 * Filled by logUpdata on the worker thread; only element 0 is ever read.
	 */
	private ArrayList<ZiXun_Bean> mperson_save_list = new ArrayList<ZiXun_Bean>();//更新数据
	private Handler mHandler;
	/**
	 * Replaced as a whole by the parsed save reply; element 0 carries the message and error type.
	 */
	private ArrayList<Login_Bean> mLogin_List = new ArrayList<Login_Bean>();//密码重复验证
	private RadioButton RBperson_save_common,RBperson_save_yinjie,RBperson_save_gaoji,RBperson_save_commityes,RBperson_save_commitno;
	private ScrollView scrollView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_save);
		// Created on the main thread, so it runs there, and worker threads send their results here
		// to touch views; every code, failure included, closes the progress dialog first.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				case -1:
					toast(Person_save.this,
							getString(R.string.toast_message_content_error));
					break;
				case 1:
					person_basic_show();//加载网络数据
					break;
				case 2:
					if (mLogin_List.size() > 0) {
						toast(Person_save.this,
								mLogin_List.get(0).getLog_errormsg());
						// Error type "1" opens Person_JianLi_GuanLi and closes this screen; any
						// other type only shows the message.
						if (mLogin_List.get(0).getLog_errortype().equals("1")) {
							Intent intent = new Intent(Person_save.this,Person_JianLi_GuanLi.class);
							startActivity(intent);
							finish();
						}
					}
					break;
				// A save reply that is an empty array leaves what at 0 and lands here, so only the
				// dialog closes.
				default:
					break;
				}
			}
		};
		Bundle extras = getIntent().getExtras(); //得到intent对象绑定传过来的值 
		// getInt gives 0 when the key is absent, which skips loading.
		typeInt = extras.getInt("mCreat_id"); //按照定义的key 获取值
		mPerson_basic_id = getIntent().getStringExtra("mTitleId");
		// Must run before the load starts, because person_basic_show writes to the views found in
		// init.
		init();
		if (typeInt > 0) {
			if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {// 判断当前网络是否可用
				showDialog(Person_save.this,getString(R.string.progress_dialog_huoqu));
				person_save_get();//网络加载数据
			} else {
				toast(Person_save.this,
						getString(R.string.toast_message_network_error));
			}
		}
	}

	/**
	 * 显示数据信息
	 */
	private void person_basic_show() {
		// Empty when the server returned an empty array, so the form stays at its defaults.
		if (mperson_save_list.isEmpty()) {
			return;
		}
		mPerson_save_qianmingtext.setText(mperson_save_list.get(0).getPerson_save_signature());
		// Maps "0", "1" and "2" to the common, yinjie and gaoji buttons; any other value leaves
		// them unchanged. Checking a button also fires grouptypelisten, which sets
		// person_save_grouptype.
		if(mperson_save_list.get(0).getPerson_save_usergroup().equals("0")){
			RBperson_save_common.setChecked(true);
			RBperson_save_yinjie.setChecked(false);
			RBperson_save_gaoji.setChecked(false);
		}else if(mperson_save_list.get(0).getPerson_save_usergroup().equals("1")){
			RBperson_save_common.setChecked(false);
			RBperson_save_yinjie.setChecked(true);
			RBperson_save_gaoji.setChecked(false);
		}else if(mperson_save_list.get(0).getPerson_save_usergroup().equals("2")){
			RBperson_save_common.setChecked(false);
			RBperson_save_yinjie.setChecked(false);
			RBperson_save_gaoji.setChecked(true);
		}
		// "1" checks the "no" button and "0" the "yes" button, matching groupqianminglisten, where
		// yes gives "0".
		if(mperson_save_list.get(0).getPerson_save_cnstatus().equals("1")){
			RBperson_save_commityes.setChecked(false);
			RBperson_save_commitno.setChecked(true);
		}else if(mperson_save_list.get(0).getPerson_save_cnstatus().equals("0")){
			RBperson_save_commityes.setChecked(true);
			RBperson_save_commitno.setChecked(false);
		}
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		person_save_back_btn = (Button) findViewById(R.id.person_save_back);
		person_save_save_btn = (Button) findViewById(R.id.person_save_save);
		grouptype = (RadioGroup) findViewById(R.id.person_save_grouptype);
		groupqianming = (RadioGroup) findViewById(R.id.person_save_groupqianming);
		mPerson_save_qianmingtext = (EditText) findViewById(R.id.person_save_qianmingtext);
		RBperson_save_common = (RadioButton) findViewById(R.id.person_save_common);
		RBperson_save_yinjie = (RadioButton) findViewById(R.id.person_save_yinjie);
		RBperson_save_gaoji = (RadioButton) findViewById(R.id.person_save_gaoji);
		RBperson_save_commityes = (RadioButton) findViewById(R.id.person_save_commityes);
		RBperson_save_commitno = (RadioButton) findViewById(R.id.person_save_commitno);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		// Hides the input via inputFromW on any touch; returning false lets the scroll view still
		// handle the touch.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				WeiPin_Tools.inputFromW(Person_save.this);
				return false;
			}
		});
		person_save_back_btn.setOnClickListener(new MyListener());
		person_save_save_btn.setOnClickListener(new MyListener());
		grouptype.setOnCheckedChangeListener(grouptypelisten);
		groupqianming.setOnCheckedChangeListener(groupqianminglisten);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			WeiPin_Tools.inputFromW(Person_save.this);
			break;

		default:
			break;
		}
		return super.onTouchEvent(event);
	}
	/**
	 * RadioButton单选监听事件
	 */
	private RadioGroup.OnCheckedChangeListener grouptypelisten = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Reads the group's checked id rather than checkedId; for a single-choice group both
			// name the same button.
			switch (group.getCheckedRadioButtonId()) {
			case R.id.person_save_common://普通用户
				person_save_grouptype = "0";
				break;
			case R.id.person_save_yinjie:
				person_save_grouptype = "1";
				break;
			case R.id.person_save_gaoji://高级用户
				person_save_grouptype = "2";
				break;
			default:
				break;
			}
		}
	};
	/**
	 * RadioButton单选监听事件
	 */
	private RadioGroup.OnCheckedChangeListener groupqianminglisten = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (group.getCheckedRadioButtonId()) {
			case R.id.person_save_commityes://是
				person_save_groupqianming = "0";
				break;
			case R.id.person_save_commitno://否
				person_save_groupqianming = "1";
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 简历资料获取
	 */
	private void person_save_get() {
		// Network access runs off the main thread. Code 1 is sent even for an empty array;
		// person_basic_show then returns early.
		new Thread() {
			public void run() {
				Message message = new Message();
				try {
					// The query carries the encoded login name and password, the user type, s set
					// to typeInt and the resume id; Uri.encode escapes characters that would break
					// the query.
					String urlPath = "http://jobsite.example/mobile/member.php?"
							+ "m=person_addresume"+"&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass="
							+ Uri.encode(User_Bean.getUser_psw())+"&type="+User_Bean.getUser_type()
							+ "&s=" + typeInt+ "&id=" + mPerson_basic_id;
					WeiPin_DownloadFile dowfile = new WeiPin_DownloadFile();
					String jsonStr = dowfile.getFile(urlPath);
					// A reply that is not a JSON array throws, so the handler gets -1.
					JSONArray jsonarray = new JSONArray(jsonStr);
					if (jsonarray.length() > 0) {
						logUpdata(jsonarray);
					}
					message.what = 1;
				} catch (Exception e) {
					message.what = -1;
				}
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 指定格式更新
	 */
	private void logUpdata(JSONArray jsonarray) {
		// A missing key throws a JSONException that is caught here. Beans added before it stay in
		// the list, and the caller still sends code 1.
		try {
			// Appends without clearing, so a second load would add behind the first record.
			for (int i = 0; i < jsonarray.length(); i++) {
				ZiXun_Bean mPerson_basic_bean = new ZiXun_Bean();
				JSONObject jsonnews = jsonarray.getJSONObject(i);
				mPerson_basic_bean.setPerson_save_usergroup(jsonnews.getString("r_usergroup"));//用户组
				mPerson_basic_bean.setPerson_save_signature(jsonnews.getString("r_signature"));//签名
				mPerson_basic_bean.setPerson_save_cnstatus(jsonnews.getString("r_cnstatus"));//承若
				mPerson_basic_bean.setPerson_save_personinfo(jsonnews.getString("r_personinfo"));//个人信息
				mPerson_basic_bean.setPerson_save_education(jsonnews.getString("r_education"));//教育经历
				mPerson_basic_bean.setPerson_save_train(jsonnews.getString("r_train"));//培训经历
				mPerson_basic_bean.setPerson_save_lang(jsonnews.getString("r_lang"));//外语水平
				mPerson_basic_bean.setPerson_save_work(jsonnews.getString("r_work"));//曾经职业
				mPerson_basic_bean.setPerson_save_careerwill(jsonnews.getString("r_careerwill"));//求职意向
				mperson_save_list.add(mPerson_basic_bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 简历资料
	 */
	private void person_save_post() {
		new Thread() {
			public void run() {
				Message message = new Message();
				try {
					Map<String, String> params = new HashMap<String, String>();//传递服务器POST提交的参数
					String urlPath = "http://jobsite.example/mobile/member.php?"
							+ "m=person_addresume" + "&a=save"+"&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass="
							+ Uri.encode(User_Bean.getUser_psw())+"&type="+User_Bean.getUser_type()
							+ "&s=" + typeInt+ "&id=" + mPerson_basic_id;
					// Null if no group-type button was ever checked.
					params.put("r_usergroup", person_save_grouptype);
					params.put("r_signature", mPerson_save_qianmingtext.getText().toString());
					// Derives the commitment code from the button checked now. With none checked
					// the id is -1, so the earlier value, possibly null, is sent.
					int mID_b = groupqianming.getCheckedRadioButtonId();
					switch (mID_b) {
					case R.id.person_save_commityes://是
						person_save_groupqianming = "0";
						break;
					case R.id.person_save_commitno://否
						person_save_groupqianming = "1";
						break;
					default:
						break;
					}
					params.put("r_cnstatus", person_save_groupqianming);
					WeiPin_DownloadFile dowfile = new WeiPin_DownloadFile();
					String newstr = dowfile.submitPostData(params, "utf-8",
							urlPath);
					// The reply is turned into Login_Bean entries by person_basicUpdata; the
					// handler shows the first one.
					JSONArray jsonarray = new JSONArray(newstr);
					if (jsonarray.length() > 0) {
						mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);
						message.what = 2;
					}
				} catch (Exception e) {
					message.what = -1;
				}
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * One listener class serves both buttons and dispatches on the view id.
	 */
	class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.person_save_back://返回
				WeiPin_Tools.inputFromW(Person_save.this);
				finish();
				break;
			case R.id.person_save_save://保存
				WeiPin_Tools.inputFromW(Person_save.this);
				// An empty signature blocks saving and shows a prompt.
				if (!"".equals(mPerson_save_qianmingtext.getText().toString())) {
					if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {// 判断当前网络是否可用
						// When a record was loaded and its r_personinfo, or else its r_careerwill,
						// is "0", a prompt is shown and the screen closes without posting; with
						// nothing loaded the post always goes ahead.
						if(!mperson_save_list.isEmpty() && mperson_save_list.get(0).getPerson_save_personinfo().equals("0")){
							toast(Person_save.this,
									getString(R.string.toast_message_person_basic_info));
							finish();
						}else if(!mperson_save_list.isEmpty() && mperson_save_list.get(0).getPerson_save_careerwill().equals("0")){
							toast(Person_save.this,
									getString(R.string.toast_message_person_qiuzhi_info));
							finish();
						}else{
							showDialog(Person_save.this,getString(R.string.progress_dialog_submit));// 提交信息表
							person_save_post();
						}
					} else {
						toast(Person_save.this,
								getString(R.string.toast_message_network_error));
					}
				} else {
					toast(Person_save.this,
							getString(R.string.toast_message_qiuzhiqianming_null));
				}
				break;
			default:
				break;
			}
		}
	}
}
