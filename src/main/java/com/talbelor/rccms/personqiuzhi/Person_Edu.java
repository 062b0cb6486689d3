/*
 * Lists a person's education records fetched from the server and opens an editor for either one of
 * them or a new record. onCreate copies the saved login values into User_Bean. When the mCreat_id
 * extra is above zero, it shows a progress dialog and getPson_edu downloads the records on a
 * worker thread, then posts the result to mHandler. On the main thread the handler parses the
 * array with personEdupdata into mperson_edu_list and calls init to rebuild the list. items and
 * mperson_edu_list are filled in the same order, so one list position indexes both, and a new
 * intent delivered to the running activity repeats the download.
 */
package com.talbelor.rccms.personqiuzhi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.JiaoYu;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Person_Edu extends MainActivity {
	private Handler mHandler;
	private Intent intent;

	/**
	 * Holds each record's school name in mperson_edu_list order and is the list adapter's backing
	 * data, so it must be cleared together with mperson_edu_list.
	 */
	private ArrayList<String> items = new ArrayList<String>();// 存储列表项
	private ArrayList<ZiXun_Bean> mperson_edu_list = new ArrayList<ZiXun_Bean>();
	private TextView tv_title;
	private ListView listview;
	RelativeLayout add_black;
	private Button addInfo;
	private String mPerson_basic_id;
	/**
	 * Read from the mCreat_id extra; the initial fetch runs only when it is above zero, and the
	 * value is sent to the server as the s parameter and forwarded to the editor screen.
	 */
	private int typeInt;
	public static List<JiaoYu> list = new ArrayList<JiaoYu>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_edu);
		SharedPreferences settings = getSharedPreferences("Login", MODE_PRIVATE);
		User_Bean.setUser_name(settings.getString("name", ""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The progress dialog is closed for every message, including the error and
				// no-record cases.
				closeDialog();
				switch (msg.what) {
				case 1:
					// Both lists are cleared before parsing, so a repeated fetch replaces the
					// records instead of appending to them.
					mperson_edu_list.clear();
					items.clear();
					// obj is set only when the array has at least one element; for an empty array
					// both lists stay empty and init binds no new adapter.
					if (msg.obj != null) {
						personEdupdata((JSONArray) msg.obj);
					}
					init();
					break;
				case -1:
					toast(Person_Edu.this, getString(R.string.toast_message_content_error));
					break;
				case 3:
					mperson_edu_list.clear();
					items.clear();
					// An adapter exists only if an earlier load bound one; notifying it makes the
					// now-empty items show as an empty list.
					if (listview.getAdapter() != null) {
						((ArrayAdapter<?>) listview.getAdapter()).notifyDataSetChanged();
					}
					toast(Person_Edu.this, getString(R.string.toast_message_none_person_edu));
					break;
				}
			}
		};
		mPerson_basic_id = getIntent().getStringExtra("mTitleId");
		// getExtras() is used without a null check, so this activity expects to be started with
		// extras.
		typeInt = getIntent().getExtras().getInt("mCreat_id");
		// The first init call wires the title and buttons before any data arrives; with empty
		// lists it sets no adapter.
		init();
		if (typeInt > 0) {
			if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
				showDialog(this, getString(R.string.progress_dialog_huoqu));
				getPson_edu();
			} else {
				toast(this, getString(R.string.toast_message_network_error));
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			getPson_edu();
		} else {
			toast(this, getString(R.string.toast_message_network_error));
		}
	}

	/**
	 * Looks up the views and sets the listeners on every call; when records exist, it appends each
	 * school to items and binds a fresh ArrayAdapter, so two records give two rows and row 1 shows
	 * the second school.
	 */
	private void init() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.person_edu_title));
		add_black = (RelativeLayout) findViewById(R.id.rl_back);
		addInfo = (Button) findViewById(R.id.person_edu_add);
		listview = (ListView) findViewById(R.id.person_edu_title_list);
		add_black.setOnClickListener(new MyListener());
		addInfo.setOnClickListener(new MyListener());
		if (mperson_edu_list.size() > 0) {
			for (int i = 0; i < mperson_edu_list.size(); i++) {
				items.add(mperson_edu_list.get(i).getPerson_edit_edu_school());
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(Person_Edu.this, R.layout.simple_list_item, items);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new ListOnItemClick());
		}
	}

	/**
	 * listview列表选项 监听事件实现跳转
	 */
	class ListOnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// arg2 is the clicked row, which is also the record's index because init built items
			// from mperson_edu_list in order.
			ZiXun_Bean bean = mperson_edu_list.get(arg2);
			intent = new Intent(Person_Edu.this, Person_edu_content.class);
			// Sends every field of the record plus "type" set to "yes"; the add button sends only
			// mTitleId and mCreat_id.
			intent.putExtra("type", "yes");
			intent.putExtra("mTitleId", mPerson_basic_id);
			intent.putExtra("mCreat_id", typeInt);
			intent.putExtra("e_id", bean.getPerson_edit_edu_id());
			intent.putExtra("e_school", bean.getPerson_edit_edu_school());
			intent.putExtra("e_profession", bean.getPerson_edit_edu_profession());
			intent.putExtra("e_edu", bean.getPerson_edit_edu_edu());
			intent.putExtra("begin", bean.getPerson_edit_edu_startyear());
			intent.putExtra("end", bean.getPerson_edit_edu_endyear());
			intent.putExtra("e_detail", bean.getPerson_edit_edu_detail());
			startActivity(intent);

		}

	}

	/**
	 * 获取教育经历数据
	 */
	public void getPson_edu() {
		new Thread() {
			public void run() {
				// One Message is filled on the worker thread and handed to mHandler, which runs on
				// the main thread where views may be changed.
				Message message = new Message();
				String urlPath = "http://jobsite.example/mobile/member.php?m=person_addresume&login=" + Uri.encode(User_Bean.getUser_name()) + "&pass="
						+ Uri.encode(User_Bean.getUser_psw()) + "&type=" + User_Bean.getUser_type() + "&s=" + typeInt + "&id="
						+ mPerson_basic_id;
				try {
					WeiPin_DownloadFile df = new WeiPin_DownloadFile();
					String jsonStr = df.getFile(urlPath);
					// A body of exactly "0" means no records; message 3 handles it, and the body
					// is not parsed.
					if ("0".equals(jsonStr)) {
						mHandler.sendEmptyMessage(3);
						return;
					}
					JSONArray jsonarray = new JSONArray(jsonStr);
					if (jsonarray.length() > 0) {
						message.obj = jsonarray;
					}
					message.what = 1;
				} catch (Exception e) {
					message.what = -1;
				}
				mHandler.sendMessage(message);
			};
		}.start();

	}

	/**
	 * 解析教育经历数据
	 */
	private void personEdupdata(JSONArray jsonarray) {
		// A single try wraps the whole loop, so a missing key or a non-numeric e_id stops parsing
		// at that element and keeps the records added before it.
		try {
			for (int i = 0; i < jsonarray.length(); i++) {
				ZiXun_Bean personEdu = new ZiXun_Bean();
				JSONObject object = jsonarray.getJSONObject(i);
				personEdu.setPerson_edit_edu_id(object.getInt("e_id"));
				personEdu.setPerson_edit_edu_school(object.getString("e_school"));
				personEdu.setPerson_edit_edu_profession(object.getString("e_profession"));
				personEdu.setPerson_edit_edu_edu(object.getString("e_edu"));
				personEdu.setPerson_edit_edu_startyear(object.getString("begin"));
				personEdu.setPerson_edit_edu_endyear(object.getString("end"));
				personEdu.setPerson_edit_edu_detail(object.getString("e_detail"));
				mperson_edu_list.add(personEdu);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 监听类
	 * 
	 */
	class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.person_edu_add:
				// The add path opens the same editor without any record fields.
				intent = new Intent(Person_Edu.this, Person_edu_content.class);
				intent.putExtra("mTitleId", mPerson_basic_id);
				intent.putExtra("mCreat_id", typeInt);
				startActivity(intent);
				break;
			}
		}
	}
}
