/*
 * Shows the logged-in member's list of records: interview invitations when the intent extra "type"
 * is "company", resume submissions when it is "person". Records are fetched from a remote
 * endpoint, with paging, multi-select and batch delete. Background threads fill the shared beans
 * list or mLogin_List, then post a Message whose what code the main-thread handler turns into a
 * list refresh, a toast or a page change. Credentials are copied from the "Login" preferences into
 * User_Bean before any URL is built. Selected bean indices are kept in positions so that a
 * successful delete reply can drop those rows.
 */
package com.talbelor.rccms.company;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.personqiuzhi.Person_QiuZhi_Main;
import com.talbelor.rccms.weipin.adapter.Company_manage_accept_invite_ListViewAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.talbelor.rccms.weipin.util.XListView;
import com.calterix.cn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens to scrolling so it can restore the scroll position after paging, and to XListView pull
 * events so it can load more rows.
 */
public class Company_Manage_Invited extends MainActivity implements AbsListView.OnScrollListener, XListView.IXListViewListener {
	private XListView mCompany_manage_accept_list;
	private Company_manage_accept_invite_ListViewAdapter mCompany_accept_ListAdapater;
	private TextView tv_shoudao, qz_gl_name, mCompany_manage_invited_title, tv_wenzi;
	private LinearLayout linelayout_deselect, linelayout_delete, linelayout_selectall;
	private LinearLayout showButton;
	private RelativeLayout relalayout_anniugroup;
	/**
	 * Set in onScroll. Together with visibleItemCount, it rebuilds the first visible row when more
	 * rows arrive (handler case 4).
	 */
	private int visibleLastIndex = 0; // 最后的可视项索引
	/**
	 * Bean indices picked in delete(). The handler's case 2 removes them from beans once the
	 * server confirms the delete.
	 */
	private ArrayList<Integer> positions = new ArrayList<Integer>();
	private int visibleItemCount; // 当前窗口可见项总数
	/**
	 * Posted when the stored user type does not suit the page type. The handler then toasts and
	 * closes the screen.
	 */
	private static final int TYPE_ERROR = -3;
	/**
	 * Written by the delete thread and read by the handler's case 2. The first entry carries the
	 * server's message and result type.
	 */
	protected ArrayList<Login_Bean> mLogin_List;
	/**
	 * 1 for "company", 2 for "person", left at 0 otherwise. It is passed to the adapter
	 * constructor.
	 */
	private int typeIndex;

	Intent intent;

	private Handler handler;
	/**
	 * Bean rows appended by createBean or createBean2. Selection keys and positions are indices
	 * into this list.
	 */
	private ArrayList<ZiXun_Bean> beans = new ArrayList<ZiXun_Bean>();

