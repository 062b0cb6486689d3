/*
 * Lists the logged-in member's resumes and deletes them on request, sending the credentials saved
 * at login with each request. onResume reloads the list every time the screen comes back, so
 * changes made on other screens show up. The worker thread parses the reply and posts a result
 * code to handler, which on the main thread swaps the list into the adapter or reports the error.
 * Deletion is started from the adapter by person_delect, whose thread stores the server's reply in
 * mLogin_List before handler reads it to decide whether to remove the row.
 */
package com.talbelor.rccms.personqiuzhi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.weipin.adapter.ResumeListAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 简历管理：列出会员的简历，可查看、刷新、修改、删除，创建新简历
 */
public class Person_JianLi_GuanLi extends MainActivity {
	/**
	 * Negative codes are failures; DELERR and DELSUSSCE belong to the delete request, and the rest
	 * to loading the list.
	 */
	private static final int SYSERR = -1;
	private static final int DELERR = -2;
	private static final int ERRMSG = -3;
	private static final int NONEDATA = 0;
	private static final int SUSSCE = 1;
	private static final int DELSUSSCE = 2;

	private RelativeLayout mBackBtn;
	private View mCreateBtn;// 创建简历
	private TextView tv_title;
	private ListView mJianliList;
	private ResumeListAdapter mAdapter;
	/**
	 * Replaced on each load and handed to the adapter through setList; delete removes from it by
	 * position.
	 */
	private ArrayList<ZiXun_Bean> mList = new ArrayList<ZiXun_Bean>();
	/**
	 * Holds the server's reply to the last delete; it is written on the worker thread before the
	 * DELSUSSCE message is sent and read in handler.
	 */
	private ArrayList<Login_Bean> mLogin_List = new ArrayList<Login_Bean>();
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qz_guanli_layout);
		handler = new Handler() {
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				case SYSERR:
					toast(Person_JianLi_GuanLi.this, getString(R.string.toast_message_content_error));
					break;
				case DELERR:
					toast(Person_JianLi_GuanLi.this, getString(R.string.toast_message_delete_error));
					break;
				case ERRMSG:// 服务端返回的错误信息（会员过期、未审核等）
					// The reply text decides the next step: the expired-membership and
					// not-yet-approved messages send the user to the job-seeker main screen and
					// close this one, while any other message is only shown.
					String text = (String) msg.obj;
					toast(getApplicationContext(), text);
					if (text.equals(getString(R.string.toast_message_more_error_huiyuanguoqi))
							|| text.equals(getString(R.string.toast_message_more_error_weishenhe))) {
						Intent jIntent = new Intent(Person_JianLi_GuanLi.this, Person_QiuZhi_Main.class);
						startActivity(jIntent);
						finish();
					}
					break;
				case NONEDATA:// 还没有简历
					// An empty list is set so rows from an earlier load disappear.
					mList = new ArrayList<ZiXun_Bean>();
					mAdapter.setList(mList);
					mAdapter.notifyDataSetChanged();
					toast(Person_JianLi_GuanLi.this, getString(R.string.toast_message_none_record_toadd));
					break;
				case SUSSCE:
					mList = (ArrayList<ZiXun_Bean>) msg.obj;
					mAdapter.setList(mList);
					mAdapter.notifyDataSetChanged();
					break;
				case DELSUSSCE:
					// Only when the server reports type "1" is the row at msg.arg1 removed, the
					// index captured when the delete started; any other type only shows the
					// message.
					if (mLogin_List.size() > 0) {
						toast(Person_JianLi_GuanLi.this, mLogin_List.get(0).getLog_errormsg());
						if ("1".equals(mLogin_List.get(0).getLog_errortype())) {
							mList.remove(msg.arg1);
							mAdapter.notifyDataSetChanged();
						}
					}
					break;
				default:
					break;
				}
			}
		};
		init();
	}

	private void init() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.person_qiuzhi_resume_manage));
		mBackBtn = (RelativeLayout) findViewById(R.id.rl_back);
		mCreateBtn = findViewById(R.id.qz_gl_chuangjian);
		mJianliList = (ListView) findViewById(R.id.person_jianli_list);
		mAdapter = new ResumeListAdapter(mList, this);
		mJianliList.setAdapter(mAdapter);
		mBackBtn.setOnClickListener(new MyListener());
		mCreateBtn.setOnClickListener(new MyListener());
	}

	/**
	 * 每次显示时重新加载简历列表
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Credentials are reread from preferences on every resume into the static User_Bean fields
		// used by both requests.
		SharedPreferences settings = getSharedPreferences("Login", MODE_PRIVATE);
		User_Bean.setUser_name(settings.getString("name", ""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			getJianLiList();
		} else {
			toast(getApplicationContext(), getString(R.string.toast_message_network_error));
		}
	}

	/**
	 * 联网获取简历列表
	 */
	private void getJianLiList() {
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					// Name and password are URL-encoded; the type is appended as is.
					String urlPath = "http://zp-portal.example/mobile/member.php?m=person_resume&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw())
							+ "&type=" + User_Bean.getUser_type();
					String jsonStr = new WeiPin_DownloadFile().getFile(urlPath);
					if ("0".equals(jsonStr)) {
						msg.what = NONEDATA;
					} else {
						JSONArray array = new JSONArray(jsonStr);
						// person_basicUpdata returns a non-empty list when the reply is an error
						// notice rather than resume rows, and only its first message is passed on.
						ArrayList<Login_Bean> errList = WeiPin_Tools.person_basicUpdata(array);
						if (!errList.isEmpty()) {
							msg.what = ERRMSG;
							msg.obj = errList.get(0).getLog_errormsg();
						} else {
							ArrayList<ZiXun_Bean> list = new ArrayList<ZiXun_Bean>();
							// Each object supplies its r_id and r_title; a missing key throws, and
							// the whole load becomes SYSERR.
							for (int i = 0; i < array.length(); i++) {
								JSONObject obj = array.getJSONObject(i);
								ZiXun_Bean bean = new ZiXun_Bean();
								bean.setPerson_jianli_guanli_id(obj.getString("r_id"));
								bean.setPerson_jianli_guanli_title(obj.getString("r_title"));
								list.add(bean);
							}
							msg.what = SUSSCE;
							msg.obj = list;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = SYSERR;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 删除简历（由 ResumeListAdapter 的确认对话框调用，删除进度框已显示）
	 */
	public void person_delect(final int index) {
		// The id is looked up on the calling thread before the worker starts, so the request
		// targets the resume that was at index when the user confirmed.
		final String id = mList.get(index).getPerson_jianli_guanli_id();
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				// The index travels in arg1 so handler knows which row to drop.
				msg.arg1 = index;
				try {
					String urlPath = "http://zp-portal.example/mobile/member.php?m=person_resume&a=del&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw())
							+ "&type=" + User_Bean.getUser_type();
					Map<String, String> params = new HashMap<String, String>();
					params.put("id", id);
					// The resume id goes in the POST body encoded as UTF-8, while the credentials
					// stay in the query string.
					String jsonStr = new WeiPin_DownloadFile().submitPostData(params, "utf-8", urlPath);
					// A reply that is not a JSON array throws and is reported as DELERR.
					mLogin_List = WeiPin_Tools.person_basicUpdata(new JSONArray(jsonStr));
					msg.what = DELSUSSCE;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = DELERR;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	class MyListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.qz_gl_chuangjian:// 创建简历
				Intent intent = new Intent(Person_JianLi_GuanLi.this, Person_JianLi_Create.class);
				startActivity(intent);
				break;
			}
		}
	}
}
