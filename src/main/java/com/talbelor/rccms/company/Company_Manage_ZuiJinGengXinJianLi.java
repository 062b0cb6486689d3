/*
 * Lists recently updated resumes for a company account and lets the user favourite the selected
 * resumes or invite them to interview. Saved login values are copied into User_Bean, and each
 * network call runs on its own thread. Each thread reports back with a message code to the
 * main-thread handler, which closes the progress dialog, shows toasts, builds or refreshes the
 * adapter, or changes screen. The rows live in beans, and selections are positions into beans that
 * the adapter stores in its map. Pulling up on the list asks the server for rows that follow the
 * last loaded resume id.
 */
package com.talbelor.rccms.company;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.Edu_Bean;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.personqiuzhi.Person_JianLi_GuanLi_Content;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.adapter.ZhiWeiSearchResultAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.talbelor.rccms.weipin.util.XListView;
import com.calterix.cn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the XListView listener so the list's pull gestures call onRefresh and onLoadMore.
 */
public class Company_Manage_ZuiJinGengXinJianLi extends MainActivity implements
		XListView.IXListViewListener {

	private RelativeLayout btn_back;

	private TextView btn_shenqing;

	/**
	 * Backs the adapter, and its indexes are the positions used as keys in the adapter's selection
	 * map. parseJsonArray appends to it, and loadData replaces it with a copy before appending.
	 */
	private ArrayList<ZiXun_Bean> beans = new ArrayList<ZiXun_Bean>();

	private TextView tv_title;

	private XListView lv;

	private Button loadMoreButton;
	private View loadMoreView;

	private ZhiWeiSearchResultAdapter zuijingengxin_adapter;

	/**
	 * Bottom bar holding the invite and favourite actions; showLoadView shows it only while beans
	 * has rows.
	 */
	private RelativeLayout relativelayout_button;

	private TextView btn_shoucang;
	/**
	 * Built in onCreate on the main thread; the worker threads only post message codes to it.
	 */
	private Handler handler;

	/**
	 * Codes that the worker threads send to the handler; the handler also accepts a literal -3
	 * whose obj holds a server message.
	 */
	private static final int SYSERR = -1;
	private static final int NONEDATA = 0;
	private static final int SUCCES = 1;
	private static final int COLLECTSUCCES = 2;
	private static final int NOTMORE = 3;
	private static final int MORESUCCSE = 4;

	private LayoutInflater inflater;

	private View linelayout_shenqing;

	private View linelayout_shoucang;

	private DBsql_service service;

	private static final int SHUZHI = 6;

	/**
	 * Filled by the favourite thread just before it sends COLLECTSUCCES, and read only in that
	 * handler case.
	 */
	private ArrayList<Login_Bean> mLogin_List;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_search_result);

		// Mode 0 is private mode; missing values become empty strings, and these are sent to the
		// server as they are.
		SharedPreferences settings = getSharedPreferences("Login", 0);
		User_Bean.setUser_name(settings.getString("name", ""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));
		// Views are looked up before listeners are attached to them, and both happen before any
		// data arrives.
		setupView();
		setListeners();
		// The handler must exist before getData starts the thread that posts to it.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Every code closes the dialog that getData or onLoadMore opened, including codes
				// for failures.
				closeDialog();
				switch (msg.what) {
				case NONEDATA:
					toast(Company_Manage_ZuiJinGengXinJianLi.this,
							getString(R.string.toast_message_more_error_company_zuijingengxinjianli));
					break;
				case SUCCES:
					setAdapter();
					break;
				case SYSERR:
					toast(Company_Manage_ZuiJinGengXinJianLi.this,
							getString(R.string.toast_message_content_error));
					break;
				case COLLECTSUCCES:
					// An error type of "1" counts as success: it opens the favourites screen and
					// closes this one. Any other type only shows the server's message.
					if (mLogin_List.size() > 0) {
						if (mLogin_List.get(0).getLog_errortype().equals("1")) {
							toast(Company_Manage_ZuiJinGengXinJianLi.this,
									mLogin_List.get(0).getLog_errormsg());
							Intent _intent = new Intent(
									Company_Manage_ZuiJinGengXinJianLi.this,
									Company_Manage_Collect.class);
							startActivity(_intent);
							finish();
						} else {
							toast(Company_Manage_ZuiJinGengXinJianLi.this,
									mLogin_List.get(0).getLog_errormsg());
						}
					}

					break;
				case NOTMORE:
					toast(Company_Manage_ZuiJinGengXinJianLi.this,
							getString(R.string.toast_message_more_error_company_zuijingengxinjianli_more));
					break;
				case MORESUCCSE:
					// Selections are cleared before the adapter gets the grown list that loadData
					// prepared.
					zuijingengxin_adapter.setIsSelected(null);
					showLoadView();
					zuijingengxin_adapter.changeData(beans);
					break;
				// Two known server messages send the user back to Company_Main and close this
				// screen; any other text is only toasted.
				case -3:
					String text = (String) msg.obj;
					if (text.equals(getString(R.string.toast_message_more_error_huiyuanguoqi))) {
						toast(getApplicationContext(), text);
						Intent jIntent = new Intent(
								Company_Manage_ZuiJinGengXinJianLi.this,
								Company_Main.class);
						startActivity(jIntent);
						finish();
					} else if (text.equals(getString(R.string.toast_message_more_error_weishenhe))) {
						toast(getApplicationContext(), text);
						Intent jIntent = new Intent(
								Company_Manage_ZuiJinGengXinJianLi.this,
								Company_Main.class);
						startActivity(jIntent);
						finish();
					} else {
						toast(getApplicationContext(), text);
					}
					break;
				}
			}
		};
		getData();
	}

	/**
	 * Mode 2 is handed to the adapter as is. The pull listener is set only after the first
	 * successful load, so load-more cannot run before there is a last row.
	 */
	private void setAdapter() {
		showLoadView();
		zuijingengxin_adapter = new ZhiWeiSearchResultAdapter(beans, this, 2);
		lv.setAdapter(zuijingengxin_adapter);
		lv.setXListViewListener(this);
	}

	private void getData() {
		// When offline, only a toast is shown and no dialog is opened.
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext()) == true) {
			showDialog(Company_Manage_ZuiJinGengXinJianLi.this, getString(R.string.progress_dialog_huoqu));
			getJson();
		} else {
			toast(getApplicationContext(), getString(R.string.toast_message_network_error));
		}
	}

	private void getJson() {
		new Thread() {

			@Override
			public void run() {
				try {
					// Name and password are URL-encoded; the type value is appended raw.
					String url = "http://zp-jobs.example/mobile/"
							+ "member.php?m=resume&login="
							+ Uri.encode(User_Bean.getUser_name())
							+ "&pass="
							+ Uri.encode(User_Bean.getUser_psw())
							+ "&type="
							+ User_Bean.getUser_type();
					WeiPin_DownloadFile df = new WeiPin_DownloadFile();
					String result = df.getFile(url);
					// The server answers "0" when there are no resumes.
					if ("0".equals(result)) {
						handler.sendEmptyMessage(NONEDATA);
					} else {
						JSONArray array = new JSONArray(result);
						// An error payload whose first entry has type "0" waits 2 s, sends its
						// message as code -3 and stops. Any other payload is parsed as resume
						// rows.
						if (result.contains("errcode") == true) {
							ArrayList<Login_Bean> mservice_List = WeiPin_Tools.service_basicUpdata(array);
							if ("0".equals(mservice_List.get(0).getLog_errortype())) {
								Message msg = new Message();
								msg.what = -3;
								msg.obj = mservice_List.get(0).getLog_errormsg();
								try {
									Thread.sleep(2000);
								} catch (Exception e) {
									e.printStackTrace();
								}
								handler.sendMessage(msg);
								return;
							}
						}
						parseJsonArray(array);
						handler.sendEmptyMessage(SUCCES);
					}
				} catch (Exception e) {
					// Network failures, bad JSON and parse errors from parseJsonArray all end
					// here.
					handler.sendEmptyMessage(SYSERR);
					e.printStackTrace();
				}
			}

		}.start();

	}

	/**
	 * Turns each JSON object into a row and appends it to whatever list beans currently refers to.
	 * Education is found by matching the integer r_edu against the local education table and stays
	 * unset if nothing matches. A non-numeric r_edu throws, and the exception reaches the caller's
	 * catch.
	 */
	protected void parseJsonArray(JSONArray array) throws Exception {
		List<Edu_Bean> select_edu = service.select_edu();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			ZiXun_Bean bean = new ZiXun_Bean();
			for (Edu_Bean eduBean : select_edu) {
				if (eduBean.getEdu_id() == Integer.parseInt(object
						.getString("r_edu"))) {
					bean.setJianli_search_r_education(eduBean.getEdu_name());
					break;
				}
			}
			// Only "2" selects the first label; every other value, including a missing one, gets
			// the second.
			if ("2".equals(object.getString("r_sex"))) {
				bean.setJianli_search_r_sex("女");
			} else {
				bean.setJianli_search_r_sex("男");
			}

			bean.setJianli_search_m_nameshow(object.getString("m_nameshow"));
			bean.setJianli_search_r_birth(object.getString("r_birth"));
			bean.setJianli_search_r_id(object.getString("r_id"));
			bean.setJianli_search_r_name(object.getString("r_name"));
			bean.setJianli_search_r_position(object.getString("r_position"));
			bean.setJianli_search_unix_adddate(object.getString("unix_adddate"));
			bean.setJianli_search_r_adddate(object.getString("r_adddate"));
			beans.add(bean);
		}
	}

	private void setListeners() {
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the list's header row shifts positions by one
				ZiXun_Bean bean = beans.get(position - 1);
				Intent _intent = new Intent(
						Company_Manage_ZuiJinGengXinJianLi.this,
						Person_JianLi_GuanLi_Content.class);
				// The detail screen receives the resume id plus the extra "cmember".
				_intent.putExtra("person_text_jianli_id",
						bean.getJianli_search_r_id());
				_intent.putExtra("cmember", "cmember");
				startActivity(_intent);
			}
		});
		linelayout_shenqing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendYaoQing();
			}
		});
		linelayout_shoucang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				collectJianLi();
			}
		});
	}

	/**
	 * Sends the comma-joined selected ids as rid and turns the reply into mLogin_List for the
	 * COLLECTSUCCES case. Nothing is sent when no row is selected.
	 */
	public void collectJianLi() {
		String ids = getIds();
		if ("".equals(ids)) {
			toast(getApplicationContext(), getString(R.string.toast_message_none_selected));
			return;
		}
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext()) == true) {
			new Thread() {
				@Override
				public void run() {
					try {
						String urlPath = "http://zp-jobs.example/mobile/"
								+ "member.php?m=company_works&a=myexpert&login="
								+ Uri.encode(User_Bean.getUser_name()) + "&pass="
								+ Uri.encode(User_Bean.getUser_psw()) + "&type="
								+ User_Bean.getUser_type() + "&rid=" + ids;
						WeiPin_DownloadFile df = new WeiPin_DownloadFile();
						String jsonStr = df.getFile(urlPath);
						JSONArray json = new JSONArray(jsonStr);
						mLogin_List = WeiPin_Tools.person_basicUpdata(json);
						handler.sendEmptyMessage(COLLECTSUCCES);

					} catch (Exception e) {
						handler.sendEmptyMessage(SYSERR);
						e.printStackTrace();
					}
				}
			}.start();
		} else {
			toast(getApplicationContext(),
					getString(R.string.toast_message_network_error));
		}
	}

	public void sendYaoQing() {
		String ids = getIds();
		if ("".equals(ids)) {
			toast(getApplicationContext(), getString(R.string.toast_message_none_selected));
			return;
		}
		// Invitation itself happens on the next screen, which gets the same comma-joined ids as
		// f_id.
		Intent mIntnet = new Intent(this, Company_Manage_Accept_YaoQing.class);
		mIntnet.putExtra("f_id", ids);
		startActivity(mIntnet);
	}

	/**
	 * Joins the resume ids of the selected rows in map iteration order. For example, selections
	 * {0:true, 2:true, 3:false} with ids "11" at 0 and "35" at 2 give "11,35". Without any
	 * selection the result is "".
	 */
	private String getIds() {
		StringBuilder sb = new StringBuilder();
		Map<Integer, Boolean> map = zuijingengxin_adapter.getIsSelected();
		Iterator<Map.Entry<Integer, Boolean>> iterator = map.entrySet().iterator();
		while (iterator.hasNext()) {
			java.util.Map.Entry<Integer, Boolean> next = iterator.next();
			if (next.getValue() == true) {
				Integer key = next.getKey();
				ZiXun_Bean ziXun_Bean = beans.get(key);
				String ids = ziXun_Bean.getJianli_search_r_id();
				sb.append(ids).append(",");
			}
		}
		if (sb.length() > 0) {
			// Drops the comma left after the last id.
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	private void setupView() {
		// The database service must exist before parseJsonArray reads the education table.
		service = new DBsql_service(getApplicationContext());
		this.btn_back = (RelativeLayout) findViewById(R.id.rl_back);
		this.btn_shenqing = (TextView) findViewById(R.id.btn_zhiwei_search_result_toudijianli);
		this.btn_shoucang = (TextView) findViewById(R.id.btn_zhiwei_search_result_shoucang);
		linelayout_shenqing = findViewById(R.id.linelayout_back);
		linelayout_shoucang = findViewById(R.id.linelayout_del);
		this.lv = (XListView) findViewById(R.id.lv_zhiwei_search_result);
		// Pull-up loading is on and pull-down refresh is off.
		lv.setPullLoadEnable(true);
		lv.setPullRefreshEnable(false);
		this.relativelayout_button = (RelativeLayout) findViewById(R.id.relativelayout_button);
		relativelayout_button.setBackgroundColor(0xffe5eef7);
		// The bar starts hidden, and showLoadView keeps it hidden while beans is empty.
		relativelayout_button.setVisibility(View.GONE);
		showLoadView();
		this.tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("最近更新的简历");
		btn_shoucang.setText("收藏简历");
		btn_shenqing.setText("邀请面试");

	}

	private void showLoadView() {
		if (beans.size() != 0) {
			relativelayout_button.setVisibility(View.VISIBLE);
		} else {
			relativelayout_button.setVisibility(View.GONE);
		}
	}

	/**
	 * Posts the last row's resume id as "id" so the server returns the rows after it. A reply of
	 * "0" means there are no more rows. With an empty beans, get(-1) throws and the result is
	 * SYSERR.
	 */
	protected void loadData() {
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					ZiXun_Bean ziXun_Bean = beans.get(beans.size() - 1);
					Map<String, String> map = new HashMap<String, String>();
					map.put("id", ziXun_Bean.getJianli_search_r_id());
					String url = "http://zp-jobs.example/mobile/"
							+ "member.php?m=resume&d=up&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass="
							+ Uri.encode(User_Bean.getUser_psw()) + "&type="
							+ User_Bean.getUser_type();
					WeiPin_DownloadFile df = new WeiPin_DownloadFile();
					String result = df.submitPostData(map, "utf-8", url);
					if ("0".equals(result)) {
						handler.sendEmptyMessage(NOTMORE);
					} else {
						JSONArray array = new JSONArray(result);
						// 新行加到副本里，由 handler 交给适配器（显示中的列表只在主线程改动）
						beans = new ArrayList<ZiXun_Bean>(beans);
						parseJsonArray(array);
						msg.what = NOTMORE;
						handler.sendEmptyMessage(MORESUCCSE);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(SYSERR);
				}
			}
		}.start();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (zuijingengxin_adapter != null) {
			Map<Integer, Boolean> map = zuijingengxin_adapter.getIsSelected();
			if (map != null) {
				Set<Integer> keySet = map.keySet();
				Iterator<Integer> iterator = keySet.iterator();
				while (iterator.hasNext()) {
					Integer next = iterator.next();
					map.put(next, false);
				}
			}
			zuijingengxin_adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh() {
		onLoad();
	}

	@Override
	public void onLoadMore() {
		// The footer is reset at once and the dialog covers the wait. loadData starts 2000 ms
		// later from the main handler and then runs on its own thread.
		onLoad();
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext()) == true) {
			showDialog(Company_Manage_ZuiJinGengXinJianLi.this, getString(R.string.progress_dialog_huoqu));
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadData();
				}
			}, 2000);
		} else {
			toast(getApplicationContext(), getString(R.string.toast_message_network_error));
		}
	}

	private void onLoad() {
		// Stops both pull animations and records the current local time as the list's last refresh
		// time.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		lv.stopRefresh();
		lv.stopLoadMore();
		lv.setRefreshTime(str);
	}
}
