/*
 * Lists a person's training records for one resume and opens an edit screen, either for a chosen
 * row or blank for a new record. onCreate and onRestart start getPson_basic_train on a worker
 * thread, which downloads the records and sends one Message to mHandler. The handler runs on the
 * main thread, closes the progress dialog, parses the array with personTrainpdata and rebuilds the
 * list through init. mperson_train_list and items are kept in the same order, so a list position
 * indexes the matching bean.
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

public class Person_Basic_Train extends MainActivity {
	/**
	 * Parsed records; row i of the list shows entry i, which ListOnItemClick relies on.
	 */
	private ArrayList<ZiXun_Bean> mperson_train_list = new ArrayList<ZiXun_Bean>();
	RelativeLayout mPerson_basic_train_back;
	private TextView tv_title;
	private Button mPerson_basic_train_add;
	private ListView mPerson_basic_train_list;
	private int typeInt;
	private Intent intent;
	private String mPerson_basic_id;
	/**
	 * Titles backing the ArrayAdapter; always cleared and refilled together with
	 * mperson_train_list.
	 */
	private ArrayList<String> items = new ArrayList<String>();
	private Handler mHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_basic_train);
		// Created on the main thread in onCreate, so handleMessage runs there and may touch views;
		// what is -1 for a failed download or parse, 1 with a JSONArray in obj, 3 for no records.
		mHandler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				closeDialog();
				switch (msg.what) {
				case -1:
					toast(Person_Basic_Train.this, getString(R.string.toast_message_content_error));
					break;
				case 1:
					// Both lists are cleared before parsing, otherwise each reload would append
					// the same records again.
					mperson_train_list.clear();
					items.clear();
					personTrainpdata((JSONArray) msg.obj);
					init();
					break;
				case 3:
					mperson_train_list.clear();
					items.clear();
					// The adapter holds the items list, so notifying it after the clear empties
					// the visible rows; there is no adapter if no record was ever shown.
					if (mPerson_basic_train_list.getAdapter() != null) {
						((ArrayAdapter<?>) mPerson_basic_train_list.getAdapter()).notifyDataSetChanged();
					}
					toast(Person_Basic_Train.this, getString(R.string.toast_message_none_person_train));
					break;
				}
			};
		};
		mPerson_basic_id = getIntent().getStringExtra("mTitleId");
		// getInt returns 0 when the extra is absent, and only a value above 0 triggers the first
		// fetch below.
		typeInt = getIntent().getExtras().getInt("mCreat_id");
		// Binds views before any data arrives so the back and add buttons work while loading.
		init();
		if (typeInt > 0) {
			if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
				showDialog(this, getString(R.string.progress_dialog_huoqu));
				getPson_basic_train();
			}else {
				toast(this, getString(R.string.toast_message_network_error));
			}
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			getPson_basic_train();
		}else {
			toast(this, getString(R.string.toast_message_network_error));
		}
	}
	private void init() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.person_basic_train_title));
		mPerson_basic_train_back = (RelativeLayout) findViewById(R.id.rl_back);
		mPerson_basic_train_add = (Button) findViewById(R.id.person_basic_train_add);
		mPerson_basic_train_list = (ListView) findViewById(R.id.person_basic_train_list);
		mPerson_basic_train_back.setOnClickListener(new MyListener());
		mPerson_basic_train_add.setOnClickListener(new MyListener());
		// Only a non-empty list gets a new adapter and item listener.
		if (mperson_train_list.size() > 0) {
			for (int i = 0; i < mperson_train_list.size(); i++) {
				items.add(mperson_train_list.get(i).getPerson_edit_train_t_train());
			}		
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_list_item, items);
			mPerson_basic_train_list.setAdapter(adapter);
			mPerson_basic_train_list.setOnItemClickListener(new ListOnItemClick());
		}
	}
	public void getPson_basic_train() {
		new Thread(){
			public void run() {
				Message message = new Message();
				try {
					String urlPath = "http://jobsite.example/mobile/member.php?m=person_addresume&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw()) + "&type="
							+ User_Bean.getUser_type() + "&s=" + typeInt + "&id=" + mPerson_basic_id;
					String jsonStr = new WeiPin_DownloadFile().getFile(urlPath);
					// the server answers "0" when there are no training records
					if ("0".equals(jsonStr)) {
						mHandler.sendEmptyMessage(3);
						// return skips the sendMessage at the end, so exactly one message reaches
						// the handler.
						return;
					}else {
						JSONArray jsoninfoarray = new JSONArray(jsonStr);
						message.obj = jsoninfoarray;
						message.what = 1;
					}
				} catch (Exception e) {
					// Any failure, in the download or in parsing the reply as a JSON array,
					// becomes code -1.
					message.what = -1;
				}
				mHandler.sendMessage(message);
			};
		}.start();
	}
	private void personTrainpdata(JSONArray jsonarray) {
		// Each element needs all seven keys and an integer t_id; the first bad element throws and
		// ends the loop, so records before it stay and later ones are dropped.
		try {
			for (int i = 0; i < jsonarray.length(); i++) {
				ZiXun_Bean persontrain = new ZiXun_Bean();
				JSONObject object = jsonarray.getJSONObject(i);
				persontrain.setPerson_edit_train_id(object.getInt("t_id"));
				persontrain.setPerson_edit_train_t_train(object.getString("t_train"));
				persontrain.setPerson_edit_train_t_course(object.getString("t_course"));
				persontrain.setPerson_edit_train_t_startyear(object.getString("begin"));
				persontrain.setPerson_edit_train_t_endyear(object.getString("end"));
				persontrain.setPerson_edit_train_t_certificate(object.getString("t_certificate"));
				persontrain.setPerson_edit_train_t_detail(object.getString("t_detail"));
				mperson_train_list.add(persontrain);
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	}
	class MyListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
			// Opening the editor without a type extra makes it start a new record.
			case R.id.person_basic_train_add:
				intent = new Intent(Person_Basic_Train.this,Person_Basic_Train_Content.class);
				intent.putExtra("mTitleId", mPerson_basic_id);
				intent.putExtra("mCreat_id", typeInt);
				startActivity(intent);
				break;
			}
		}
	}
	class ListOnItemClick implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position maps straight to the bean because items was built from mperson_train_list
			// in the same order.
			ZiXun_Bean bean = mperson_train_list.get(position);
			intent = new Intent(Person_Basic_Train.this,Person_Basic_Train_Content.class);
			// type yes puts the editor into edit mode; the other extras prefill its fields and
			// t_id names the record to save.
			intent.putExtra("type", "yes");
			intent.putExtra("mTitleId", mPerson_basic_id);
			intent.putExtra("mCreat_id", typeInt);
			intent.putExtra("t_id", bean.getPerson_edit_train_id());
			intent.putExtra("t_train", bean.getPerson_edit_train_t_train());
			intent.putExtra("t_course", bean.getPerson_edit_train_t_course());
			intent.putExtra("begin", bean.getPerson_edit_train_t_startyear());
			intent.putExtra("end", bean.getPerson_edit_train_t_endyear());
			intent.putExtra("t_certificate", bean.getPerson_edit_train_t_certificate());
			intent.putExtra("t_detail", bean.getPerson_edit_train_t_detail());
			startActivity(intent);
		}
	}

}
