/*
 * Shows a company's received resumes in a paged list and lets the user select rows to collect,
 * delete or forward to an interview invitation. onCreate builds the views and the Handler, then
 * starts the first fetch; worker threads call the server, parse the JSON into mlist or mLogin_List
 * and post a message code to mhandler. handleMessage runs on the main thread, closes the progress
 * dialog and updates the adapter, the count label and the button group. Row selection lives in the
 * adapter's static map keyed by row position, which the button handlers and del() read. Load more
 * posts the last row's id to fetch the next page.
 */
package com.talbelor.rccms.company;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.AppMain;
import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.weipin.adapter.Company_manage_collect_ListViewAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.talbelor.rccms.weipin.util.XListView;
import com.talbelor.rccms.weipin.util.XListView.IXListViewListener;
import com.calterix.cn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// 收到简历
public class Company_Manage_Accept extends MainActivity implements
		OnScrollListener, IXListViewListener {

	Intent intent;
	// 返回
	private RelativeLayout mCompany_accept_back;
	private TextView tv_title;
	private XListView mCompany_manage_accept_list;
	private LayoutInflater inflater;
	private View loadMoreView;
	private Button loadMoreButton;
	private Company_manage_collect_ListViewAdapter mCompany_accept_ListAdapater;
	/**
	 * Message codes for mhandler; the literal codes -3 (server error text), -2 (load-more
	 * failure), -1 (request or parse failure) and 6 (no more rows) are also sent.
	 */
	private static final int SUSSCE = 1;
	private static final int DELSUSSCE = 2;
	private static final int DELERR = 3;
	private static final int MORESUCCSE = 4;
	private static final int NETERR = 5;
	private static final int COLLECTSUSSCE = 8;
	private static final int NONEDATA = 9;
	// 存储数据的数组列表
	private ArrayList<ZiXun_Bean> mlist = new ArrayList<ZiXun_Bean>();
	/**
	 * Parsed reply of the last collect or delete request, written on a worker thread and read in
	 * handleMessage; an errortype of "1" in its first element is treated as success.
	 */
	private ArrayList<Login_Bean> mLogin_List;
	private Handler mhandler;
	/**
	 * Both are filled by onScroll and used after load more to put the list back where the user
	 * was.
	 */
	private int visibleLastIndex = 0; // 最后的可视项索引
	private int visibleItemCount; // 当前窗口可见项总数
	private TextView tv_shoudao;
	private TextView qz_gl_name;
	private TextView tv_wenzi;
	private LinearLayout linelayout_button;
	private LinearLayout linlayout_selectall;
	private LinearLayout linlayout_shoucang;
	private LinearLayout linlayout_delete;
	private LinearLayout linlayout_deselect;
	private TextView tv_deselect;
	private LinearLayout linelayout_anniugroup;

	private ImageView img_yaoqing;
	/**
	 * Row count before the last change; del() walks exactly this many old positions, so it is
	 * updated only after the rows are removed.
	 */
	private int listCount = 0;
	/**
	 * Set by allSelect to whether it has just selected every row.
	 */
	private boolean isQuanXuan = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_manage_accept);
		// An empty user type is treated as not logged in: a toast is shown and AppMain is opened,
		// and the views, listeners, handler and fetch are all skipped.
		if ("".equals(User_Bean.getUser_type())) {
			toast(getApplicationContext(),
					getString(R.string.toast_message_login_look));
			Intent jumpIntent = new Intent(this, AppMain.class);
			startActivity(jumpIntent);
		} else {
			// 初始化控件
			init();
			// 初始化监听
			addListeners();
			// 异步更新数据

			mhandler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					// Each reply first closes the progress dialog opened by getData, a list action
					// or load more; msg.what then picks the reaction.
					closeDialog();
					switch (msg.what) {
					// Server-reported error with text: if it equals either of two specific
					// resource strings, the user is sent to Company_Main and this screen finishes;
					// any other text is only shown as a toast.
					case -3:
						String text = (String) msg.obj;
						if (text.equals(getString(R.string.toast_message_more_error_huiyuanguoqi))) {
							toast(getApplicationContext(), text);
							Intent jIntent = new Intent(
									Company_Manage_Accept.this,
									Company_Main.class);
							startActivity(jIntent);
							finish();
						} else if (text.equals(getString(R.string.toast_message_more_error_weishenhe))) {
							toast(getApplicationContext(), text);
							Intent jIntent = new Intent(
									Company_Manage_Accept.this,
									Company_Main.class);
							startActivity(jIntent);
							finish();
						} else {
							toast(getApplicationContext(), text);
						}

						break;
					case -2:
						toast(getApplicationContext(),
								getString(R.string.toast_message_submit_error));
						break;
					case -1:
						toast(Company_Manage_Accept.this,
								getString(R.string.toast_message_content_error));
						break;
					case SUSSCE:
						initAdapter();
						break;
					case DELSUSSCE:
						// Reply to delById: the server's message is always shown, but rows are
						// removed only when errortype is "1". del() must run before listCount is
						// reset, because it iterates over the old row count.
						if (mLogin_List.size() > 0) {
							toast(Company_Manage_Accept.this, mLogin_List.get(0)
									.getLog_errormsg());
							if ("1".equals(mLogin_List.get(0)
									.getLog_errortype())) {
								del();
								// 刷新列表
								showLoadView();
								mCompany_accept_ListAdapater.setInitDate();
								dataChanged();
								listCount = mlist.size();
								qz_gl_name.setText(mlist.size() + "");
							}
						}

						break;
					case DELERR:
						String errmsg = (String) msg.obj;
						toast(getApplicationContext(),
								getString(R.string.toast_message_accept_delete_fail)
										+ errmsg);
						break;
					// 加载更多
					case MORESUCCSE:
						// loadData has already replaced mlist with a copy holding the new rows;
						// rushItem hands that copy to the adapter. setSelection goes back to the
						// old first visible row, e.g. last index 9 and 6 visible rows give
						// position 4.
						showLoadView();
						mCompany_accept_ListAdapater.rushItem(mlist);
						qz_gl_name.setText(mlist.size() + "");
						mCompany_manage_accept_list.setSelection(visibleLastIndex
								- visibleItemCount + 1);

						listCount = mlist.size();
						break;
					case NETERR:
						// Replaces the data with an empty list and a fresh adapter, so the screen
						// shows no rows.
						mlist = new ArrayList<ZiXun_Bean>();
						initAdapter();
						toast(getApplicationContext(),
								getString(R.string.toast_message_content_error));
						break;
					case COLLECTSUSSCE:
						// Reply to jianLiCollect: on errortype "1" the collected-resumes screen
						// opens and this one finishes.
						if (mLogin_List.size() > 0) {
							toast(Company_Manage_Accept.this, mLogin_List.get(0)
									.getLog_errormsg());
							if ("1".equals(mLogin_List.get(0)
									.getLog_errortype())) {
								Intent _intent = new Intent(
										Company_Manage_Accept.this,
										Company_Manage_Collect.class);
								startActivity(_intent);
								finish();
							}
						}
						break;
					// The first fetch answered "0", so no adapter is built on this path and the
					// button group stays hidden.
					case NONEDATA:
						showLoadView();
						toast(getApplicationContext(),
								getString(R.string.toast_message_more_error_company_accept));
						break;
					// Sent by loadData when the next-page request answers "0".
					case 6:// 没有数据
						toast(getApplicationContext(),
								getString(R.string.toast_message_more_yingpinjianli_error));
						break;
					default:
						break;
					}
				}
			};
			// 获取数据（handler 赋值之后才启动取数据的线程）
			getData();
		}
	}

	/**
	 * Fetches only when a connection exists; the dialog shown here is closed by handleMessage
	 * whatever the result.
	 */
	private void getData() {
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			// 获取json 数据
			getPson_Title_Json();
		} else {
			toast(getApplicationContext(),
					getString(R.string.toast_message_network_error));
		}
	}

	/**
	 * Binds the views and fills their fixed labels. The list allows pull-to-load but not
	 * pull-to-refresh, and the action buttons stay hidden until showLoadView finds rows.
	 */
	private void init() {
		mCompany_accept_back = (RelativeLayout) findViewById(R.id.rl_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.company_main_accept_jianli));
		mCompany_manage_accept_list = (XListView) findViewById(R.id.company_manage_accept_list);

		mCompany_manage_accept_list.setPullLoadEnable(true);
		mCompany_manage_accept_list.setPullRefreshEnable(false);
		mCompany_manage_accept_list.setOnScrollListener(this);

		tv_shoudao = (TextView) findViewById(R.id.tv_shoudao);
		tv_shoudao.setText("共收到");

		qz_gl_name = (TextView) findViewById(R.id.qz_gl_name);
		qz_gl_name.setText("0");

		tv_wenzi = (TextView) findViewById(R.id.tv_wenzi);
		tv_wenzi.setText("份简历");

		linelayout_button = (LinearLayout) findViewById(R.id.linelayout_button);
		linelayout_button.setVisibility(View.VISIBLE);

		linlayout_selectall = (LinearLayout) findViewById(R.id.linlayout_selectall);
		linlayout_shoucang = (LinearLayout) findViewById(R.id.linlayout_shoucang);
		linlayout_delete = (LinearLayout) findViewById(R.id.linlayout_delete);
		linlayout_deselect = (LinearLayout) findViewById(R.id.linlayout_deselect);
		tv_deselect = (TextView) findViewById(R.id.tv_deselect);
		tv_deselect.setText("邀请面试");
		img_yaoqing = (ImageView) findViewById(R.id.img_yaoqing);
		img_yaoqing.setBackgroundResource(R.drawable.yq_ico);

		linelayout_anniugroup = (LinearLayout) findViewById(R.id.linelayout_shoudaojianli_anniugroup);
		linelayout_anniugroup.setVisibility(View.GONE);

	}

	/**
	 * Each action button gets its own MyListener instance, which tells the buttons apart by view
	 * id.
	 */
	private void addListeners() {
		linlayout_selectall.setOnClickListener(new MyListener());
		linlayout_shoucang.setOnClickListener(new MyListener());
		linlayout_delete.setOnClickListener(new MyListener());
		linlayout_deselect.setOnClickListener(new MyListener());

		mCompany_accept_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(Company_Manage_Accept.this,
						Company_Main.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * Back goes to Company_Main and finishes instead of just returning to the previous screen;
	 * false is returned after finishing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			intent = new Intent(this, Company_Main.class);
			startActivity(intent);
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Confirmation dialog for deletion. The custom layout is set on the window after show(), and
	 * its buttons are looked up from that layout. Confirm starts the delete request; cancel calls
	 * setInitDate on the adapter and refreshes the list.
	 */
	private void showDoalogAlert(final String del_id) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.show_dialog);
		window.setGravity(Gravity.CENTER);
		TextView title = (TextView) window
				.findViewById(R.id.show_dialog_content_title);
		title.setText("删除");
		TextView cotent = (TextView) window
				.findViewById(R.id.show_dialog_content_text);
		cotent.setText("你确定要删除吗？");

		Button ok = (Button) window.findViewById(R.id.show_diolog_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delById(del_id);
				dlg.cancel();
			}
		});

		Button cancel = (Button) window.findViewById(R.id.show_diolog_clean);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCompany_accept_ListAdapater.setInitDate();
				dataChanged();
				dlg.cancel();
			}
		});
	}

	// 适配器获取的数据源位置
	private ArrayList<String> getPoistion() {
		// Returns the selected row positions as strings, which MyListener parses back with
		// Integer.parseInt; e.g. rows 0 and 2 selected give ["0","2"].
		ArrayList<String> list = new ArrayList<String>();

		if (mlist != null) {
			for (int i = 0; i < mlist.size(); i++) {

				if (Company_manage_collect_ListViewAdapter.getIsSelected().get(
						i)) {
					list.add(String.valueOf(i));
				}
			}
		}
		return list;
	}

	/**
	 * Toggles select-all by counting selected and unselected rows: 2 of 5 selected (3 unselected >
	 * 2) selects all; 5 of 5 clears all; 3 of 4 (1 unselected, not more and not zero) selects all.
	 * With no rows both counts are 0, so the clear branch runs over nothing.
	 */
	public void allSelect() {
		int true_num = 0;
		int false_num = 0;
		if (mlist != null) {
			for (int i = 0; i < mlist.size(); i++) {

				if (Company_manage_collect_ListViewAdapter.getIsSelected().get(
						i)) {
					true_num++;
				} else {
					false_num++;
				}
			}
			if (false_num > true_num) {
				for (int i = 0; i < mlist.size(); i++) {
					Company_manage_collect_ListViewAdapter.getIsSelected()
							.put(i, true);
					isQuanXuan = true;
				}
			} else if (false_num == 0) {
				for (int i = 0; i < mlist.size(); i++) {
					Company_manage_collect_ListViewAdapter.getIsSelected()
							.put(i, false);
					isQuanXuan = false;
				}
			} else {
				for (int i = 0; i < mlist.size(); i++) {
					Company_manage_collect_ListViewAdapter.getIsSelected()
							.put(i, true);
					isQuanXuan = true;
				}
			}

			dataChanged();
		} else {
			toast(getApplicationContext(),
					getString(R.string.toast_message_xuanze_error));
		}
	}

	// 数据改变
	private void dataChanged() {
		// 通知listView刷新
		mCompany_accept_ListAdapater.notifyDataSetChanged();
	}

	// 收藏简历
	private void jianLiCollect(final String c_rid) {
		// Sends the comma-separated rids with the login name, password and type to the server on a
		// worker thread; success or failure reaches the handler as COLLECTSUSSCE or -1.
		new Thread() {

			@Override
			public void run() {
				try {
					String urlPath = "http://jobsite.example/mobile/member.php?m=company_works&a=myexpert&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass="
							+ Uri.encode(User_Bean.getUser_psw()) + "&type="
							+ User_Bean.getUser_type() + "&rid=" + c_rid;
					String jsonStr = new WeiPin_DownloadFile().getFile(urlPath);
					mLogin_List = WeiPin_Tools
							.person_basicUpdata(new JSONArray(jsonStr));
					Company_Manage_Accept.this.mhandler
							.sendEmptyMessage(COLLECTSUSSCE);
				} catch (Exception e) {
					e.printStackTrace();
					Company_Manage_Accept.this.mhandler.sendEmptyMessage(-1);
				}
			}

		}.start();
	}

	/**
	 * Same pattern as jianLiCollect with the comma-separated ids; Message.obtain binds the message
	 * to mhandler so sendToTarget delivers it there.
	 */
	private void delById(final String del_id) {
		new Thread() {

			@Override
			public void run() {
				Message msg = Message.obtain(mhandler);
				try {
					String urlPath = "http://jobsite.example/mobile/member.php?m=company_works&a=del&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass="
							+ Uri.encode(User_Bean.getUser_psw()) + "&type="
							+ User_Bean.getUser_type() + "&id=" + del_id;
					String jsonStr = new WeiPin_DownloadFile().getFile(urlPath);
					mLogin_List = WeiPin_Tools
							.person_basicUpdata(new JSONArray(jsonStr));
					msg.what = DELSUSSCE;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				msg.sendToTarget();
			}

		}.start();
	}

	/**
	 * Removes selected rows by their old positions. Each removal shifts later rows down by one, so
	 * the item index is j - count; e.g. with rows 1 and 3 selected it removes item 1, then item
	 * 3-1 = 2. On the first removal count is 0, so j - count equals j.
	 */
	private void del() {
		int count = 0;// 删除个数计数
		int flag = 1;// 控制是否是第一次删除
		for (int j = 0; j < listCount; j++) {
			if (flag == 1)// 第一次删除
			{
				if (Company_manage_collect_ListViewAdapter.getIsSelected().get(
						j)) {
					mCompany_accept_ListAdapater.removeItem(j);
					mCompany_accept_ListAdapater.removeIsSelected(j);
					flag = 0;
					count++;

				}
			} else {
				if (Company_manage_collect_ListViewAdapter.getIsSelected().get(
						j)) {
					mCompany_accept_ListAdapater.removeItem(j - count);
					mCompany_accept_ListAdapater.removeIsSelected(j);
					count++;

				}
			}
		}
	}

	// 适配数据
	private void initAdapter() {
		// Builds a new adapter over mlist, registers this activity as the XListView listener so
		// onLoadMore and onRefresh fire, and shows the row count.
		showLoadView();
		mCompany_accept_ListAdapater = new Company_manage_collect_ListViewAdapter(
				this, mlist, "shoudaojianli");
		mCompany_accept_ListAdapater.notifyDataSetChanged();
		mCompany_manage_accept_list.setAdapter(mCompany_accept_ListAdapater);
		mCompany_manage_accept_list.setXListViewListener(this);
		qz_gl_name.setText(mlist.size() + "");
	}

	/**
	 * The action buttons are visible only while there is at least one row.
	 */
	private void showLoadView() {
		if (mlist == null || mlist.size() == 0) {
			linelayout_anniugroup.setVisibility(View.GONE);
		} else {
			linelayout_anniugroup.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * First-page fetch on a worker thread. A reply of "0" means no resumes. Otherwise the reply is
	 * parsed as a JSON array; if it contains "errcode" it is read as a status reply, and errortype
	 * "0" becomes a -3 message carrying the server's text. Any other reply clears mlist, fills it
	 * and sends SUSSCE; any exception sends -1.
	 */
	private void getPson_Title_Json() {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					String urlPath = "http://jobsite.example/mobile/member.php?m=company_works&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass="
							+ Uri.encode(User_Bean.getUser_psw()) + "&type="
							+ User_Bean.getUser_type();
					String jsonStr = new WeiPin_DownloadFile().getFile(urlPath);
					if ("0".equals(jsonStr)) {
						msg.what = NONEDATA;
						mhandler.sendMessage(msg);
						return;
					}

					JSONArray jsonarray = new JSONArray(jsonStr);
					// A substring test on the raw reply text, not a key lookup in the parsed
					// array.
					if (jsonStr.contains("errcode")) {
						ArrayList<Login_Bean> mservice_List = WeiPin_Tools
								.service_basicUpdata(jsonarray);
						if ("0".equals(mservice_List.get(0).getLog_errortype())) {
							msg.what = -3;
							msg.obj = mservice_List.get(0).getLog_errormsg();
							try {
								// Waits two seconds before delivering the error, so the progress
								// dialog stays up meanwhile.
								Thread.sleep(2000);
							} catch (Exception e) {
								e.printStackTrace();
							}
							mhandler.sendMessage(msg);
							return;
						}
					}
					mlist.clear();
					companytitleUpdata(jsonarray);
					msg.what = 1;
				} catch (Exception e) {
					msg.what = -1;
					e.printStackTrace();
				}
				mhandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Appends one ZiXun_Bean per array element with its id, rid, name, place and m_adddate
	 * strings. A missing key throws and ends the loop: rows already appended stay in mlist and
	 * listCount keeps its old value.
	 */
	protected void companytitleUpdata(JSONArray jsonlist) {
		try {
			for (int i = 0; i < jsonlist.length(); i++) {
				ZiXun_Bean companyInfo = new ZiXun_Bean();
				JSONObject object = jsonlist.getJSONObject(i);
				companyInfo.setCompany_accept_jianli_id(object.getString("id"));
				companyInfo
						.setCompany_accept_jianli_rid(object.getString("rid"));
				companyInfo.setCompany_accept_jianli_name(object
						.getString("name"));
				companyInfo.setCompany_accept_jianli_place(object
						.getString("place"));
				companyInfo.setCompany_accept_jianli_m_adddate(object
						.getString("m_adddate"));
				mlist.add(companyInfo);
			}

			listCount = mlist.size();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns the selected rows into a comma-separated list for the chosen action; e.g. ids "12" and
	 * "15" become "12,15". The selection is read on every click, select-all included.
	 */
	class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			StringBuilder sb = new StringBuilder();
			ArrayList<String> list = getPoistion();
			switch (v.getId()) {
			case R.id.linlayout_selectall:
				allSelect();
				break;
			case R.id.linlayout_shoucang:
				// Collect sends rids, while delete and invite send ids.
				if (list.size() == 0) {
					toast(getApplicationContext(),
							getString(R.string.toast_message_xuanze_error));
				} else {

					for (int i = 0; i < list.size(); i++) {
						sb.append(mlist.get(Integer.parseInt(list.get(i)))
								.getCompany_accept_jianli_rid());
						sb.append(",");
					}
					// The list is non-empty here, so the builder ends with a comma, which is
					// dropped.
					String c_rid = sb.substring(0, sb.length() - 1);
					if (WeiPin_Tools
							.isConnectingToInternet(getApplicationContext())) {

						showDialog(Company_Manage_Accept.this,
								getString(R.string.progress_dialog_huoqu));
						jianLiCollect(c_rid);
					} else {
						toast(Company_Manage_Accept.this,
								getString(R.string.toast_message_network_error));
					}
				}

				break;
			case R.id.linlayout_delete:

				if (list.size() == 0) {
					toast(getApplicationContext(),
							getString(R.string.toast_message_xuanze_error));
				} else {

					for (int j = 0; j < list.size(); j++) {
						sb.append(mlist.get(Integer.parseInt(list.get(j)))
								.getCompany_accept_jianli_id());
						sb.append(",");
					}
					final String del_id = sb.substring(0, sb.length() - 1);
					// Deletion waits for the confirmation dialog and does not check the connection
					// first.
					showDoalogAlert(del_id);
				}
				break;
			case R.id.linlayout_deselect:
				if (list.size() == 0) {
					toast(getApplicationContext(),
							getString(R.string.toast_message_xuanze_error));
				} else {

					for (int j = 0; j < list.size(); j++) {
						sb.append(mlist.get(Integer.parseInt(list.get(j)))
								.getCompany_accept_jianli_id());
						sb.append(",");
					}
					String id = sb.substring(0, sb.length() - 1);
					// 面试邀请
					Intent mIntnet = new Intent(Company_Manage_Accept.this,
							Company_Manage_Accept_YaoQing.class);
					// The ids reach the invitation screen as the "id" extra.
					mIntnet.putExtra("id", id);
					startActivity(mIntnet);
				}
				break;
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Records the last visible position, e.g. first visible 4 and 6 visible rows give 9.
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = mCompany_accept_ListAdapater.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex + 1;

	}

	@Override
	public void onResume() {
		// When the user comes back, e.g. from the invitation screen, the adapter gets setInitDate
		// and the list is redrawn; on the first resume the adapter does not exist yet because the
		// data arrives later.
		super.onResume();

		if (mCompany_accept_ListAdapater != null) {
			mCompany_accept_ListAdapater.setInitDate();
			dataChanged();
			qz_gl_name.setText(mlist.size() + "");
		}
	}

	/**
	 * Stops the XListView header and footer indicators and stamps the current time in the pattern
	 * "yyyy年MM月dd日 HH:mm:ss".
	 */
	private void onLoad() {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy年MM月dd日 HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		mCompany_manage_accept_list.stopRefresh();
		mCompany_manage_accept_list.stopLoadMore();
		mCompany_manage_accept_list.setRefreshTime(str);
	}

	/**
	 * Runs on the load-more worker thread. It posts the last row's id as the paging cursor; "0"
	 * sends message 6, and any other reply is appended to a copy of mlist. It catches its own
	 * exceptions and sends -2, so the caller's catch never sees them.
	 */
	private void loadData() {
		Message msg = new Message();
		try {
			String urlPath = "http://jobsite.example/mobile/member.php?m=company_works&d=up&login="
					+ Uri.encode(User_Bean.getUser_name()) + "&pass="
					+ Uri.encode(User_Bean.getUser_psw()) + "&type="
					+ User_Bean.getUser_type();
			Map<String, String> params = new HashMap<String, String>();
			// onLoadMore only calls this when mlist has rows, so the last index is valid.
			params.put("id", mlist.get(mlist.size() - 1)
					.getCompany_accept_jianli_id());

			String jsonStr = new WeiPin_DownloadFile().submitPostData(params,
					"utf-8", urlPath);
			if ("0".equals(jsonStr)) {
				msg.what = 6;// 没有数据
				mhandler.sendMessage(msg);
				return;
			} else {
				JSONArray jsonArray = new JSONArray(jsonStr);
				// 新行加到副本里，由 handler 交给适配器（显示中的列表只在主线程改动）
				mlist = new ArrayList<ZiXun_Bean>(mlist);
				this.companytitleUpdata(jsonArray);
			}
		} catch (Exception e) {
			mhandler.sendEmptyMessage(-2);
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh is turned off in init, so this only stops the indicators.
		onLoad();
	}

	@Override
	public void onLoadMore() {
		onLoad();
		// Without rows there is no last id to page from, so only a toast is shown.
		if (mlist.size() == 0) {
			toast(getApplicationContext(),
					getString(R.string.toast_message_more_yingpinjianli_error));
		} else {
			showDialog(Company_Manage_Accept.this,
					getString(R.string.progress_dialog_huoqu));
			new Thread() {
				public void run() {
					Message msg = Message.obtain(mhandler);
					try {
						loadData();
						msg.what = MORESUCCSE;
					} catch (Exception e) {
						e.printStackTrace();
						msg.what = -1;
					}
					msg.sendToTarget();
				};
			}.start();
		}

	}

}
