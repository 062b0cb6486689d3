/*
 * Shows the signed-in user's received interview notices in a paged list, where the user can open
 * one, select several and delete them. Each network call runs on its own worker thread and reports
 * back through mhandler with a what code; the handler closes the progress dialog first and then
 * updates views on the main thread. The list, the adapter and the static per-position selection
 * map in Company_manage_collect_ListViewAdapter must stay in step: items holds the rows, and
 * listCount holds the row count that del() walks. Opening a notice marks it read on the server,
 * and confirming the notice dialog sets du so the next fetch rebuilds the list from scratch.
 */
package com.talbelor.rccms.personqiuzhi;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.calterix.cn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 收件箱
 */ 
public class QiuZhi_TongZhi_Accept extends MainActivity  implements XListView.IXListViewListener{

	private TextView company_manage_accept_delete,
			tv_shoudao, qz_gl_name, tv_wenzi;
	private TextView company_manage_accept_deselect;
	private LinearLayout company_manage_accept_select_all;
	private RelativeLayout relalayout_anniugroup;
	private LinearLayout linelayout_delete, linelayout_deselect,
			relativelayout_button;
	private XListView qiuzhi_tongzhi_accept_list;
	/**
	 * Built anew by initAdapter on each full load; onStart and the handler cases check or use it
	 * only after a successful first fetch.
	 */
	private Company_manage_collect_ListViewAdapter qiuzhi_tongzhi_ListAdapater; // 底部加载更多的appater

	private RelativeLayout qiuzhi_tongzhi_accept_back;
	private ImageView img_company_accept_yaoqing;
	/**
	 * Replaced, not changed in place, by companytitleUpdata on worker threads; the handler then
	 * hands the current reference to the adapter.
	 */
	private ArrayList<ZiXun_Bean> items = new ArrayList<ZiXun_Bean>();
	private int visibleLastIndex = 0;
	private int visibleItemCount;
	/**
	 * Passed unchanged to each adapter this screen builds.
	 */
	private boolean haveRead = true;
	/**
	 * Set by the select-all toggle to mirror whether every row ended up selected.
	 */
	private boolean isQuanXuan = false;

	Intent intent;
	/**
	 * Row count that del() iterates over; it is reset to items.size() after each load, load-more
	 * and delete, so it matches the selection map's keys.
	 */
	private int listCount = 0;
	private TextView qiuzhi_tongzhi_accept_title;
	/**
	 * Filled by delData from the delete response; entry 0 decides in DELSUSSCE whether rows are
	 * removed, and its message is shown after DELLOAD.
	 */
	private ArrayList<Login_Bean> mLogin_List;
	/**
	 * When true, the next companytitleUpdata empties the list before appending, so a re-fetch
	 * replaces rows instead of duplicating them; it is cleared once used.
	 */
	private boolean du = false;

	/**
	 * Handler what codes; besides these, the literal codes -4 (server error while reading a
	 * notice), -3 (server error while listing) and -2 (load-more failure) are also used.
	 */
	private static final int SYSERR = -1;
	private static final int SUSSCE = 1;
	private static final int DELSUSSCE = 2;
	private static final int MORESUCCSE = 4;// 加载更多ListView
	private static final int NETERR = 5;
	private static final int MAILCONTEXT = 6;
	private static final int DELLOAD = 7;// 删除通知后刷新列表
	private static final int READ = 8;
	private static final int NOTMORE = 9;
	private static final int NONEDATA = 10;

