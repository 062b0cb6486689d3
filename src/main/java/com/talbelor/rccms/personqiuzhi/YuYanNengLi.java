/*
 * Shows a résumé's language-skill entries as a list and opens YuYanNengLiTwo to add or edit one. A
 * worker thread downloads the entries as a JSON array and posts the outcome to mHandler. On the UI
 * thread, mHandler clears the two parallel lists, parses the array into beans and display names,
 * and refreshes the adapter. The list reloads on create only when mCreat_id is positive, and on
 * every restart, so changes saved on the second screen show up when the user returns.
 */
package com.talbelor.rccms.personqiuzhi;

import android.content.Intent;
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
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class YuYanNengLi extends MainActivity {

	RelativeLayout black;
	private Handler mHandler;
	private ListView listview;
	private String mTitleId;
	private Button add_but;
	private TextView tv_title;

	/**
	 * Parsed entries in server order; index i here matches index i in items, which is how a
	 * clicked row finds its bean.
	 */
	private ArrayList<ZiXun_Bean> mperson_lang_list = new ArrayList<ZiXun_Bean>();

	/**
	 * Display names backing the adapter. They are filled from mperson_lang_list after parsing, so
	 * both lists always have the same order.
	 */
	ArrayList<String> items = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	/**
	 * Value of the mCreat_id extra. It gates the initial fetch, is sent as the s parameter, and is
	 * passed on unchanged to YuYanNengLiTwo.
	 */
	private int typeInt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuyannengli);
		setupView();
		addListeners();

		mTitleId = getIntent().getStringExtra("mTitleId");
		// A missing mCreat_id key reads as 0, which skips the initial load below.
		typeInt = getIntent().getExtras().getInt("mCreat_id");
		// The Handler is created in onCreate on the main thread, so handleMessage runs where views
		// and the adapter may be touched. Every message first closes the progress dialog.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				case 1:
					mperson_lang_list.clear();
					items.clear();
					// The worker sets obj only for a non-empty array, so a null obj leaves the
					// list cleared and shown empty.
					if (msg.obj != null)
						personLangpdata((JSONArray) msg.obj);
					adapter.notifyDataSetChanged();
					break;
				case -1:
					toast(YuYanNengLi.this,
							getString(R.string.toast_message_content_error));
					break;
				// Code 3 is sent when the server body is exactly "0", meaning there are no
				// entries; the old rows are cleared before the toast.
				case 3:
					mperson_lang_list.clear();
					items.clear();
					adapter.notifyDataSetChanged();
					toast(YuYanNengLi.this,
							getString(R.string.toast_message_none_person_yuyannengli));
					break;
				}
			}
		};
		// Only a positive typeInt triggers the first download; otherwise the list stays empty
		// until a restart.
		if (typeInt > 0) {
			if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
				showDialog(YuYanNengLi.this,
						getString(R.string.progress_dialog_huoqu));
				getPson_bascis();
			} else {
				toast(YuYanNengLi.this,
						getString(R.string.toast_message_network_error));
			}
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(YuYanNengLi.this,
					getString(R.string.progress_dialog_huoqu));
			getPson_bascis();
		} else {
			toast(YuYanNengLi.this,
					getString(R.string.toast_message_network_error));
		}
	}

	private void addListeners() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes mperson_lang_list directly because items was built from it in
				// the same order.
				ZiXun_Bean bean = mperson_lang_list.get(position);
				Intent intent = new Intent(getApplicationContext(),
						YuYanNengLiTwo.class);
				intent.putExtra("mCreat_id", typeInt);
				intent.putExtra("mTitleId", mTitleId);
				// Any non-null type puts YuYanNengLiTwo in edit mode, where it prefills the fields
				// and sends l_id with the save.
				intent.putExtra("type", "yes");
				intent.putExtra("l_name", bean.getPerson_edit_lang_name());
				intent.putExtra("l_id", bean.getPerson_edit_lang_id());
				intent.putExtra("l_master", bean.getPerson_edit_lang_master());
				startActivity(intent);
			}
		});
		black.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// No type extra is sent, so the second screen treats the form as a new entry.
		add_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(YuYanNengLi.this,
						YuYanNengLiTwo.class);
				intent.putExtra("mCreat_id", typeInt);
				intent.putExtra("mTitleId", mTitleId);
				startActivity(intent);
			}
		});
	}

	private void setupView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.person_resume_yuyannengli));
		black = (RelativeLayout) findViewById(R.id.rl_back);
		add_but = (Button) findViewById(R.id.add_yynl_add);
		listview = (ListView) findViewById(R.id.add_yynl_listView1);
		// 实现列表的显示
		adapter = new ArrayAdapter<String>(YuYanNengLi.this,
				R.layout.simple_list_item, items);
		// The adapter keeps a reference to items, so the handler changes items in place and then
		// calls notifyDataSetChanged.
		listview.setAdapter(adapter);
	}

	/**
	 * 获取数据
	 */
	public void getPson_bascis() {
		// The network call runs off the UI thread. Results reach the UI only through mHandler
		// messages.
		new Thread() {
			public void run() {
				Message message = new Message();
				try {
					String urlPath = "http://rccms-jobs.example/mobile/member.php?m=person_addresume"+
							"&login=" + Uri.encode(User_Bean.getUser_name()) + "&pass="
							+ Uri.encode(User_Bean.getUser_psw())+"&type="
							+ User_Bean.getUser_type()+"&s="
							+ typeInt+"&id=" + mTitleId;
					String jsonStr = new WeiPin_DownloadFile()
							.getFile(urlPath);

					// The body "0" is checked before JSON parsing, since it is not a JSON array
					// and would otherwise end in the -1 branch.
					if ("0".equals(jsonStr)) {
						mHandler.sendEmptyMessage(3);
						return;
					}

					JSONArray jsonarray = new JSONArray(jsonStr);
					// For an empty array obj stays null while what is still 1, so the handler
					// shows an empty list without a toast.
					if (jsonarray.length() > 0) {
						message.obj = jsonarray;
					}
					message.what = 1;
				} catch (Exception e) {
					// Download failures and malformed JSON both end up here and are reported as
					// code -1.
					message.what = -1;
				}
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 解析json数据
	 * 
	 * @param jsonarray
	 */
	private void personLangpdata(JSONArray jsonarray) {
		// Runs on the UI thread from handleMessage, after the caller has cleared both lists, so
		// entries are appended to empty lists.
		try {
			for (int i = 0; i < jsonarray.length(); i++) {
				ZiXun_Bean personlang = new ZiXun_Bean();
				JSONObject object = jsonarray.getJSONObject(i);
				personlang.setPerson_edit_lang_id(object.getInt("l_id"));
				personlang.setPerson_edit_lang_name(object.getString("l_name"));
				personlang.setPerson_edit_lang_master(object.getString("l_master"));
				mperson_lang_list.add(personlang);
			}
			// 添加数据
			for (int i = 0; i < mperson_lang_list.size(); i++) {
				// This loop runs only after every object has parsed. If a key is missing, the
				// catch skips it, and items stays empty even when some beans were added. For
				// example, three entries give items [name0, name1, name2].
				items.add(mperson_lang_list.get(i).getPerson_edit_lang_name());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
