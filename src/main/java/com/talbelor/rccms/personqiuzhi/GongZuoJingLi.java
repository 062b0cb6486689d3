/*
 * Shows the work-experience entries already saved on a resume and opens the editor screen to add
 * one or change one. onCreate reads the resume ids from the intent and, when the creation id is
 * positive and a connection exists, getPson_bascis fetches the entries on a worker thread. The
 * result reaches the main thread only through mHandler, which rebuilds the bean list and the row
 * texts and then refreshes the adapter. onRestart runs the same fetch again, so returning from the
 * editor shows the saved change. The bean list and the row texts are kept in the same order, so a
 * tapped row position picks its bean.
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

public class GongZuoJingLi extends MainActivity {
	private TextView tv_title;
	private RelativeLayout black;
	private Button add_but;
	/**
	 * Parsed entries from the server; index i here matches row i in items, which the click handler
	 * relies on.
	 */
	private ArrayList<ZiXun_Bean> mperson_work_list = new ArrayList<ZiXun_Bean>();
	// 取数据组
	private ArrayList<String> items = new ArrayList<String>();// 保存要显示在列表里的字符串
	// ArrayAdapter:列表显示用字符串数组或arraylist
	private ArrayAdapter<String> adapter;
	private ListView listview;
	private Handler mHandler;
	/**
	 * Resume id from the intent; it is sent with every request and passed on to the editor.
	 */
	private String titleId;
	private int typeInt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gongzuojingli);
		setupView();
		titleId = getIntent().getStringExtra("mTitleId");
		// getInt returns 0 when the extra is missing, so a zero or negative value skips the first
		// fetch.
		typeInt = getIntent().getExtras().getInt("mCreat_id");

		// Created on the main thread in onCreate, so handleMessage runs there and may touch the
		// views; codes are 1 loaded, -1 request or parse error, 3 no entries.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The progress dialog is closed for every code, even one that matches no case.
				closeDialog();
				switch (msg.what) {
				case 1:// 加载成功
					// Both lists are cleared before reparsing, so a refetch from onRestart
					// replaces the rows instead of adding duplicates.
					mperson_work_list.clear();
					items.clear();
					// obj is null when the server sent an empty array; the list then simply stays
					// empty.
					if (msg.obj != null)
						personWorkpdata((JSONArray) msg.obj);
					adapter.notifyDataSetChanged();
					break;
				case -1:// 连接网络错误
					toast(GongZuoJingLi.this, getString(R.string.toast_message_content_error));
					break;

				case 3:// JSON数据为空
					mperson_work_list.clear();
					items.clear();
					adapter.notifyDataSetChanged();
					toast(GongZuoJingLi.this, getString(R.string.toast_message_none_person_gongzuojingli));
					break;
				}
			}
		};
		addListeners();

		if (typeInt > 0) {
			if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
				showDialog(GongZuoJingLi.this, getString(R.string.progress_dialog_huoqu));
				getPson_bascis();
			} else {
				toast(GongZuoJingLi.this, getString(R.string.toast_message_network_error));
			}
		}

	}

	/**
	 * Runs each time the screen returns from being stopped, such as after the editor closes, and
	 * reloads without checking typeInt.
	 */
	protected void onRestart() {
		super.onRestart();
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(GongZuoJingLi.this, getString(R.string.progress_dialog_huoqu));
			getPson_bascis();
		} else {
			toast(GongZuoJingLi.this, getString(R.string.toast_message_network_error));
		}

	}

	private void addListeners() {
		black.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		add_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No "type" extra is sent, so the editor opens empty and saves a new entry.
				Intent i = new Intent(GongZuoJingLi.this, GongZuoJingLiTwo.class);
				i.putExtra("mCreat_id", typeInt);
				i.putExtra("mTitleId", titleId);
				startActivity(i);
			}
		});

		// 获得已经存在的工作经历
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ZiXun_Bean w_picker = mperson_work_list.get(position);
				Intent i = new Intent(GongZuoJingLi.this, GongZuoJingLiTwo.class);
				i.putExtra("mCreat_id", typeInt);
				i.putExtra("mTitleId", titleId);
				// "yes" makes the editor add w_id to its save URL, so the server updates this
				// entry.
				i.putExtra("type", "yes");// 标识
				i.putExtra("w_id", w_picker.getPerson_edit_w_id());
				i.putExtra("w_comname", w_picker.getPerson_edit_w_name());
				i.putExtra("w_ecoclass", w_picker.getPerson_edit_w_ecoclass());
				i.putExtra("begin", w_picker.getPerson_edit_w_startyear());
				i.putExtra("end", w_picker.getPerson_edit_w_endyear());
				i.putExtra("w_place", w_picker.getPerson_edit_w_place());
				i.putExtra("w_trade", w_picker.getPerson_edit_w_trade());
				i.putExtra("w_dept", w_picker.getPerson_edit_w_dept());
				i.putExtra("w_introduce", w_picker.getPerson_edit_w_introduce());
				startActivity(i);
			}

		});

	}

	private void setupView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.resume_gongzuojingli));
		black = (RelativeLayout) findViewById(R.id.rl_back);
		add_but = (Button) findViewById(R.id.add_gzjl_add);

		listview = (ListView) findViewById(R.id.add_gzjl_listView1);

		// 创建一个ArrayAdapter<String>适配器
		adapter = new ArrayAdapter<String>(this, R.layout.simple_list_item, items);
		// 设置列表显示项
		listview.setAdapter(adapter);
	}

	/**
	 * 获取已有的工作经历列表
	 */
	public void getPson_bascis() {
		// The network call runs off the main thread; its only way back to the UI is a message to
		// mHandler.
		new Thread() {

			public void run() {
				Message message = new Message();
				try {
					String urlPath = "http://zp.example/mobile/member.php?m=person_addresume&" + "login="
							+ Uri.encode(User_Bean.getUser_name()) + "&" + "pass=" + Uri.encode(User_Bean.getUser_psw()) + "&" + "type="
							+ User_Bean.getUser_type() + "&" + "s=" + typeInt + "&" + "id=" + titleId;

					String string = new WeiPin_DownloadFile().getFile(urlPath);
					// A reply of exactly "0" means the resume has no entries and is reported as
					// code 3.
					if ("0".equals(string)) {
						mHandler.sendEmptyMessage(3);
						return;
					}
					JSONArray jsonarray = new JSONArray(string);
					// An empty array leaves obj null, so code 1 clears the list and adds nothing.
					if (jsonarray.length() > 0) {
						message.obj = jsonarray;
					}
					message.what = 1;// 加载成功

				} catch (Exception e) {
					// Any failure, from the download or from a reply that is not a JSON array,
					// ends here as code -1.
					message.what = -1;// 加载失败
				}
				mHandler.sendMessage(message);
			}
		}.start();

	}

	/**
	 * 解析JSON数据到mperson_work_list
	 * 
	 * @param jsonarray
	 *            返回json码数组
	 */
	private void personWorkpdata(JSONArray jsonarray) {
		ZiXun_Bean personwork;
		JSONObject object;
		try {
			// getInt and getString throw when a key is missing, which jumps to the catch and ends
			// parsing for the rest of the array.
			for (int i = 0; i < jsonarray.length(); i++) {
				personwork = new ZiXun_Bean();
				object = jsonarray.getJSONObject(i);
				personwork.setPerson_edit_w_id(object.getInt("w_id"));
				personwork.setPerson_edit_w_name(object.getString("w_comname"));
				personwork.setPerson_edit_w_trade(object.getString("w_trade"));
				personwork.setPerson_edit_w_ecoclass(object.getString("w_ecoclass"));
				personwork.setPerson_edit_w_startyear(object.getString("begin"));
				personwork.setPerson_edit_w_endyear(object.getString("end"));
				personwork.setPerson_edit_w_place(object.getString("w_place"));
				personwork.setPerson_edit_w_dept(object.getString("w_dept"));
				personwork.setPerson_edit_w_introduce(object.getString("w_introduce"));
				mperson_work_list.add(personwork);
			}

			// Each row shows only the w_place value of its entry.
			for (int i = 0; i < mperson_work_list.size(); i++) {
				items.add(mperson_work_list.get(i).getPerson_edit_w_place());
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

}