	private Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Runs for every message, so each worker result, including an unhandled code such as
			// 0, dismisses any progress dialog.
			closeDialog();
			switch (msg.what) {
			case -4:
				toast(getApplicationContext(), (String) msg.obj);
				break;
			case -3:// 服务端返回的错误信息
				String text = (String) msg.obj;
				// These two server messages send the user back to the main job-seeker screen and
				// close this one; any other server text is only toasted.
				if (text.equals(getString(R.string.toast_message_more_error_huiyuanguoqi))) {
					toast(getApplicationContext(), text);
					Intent jIntent = new Intent(QiuZhi_TongZhi_Accept.this,
							Person_QiuZhi_Main.class);
					startActivity(jIntent);
					finish();
				} else if (text.equals(getString(R.string.toast_message_more_error_weishenhe))) {
					toast(getApplicationContext(), text);
					Intent jIntent = new Intent(QiuZhi_TongZhi_Accept.this,
							Person_QiuZhi_Main.class);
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
			case SYSERR:
				toast(QiuZhi_TongZhi_Accept.this,
						getString(R.string.toast_message_content_error));
				break;
			case NOTMORE:
				toast(
						QiuZhi_TongZhi_Accept.this,
						getString(R.string.toast_message_more_error_person_tongzhi_more));
				break;
			case SUSSCE:
				initAdapter();
				break;
			case DELSUSSCE:// 删除选中的通知
				// The rows are removed only when the server's first entry reports errortype "1";
				// otherwise its error message is shown and the selection is kept.
				if (mLogin_List.size() > 0) {
					if (mLogin_List.get(0).getLog_errortype().equals("1")) {
						del();
					} else {
						toast(QiuZhi_TongZhi_Accept.this, mLogin_List.get(0)
								.getLog_errormsg());
					}
				}
				break;
			case NETERR:
				initAdapter();
				toast(QiuZhi_TongZhi_Accept.this,
						getString(R.string.toast_message_content_error));
				break;
			case MAILCONTEXT:
				// Posted by parseTongZhiContext with the parsed title, company and HTML content.
				ZiXun_Bean zb = (ZiXun_Bean) msg.obj;
				showMailContext(zb);
				break;
			case READ:
				showDialog(QiuZhi_TongZhi_Accept.this,
						getString(R.string.progress_dialog_huoqu));
				// READ is not sent from this class; its obj is the tapped row position, so it
				// presumably comes from the adapter, which is given mhandler.
				int position = (Integer) msg.obj;
				readInfo(position);
				break;
			// Sent by onLoadMore once loadData returns, whatever loadData reported, so the adapter
			// is refreshed with the current items in every case.
			case MORESUCCSE:
				showLoadView();
				qiuzhi_tongzhi_ListAdapater.rushItem(items);
				qz_gl_name.setText(items.size() + "");
				listCount = items.size();
				break;
			case DELLOAD:// 删除通知后刷新列表
				showLoadView();
				qiuzhi_tongzhi_ListAdapater.setInitDate();
				dataChanged();
				qz_gl_name.setText(items.size() + "");
				listCount = items.size();
				toast(QiuZhi_TongZhi_Accept.this, mLogin_List.get(0)
						.getLog_errormsg());
				break;
			case NONEDATA:// 没有数据
				showLoadView();
				qz_gl_name.setText("0");
				toast(
						getApplicationContext(),
						getString(R.string.toast_message_person_tongzhi));
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.company_manage_accept);
		// An empty user type means no one is signed in; the login screen is started and nothing on
		// this screen is initialised.
		if ("".equals(User_Bean.getUser_type())) {
			toast(getApplicationContext(),
					getString(R.string.toast_message_login_look));
			Intent jumpIntent = new Intent(this, AppMain.class);
			startActivity(jumpIntent);
		} else {
			// When a notice id is passed in, it is opened right away with position -1, which tells
			// readInfo to use read_id instead of a list row.
			if (getIntent().getStringExtra("read_id") != null
					&& !"".equals(getIntent().getStringExtra("read_id"))) {
				read_id = getIntent().getStringExtra("read_id");
				readInfo(-1);
			}
			init();
			getData();
			addListeners();
		}

	}

	private String read_id;

