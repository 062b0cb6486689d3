/*
 * Lets a logged-in user change their password. onCreate copies the saved login from the "Login"
 * SharedPreferences into User_Bean, sends a user without a type to the login screen, and wires the
 * views. Tapping save checks that credentials are present and validates the three inputs. If the
 * network is up, it shows a progress dialog and starts a background thread that posts the form and
 * parses the JSON reply into mLogin_List. The thread reports back through handler, which closes
 * the dialog and shows the result; on a reply whose first entry has errortype "1", the stored
 * login is wiped and the screen closes.
 */
package com.talbelor.rccms.moreinfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talbelor.rccms.LoginActivity;
import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 修改密码的页面
 * 
 */

public class Company_Manage_Mima extends MainActivity {
	private static final int SUCCES = 0;// 成功
	private static final int MSGERRONE = 1;// 输入的内容为空
	private static final int MSGERRTWO = 2;// 两次输入的新密码不相同
	private static final int MSGERRTHREE = 3;// 表示输入的原始密码或者已经验证的旧密码不正确
	RelativeLayout mCompany_manage_mima_back;// 组件声明
	private Button mCompany_manage_save;// 保存修改后的密码
	private EditText et_mima_oldpwd;// 接收用户输入的旧密码
	private EditText et_mima_newpwd;// 接收用户输入的新密码
	private EditText et_mima_secondnewpwd;// 接收用户二次输入的新密码
	/**
	 * Written by the worker thread in savePwd before it sends SUCCES, so by the time handler reads
	 * it the new list is in place.
	 */
	private ArrayList<Login_Bean> mLogin_List;// 用于装载提交过后的返回值
	Intent intent;
	private Handler handler;// 消息的处理器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_manage_mima);// 添加资源文件
		// 设置全局变量
		SharedPreferences settings = getSharedPreferences("Login",
				Context.MODE_PRIVATE);
		// Missing keys fall back to "", and getUseInFoAndCheck treats an empty type as not logged
		// in.
		User_Bean.setUser_name(settings.getString("name", ""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));
		// Runs before handler exists, which works because getData never posts to it and the save
		// button cannot be tapped until onCreate has returned.
		getData();
		// 初始化组件
		init();
		// 设置处理返回值的消息机制
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Closed first for every code, so the progress dialog shown before savePwd goes
				// away on success and on failure alike.
				closeDialog();
				switch (msg.what) {
				case SUCCES:
					// An empty reply list shows nothing and keeps the screen open.
					if (mLogin_List.size() > 0) {
						toast(Company_Manage_Mima.this, mLogin_List.get(0)
								.getLog_errormsg());
						if (mLogin_List.get(0).getLog_errortype().equals("1")) {
							// 修改成功之后清空SharedPreferences
							SharedPreferences settings = getSharedPreferences(
									"Login", Context.MODE_PRIVATE);
							// After clear(), each getString below returns its "" default, so these
							// lines reset User_Bean to the logged-out state before finish(); the
							// next visit requires logging in again.
							settings.edit().clear().commit();
							User_Bean.setUser_name(settings.getString("name",
									""));
							User_Bean.setUser_psw(settings.getString("pass", ""));
							User_Bean.setUser_type(settings
									.getString("type", ""));
							finish();
						}
					}
					break;
				case MSGERRONE:
					toast(getApplicationContext(),
							getString(R.string.toast_message_content_null));
					break;
				case MSGERRTWO:
					toast(getApplicationContext(),
							getString(R.string.toast_message_newopwd_noequals));
					break;
				case MSGERRTHREE:
					toast(getApplicationContext(),
							getString(R.string.toast_message_oldpwd_error));
					break;
				case -1:
					toast(getApplicationContext(),
							getString(R.string.toast_message_submit_error));
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * 网络连通时本地验证用户是否登录
	 */
	private void getData() {
		// With no network only a toast is shown and the login check does not run; the save click
		// repeats both the credential check and the network check.
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			// 网络连通性测试
			getUseInFoAndCheck();
		} else {
			toast(getApplicationContext(),
					getString(R.string.toast_message_network_error));
		}
	}

	/**
	 * 本地判断用户是否登录
	 */
	private void getUseInFoAndCheck() {
		// 未登录时跳转到登录页面
		if ("".equals(User_Bean.getUser_type())) {
			toast(getApplicationContext(),
					getString(R.string.toast_message_login_look));
			Intent jumpIntent = new Intent(this, LoginActivity.class);
			startActivity(jumpIntent);
			finish();
		}
	}

	/**
	 * 初始全局变量
	 */

