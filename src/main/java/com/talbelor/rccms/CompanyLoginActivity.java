/*
 * Registers a new account, either as a personal member ("pmember") or a company member
 * ("cmember"), by one of two paths. The form path validates the username, mobile, email and
 * password fields and posts them. The QQ path is chosen when the launching intent carries
 * "qq_type"; it hides the form and posts only the "qq_code" value with the member type. Both posts
 * run on a worker thread, parse the JSON array reply into mLogin_List through logUpdata, and then
 * signal the main-thread handler. On success the handler saves the credentials and jumpLogin opens
 * the company or person editing screen. Both paths need the agreement box checked.
 */
package com.talbelor.rccms;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.company.Company_Manage_Modiy;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.moreinfo.More_Sercice;
import com.talbelor.rccms.personqiuzhi.Person_QiuZhi_Modify;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyLoginActivity extends MainActivity {
	private LinearLayout zhucescreen;// 整个页面，点击收起键盘
	// 用户填信息edit
	private EditText et_zhuce_username;// 用户名
	private EditText et_zhuce_phonenumber;// 手机号码
	private EditText et_zhuce_usermail;// 邮箱
	private EditText et_zhuce_userpassword;// 用户密码
	private EditText et_zhuce_userrepassword;// 重复用户密码

	private Button mType_title_btn;// 标题上的按钮
	private Button btn_company_zhuce;// 注册按钮


	private RelativeLayout btnReg;// 同意注册协议Btn
	private ImageView mReg_btn; // 同意注册协议 勾选图标
	private TextView mReg_title_textview;// 注册页面文字
	private TextView tv_zhuce_youzhanghao;
	private TextView mZhuce_textview;

	public static final String PREFS_NAME = "Login";
	private SharedPreferences userInfo;
	Intent intent;

	private String userName;// 用户名称
	private String userMail;// 邮箱地址
	private String pnoneNumber;// 手机号码电话号码
	private String userPassword;// 密码
	private String userRePassword;// 重复密码

	private String type_name;

	/**
	 * checkType and isSelect always hold opposite values. checkType true means the next tap on the
	 * agreement row will check it. isSelect is the flag that submission tests.
	 */
	private Boolean checkType = true;// 同意注册协议的选择
	/**
	 * Starts in personal mode; init or the title button can flip it to false for company mode.
	 */
	private Boolean checkBtn_type = true;// 注册类型，true---个人
	/**
	 * userType is what the form path sends and qqType is what the QQ path sends; every mode change
	 * sets both to the same value.
	 */
	private String userType = "pmember";// 用户类型 默认注册信息
	private String qqType = "pmember";
	private boolean isSelect = false;

	/**
	 * Rebuilt by logUpdata on the worker thread and read by the handler after the message arrives;
	 * only element 0 decides the outcome.
	 */
	private ArrayList<Login_Bean> mLogin_List = new ArrayList<Login_Bean>();

	private Handler handler;
	/**
	 * Only whether qqtype is null matters. Non-null selects the QQ path in init and on submit.
	 * qqCode is sent as the openid.
	 */
	private String qqtype = null;
	private String qqCode = null;
	private LinearLayout company_zhuce_login_edit;
	RelativeLayout btn_zhuce_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_zhuce);

		type_name = getIntent().getStringExtra("typeName");// 接受所选择的注册信息，个人注册或者公司注册
		Log.i("info", "type_name--->" + type_name);
		// getExtras() returns null when the intent has no extras. The empty catch then leaves both
		// values null, so the form path is used.
		try {
			qqtype = getIntent().getExtras().getString("qq_type");
			qqCode = getIntent().getExtras().getString("qq_code");
		} catch (Exception e) {
		}
		init();
		handler = new Handler() {
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				// What 1 means the reply was parsed. It can still carry errcode "0", in which case
				// the handler only shows errmsg.
				case 1:
					if (mLogin_List.size() > 0) {
						// Errcode "1" is success. The returned login, pass and type are written to
						// the "Login" preferences in private mode (0) and to the static User_Bean.
						// jumpLogin then reads the type from User_Bean to choose the next screen,
						// so User_Bean must be set first.
						if (mLogin_List.get(0).getLog_errortype().equals("1")) {
							toast(CompanyLoginActivity.this, mLogin_List.get(0)
									.getLog_errormsg());
							userInfo = getSharedPreferences(PREFS_NAME, 0);
							userInfo.edit().putString("name",
									mLogin_List.get(0).getLog_sucess_name())
									.commit();
							userInfo.edit()
									.putString("pass",
											mLogin_List.get(0)
													.getLog_sucess_psw())
									.commit();
							userInfo.edit()
									.putString("type",
											mLogin_List.get(0)
													.getLog_sucess_type())
									.commit();
							User_Bean.setUser_name(mLogin_List.get(0)
									.getLog_sucess_name());
							User_Bean.setUser_psw(mLogin_List.get(0)
									.getLog_sucess_psw());
							User_Bean.setUser_type(mLogin_List.get(0)
									.getLog_sucess_type());
							jumpLogin();
						} else {
							toast(CompanyLoginActivity.this, mLogin_List.get(0)
									.getLog_errormsg());
						}
					}
					break;
				// Any exception during the post or JSON parsing ends here, including a reply that
				// is not a JSON array.
				case -1:
					toast(getApplicationContext(),
							getString(R.string.toast_message_submit_error));
					break;
				}
			}
		};

	}

	private void init() {

		zhucescreen = (LinearLayout) findViewById(R.id.zhucescreen);
		et_zhuce_username = (EditText) findViewById(R.id.et_zhuce_username);
		et_zhuce_phonenumber = (EditText) findViewById(R.id.et_zhuce_phonenumber);
		et_zhuce_usermail = (EditText) findViewById(R.id.et_zhuce_usermail);
		et_zhuce_userpassword = (EditText) findViewById(R.id.et_zhuce_userpassword);
		et_zhuce_userrepassword = (EditText) findViewById(R.id.et_zhuce_userrepassword);
		mReg_btn = (ImageView) findViewById(R.id.login_check_reg_id);
		btnReg = (RelativeLayout) findViewById(R.id.login_check_reg_id_relativelayout);

		mType_title_btn = (Button) findViewById(R.id.type_title_btn);

		btn_zhuce_back = (RelativeLayout) findViewById(R.id.btn_zhuce_back);
		btn_company_zhuce = (Button) findViewById(R.id.btn_company_zhuce);
		mReg_title_textview = (TextView) findViewById(R.id.reg_title_textview);
		tv_zhuce_youzhanghao = (TextView) findViewById(R.id.tv_zhuce_youzhanghao);
		mZhuce_textview = (TextView) findViewById(R.id.zhuce_textview);
		// On the QQ path the whole input block is hidden, leaving only the agreement row and the
		// submit button.
		if (qqtype != null) {
			company_zhuce_login_edit = (LinearLayout) findViewById(R.id.zhuce_linear_edit);
			company_zhuce_login_edit.setVisibility(View.GONE);
		}
		// Each view gets its own MyListener instance; all of them dispatch on the view id.
		mZhuce_textview.setOnClickListener(new MyListener());
		tv_zhuce_youzhanghao.setOnClickListener(new MyListener());
		btnReg.setOnClickListener(new MyListener());
		mType_title_btn.setOnClickListener(new MyListener());

		btn_zhuce_back.setOnClickListener(new MyListener());
		btn_company_zhuce.setOnClickListener(new MyListener());
		zhucescreen.setOnClickListener(new MyListener());
		// A typeName of "company" starts in company mode and "person" starts in personal mode. Any
		// other value, including null, keeps the personal field defaults and leaves the title
		// texts as the layout sets them.
		if ("company".equals(type_name)) {
			Log.i("info", "公司");
			mReg_title_textview.setText(R.string.regist_company);
			mType_title_btn.setText(R.string.person);
			userType = "cmember";
			qqType = "cmember";
			checkBtn_type = false;
			inputClear();
		} else if ("person".equals(type_name)) {
			Log.i("info", "个人");
			mReg_title_textview.setText(R.string.regist_person);
			mType_title_btn.setText(R.string.company);
			userType = "pmember";
			qqType = "pmember";
			checkBtn_type = true;
			inputClear();
		}
	}

	/** 点击返回回到登录界面 **/
	private void Login() {
		Intent intent = new Intent(CompanyLoginActivity.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	class MyListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.zhucescreen:
				WeiPin_Tools.inputFromW(CompanyLoginActivity.this);
				break;
			case R.id.btn_zhuce_back:
				Login();
				break;
			case R.id.type_title_btn:
				// Each switch clears all five inputs, so values typed for one member type are
				// never submitted under the other.
				if (checkBtn_type == true) {
					mReg_title_textview.setText(R.string.regist_company);
					mType_title_btn.setText(R.string.person);
					userType = "cmember";
					qqType = "cmember";
					checkBtn_type = false;
					inputClear();
				} else {
					mReg_title_textview.setText(R.string.regist_person);
					mType_title_btn.setText(R.string.company);
					userType = "pmember";
					qqType = "pmember";
					checkBtn_type = true;
					inputClear();
				}
				break;
			case R.id.login_check_reg_id_relativelayout:
				if (checkType) {
					mReg_btn.setBackgroundResource(R.drawable.check_active);
					checkType = false;
					isSelect = true;
				} else {
					mReg_btn.setBackgroundResource(R.drawable.check_default);
					checkType = true;
					isSelect = false;
				}
				break;
			case R.id.zhuce_textview:
				Intent intent = new Intent(CompanyLoginActivity.this, More_Sercice.class);
				startActivity(intent);
				break;
			case R.id.btn_company_zhuce:
				// Connectivity is checked first. When offline, only the network toast appears,
				// even if the fields are invalid.
				if (WeiPin_Tools
						.isConnectingToInternet(getApplicationContext())) {
					if (qqtype != null) {
						if (isSelect) {
							showDialog(CompanyLoginActivity.this,
									getString(R.string.progress_dialog_submit));
							submitQQInfo();
						} else {
							toast(getApplicationContext(),
									getString(R.string.regist_must_read));
						}
					} else {
						// Inputs are read and trimmed only at submit time. They are stored in
						// fields because sendUserInfo reads them from its own thread.
						userName = et_zhuce_username.getText().toString().trim();
						pnoneNumber = et_zhuce_phonenumber.getText().toString()
								.trim();
						userMail = et_zhuce_usermail.getText().toString().trim();
						userPassword = et_zhuce_userpassword.getText().toString()
								.trim();
						userRePassword = et_zhuce_userrepassword.getText()
								.toString().trim();
						// The checks run in order and stop at the first failure, so exactly one
						// toast is shown per tap.
						if ("".equals(userName)) {
							toast(getApplicationContext(),
									getString(R.string.toast_message_zhuce_name_error));
						} else if (userName.getBytes().length < 4
								|| userName.getBytes().length > 20) {
							toast(getApplicationContext(),
									getString(R.string.toast_message_zhuce_namelength_error));
						} else if ("".equals(pnoneNumber)) {
							toast(getApplicationContext(),
									getString(R.string.toast_message_zhuce_tel_error));
						} else if (!WeiPin_Tools.isMobileNO(pnoneNumber)) {
							toast(CompanyLoginActivity.this,
									getString(R.string.person_basic_school_mobil_info));
						} else if ("".equals(userMail)) {
							toast(getApplicationContext(),
									getString(R.string.toast_message_zhuce_mail_error));
						} else if (!WeiPin_Tools.isEmail(userMail)) {
							toast(CompanyLoginActivity.this,
									getString(R.string.person_basic_school_email_info));
						} else if ("".equals(userPassword)) {
							toast(getApplicationContext(),
									getString(R.string.toast_message_zhuce_mima_error));
						} else if (userPassword.length() < 6) {
							toast(CompanyLoginActivity.this,
									getString(R.string.toast_message_pwd_no_lessthan_sex));
						} else if ("".equals(userRePassword)) {
							toast(getApplicationContext(),
									getString(R.string.toast_message_zhuce_remima_error));
						} else if (userRePassword.length() < 6) {
							toast(CompanyLoginActivity.this,
									getString(R.string.toast_message_repwd_no_lessthan_sex));
						} else if (!userPassword.equals(userRePassword)) {
							toast(CompanyLoginActivity.this,
									getString(R.string.toast_message_pwd_noequals));
						} else if (isSelect == false) {
							toast(getApplicationContext(),
									getString(R.string.regist_must_read));
						} else {
							// The progress dialog opened here is closed by the handler on either
							// outcome.
							showDialog(CompanyLoginActivity.this,
									getString(R.string.progress_dialog_submit));
							sendUserInfo();
						}
					}
				} else {
					toast(CompanyLoginActivity.this,
							getString(R.string.toast_message_network_error));
				}

				break;
			case R.id.tv_zhuce_youzhanghao:
				Login();
				break;
			default:
				break;
			}
		}

	}

	/** 注册成功后 --跳转至具体操作页面 **/
	private void jumpLogin() {
		// Only "cmember" and "pmember" lead anywhere; any other stored type leaves this screen
		// open.
		if (User_Bean.getUser_type().equals("cmember")) {
			intent = new Intent(CompanyLoginActivity.this, Company_Manage_Modiy.class);
			startActivity(intent);
			finish();
		} else if (User_Bean.getUser_type().equals("pmember")) {
			intent = new Intent(CompanyLoginActivity.this,
					Person_QiuZhi_Modify.class);
			intent.putExtra("person_modify", "person_modify_first");
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Empties the five form fields; called on every switch between member types.
	 */
	public void inputClear() {
		et_zhuce_username.setText("");
		et_zhuce_phonenumber.setText("");
		et_zhuce_usermail.setText("");
		et_zhuce_userpassword.setText("");
		et_zhuce_userrepassword.setText("");
	}

	public void submitQQInfo() {

		// Runs off the main thread because submitPostData does network I/O; the outcome returns
		// through handler.
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					// 请求地址
					String urlPath = "http://recruit.example/mobile/index.php?m=plus&a=qzone";
					/** 创建提交数据参数 **/
					Map<String, String> params = new HashMap<String, String>();
					params.put("openid", qqCode);
					params.put("type", qqType);
					WeiPin_DownloadFile submit = new WeiPin_DownloadFile();
					String result = submit.submitPostData(params, "utf-8",
							urlPath);
					// An empty array skips logUpdata but still reports what 1; the handler then
					// shows a toast only if mLogin_List is non-empty.
					JSONArray jsonarray = new JSONArray(result);
					if (jsonarray.length() > 0) {
						logUpdata(jsonarray);
					}

					msg.what = 1;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				// handler was created on the main thread in onCreate, so handleMessage runs there
				// and may touch views.
				handler.sendMessage(msg);
			}
		}.start();

	}

	/** 提交用户填写的注册信息 **/
	public void sendUserInfo() {

		// Same flow as submitQQInfo: post, parse into mLogin_List, then report 1 or -1 to handler.
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					// 请求地址
					String urlPath = "http://recruit.example/mobile/register.php?a=register";
					/** 创建提交数据参数 **/
					Map<String, String> params = new HashMap<String, String>();
					// Both pwd and repwd are sent, even though the click handler has already
					// checked that they are equal.
					params.put("login", userName);
					params.put("mobile", pnoneNumber);
					params.put("email", userMail);
					params.put("pwd", userPassword);
					params.put("repwd", userRePassword);
					params.put("type", userType);
					Log.i("userType", "userType" + userType);
					WeiPin_DownloadFile submit = new WeiPin_DownloadFile();
					String result = submit.submitPostData(params, "utf-8",
							urlPath);
					JSONArray jsonarray = new JSONArray(result);
					if (jsonarray.length() > 0) {
						logUpdata(jsonarray);
					}

					msg.what = 1;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Clears mLogin_List and adds one Login_Bean per array element. Errcode "0" keeps only the
	 * code and message. Errcode "1" also keeps login, pass and type. Any other code adds a bean
	 * with nothing set. A missing key throws JSONException, which drops only that element.
	 */
	private void logUpdata(JSONArray jsonlist) {
		mLogin_List.clear();
		for (int i = 0; i < jsonlist.length(); i++) {
			Login_Bean logInfo = new Login_Bean();
			try {
				JSONObject object = jsonlist.getJSONObject(i);
				if (object.getString("errcode").toString().equals("0")) {
					logInfo.setLog_errortype(object.getString("errcode"));
					logInfo.setLog_errormsg(object.getString("errmsg"));

				} else if (object.getString("errcode").toString().equals("1")) {
					logInfo.setLog_errortype(object.getString("errcode"));
					logInfo.setLog_errormsg(object.getString("errmsg"));
					logInfo.setLog_sucess_name(object.getString("login"));
					logInfo.setLog_sucess_psw(object.getString("pass"));
					logInfo.setLog_sucess_type(object.getString("type"));
				}
				mLogin_List.add(logInfo);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
