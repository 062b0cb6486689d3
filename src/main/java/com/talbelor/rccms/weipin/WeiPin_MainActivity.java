/*
 * Shows a scrolling list of either job rows (typeIndex 1) or person rows (typeIndex 2), fetched as
 * JSON arrays from a server, with a local cache for offline use. Each fetch runs on a new worker
 * thread that parses the reply with mvUpdata and posts the rows to mHandler under a numeric code.
 * The handler, on the main thread, closes the progress dialog, merges the rows into mWeipin_List
 * or mWeipin_person_List through takeRows, and rebuilds or extends the adapter. typeIndex is read
 * on both threads: it picks the parse keys on the worker and the target list in the handler, so it
 * must be set before a fetch starts. Pulling up calls loadData for the rows after the last loaded
 * id, a search posts a keyword, and a code 4 result caches the first ten rows in weizhaopin_table
 * for the offline path in initAdapter.
 */
package com.talbelor.rccms.weipin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.DB_Bean;
import com.talbelor.rccms.javabean.Weipin_Bean;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.adapter.WeiPin_ListViewAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.talbelor.rccms.weipin.util.XListView;
import com.calterix.cn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * showDialog, closeDialog and toast come from MainActivity; the scroll and XListView callbacks
 * implemented here drive the load-more path.
 */
