/*
 * Form for adding or editing one language-skill entry: a proficiency field (chengdu) and a
 * language field (zhonglei). A non-null type extra marks edit mode; the extras then prefill the
 * fields, and the entry's l_id is added to the save URL. Saving checks both trimmed fields, POSTs
 * them from a worker thread, and hands the parsed server reply to handler. The handler shows the
 * server's message and closes the screen when the reply's error type is "1".
 */
package com.talbelor.rccms.personqiuzhi;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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

public class YuYanNengLiTwo extends MainActivity {

	RelativeLayout black;
	private Button save;
	private EditText et_yynl_chengdu;
	private EditText et_yynl_zhonglei;
	private Handler handler;
	private ArrayList<Login_Bean> mLogin_List;
	/**
	 * Holds the id, name and proficiency of the entry being edited; it is filled only in edit
	 * mode.
	 */
	private ZiXun_Bean bean = new ZiXun_Bean();
	/**
	 * Null for a new entry, non-null when YuYanNengLi opened an existing one.
	 */
	private String type;
	private ScrollView scrollView;
	private TextView tv_title;
	private int typeInt;
	private String titleId;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN triggers the call below; the event is still passed to the superclass.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			/** 隐藏软键盘 **/
			WeiPin_Tools.inputFromW(this);
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuyannengli_two);
		// Created on the main thread so that toasts and finish() run on the UI thread. Every reply
		// first closes the submit dialog.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				case 2:
					// The worker assigns mLogin_List before sending code 2, and only the first
					// result is shown.
					if (mLogin_List.size() > 0) {
						toast(YuYanNengLiTwo.this, mLogin_List.get(0)
								.getLog_errormsg());
						// Error type "1" closes the form, returning to the list, which refetches
						// in onRestart. Any other type keeps the form open for correction.
						if (mLogin_List.get(0).getLog_errortype().equals("1")) {
							finish();
						}
					}
					break;
				case -1:
					toast(YuYanNengLiTwo.this,
							getString(R.string.toast_message_content_error));
					break;
				case -2:
					toast(YuYanNengLiTwo.this,
							getString(R.string.toast_message_submit_error));
					break;
				}
			}
		};
		setupView();
		addListeners();
		type = getIntent().getStringExtra("type");
		titleId = getIntent().getStringExtra("mTitleId");
		typeInt = getIntent().getExtras().getInt("mCreat_id");
		// Edit mode copies the entry out of the extras, then shows it in the fields.
		if (type != null) {
			// A missing l_id extra reads as 0.
			bean.setPerson_edit_lang_id(getIntent().getExtras().getInt("l_id"));
			bean.setPerson_edit_lang_name(getIntent().getStringExtra("l_name"));
			bean.setPerson_edit_lang_master(getIntent().getStringExtra(
					"l_master"));
			setData();
		}
	}

	private void setData() {
		et_yynl_chengdu.setText(bean.getPerson_edit_lang_master());
		et_yynl_zhonglei.setText(bean.getPerson_edit_lang_name());
	}

	private void addListeners() {
		black.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/** 隐藏软键盘 **/
				WeiPin_Tools.inputFromW(YuYanNengLiTwo.this);
				finish();
			}
		});
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/** 隐藏软键盘 **/
				WeiPin_Tools.inputFromW(YuYanNengLiTwo.this);
				submit();
			}
		});
	}

	protected void submit() {
		// Both fields are trimmed before the check, so text made only of spaces counts as empty
		// and nothing is sent.
		if (!"".equals(et_yynl_chengdu.getText().toString().trim())
				&& !"".equals(et_yynl_zhonglei.getText().toString().trim())) {
			String urlPath = "http://rccms-jobs.example/mobile/member.php?m=person_addresume&a=save"
					+ "&login="+ Uri.encode(User_Bean.getUser_name())
					+ "&pass=" + Uri.encode(User_Bean.getUser_psw())
					+ "&type="+ User_Bean.getUser_type()
					+ "&s=" + typeInt + "&id=" + titleId;
			// l_id is added only when editing. Without it the save request carries no entry id.
			if (type != null) {
				urlPath += "&l_id=" + bean.getPerson_edit_lang_id();
			}
			post(urlPath);
		} else {
			toast(YuYanNengLiTwo.this,
					getString(R.string.toast_message_content_null));
		}
	}

	private void post(final String urlPath) {
		// The field text is read on the UI thread before the worker starts, and the thread only
		// sees these final copies.
		final String l_name = et_yynl_zhonglei.getText().toString().trim();
		final String l_master = et_yynl_chengdu.getText().toString().trim();
		showDialog(YuYanNengLiTwo.this,
				getString(R.string.progress_dialog_submit));
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("l_name", l_name);
					params.put("l_master", l_master);

					// The two fields are sent as a UTF-8 form body to the save URL.
					String jsonStr = new WeiPin_DownloadFile()
							.submitPostData(params, "utf-8", urlPath);

					JSONArray jsonarray = new JSONArray(jsonStr);
					// An empty reply array leaves what at 0, which matches no case, so the handler
					// only closes the dialog.
					if (jsonarray.length() > 0) {
						mLogin_List = WeiPin_Tools
								.person_basicUpdata(jsonarray);
						msg.what = 2;
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Network or parse failures are reported as a submit error.
					msg.what = -2;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 初始化视图
	 */
	private void setupView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.person_resume_yuyannengli));
		black = (RelativeLayout) findViewById(R.id.rl_back);
		save = (Button) findViewById(R.id.two_yynl_save);
		et_yynl_chengdu = (EditText) findViewById(R.id.two_yynl_chengdu);
		et_yynl_zhonglei = (EditText) findViewById(R.id.two_yynl_zhonglei);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				/** 隐藏软键盘 **/
				WeiPin_Tools.inputFromW(YuYanNengLiTwo.this);
				// Returning false lets the ScrollView still scroll on the same touch.
				return false;
			}
		});
	}
}
