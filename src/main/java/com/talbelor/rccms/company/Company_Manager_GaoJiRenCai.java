/*
 * Shows a paged list of advanced-talent resumes that a logged-in company user can collect or
 * invite to interview, with the data fetched from a web service. onCreate copies the saved login
 * values into User_Bean, finds the views, wires the listeners, creates the Handler and then calls
 * getData. Worker threads download and parse JSON into the shared beans list and report by message
 * code. The Handler runs on the main thread, where it builds or refreshes the adapter, shows
 * toasts or moves to another screen. Pulling up the list requests the next page, keyed by the id
 * of the last row. The rows ticked in the adapter's selection map drive the collect and invite
 * actions.
 */
package com.talbelor.rccms.company;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>Title:高级人才界面</p>
 */

public class Company_Manager_GaoJiRenCai extends MainActivity implements XListView.IXListViewListener {
	/**
	 * Stays null until the first SUCCES message runs setAdapter, which is why onResume checks it
	 * before use.
	 */
	private ZhiWeiSearchResultAdapter gaojirencai_adapter;
	private DBsql_service service;
	/**
	 * Rows shown in the list. parseJsonArray fills it from worker threads and only ever appends to
	 * it.
	 */
	private ArrayList<ZiXun_Bean> beans=new ArrayList<ZiXun_Bean>();
	private Handler handler;
	private TextView tv_title;
	private XListView lv;
	private TextView btn_shenqing;
	private TextView btn_shoucang;
	private View linelayout_shoucang;
	private View linelayout_shenqing;
	private RelativeLayout btn_back;
	private RelativeLayout relativelayout_button;
	/**
	 * Message codes that worker threads send to the handler. Server-side error messages use the
	 * literal code -3.
	 */
	private static final int SUCCES = 1;
	private static final int COLLECTSUCCES = 2;
	private static final int SYSERR = -1;
	private static final int NONEDATA = 0;
	private static final int NOTMORE = 3;
	private static final int MORESUCCSE = 4;
	private static final int SHUZHI = 6;
	/**
	 * Result of the collect request. The worker thread writes it before sending COLLECTSUCCES, and
	 * the handler reads it afterwards.
	 */
	private ArrayList<Login_Bean> mLogin_List;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_search_result);
		// Restores the values saved under the "Login" preferences. A missing key yields an empty
		// string.
		SharedPreferences settings =getSharedPreferences("Login", MODE_PRIVATE);
		User_Bean.setUser_name(settings.getString("name",""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));
		// setupView must come first, because setListeners attaches to the views it looks up.
		setupView();
		setListeners();
		// The handler is created on the main thread, so every case below runs there, and each
		// message first closes the progress dialog.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
					case SUCCES:// 查询成功
						setAdapter();
						break;
					case NONEDATA:
						toast(Company_Manager_GaoJiRenCai.this, getString(R.string.toast_message_more_error_gaojirencai));
						break;
					case COLLECTSUCCES:
						// Only the first entry is checked. An errortype of "1" means the collect
						// succeeded, so the collection screen opens and this one closes. Any other
						// value just shows the server's message.
						if(mLogin_List.size()>0){
							if(mLogin_List.get(0).getLog_errortype().equals("1")){
								toast(Company_Manager_GaoJiRenCai.this, mLogin_List.get(0).getLog_errormsg());
								Intent _intent=new Intent(Company_Manager_GaoJiRenCai.this, Company_Manage_Collect.class);
								startActivity(_intent);
								finish();
							}else{
								toast(Company_Manager_GaoJiRenCai.this,mLogin_List.get(0).getLog_errormsg());
							}
						}
						break;
					case NOTMORE:
						toast(Company_Manager_GaoJiRenCai.this, getString(R.string.toast_message_more_error_gaojirencai_more));
						break;
					case SYSERR:
						toast(Company_Manager_GaoJiRenCai.this, getString(R.string.toast_message_content_error));
						break;
					case MORESUCCSE:
						// The selection state is reset before the enlarged copy of beans is handed
						// to the adapter. The footer visibility is then checked again.
						gaojirencai_adapter.setIsSelected(null);
						showLoadView();
						gaojirencai_adapter.changeData(beans);
						break;
					// obj holds the server's message. For the expired-membership or not-reviewed
					// messages, the screen shows the toast, returns to Company_Main and closes
					// itself. Any other message is only shown as a toast.
					case -3:
						String mesg=(String) msg.obj;
						if(mesg.equals(getString(R.string.toast_message_more_error_huiyuanguoqi))){
							toast(getApplicationContext(), mesg);
							Intent jIntent=new Intent(Company_Manager_GaoJiRenCai.this, Company_Main.class);
							startActivity(jIntent);
							finish();
						}else if(mesg.equals(getString(R.string.toast_message_more_error_weishenhe))){
							toast(getApplicationContext(), mesg);
							Intent jIntent=new Intent(Company_Manager_GaoJiRenCai.this, Company_Main.class);
							startActivity(jIntent);
							finish();
						}else{
							toast(getApplicationContext(), mesg);
						}
						break;
				}
			}

		};
		getData();
	}

	/**
	 * The action-button bar is shown only while at least one row exists.
	 */
	private void showLoadView() {
		if(beans.size()!=0){
			relativelayout_button.setVisibility(View.VISIBLE);
		}else{
			relativelayout_button.setVisibility(View.GONE);
		}
	}

	private void setAdapter() {
		showLoadView();
		// The mode argument 2 is passed as is. This activity also registers itself for the list's
		// load-more callbacks.
		gaojirencai_adapter=new ZhiWeiSearchResultAdapter(beans, this,2);
		lv.setAdapter(gaojirencai_adapter);
		lv.setXListViewListener(this);
	}

	private void getData() {
		// Without a network connection no dialog is shown and no request is made.
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			getJson();
		} else {
			toast(getApplicationContext(),
					getString(R.string.toast_message_network_error));
		}
	}

	private void getJson() {
		new Thread() {
			public void run() {
				try {
					// Requests the first page. The name and password are URL-encoded, while the
					// type is appended unencoded.
					String url="http://jobsite.example/mobile/member.php?m=resume&a=higher&login="+Uri.encode(User_Bean.getUser_name())+"&pass="+Uri.encode(User_Bean.getUser_psw())+"&type="+User_Bean.getUser_type();
					String result=new WeiPin_DownloadFile().getFile(url);
					// A body of exactly "0" means there are no records. It sends NONEDATA, whose
					// value is 0.
					if("0".equals(result)){
						handler.sendEmptyMessage(0);
					}else{
						JSONArray array=new JSONArray(result);
						// Error replies are recognised by the substring "errcode". Only an
						// errortype of "0" stops the load: the thread waits two seconds and then
						// sends -3 with the server's message. Any other reply is parsed as rows.
						if(result.contains("errcode")){
							ArrayList<Login_Bean> mservice_List= WeiPin_Tools.service_basicUpdata(array);
							if("0".equals(mservice_List.get(0).getLog_errortype())){
								Message msg=new Message();
								msg.what=-3;
								msg.obj=mservice_List.get(0).getLog_errormsg();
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
					handler.sendEmptyMessage(SYSERR);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Appends one bean per JSON object. r_edu is matched against the local education table, and if
	 * no id matches, the education field stays unset. When the table is empty, r_edu is never
	 * parsed. A missing key or a non-integer r_edu throws to the caller.
	 */
	protected void parseJsonArray(JSONArray array) throws Exception {
		List<Edu_Bean> list=service.select_edu();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object=array.getJSONObject(i);
			ZiXun_Bean bean=new ZiXun_Bean();
			for (Edu_Bean edu_Bean : list) {
				if (edu_Bean.getEdu_id()==Integer.parseInt(object.getString("r_edu"))) {
					bean.setJianli_search_r_education(edu_Bean.getEdu_name());
					break;
				}
			}
			// An r_sex of "2" maps to 女, and every other value, including an empty one, maps to 男.
			if("2".equals(object.getString("r_sex"))){
				bean.setJianli_search_r_sex("女");
			}else{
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

			public void onClick(View v) {
				finish();
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions are one ahead of beans indexes. For example, position 1 opens
				// beans.get(0).
				ZiXun_Bean bean=beans.get(position-1);
				Intent _intent=new Intent(Company_Manager_GaoJiRenCai.this, Person_JianLi_GuanLi_Content.class);
				_intent.putExtra("person_text_jianli_id", bean.getJianli_search_r_id());
				_intent.putExtra("cmember", "cmember");
				startActivity(_intent);
			}
		});
		linelayout_shenqing.setOnClickListener(new View.OnClickListener() {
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
	 * Sends the comma-joined ids of the selected rows as rid to the collect endpoint. The reply is
	 * parsed into mLogin_List and handled under COLLECTSUCCES.
	 */
	public void collectJianLi() {
		final String ids = getIds();
		// getIds returns an empty string when nothing is selected, so no request is sent.
		if ("".equals(ids)) {
			toast(getApplicationContext(),
					getString(R.string.toast_message_none_selected));
		} else {
			if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
				new Thread() {
					public void run() {
						try {
							String urlPath="http://jobsite.example/mobile/member.php?m=company_works&a=myexpert&login="+Uri.encode(User_Bean.getUser_name())+"&pass="+Uri.encode(User_Bean.getUser_psw())+"&type="+User_Bean.getUser_type()+"&rid="+ids;
							String jsonStr=new WeiPin_DownloadFile().getFile(urlPath);
							mLogin_List= WeiPin_Tools.person_basicUpdata(new JSONArray(jsonStr));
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
	}

	/**
	 * Makes no network call. It passes the comma-joined selected ids to the invitation screen as
	 * f_id.
	 */
	public void sendYaoQing() {
		final String ids = getIds();
		if ("".equals(ids)) {
			toast(getApplicationContext(),
					getString(R.string.toast_message_none_selected));
		} else {
			Intent mIntnet=new Intent(this, Company_Manage_Accept_YaoQing.class);
			mIntnet.putExtra("f_id", ids);
			startActivity(mIntnet);
		}
	}

	private void setupView() {
		service=new DBsql_service(getApplicationContext());
		btn_back=(RelativeLayout) findViewById(R.id.rl_back);
		btn_shenqing=(TextView) findViewById(R.id.btn_zhiwei_search_result_toudijianli);
		btn_shoucang=(TextView) findViewById(R.id.btn_zhiwei_search_result_shoucang);
		linelayout_shenqing=findViewById(R.id.linelayout_back);
		linelayout_shoucang=findViewById(R.id.linelayout_del);
		lv=(XListView) findViewById(R.id.lv_zhiwei_search_result);
		// Only pull-up loading is enabled. Pull-down refresh is off, and onRefresh only stops the
		// indicators.
		lv.setPullLoadEnable(true);
		lv.setPullRefreshEnable(false);
		relativelayout_button=(RelativeLayout) findViewById(R.id.relativelayout_button);
		relativelayout_button.setBackgroundColor(0xffe5eef7);
		// The bar is hidden until rows arrive, and showLoadView applies the same rule.
		relativelayout_button.setVisibility(View.GONE);
		showLoadView();
		tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title.setText("高级人才简历");
		btn_shoucang.setText("收藏简历");
		btn_shenqing.setText("邀请面试");
	}

	/**
	 * Joins the resume ids of the entries whose flag is true. The keys are indexes into beans. For
	 * example, {0:true, 2:true, 3:false} with ids 11 and 15 gives "11,15", and the trailing comma
	 * is removed. The order follows the map's iteration order.
	 */
	private String getIds() {
		StringBuilder sb = new StringBuilder();
		Map<Integer, Boolean> map = gaojirencai_adapter.getIsSelected();
		Iterator<Map.Entry<Integer, Boolean>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, Boolean> entry = it.next();
			if (entry.getValue()) {
				String id = beans.get(entry.getKey()).getJianli_search_r_id();
				sb.append(id).append(",");
			}
		}
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	/**
	 * POSTs the id of the last row with d=up to fetch the rows after it. An empty beans list makes
	 * get(-1) throw, which is reported as SYSERR.
	 */
	protected void loadData() {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					Map<String, String> map=new HashMap<String, String>();
					map.put("id", beans.get(beans.size()-1).getJianli_search_r_id());
					String url="http://jobsite.example/mobile/member.php?m=resume&a=higher&d=up&login="+Uri.encode(User_Bean.getUser_name())+"&pass="+Uri.encode(User_Bean.getUser_psw())+"&type="+User_Bean.getUser_type();
					String result=new WeiPin_DownloadFile().submitPostData(map,"utf-8",url);
					// A reply of "0" means there are no more rows, so the user sees the no-more
					// toast.
					if("0".equals(result)){
						handler.sendEmptyMessage(NOTMORE);
					}else{
						JSONArray array=new JSONArray(result);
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
	public void onResume() {
		// Null before the first page loads, so it is skipped then.
		if (gaojirencai_adapter != null){
			gaojirencai_adapter.setRush();
		}
		super.onResume();
		
	}
	private void onLoad() {
		// Stamps the current time in a Chinese date pattern after stopping both list indicators.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		lv.stopRefresh();
		lv.stopLoadMore();
		lv.setRefreshTime(str);
	}
	@Override
	public void onRefresh() {
		onLoad();
	}

	@Override
	public void onLoadMore() {
		// Stops the indicator at once, then shows the dialog. The handler starts loadData two
		// seconds later on the main thread, and loadData moves the request to its own worker
		// thread.
		onLoad();
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadData();
				}
			}, 2000);
		} else {
			toast(getApplicationContext(),
					getString(R.string.toast_message_network_error));
		}
	}
}