	private RelativeLayout mCompany_accept_back;
	private String type;// 用于传递页面（投递或邀请）

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_manage_accept);
		// This value picks the endpoint, the title, the JSON parser and the back target throughout
		// the class.
		type = getIntent().getStringExtra("type");
		if ("company".equals(type)) {
			typeIndex = 1;
		} else if ("person".equals(type)) {
			typeIndex = 2;
		}

		// Must run before any request is built, because every URL reads the name, password and
		// type from User_Bean.
		getLoginUserInfo();
		// Created on the main thread, so handleMessage runs there. Each message first closes the
		// progress dialog opened before the request.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				// A server error text. If it equals the expired-membership or not-yet-approved
				// string, the user is sent to the main page for their member type and this screen
				// finishes. Any other text is only toasted.
				case -7:
					Intent jIntent = null;
					String text = (String) msg.obj;
					if (text.equals(getString(R.string.toast_message_more_error_huiyuanguoqi))) {
						toast(getApplicationContext(), text);
						if ("cmember".equals(User_Bean.getUser_type())) {
							jIntent = new Intent(Company_Manage_Invited.this, Company_Main.class);
						} else if ("pmember".equals(User_Bean.getUser_type())) {
							jIntent = new Intent(Company_Manage_Invited.this, Person_QiuZhi_Main.class);
						}
						startActivity(jIntent);
						finish();
					} else if (text.equals(getString(R.string.toast_message_more_error_weishenhe))) {
						toast(getApplicationContext(), text);
						if ("cmember".equals(User_Bean.getUser_type())) {
							jIntent = new Intent(Company_Manage_Invited.this, Company_Main.class);
						} else if ("pmember".equals(User_Bean.getUser_type())) {
							jIntent = new Intent(Company_Manage_Invited.this, Person_QiuZhi_Main.class);
						}
						startActivity(jIntent);
						finish();
					} else {
						toast(getApplicationContext(), text);
					}
					break;
				case TYPE_ERROR:
					toast(getApplicationContext(), "会员类型不对");
					finish();
					break;
				case -6:
					toast(getApplicationContext(), getString(R.string.toast_message_more_error_person_invited_more));
					break;
				case -5:
					toast(getApplicationContext(), getString(R.string.toast_message_more_error_person_invited));
					break;
				case 6:
					toast(getApplicationContext(), getString(R.string.toast_message_more_error_company_invited_more));
					break;
				case 5:
					toast(getApplicationContext(), getString(R.string.toast_message_more_error_company_invited));
					break;
				case 3:
					updateView();
					toast(getApplicationContext(), getString(R.string.toast_message_more_error));
					break;
				case 4:
					updateView();
					// Scrolls back to the row that was first on screen before loading. For
					// example, first visible 5 with 5 visible gives a last index of 9, and 9 - 5 +
					// 1 = 5.
					mCompany_manage_accept_list.setSelection(visibleLastIndex - visibleItemCount + 1);
					break;
				case -2:
					toast(getApplicationContext(), getString(R.string.toast_message_delete_error));
					break;
				case -1:
					toast(getApplicationContext(), getString(R.string.toast_message_content_error));
					break;
				case 2:
					// Reply to a delete request. Its message is always toasted, and rows are
					// removed only when the error type is "1".
					if (mLogin_List.size() > 0) {
						toast(getApplicationContext(), mLogin_List.get(0).getLog_errormsg());
						if (mLogin_List.get(0).getLog_errortype().equals("1")) {
							// Sorting ascending and removing from the end keeps earlier indices
							// valid. For example, [4, 1] becomes [1, 4], so row 4 goes first and
							// then row 1. intValue() forces removal by index, not by object.
							Collections.sort(positions);
							for (int i = positions.size() - 1; i >= 0; i--) {
								beans.remove(positions.get(i).intValue());
							}
							updateView();
						}
					}
					break;
				case 1:

					updateView();

					break;
				}

			}

			/**
			 * 更新数据
			 */
			private void updateView() {
				// Toggles the button group for the new row count, passes null to setIsSelected,
				// hands the adapter the current beans and shows the count.
				showLoadView();
				mCompany_accept_ListAdapater.setIsSelected(null);
				mCompany_accept_ListAdapater.changeData(beans);
				qz_gl_name.setText(new StringBuilder().append(beans.size()).toString());
			}

		};
		init();
		getData();
	}

	/**
	 * 获取登录用户信息（用户名、密码、类型）
	 */
	private void getLoginUserInfo() {
		// Mode 0 is MODE_PRIVATE. Missing keys come back as empty strings.
		SharedPreferences settings = getSharedPreferences("Login", 0);
		User_Bean.setUser_name(settings.getString("name", ""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		// The progress dialog shown here is closed by the handler when the thread's message
		// arrives. With no network, nothing is requested.
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			onLineGetData();
		} else {
			toast(getApplicationContext(), getString(R.string.toast_message_network_error));
		}
	}

	/**
	 * 首次获取在线数据
	 */
	private void onLineGetData() {
		new Thread() {

			@Override
			public void run() {
				Message msg = new Message();
				try {
					String url;
					// A URL is built only when the stored member type matches the page: cmember
					// with "company" or pmember with "person". Any other pair sends TYPE_ERROR and
					// stops the thread.
					if ("cmember".equals(User_Bean.getUser_type()) && "company".equals(type)) {
						url = "http://jobs.example/mobile/member.php?m=company_interview&login="
								+ Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw()) + "&type="
								+ User_Bean.getUser_type();
					} else if ("pmember".equals(User_Bean.getUser_type()) && "person".equals(type)) {
						url = "http://jobs.example/mobile/member.php?m=person_works&login="
								+ Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw()) + "&type="
								+ User_Bean.getUser_type();
					} else {
						msg.what = TYPE_ERROR;
						handler.sendMessage(msg);
						return;
					}

					WeiPin_DownloadFile down = new WeiPin_DownloadFile();
					String jsonStr = down.getFile(url);
					// A plain "0" reply means no records, shown as a company (5) or person (-5)
					// toast.
					if ("0".equals(jsonStr)) {
						if ("company".equals(type)) {
							msg.what = 5;
						} else if ("person".equals(type)) {
							msg.what = -5;
						}
					} else {
						JSONArray array = new JSONArray(jsonStr);
						// A reply containing "errcode" is read as a status list. Error type "0"
						// becomes message -7 carrying the server text, sent after a 2000 ms pause
						// on this background thread.
						if (jsonStr.contains("errcode")) {
							ArrayList<Login_Bean> mservice_List = WeiPin_Tools.service_basicUpdata(array);
							if ("0".equals(mservice_List.get(0).getLog_errortype())) {
								msg.what = -7;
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
						if ("company".equals(type)) {
							createBean(array);
						} else if ("person".equals(type)) {
							createBean2(array);
						}

						msg.what = 1;
					}

				} catch (Exception e) {
					msg.what = -1;
					e.printStackTrace();
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 创建查询的数据bean
	 * 
	 * @param array
	 * @throws Exception
	 */
	protected void createBean2(JSONArray array) throws Exception {
		// Appends one bean per element, copying the s_ fields of a resume submission. getInt or
		// getString throws if a field is missing or not convertible, which stops the loop and
		// reaches the caller's catch.
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			ZiXun_Bean bean = new ZiXun_Bean();
			bean.setPerson_resume_record_adddate(obj.getString("s_adddate"));
			bean.setPerson_resume_record_cmember(obj.getString("s_cmember"));
			bean.setPerson_resume_record_comname(obj.getString("s_comname"));
			bean.setPerson_resume_record_deny(obj.getInt("s_deny"));
			bean.setPerson_resume_record_favorite(obj.getInt("s_favorite"));
			bean.setPerson_resume_record_hid(obj.getInt("s_hid"));
			bean.setPerson_resume_record_id(obj.getInt("s_id"));
			bean.setPerson_resume_record_interview(obj.getInt("s_interview"));
			bean.setPerson_resume_record_lang(obj.getString("s_lang"));
			bean.setPerson_resume_record_place(obj.getString("s_place"));
			bean.setPerson_resume_record_pmember(obj.getString("s_pmember"));
			bean.setPerson_resume_record_response(obj.getInt("s_response"));
			bean.setPerson_resume_record_resumename(obj.getString("s_resumename"));
			bean.setPerson_resume_record_rid(obj.getInt("s_rid"));
			bean.setPerson_resume_record_sendnum(obj.getInt("s_sendnum"));
			bean.setPerson_resume_record_unix_adddate(obj.getString("unix_adddate"));
			beans.add(bean);
		}
	}

	/**
	 * 创建查询的数据bean
	 * 
	 * @param array
	 * @throws Exception
	 */
	protected void createBean(JSONArray array) throws Exception {
		// Appends one bean per invitation element. i_rid fills the resume id, i_hid the position
		// id and i_place the position name, all read as strings.
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			ZiXun_Bean bean = new ZiXun_Bean();
			bean.setCompany_interview_invited_adddate(obj.getString("i_adddate"));
			bean.setCompany_interview_invited_birth(obj.getString("i_birth"));
			bean.setCompany_interview_invited_cmember(obj.getString("i_cmember"));
			bean.setCompany_interview_invited_pmember(obj.getString("i_pmember"));
			bean.setCompany_interview_invited_edu(obj.getString("i_edu"));
			bean.setCompany_interview_invited_id(obj.getString("i_id"));
			bean.setCompany_interview_invited_jianli_id(obj.getString("i_rid"));
			bean.setCompany_interview_invited_name(obj.getString("i_name"));
			bean.setCompany_interview_invited_sex(obj.getString("i_sex"));
			bean.setCompany_interview_invited_zhiwei_id(obj.getString("i_hid"));
			bean.setCompany_interview_invited_zhiwei_name(obj.getString("i_place"));
			bean.setCompany_interview_invited_unix_adddate(obj.getString("unix_adddate"));
			beans.add(bean);
		}
	}

	/**
	 * Binds views, sets the title for the page type, wires listeners and creates the adapter.
	 * onCreate runs it before getData, so the handler's updateView always finds the adapter and
	 * views.
	 */
	private void init() {
		// ------头部标题------//
		mCompany_manage_invited_title = (TextView) findViewById(R.id.tv_title);
		if ("person".equals(type)) {
			mCompany_manage_invited_title.setText("投递简历记录");
		} else if ("company".equals(type)) {
			mCompany_manage_invited_title.setText("邀请记录");
		}

		// ------记录总数------//
		tv_shoudao = (TextView) findViewById(R.id.tv_shoudao);
		tv_shoudao.setText("共有");
		qz_gl_name = (TextView) findViewById(R.id.qz_gl_name);
		qz_gl_name.setText("0");

		tv_wenzi = (TextView) findViewById(R.id.tv_wenzi);
		tv_wenzi.setText("条记录");

		// ------返回------//
		mCompany_accept_back = (RelativeLayout) findViewById(R.id.rl_back);

		// ------底部按钮------//
		linelayout_deselect = (LinearLayout) findViewById(R.id.linelayout_deselect);
		linelayout_delete = (LinearLayout) findViewById(R.id.linelayout_delete);
		linelayout_selectall = (LinearLayout) findViewById(R.id.linelayout_selectall);

		mCompany_manage_accept_list = (XListView) findViewById(R.id.company_manage_accept_list);
		// Pull-up loading at the bottom is on and pull-down refresh is off, so onLoadMore is the
		// path that loads more rows.
		mCompany_manage_accept_list.setPullLoadEnable(true);
		mCompany_manage_accept_list.setPullRefreshEnable(false);
		mCompany_manage_accept_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HashMap<Integer, Boolean> map = mCompany_accept_ListAdapater.getIsSelected();
				// Selection keys are bean indices, one less than the clicked list position. A
				// position with no entry in the map is left unchanged, but the adapter is still
				// refreshed.
				Boolean current = map.get(position - 1);
				if (current != null) {
					if (current) {
						map.put(position - 1, false);
					} else {
						map.put(position - 1, true);
					}
				}
				mCompany_accept_ListAdapater.changeData(beans);
			}

		});
		mCompany_manage_accept_list.setOnScrollListener(this);
		// 按钮
		showButton = (LinearLayout) findViewById(R.id.relativelayout_button);
		showButton.setVisibility(View.VISIBLE);

		// -----事件监听-----//
		mCompany_accept_back.setOnClickListener(new MyListener());
		linelayout_deselect.setOnClickListener(new MyListener());
		linelayout_delete.setOnClickListener(new MyListener());
		linelayout_selectall.setOnClickListener(new MyListener());

		// 按钮组，有数据时才显示
		relalayout_anniugroup = (RelativeLayout) findViewById(R.id.relalayout_anniugroup);
		// Hidden until showLoadView finds at least one bean.
		relalayout_anniugroup.setVisibility(View.GONE);
		initAdapter();// 初始化适配器

		mCompany_manage_accept_list.setAdapter(mCompany_accept_ListAdapater);
		mCompany_manage_accept_list.setXListViewListener(this);
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		// Created with null data. Rows arrive later through changeData in the handler.
		mCompany_accept_ListAdapater = new Company_manage_accept_invite_ListViewAdapter(typeIndex, getApplicationContext(), null);
	}

	/**
	 * 反选
	 */
	public void deSelect() {
		// showMsg has an empty body, so these labels have no effect.
		showMsg("反选");
		HashMap<Integer, Boolean> map = mCompany_accept_ListAdapater.getIsSelected();
		if (map != null) {
			// Flips every entry already in the map. Replacing the value of an existing HashMap key
			// is not a structural change, so iterating while calling put does not fail.
			Iterator<Map.Entry<Integer, Boolean>> it = map.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<Integer, Boolean> entry = it.next();
				if (entry.getValue()) {
					map.put(entry.getKey(), false);
				} else {
					map.put(entry.getKey(), true);
				}
			}
			mCompany_accept_ListAdapater.changeData(beans);
		}
	}

	/**
	 * 全选
	 */
	public void selectAll() {
		showMsg("全选 ");
		HashMap<Integer, Boolean> map = mCompany_accept_ListAdapater.getIsSelected();
		if (map != null) {
			// Marks every key already present as selected. No new keys are added.
			Iterator<Map.Entry<Integer, Boolean>> it = map.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<Integer, Boolean> entry = it.next();
				map.put(entry.getKey(), true);
			}

			mCompany_accept_ListAdapater.changeData(beans);
		}
	}

	/**
	 * 提示信息（当前不显示任何内容）
	 * 
	 * @param info
	 */
	private void showMsg(String info) {
	}

	/**
	 * 删除
	 */
	public void delete() {
		showMsg("删除");
		// Collects the ids of selected rows, comma-separated, in HashMap iteration order. For
		// example, indices 0 and 2 with ids 12 and 30 give "12,30,", and the trailing comma is cut
		// below to give "12,30".
		StringBuilder ids = new StringBuilder();
		HashMap<Integer, Boolean> map = mCompany_accept_ListAdapater.getIsSelected();
		if (map != null) {
			Iterator<Map.Entry<Integer, Boolean>> it = map.entrySet().iterator();
			// Cleared so that only this round's selection is removed when the server confirms.
			positions.clear();
			while (it.hasNext()) {
				Map.Entry<Integer, Boolean> entry = it.next();
				if (entry.getValue() != null && entry.getValue()) {
					String id = null;
					positions.add(entry.getKey());
					if ("company".equals(type)) {
						id = beans.get(entry.getKey()).getCompany_interview_invited_id();
					} else if ("person".equals(type)) {
						id = new StringBuilder().append(beans.get(entry.getKey()).getPerson_resume_record_id()).toString();
					}

					ids.append(id).append(",");
				}

			}

			if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {

				// An empty builder means nothing was selected, so only a toast is shown and no
				// dialog opens.
				if (ids.length() == 0) {
					toast(getApplicationContext(), getString(R.string.toast_message_none_selected));
					return;
				}

				String id = ids.delete(ids.length() - 1, ids.length()).toString();

				showDoalogAlert(id);

			} else {
				toast(getApplicationContext(), getString(R.string.toast_message_network_error));
			}

		}
	}

	/**
	 * 显示确定删除对话框
	 */
	private void showDoalogAlert(final String index_id) {
		// 获取Dialog布局
		final AlertDialog dlg = new AlertDialog.Builder(this).create();

		// The dialog is shown first, and its window then gets the custom layout, gravity, texts
		// and buttons.
		dlg.show();

		Window window = dlg.getWindow();

		window.setContentView(R.layout.show_dialog);

		window.setGravity(Gravity.CENTER);

		// 为确认按钮添加事件,执行删除操作

		((TextView) window.findViewById(R.id.show_dialog_content_title)).setText("删除");
		((TextView) window.findViewById(R.id.show_dialog_content_text)).setText("您确定要删除吗？");
		Button ok = (Button) window.findViewById(R.id.show_diolog_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the progress dialog that the handler closes on message 2 or -2. The delete
				// URL carries the joined ids from delete().
				showDialog(Company_Manage_Invited.this, getString(R.string.progress_dialog_delete));
				String url = null;
				if ("company".equals(type)) {
					url = "http://jobs.example/mobile/member.php?m=company_interview&a=del&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw())
							+ "&type=" + User_Bean.getUser_type() + "&id=" + index_id;
				} else if ("person".equals(type)) {
					url = "http://jobs.example/mobile/member.php?m=person_works&a=del&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw())
							+ "&type=" + User_Bean.getUser_type() + "&id=" + index_id;
				}
				delete(url);

				dlg.cancel();
			}
		});

		// 关闭alert对话框架
		Button cancel = (Button) window.findViewById(R.id.show_diolog_clean);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
	}

	/**
	 * 发送删除请求
	 */
	private void delete(final String url) {
		// Both page types parse the reply with person_basicUpdata into mLogin_List. Success posts
		// 2, and any failure posts -2.
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					WeiPin_DownloadFile down = new WeiPin_DownloadFile();
					String result = down.getFile(url);
					JSONArray array = new JSONArray(result);
					mLogin_List = WeiPin_Tools.person_basicUpdata(array);
					msg.what = 2;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -2;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	// 判断是否显示按钮组
	private void showLoadView() {
		// The select and delete buttons are shown only while there is at least one row.
		if (beans.size() != 0) {
			relalayout_anniugroup.setVisibility(View.VISIBLE);
		} else {
			relalayout_anniugroup.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Saves the values that the handler's case 4 uses to keep the scroll position after more
		// rows load.
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	/**
	 * One listener class serves all four clickable views and branches on the view id. Back opens
	 * the main page for the page type and finishes this screen.
	 */
	class MyListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.linelayout_selectall:
				selectAll();
				break;
			case R.id.linelayout_delete:
				delete();
				break;
			case R.id.linelayout_deselect:
				deSelect();
				break;
			case R.id.rl_back:
				if ("company".equals(type)) {
					intent = new Intent(Company_Manage_Invited.this, Company_Main.class);
				} else if ("person".equals(type)) {
					intent = new Intent(Company_Manage_Invited.this, Person_QiuZhi_Main.class);
				}
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Uses the same member-type gate as the first fetch, then posts the id of the last loaded bean
	 * as "id" so the server returns the following rows.
	 */
	private void loadData() {
		new Thread() {

			@Override
			public void run() {
				Message msg = new Message();
				try {
					String url;
					if ("cmember".equals(User_Bean.getUser_type()) && "company".equals(type)) {
						url = "http://jobs.example/mobile/member.php?m=company_interview&d=up&login="
								+ Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw())
								+ "&type=" + User_Bean.getUser_type();
					} else if ("pmember".equals(User_Bean.getUser_type()) && "person".equals(type)) {
						url = "http://jobs.example/mobile/member.php?m=person_works&d=up&login="
								+ Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw())
								+ "&type=" + User_Bean.getUser_type();
					} else {
						msg.what = TYPE_ERROR;
						handler.sendMessage(msg);
						return;
					}
					Map<String, String> params = new HashMap<String, String>();
					String value = null;
					if ("company".equals(type)) {
						// beans is non-empty here, because onLoadMore does not start this thread
						// when the list is empty.
						value = beans.get(beans.size() - 1).getCompany_interview_invited_id();
					} else if ("person".equals(type)) {
						value = new StringBuilder().append(beans.get(beans.size() - 1).getPerson_resume_record_id()).toString();
					}
					params.put("id", value);// 最后一条记录的id
					// 获取服务器端数据
					WeiPin_DownloadFile down = new WeiPin_DownloadFile();
					String jsonStr = down.submitPostData(params, "utf-8", url);
					// A plain "0" reply means no more rows: message 6 for company, -6 for person.
					if (!"0".equals(jsonStr)) {
						JSONArray array = new JSONArray(jsonStr);
						// 新行加到副本里，由 handler 交给适配器（显示中的列表只在主线程改动）
						beans = new ArrayList<ZiXun_Bean>(beans);
						if ("company".equals(type)) {
							createBean(array);
						} else if ("person".equals(type)) {
							createBean2(array);
						}

						msg.what = 4;
					} else {
						if ("company".equals(type)) {
							msg.what = 6;
						} else if ("person".equals(type)) {
							msg.what = -6;
						}
					}
				} catch (Exception e) {
					msg.what = -1;
					e.printStackTrace();
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	private void onLoad() {
		// Stops both pull indicators and stamps the current local time as the refresh time.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String timeStr = formatter.format(curDate);
		mCompany_manage_accept_list.stopRefresh();
		mCompany_manage_accept_list.stopLoadMore();
		mCompany_manage_accept_list.setRefreshTime(timeStr);
	}

	@Override
	public void onRefresh() {
		onLoad();
	}

	@Override
	public void onLoadMore() {
		onLoad();
		// With no rows there is no last id to page from, so a toast is shown and no request is
		// made.
		if (beans.size() == 0) {
			toast(this, getString(R.string.toast_message_more_error_company_collect_more));
		} else {
			if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
				showDialog(this, getString(R.string.progress_dialog_huoqu));
				// loadData starts its thread 200 ms later, posted through the handler so it begins
				// on the main thread.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						loadData();
					}
				}, 200);

			} else {
				toast(getApplicationContext(), getString(R.string.toast_message_network_error));
			}
		}
	}
}