	/**
	 * Fetches one notice and marks it read on the server; position is a row index in items, or -1
	 * to use read_id.
	 */
	protected void readInfo(final int position) {
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				String jsonStr;
				try {
					String urlPath;
					if (position == -1) {
						urlPath = "http://jobs-portal.example/mobile/member.php?"
								+ "m=person_resumesend"
								+ "&a=read"
								+ "&login="
								+ Uri.encode(User_Bean.getUser_name())
								+ "&pass="
								+ Uri.encode(User_Bean.getUser_psw())
								+ "&type="
								+ User_Bean.getUser_type()
								+ "&id="
								+ read_id;
					} else {
						urlPath = "http://jobs-portal.example/mobile/member.php?"
								+ "m=person_resumesend"
								+ "&a=read"
								+ "&login="
								+ Uri.encode(User_Bean.getUser_name())
								+ "&pass="
								+ Uri.encode(User_Bean.getUser_psw())
								+ "&type="
								+ User_Bean.getUser_type()
								+ "&id="
								+ items.get(position)
										.getPerson_tongzhi_i_id();
					}

					WeiPin_DownloadFile service = new WeiPin_DownloadFile();
					jsonStr = service.getFile(urlPath);

					// The server returns the text "0" when it has nothing to give.
					if ("0".equals(jsonStr)) {
						msg.what = SYSERR;
						mhandler.sendMessage(msg);
					}

					// A body with "errcode" and errortype "0" is a server-side refusal: its
					// message is sent as -4 and no parse is tried.
					if (jsonStr.contains("errcode")) {
						ArrayList<Login_Bean> mservice_List = WeiPin_Tools
								.service_basicUpdata(new JSONArray(jsonStr));
						if ("0".equals(mservice_List.get(0).getLog_errortype())) {
							msg.what = -4;
							msg.obj = mservice_List.get(0).getLog_errormsg();
							mhandler.sendMessage(msg);
							return;
						}
					}
					parseTongZhiContext(jsonStr);
				} catch (Exception e) {
					mhandler.sendEmptyMessage(SYSERR);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Parses the first object of the response array into a bean for the notice dialog.
	 */
	protected void parseTongZhiContext(String jsonStr) {
		ZiXun_Bean zxBean = new ZiXun_Bean();
		Message msg = new Message();
		JSONObject object;
		try {
			object = new JSONArray(jsonStr).getJSONObject(0);

			zxBean.setMail_i_comname(object.getString("i_comname"));
			zxBean.setMail_i_content(object.getString("i_content"));
			zxBean.setMail_i_title(object.getString("i_title"));

			msg.what = MAILCONTEXT;
			msg.obj = zxBean;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If parsing fails, msg.what stays 0, which the handler's default branch ignores apart
		// from closing the progress dialog.
		mhandler.sendMessage(msg);
	}

	/**
	 * Reuses the single-select dialog layout, hiding its list and both action buttons and showing
	 * only a text body and one confirm button.
	 */
	protected void showMailContext(ZiXun_Bean zb) {
		View v = LayoutInflater.from(this).inflate(
				R.layout.single_select_activity, null);
		final AlertDialog mailDialog = new AlertDialog.Builder(this).create();
		mailDialog.setView(v, 0, 0, 0, 0);
		mailDialog.show();

		ListView listView1 = (ListView) v.findViewById(R.id.listView1);
		listView1.setVisibility(View.GONE);
		Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
		btn_cancel.setVisibility(View.GONE);
		Button btn_finish = (Button) v.findViewById(R.id.btn_finish);
		btn_finish.setVisibility(View.GONE);
		TextView tv_title = (TextView) v
				.findViewById(R.id.tv_single_select_title);
		tv_title.setText(zb.getMail_i_comname() + "的面试通知");
		TextView tv_context = (TextView) v.findViewById(R.id.tv_context);
		tv_context.setVisibility(View.VISIBLE);

		// The notice body arrives as HTML and is rendered with Html.fromHtml.
		tv_context.setText(Html.fromHtml(zb.getMail_i_content()));

		Button btn_back_parent = (Button) v
				.findViewById(R.id.btn_back_parent);
		btn_back_parent.setVisibility(View.VISIBLE);
		btn_back_parent.setText("确定");
		btn_back_parent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mailDialog.dismiss();
				// Confirming triggers a full re-fetch with du set, so the list is rebuilt and can
				// show the notice's new read state.
				du = true;
				getData();
			}
		});
	}

