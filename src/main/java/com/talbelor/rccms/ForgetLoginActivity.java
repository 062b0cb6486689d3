/*
 * Sends a password recovery request using the entered email and mobile number. submit requires
 * both trimmed fields to be non-empty and a network connection. post then shows a dialog and sends
 * the request on a worker thread, and WeiPin_Tools.person_basicUpdata turns the JSON array reply
 * into mLogin_List. The main-thread handler closes the dialog, shows the first entry's message,
 * and finishes the screen when that entry's error type is "1"; any exception shows a generic error
 * toast instead.
 */
package com.talbelor.rccms;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ForgetLoginActivity extends MainActivity {
	private Button mSubmit;
	private EditText mForget_email, mForget_mobil;
	/**
	 * Null until the first reply is parsed. It is assigned on the worker thread before what is set
	 * to 1, so case 1 always sees the new list.
	 */
	protected ArrayList<Login_Bean> mLogin_List;
	private RelativeLayout company_manage_mima_back;

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_forget);
		// The handler is built before init wires the clicks, so it exists before post can send to
		// it.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				case 1:
					if (mLogin_List.size() > 0) {
						toast(ForgetLoginActivity.this, mLogin_List.get(0)
								.getLog_errormsg());
						// Only errcode "1" closes the screen; otherwise the user stays on it to
						// correct the inputs.
						if (mLogin_List.get(0).getLog_errortype().equals("1")) {
							finish();
						}
					}
					break;
				case -1:
					toast(getApplicationContext(),
							getString(R.string.toast_message_submit_error));
					break;
				}
			}
		};
		init();
	}

	private void init() {
		mSubmit = (Button) this.findViewById(R.id.forget_submit);
		mForget_email = (EditText) this.findViewById(R.id.forget_email);
		mForget_mobil = (EditText) this.findViewById(R.id.forget_mobil);

		company_manage_mima_back = (RelativeLayout) this
				.findViewById(R.id.company_manage_mima_back);

		company_manage_mima_back.setOnClickListener(new MyListener());
		mSubmit.setOnClickListener(new MyListener());
	}

	class MyListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.company_manage_mima_back:
				finish();
				break;
			case R.id.forget_submit:
				submit();
			}
		}
	}

	public void submit() {

		// Both fields are required, but unlike registration no format check is done here.
		if (!"".equals(mForget_email.getText().toString().trim())
				&& !"".equals(mForget_mobil.getText().toString().trim())) {
			if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
				post();
			} else {
				toast(getApplicationContext(),
						getString(R.string.toast_message_network_error));
			}
		} else {
			toast(getApplicationContext(),
					getString(R.string.toast_message_content_null));
		}
	}

	private void post() {
		showDialog(this, getString(R.string.progress_dialog_submit));
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					// 请求地址
					String urlPath = "http://recruit.example/mobile/index.php?m=common&a=getpassword";
					/** 创建提交数据参数 **/
					Map<String, String> params = new HashMap<String, String>();
					// The fields are read and trimmed again here on the worker thread rather than
					// reusing the values checked in submit.
					params.put("mobile", mForget_mobil.getText().toString().trim());
					params.put("email", mForget_email.getText().toString().trim());
					WeiPin_DownloadFile submit = new WeiPin_DownloadFile();
					String result = submit.submitPostData(params, "utf-8",
							urlPath);
					JSONArray jsonarray = new JSONArray(result);
					// 解析json
					mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);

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
	 * Shows the forget_password toast, opens LoginActivity and closes this screen.
	 */
	public void startActivity() {
		toast(getApplicationContext(),
				getString(R.string.forget_password));
		Intent i = new Intent(ForgetLoginActivity.this, LoginActivity.class);
		startActivity(i);
		finish();
	}
}
