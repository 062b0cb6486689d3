/*
 * Edits three free-text résumé sections: summary (sumup), self-appraisal (appraies) and ability.
 * When mCreat_id is positive, getdata downloads the current text on a worker thread into beans,
 * and handler then fills the fields from the first bean. Saving checks that no field is empty,
 * POSTs the trimmed text, and shows the server's reply through handler. The handler closes the
 * screen when the reply's error type is "1".
 */
package com.talbelor.rccms.personqiuzhi;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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

public class ZongHeNengLi extends MainActivity {

	RelativeLayout fanhui;
	private TextView tv_title;
	private Handler handler;
	private ArrayList<Login_Bean> mLogin_List;
	/**
	 * Filled by logUpdata on the worker thread, and only appended to, never cleared. showData
	 * reads only index 0.
	 */
	private ArrayList<ZiXun_Bean> beans = new ArrayList<ZiXun_Bean>();
	private EditText sumup;
	private EditText appraies;
	private EditText ability;
	private Button save;
	private String titleId;
	private int typeInt;
	private ScrollView scrollView;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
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
		setContentView(R.layout.zonghenengli);
		// Runs on the main thread. The switch is wrapped in try so that an unexpected reply, such
		// as a null mLogin_List, is only logged.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				closeDialog();
				try {
					switch (msg.what) {
					// Code 1 is also sent when nothing was parsed, in which case showData leaves
					// the fields as they are.
					case 1:
						showData();
						break;
					case 2:
						// mLogin_List is assigned by the save worker before it sends code 2; only
						// the first result's message is shown.
						if (mLogin_List.size() > 0) {
							toast(ZongHeNengLi.this, mLogin_List.get(0)
									.getLog_errormsg());
							if (mLogin_List.get(0).getLog_errortype()
									.equals("1")) {
								finish();
							}
						}
						break;
					case -1:
						toast(ZongHeNengLi.this,
								getString(R.string.toast_message_content_error));
						break;
					case -2:
						toast(ZongHeNengLi.this,
								getString(R.string.toast_message_submit_error));
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		titleId = getIntent().getStringExtra("mTitleId");
		// A missing mCreat_id key reads as 0.
		typeInt = getIntent().getExtras().getInt("mCreat_id");
		fanhui = (RelativeLayout) findViewById(R.id.rl_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.person_resume_zonghenengli));
		save = (Button) findViewById(R.id.zhnl_save);
		sumup = (EditText) findViewById(R.id.person_zhnl_sumup);
		appraies = (EditText) findViewById(R.id.person_zhnl_appraies);
		ability = (EditText) findViewById(R.id.person_zhnl_ability);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				/** 隐藏软键盘 **/
				WeiPin_Tools.inputFromW(ZongHeNengLi.this);
				return false;
			}
		});
		addListeners();
		// A positive typeInt is needed to load existing text. Otherwise the form starts empty, and
		// no dialog is shown.
		if (typeInt > 0) {
			if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
				getdata();
			} else {
				toast(ZongHeNengLi.this,
						getString(R.string.toast_message_network_error));
			}
		}
	}

	/**
	 * Html.fromHtml turns any markup in the downloaded text into styled text. An empty beans list
	 * leaves the fields unchanged.
	 */
	protected void showData() {
		if (beans.size() > 0) {
			sumup.setText(Html.fromHtml(beans.get(0)
					.getPerson_edit_user_sumup()));
			appraies.setText(Html.fromHtml(beans.get(0)
					.getPerson_edit_user_appraise()));
			ability.setText(Html.fromHtml(beans.get(0)
					.getPerson_edit_user_ability()));
		}
	}

	private void getdata() {
		// The dialog opens on the UI thread before the worker starts, and handler closes it on any
		// reply.
		showDialog(ZongHeNengLi.this,
				getString(R.string.progress_dialog_huoqu));
		new Thread() {
			public void run() {
				Message message = new Message();
				try {
					String urlPath = "http://rccms-jobs.example/mobile/member.php?"
							+ "m=person_addresume"
							+ "&login="+ Uri.encode(User_Bean.getUser_name())
							+ "&pass="+ Uri.encode(User_Bean.getUser_psw())
							+ "&type="+ User_Bean.getUser_type()
							+ "&s="	+ typeInt + "&id=" + titleId;
					String jsonStr = new WeiPin_DownloadFile()
							.getFile(urlPath);
					// A body that is not a JSON array throws here and becomes code -1.
					JSONArray jsonarray = new JSONArray(jsonStr);
					if (jsonarray.length() > 0) {
						logUpdata(jsonarray);
					}
					// what is set to 1 after parsing even for an empty array, so the handler
					// always gets a reply.
					message.what = 1;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = -1;
				}
				handler.sendMessage(message);
			}

		}.start();
	}

	/**
	 * Called on the worker thread. A missing key throws inside the loop, and the local catch keeps
	 * the entries already added, so getdata still sends code 1.
	 */
	protected void logUpdata(JSONArray jsonarray) {
		try {
			for (int i = 0; i < jsonarray.length(); i++) {
				ZiXun_Bean personInfo = new ZiXun_Bean();
				JSONObject object = jsonarray.getJSONObject(i);
				personInfo.setPerson_edit_user_ability(object
						.getString("r_ability"));
				personInfo.setPerson_edit_user_appraise(object
						.getString("r_appraise"));
				personInfo.setPerson_edit_user_sumup(object.getString("r_sumup"));
				beans.add(personInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addListeners() {
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				/** 隐藏软键盘 **/
				WeiPin_Tools.inputFromW(ZongHeNengLi.this);
				finish();
			}
		});
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/** 隐藏软键盘 **/
				WeiPin_Tools.inputFromW(ZongHeNengLi.this);
				submit();
			}
		});
	}

	/**
	 * validate shows its own toast when it fails. Exceptions from post setup are only logged.
	 */
	protected void submit() {
		try {
			boolean isOk = validate();
			if (isOk) {
				post();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void post() {
		showDialog(ZongHeNengLi.this,
				getString(R.string.progress_dialog_submit));
		// The three fields are read and trimmed on the UI thread, and the worker uses only these
		// copies.
		final String r_sumup = sumup.getText().toString().trim();
		final String r_appraise = appraies.getText().toString().trim();
		final String r_ability = ability.getText().toString().trim();
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					// The same URL as the load request, with a=save added.
					String urlPath = "http://rccms-jobs.example/mobile/member.php?"
							+ "m=person_addresume"
							+ "&a=save"
							+ "&login="	+ Uri.encode(User_Bean.getUser_name())
							+ "&pass="	+ Uri.encode(User_Bean.getUser_psw())
							+ "&type="	+ User_Bean.getUser_type()
							+ "&s=" + typeInt + "&id=" + titleId;
					Map<String, String> params = new HashMap<String, String>();
					params.put("r_sumup", r_sumup);
					params.put("r_appraise", r_appraise);
					params.put("r_ability", r_ability);
					String result = new WeiPin_DownloadFile()
							.submitPostData(params, "utf-8", urlPath);
					JSONArray jsonarray = new JSONArray(result);
					// An empty reply array leaves what at 0, which matches no case, so the handler
					// only closes the dialog.
					if (jsonarray.length() > 0) {
						mLogin_List = WeiPin_Tools
								.person_basicUpdata(jsonarray);
						msg.what = 2;
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -2;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Compares the untrimmed text of each field with the empty string. For example, sumup "a",
	 * appraisal "" and ability "b" give false and a toast.
	 */
	private boolean validate() {
		boolean isOK = true;
		String r_sumup = sumup.getText().toString();
		String r_appraies = appraies.getText().toString();
		String r_ability = ability.getText().toString();
		if ("".equals(r_ability) || "".equals(r_appraies) || "".equals(r_sumup)) {
			Toast.makeText(getApplicationContext(), "输入不能为空!!!",
					Toast.LENGTH_LONG).show();
			isOK = false;
		}
		return isOK;
	}
}