public class WeiPin_MainActivity extends MainActivity implements
		AbsListView.OnScrollListener, XListView.IXListViewListener {

	ArrayList<Weipin_Bean> zhaopinList = new ArrayList<>();

	/**
	 * Kept by onScroll; loadmaoshow subtracts visibleItemCount and adds one to get back to the
	 * first visible row.
	 */
	private int visibleLastIndex = 0; // 最后的可视 默认为第0个
	/**
	 * 1 selects job rows and mWeipin_List, 2 selects person rows and mWeipin_person_List; any
	 * other value matches no branch in the parse, adapter or cache code.
	 */
	private int typeIndex = 1; // 招工招聘的标明

	private XListView zhaopinlistView; // 招聘的

	private Intent intent;

	/**
	 * Set only to "jl" or "zw", by the title toggle and keyTypePost; while it is still null, as on
	 * the first load, getWeipin_Json sends code 1 instead of 4.
	 */
	private String type;
	private String editText;

	/**
	 * Set to "search" once a search is sent, after which loadData adds the "kw" keyword to each
	 * load-more post; the toggle sets it back to "jl" or "zw".
	 */
	private String loadtype;// 判断是哪一张的
	/**
	 * Display names handed to the adapter, replaced by a new list on each initAdapter call.
	 */
	private ArrayList<String> items;
	private WeiPin_ListViewAdapter mWeipin_adapter;
	private LinearLayout mWei_search;
	/**
	 * Job rows, filled by takeRows from the network or by initAdapter from the cache; the item
	 * click reads them by position and loadData reads the last one's id.
	 */
	private ArrayList<Weipin_Bean> mWeipin_List = new ArrayList<>();
	private ArrayList<Weipin_Bean> mWeipin_person_List = new ArrayList<>();
	private RelativeLayout mWeipin_creat_textview_rel;
	private Button mWeipin_main_title_btn;
	private TextView mWeipin_main_textview;
	private TextView mWeipin_creat_textview_btn;

	private EditText mWei_edit;

	private int visibleItemCount; // 当前窗口可见项总数

	/**
	 * true while jobs are shown (typeIndex 1); the title button flips it together with typeIndex.
	 */
	private Boolean weipincheckType = true;
	RelativeLayout weipin_Image_btn;
	/**
	 * Created in onCreate before the first worker starts, since every worker posts its result
	 * here.
	 */
	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weipin_main);

		// The dialog stays up until the handler receives a message, because handleMessage closes
		// it first for every code.
		showDialog(this, getString(R.string.progress_dialog_huoqu));
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				// -3: load more got "0" back, so there are no further rows; the lists stay as they
				// are.
				case -3:
					toast(WeiPin_MainActivity.this,
							getString(R.string.toast_message_weipin_more_loadinfo));
					back();
					break;
				// -2: a search or load-more thread threw while fetching or parsing.
				case -2:
					toast(WeiPin_MainActivity.this,
							getString(R.string.toast_message_content_error));
					back();
					break;
				// -1: getWeipin_Json got an empty array or failed. An empty array still carries an
				// empty row list, which clears both lists; a thrown exception leaves obj null, so
				// takeRows is skipped rather than handing addAll a null.
				case -1:
					if (msg.obj != null)
						takeRows(msg, true);
					toast(WeiPin_MainActivity.this,
							getString(R.string.toast_message_content_error));
					// Before init has run there is no list view, so init builds the screen, and
					// with empty lists initAdapter falls back to the cache; otherwise an adapter
					// with no item names is set over the current list.
					if (zhaopinlistView == null)
						init();
					else if (typeIndex == 1)
						zhaopinlistView.setAdapter(new WeiPin_ListViewAdapter(
								WeiPin_MainActivity.this, null, typeIndex,
								mWeipin_List));
					else {
						zhaopinlistView.setAdapter(new WeiPin_ListViewAdapter(
								WeiPin_MainActivity.this, null, typeIndex,
								mWeipin_person_List));
					}
					back();
					break;
				// 1: a getWeipin_Json result while type is still null; it replaces the lists and
				// builds the whole screen.
				case 1:
					takeRows(msg, true);
					init();
					break;
				// 2: a load-more page, appended after the rows already held and then added to the
				// current adapter.
				case 2:
					takeRows(msg, false);
					loadmaoshow();
					break;
				case 3:
					toast(WeiPin_MainActivity.this,
							getString(R.string.toast_message_weipin_search_null));
					break;
				// 4: a toggle or search result. initAdapter fills items from the new rows, a
				// further adapter over those items then replaces mWeipin_adapter, and the first
				// ten rows go to the cache.
				case 4:
					takeRows(msg, true);
					initAdapter();
					if (typeIndex == 1)
						zhaopinlistView.setAdapter(mWeipin_adapter = new WeiPin_ListViewAdapter(
								WeiPin_MainActivity.this, items, typeIndex,
								mWeipin_List));
					else {
						zhaopinlistView.setAdapter(mWeipin_adapter = new WeiPin_ListViewAdapter(
								WeiPin_MainActivity.this, items, typeIndex,
								mWeipin_person_List));
					}
					insertDB();

					break;
				}
			}

		};
		// When offline, init() runs straight away and the list falls back to the rows cached in
		// weizhaopin_table.
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			// The first fetch is the job list, matching typeIndex's starting value of 1.
			getWeipin_Json("/mobile/index.php?m=vhire&a=vhirelist");
		} else {
			init();
			toast(this, getString(R.string.toast_message_network_error));
			closeDialog();
		}

	}

	/**
	 * Adds names to the existing adapter for rows taken in after it was built, then scrolls back
	 * to the row that was first visible.
	 */
	private void loadmaoshow() {

		if (typeIndex == 1) {
			// 加入loadmore的内容
			int count = mWeipin_adapter.getCount();
			// The adapter's count is taken as the number of rows already shown, so with 10 shown
			// and 20 held, rows 10 to 19 are added.
			for (int i = count; i < mWeipin_List.size(); i++) {
				mWeipin_adapter.addItem(mWeipin_List.get(i).getZhaopin_name());
			}
		} else if (typeIndex == 2) {
			int count = mWeipin_adapter.getCount();
			for (int i = count; i < mWeipin_person_List.size(); i++) {
				mWeipin_adapter.addItem(mWeipin_person_List.get(i)
						.getPerson_name());
			}
		}

		mWeipin_adapter.notifyDataSetChanged();
		// For first visible row 5 with 8 rows visible, onScroll left visibleLastIndex at 12, and
		// the selection is 12 - 8 + 1 = 5.
		zhaopinlistView.setSelection(visibleLastIndex - visibleItemCount + 1);

	}

	/**
	 * Looks up the views, wires the listeners and sets the adapter; pull-up loading is on and
	 * pull-down refresh off, so onLoadMore is the path that fetches more rows. It runs for code 1,
	 * for the offline start and for -1 before the screen exists.
	 */
	private void init() {
		mWeipin_main_title_btn = (Button) findViewById(R.id.weipin_main_title_btn);
		mWeipin_main_textview = (TextView) findViewById(R.id.weipin_main_textview);
		mWei_search = (LinearLayout) findViewById(R.id.weipin_search);
		mWeipin_creat_textview_btn = (TextView) findViewById(R.id.weipin_creat_textview_btn);
		mWeipin_creat_textview_rel = (RelativeLayout) findViewById(R.id.weipin_botton_rel);
		mWei_edit = (EditText) findViewById(R.id.weipin_edit);
		zhaopinlistView = (XListView) findViewById(R.id.weipin_list);
		zhaopinlistView.setPullLoadEnable(true);
		zhaopinlistView.setPullRefreshEnable(false);
		mWeipin_main_title_btn.setOnClickListener(new MyListener());
		mWei_search.setOnClickListener(new MyListener());
		mWeipin_creat_textview_rel.setOnClickListener(new MyListener());
		initAdapter();

		zhaopinlistView.setAdapter(mWeipin_adapter);

		// 添加监听器
		zhaopinlistView.setXListViewListener(this);

		// 设置滑动监听
		zhaopinlistView.setOnScrollListener(this);

		zhaopinlistView.setOnItemClickListener(new listOnclick());
		back();
	}

	/**
	 * Wires the back button separately so handler paths that skip init, such as -2 and -3, still
	 * leave it working.
	 */
	private void back() {
		weipin_Image_btn = (RelativeLayout) findViewById(R.id.weipin_main_back);
		weipin_Image_btn.setOnClickListener(new MyListener());
	}

	public void getWeipin_Json(final String urlstr) {
		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// urlstr is a path and query appended to the fixed host.
					String urlPath = "http://jobsite.example" + urlstr;
					String jsonStr = new WeiPin_DownloadFile().getFile(urlPath);
					JSONArray jsonarray = new JSONArray(jsonStr);
					// obj is set before the length check, so the -1 case for an empty array still
					// carries a list.
					message.obj = mvUpdata(jsonarray);
					if (jsonarray != null && jsonarray.length() > 0) {
						// type holds "jl" or "zw" only after a toggle or search, which routes the
						// result to code 4 and its cache write; with type still null the result
						// goes to code 1.
						if (type == "jl" || type == "zw") {
							message.what = 4;
							mHandler.sendMessage(message);
						} else {
							message.what = 1;
							mHandler.sendMessage(message);
						}
					} else {
						message.what = -1;
						mHandler.sendMessage(message);
					}
				} catch (Exception e) {
					message.what = -1;
					mHandler.sendMessage(message);

				}

			}

		}.start();
	}

	/**
	 * The rows of the list chosen by typeIndex, in a new list that the handler takes. A row missing
	 * one of the keys is skipped, and the rows after it are still read.
	 */
	private ArrayList<Weipin_Bean> mvUpdata(JSONArray jsonlist) {
		ArrayList<Weipin_Bean> rows = new ArrayList<>();

		for (int i = 0; i < jsonlist.length(); i++) {
			Weipin_Bean weipinInfo = new Weipin_Bean();

			try {
				JSONObject object = jsonlist.getJSONObject(i);
				// typeIndex is read on this worker thread, so its value when parsing runs decides
				// the keys; job rows take their name from "place", person rows from "name".
				if (typeIndex == 1) {

					// getInt also accepts a numeric string; a non-numeric "id" throws a
					// JSONException and drops the row.
					weipinInfo.setZhaopin_id(object.getInt("id"));
					weipinInfo.setZhaopin_name(object.getString("place"));
					weipinInfo.setZhaopin_time(object.getString("time"));
					weipinInfo.setZhaopin_company(object.getString("comname"));
					weipinInfo.setZhaopin_company_count(object
							.getString("number"));
					rows.add(weipinInfo);
				} else if (typeIndex == 2) {
					weipinInfo.setPerson_id(object.getInt("id"));
					weipinInfo.setPerson_name(object.getString("name"));
					weipinInfo.setPerson_time(object.getString("time"));
					weipinInfo.setPerson_edu(object.getString("edu"));
					weipinInfo.setPerson_yixiang(object.getString("intention"));
					weipinInfo.setPerson_pingjia(object.getString("evalua"));
					rows.add(weipinInfo);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return rows;
	}

	/** On the main thread: adds a worker's rows to the list of typeIndex; replace first empties both lists. */
	@SuppressWarnings("unchecked")
	private void takeRows(Message msg, boolean replace) {
		if (replace) {
			mWeipin_List.clear();
			mWeipin_person_List.clear();
		}
		(typeIndex == 1 ? mWeipin_List : mWeipin_person_List).addAll((ArrayList<Weipin_Bean>) msg.obj);
	}

	/**
	 * Builds a fresh item list each call. A new adapter is made from the list for the current
	 * typeIndex, or from the offline cache when that list is empty.
	 */
	private void initAdapter() {
		items = new ArrayList<String>();

		if (typeIndex == 1) {
			if (mWeipin_List.size() > 0) {
				// The adapter is built over the same list objects, so item clicks read ids from
				// the rows it shows.
				for (int i = 0; i < mWeipin_List.size(); i++) {
					items.add(mWeipin_List.get(i).getZhaopin_name());
				}
				mWeipin_adapter = new WeiPin_ListViewAdapter(this, items,
						typeIndex, mWeipin_List);
				mWeipin_adapter.notifyDataSetChanged();
				return;
			}
			// Reached only with an empty list: each cached title becomes an item name, and a row
			// holding just its id is added, which is all the item click needs.
			if (mWeipin_List.size() == 0) {
				DBsql_service addser = new DBsql_service(this);
				if (addser.weizhaopin_select(1).size() > 0) {
					for (int i = 0; i < addser.weizhaopin_select(1).size(); i++) {
						items.add(addser.weizhaopin_select(1).get(i)
								.getWeizhaopin_title());
						Weipin_Bean weipinInfo = new Weipin_Bean();
						weipinInfo.setZhaopin_id(addser.weizhaopin_select(1)
								.get(i).getWeizhaopin_title_id());
						mWeipin_List.add(weipinInfo);
					}

					mWeipin_adapter = new WeiPin_ListViewAdapter(this, items,
							typeIndex, mWeipin_List);
					mWeipin_adapter.notifyDataSetChanged();
					return;
				} else {
					// With neither rows nor cache, mWeipin_adapter is not reassigned and keeps
					// whatever it held before.
					toast(this, getString(R.string.toast_message_db_null));
				}
			}

		} else if (typeIndex == 2) {
			if (mWeipin_person_List.size() > 0) {
				for (int i = 0; i < mWeipin_person_List.size(); i++) {
					items.add(mWeipin_person_List.get(i).getPerson_name());
				}
				mWeipin_adapter = new WeiPin_ListViewAdapter(this, items,
						typeIndex, mWeipin_person_List);
				mWeipin_adapter.notifyDataSetChanged();
				return;
			}
			// The same fallback for person rows, reading titles and ids cached under kind 2.
			if (mWeipin_person_List.size() == 0) {
				DBsql_service addser = new DBsql_service(this);
				if (addser.weizhaopin_select(2).size() > 0) {
					for (int i = 0; i < addser.weizhaopin_select(2).size(); i++) {
						items.add(addser.weizhaopin_select(2).get(i)
								.getWeijianli_title());
						Weipin_Bean weipinInfo = new Weipin_Bean();
						weipinInfo.setPerson_id(addser.weizhaopin_select(2)
								.get(i).getWeijianli_title_id());
						mWeipin_person_List.add(weipinInfo);
					}

					mWeipin_adapter = new WeiPin_ListViewAdapter(this, items,
							typeIndex, mWeipin_person_List);
					mWeipin_adapter.notifyDataSetChanged();
					return;
				} else {
					toast(this, getString(R.string.toast_message_db_null));
				}
			}

		}

	}

	/**
	 * Writes the first rows of the current kind to weizhaopin_table; only the code 4 handler calls
	 * it.
	 */
	private void insertDB() {

		DBsql_service addser = new DBsql_service(this);

		// Online, the table is emptied first, so it then holds only this result; offline, rows are
		// added to what is already there.
		if (WeiPin_Tools.isConnectingToInternet(this)) {
			addser.delect("weizhaopin_table");
		}

		if (typeIndex == 1) {
			DB_Bean db_bean = new DB_Bean();

			int mIndexsum = mWeipin_List.size();
			// Capped at ten: a result of 25 rows stores rows 0 to 9. One DB_Bean is refilled and
			// passed for each row.
			if (mIndexsum > 10) {
				mIndexsum = 10;
			}
			for (int i = 0; i < mIndexsum; i++) {

				db_bean.setWeizhaopin_title_id(mWeipin_List.get(i)
						.getZhaopin_id());
				db_bean.setWeizhaopin_title(mWeipin_List.get(i)
						.getZhaopin_name());
				addser.insert_weizhaopin(db_bean, 1);
			}
		} else if (typeIndex == 2) {
			DB_Bean db_bean = new DB_Bean();
			int mIsum = mWeipin_person_List.size();
			if (mIsum > 10) {
				mIsum = 10;
			}
			for (int i = 0; i < mIsum; i++) {
				db_bean.setWeijianli_title_id(mWeipin_person_List.get(i)
						.getPerson_id());
				db_bean.setWeijianli_title(mWeipin_person_List.get(i)
						.getPerson_name());
				addser.insert_weizhaopin(db_bean, 2);
			}
		}
	}

	/**
	 * A new instance is attached to each view; the view id picks the action.
	 */
	class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.weipin_main_back:
				WeiPin_MainActivity.this.finish();
				break;
			case R.id.weipin_main_title_btn:
				// Switching to person rows: typeIndex changes before the fetch starts, so the
				// worker parses with the person keys and the handler stores into
				// mWeipin_person_List.
				if (weipincheckType) {
					mWeipin_main_textview.setText(getResources().getText(
							R.string.weipin_main_weijianli));
					mWeipin_main_title_btn.setText(getResources().getText(
							R.string.weipin_main_title));
					mWeipin_creat_textview_btn.setText(getResources().getText(
							R.string.weipin_main_title));
					// With type "jl" the reply arrives as code 4, which rebuilds the adapter and
					// caches the rows.
					type = "jl";
					loadtype = "jl";
					typeIndex = 2;

					weipincheckType = false;

					if (WeiPin_Tools
							.isConnectingToInternet(getApplicationContext())) {
						showDialog(WeiPin_MainActivity.this,
								getString(R.string.progress_dialog_huoqu));
						getWeipin_Json("/mobile/index.php?m=vhire&a=vresumelist");
					} else {
						toast(WeiPin_MainActivity.this,
								getString(R.string.toast_message_network_error));
						// Offline, the adapter is rebuilt from mWeipin_person_List if it still
						// holds rows, else from the cache; any earlier online result cleared it
						// through takeRows.
						initAdapter();
						zhaopinlistView.setAdapter(mWeipin_adapter);
					}
				} else {

					mWeipin_main_textview.setText(getResources().getText(
							R.string.weipin_main_title));
					mWeipin_main_title_btn.setText(getResources().getText(
							R.string.weipin_main_weijianli));
					mWeipin_creat_textview_btn.setText(getResources().getText(
							R.string.weipin_main_weijianli));
					// Switching back to job rows, again setting typeIndex before the fetch.
					typeIndex = 1;
					type = "zw";
					loadtype = "zw";
					weipincheckType = true;

					if (WeiPin_Tools
							.isConnectingToInternet(getApplicationContext())) {
						showDialog(WeiPin_MainActivity.this,
								getString(R.string.progress_dialog_huoqu));
						getWeipin_Json("/mobile/index.php?m=vhire&a=vhirelist");
					} else {
						toast(WeiPin_MainActivity.this,
								getString(R.string.toast_message_network_error));
						initAdapter();
						zhaopinlistView.setAdapter(mWeipin_adapter);
					}
				}
				break;

			case R.id.weipin_search:
				editText = mWei_edit.getText().toString();
				// A blank or whitespace-only entry only shows a toast and sends nothing.
				if (editText.trim().toString().equals("")) {
					toast(WeiPin_MainActivity.this,
							getString(R.string.toast_message_content_null));
				} else {
					// Marks later load-more requests as search pages so they repeat the keyword.
					loadtype = "search";
					showDialog(WeiPin_MainActivity.this,
							getString(R.string.progress_dialog_huoqu));
					keyTypePost();
				}
				break;
			case R.id.weipin_botton_rel:
				if (typeIndex == 1) {

					intent = new Intent(WeiPin_MainActivity.this,
							WeiPin_PersonZiLiao.class);
					startActivity(intent);
				} else if (typeIndex == 2) {
					intent = new Intent(WeiPin_MainActivity.this,
							WeiPin_CompanyZiLiaoActivity.class);
					startActivity(intent);
				}
				break;
			}
		}

	}

	/**
	 * Opens the detail screen for a tapped row, passing its id and typeIndex; offline it only
	 * shows a toast.
	 */
	class listOnclick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
				if (typeIndex == 1) {
					Intent intent = new Intent(getApplicationContext(),
							Weipin_ContentActivity.class);
					// Positions are one above the list index, so position 1 reads row 0 of
					// mWeipin_List.
					intent.putExtra("id",
							mWeipin_List.get(position - 1).getZhaopin_id());
					intent.putExtra("type", typeIndex);
					startActivity(intent);
				} else if (typeIndex == 2) {
					Intent intent = new Intent(getApplicationContext(),
							Weipin_ContentActivity.class);
					intent.putExtra("id",
							mWeipin_person_List.get(position - 1)
									.getPerson_id());
					intent.putExtra("type", typeIndex);
					startActivity(intent);
				}
			} else {
				toast(WeiPin_MainActivity.this,
						getString(R.string.toast_message_network_error));
			}

		}

	}

	// 编辑事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			WeiPin_Tools.inputFromW(this); // 隐藏键盘的方法
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Both values feed loadmaoshow's selection after a page is appended.
		this.visibleItemCount = visibleItemCount;
		// 计算最后可见条目的索引
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = mWeipin_adapter.getCount() - 1;
		final int lastIndex = itemsLastIndex + 1;

	}

	/**
	 * Asks for the page after the current last row by posting that row's id to the d=up endpoint
	 * of the current kind, on a new thread.
	 */
	private void loadData() {

		new Thread() {
			public void run() {
				Message message = new Message();
				String jsonStr = null;

				try {
					// loadtype is "search" only after a search, so the keyword in editText is sent
					// again and the page continues the search results.
					if (loadtype == "search") {
						if (typeIndex == 1) {
							String urlPath;
							Map<String, String> params = new HashMap<String, String>();
							urlPath = "http://jobsite.example/mobile/index.php?m=vhire&d=up&a=vhirelist";
							// With an empty list, get(-1) throws, which is caught below and sent
							// as code -2.
							params.put(
									"id",
									mWeipin_List
											.get(mWeipin_List.size() - 1)
											.getZhaopin_id() + "");

							params.put("kw", editText);
							jsonStr = new WeiPin_DownloadFile().submitPostData(
									params, "utf-8", urlPath);

						} else if (typeIndex == 2) {
							String urlPath;
							Map<String, String> params = new HashMap<String, String>();
							urlPath = "http://jobsite.example/mobile/index.php?m=vhire&d=up&a=vresumelist";
							params.put(
									"id",
									mWeipin_person_List
											.get(mWeipin_person_List.size() - 1)
											.getPerson_id() + "");

							params.put("kw", editText);
							jsonStr = new WeiPin_DownloadFile().submitPostData(
									params, "utf-8", urlPath);
						}
					} else {
						if (typeIndex == 1) {
							String urlPath;
							Map<String, String> params = new HashMap<String, String>();
							urlPath = "http://jobsite.example/mobile/index.php?m=vhire&d=up&a=vhirelist";
							params.put(
									"id",
									mWeipin_List
											.get(mWeipin_List.size() - 1)
											.getZhaopin_id() + "");
							jsonStr = new WeiPin_DownloadFile().submitPostData(
									params, "utf-8", urlPath);

						} else if (typeIndex == 2) {
							String urlPath;
							Map<String, String> params = new HashMap<String, String>();
							urlPath = "http://jobsite.example/mobile/index.php?m=vhire&d=up&a=vresumelist";
							params.put(
									"id",
									mWeipin_person_List
											.get(mWeipin_person_List.size() - 1)
											.getPerson_id() + "");
							jsonStr = new WeiPin_DownloadFile().submitPostData(
									params, "utf-8", urlPath);
						}
					}

					// "0" as the whole trimmed reply means no further rows and becomes code -3;
					// anything else must parse as a JSON array.
					if (jsonStr.trim().toString().equals("0")) {
						message.what = -3;

					} else {
						JSONArray jsonarray = new JSONArray(jsonStr);
						message.obj = mvUpdata(jsonarray);
						message.what = 2;
					}

				} catch (Exception e) {
					// A null reply, a parse error or an exception from the request all end here as
					// code -2.
					message.what = -2;
					e.printStackTrace();
				}
				mHandler.sendMessage(message);

			};
		}.start();

	}

	/**
	 * Posts the keyword to the list endpoint of the current kind on a new thread; its result
	 * replaces the lists rather than appending.
	 */
	private void keyTypePost() {

		new Thread() {
			public void run() {
				Message message = new Message();
				String urlPath = null;
				Map<String, String> params = new HashMap<String, String>();
				try {
					if (typeIndex == 1) {

						// Setting type here also makes later getWeipin_Json results use code 4.
						type = "zw";
						urlPath = "http://jobsite.example/mobile/index.php?m=vhire&a=vhirelist";
					} else if (typeIndex == 2) {

						type = "jl";
						urlPath = "http://jobsite.example/mobile/index.php?m=vhire&a=vresumelist";
					}
					// No "id" is sent, so the search starts from the first page; load more then
					// pages on with the last row's id.
					params.put("kw", editText);

					String jsonStr = new WeiPin_DownloadFile().submitPostData(
							params, "utf-8", urlPath);
					if (jsonStr.trim().toString().equals("0")) {
						// A "0" reply becomes code 3, which only shows a toast and keeps the
						// current list.
						message.what = 3;

					} else {
						// Only a non-"0" reply reaches the handler's code 4, where the search
						// result replaces the lists.
						JSONArray jsonarray = new JSONArray(jsonStr);
						message.obj = mvUpdata(jsonarray);
						message.what = 4;

					}
				} catch (Exception e) {
					message.what = -2;

				}
				// Hides the keyboard before posting, whether the request succeeded or not.
				WeiPin_Tools.inputFromW(WeiPin_MainActivity.this);
				mHandler.sendMessage(message);
			}
		}.start();

	}

	@Override
	public void onRefresh() {
		// Pull-down refresh is disabled in init, so this only resets the list's header state.
		onLoad();

	}

	/**
	 * 待上拉加载调用的方法
	 */
	@Override
	public void onLoadMore() {
		// Ends the footer's loading state first; the request starts 20 ms later on the main
		// thread, because the Runnable is posted to mHandler.
		onLoad();
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (WeiPin_Tools
						.isConnectingToInternet(WeiPin_MainActivity.this)) {
					showDialog(WeiPin_MainActivity.this,
							getString(R.string.progress_dialog_huoqu));
					loadData();

				} else {
					toast(WeiPin_MainActivity.this,
							getString(R.string.toast_message_network_error));
				}

			}
		}, 20);

	}

	/**
	 * 加载完成调用的方法
	 */
	private void onLoad() {
		// 格式化日期要用到 java.text.SimpleDateFormat 这个类
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy年MM月dd日 HH:mm:ss");
		// 获取当前系统时间
		Date curDate = new Date(System.currentTimeMillis());
		// 将获取到的系统时间格式化
		String str = formatter.format(curDate);
		// Ends both pull states and passes the formatted current time to setRefreshTime; it runs
		// before any new data arrives.
		zhaopinlistView.stopRefresh();
		zhaopinlistView.stopLoadMore();
		zhaopinlistView.setRefreshTime(str);

	}

}
