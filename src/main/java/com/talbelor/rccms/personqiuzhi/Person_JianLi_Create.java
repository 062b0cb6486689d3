/*
 * Lets the user name a new resume, submits that name to the server, and opens the next
 * resume-editing screen when the server accepts it. onCreate loads the saved login values into
 * User_Bean and builds the handler. The OK button checks the name, stores it in xjTitle and calls
 * person_name_post, which posts it on a worker thread. That thread parses the reply into
 * mLogin_List and, on success, reads the new id into xjId, then sends message 3 or -1. The handler
 * reads those fields on the main thread.
 */
package com.talbelor.rccms.personqiuzhi;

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
import android.widget.TextView;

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

public class Person_JianLi_Create extends MainActivity implements View.OnClickListener {
	// 变量
	private EditText et_resume_name;
	private RelativeLayout imgbtn_back;
	private Button btnOk;
	private Handler handler;
	private TextView tv_title;
	/**
	 * Written by the worker thread and read by the handler only after message 3 has been sent.
	 */
	private ArrayList<Login_Bean> mLogin_List;
	/**
	 * Keeps its previous value, 0 at first, unless the reply's errcode is "1".
	 */
	private int xjId;
	private String xjTitle;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 当屏幕被点击的时候，隐藏软键盘
		switch (event.getAction()) {
		// On ACTION_DOWN it calls WeiPin_Tools.inputFromW and still passes the event on to the
		// superclass.
		case MotionEvent.ACTION_DOWN:
			WeiPin_Tools.inputFromW(this);
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qz_guanli_create);
		SharedPreferences settings = getSharedPreferences("Login", MODE_PRIVATE);
		User_Bean.setUser_name(settings.getString("name", ""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				closeDialog();
				Intent intent;
				switch (msg.what) {
				case -1:  // 提交或解析出现异常
					toast(Person_JianLi_Create.this, getString(R.string.toast_message_submit_error));
					break;
				case 3: // 提交结果
					// The first entry's message is always shown; only errortype "1" moves on to
					// Person_Resume_CreatActivity and closes this screen.
					if (mLogin_List.size() > 0) {
						toast(Person_JianLi_Create.this, mLogin_List.get(0).getLog_errormsg());
						if (mLogin_List.get(0).getLog_errortype().equals("1")) {
							intent = new Intent(getApplicationContext(), Person_Resume_CreatActivity.class);
							// Turns the int id into text, e.g. an xjId of 42 becomes "42".
							intent.putExtra("person_edit_jianli_id", new StringBuilder(String.valueOf(xjId)).toString());
							intent.putExtra("person_edit_jianli_title", new StringBuilder(String.valueOf(xjTitle)).toString());
							startActivity(intent);
							finish(); // 关闭该页面
						}
					}
					break;
				}
			}
		};
		setupView();
		addListener();
	}

	/**
	 * 绑定监听器
	 */
	private void addListener() {
		btnOk.setOnClickListener(this);
		imgbtn_back.setOnClickListener(this);
	}

	/**
	 * 初始化控件
	 */
	private void setupView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.resume_guanli_create_title));
		et_resume_name = (EditText) findViewById(R.id.et_resume_name);
		imgbtn_back = (RelativeLayout) findViewById(R.id.rl_back);
		btnOk = (Button) findViewById(R.id.qz_guanli_create_ok);
	}

	/**
	 * 提交简历名称
	 */
	private void person_name_post() {
		showDialog(this, getString(R.string.progress_dialog_submit));
		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					//提交数据
					String urlPath = "http://jobsite.example/mobile/member.php?m=person_addresume&a=save&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw()) + "&type=" + User_Bean.getUser_type();
					WeiPin_DownloadFile df = new WeiPin_DownloadFile();
					Map<String, String> params = new HashMap<String, String>();
					// The worker thread reads the title again from the field instead of using
					// xjTitle.
					params.put("title", et_resume_name.getText().toString().trim());
					String jsonStr = df.submitPostData(params, "utf-8", urlPath);
					// An empty array skips person_basicUpdata, but getJSONObject(0) then throws,
					// so the case is reported as -1.
					JSONArray jsonarray = new JSONArray(jsonStr);
					if (jsonarray.length() > 0) {
						mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);
					}
					if (jsonarray.getJSONObject(0).getString("errcode").equals("1")) {
						xjId = jsonarray.getJSONObject(0).getInt("rid");
					}
					// what 3 is set only after all parsing has succeeded.
					message.what = 3;
				} catch (Exception e) {
					message.what = -1;
				}
				handler.sendMessage(message);
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			WeiPin_Tools.inputFromW(this);
			finish();
			break;
		case R.id.qz_guanli_create_ok:
			// Blank or whitespace-only names are rejected before the network check.
			if ("".equals(et_resume_name.getText().toString().trim())) {
				toast(getApplicationContext(), getString(R.string.person_jianli_name));
			} else {
				// xjTitle is stored on the main thread before posting, so the handler can pass it
				// on after success.
				xjTitle = et_resume_name.getText().toString().trim();
				if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
					person_name_post();
				} else {
					toast(getApplicationContext(), getString(R.string.toast_message_network_error));
				}
			}
			break;
		}
	}

}
