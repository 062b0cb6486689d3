/*
 * Shows one resume in full. onCreate reads the resume id, the title and the "see"/"from" extras,
 * binds the views in init, and then starts a worker thread. That thread downloads the resume JSON,
 * fills five bean lists (basic info, education, work, languages, training) and posts a message to
 * mHandler. On the main thread, message 1 either shows the server's message or calls updateView,
 * which inflates one row per list entry and then fills the basic and job-intent sections from the
 * first basic bean. MyListener toggles the sections and starts the contact-fetch and collect
 * requests, whose replies come back to the same handler as codes 2 and 4; code -1 closes the
 * screen.
 */
package com.talbelor.rccms.personqiuzhi;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.company.Company_Manage_Accept;
import com.talbelor.rccms.company.Company_Manage_Accept_YaoQing;
import com.talbelor.rccms.company.Company_Manage_Collect;
import com.talbelor.rccms.company.Company_Manage_Loaded_JianLi;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简历详情Activity，展示简历的完整信息
 */
public class Person_JianLi_GuanLi_Content extends MainActivity {
	// 各栏目展开状态
	private Boolean basiccheckType = true;
	/**
	 * The basic and intent flags start true while init makes their sections visible, so here true
	 * means "shown" and a click hides the section; the other section flags work the opposite way.
	 */
	private Boolean qiuzhicheckType = true;
	/**
	 * For education, work, language, training and summary, true means the next header click shows
	 * the section and sets the flag false; the click after that hides it again.
	 */
	private Boolean educheckType = true;
	private Boolean workcheckType = true;
	private Boolean lancheckType = true;
	private Boolean peixuncheckType = true;
	private Boolean zonghecheckType = true;
	/**
	 * Gates the contact-header toggle and flips on each click, whichever inner contact panel was
	 * shown.
	 */
	private Boolean lianxicheckType = true;
	// 个人基本信息控件初始化ArrayList
	private ArrayList<ZiXun_Bean> mperson_basic_list = new ArrayList<ZiXun_Bean>();
	private ArrayList<ZiXun_Bean> mperson_edu_list = new ArrayList<ZiXun_Bean>();
	private ArrayList<ZiXun_Bean> mperson_work_list = new ArrayList<ZiXun_Bean>();
	private ArrayList<ZiXun_Bean> mperson_lang_list = new ArrayList<ZiXun_Bean>();
	private ArrayList<ZiXun_Bean> mperson_train_list = new ArrayList<ZiXun_Bean>();
	private RelativeLayout mPerson_basic_content_back;
	private TextView tv_title;
	private TextView mPerson_basic_content_lianxitextemal;
	private TextView mPerson_basic_content_lianxitextmobile;
	private TextView mPerson_basic_content_userbrith;
	private TextView mPerson_basic_content_useredu;
	private TextView mPerson_basic_content_userendschooltime;
	private TextView mPerson_basic_content_userschool;
	private TextView mPerson_basic_content_userseat;
	private TextView mPerson_basic_content_usernation;
	private TextView mPerson_basic_content_username;
	private TextView mPerson_basic_content_usersex;
	private TextView mPerson_basic_content_userzhuanye;
	private TextView mPerson_basic_content_zonghetext;
	private TextView mPerson_basic_content_qiuzhi_diqu;
	private TextView mPerson_basic_content_qiuzhi_gangwei;
	private TextView mPerson_basic_content_qiuzhi_hangye;
	private TextView mPerson_basic_content_qiuzhi_money;
	private TextView mPerson_basic_content_qiuzhi_workstart;
	private TextView mPerson_basic_content_qiuzhi_xingzhi;
	private LinearLayout mBasicLinear;
	private LinearLayout mQiuzhi_liner;
	private LinearLayout mEduliear;
	private LinearLayout mWorktextlinear;
	private LinearLayout mLantextlinear;
	private LinearLayout mPeixuntextlinear;
	private LinearLayout mZonghetextlinear;
	private LinearLayout mPerson_basic_content_lianxitextlinear;
	RelativeLayout mPerson_basic_content_basicbtn;
	private RelativeLayout mPerson_basic_content_qiuzhibtn;
	private RelativeLayout mEdutextbtn;
	private RelativeLayout mPerson_basic_content_worktextbtn;
	private RelativeLayout mLantextbtn;
	private RelativeLayout mPerson_basic_content_peixuntextbtn;
	RelativeLayout mPerson_basic_content_zonghetextbtn;
	RelativeLayout mPerson_basic_content_lianxitextbtn;
	/**
	 * Inflates one person_jianli_content_item row per education, work, language or training entry
	 * in updateView.
	 */
	private LayoutInflater inflater;

	/**
	 * getItems rebinds these row views to each freshly inflated item, so while a row is being
	 * filled they point at that row; afterwards they refer to the last row inflated.
	 */
	private TextView tvXuexiao;
	private TextView tvXuexiaoText;
	private TextView tvZhuanye;
	private TextView tvZhuanyeText;
	private TextView tvBiyeshijian;
	private TextView tvBiyeshijianText;
	private TextView tvXueli;
	private TextView tvXueliText;
	private TextView tv_zhiwei;
	private TextView tv_zhiweimiaoshu;
	private RelativeLayout layoutShowTitle;
	private RelativeLayout foot_btn_grp;
	private String see = "0";// 为"1"时隐藏底部按钮

