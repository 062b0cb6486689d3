/*
 * Signs a user in, either with typed credentials or with a QQ openid, and routes them to the
 * person or company area. On create it loads the saved name, password and type from the Login
 * prefs into User_Bean. With nothing saved it wires up the form; otherwise it routes at once
 * through logActivity. Each login request runs on a worker thread that posts to login.php or the
 * qzone endpoint, parses the JSON array through logUpdata into mLogin_List and mTypeIndex, and
 * then sends what 1 or -1 to mHand. mHand runs on the UI thread, closes the progress dialog, saves
 * a success to prefs and User_Bean, and calls logActivity.
 */
package com.talbelor.rccms;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talbelor.rccms.company.Company_Main;
import com.talbelor.rccms.company.Company_Manage_Modiy;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.personqiuzhi.Person_QiuZhi_Main;
import com.talbelor.rccms.personqiuzhi.Person_QiuZhi_Modify;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends MainActivity {
	private EditText mLogin_user_name;
	private EditText mLogin_user_psw;
	private Button mbtn;
	private Button mforget_mima;
	private ImageView mLogin_qq;
	private ImageView mImagBtn;
	private String finish;
	private Intent intent;
	private Handler mHand;
	/**
	 * Never reassigned here, so every typed login posts this member type.
	 */
	private String TYPE = "pmember";
	/**
	 * Filled by logUpdata on a worker thread. mHand reads it only after the message, which is sent
	 * once parsing is done.
	 */
	private ArrayList<Login_Bean> mLogin_List = new ArrayList<Login_Bean>();
	/**
	 * Set to "error" or "success" by logUpdata, from the last reply element whose errcode is 0 or
	 * 1.
	 */
	private String mTypeIndex;
	private String userpsw, username, usertype, typeName;
	private SharedPreferences userInfo;
	private Button mCompany_zhuce;
	public static final String PREFS_NAME = "Login";
	public static final String FIRST_RUN = "first";
	/**
	 * Flipped by the checkbox row: true shows the default image and false shows the active one.
	 */
	private Boolean checkType = true;// 是否选择
	private RelativeLayout relalayout_login_check;
	/**
	 * Set in BaseUiListener.onComplete. When it is set and the reply is not a success, mHand sends
	 * the user on with it.
	 */
	private String qqOpenid;// 获取QQ返回值
	/**
	 * Static so that ready() can check the session; it stays null until init runs.
	 */
	public static QQAuth mQQAuth;// QQ登录
	public static String mAppid = "YOUR_QQ_APP_ID";
	private Tencent mTencent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// 隐藏键盘
		findViewById(R.id.linearlayout_login).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						WeiPin_Tools.inputFromW(LoginActivity.this);
					}
				});
		// 获取最初点击的发布招聘
		typeName = getIntent().getStringExtra("typeName");
		Log.e("info", "typeName--->" + typeName);
		// 获取finish
		finish = getIntent().getStringExtra("finish");
		// 获取缓存信息(判断是否第一次登录)
		SharedPreferences settings = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		username = settings.getString("name", "");
		userpsw = settings.getString("pass", "");
		usertype = settings.getString("type", "");

		User_Bean.setUser_name(username);
		User_Bean.setUser_psw(userpsw);
		User_Bean.setUser_type(usertype);
		// If both stored fields are empty there is no saved session, so the form is shown. Any
		// saved value skips the form, and init is then never called, so the views stay unwired.
		if (username.trim().toString().equals("")
				&& userpsw.trim().toString().equals("")) {
			init();
		} else {
			logActivity();
		}

		// Created on the UI thread, so messages from logpost and logqqpost are handled there.
		// Those threads start only from clicks, which come after this assignment.
		mHand = new Handler() {
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				// what 1 means the request and the array parse both succeeded. An empty list means
				// no reply element has been parsed yet, so a generic error toast is shown.
				case 1:
					if (mLogin_List.isEmpty()) {
						toast(LoginActivity.this,
								getString(R.string.toast_message_submit_error));
						break;
					}
					// The first element's server message is shown whatever the outcome.
					toast(LoginActivity.this, mLogin_List.get(0)
							.getLog_errormsg());
					// On success the returned name, password and type are written to the Login
					// prefs and mirrored in User_Bean, so the next launch takes the saved-session
					// path in onCreate.
					if (mTypeIndex == "success") {
						userInfo = getSharedPreferences(PREFS_NAME,
								Context.MODE_PRIVATE);
						userInfo.edit()
								.putString("name",
										mLogin_List.get(0).getLog_sucess_name())
								.commit();
						userInfo.edit()
								.putString("pass",
										mLogin_List.get(0).getLog_sucess_psw())
								.commit();
						userInfo.edit()
								.putString("type",
										mLogin_List.get(0).getLog_sucess_type())
								.commit();
						User_Bean.setUser_name(mLogin_List.get(0)
								.getLog_sucess_name());
						User_Bean.setUser_psw(mLogin_List.get(0)
								.getLog_sucess_psw());
						User_Bean.setUser_type(mLogin_List.get(0)
								.getLog_sucess_type());
						logActivity();
					} else if (qqOpenid != null) {
						intent = new Intent(LoginActivity.this,
								CompanyLoginActivity.class);
						intent.putExtra("qq_type", "qq");
						intent.putExtra("qq_code", qqOpenid);
						startActivity(intent);
						finish();
					}
					break;
				// what -1 means the post or the JSON array parse threw inside the worker thread.
				case -1:
					toast(LoginActivity.this,
							getString(R.string.toast_message_submit_error));
					break;
				}
			}

		};

	}

	/**
	 * 初始化
	 */
	private void init() {

		relalayout_login_check = (RelativeLayout) findViewById(R.id.relalayout_login_check_btn_id);
		relalayout_login_check.setOnClickListener(new MyListener());

		mLogin_user_name = (EditText) findViewById(R.id.login_user_name);
		mLogin_user_psw = (EditText) findViewById(R.id.login_user_psw);
		mbtn = (Button) findViewById(R.id.login);
		mLogin_qq = (ImageView) findViewById(R.id.login_qq);
		mforget_mima = (Button) findViewById(R.id.login_forget_tbn);
		mCompany_zhuce = (Button) findViewById(R.id.company_zhuce);
		mbtn.setOnClickListener(new MyListener());
		mCompany_zhuce.setOnClickListener(new MyListener());
		mforget_mima.setOnClickListener(new MyListener());
		mLogin_qq.setOnClickListener(new MyListener());
		mImagBtn = (ImageView) findViewById(R.id.login_check_btn_id);
		// Both QQ objects are created only here, so onClickLogin and ready() depend on init having
		// run.
		mQQAuth = QQAuth.createInstance(mAppid, this);
		mTencent = Tencent.createInstance(mAppid, this);
	}

	private void onClickLogin() {
		// The QQ icon toggles. With no valid session it starts a login, whose result arrives in
		// BaseUiListener.onComplete; with a valid session it logs out.
		if (!mQQAuth.isSessionValid()) {
			IUiListener listener = new BaseUiListener() {
				@Override
				protected void doComplete(JSONObject values) {
				}
			};
			mTencent.loginWithOEM(this, "all", listener, "10000144", "10000144",
					"xxxx");
		} else {
			mQQAuth.logout(this);
		}
	}

	/**
	 * Returns false when init never ran. Otherwise it returns true only with a valid session and a
	 * known openid, and shows a toast when the result is false.
	 */
	public static boolean ready(Context context) {
		if (mQQAuth == null) {
			return false;
		}
		boolean ready = mQQAuth.isSessionValid()
				&& mQQAuth.getQQToken().getOpenId() != null;
		if (!ready)
			Toast.makeText(context, "login and get openId first, please!",
					Toast.LENGTH_SHORT).show();
		return ready;
	}

	private class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			// A reply without an openid key throws JSONException, which is only printed;
			// doComplete still runs afterwards.
			JSONObject obg = (JSONObject) response;
			try {
				qqOpenid = obg.getString("openid");
				Log.i("info", "qqOpenid--->" + qqOpenid);
				// Only a 32-character openid is sent on; a 31-character value, for example, is
				// ignored without a message.
				if (qqOpenid != null && qqOpenid.length() == 32) {
					if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
						showDialog(LoginActivity.this,
								getString(R.string.progress_dialog_submit));
						logqqpost();
					} else {
						toast(LoginActivity.this,
								getString(R.string.toast_message_network_error));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			doComplete((JSONObject) response);
		}

		protected void doComplete(JSONObject values) {
		}

		@Override
		public void onError(UiError e) {
		}

		@Override
		public void onCancel() {
		}
	}

	/**
	 * onclick登陆
	 */
	class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.login:

				// The empty-field toast shows only when both fields are blank after trimming. If
				// either field holds text, the request goes out.
				if ("".equals(mLogin_user_name.getText().toString().trim())
						&& "".equals(mLogin_user_psw.getText().toString()
								.trim())) {
					toast(LoginActivity.this,
							getString(R.string.toast_message_content_null));
				} else {
					// 判断连接网络
					if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
						showDialog(LoginActivity.this,
								getString(R.string.progress_dialog_submit));
						logpost();
					} else {
						toast(LoginActivity.this,
								getString(R.string.toast_message_network_error));
					}
				}
				break;

			case R.id.login_forget_tbn:

				forget_Intent();

				break;
			case R.id.company_zhuce:
				company_Intent();
				break;
			case R.id.login_qq:

				onClickLogin();

				break;
			// The first tap turns the checkbox active and clears checkType; the next tap restores
			// both.
			case R.id.relalayout_login_check_btn_id:// 选择框
				if (checkType) {
					mImagBtn.setBackgroundResource(R.drawable.check_active);
					checkType = false;
				} else {
					mImagBtn.setBackgroundResource(R.drawable.check_default);
					checkType = true;
				}

				break;
			}
		}

	}

	/*
	 * 用户QQ登录连接
	 */

	private void logqqpost() {
		// Posts the openid to the qzone endpoint off the UI thread. Any exception, including a
		// reply that is not a JSON array, becomes what -1.
		new Thread() {
			public void run() {
				Message message = new Message();
				try {
					String urlPath = "http://jobsite.example/mobile/index.php?m=plus&a=qzone";
					Map<String, String> params = new HashMap<String, String>();
					params.put("openid", qqOpenid);
					WeiPin_DownloadFile downloadFile = new WeiPin_DownloadFile();
					String jsonStr = downloadFile.submitPostData(params,
							"utf-8", urlPath);
					JSONArray jsonarray = new JSONArray(jsonStr);

					// An empty array leaves mLogin_List as it was, but what 1 is still reported.
					if (jsonarray.length() > 0) {
						logUpdata(jsonarray);
					}
					message.what = 1;
				} catch (Exception e) {
					message.what = -1;
				}
				LoginActivity.this.mHand.sendMessage(message);// 执行耗时的方法之后发送消给handler
			}

		}.start();
	}

	/**
	 * 用户登录连接
	 */
	private void logpost() {
		// Same flow as logqqpost, but with the typed login, the password and TYPE. The EditText
		// values are read inside the worker thread.
		new Thread() {
			public void run() {
				Message message = new Message();
				try {
					String urlPath = "http://jobsite.example/mobile/login.php";
					Map<String, String> params = new HashMap<String, String>();
					params.put("login", mLogin_user_name.getText().toString());
					params.put("pass", mLogin_user_psw.getText().toString());

					params.put("type", TYPE);

					WeiPin_DownloadFile downloadFile = new WeiPin_DownloadFile();
					String jsonStr = downloadFile.submitPostData(params,
							"utf-8", urlPath);
					JSONArray jsonarray = new JSONArray(jsonStr);

					if (jsonarray.length() > 0) {
						logUpdata(jsonarray);
					}
					message.what = 1;
				} catch (Exception e) {
					message.what = -1;
				}
				LoginActivity.this.mHand.sendMessage(message);// 执行耗时的方法之后发送消给handler
			}

		}.start();
	}

	/*
	 * 登录解析
	 */
	private void logUpdata(JSONArray jsonlist) {

		// Clearing first means the handler sees only this reply. Each element becomes one bean.
		mLogin_List.clear();
		for (int i = 0; i < jsonlist.length(); i++) {
			Login_Bean logInfo = new Login_Bean();
			try {
				JSONObject object = jsonlist.getJSONObject(i);
				// errcode 0 stores only the message; errcode 1 also stores login, pass and type.
				// Any other code adds an empty bean and leaves mTypeIndex unchanged. For example,
				// [{errcode:"1",...}] gives mTypeIndex "success" and one filled bean.
				if (object.getString("errcode").trim().toString()
						.equals("0")) {
					mTypeIndex = "error";
					logInfo.setLog_errormsg(object.getString("errmsg"));
				} else if (object.getString("errcode").trim().toString()
						.equals("1")) {
					mTypeIndex = "success";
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

	/**
	 * 企业注册
	 */
	private void company_Intent() {
		// Passes typeName on and closes this screen. forget_Intent, by contrast, leaves this
		// screen on the back stack.
		intent = new Intent(this, CompanyLoginActivity.class);
		intent.putExtra("typeName", typeName);
		startActivity(intent);
		this.finish();
	}

	/**
	 * 忘记密码
	 */
	private void forget_Intent() {
		intent = new Intent(this, ForgetLoginActivity.class);
		startActivity(intent);
	}

	/**
	 * 登陆
	 */
	public void logActivity() {

		// 判断退出登陆
		WeiPin_Tools.sendChangeUserToNotificationService(this,
				"quxiao", "");

		// An explicit logintype extra takes priority: "person" opens the profile editor with
		// person_modify_first, and "company" opens the company editor. With no extras or no
		// logintype, the null dereference throws and the catch routes by the stored type instead.
		// Any other logintype value does nothing and leaves this screen open.
		try {
			String logintype = this.getIntent().getExtras().getString(
					"logintype");
			if (logintype.equals("person")) {
				intent = new Intent(this, Person_QiuZhi_Modify.class);
				intent.putExtra("person_modify", "person_modify_first");
				startActivity(intent);
				this.finish();
			} else if (logintype.equals("company")) {
				intent = new Intent(this, Company_Manage_Modiy.class);
				startActivity(intent);
				this.finish();
			}

		} catch (Exception e) {
			// cmember goes to Company_Main; every other type, including an empty one, goes to
			// Person_QiuZhi_Main. A non-null finish extra skips the new screen and only closes
			// this one, returning to the caller.
			if (User_Bean.getUser_type().equals("cmember")) {
				if (finish == null) {
					intent = new Intent(this, Company_Main.class);
					startActivity(intent);
				}
				this.finish();
			} else {
				if (finish == null) {
					intent = new Intent(this, Person_QiuZhi_Main.class);
					startActivity(intent);
				}
				this.finish();
			}
		}

	}

}
