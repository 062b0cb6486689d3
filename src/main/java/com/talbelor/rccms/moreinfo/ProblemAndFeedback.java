/*
 * Shows a help screen that first lists three fixed question categories and, after one is picked,
 * that category's question titles, fetched from a web service as a JSON array. On creation a
 * background thread downloads the array, parseJsonArray sorts each entry into one of three lists
 * by its s_name, and mhandler closes the progress dialog and reports the outcome on the UI thread.
 * Picking a category fills the second list from the matching list, and tapping a title opens
 * ProblemAndFeedbackDetail. show_tpye records which view is showing, and both back paths use it.
 */
package com.talbelor.rccms.moreinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.weipin.adapter.Company_manage_accept_ListViewAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 问题反馈
 */
public class ProblemAndFeedback extends MainActivity {
	private static final int SUCCSE = 1;
	private static final int ERR = 0;
	/**
	 * Style code passed to every Company_manage_accept_ListViewAdapter built here, so the category
	 * list and the title list share one row style.
	 */
	private int typeIndex = 6;// 列表项样式
	private TextView tv_title;
	private RelativeLayout fanhui;
	private RelativeLayout fankui2;
	private ListView listview, more_p_lv_fenlei;
	private Company_manage_accept_ListViewAdapter mCompany_accept_ListAdapater;
	/**
	 * 0, the initial value, means the category list is showing; openInfo, toParentOrFinish and the
	 * handler's reload case all branch on it.
	 */
	private int show_tpye;// 1招聘企业常见问题；2个人求职常见问题；3会员注册、登陆、密码找回
	private LayoutInflater inflater;
	private View loadMoreView;
	private Handler mhandler;
	private int visibleLastIndex = 0; // 最后的可视项索引
	private int visibleItemCount; // 当前窗口可见项总数
	private Handler handler = new Handler();
	/**
	 * Timestamp of the last element of the most recently parsed array; loadData sends it as the
	 * "time" parameter to ask for entries after it.
	 */
	private String last_unix_adddate;// 最后一次条的数据时间
	/**
	 * The three lists only grow: each parse appends to them, so loaded-more entries join the
	 * earlier ones.
	 */
	private ArrayList<ZiXun_Bean> company_problem_list = new ArrayList<ZiXun_Bean>();
	private ArrayList<ZiXun_Bean> person_problem_list = new ArrayList<ZiXun_Bean>();
	private ArrayList<ZiXun_Bean> password_problem_list = new ArrayList<ZiXun_Bean>();
	private ArrayList<String> items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_problemandfeekback_layout);
		initView();
		addListeners();
		// 数据解析完毕后通知界面更新
		mhandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				case SUCCSE:
					// After the first load nothing is redrawn, because titles are shown only once
					// the user picks a category.
					break;
				case ERR:
					toast(ProblemAndFeedback.this,
							getString(R.string.toast_message_more_error));
					break;
				case -1:
					toast(ProblemAndFeedback.this,
							getString(R.string.toast_message_content_error));
					break;
				// Code 2 comes only from loadData: the adapter for the category now showing is
				// rebuilt from its enlarged list, then the list is scrolled back using the stored
				// index fields.
				case 2:
					switch (show_tpye) {
					case 1:
						initAdapter(company_problem_list);
						break;
					case 2:
						initAdapter(person_problem_list);
						break;
					case 3:
						initAdapter(password_problem_list);
						break;
					}
					listview.setSelection(visibleLastIndex - visibleItemCount
							+ 1); // 设置选中项
					break;
				}
			}
		};
		getData();

	}

	/*
	 * 需要使用多线程来处理网络较慢时候的情况,先让加载框出来,然后访问网络获取数据，解析好以后再通知GUI显示
	 */
	private void getData() {
		try {
			// Without a connection no dialog is shown and no thread starts, so the lists stay
			// empty.
			if (WeiPin_Tools.isConnectingToInternet(this)) {
				showDialog(this, getString(R.string.progress_dialog_huoqu));
				getDataFromWeb();
			} else {
				toast(this, getString(R.string.toast_message_network_error));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 根据网址获取json数据
	 */
	protected void getDataFromWeb() {
		new Thread() {
			public void run() {
				try {
					String urlPath = "http://jobportal.example/mobile/index.php?m=common&a=guestbook&login="
							+ Uri.encode(User_Bean.getUser_name())
							+ "&pass="
							+ Uri.encode(User_Bean.getUser_psw())
							+ "&type="
							+ User_Bean.getUser_type();
					WeiPin_DownloadFile f = new WeiPin_DownloadFile();
					String jsonStr = f.getFile(urlPath);
					// A bare "0" from the server means no data and maps to ERR.
					if ("0".equals(jsonStr)) {
						mhandler.sendEmptyMessage(ERR);
					} else {
						JSONArray jsonArray = new JSONArray(jsonStr);
						parseJsonArray(jsonArray);
						mhandler.sendEmptyMessage(SUCCSE);
					}

				} catch (Exception e) {
					e.printStackTrace();
					mhandler.sendEmptyMessage(-1);
				}
			}

		}.start();
	}

	/*
	 * 解析json
	 */
	protected void parseJsonArray(JSONArray jsonArray) {
		try {
			// A missing key throws inside the loop, so parsing stops at that entry; entries
			// already added stay in their lists and last_unix_adddate keeps its earlier value.
			for (int i = 0; i < jsonArray.length(); i++) {
				ZiXun_Bean problem_info = new ZiXun_Bean();
				JSONObject object = jsonArray.getJSONObject(i);

				problem_info.setProblem_h_addname(object.getString("h_addname"));
				problem_info.setProblem_h_addtime(object.getString("h_addtime"));
				// 内容以Base64编码传输
				byte[] b = Base64.decode(object.getString("h_content"),
						Base64.DEFAULT);
				String m_Content = new String(b);
				problem_info.setProblem_h_content(m_Content);
				problem_info.setProblem_h_id(object.getString("h_id"));
				problem_info.setProblem_h_sortid(object.getString("h_sortid"));
				problem_info.setProblem_h_title(object.getString("h_title"));
				problem_info.setProblem_s_id(object.getString("s_id"));
				problem_info.setProblem_s_name(object.getString("s_name"));
				problem_info.setProblem_s_order(object.getString("s_order"));
				problem_info.setProblem_unix_adddate(object
						.getString("unix_adddate"));
				// Entries whose s_name matches none of the three labels used by fenLeiAdapter are
				// parsed but dropped.
				if ("招聘企业常见问题".equals(object.getString("s_name"))) {
					company_problem_list.add(problem_info);
				} else if ("个人求职常见问题".equals(object.getString("s_name"))) {
					person_problem_list.add(problem_info);
				} else if ("会员注册、登陆、密码找回".equals(object.getString("s_name"))) {
					password_problem_list.add(problem_info);
				}
				// The timestamp comes from the last element whatever its category; an empty array
				// leaves it unchanged.
				if (i == jsonArray.length() - 1) {
					last_unix_adddate = object.getString("unix_adddate");
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 初试化控件 */
	private void initView() {
		fanhui = (RelativeLayout) findViewById(R.id.rl_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.more_problemandfeekback));
		fankui2 = (RelativeLayout) findViewById(R.id.more_p_fankui2);
		listview = (ListView) findViewById(R.id.more_p_listView1);
		more_p_lv_fenlei = (ListView) findViewById(R.id.more_p_lv_fenlei);

		inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		loadMoreView = inflater.inflate(R.layout.weipin_load_more, null);
		// Footer added before any adapter is set, which is the order ListView requires for footer
		// views.
		listview.addFooterView(loadMoreView); // 设置列表底部视图
		fenLeiAdapter();

	}

	private void fenLeiAdapter() {
		// Label order must match the positions 0, 1, 2 handled in the category click listener and
		// the s_name values compared in parseJsonArray.
		ArrayList<String> fenleinames = new ArrayList<String>();
		fenleinames.add("招聘企业常见问题");
		fenleinames.add("个人求职常见问题");
		fenleinames.add("会员注册、登陆、密码找回");
		Company_manage_accept_ListViewAdapter fenLeiAdapter = new Company_manage_accept_ListViewAdapter(
				ProblemAndFeedback.this, fenleinames, typeIndex);
		more_p_lv_fenlei.setAdapter(fenLeiAdapter);

	}

	private void addListeners() {
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toParentOrFinish();
			}

		});
		fankui2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProblemAndFeedback.this,
						MoreFankui.class);
				startActivity(intent);
			}

		});
		more_p_lv_fenlei.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Each case shows the title list, hides the categories and sets show_tpye to 1, 2
				// or 3 for the list it displayed.
				switch (position) {
				case 0:
					listview.setVisibility(View.VISIBLE);
					initAdapter(company_problem_list);
					more_p_lv_fenlei.setVisibility(View.GONE);
					show_tpye = 1;
					break;
				case 1:
					listview.setVisibility(View.VISIBLE);
					initAdapter(person_problem_list);
					more_p_lv_fenlei.setVisibility(View.GONE);
					show_tpye = 2;
					break;
				case 2:
					listview.setVisibility(View.VISIBLE);
					initAdapter(password_problem_list);
					more_p_lv_fenlei.setVisibility(View.GONE);
					show_tpye = 3;
					break;
				}
			}

		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				openInfo(position);

			}

		});
	}

	/* 根据当前状态返回到主页或者退出 */
	private void toParentOrFinish() {
		// Back from a title list returns to the categories and resets show_tpye to 0; only back
		// from the categories closes the screen.
		if (show_tpye == 0) {
			finish();
		} else {
			more_p_lv_fenlei.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
			show_tpye = 0;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here so it runs toParentOrFinish instead of the default
		// finish; other keys go to the superclass.
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			toParentOrFinish();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void openInfo(int position) {
		Intent intent = new Intent(getApplicationContext(),
				ProblemAndFeedbackDetail.class);
		// initAdapter adds titles in list order, so a row position is the same index in the list
		// for the current show_tpye; with show_tpye 0 no extras are added.
		switch (show_tpye) {
		case 1:
			intent.putExtra("title", company_problem_list.get(position)
					.getProblem_h_title());
			// Html.fromHtml strips the markup and the concatenation turns the result into a plain
			// String for the extra.
			intent.putExtra("content", ""
					+ Html.fromHtml(company_problem_list.get(position)
							.getProblem_h_content()));
			break;
		case 2:
			intent.putExtra("title", person_problem_list.get(position)
					.getProblem_h_title());
			intent.putExtra("content", ""
					+ Html.fromHtml(person_problem_list.get(position)
							.getProblem_h_content()));
			break;
		case 3:
			intent.putExtra("title", password_problem_list.get(position)
					.getProblem_h_title());
			intent.putExtra("content", ""
					+ Html.fromHtml(password_problem_list.get(position)
							.getProblem_h_content()));
			break;
		}
		startActivity(intent);
	}

	private void initAdapter(ArrayList<ZiXun_Bean> list) {
		// A new adapter is built on each call rather than updating the old one, so switching
		// categories fully replaces the rows.
		items = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			items.add(list.get(i).getProblem_h_title());
		}
		mCompany_accept_ListAdapater = new Company_manage_accept_ListViewAdapter(
				ProblemAndFeedback.this, items, typeIndex);
		listview.setAdapter(mCompany_accept_ListAdapater);

	}

	// 加载更多
	public void loadMore(View view) {
		// Takes a View so it can serve as a click handler; the check runs 200 ms later on the UI
		// thread through the plain handler, not mhandler.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (WeiPin_Tools.isConnectingToInternet(ProblemAndFeedback.this)) {
					showDialog(ProblemAndFeedback.this,
							getString(R.string.progress_dialog_huoqu));
					loadData();
				} else {
					toast(getApplicationContext(),
							getString(R.string.toast_message_network_error));
				}
			}
		}, 200);
	}

	/*
	 * 加载更多的数据
	 */
	private void loadData() {
		new Thread() {

			public void run() {

				try {
					String urlPath = "http://jobportal.example/mobile/index.php?m=common&a=guestbook&d=up";
					Map<String, String> params = new HashMap<String, String>();
					params.put("time", last_unix_adddate);
					WeiPin_DownloadFile f = new WeiPin_DownloadFile();
					String result = f.submitPostData(params, "utf-8", urlPath);
					// Unlike getData, the reply is trimmed before comparing with "0"; that result
					// is sent as code 0, which is ERR.
					if ("0".equals(result.trim().toString())) {
						mhandler.sendEmptyMessage(0); // 没有获取到数据就直接发送0消息
					} else {
						JSONArray jsonArray = new JSONArray(result);
						parseJsonArray(jsonArray);
						mhandler.sendEmptyMessage(2);
					}

				} catch (Exception e) {
					e.printStackTrace();
					mhandler.sendEmptyMessage(-1);
				}
			}

		}.start();
	}

}