	private void init() {
		mCompany_manage_mima_back = (RelativeLayout) findViewById(R.id.company_manage_mima_back);
		mCompany_manage_save = (Button) findViewById(R.id.company_manage_mima_save);
		// 设置监听事件
		mCompany_manage_save.setOnClickListener(new MyListener());
		mCompany_manage_mima_back.setOnClickListener(new MyListener());
		// 容纳用户的输入的内容
		et_mima_oldpwd = (EditText) findViewById(R.id.et_mima_oldpwd);
		et_mima_newpwd = (EditText) findViewById(R.id.et_mima_newpwd);
		et_mima_secondnewpwd = (EditText) findViewById(R.id.et_mima_secondnewpwd);
	}

	/**
	 * 保存修改之后的密码的线程
	 */
	public void savePwd() {
		new Thread() {
			@Override
			public void run() {
				try {
					// Values are trimmed before sending, so an entry of "abc " is submitted as
					// "abc".
					String oldpass = et_mima_oldpwd.getText().toString()
							.trim();
					String newpass = et_mima_newpwd.getText().toString().trim();
					// The stored login name and password are percent-encoded with Uri.encode, so a
					// name "a b" becomes "a%20b"; the type is appended without encoding.
					String destUrl = "http://zp.example/mobile/member.php?m=user_pwd&a=savepwd&login="
							+ Uri.encode(User_Bean.getUser_name())
							+ "&pass="
							+ Uri.encode(User_Bean.getUser_psw())
							+ "&type="
							+ User_Bean.getUser_type();
					Map<String, String> params = new HashMap<String, String>();
					params.put("opwd", oldpass);
					params.put("pwd", newpass);
					params.put("repwd", et_mima_secondnewpwd.getText()
							.toString().trim());
					WeiPin_DownloadFile mDownloadFile = new WeiPin_DownloadFile();
					// 获得返回结果
					String jsonStr = mDownloadFile.submitPostData(params,
							"utf-8", destUrl);// 获得JSON格式的数据
					// A reply that is not a JSON array throws here and ends in the catch, which
					// sends -1.
					JSONArray array = new JSONArray(jsonStr);
					mLogin_List = WeiPin_Tools.person_basicUpdata(array);
					handler.sendEmptyMessage(SUCCES);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(-1);
				}
			}

		}.start();
	}

	/**
	 * 提交数据到服务器之前的验证
	 */
	protected void checkInputPwd() {
		if ("".equals(et_mima_oldpwd.getText().toString().trim())) {
			// 告诉用户旧密码不能为空
			toast(getApplicationContext(),
					getString(R.string.toast_message_jiumima_null));
			// A validation failure is signalled by throwing after the toast; the click handler
			// catches it and stops before any request. The checks run in order, so only the first
			// problem is reported.
			throw new RuntimeException("empty_input");
		} else if ("".equals(et_mima_newpwd.getText().toString().trim())) {
			// 告诉用户新密码不能为空
			toast(getApplicationContext(),
					getString(R.string.toast_message_xinmima_null));
			throw new RuntimeException("empty_input");
		} else if ("".equals(et_mima_secondnewpwd.getText().toString().trim())) {
			// 告诉用户再次输入的新密码不能为空
			toast(getApplicationContext(),
					getString(R.string.toast_message_rexinmima_null));
			throw new RuntimeException("empty_input");
		} else if (!et_mima_newpwd.getText().toString().trim()
				.equals(et_mima_secondnewpwd.getText().toString().trim())) {
			// 两次输入的新密码不相同
			toast(getApplicationContext(),
					getString(R.string.toast_message_newopwd_noequals));
			throw new RuntimeException("no_equal");
		}
	}

	/**
	 * 触屏事件的触发判定
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			WeiPin_Tools.inputFromW(this);
			break;
		}
		return super.onTouchEvent(event);
	}

	class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.company_manage_mima_back:
				// 执行返回功能
				WeiPin_Tools.inputFromW(Company_Manage_Mima.this);
				finish();
				break;
			case R.id.company_manage_mima_save:
				// User_Bean holds static state that onCreate loads and a successful change clears,
				// so an empty login field here stops the save.
				if ("".equals(User_Bean.getUser_name())
						|| "".equals(User_Bean.getUser_psw())
						|| "".equals(User_Bean.getUser_type())) {
					toast(getApplicationContext(),
							getString(R.string.toast_message_vip_login));
				} else {
					try {
						// 验证输入的密码
						checkInputPwd();
					} catch (Exception e) {
						e.printStackTrace();
						break;
					}
					// 提交修改后的密码
					if (WeiPin_Tools
							.isConnectingToInternet(getApplicationContext())) {
						// handler always closes this dialog, because savePwd ends by sending
						// either SUCCES or -1.
						showDialog(Company_Manage_Mima.this,getString(R.string.progress_dialog_submit));
						savePwd();
					} else {
						toast(getApplicationContext(),
								getString(R.string.toast_message_network_error));
					}
				}
				break;
			default:
				break;
			}
		}
	}
}
