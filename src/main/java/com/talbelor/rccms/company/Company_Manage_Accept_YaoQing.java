/*
 * Lets a company compose an interview invitation for up to five job seekers and send it to the
 * server. onCreate reads one of three ids from the intent, shows a progress dialog, binds views
 * and listeners, creates mHandler and then calls getData. getData starts a worker thread that
 * downloads a JSON array and fills personList, hiresDataList and companyInfo. Each result is
 * posted to mHandler, which updates the screen on the main thread. Submitting posts the last five
 * persons' rid values with the subject, body, chosen job id and SMS flag, and the reply comes back
 * as message 5.
 */
package com.talbelor.rccms.company;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.SingleSelectConditionActivity;
import com.talbelor.rccms.javabean.Edu_Bean;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is kept in fields. Worker threads write the data lists, and the handler and click
 * listeners read them on the main thread.
 */
public class Company_Manage_Accept_YaoQing extends MainActivity {
	private RelativeLayout rl_back;
	private TextView tv_title;
	private LinearLayout company_yaoqing_tijiao, company_yaoqing_fanhui,
			company_yaoqing_sp, linearlayout_toudi_jianlixuanze;
	private RelativeLayout company_yaoqing_checkbox;
	private EditText company_yaoqing_zhengwen, company_yaoqing_zhuti;
	private TextView tv_yaoqing_zhiweixuanze, tv_duanxinshu;
	private ImageView img_select;
	private ArrayList<ZiXun_Bean> personList, hiresDataList;
	private ZiXun_Bean companyInfo;
	private Handler mHandler;
	private LinearLayout linelayout_addView;
	/**
	 * These are message codes for mHandler. The handler also uses the literals 1, 5, -1, -2 and
	 * -3, so the code numbers must stay distinct from those.
	 */
	private static final int COMPANY_INFO = 1;
	private static final int PERSON_INFO = 3;
	private static final int ERRINFO = 4;
	private ScrollView scrollview_company_yaoqing;
	/**
	 * At most one of m_id, jianliID and front_id is expected to pick the fetch URL. job_id holds
	 * the h_id of the chosen position, or "-1" when no position exists.
	 */
	private String m_id, jianliID, front_id, job_id;
	/**
	 * This list is filled by the submit thread and read by the handler only after message 5
	 * arrives.
	 */
	private ArrayList<Login_Bean> mLogin_List;
	/**
	 * This flag is either 0 or 1 and is sent as the isSendSMS form value.
	 */
	private int isCheckBoxOn = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_manage_accept_yaoqing);
		jianliID = getIntent().getStringExtra("id");
		m_id = getIntent().getStringExtra("m_id");
		front_id = getIntent().getStringExtra("f_id");
		// The dialog is shown before the fetch starts, and the handler closes it when the first
		// message of any code arrives.
		showDialog(this, getString(R.string.progress_dialog_huoqu));
		init();
		setListener();

		// The handler is created on the main thread, so handleMessage runs there and may touch
		// views. It must be assigned before getData starts the worker thread, which posts to it.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				// The COMPANY_INFO case fills the mail template with the company name, app name,
				// url and phone, then shows the SMS count. It depends on hiresDataList already
				// being parsed, which getDataFromService guarantees by parsing hires before
				// company.
				case 1:
					String text = String
							.format(getString(R.string.mail_text), companyInfo
									.getCompany_accept_company_m_name(),
									getString(R.string.app_name), companyInfo
											.getCompany_accept_company_m_url(),
									companyInfo
											.getCompany_accept_company_m_tel());
					company_yaoqing_zhengwen.setText(text);
					tv_duanxinshu
							.setText(String
									.format(getString(R.string.yaoing_duanxin),
											companyInfo
													.getCompany_accept_company_sms()));
					// getZhiWei builds a fresh list on each call. Index 0 matches hiresDataList
					// index 0, so the first position is preselected by default.
					if (getZhiWei().size() > 0) {
						tv_yaoqing_zhiweixuanze.setText(getZhiWei().get(0));
						job_id = hiresDataList.get(0)
								.getCompany_accept_hires_h_id();
					} else {
						tv_yaoqing_zhiweixuanze.setText("选择面试职位");
						job_id = "-1";
					}
					break;
				case PERSON_INFO:
					setPersonData();
					break;
				case ERRINFO:
					toast(getApplicationContext(),
							getString(R.string.toast_message_system_busy));
					break;
				case -1:
					toast(getApplicationContext(),
							getString(R.string.toast_message_content_error));
					break;
				case -2:
					toast(getApplicationContext(),
							getString(R.string.toast_message_submit_error));
					break;
				// The server's message travels in msg.obj. Two specific messages close the screen
				// after the toast; any other message only shows the toast.
				case -3:
					String str = (String) msg.obj;
					if (str.equals(getString(R.string.toast_message_more_error_huiyuanguoqi))) {
						toast(getApplicationContext(), str);
						finish();
					} else if (str.equals(getString(R.string.toast_message_more_error_weishenhe))) {
						toast(getApplicationContext(), str);
						finish();
					} else {
						toast(getApplicationContext(), str);
					}
					break;
				// This is the submit reply. Error type "1" opens the invited list with type
				// "company" and closes this screen; any other type only shows the server's
				// message.
				case 5:
					if (mLogin_List.size() > 0) {
						toast(Company_Manage_Accept_YaoQing.this,
								mLogin_List.get(0).getLog_errormsg());
						if (mLogin_List.get(0).getLog_errortype().equals("1")) {
							Intent intent = new Intent(
									Company_Manage_Accept_YaoQing.this,
									Company_Manage_Invited.class);
							intent.putExtra("type", "company");
							startActivity(intent);
							finish();
						}
					}
					break;
				default:
					break;
				}
			}
		};
		getData();

	}

	/**
	 * This method rebuilds the person rows. An empty or null list shows three blank rows.
	 * Otherwise it walks from the end and shows at most five rows, so with 7 persons it shows
	 * indexes 6, 5, 4, 3 and 2 and shows the limit toast.
	 */
	private void setPersonData() {
		int j = 0;
		// Clearing first keeps repeated calls from stacking duplicate rows.
		linelayout_addView.removeAllViews();
		if (personList == null || personList.size() == 0) {
			for (int i = 0; i < 3; i++) {
				addView(null, false);
			}
		} else {
			if (personList.size() > 5) {
				toast(this,
						getString(R.string.company_manage_yaoqing_zuidayaoqingshu));
			}
			for (int i = personList.size() - 1; i >= 0 && j < 5; i--, j++) {
				ZiXun_Bean personInfo = personList.get(i);
				addView(personInfo, true);
			}
		}

	}

	/**
	 * When flag is true, the row is filled from personInfo and followed by a 1-pixel divider. When
	 * flag is false, the empty row is added with no divider, and personInfo may then be null.
	 */
	private void addView(ZiXun_Bean personInfo, boolean flag) {
		View view;
		view = LayoutInflater.from(this).inflate(
				R.layout.company_manage_accept_yaoqing_item, null);
		// One item layout serves two purposes, so the invitation section is shown and the
		// resume-delivery section is hidden.
		view.findViewById(R.id.linealyout_yaoqing).setVisibility(View.VISIBLE);
		view.findViewById(R.id.relalayout_toudi).setVisibility(View.GONE);
		if (flag) {
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			TextView tv_sex = (TextView) view.findViewById(R.id.tv_sex);
			TextView tv_age = (TextView) view.findViewById(R.id.tv_age);
			TextView tv_xueli = (TextView) view.findViewById(R.id.tv_xueli);
			tv_name.setText(personInfo.getCompany_accept_person_name());
			tv_sex.setText(personInfo.getCompany_accept_person_sex());
			tv_age.setText(personInfo.getCompany_accept_person_age());
			tv_xueli.setText(personInfo.getCompany_accept_person_xueli());
			linelayout_addView.addView(view);
			View viewLine = new View(this);
			viewLine.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, 1));
			viewLine.setBackgroundColor(getResources().getColor(
					R.color.line_color));
			linelayout_addView.addView(viewLine);
		} else {
			linelayout_addView.addView(view);
		}
	}

	/**
	 * Returns position names in the same order as hiresDataList, so an index here maps straight to
	 * an h_id. The result is empty when the list is not loaded yet.
	 */
	private ArrayList<String> getZhiWei() {
		ArrayList<String> zhiwei = new ArrayList<String>();
		if (hiresDataList != null) {
			for (int i = 0; i < hiresDataList.size(); i++) {
				zhiwei.add(hiresDataList.get(i)
						.getCompany_accept_hires_h_place());
			}
		}
		return zhiwei;
	}

	private void setListener() {
		company_yaoqing_tijiao.setOnClickListener(new MyListener());
		company_yaoqing_fanhui.setOnClickListener(new MyListener());
		company_yaoqing_checkbox.setOnClickListener(new MyListener());
		company_yaoqing_sp.setOnClickListener(new MyListener());
		// While the body text is touched, the ScrollView is told not to intercept, so the
		// multi-line EditText can scroll itself. Interception is allowed again on a pointer-up.
		// The listener returns false so the EditText still handles the event.
		company_yaoqing_zhengwen.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (v.getId() == R.id.company_yaoqing_zhengwen) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_POINTER_UP:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
					}
				}
				return false;
			}
		});
		// Every touch on the scroll view calls WeiPin_Tools.inputFromW. The listener returns false
		// so normal scrolling continues.
		scrollview_company_yaoqing.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (v.getId()) {
				case R.id.scrollview_company_yaoqing:
					WeiPin_Tools.inputFromW(Company_Manage_Accept_YaoQing.this);
					break;
				}
				return false;
			}
		});
	}

	/**
	 * The saved name, password and account type are copied into User_Bean, with "" when a value is
	 * absent, and then the fetch starts. With no network only a toast is shown.
	 */
	private void getData() {
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			// 获得保存的用户名和密码，和账号属性
			SharedPreferences settings = getSharedPreferences("Login",
					MODE_PRIVATE);
			User_Bean.setUser_name(settings.getString("name", ""));
			User_Bean.setUser_psw(settings.getString("pass", ""));
			User_Bean.setUser_type(settings.getString("type", ""));
			getPson_Data_Json();

		} else {
			toast(getApplicationContext(),
					getString(R.string.toast_message_network_error));
		}
	}

	/**
	 * The ids are checked in the order m_id, jianliID, front_id, and a later non-null id overrides
	 * an earlier one. If all three are null, the empty path is still passed on. Any exception,
	 * including a missing JSON key, is reported as message -1.
	 */
	private void getPson_Data_Json() {
		new Thread() {
			public void run() {
				Message msge = new Message();
				String path = "";
				try {
					if (null != m_id) {
						path = "http://jobs-portal.example/mobile/member.php?m=company_interviewsend&login="
								+ Uri.encode(User_Bean.getUser_name())
								+ "&pass="
								+ Uri.encode(User_Bean.getUser_psw())
								+ "&type="
								+ User_Bean.getUser_type()
								+ "&id="
								+ m_id
								+ "&t=myexpert";
					}

					// The jianliID variant differs from the m_id one only in its t value,
					// myreceive instead of myexpert.
					if (null != jianliID) {
						path = "http://jobs-portal.example/mobile/member.php?m=company_interviewsend&login="
								+ Uri.encode(User_Bean.getUser_name())
								+ "&pass="
								+ Uri.encode(User_Bean.getUser_psw())
								+ "&type="
								+ User_Bean.getUser_type()
								+ "&t=myreceive&id="
								+ jianliID;
					}
					if (null != front_id) {
						path = "http://jobs-portal.example/mobile/member.php?m=company_interviewsend&login="
								+ Uri.encode(User_Bean.getUser_name())
								+ "&pass="
								+ Uri.encode(User_Bean.getUser_psw())
								+ "&type="
								+ User_Bean.getUser_type() + "&id=" + front_id;
					}
					getDataFromService(path);

				} catch (Exception e) {
					e.printStackTrace();
					msge.what = -1;
					mHandler.sendMessage(msge);
				}
			};
		}.start();
	}

	/**
	 * A reply of exactly "0" is reported as ERRINFO. Any other reply must parse as a JSON array,
	 * or the JSONException reaches the caller's catch.
	 */
	private void getDataFromService(String path) throws JSONException {
		String jsonStr = new WeiPin_DownloadFile().getFile(path);
		if ("0".equals(jsonStr)) {
			mHandler.sendEmptyMessage(ERRINFO);
		} else {
			JSONArray jsonarray = new JSONArray(jsonStr);
			// A reply containing "errcode" with error type "0" is held for two seconds on this
			// worker thread, sent as message -3, and parsing stops. Other error types fall through
			// to normal parsing.
			if (jsonStr.contains("errcode")) {
				ArrayList<Login_Bean> mservice_List = WeiPin_Tools
						.service_basicUpdata(jsonarray);
				if ("0".equals(mservice_List.get(0).getLog_errortype())) {
					Message msg = new Message();
					msg.what = -3;
					msg.obj = mservice_List.get(0).getLog_errormsg();
					try {
						Thread.sleep(2000);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					mHandler.sendMessage(msg);
					return;
				}
			}
			// The sections are read in a fixed order: person, hires, company. Hires must come
			// before company, because the COMPANY_INFO handler reads hiresDataList.
			JSONObject jsonobj = jsonarray.getJSONObject(0);
			jsonarray = jsonobj.getJSONArray("person");
			personDataUpdata(jsonarray);
			jsonarray = jsonobj.getJSONArray("hires");
			hiresDataUpdata(jsonarray);
			jsonarray = jsonobj.getJSONArray("company");
			companyDataUpdata(jsonarray);
		}
	}

	/**
	 * This runs on the worker thread. It looks up education names from the local table, maps sex
	 * codes, and stores m_birth unchanged as the age text. If anything fails, message -1 is sent
	 * instead of PERSON_INFO, and personList keeps the entries parsed before the failure.
	 */
	protected void personDataUpdata(JSONArray jsonarray) {
		DBsql_service service = new DBsql_service(this);
		List<Edu_Bean> list = service.select_edu();
		personList = new ArrayList<ZiXun_Bean>();
		Message msg = new Message();
		try {
			for (int i = 0; i < jsonarray.length(); i++) {
				ZiXun_Bean personInfo = new ZiXun_Bean();
				JSONObject jsonobject = jsonarray.getJSONObject(i);
				// Integer.parseInt throws on a non-numeric m_edu, which fails the whole parse.
				// When no id matches, the education text stays unset.
				for (Edu_Bean education : list) {
					if (education.getEdu_id() == Integer.parseInt(jsonobject
							.getString("m_edu"))) {
						personInfo
								.setCompany_accept_person_xueli(education
										.getEdu_name());
						break;
					}
				}
				// Sex codes "1" and "0" map to the first label and "2" to the second. Any other
				// value leaves the field unset.
				if ("1".equals(jsonobject.getString("m_sex"))
						|| "0".equals(jsonobject.getString("m_sex"))) {
					personInfo.setCompany_accept_person_sex("男");
				} else if ("2".equals(jsonobject.getString("m_sex"))) {
					personInfo.setCompany_accept_person_sex("女");
				}
				personInfo.setCompany_accept_person_name(jsonobject
						.getString("name"));
				personInfo.setCompany_accept_person_id(jsonobject
						.getString("id"));
				personInfo.setCompany_accept_person_rid(jsonobject
						.getString("rid"));
				personInfo.setCompany_accept_person_age(jsonobject
						.getString("m_birth"));
				personList.add(personInfo);
			}
			msg.what = PERSON_INFO;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = -1;
		}
		mHandler.sendMessage(msg);
	}

	/**
	 * This method sends no success message. A failure posts -1 but keeps the partial list, and
	 * companyDataUpdata still runs afterwards.
	 */
	protected void hiresDataUpdata(JSONArray jsonarray) {
		hiresDataList = new ArrayList<ZiXun_Bean>();
		try {
			for (int i = 0; i < jsonarray.length(); i++) {
				ZiXun_Bean hiresInfo = new ZiXun_Bean();
				JSONObject jsonobject = jsonarray.getJSONObject(i);
				hiresInfo.setCompany_accept_hires_h_id(jsonobject
						.getString("h_id"));
				hiresInfo.setCompany_accept_hires_h_place(jsonobject
						.getString("h_place"));
				hiresDataList.add(hiresInfo);
			}
		} catch (Exception e) {
			mHandler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}

	/**
	 * Each loop pass replaces companyInfo, so only the last array element is kept. COMPANY_INFO is
	 * sent once, after the loop.
	 */
	protected void companyDataUpdata(JSONArray jsonarray) {
		try {
			for (int i = 0; i < jsonarray.length(); i++) {
				companyInfo = new ZiXun_Bean();
				JSONObject jsonobject = jsonarray.getJSONObject(i);
				companyInfo.setCompany_accept_company_m_name(jsonobject
						.getString("m_name"));
				companyInfo.setCompany_accept_company_m_url(jsonobject
						.getString("m_url"));
				companyInfo.setCompany_accept_company_m_tel(jsonobject
						.getString("m_tel"));
				companyInfo.setCompany_accept_company_sms(jsonobject
						.getString("sms"));

			}
			mHandler.sendEmptyMessage(COMPANY_INFO);
		} catch (Exception e) {
			mHandler.sendEmptyMessage(-1);
			e.printStackTrace();
		}
	}

	/**
	 * This binds the views. It hides the back button, shows the position selector and hides the
	 * resume selector, because this screen invites rather than delivers.
	 */
	private void init() {
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setVisibility(View.GONE);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.yaoqing_mianshi));// 设置标题
		company_yaoqing_zhengwen = (EditText) findViewById(R.id.company_yaoqing_zhengwen);
		company_yaoqing_zhuti = (EditText) findViewById(R.id.company_yaoqing_zhuti);
		company_yaoqing_checkbox = (RelativeLayout) findViewById(R.id.relativelayout_sendsms);
		company_yaoqing_tijiao = (LinearLayout) findViewById(R.id.linearlayout_yaoqing_tijiao);
		company_yaoqing_fanhui = (LinearLayout) findViewById(R.id.linearlayout_yaoqing_congxuan);
		company_yaoqing_sp = (LinearLayout) findViewById(R.id.linearlayout_yaoqing_zhiweixuanze);
		linearlayout_toudi_jianlixuanze = (LinearLayout) findViewById(R.id.linearlayout_toudi_jianlixuanze);
		company_yaoqing_sp.setVisibility(View.VISIBLE);
		linearlayout_toudi_jianlixuanze.setVisibility(View.GONE);
		// 绑定职位选择文本
		tv_yaoqing_zhiweixuanze = (TextView) findViewById(R.id.tv_yaoqing_zhiweixuanze);
		img_select = (ImageView) findViewById(R.id.img_select);
		linelayout_addView = (LinearLayout) findViewById(R.id.linelayout_addView);
		scrollview_company_yaoqing = (ScrollView) findViewById(R.id.scrollview_company_yaoqing);
		tv_duanxinshu = (TextView) findViewById(R.id.tv_duanxinshu);
	}

	/**
	 * One listener class serves four click targets and tells them apart by view id.
	 */
	class MyListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Toggles the SMS checkbox image together with the 0/1 flag that is sent as isSendSMS.
			case R.id.relativelayout_sendsms:
				if (isCheckBoxOn == 1) {
					img_select.setBackgroundResource(R.drawable.check_def);
					isCheckBoxOn = 0;
				} else {
					img_select.setBackgroundResource(R.drawable.check_curr);
					isCheckBoxOn = 1;
				}
				break;
			case R.id.linearlayout_yaoqing_zhiweixuanze:
				// With no positions loaded, the picker is not opened. Otherwise it opens with type
				// 19 and request code 1, and the choice returns through onActivityResult.
				if (getZhiWei().size() == 0) {
					toast(getApplicationContext(),
							getString(R.string.toast_message_content_zhiwei));
					return;
				}
				Intent intent2 = new Intent(
						Company_Manage_Accept_YaoQing.this,
						SingleSelectConditionActivity.class);
				intent2.putExtra("type", 19);
				intent2.putStringArrayListExtra("zhiweiLists", getZhiWei());
				startActivityForResult(intent2, 1);
				break;

			case R.id.linearlayout_yaoqing_tijiao:
				// The dialog is shown before sendMsg, so each validation failure in sendMsg must
				// close it again.
				if (WeiPin_Tools
						.isConnectingToInternet(getApplicationContext())) {
					showDialog(Company_Manage_Accept_YaoQing.this,
							getString(R.string.progress_dialog_huoqu));
					sendMsg();
				} else {
					toast(getApplicationContext(),
							getString(R.string.toast_message_network_error));
				}
				break;

			// Calls inputFromW before closing, as the other touch handlers do.
			case R.id.linearlayout_yaoqing_congxuan:
				WeiPin_Tools.inputFromW(Company_Manage_Accept_YaoQing.this);
				finish();
				break;
			}
		}
	}

	/**
	 * Validation runs in this order: a position must be chosen, persons must be loaded, and the
	 * subject must not be empty. rid values are then collected newest-first, with at most five.
	 * For rids a, b and c the result is "c,b,a". With 7 persons the loop takes i from 6 to 2 and
	 * breaks at i=1, because 1 < 7-5.
	 */
	public void sendMsg() {
		if ("选择面试职位".equals(tv_yaoqing_zhiweixuanze.getText().toString()
				.trim())) {
			closeDialog();
			toast(this,
					getString(R.string.toast_message_yaoqing_select_zhiwei));
			return;
		}
		if (personList == null || personList.isEmpty()) {
			closeDialog();
			toast(this, getString(R.string.toast_message_content_error));
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = (personList.size() - 1); i >= 0; i--) {
			// ***********************最大邀请五人，且邀请倒数的5个*************************************//
			if (personList.size() > 5 && i < personList.size() - 5) {
				break;
			}
			sb.append(personList.get(i).getCompany_accept_person_rid());
			sb.append(",");
		}
		// Drops the trailing comma. personList is known to be non-empty here, so sb always ends
		// with one comma.
		final String person_id = sb.substring(0, sb.length() - 1);
		final String mail_zhuti = company_yaoqing_zhuti.getText().toString().trim();
		final String mail_context = company_yaoqing_zhengwen.getText().toString().trim();
		// Field values are copied into final locals so the worker thread reads a fixed snapshot.
		final String mianshi_job_id = job_id;
		final String isSendSMS = String.valueOf(isCheckBoxOn);

		if ("".equals(mail_zhuti)) {
			closeDialog();
			toast(this, getString(R.string.toast_message_sendjianli_zhuti_null));
			return;
		}

		new Thread() {
			public void run() {
				Message mesg = new Message();
				try {
					// The form is posted as utf-8. A parsed reply becomes message 5, and any
					// failure becomes message -2.
					String destUrl = "http://jobs-portal.example/mobile/member.php?m=company_interviewsend&a=send&login="
							+ Uri.encode(User_Bean.getUser_name())
							+ "&pass="
							+ Uri.encode(User_Bean.getUser_psw())
							+ "&type=" + User_Bean.getUser_type();
					Map<String, String> loginMap = new HashMap<String, String>();
					loginMap.put("person_id", person_id);
					loginMap.put("mail_zhuti", mail_zhuti);
					loginMap.put("mail_allText", mail_context);
					loginMap.put("mianshi_job_id", mianshi_job_id);
					loginMap.put("isSendSMS", isSendSMS);

					String jsonStr = new WeiPin_DownloadFile()
							.submitPostData(loginMap, "utf-8", destUrl);

					JSONArray jsonarray;

					jsonarray = new JSONArray(jsonStr);
					mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);
					mesg.what = 5;
				} catch (Exception ex) {
					ex.printStackTrace();
					mesg.what = -2;
				}
				mHandler.sendMessage(mesg);
			};
		}.start();
	}

	/**
	 * Only request 1 with result code 1 is handled. job_id is taken from the first position whose
	 * name equals the returned text, so duplicate names resolve to the earliest one. With no
	 * match, job_id keeps its previous value.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == 1) {
			String str = data.getStringExtra("data");
			tv_yaoqing_zhiweixuanze.setText(str);
			for (int i = 0; i < getZhiWei().size(); i++) {
				if (getZhiWei().get(i).equals(str)) {
					job_id = hiresDataList.get(i)
							.getCompany_accept_hires_h_id();
					break;
				}
			}
		}
	}

	/**
	 * A touch-down that reaches the activity itself calls inputFromW, and the event is then passed
	 * on to the default handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			WeiPin_Tools.inputFromW(Company_Manage_Accept_YaoQing.this);
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