	/**
	 * Created in onCreate after init. Worker threads post codes -2, -1, 1, 2 and 4 to it, and
	 * every message first closes the progress dialog.
	 */
	private Handler mHandler;
	/**
	 * Parse result of the resume reply from person_basicUpdata; handler case 1 treats a non-empty
	 * list as a server message instead of resume data.
	 */
	protected ArrayList<Login_Bean> login_list;
	/**
	 * The "from" extra: "shoudaojianli", "shoucangjianli" and "loadjianli" each pick a list screen
	 * to reopen on back. A null value also allows name masking in basic_shown.
	 */
	private String mfrom;
	String sex;
	String workType;
	/**
	 * dgsjList holds the daogangshijian display strings. dgsjValue holds, at the same index, the
	 * r_workdate value that each string is matched against in getdgsjPosition.
	 */
	private String[] dgsjList;
	private int[] dgsjValue;
	private DBsql_service service;
	private String[] EduSprin;
	// 简历标题名称
	private String person_text_jianli_title;
	// 私有变量
	private String person_type;
	/**
	 * Name-visibility flag from the resume JSON; "0" makes basic_shown show only the first
	 * character plus a gendered suffix.
	 */
	private String m_nameshow;
	// 简历id
	private int pserson_text_jianli_id;
	//收到面试邀请和简历收藏返回json
	private ArrayList<Login_Bean> mLogin_List;
	// 接收负责跳转Intent
	Intent jumpIntent = null;
	// 底部按钮
	private TextView tv_guanli_congcang;
	private TextView tv_guanli_yaoqing;
	//（该简历不是自己的需要从企业下载才可以看到详细联系方式）
	private LinearLayout qz_guanli_layout_lianxi; //联系方式布局
	private LinearLayout qz_guanli_layout_get_lianxi; //获取联系方式布局
	private Button qz_guanli_layout_get_lianxi_btn;//获取联系方式按钮
	//简历标题显示用
	private TextView tvResumeTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qz_guanli_layout_content1);

		// The value table is sized to the string array, but only indices 0 to 5 are set, so the
		// resource must hold at least six entries. Any further entries keep value 0, and since the
		// lookup returns the first match they are never chosen.
		dgsjList =getResources().getStringArray(R.array.daogangshijian);
		dgsjValue=new int[dgsjList.length];
		dgsjValue[0]=0;
		dgsjValue[1]=7;
		dgsjValue[2]=14;
		dgsjValue[3]=30;
		dgsjValue[4]=60;
		dgsjValue[5]=90;

		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		service = new DBsql_service(this);

		// see and from are null when the extras are absent. Later checks call equals on the
		// constant, so a null value simply takes the default branches.
		see = getIntent().getStringExtra("see");
		mfrom = getIntent().getStringExtra("from");
		// For received resumes a company-works request goes out in the background before anything
		// else; its reply is ignored.
		if ("shoudaojianli".equals(mfrom)) {
			sendQingQiu();
		}
		// 通过获取标题id，点击列表的简历标题，来更新对应的信息

		pserson_text_jianli_id = Integer.valueOf(getIntent().getExtras()
				.getString("person_text_jianli_id"));
		person_text_jianli_title = getIntent().getStringExtra(
				"person_text_jianli_title");

		// 调用init方法
		init();

		// Built with the no-argument constructor inside onCreate, so it is bound to the main
		// looper and handleMessage may touch views.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 关闭dialog
				closeDialog();
				switch (msg.what) {
				// -2 comes from post when the contact request throws; the screen stays open.
				case -2:
					toast(Person_JianLi_GuanLi_Content.this, getString(R.string.toast_message_content_error));
					break;
				// -1 comes from an empty, "0" or unparseable resume download, and from a failed
				// collect request; both close the screen.
				case -1:
					toast(Person_JianLi_GuanLi_Content.this, getString(R.string.toast_message_content_error));
					finish();
					break;
				// 当值为1时，更新界面
				case 1:
					// 更新数据
					if (!login_list.isEmpty()) {
						toast(getApplicationContext(), login_list.get(0)
								.getLog_errormsg());
						if (login_list.get(0).getLog_errortype().equals("0")) {
							finish();
						}
					} else {
						updateView();
					}
					break;
				// Reply to the contact request. Errortype "1" switches from the fetch-button panel
				// to the revealed email and mobile, taken from the already loaded basic bean;
				// other types show the server's message.
				case 2: {
					if (mLogin_List.size() > 0) {
						if (mLogin_List.get(0).getLog_errortype().equals("1")) {
							mPerson_basic_content_lianxitextlinear
									.setVisibility(View.VISIBLE);
							qz_guanli_layout_get_lianxi.setVisibility(View.GONE);
							qz_guanli_layout_lianxi.setVisibility(View.VISIBLE);
							mPerson_basic_content_lianxitextemal
									.setText(mperson_basic_list.get(0)
											.getPerson_edit_user_email());
							mPerson_basic_content_lianxitextmobile
									.setText(mperson_basic_list.get(0)
											.getPerson_edit_user_mobil());
						} else {
							toast(Person_JianLi_GuanLi_Content.this,
									mLogin_List.get(0).getLog_errormsg());
						}
					}
				}
					break;
					// 收藏简历失败，成功
					case 4:
						if (mLogin_List.size() > 0) {
							toast(Person_JianLi_GuanLi_Content.this, mLogin_List.get(0)
									.getLog_errormsg());
							// Errortype "1" opens the collected-resume list and closes this
							// screen; otherwise only the toast is shown.
							if ("1".equals(mLogin_List.get(0).getLog_errortype())) {
								// 跳转到收藏的简历
								Intent _intent = new Intent(Person_JianLi_GuanLi_Content.this,
										Company_Manage_Collect.class);
								startActivity(_intent);
								finish();
							}

						}
						break;
			}
			}
		};
		// 判断网络
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext()) && pserson_text_jianli_id > 0) {
			// 提示数据加载中...
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			// 获取json数据
			getPson_Title_Json();
		} else {
			toast(this, getString(R.string.toast_message_network_error));
		}

	}

	/**
	 * 后台请求企业简历接口，不处理返回结果
	 */
	private void sendQingQiu() {
		// Fire-and-forget: the URL-encoded login name and password plus the user type go into the
		// query string, the reply is discarded, and exceptions are only printed.
		new Thread() {
			public void run() {
				try {
					String urlPath = "http://jobs.example/mobile/member.php?m=company_works&login="
							+ Uri.encode(User_Bean.getUser_name())
							+ "&pass="
							+ Uri.encode(User_Bean.getUser_psw())
							+ "&type="
							+ User_Bean.getUser_type();
					WeiPin_DownloadFile loadfile = new WeiPin_DownloadFile();
					loadfile.getFile(urlPath);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	/**
	 * 获取简历详情 json数据接口
	 */
	public void getPson_Title_Json() {
		// Everything in this thread runs off the main thread; results reach the UI only through
		// the single message sent at the end, or through the early -1.
		new Thread() {

			public void run() {
				Message message = new Message();

				try {
					// json获取地址
					String urlPath = "http://jobs.example/mobile/index.php?m=person&a=resume&rid="
							+ pserson_text_jianli_id;
					WeiPin_DownloadFile loadfile = new WeiPin_DownloadFile();

					// 接收服务器返回的数据提供给后面的转换
					String downloadFile = loadfile.getFile(urlPath);
					// A reply of "0" or an empty reply counts as no resume: -1 is sent and the
					// thread returns, so message 1 is never sent.
					if ("0".equals(downloadFile) || "".equals(downloadFile)) {
						mHandler.sendEmptyMessage(-1);
						return;
					}
					// 获取到json数据解析
					JSONArray jsonArray = null;

					// A reply that is not a JSON array throws here; the outer catch reports it as
					// -1.
					jsonArray = new JSONArray(downloadFile);
					try {
						// login_list later decides, in handler case 1, whether this reply is an
						// error; a failure inside the parse is only printed.
						login_list = WeiPin_Tools
								.person_basicUpdata(jsonArray);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Only the first array element carries the sections. Each section below is
					// parsed in its own try, so a missing or malformed key leaves just that list
					// empty instead of failing the whole load.
					JSONObject jsonobject = jsonArray.getJSONObject(0);

					try {
						// 获取个人基本信息对应值
						JSONObject jsonarrayresume = jsonobject
								.getJSONObject("resume");

						if (jsonarrayresume.length() > 0) {
							resumeUpdata(jsonarrayresume);
						}
					} catch (Exception e) {
					}

					try {
						// 获取教育背景对应值
						JSONArray jsonarrayedu = jsonobject.getJSONArray("edu");
						if (jsonarrayedu.length() > 0) {
							eduUpdata(jsonarrayedu);
						}
					} catch (Exception e) {
					}

					try {
						// 获取工作经验对应值
						JSONArray jsonarraywork = jsonobject
								.getJSONArray("work");
						if (jsonarraywork.length() > 0) {
							workUpdata(jsonarraywork);
						}
					} catch (Exception e) {
					}

					try {
						// 获取个人外语信息对应值
						JSONArray jsonarraylang = jsonobject
								.getJSONArray("lang");
						if (jsonarraylang.length() > 0) {
							langUpdata(jsonarraylang);
						}
					} catch (Exception e) {
					}

					try {
						// 培训
						JSONArray jsonarraytraining = jsonobject
								.getJSONArray("training");
						if (jsonarraytraining.length() > 0) {
							trainingUpdata(jsonarraytraining);
						}

					} catch (Exception e) {
					}

					// 更新成功
					message.what = 1;

				} catch (Exception e) {
					// 当找不到json地址或其他异常发送消息
					message.what = -1;
				}

				mHandler.sendMessage(message);
			};
		}.start();

	}


	/**
	 * Maps each array element to a bean, key by key. One try wraps the whole loop, so a missing
	 * key in element k stops parsing while beans 0..k-1 stay. For example, with three entries
	 * where entry 1 lacks e_detail, only entry 0 is added.
	 */
	private void eduUpdata(JSONArray jsonarray) {

		try {
			for (int i = 0; i < jsonarray.length(); i++) {
				ZiXun_Bean personEdu = new ZiXun_Bean();
				JSONObject object = jsonarray.getJSONObject(i);
				personEdu.setPerson_edit_edu_school(object
						.getString("e_school"));
				personEdu.setPerson_edit_edu_profession(object
						.getString("e_profession"));
				personEdu.setPerson_edit_edu_edu(object.getString("e_edu"));
				personEdu.setPerson_edit_edu_startyear(object.getString("begin"));
				personEdu.setPerson_edit_edu_endyear(object.getString("end"));
				personEdu
						.setPerson_edit_edu_detail(object.getString("e_detail"));
				mperson_edu_list.add(personEdu);
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Same pattern as eduUpdata: one try around the loop, so the first element missing any t_ or
	 * begin/end key ends parsing and keeps the beans already added.
	 */
	private void trainingUpdata(JSONArray jsonarray) {
		try {
			for (int i = 0; i < jsonarray.length(); i++) {
				ZiXun_Bean persontrain = new ZiXun_Bean();
				JSONObject object = jsonarray.getJSONObject(i);
				persontrain.setPerson_edit_train_t_train(object
						.getString("t_train"));
				persontrain.setPerson_edit_train_t_course(object
						.getString("t_course"));
				persontrain.setPerson_edit_train_t_startyear(object
						.getString("begin"));
				persontrain.setPerson_edit_train_t_endyear(object
						.getString("end"));
				persontrain.setPerson_edit_train_t_certificate(object
						.getString("t_certificate"));
				mperson_train_list.add(persontrain);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each language bean needs both l_name and l_master; the first element missing either one
	 * stops the loop.
	 */
	private void langUpdata(JSONArray jsonarray) {
		try {
			for (int i = 0; i < jsonarray.length(); i++) {
				ZiXun_Bean personlang = new ZiXun_Bean();
				JSONObject object = jsonarray.getJSONObject(i);
				personlang.setPerson_edit_lang_name(object.getString("l_name"));
				personlang.setPerson_edit_lang_master(object
						.getString("l_master"));
				mperson_lang_list.add(personlang);

			}

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * The work bean reads seven keys per element; w_introduce may contain HTML that updateView
	 * renders with Html.fromHtml.
	 */
	private void workUpdata(JSONArray jsonarray) {
		try {
			for (int i = 0; i < jsonarray.length(); i++) {
				ZiXun_Bean personwork = new ZiXun_Bean();
				JSONObject object = jsonarray.getJSONObject(i);
				personwork.setPerson_edit_w_name(object.getString("w_comname"));
				personwork.setPerson_edit_w_trade(object.getString("w_trade"));
				personwork
						.setPerson_edit_w_startyear(object.getString("begin"));
				personwork.setPerson_edit_w_endyear(object.getString("end"));
				personwork.setPerson_edit_w_place(object.getString("w_place"));
				personwork.setPerson_edit_w_dept(object.getString("w_dept"));
				personwork.setPerson_edit_w_introduce(object
						.getString("w_introduce"));
				mperson_work_list.add(personwork);

			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * The single bean is added only if every getString below succeeds; one missing key means
	 * mperson_basic_list stays empty.
	 */
	private void resumeUpdata(JSONObject jsonlist) {

		ZiXun_Bean personInfo = new ZiXun_Bean();

		try {

			personInfo.setPerson_edit_user_name((jsonlist.getString("r_name")
					.toString()));
			// Assigned as soon as it is read, so it survives even when a later key throws and no
			// bean is added.
			m_nameshow= jsonlist.getString("m_nameshow");
			personInfo
					.setPerson_edit_user_sex((jsonlist.getString("r_sex")
							.toString()));

			personInfo.setPerson_edit_user_school((jsonlist
					.getString("r_school").toString()));

			personInfo.setPerson_edit_user_address((jsonlist
					.getString("r_seat").toString()));

			personInfo.setPerson_edit_user_birthdata((jsonlist
					.getString("r_birth").toString()));

			// 证件
			personInfo.setPerson_edit_user_card((jsonlist.getString("r_idcard")
					.toString()));

			personInfo.setPerson_edit_user_nation((jsonlist
					.getString("r_nation").toString()));

			personInfo
					.setPerson_edit_user_edu((jsonlist.getString("r_edu")
							.toString()));
			personInfo
					.setPerson_edit_user_zhicheng((jsonlist
							.getString("r_zhicheng").toString()));

			personInfo.setPerson_edit_user_graduate((jsonlist
					.getString("r_graduate").toString()));

			// 联系电话
			personInfo.setPerson_edit_user_mobil((jsonlist
					.getString("r_mobile").toString()));

			personInfo.setPerson_edit_user_email((jsonlist.getString("r_email")
					.toString()));

			personInfo.setPerson_edit_user_ability((jsonlist
					.getString("r_ability").toString()));

			// 求职意向

			personInfo.setPerson_edit_user_qiuzhi_type((jsonlist
					.getString("r_jobtype")));

			personInfo.setPerson_edit_user_trade((jsonlist
					.getString("r_trade")));

			personInfo.setPerson_edit_user_position((jsonlist
					.getString("r_position")));

			personInfo.setPerson_edit_user_workaddress((jsonlist
					.getString("r_workadd")));

			// JSONObject.getString returns the text "null" for a JSON null, so a null pay_btw
			// falls back to r_pay. For example, pay_btw null with r_pay "3000" gives "3000".
			String pay;
			if (jsonlist.getString("pay_btw").equals("null")) {
				pay = jsonlist.getString("r_pay");
			} else {
				pay = jsonlist.getString("pay_btw");
			}

			personInfo.setPerson_edit_user_daiyu(pay);

			// r_workdate must be an integer string: qiuzhi_show parses it and looks it up in
			// dgsjValue.
			personInfo.setPerson_edit_user_position_startime(jsonlist
					.getString("r_workdate"));//到岗时间

			mperson_basic_list.add(personInfo);

		}

		catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 该方法主要负责初始化自定义ViewById
	 */
	private void init() {
		// 设置Activity对应的标题
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.person_basic_title));

		tvResumeTitle = (TextView) findViewById(R.id.person_jianli_content_text);
		tvResumeTitle.setText(person_text_jianli_title);

		// Hidden by init unless see is "1", in which case the footer is hidden instead.
		layoutShowTitle = (RelativeLayout) findViewById(R.id.relative1);

		// 求职基本资料，默认展示
		mBasicLinear = (LinearLayout) findViewById(R.id.person_basic_content_basic_liner);
		// The basic section starts visible to match basiccheckType = true.
		mBasicLinear.setVisibility(View.VISIBLE);

		// 回退
		mPerson_basic_content_back = (RelativeLayout) this
				.findViewById(R.id.rl_back);
		// 求职基本资料
		mPerson_basic_content_basicbtn = (RelativeLayout) this
				.findViewById(R.id.person_basic_content_basicbtn);
		mPerson_basic_content_username = (TextView) this
				.findViewById(R.id.person_basic_content_username);
		mPerson_basic_content_usersex = (TextView) this
				.findViewById(R.id.person_basic_content_usersex);
		mPerson_basic_content_usernation = (TextView) this
				.findViewById(R.id.person_basic_content_usernation);
		mPerson_basic_content_userschool = (TextView) this
				.findViewById(R.id.person_basic_content_userschool);
		mPerson_basic_content_userendschooltime = (TextView) this
				.findViewById(R.id.person_basic_content_userendschooltime);
		mPerson_basic_content_userbrith = (TextView) this
				.findViewById(R.id.person_basic_content_userbrith);
		mPerson_basic_content_userseat = (TextView) this
				.findViewById(R.id.person_basic_content_userseat);
		mPerson_basic_content_useredu = (TextView) this
				.findViewById(R.id.person_basic_content_useredu);
		mPerson_basic_content_userzhuanye = (TextView) this
				.findViewById(R.id.person_basic_content_userzhuanye);

		mPerson_basic_content_basicbtn.setOnClickListener(new MyListener());
		mPerson_basic_content_back.setOnClickListener(new MyListener());

		// 求职意向，默认展示
		mQiuzhi_liner = (LinearLayout) this
				.findViewById(R.id.person_basic_content_qiuzhi_liner);
		// Starts visible to match qiuzhicheckType = true.
		mQiuzhi_liner.setVisibility(View.VISIBLE);
		mPerson_basic_content_qiuzhibtn = (RelativeLayout) this
				.findViewById(R.id.person_basic_content_qiuzhitextbtn);
		mPerson_basic_content_qiuzhi_xingzhi = (TextView) this
				.findViewById(R.id.person_basic_content_qiuzhi_xingzhi);
		mPerson_basic_content_qiuzhi_hangye = (TextView) this
				.findViewById(R.id.person_basic_content_qiuzhi_hangye);
		mPerson_basic_content_qiuzhi_gangwei = (TextView) this
				.findViewById(R.id.person_basic_content_qiuzhi_gangwei);
		mPerson_basic_content_qiuzhi_diqu = (TextView) this
				.findViewById(R.id.person_basic_content_qiuzhi_diqu);
		mPerson_basic_content_qiuzhi_money = (TextView) this
				.findViewById(R.id.person_basic_content_qiuzhi_money);
		mPerson_basic_content_qiuzhi_workstart = (TextView) this
				.findViewById(R.id.person_basic_content_qiuzhi_workstart);
		mPerson_basic_content_qiuzhibtn.setOnClickListener(new MyListener());

		// 教育背景
		mEduliear = (LinearLayout) this
				.findViewById(R.id.person_basic_content_eduliear);
		mEdutextbtn = (RelativeLayout) this
				.findViewById(R.id.person_basic_content_edutextbtn);
		mEdutextbtn.setOnClickListener(new MyListener());
		// 工作经验
		mPerson_basic_content_worktextbtn = (RelativeLayout) this
				.findViewById(R.id.person_basic_content_worktextbtn);
		mWorktextlinear = (LinearLayout) this
				.findViewById(R.id.person_basic_content_worktextlinear);
		mPerson_basic_content_worktextbtn
				.setOnClickListener(new MyListener());
		// 语言能力
		mLantextlinear = (LinearLayout) this
				.findViewById(R.id.person_basic_content_lantextlinear);
		mLantextbtn = (RelativeLayout) this
				.findViewById(R.id.person_basic_content_lantextbtn);
		mLantextbtn.setOnClickListener(new MyListener());
		// 培训经历
		mPeixuntextlinear = (LinearLayout) this
				.findViewById(R.id.person_basic_content_peixuntextlinear);
		mPerson_basic_content_peixuntextbtn = (RelativeLayout) this
				.findViewById(R.id.person_basic_content_peixuntextbtn);
		mPerson_basic_content_peixuntextbtn
				.setOnClickListener(new MyListener());

		// 个人说明
		mZonghetextlinear = (LinearLayout) this
				.findViewById(R.id.person_basic_content_zonghetextlinear);
		mPerson_basic_content_zonghetextbtn = (RelativeLayout) this
				.findViewById(R.id.person_basic_content_zonghetextbtn);
		mPerson_basic_content_zonghetext = (TextView) this
				.findViewById(R.id.person_basic_content_zonghetext);
		mPerson_basic_content_zonghetextbtn.setOnClickListener(new MyListener());
		// 联系方式
		mPerson_basic_content_lianxitextbtn = (RelativeLayout) this
				.findViewById(R.id.person_basic_content_lianxitextbtn);
		mPerson_basic_content_lianxitextemal = (TextView) this
				.findViewById(R.id.person_basic_content_lianxitextemal);
		mPerson_basic_content_lianxitextmobile = (TextView) this
				.findViewById(R.id.person_basic_content_lianxitextmobile);
		mPerson_basic_content_lianxitextlinear = (LinearLayout) this
				.findViewById(R.id.person_basic_content_lianxitextlinear);// 点击显示隐藏布局

		// The two inner panels of the contact section: one holds the revealed email and mobile,
		// the other holds the button that requests them.
		qz_guanli_layout_lianxi=(LinearLayout)findViewById(R.id.qz_guanli_layout_lianxi);
		qz_guanli_layout_get_lianxi=(LinearLayout)findViewById(R.id.qz_guanli_layout_get_lianxi);
		qz_guanli_layout_get_lianxi_btn = (Button) findViewById(R.id.qz_guanli_layout_get_lianxi_btn);//获取联系方式按钮
		mPerson_basic_content_lianxitextbtn
				.setOnClickListener(new MyListener());
		qz_guanli_layout_get_lianxi_btn.setOnClickListener(new MyListener());

		foot_btn_grp = (RelativeLayout) findViewById(R.id.relativelayout_jianliguanli_button);

		// see 为"1"时隐藏底部按钮，否则隐藏标题栏并显示底部按钮
		if ("1".equals(see)) {
			foot_btn_grp.setVisibility(View.GONE);
		} else {
			layoutShowTitle.setVisibility(View.GONE);
			foot_btn_grp.setVisibility(View.VISIBLE);
		}

		//底部按钮
		tv_guanli_congcang = (TextView)findViewById(R.id.tv_guanli_congcang);
		tv_guanli_yaoqing = (TextView)findViewById(R.id.tv_guanli_yaoqing);

		tv_guanli_congcang.setOnClickListener(new MyListener());
		tv_guanli_yaoqing.setOnClickListener(new MyListener());
	}

	// 显示数据更改界面
	private void updateView() {
		// Each entry adds an inflated row plus a 1-pixel divider, and the final divider is then
		// removed by index. With 3 entries the children are row, divider ×3 (indices 0..5), and
		// removeViewAt(5) drops the trailing divider. This index assumes the container held no
		// children before the loop.
		if (mperson_edu_list.size() > 0) {
			for (int i = 0; i < mperson_edu_list.size(); i++) {

				View itemview = inflater.inflate(
						R.layout.person_jianli_content_item, null);
				getItems(itemview);

				ZiXun_Bean bean = mperson_edu_list.get(i);

				tvXuexiao.setText("学校：");
				tvXuexiaoText.setText(bean.getPerson_edit_edu_school()
						+ "");
				tvZhuanye.setText("专业：");
				tvZhuanyeText.setText(bean.getPerson_edit_edu_profession()
						+ "");
				tvBiyeshijian.setText("在校时间：");
				String ss;
				// An end value of "0-0" is shown as the ongoing label. For example, begin "2012-9"
				// with end "2016-6" gives "2012-9~~~2016-6", while end "0-0" gives "2012-9~~~至今".
				if ("0-0".equals(bean.getPerson_edit_edu_endyear())){
					ss="至今";
				}else {
					ss=bean.getPerson_edit_edu_endyear();
				}
				tvBiyeshijianText.setText(bean.getPerson_edit_edu_startyear()+ "~~~"+ss);
				tvXueli.setText("学历：");
				tvXueliText.setText(bean.getPerson_edit_edu_edu());

				mEduliear.addView(itemview);

				View view = new View(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 1);
				view.setLayoutParams(params);
				view.setBackgroundColor(getResources().getColor(
						R.color.line_color));
				mEduliear.addView(view);

			}

			// 去掉最后一条分隔线
			mEduliear.removeViewAt(mperson_edu_list.size() * 2 - 1);

		} else {
			// An empty list shows a gray, horizontally centered placeholder instead of rows.
			TextView tv = new TextView(this);
			tv.setText("无内容");
			tv.setTextColor(Color.GRAY);
			tv.setTextSize(14.0f);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tv.setLayoutParams(params);
			mEduliear.setGravity(Gravity.CENTER_HORIZONTAL);
			mEduliear.addView(tv);
		}

		if (!mperson_work_list.isEmpty()) {

			for (int i = 0; i < mperson_work_list.size(); i++) {

				View itemview = inflater.inflate(
						R.layout.person_jianli_content_item, null);
				getItems(itemview);
				// Work rows make the job-title and description views visible; the other sections
				// leave these views as the item layout defines them.
				tv_zhiwei.setVisibility(View.VISIBLE);
				tv_zhiweimiaoshu.setVisibility(View.VISIBLE);
				ZiXun_Bean bean = mperson_work_list.get(i);

				tvXuexiao.setText("单位名称：");
				tvXuexiaoText.setText(bean.getPerson_edit_w_name()+ "");
				tvZhuanye.setText("岗位：");
				tvZhuanyeText.setText(bean.getPerson_edit_w_place()+ "");
				tvXueli.setText("部门：");
				tvXueliText.setText(bean.getPerson_edit_w_dept() + "");
				tvBiyeshijian.setText("工作时间：");
				String sss;
				if ("0-0".equals(bean.getPerson_edit_w_endyear())){
					sss="至今";
				}else {
					sss=bean.getPerson_edit_w_endyear();
				}
				tvBiyeshijianText.setText(bean.getPerson_edit_w_startyear()+ "~~~"+sss);
				// Html.fromHtml strips the markup, and appending "" turns the resulting Spanned
				// into a plain String, so only the text, not any styling, reaches the view.
				tv_zhiweimiaoshu.setText(Html.fromHtml(bean.getPerson_edit_w_introduce())+"");

				mWorktextlinear.addView(itemview);

				View view = new View(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 1);
				view.setLayoutParams(params);
				view.setBackgroundColor(getResources().getColor(
						R.color.line_color));
				mWorktextlinear.addView(view);
			}
			mWorktextlinear.removeViewAt(mperson_work_list.size() * 2 - 1);

		} else {
			TextView tv = new TextView(this);
			tv.setText("无内容");
			tv.setTextColor(Color.GRAY);
			tv.setTextSize(14.0f);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tv.setLayoutParams(params);
			mWorktextlinear.setGravity(Gravity.CENTER_HORIZONTAL);
			mWorktextlinear.addView(tv);
		}
		if (mperson_lang_list.size() > 0) {
			for (int i = 0; i < mperson_lang_list.size(); i++) {

				View itemview = inflater.inflate(
						R.layout.person_jianli_content_item, null);
				getItems(itemview);

				ZiXun_Bean bean = mperson_lang_list.get(i);
				// Language rows hide the first two label rows, so only the level and language-name
				// pairs remain.
				itemview.findViewById(R.id.person_jianli_item_linearlayout1)
						.setVisibility(View.GONE);
				itemview.findViewById(R.id.person_jianli_item_linearlayout2)
						.setVisibility(View.GONE);

				tvBiyeshijian.setText("掌握程度：");
				tvBiyeshijianText.setText(bean.getPerson_edit_lang_master() + "");
				tvXueli.setText("外语语种：");
				tvXueliText.setText(bean.getPerson_edit_lang_name() + "");

				mLantextlinear.addView(itemview);

				View view = new View(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 1);
				view.setLayoutParams(params);
				view.setBackgroundColor(getResources().getColor(
						R.color.line_color));
				mLantextlinear.addView(view);

			}
			mLantextlinear.removeViewAt(mperson_lang_list.size() * 2 - 1);
		} else {
			TextView tv = new TextView(this);
			tv.setText("无内容");
			tv.setTextColor(Color.GRAY);
			tv.setTextSize(14.0f);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tv.setLayoutParams(params);
			mLantextlinear.setGravity(Gravity.CENTER_HORIZONTAL);
			mLantextlinear.addView(tv);
		}
		if (mperson_train_list.size() > 0) {
			for (int i = 0; i < mperson_train_list.size(); i++) {

				View itemview = inflater.inflate(
						R.layout.person_jianli_content_item, null);
				getItems(itemview);

				ZiXun_Bean bean = mperson_train_list.get(i);

				tvXuexiao.setText("培训机构：");
				tvXuexiaoText.setText(bean.getPerson_edit_train_t_train()
						+ "");
				tvZhuanye.setText("培训课程：");
				tvZhuanyeText.setText(bean.getPerson_edit_train_t_course()
						+ "");
				tvBiyeshijian.setText("培训时间：");
				String ss;
				if ("0-0".equals(bean.getPerson_edit_train_t_endyear())){
					ss="至今";
				}else {
					ss=bean.getPerson_edit_train_t_endyear();
				}
				tvBiyeshijianText.setText(bean.getPerson_edit_train_t_startyear()+ "~~~"+ss);
				tvXueli.setText("获得证书：");
				tvXueliText.setText(bean.getPerson_edit_train_t_certificate()
						+ "");

				mPeixuntextlinear.addView(itemview);

				View view = new View(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 1);
				view.setLayoutParams(params);
				view.setBackgroundColor(getResources().getColor(
						R.color.line_color));
				mPeixuntextlinear.addView(view);

			}
			mPeixuntextlinear.removeViewAt(mperson_train_list.size() * 2 - 1);
		} else {
			TextView tv = new TextView(this);
			tv.setText("无内容");
			tv.setTextColor(Color.GRAY);
			tv.setTextSize(14.0f);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tv.setLayoutParams(params);
			mPeixuntextlinear.setGravity(Gravity.CENTER_HORIZONTAL);
			mPeixuntextlinear.addView(tv);
		}

		// From here on, index 0 of mperson_basic_list must exist; the summary text is rendered
		// from HTML.
		mPerson_basic_content_zonghetext
				.setText(Html.fromHtml(mperson_basic_list.get(0).getPerson_edit_user_ability()));
		
		// 判断是什么用户登录
		try {
			// A "cmember" extra exactly equal to "cmember" gives cmember_type. Any other value, or
			// a missing extra (the exception is caught), gives person_type. Until this runs,
			// person_type is null.
			person_type = getIntent().getExtras().getString("cmember");

			if (person_type.equals("cmember")) {
				person_type = "cmember_type";
			} else {
				person_type = "person_type";
			}
		} catch (Exception e) {
			person_type = "person_type";
		}

		// Runs after person_type is set; both methods fill their sections from the first basic
		// bean.
		basic_shown();
		qiuzhi_show();
	}

	/**
	 * Must be called right after each inflate and before any setText, because the shared row
	 * fields are reassigned to this item's views.
	 */
	private void getItems(View itemview) {

		tvXueli = (TextView) itemview.findViewById(R.id.person_jianli_item_xueli);
		tvBiyeshijian = (TextView) itemview.findViewById(R.id.person_jianli_item_biyeshijian);
		tvBiyeshijianText = (TextView) itemview.findViewById(R.id.person_jianli_item_biyeshijian_content);
		tvXueliText = (TextView) itemview.findViewById(R.id.person_jianli_item_xueli_content);

		tvXuexiao = (TextView) itemview.findViewById(R.id.person_jianli_item_xuexiao);
		tvXuexiaoText = (TextView) itemview.findViewById(R.id.person_jianli_item_xuexiao_content);

		tvZhuanye = (TextView) itemview.findViewById(R.id.person_jianli_item_zhuanye);
		tvZhuanyeText = (TextView) itemview.findViewById(R.id.person_jianli_item_zhuanye_content);
		tv_zhiwei=(TextView)itemview.findViewById(R.id.tv_zhiwei);
		tv_zhiweimiaoshu=(TextView)itemview.findViewById(R.id.tv_zhiweimiaoshu);
	}

	/**
	 * A new instance is attached to each clickable view. All instances read and flip the
	 * activity's shared flags, so the state lives in the activity, not in the listener.
	 */
	class MyListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Reopens the list screen named by mfrom; any other value, including null, just
			// finishes.
			case R.id.rl_back: {
				
				if ("shoudaojianli".equals(mfrom)) {
					jumpIntent = new Intent(Person_JianLi_GuanLi_Content.this,
							Company_Manage_Accept.class);
					startActivity(jumpIntent);
				} else if ("shoucangjianli".equals(mfrom)) {
					jumpIntent = new Intent(Person_JianLi_GuanLi_Content.this,
							Company_Manage_Collect.class);
					startActivity(jumpIntent);
				} else if ("loadjianli".equals(mfrom)) {
					jumpIntent = new Intent(Person_JianLi_GuanLi_Content.this,
							Company_Manage_Loaded_JianLi.class);
					startActivity(jumpIntent);
				}
				finish();
			}
				break;
			case R.id.person_basic_content_basicbtn:{
				if (basiccheckType) {
					mBasicLinear.setVisibility(View.GONE);
					basiccheckType = false;
				} else {
					mBasicLinear.setVisibility(View.VISIBLE);
					basiccheckType = true;
				}
			}
				break;

			case R.id.person_basic_content_edutextbtn: {
				if (educheckType) {
					mEduliear.setVisibility(View.VISIBLE);
					educheckType = false;
				} else {
					mEduliear.setVisibility(View.GONE);
					educheckType = true;
				}
			}
				break;
			case R.id.person_basic_content_peixuntextbtn: {
				if (peixuncheckType) {
					mPeixuntextlinear.setVisibility(View.VISIBLE);
					peixuncheckType = false;
				} else {
					mPeixuntextlinear.setVisibility(View.GONE);
					peixuncheckType = true;
				}
			}
				break;
			case R.id.person_basic_content_lantextbtn: {
				if (lancheckType) {
					mLantextlinear.setVisibility(View.VISIBLE);
					lancheckType = false;
				} else {
					mLantextlinear.setVisibility(View.GONE);
					lancheckType = true;
				}
			}
				break;
			case R.id.person_basic_content_worktextbtn: {
				if (workcheckType) {
					mWorktextlinear.setVisibility(View.VISIBLE);
					workcheckType = false;
				} else {
					mWorktextlinear.setVisibility(View.GONE);
					workcheckType = true;
				}
			}
				break;
			case R.id.person_basic_content_qiuzhitextbtn: {
				if (qiuzhicheckType) {
					mQiuzhi_liner.setVisibility(View.GONE);
					qiuzhicheckType = false;
				} else {
					mQiuzhi_liner.setVisibility(View.VISIBLE);
					qiuzhicheckType = true;
				}
			}
				break;
			case R.id.person_basic_content_zonghetextbtn: {
				if (zonghecheckType) {
					mZonghetextlinear.setVisibility(View.VISIBLE);
					zonghecheckType = false;
				} else {
					mZonghetextlinear.setVisibility(View.GONE);
					zonghecheckType = true;
				}
			}
				break;
			case R.id.person_basic_content_lianxitextbtn: {
				// Before updateView sets person_type it is null, so clicks then take the else
				// branch. Company viewers get the fetch-button panel; everyone else sees the email
				// and mobile directly.
				if (lianxicheckType && person_type != null) {
					mPerson_basic_content_lianxitextlinear
							.setVisibility(View.VISIBLE);
					if (person_type.equals("cmember_type")) {
						qz_guanli_layout_get_lianxi.setVisibility(View.VISIBLE);
						qz_guanli_layout_lianxi.setVisibility(View.GONE);
					} else {
						qz_guanli_layout_get_lianxi.setVisibility(View.GONE);
						qz_guanli_layout_lianxi.setVisibility(View.VISIBLE);
						mPerson_basic_content_lianxitextemal
								.setText(mperson_basic_list.get(0)
										.getPerson_edit_user_email());
						mPerson_basic_content_lianxitextmobile
								.setText(mperson_basic_list.get(0)
										.getPerson_edit_user_mobil());
					}
					lianxicheckType = false;
				} else {
					// This branch keeps the outer contact container visible but hides both inner
					// panels, so the header still occupies space.
					mPerson_basic_content_lianxitextlinear
							.setVisibility(View.VISIBLE);
					qz_guanli_layout_lianxi.setVisibility(View.GONE);
					qz_guanli_layout_get_lianxi.setVisibility(View.GONE);
					lianxicheckType = true;
				}

			}
				break;
			//简历按钮的获取联系方式按钮
			case R.id.qz_guanli_layout_get_lianxi_btn: {
				// Only company viewers send the request; for any other person_type the button
				// click does nothing.
				if ("cmember_type".equals(person_type)) {
					if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
						post("http://jobs.example/mobile/member.php?m=contacts&login="
								+ Uri.encode(User_Bean.getUser_name())
								+ "&pass="
								+ Uri.encode(User_Bean.getUser_psw())
								+ "&type="
								+ User_Bean.getUser_type());
					}else {
						toast(Person_JianLi_GuanLi_Content.this, getString(R.string.toast_message_network_error));
					}
				}
			}
				break;
			// 底部：邀请面试,简历收藏
			
			case R.id.tv_guanli_congcang: {

				jianLiCollect();
				
			}break;
			case R.id.tv_guanli_yaoqing:
				mianShiYaoQing();
				
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key reopens the same list screen chosen by mfrom as rl_back does, finishes, and
		// still passes the event to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if ("shoudaojianli".equals(mfrom)) {
				jumpIntent = new Intent(Person_JianLi_GuanLi_Content.this,
						Company_Manage_Accept.class);
				startActivity(jumpIntent);
			} else if ("shoucangjianli".equals(mfrom)) {
				jumpIntent = new Intent(Person_JianLi_GuanLi_Content.this,
						Company_Manage_Collect.class);
				startActivity(jumpIntent);
			} else if ("loadjianli".equals(mfrom)) {
				jumpIntent = new Intent(Person_JianLi_GuanLi_Content.this,
						Company_Manage_Loaded_JianLi.class);
				startActivity(jumpIntent);
			}
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * 面试邀请
	 */
	private void mianShiYaoQing() {
		// The interview-invite screen receives the resume id as a string under "f_id".
		Intent mIntnet = new Intent(Person_JianLi_GuanLi_Content.this,
				Company_Manage_Accept_YaoQing.class);
		mIntnet.putExtra("f_id",String.valueOf(pserson_text_jianli_id));
		startActivity(mIntnet);
	}

	/**
	 * 简历收藏操作
	 */
	private void jianLiCollect() {
		
		// Starts the collect request only when online; the progress dialog is closed by the
		// handler when code 4 or -1 arrives.
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			// 提示数据加载中...
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			// 如果网络连接正常

			new Thread() {
				public void run() {
					try {
						// 向服务器请求收藏该简历
						String urlPath = "http://jobs.example/mobile/member.php?m=company_works&a=myexpert&login="
								+ Uri.encode(User_Bean.getUser_name())
								+ "&pass="
								+ Uri.encode(User_Bean.getUser_psw())
								+ "&type="
								+ User_Bean.getUser_type() + "&rid="+pserson_text_jianli_id;

						WeiPin_DownloadFile loadData = new WeiPin_DownloadFile();
						String strresult = loadData.getFile(urlPath);
						// Any download or parse failure goes to the catch, which sends -1; handler
						// case -1 then closes this screen.
						JSONArray jsonarray = new JSONArray(strresult);
						mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);
						mHandler.sendEmptyMessage(4);
					}

					catch (Exception e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(-1);

					}
				};
			}.start();
		} else {
			toast(this, getString(R.string.toast_message_network_error));
		}
		
	}

	/**
	 * 提交请求获取该简历的联系方式
	 */
	private void post(final String urlPath) {
		// 提示数据加载中...
		showDialog(this, getString(R.string.progress_dialog_huoqu));
		// The resume id goes as form field rid with utf-8 encoding. An empty reply array leaves
		// what at 0, which no case handles, so the handler only closes the dialog.
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					// 向服务器提交post信息，传入简历id
					Map<String, String> params = new HashMap<String, String>();
					params.put("rid",
							String.valueOf(pserson_text_jianli_id));
					WeiPin_DownloadFile loadData = new WeiPin_DownloadFile();
					String strresult = loadData.submitPostData(params,
							"utf-8", urlPath);
					JSONArray jsonarray = new JSONArray(strresult);
					if (jsonarray.length() > 0) {
						mLogin_List = WeiPin_Tools
								.person_basicUpdata(jsonarray);
						msg.what = 2;
					}
				}

				catch (Exception e) {
					e.printStackTrace();
					msg.what = -2;
				}
				mHandler.sendMessage(msg);
			};
		}.start();

	}

	// 简历编辑基本信息
	private void basic_shown() {
		// Sex "0" or "1" maps to the male label and "2" to the female label; any other value keeps
		// the previous sex, which is null on first load.
		if (mperson_basic_list.get(0).getPerson_edit_user_sex().equals("1")
				|| mperson_basic_list.get(0).getPerson_edit_user_sex()
						.equals("0")) {
			sex = "男";
		} else if (mperson_basic_list.get(0).getPerson_edit_user_sex()
				.equals("2")) {
			sex = "女";
		}
		// 设置参数

		mPerson_basic_content_username.setText(mperson_basic_list.get(0).getPerson_edit_user_name());

		// 用户自己修改的或者是企业查看的时候用来显示 （0为隐私，1为不隐私）
		if (!"1".equals(see) && mfrom == null) {
			if ("0".equals(m_nameshow)) {
				if (!"".equals(mperson_basic_list.get(0).getPerson_edit_user_name())) {
					// Keeps only the first character and appends a suffix chosen by comparing sex
					// with the person_basic_sex_man string. A three-character name therefore shows
					// as one character plus the suffix.
					String name = mperson_basic_list.get(0).getPerson_edit_user_name().charAt(0) + "";
					if (getString(R.string.person_basic_sex_man).equals(sex)) {
						name += getString(R.string.nameshow_man);
					} else {
						name += getString(R.string.nameshow_woman);
					}

					mPerson_basic_content_username.setText(name);
				} else {
					mPerson_basic_content_username.setText(mperson_basic_list.get(0).getPerson_edit_user_name());
				}
			} else {
				mPerson_basic_content_username.setText(mperson_basic_list.get(0).getPerson_edit_user_name());
			}
		}
		mPerson_basic_content_usersex.setText(sex);
		mPerson_basic_content_usernation.setText(mperson_basic_list.get(0).getPerson_edit_user_nation());
		mPerson_basic_content_userschool.setText(mperson_basic_list.get(0).getPerson_edit_user_school());
		mPerson_basic_content_userendschooltime.setText(mperson_basic_list.get(0).getPerson_edit_user_graduate());
		mPerson_basic_content_userbrith.setText(mperson_basic_list.get(0).getPerson_edit_user_birthdata());
		mPerson_basic_content_userseat.setText(mperson_basic_list.get(0).getPerson_edit_user_address());

		// 学历名称通过系统设置数据库获取

		DBsql_service addser = new DBsql_service(this);

		// The education names come from the local settings database; select_edu is called again
		// for the size and for each element, in table order.
		EduSprin = new String[addser.select_edu().size()];
		for (int i = 0; i < addser.select_edu().size(); i++) {
			EduSprin[i] = ((Edu_Bean) addser.select_edu().get(i)).getEdu_name();
		}

		int i;

		// The stored education value is 1-based, with 0 also mapping to the first entry. For
		// example "0" gives index 0 and "3" gives index 2. A non-numeric value throws, and a value
		// beyond the table size overruns EduSprin.
		if( Integer.valueOf(mperson_basic_list.get(0).getPerson_edit_user_edu())==0){
			i=0;
		}else{
			i= Integer.valueOf(mperson_basic_list.get(0).getPerson_edit_user_edu())-1;//如果学历值没有则从1开始算0是没有
		}

		mPerson_basic_content_useredu.setText(EduSprin[i]);
		mPerson_basic_content_userzhuanye.setText(mperson_basic_list.get(0).getPerson_edit_user_zhicheng());
	}

	// 填入用户已填写的简历资料
	private void qiuzhi_show() {
		// Job types "1", "2" and "3" map to full-time, part-time and either; other values keep the
		// previous workType, which is null on first load.
		if (mperson_basic_list.get(0).getPerson_edit_user_qiuzhi_type()
				.equals("1")) {
			workType = "全职";
		} else if (mperson_basic_list.get(0).getPerson_edit_user_qiuzhi_type()
				.equals("2")) {
			workType = "兼职";
		} else if (mperson_basic_list.get(0).getPerson_edit_user_qiuzhi_type()
				.equals("3")) {
			workType = "全、兼职均可";
		}
		mPerson_basic_content_qiuzhi_xingzhi.setText(workType);
		mPerson_basic_content_qiuzhi_gangwei.setText(mperson_basic_list.get(0)
				.getPerson_edit_user_position());
		mPerson_basic_content_qiuzhi_hangye.setText(mperson_basic_list.get(0)
				.getPerson_edit_user_trade());
		mPerson_basic_content_qiuzhi_diqu
				.setText(mperson_basic_list
						.get(0)
						.getPerson_edit_user_workaddress());
		mPerson_basic_content_qiuzhi_money
				.setText(mperson_basic_list.get(0)
						.getPerson_edit_user_daiyu());

		// Turns r_workdate into a display string via the value table. For example, "30" matches
		// dgsjValue[3] and shows dgsjList[3], while an unmatched "45" falls back to index 0.
		int dgsj =Integer.parseInt(mperson_basic_list.get(0).getPerson_edit_user_position_startime());
		
		int position=getdgsjPosition(dgsj);
		mPerson_basic_content_qiuzhi_workstart.setText(dgsjList[position]);

	}
	
	/*
	 * 根据values里面值获取其相对应的位置
	 * @param dgsj
	 * @return 返回该对象对应值的position，找不到时返回0
	 */
	private int getdgsjPosition(int dgsj){
		// Linear search that returns the first index whose value matches; when nothing matches, 0
		// is returned, so dgsjList[0] is shown.
		for(int i=0;i<dgsjValue.length;i++){
			if(dgsjValue[i]==dgsj){
				return i;
			}
		}
		return 0;
	}
}