	// 控件监听
	private void addListeners() {
		company_manage_accept_select_all
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (items.size() != 0) {
							// Counts selected and unselected rows in the static selection map,
							// keyed by row position.
							int true_num = 0, false_num = 0;
							for (int i = 0; i < items.size(); i++) {
								if (Company_manage_collect_ListViewAdapter
										.getIsSelected().get(i)) {
									true_num++;
								} else {
									false_num++;
								}
							}
							// More unselected rows than selected ones selects all; none unselected
							// clears all; any other mix, a tie included, selects all. For example,
							// with 3 rows and 1 selected, 2 > 1 selects all; with 4 rows and 2
							// selected, the tie also selects all.
							if (false_num > true_num) {
								for (int i = 0; i < items.size(); i++) {
									Company_manage_collect_ListViewAdapter
											.getIsSelected().put(i, true);
									isQuanXuan = true;
								}
							} else if (false_num == 0) {
								for (int i = 0; i < items.size(); i++) {
									Company_manage_collect_ListViewAdapter
											.getIsSelected().put(i, false);
									isQuanXuan = false;
								}
							} else {
								for (int i = 0; i < items.size(); i++) {
									Company_manage_collect_ListViewAdapter
											.getIsSelected().put(i, true);
									isQuanXuan = true;
								}
							}
							dataChanged();
						} else {
							toast(getApplicationContext(),
									getString(R.string.toast_message_xuanze_error));
						}
					}
				});

		linelayout_deselect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirm dialog opens only when at least one row is selected; delData relies
				// on this to build a non-empty id list.
				if (getIsTrueCount() == 0) {
					toast(QiuZhi_TongZhi_Accept.this,
							getString(R.string.toast_message_none_selected));
				} else {
					showDoalogAlert();
				}
			}
		});
	}

	// 删除对话框
	private void showDoalogAlert() {
		// show() is called before setContentView because the dialog window's content is replaced
		// only after the dialog exists.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口的内容页面
		window.setContentView(R.layout.show_dialog);
		window.setGravity(Gravity.CENTER);
		TextView dialog_title = (TextView) window
				.findViewById(R.id.show_dialog_content_title);
		dialog_title.setText("删除确认");
		TextView dialog_text = (TextView) window
				.findViewById(R.id.show_dialog_content_text);
		dialog_text.setText("您确认要删除吗？");
		Button ok = (Button) window.findViewById(R.id.show_diolog_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(QiuZhi_TongZhi_Accept.this,
						getString(R.string.progress_dialog_delete));
				// Starts the delete in the background; the rows leave the list later, when
				// DELSUSSCE and then del() run.
				delData();
				dlg.cancel();
			}
		});
		Button cancel = (Button) window.findViewById(R.id.show_diolog_clean);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling calls setInitDate on the adapter before the list is redrawn.
				qiuzhi_tongzhi_ListAdapater.setInitDate();
				dataChanged();
				dlg.cancel();
			}
		});
	}

	/**
	 * Counts the positions from 0 to items.size()-1 that are marked in the adapter's static
	 * selection map.
	 */
	private int getIsTrueCount() {
		int count = 0;
		for (int i = 0; i < items.size(); i++) {
			if (Company_manage_collect_ListViewAdapter.getIsSelected().get(i)) {
				count = count + 1;
			}
		}
		return count;
	}

	private void dataChanged() {
		// 通知listView刷新
		qiuzhi_tongzhi_ListAdapater.notifyDataSetChanged();
	}

	/**
	 * Only starts the fetch when online; otherwise it shows a toast and leaves the list as it is.
	 */
	private void getData() {
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			getPson_Title_Json();
		} else {
			toast(this, getString(R.string.toast_message_network_error));
		}
	}

	/**
	 * 初始化界面
	 */
	private void init() {
		qiuzhi_tongzhi_accept_title = (TextView) findViewById(R.id.tv_title);
		qiuzhi_tongzhi_accept_title.setText("收到的通知");
		qiuzhi_tongzhi_accept_back = (RelativeLayout) findViewById(R.id.rl_back);

		qiuzhi_tongzhi_accept_list = (XListView) findViewById(R.id.company_manage_accept_list);
		qiuzhi_tongzhi_accept_list.setPullLoadEnable(true); // 设置显示底部,加载更多
		// Pull-to-refresh is off, so onRefresh only stops the indicator; only load-more fetches
		// data.
		qiuzhi_tongzhi_accept_list.setPullRefreshEnable(false);
		// 返回
		qiuzhi_tongzhi_accept_back.setOnClickListener(new MyListener());

		relativelayout_button = (LinearLayout) findViewById(R.id.relativelayout_button);
		relativelayout_button.setVisibility(View.VISIBLE);
		relalayout_anniugroup = (RelativeLayout) findViewById(R.id.relalayout_anniugroup);
		// The select/delete button group stays hidden until showLoadView finds rows.
		relalayout_anniugroup.setVisibility(View.GONE);
		company_manage_accept_select_all = (LinearLayout) findViewById(R.id.linelayout_selectall);
		linelayout_delete = (LinearLayout) findViewById(R.id.linelayout_delete);
		linelayout_delete.setVisibility(View.GONE);
		company_manage_accept_delete = (TextView) findViewById(R.id.company_manage_accept_delete);
		company_manage_accept_delete.setText("删除");
		linelayout_deselect = (LinearLayout) findViewById(R.id.linelayout_deselect);
		company_manage_accept_deselect = (TextView) findViewById(R.id.company_manage_accept_deselect);
		company_manage_accept_deselect.setText("删除");
		img_company_accept_yaoqing = (ImageView) findViewById(R.id.img_company_accept_yaoqing);
		img_company_accept_yaoqing.setBackgroundResource(R.drawable.op_del_ico);
		tv_shoudao = (TextView) findViewById(R.id.tv_shoudao);
		tv_shoudao.setText("共收到");
		qz_gl_name = (TextView) findViewById(R.id.qz_gl_name);
		tv_wenzi = (TextView) findViewById(R.id.tv_wenzi);
		tv_wenzi.setText("个通知");
	}

	// 删除选中的通知
	public void delData() {
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				JSONArray jsonarray;
				String urlPath, jsonStr;
				try {
					WeiPin_DownloadFile service = new WeiPin_DownloadFile();
					StringBuilder sb = new StringBuilder(); // 字符串拼接
					// Joins the ids of the selected rows with commas, in list order.
					for (int i = 0; i < items.size(); i++) {
						if (Company_manage_collect_ListViewAdapter
								.getIsSelected().get(i)) {
							ZiXun_Bean zb = items.get(i);
							sb.append(zb.getPerson_tongzhi_i_id());
							sb.append(",");
						}
					}
					// Removes the trailing comma, e.g. ids 12 and 15 give "12,15"; this needs at
					// least one selected row, which the deselect listener checks.
					String all_id = sb.deleteCharAt(sb.length() - 1).toString();
					urlPath = "http://jobs-portal.example/mobile/member.php?" + "m=person_interview&a=del" + "&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass="
							+ Uri.encode(User_Bean.getUser_psw()) + "&type="
							+ User_Bean.getUser_type() + "&id=" + all_id;
					jsonStr = service.getFile(urlPath);
					jsonarray = new JSONArray(jsonStr);
					// With an empty response array, msg.what stays 0 and only the progress dialog
					// is closed.
					if (jsonarray.length() > 0) {
						mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);
						msg.what = DELSUSSCE;
					}
				} catch (Exception e) {
					msg.what = SYSERR;
					e.printStackTrace();
				}
				mhandler.sendMessage(msg);
			}

		}.start();

	}

	/**
	 * Removes the selected rows from the adapter; it is posted to mhandler, so it runs on the main
	 * thread after the current message is handled.
	 */
	private void del() {
		// 删除适配器里的行：在主线程执行
		mhandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					int count = 0;
					boolean flag = true;
					// Each removal shifts later rows down by one, so the row index is j minus the
					// rows already removed. With 5 rows and rows 1 and 3 selected, row 1 is
					// removed first (count becomes 1), then row 3 is removed at index 3-1=2. The
					// selection map is still read and cleared with the original index j.
					for (int j = 0; j < listCount; j++) {
						if (flag) {
							if (Company_manage_collect_ListViewAdapter
									.getIsSelected().get(j)) {
								qiuzhi_tongzhi_ListAdapater.removeItem(j); // 开始时删除
								qiuzhi_tongzhi_ListAdapater
										.removeIsSelected(j);
								flag = false;
								count = count + 1;
							}
						} else {
							if (Company_manage_collect_ListViewAdapter
									.getIsSelected().get(j)) {
								qiuzhi_tongzhi_ListAdapater.removeItem(j
										- count);
								qiuzhi_tongzhi_ListAdapater
										.removeIsSelected(j);
								count = count + 1;
							}
						}
					}
					// DELLOAD then refreshes the adapter, the count label and listCount from the
					// shortened list.
					mhandler.sendEmptyMessage(DELLOAD);
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * A new adapter is built on each full load and registered as the load-more listener for the
	 * list.
	 */
	private void initAdapter() {
		showLoadView();
		qiuzhi_tongzhi_ListAdapater = new Company_manage_collect_ListViewAdapter(
				QiuZhi_TongZhi_Accept.this, items, haveRead, mhandler);
		qiuzhi_tongzhi_accept_list.setAdapter(qiuzhi_tongzhi_ListAdapater);
		qiuzhi_tongzhi_accept_list.setXListViewListener(this);
		qz_gl_name.setText(items.size() + "");
	}

	/**
	 * The button group is shown only when there is at least one row.
	 */
	private void showLoadView() {
		if (items.size() != 0) {
			relalayout_anniugroup.setVisibility(View.VISIBLE);
		} else {
			relalayout_anniugroup.setVisibility(View.GONE);
		}
	}

	// 获取收到的通知
	private void getPson_Title_Json() {
		new Thread() {
			@Override
			public void run() {
				try {
					String urlPath = "http://jobs-portal.example/mobile/member.php?" + "m=person_interview"
							+ "&login=" + Uri.encode(User_Bean.getUser_name()) + "&pass="
							+ Uri.encode(User_Bean.getUser_psw()) + "&type="
							+ User_Bean.getUser_type();
					String jsonStr;
					WeiPin_DownloadFile service = new WeiPin_DownloadFile();
					jsonStr = service.getFile(urlPath);
					// "0" means the user has no notices, which shows the empty state.
					if ("0".equals(jsonStr)) {
						mhandler.sendEmptyMessage(NONEDATA);
					} else {
						JSONArray jsonarray = new JSONArray(jsonStr);
						if (jsonStr.contains("errcode")) {
							ArrayList<Login_Bean> mservice_List = WeiPin_Tools
									.service_basicUpdata(jsonarray);
							if ("0".equals(mservice_List.get(0)
									.getLog_errortype())) {
								Message msg = new Message();
								msg.what = -3;
								msg.obj = mservice_List.get(0).getLog_errormsg();
								try {
									// Waits two seconds before sending a server refusal, so its
									// toast appears after that delay.
									sleep(2000);
								} catch (Exception e) {
									e.printStackTrace();
								}

								mhandler.sendMessage(msg);
								return;
							}
						}
						// Builds the new list on this worker thread; SUSSCE then builds an adapter
						// over it.
						companytitleUpdata(jsonarray);
						mhandler.sendEmptyMessage(SUSSCE);
					}
				} catch (Exception e) {
					mhandler.sendEmptyMessage(SYSERR);
					e.printStackTrace();
				}
			}
		}.start();
	}

	protected void companytitleUpdata(JSONArray jsonlist) {
		// 在副本上清空、追加，由 handler 交给适配器（显示中的列表只在主线程改动）
		items = new ArrayList<ZiXun_Bean>(items);
		try {
			if (du == true) {
				items.clear();
				du = false;
			}
			// Each JSON object becomes one bean; a missing key throws, stops the loop, and leaves
			// the rows parsed so far in items without updating listCount.
			for (int i = 0; i < jsonlist.length(); i++) {

				ZiXun_Bean tongzhiInfo = new ZiXun_Bean();
				JSONObject object = jsonlist.getJSONObject(i);
				tongzhiInfo.setPerson_tongzhi_i_id(object.getString("i_id")); // 面试通知id
				tongzhiInfo.setPerson_tongzhi_i_hid(object.getString("i_hid")); // 面试通知工作id
				tongzhiInfo.setPerson_tongzhi_i_comname(object
						.getString("i_comname")); // 面试通知企业名称
				tongzhiInfo.setPerson_tongzhi_i_place(object.getString("i_place")); // 面试通知地点
				tongzhiInfo.setPerson_tongzhi_i_adddate(object
						.getString("i_adddate")); // 面试通知添加日期
				tongzhiInfo.setPerson_tongzhi_i_read(object.getString("i_read")); // 面试通知是否阅读
				tongzhiInfo.setPerson_tongzhi_i_number(object
						.getString("i_number")); // 面试通知编号
				tongzhiInfo.setPerson_tongzhi_unix_adddate(object
						.getString("unix_adddate")); // adddate的类型为时间戳
				items.add(tongzhiInfo);
			}
			listCount = items.size();
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the main job-seeker screen and closes this one, and the key event is still
		// passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			intent = new Intent(QiuZhi_TongZhi_Accept.this,
					Person_QiuZhi_Main.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	// 实现加载更多数据
	private void loadData() {
		try {
			String urlPath = "http://jobs-portal.example/mobile/member.php?" + "m=person_interview&d=up" + "&login="
					+ Uri.encode(User_Bean.getUser_name()) + "&pass="
					+ Uri.encode(User_Bean.getUser_psw()) + "&type="
					+ User_Bean.getUser_type();
			String jsonStr;
			Map<String, String> params = new HashMap<String, String>();
			// items must not be empty here; onLoadMore checks that before calling.
			params.put("id",
					items.get(items.size() - 1).getPerson_tongzhi_i_id());

			WeiPin_DownloadFile service = new WeiPin_DownloadFile();
			jsonStr = service.submitPostData(params, "utf-8", urlPath);
			// "0" means there are no older notices; the rows already shown are kept.
			if("0".equals(jsonStr)){
				mhandler.sendEmptyMessage(NOTMORE);
			}else{
				JSONArray jsonArray = new JSONArray(jsonStr);
				companytitleUpdata(jsonArray);
			}
		} catch (Exception e) {
			mhandler.sendEmptyMessage(-2);
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		// When returning to a loaded screen, setInitDate is called on the adapter and the list and
		// count label are redrawn.
		super.onStart();
		if (qiuzhi_tongzhi_ListAdapater != null) {
			qiuzhi_tongzhi_ListAdapater.setInitDate();
			dataChanged();
			qz_gl_name.setText(items.size() + "");
		}
	}

	/**
	 * Stops both list indicators and stamps the list with the current time in a Chinese date
	 * pattern.
	 */
	private void onLoad() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String refreshTime = formatter.format(curDate);
	

		qiuzhi_tongzhi_accept_list.stopRefresh();
		qiuzhi_tongzhi_accept_list.stopLoadMore();
		qiuzhi_tongzhi_accept_list.setRefreshTime(refreshTime);
	}

	@Override
	public void onRefresh() {
		onLoad();
	}

	@Override
	public void onLoadMore() {
		onLoad();
		// With no rows there is no last id to page from, so the "no more" message is shown instead
		// of a request.
		if (items.size() == 0) {
			toast(QiuZhi_TongZhi_Accept.this,
					getString(R.string.toast_message_more_error_person_tongzhi_more));
		} else {
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			new Thread() {
				@Override
				public void run() {
					try {
						loadData();
						mhandler.sendEmptyMessage(MORESUCCSE); // ListView
																// 添加数据
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}

	}

	/**
	 * Handles only the title-bar back area, doing the same as the hardware back key.
	 */
	class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_back:// 返回按钮
				intent = new Intent(QiuZhi_TongZhi_Accept.this,
						Person_QiuZhi_Main.class);
				startActivity(intent);
				finish();
				break;
			}
		}

	}

}
