/*
 * Activity screen that adds a new job posting or edits an existing one, depending on whether the
 * launching intent carries a "zhiwei_id" extra. In edit mode, setData loads the posting and its
 * department list on a background thread, and the handler then fills the form through updateView.
 * In add mode, getBuMen loads the department list and the member's contact details, and
 * setDataForView then fills the contact fields. Single-choice pickers return through
 * onActivityResult. The multi-choice area and position pickers send their chosen id lists back
 * through onNewIntent. submit validates the form, addOrModify posts it, and the handler shows the
 * server's reply.
 */
package com.talbelor.rccms.company;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.SelectConditionActivity;
import com.talbelor.rccms.SingleSelectConditionActivity;
import com.talbelor.rccms.javabean.Edu_Bean;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.Position_Bean;
import com.talbelor.rccms.javabean.Profession_Bean;
import com.talbelor.rccms.javabean.Province_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/****
 * 公司管理模块-添加或修改页面
 */
@SuppressLint("CutPasteId")
public class Company_Manage_Creat extends MainActivity {
	/**
	 * Departments parsed from the server's d_info or deptinfo array by parseJsonList; their names
	 * feed the department picker, and an empty list makes that button show a toast instead.
	 */
	private ArrayList<ZiXun_Bean> buMenList = new ArrayList<ZiXun_Bean>();
	/**
	 * Posting loaded in edit mode by parseJson; updateView copies it into the form, and its hire
	 * id is appended to the save URL when modifying.
	 */
	private ZiXun_Bean bean = new ZiXun_Bean();
	private RelativeLayout mCompany_manage_creat_back;// 返回按钮
	private Button mCompany_manage_creat_butn;// 提交按钮
	private EditText mCompany_manage_creat_name;// 招聘职位
	private TextView tv_zhaopinbumen;// 招聘部门
	private DatePickerDialog datePicker;
	private LinearLayout btn_zhaopinbumen;
	private TextView et_gangweileibie;// 岗位类别
	private TextView et_gongzuodiqu;// 工作地点
	private EditText et_zhaopinrenshu;// 招聘人数
	private EditText et_yuexindaiyu;// 月薪待遇
	private TextView tv_jiezhiriqi;// 截至日期
	private EditText et_jutiqingkuang;// 具体情况
	private EditText et_gongsimingcheng;// 公司名称
	private EditText et_lianxiren;// 联系人
	private EditText et_lianxidianhua;// 联系电话
	private EditText et_dianziyoujian;// 电子邮箱
	private EditText et_tongxundizhi;// 通讯地址
	/**
	 * type holds the kind of the last multi-choice result from onNewIntent (1 = area ids, 2 =
	 * position ids); submit_type chooses which save URL submit builds.
	 */
	private int type, submit_type;
	private TextView sp_suoshuhangye;// 所属行业
	private static final int SUBMIT_MODIFY = 1;
	private static final int SUBMIT_ADD = 2;
	private LinearLayout btn_gangweileibie;
	private LinearLayout btn_work_address;
	private LinearLayout btn_jiezhiriqi;
	private LinearLayout btn_hangye;
	private LinearLayout btn_xueli;
	private LinearLayout btn_gongzuojingyan;
	private TextView sp_xueli, sp_gongzuojingyan;
	private RadioGroup radiogroup_zhaopin_leibie;
	private DBsql_service service;
	/**
	 * Rows parsed from the save reply; handler case 2 reads only the first row's error message and
	 * error type.
	 */
	private ArrayList<Login_Bean> mLogin_List = new ArrayList<Login_Bean>();
	private Intent intent;
	private TextView tv_title_name;
	private EditText et_zhuanyeyaoqiu;
	private Handler handler;
	/**
	 * A non-null zhiwei_id switches onCreate into edit mode and is sent as the id of the posting
	 * to load.
	 */
	private String zhiwei_id, zhiwei_name;
	/**
	 * Labels for work experience, read from resources; gongzuojingyan_value_list holds the server
	 * value at the same index.
	 */
	private String[] gongzuojingyan_list;
	private int[] gongzuojingyan_value_list;
	private TextView tv_company_yuexinyaoqiu;
	private ArrayAdapter<String> mEduadapter;
	/**
	 * Contact details from the add-mode reply's m_info object; it stays null when the server
	 * answered "0", and setDataForView then does nothing.
	 */
	private ZiXun_Bean comInfo;
	private ScrollView scrollview_creat;
	/**
	 * Education names from the local database in table order; a name's index plus one is what gets
	 * submitted as h_edu.
	 */
	private String[] eduArray;
	/**
	 * Ids picked on the multi-choice area and position screens; they are passed out as the "ids"
	 * extra so the picker opens with the current selection, and are replaced when results return.
	 */
	private ArrayList<Integer> provinceids = new ArrayList<Integer>();
	private ArrayList<Integer> positionids = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_manage_creat);// 设置页面布局
		// Local database service used to turn ids into display names and names back into ids.
		service = new DBsql_service(getApplicationContext());
		gongzuojingyan_list = getResources().getStringArray(R.array.gongzuojingyan);
		gongzuojingyan_value_list = new int[gongzuojingyan_list.length];
		// Fixed codes for the first three experience labels; from index 3 on, the value is index
		// minus 2, so index 5 maps to 3 and index 3 maps to 1.
		gongzuojingyan_value_list[0] = -100;
		gongzuojingyan_value_list[1] = -1;
		gongzuojingyan_value_list[2] = 0;
		for (int i = 3; i < gongzuojingyan_value_list.length; i++) {
			gongzuojingyan_value_list[i] = i - 2;
		}
		try {
			// The handler is created on the main thread, so background threads post their results
			// here before views are touched. Codes: -2 submit failed, -1 load failed (closes the
			// screen), 1 edit data ready, 2 submit reply ready, 3 add-mode data ready. The
			// progress dialog is closed first in every case.
			handler = new Handler() {
				
				public void handleMessage(Message msg) {
					closeDialog();
					switch (msg.what) {
					case -2:
						toast(getApplicationContext(), getString(R.string.toast_message_submit_error));
						break;
					case -1:
						toast(getApplicationContext(), getString(R.string.toast_message_content_error));
						finish();
						break;
					case 1:
						updateView();
						break;
					case 2:
						if (!mLogin_List.isEmpty()) {
							toast(getApplicationContext(), mLogin_List.get(0).getLog_errormsg());
							// Error type "1" closes the screen after the message is shown; any
							// other type keeps the form open so the user can correct it.
							if (mLogin_List.get(0).getLog_errortype().equals("1")) {
								finish();
							}
						}
						break;
					case 3:
						setDataForView();
						break;
					}
				}
			};

			intent = getIntent();
			zhiwei_id = intent.getStringExtra("zhiwei_id");
			zhiwei_name = intent.getStringExtra("zhiwei_name");
			// Order matters: setupView binds the views that every later step uses, inputLoginInfo
			// fills the User_Bean credentials that the load URLs read, and initInputView needs the
			// radio group to be bound.
			setupView();
			inputLoginInfo();
			initInputView();
			if (zhiwei_id != null) {// 修改状态
				submit_type = SUBMIT_MODIFY;
				// Overrides the default title that setupView set, so the user sees they are
				// editing.
				tv_title_name.setText("修改职位信息");
				getZhiWeiInfo();
			} else {
				// In add mode, the company name is prefilled from the optional "company" extra, or
				// left blank when that extra is absent.
				et_gongsimingcheng.setText(getIntent().getStringExtra("company") == null ? "" : getIntent().getStringExtra("company"));
				submit_type = SUBMIT_ADD;
				getBuMenDate();
			}
			// Listeners are attached last, so no click can reach views or fields that are not yet
			// set.
			addListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/****
	 * 有网状态下获取部门信息
	 */
	private void getBuMenDate() {
		// Without a connection only a toast is shown, so the department list stays empty and the
		// department picker will refuse to open.
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			getBuMen();
		} else {
			toast(getApplicationContext(), getString(R.string.toast_message_network_error));
		}
	}

	/***
	 * 获取部门信息
	 */
	private void getBuMen() {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					// The request sends login, password and user type as query parameters, with
					// name and password URL-encoded; the a=add action returns both the department
					// list and the member's contact info.
					String urlPath = "http://jobs.example/mobile/member.php?m=company_hirelist&a=add" + "&login=" + Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw()) + "&type=" + User_Bean.getUser_type();
					WeiPin_DownloadFile down = new WeiPin_DownloadFile();
					String jsonStr = down.getFile(urlPath);
					// A "0" reply skips parsing, but message 3 is still sent; setDataForView then
					// returns early because comInfo is still null.
					if (!"0".equals(jsonStr)) {
						JSONObject obj=new JSONObject(jsonStr);
						JSONObject o=obj.getJSONObject("m_info");
						JSONArray jsonArray = obj.getJSONArray("d_info");
						// A missing m_info or d_info key throws before this point and ends in
						// message -1, which closes the screen.
						parseJsonList(jsonArray);
						parseInfo(o);
					}
					handler.sendEmptyMessage(3);
					closeDialog();
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}
	/**
	 * 绑定个人基本信息
	 */
	protected void setDataForView() {
		// Null when the add-mode reply had no data or when this is edit mode, where updateView
		// fills the contact fields instead.
		if (comInfo == null) {
			return;
		}
		et_lianxiren.setText(comInfo.getPerson_accept_m_contact());
		et_lianxidianhua.setText(comInfo.getPerson_accept_m_tel());
		et_dianziyoujian.setText(comInfo.getPerson_accept_m_email());
	}

	/***
	 * 解析个人公司信息
	 * @param o
	 */
	protected void parseInfo(JSONObject o) {
		// The fields are set in order; if a key is missing, the later setters are skipped, but
		// comInfo stays non-null with only the earlier fields filled.
		comInfo=new ZiXun_Bean();
		try {
			comInfo.setPerson_accept_m_contact(o.getString("m_contact"));
			comInfo.setPerson_accept_m_email(o.getString("m_email"));
			comInfo.setPerson_accept_m_tel(o.getString("m_tel"));
			comInfo.setPerson_accept_m_mobile(o.getString("m_mobile"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing "type" extra gives 0, which leaves both id lists alone; updateViewInput still
		// runs but matches no case.
		type = intent.getIntExtra("type", 0);
		if(type>0){
			switch (type) {
			case 1:
				// getIntegerArrayListExtra can return null when "ids" is absent; updateViewInput
				// checks for null before using the list.
				provinceids = intent.getIntegerArrayListExtra("ids");
				break;
			case 2:
				positionids=intent.getIntegerArrayListExtra("ids");
				break;
			
			}
		}
		updateViewInput();
	}

	/**
	 * Rebuilds the area or position text from the current id list by joining the full names with
	 * commas; for two ids the builder ends as "A,B," and deleteCharAt drops the trailing comma.
	 * The field is cleared first, so an empty or null list leaves it blank.
	 */
	private void updateViewInput() {
		switch (type) {
		case 1:
			et_gongzuodiqu.setText("");
			if (provinceids != null) {
				if (!provinceids.isEmpty()) {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < provinceids.size(); i++) {
						String name = service.getFullprovinceName(provinceids.get(i));
						sb.append(name).append(",");
					}
					sb.deleteCharAt(sb.length() - 1);
					et_gongzuodiqu.setText(sb.toString());
				}

			}
			break;
		case 2:
			et_gangweileibie.setText("");
			if (positionids != null ) {
				if (!positionids.isEmpty()) {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < positionids.size(); i++) {
						String name = service.getFullPositionName(positionids.get(i));
						sb.append(name).append(",");
					}
					sb.deleteCharAt(sb.length() - 1);
					et_gangweileibie.setText(sb.toString());
				}
			}
			break;
		}
	}

	/***
	 * 读取本地保存的登录信息
	 */
	private void inputLoginInfo() {
		// Reads the saved credentials into the static User_Bean fields that the request URLs read;
		// missing keys become empty strings.
		SharedPreferences settings = getSharedPreferences("Login", 0);
		User_Bean.setUser_name(settings.getString("name", ""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));
	}

	/*****
	 * 刷新view界面
	 */
	protected void updateView() {
		// Copies the loaded posting into the form and then rebuilds provinceids and positionids
		// from the stored names, so the multi-choice pickers open with the current selection.
		tv_zhaopinbumen.setText(bean.getPerson_accept_h_dept());
		mCompany_manage_creat_name.setText(bean.getHire_name());// 招聘职位
		et_gangweileibie.setText(bean.getHire_position());// 岗位类别
		et_gongzuodiqu.setText(bean.getHire_work_address());// 工作地区
		et_zhaopinrenshu.setText(bean.getHire_number());// 招聘人数
		// A pay value of "0" is shown as the 面议 (negotiable) label rather than as a number.
		if (bean.getHire_pay().equals("0")) {
			et_yuexindaiyu.setText("面议");
		} else {
			et_yuexindaiyu.setText(bean.getHire_pay());// 月薪待遇
		}
		tv_jiezhiriqi.setText(bean.getHire_enddate());// 截至日期
		// The description is stored as HTML; Html.fromHtml turns it into styled text and the "" +
		// concatenation keeps only its plain characters.
		et_jutiqingkuang.setText("" + Html.fromHtml(bean.getHire_introduce()));// 具体情况
		et_zhuanyeyaoqiu.setText(bean.getHire_profession());// 专业要求
		et_gongsimingcheng.setText(bean.getHire_company_name());// 公司名称
		et_tongxundizhi.setText(bean.getHire_company_address());// 通讯地址
		et_lianxiren.setText(bean.getHire_company_contact());
		et_lianxidianhua.setText(bean.getHire_company_tel());
		et_dianziyoujian.setText(bean.getHire_company_email());
		selectZhaoPinLeiBie();
		sp_suoshuhangye.setText(bean.getHire_trade());
		try {
			// h_edu is an education id; text that is not a number leaves the education field
			// blank.
			int xueliId = Integer.parseInt(bean.getHire_edu());
			sp_xueli.setText(service.getXueLiById(xueliId));
		} catch (NumberFormatException e) {
			sp_xueli.setText("");
		}

		try {
			// Maps the server value back to a label, for example experience 3 gives index 5; an
			// unknown value gives -1, and the field then keeps its current text.
			int exp = Integer.parseInt(bean.getHire_experience());
			int expPosition = getGongzuojingyanSpinnerPosition(exp);
			if (expPosition >= 0) {
				sp_gongzuojingyan.setText(gongzuojingyan_list[expPosition]);
			}
		} catch (NumberFormatException e) {
			sp_gongzuojingyan.setText("");
		}
		try {
			// The work address is a comma-separated list of names, each of which may be a
			// "*"-joined region path; an empty string throws on purpose so no id is added.
			String workAdd = bean.getHire_work_address();
			if ("".equals(workAdd))
				throw new Exception();
			if (workAdd.contains(",")) {
				String[] adds = workAdd.split(",");
				for (int i = 0; i < adds.length; i++) {
					int id = getprovinceId(adds[i]);
					provinceids.add(id);
				}
			} else {
				int id = getprovinceId(workAdd);
				provinceids.add(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Position names are split and resolved the same way as areas, with "*" marking a
			// parent*child pair.
			String position = bean.getHire_position();
			if ("".equals(position))
				throw new Exception();
			if (position.contains(",")) {
				String[] positions = position.split(",");
				for (int i = 0; i < positions.length; i++) {
					int id = getPositionId(positions[i]);
					positionids.add(id);
				}
			} else {
				int id = getPositionId(position);
				positionids.add(id);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For "Parent*Child", finds the parent's id, then searches that parent's children for the
	 * child's name. When there is no "*", or the child is not found, it falls back to looking up
	 * the whole string as one name.
	 */
	private int getPositionId(String pos) {
		if (pos.contains("*")) {
			String[] poss = pos.split("\\*");
			int id=service.getPositionIdByName(poss[0]);
			List<Position_Bean> possss = service.select_position(id);
			for(int i=0;i<possss.size();i++){
				if(possss.get(i).getPosition_name().equals(poss[1])){
					return possss.get(i).getPosition_id();
				}
			}
		}
		return service.getPositionIdByName(pos);
	}

	/***
	 * 根据以*分隔的地区名称查找地区id
	 */
	private int getprovinceId(String add) {
		// With two parts ("X*Y") the id of Y is returned. With three or more ("X*Y*Z"), Y is taken
		// as the parent and Z is searched among its children. When there is no "*" or no child
		// matches, the whole string is looked up.
		if (add.contains("*")) {
			String[] adds = add.split("\\*");
			if (adds.length == 2) {
				return service.getProvinceIdByName(adds[1]);
			} else {
				int id = service.getProvinceIdByName(adds[1]);
				List<Province_Bean> qu = service.getProvinceByFId(id);
				for (int i = 0; i < qu.size(); i++) {
					if (adds[2].equals(qu.get(i).getProvince())) {
						return qu.get(i).getPid();
					}
				}
			}
		}
		return service.getProvinceIdByName(add);
	}

	/**
	 * Linear search of the value table; returns -1 when the server value has no label.
	 */
	private int getGongzuojingyanSpinnerPosition(int exp) {
		for (int i = 0; i < gongzuojingyan_value_list.length; i++) {
			if (gongzuojingyan_value_list[i] == exp) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 勾选招聘类别
	 */
	private void selectZhaoPinLeiBie() {
		// h_type "1", "2" and "3" select the three hiring-type buttons; an empty or unknown value
		// keeps the default that initInputView checked.
		String type = bean.getHire_type();
		if (type == null || "".equals(type))
			return;
		if ("1".equals(type)) {
			radiogroup_zhaopin_leibie.check(R.id.radiobtn_quanzhi);
		} else if ("2".equals(type)) {
			radiogroup_zhaopin_leibie.check(R.id.radiobtn_jianzhi);
		} else if ("3".equals(type)) {
			radiogroup_zhaopin_leibie.check(R.id.radiobtn_quanzhi_jianzhi);
		}
	}

	/***
	 * 设置默认
	 */
	private void initInputView() {
		// Full-time is the default for new postings; edit mode may override it later through
		// selectZhaoPinLeiBie.
		radiogroup_zhaopin_leibie.check(R.id.radiobtn_quanzhi);
		DBsql_service service = new DBsql_service(this);
		List<Edu_Bean> list = service.select_edu();
		// eduArray must be filled before any submit, because getEduPosition reads it to work out
		// h_edu.
		eduArray = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			eduArray[i] = list.get(i).getEdu_name();
		}
	}

	/*****
	 * 获取职位信息
	 */
	private void getZhiWeiInfo() {
		// Without a connection the edit form stays empty apart from the defaults, and no message
		// is sent to the handler.
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			setData();
		} else {
			toast(getApplicationContext(), getString(R.string.toast_message_network_error));
		}
	}

	/*****
	 * 获取数据
	 */

	private void setData() {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					// Same credentials as the add request, plus the posting id; a literal "false"
					// reply means the posting could not be loaded and closes the screen.
					String urlPath = "http://jobs.example/mobile/member.php?m=company_hirelist" + "&login=" + Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw()) + "&type=" + User_Bean.getUser_type() + "&id=" + zhiwei_id;
					WeiPin_DownloadFile down = new WeiPin_DownloadFile();
					String jsonStr = down.getFile(urlPath);
					if ("false".equals(jsonStr)) {
						msg.what = -1;
						handler.sendMessage(msg);
						return;
					}
					// parseJson throws on any missing field, so message 1 is only sent when the
					// posting and the department array were both read.
					JSONObject jsonarray = new JSONObject(jsonStr);
					JSONObject hireinfo = jsonarray.getJSONObject("hireinfo");
					JSONArray deptinfo = jsonarray.getJSONArray("deptinfo");
					parseJson(hireinfo);
					parseJsonList(deptinfo);
					msg.what = 1;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Appends one department per array element; a bad element (missing key or a non-numeric d_id)
	 * stops the loop, and the entries already added stay in the list.
	 */
	protected void parseJsonList(JSONArray deptinfo) {
		try {
			for(int i=0;i<deptinfo.length();i++){
				JSONObject ob=deptinfo.getJSONObject(i);
				ZiXun_Bean buMen = new ZiXun_Bean();
				buMen.setCompanyBuMenCmember(ob.getString("d_cmember"));
				buMen.setCompanyBuMenEmail(ob.getString("d_email"));
				buMen.setCompanyBuMenFuZeRen(ob.getString("d_principal"));
				buMen.setCompanyBuMenId(Integer.parseInt(ob.getString("d_id")));
				buMen.setCompanyBuMenName(ob.getString("d_name"));
				buMenList.add(buMen);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every field is read with getString, so a missing key throws up to setData, which then
	 * reports -1.
	 */
	public void parseJson(JSONObject obj) throws Exception {
		bean.setHire_id(obj.getString("h_id"));
		bean.setHire_edu(obj.getString("h_edu"));
		bean.setHire_type(obj.getString("h_type"));
		bean.setHire_company_address(obj.getString("h_address"));
		bean.setHire_company_contact(obj.getString("h_contact"));
		bean.setHire_company_email(obj.getString("h_email"));
		bean.setHire_company_name(obj.getString("h_comname"));
		bean.setHire_company_tel(obj.getString("h_tel"));
		bean.setHire_enddate(obj.getString("h_enddate"));
		bean.setHire_introduce(obj.getString("h_introduce"));
		bean.setHire_name(obj.getString("h_place"));
		bean.setHire_number(obj.getString("h_number"));
		// org.json returns the text "null" for a JSON null, so when pay_btw is null the plain
		// h_pay value is used instead.
		if(obj.getString("pay_btw").equals("null")){
			bean.setHire_pay(obj.getString("h_pay"));
		}else{
			bean.setHire_pay(obj.getString("pay_btw"));
		}
	
		bean.setHire_position(obj.getString("h_position"));
		bean.setHire_trade(obj.getString("h_trade"));
		bean.setHire_profession(obj.getString("h_profession"));
		bean.setHire_experience(obj.getString("h_experience"));
		bean.setHire_work_address(obj.getString("h_workadd"));
		bean.setPerson_accept_h_dept(obj.getString("h_dept"));
	}

	/**
	 * 添加监听事件
	 */
	private void addListeners() {
		// Each view gets its own MyListener; they all share one switch on the view id.
		mCompany_manage_creat_back.setOnClickListener(new MyListener());
		mCompany_manage_creat_butn.setOnClickListener(new MyListener());
		btn_jiezhiriqi.setOnClickListener(new MyListener());
		btn_gangweileibie.setOnClickListener(new MyListener());
		btn_work_address.setOnClickListener(new MyListener());
		btn_hangye.setOnClickListener(new MyListener());
		btn_xueli.setOnClickListener(new MyListener());
		btn_gongzuojingyan.setOnClickListener(new MyListener());
		btn_zhaopinbumen.setOnClickListener(new MyListener());
	}

	/**
	 * 设置页面内容
	 */
	private void setupView() {
		tv_zhaopinbumen = (TextView) findViewById(R.id.tv_zhaopinbumen);
		btn_zhaopinbumen = (LinearLayout) findViewById(R.id.btn_zhaopinbumen);
		radiogroup_zhaopin_leibie = (RadioGroup) findViewById(R.id.radiogroup1);
		sp_gongzuojingyan = (TextView) findViewById(R.id.sp_gongzuojingyan);
		sp_suoshuhangye = (TextView) findViewById(R.id.sp_hangye);
		sp_xueli = (TextView) findViewById(R.id.sp_xueli);
		mCompany_manage_creat_back = (RelativeLayout) findViewById(R.id.rl_back);
		mCompany_manage_creat_butn = (Button) findViewById(R.id.btn_zhiwei_search);
		mCompany_manage_creat_name = (EditText) findViewById(R.id.tv_zhiwei_name);
		et_dianziyoujian = (EditText) findViewById(R.id.et_dianziyoujian);
		et_gangweileibie = (TextView) findViewById(R.id.et_gangweileibie);
		et_gongsimingcheng = (EditText) findViewById(R.id.et_gongsimingcheng);
		btn_gangweileibie = (LinearLayout) findViewById(R.id.btn_gangweileibie);
		btn_work_address = (LinearLayout) findViewById(R.id.btn_work_address);
		btn_hangye = (LinearLayout) findViewById(R.id.btn_hangye);
		btn_jiezhiriqi = (LinearLayout) findViewById(R.id.btn_jiezhiriqi);
		btn_xueli = (LinearLayout) findViewById(R.id.btn_xueli);
		btn_gongzuojingyan = (LinearLayout) findViewById(R.id.btn_gongzuojingyan);
		et_gongzuodiqu = (TextView) findViewById(R.id.tv_work_address);
		tv_jiezhiriqi = (TextView) findViewById(R.id.tv_jiezhiriqi);
		et_jutiqingkuang = (EditText) findViewById(R.id.tv_jutiqingkuang);
		et_lianxidianhua = (EditText) findViewById(R.id.et_lianxidianhua);
		et_lianxiren = (EditText) findViewById(R.id.et_lianxiren);
		et_tongxundizhi = (EditText) findViewById(R.id.et_tongxundizhi);
		et_yuexindaiyu = (EditText) findViewById(R.id.et_yuexindaiyu);
		et_zhaopinrenshu = (EditText) findViewById(R.id.et_zhaopinrenshu);
		et_zhuanyeyaoqiu = (EditText) findViewById(R.id.et_zhuangyeyaoqiu);
		tv_title_name = (TextView) findViewById(R.id.tv_title);
		tv_title_name.setText(getString(R.string.company_manage_create_title));
		tv_company_yuexinyaoqiu = (TextView) findViewById(R.id.tv_company_yuexinyaoqiu);
		scrollview_creat = (ScrollView) findViewById(R.id.scrollview_creat);
		// Every touch on the scroll view calls WeiPin_Tools.inputFromW; returning false lets the
		// scroll view still handle the touch and scroll.
		scrollview_creat.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (v.getId()) {
				case R.id.scrollview_creat:
					WeiPin_Tools.inputFromW(Company_Manage_Creat.this);
					break;
				}
				return false;
			}
		});
		// Opens the single-choice picker with type 9; the chosen salary text is written back in
		// onActivityResult case 9.
		tv_company_yuexinyaoqiu.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent jumpIntent = new Intent(Company_Manage_Creat.this, SingleSelectConditionActivity.class);
				jumpIntent.putExtra("type", 9);
				startActivityForResult(jumpIntent, 1);
			}
		});
	}

	/*****
	 * 检查网络连接并判断提交内容是否符合标准，是则提交，否则提醒用户
	 */
	public void submit() {
		// Nothing is sent unless every required field passes validation; an invalid form only
		// shows a toast.
		if (validateSubimtData()) {
			if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
				String urlpath = null;
				if (submit_type == SUBMIT_ADD) {
					urlpath = "http://jobs.example/mobile/member.php?m=company_hirelist&a=save" + "&login=" + Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw()) + "&type=" + User_Bean.getUser_type();
				} else if (submit_type == SUBMIT_MODIFY) {
					// Edit mode saves to the same action but adds the loaded posting's hire id, so
					// the server updates that posting instead of creating a new one.
					urlpath = "http://jobs.example/mobile/member.php?m=company_hirelist&a=save&login=" + Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw()) + "&type=" + User_Bean.getUser_type() + "&id=" + bean.getHire_id();
				}
				addOrModify(urlpath);
			} else {
				toast(getApplicationContext(), getString(R.string.toast_message_network_error));
			}
		}
	}

	/*****
	 * 弹出单选对话框
	 * 
	 * @param i 选择类型
	 */
	public void showDataPickeDialog(int i) {
		// Only the education picker (type 7) first checks that its local table is not empty; other
		// types open the picker straight away.
		switch (i) {
		case 7:
			List<Edu_Bean> beans = service.select_edu();
			if (beans.isEmpty()) {
				toast(getApplicationContext(), getString(R.string.toast_message_primary_data_error));
				return;
			}
		}
		Intent intent = new Intent(getApplicationContext(), SingleSelectConditionActivity.class);
		intent.putExtra("type", i);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with request code 1 and result code 1 are used; the picker's "type" extra
		// says which field the result belongs to. Types 1–3 return an id that is turned into a
		// full name, and the others return display text in "data".
		if (requestCode == 1) {
			if (resultCode == 1) {
				int type = data.getExtras().getInt("type");
				int id = data.getExtras().getInt("id");
				switch (type) {
				case 1:
					sp_suoshuhangye.setText(service.getFullprofessionName(id));
					break;
				case 2:
					et_gongzuodiqu.setText(service.getFullprovinceName(id));
					break;
				case 3:
					et_gangweileibie.setText(service.getFullPositionName(id));
					break;
				case 7:
					sp_xueli.setText(data.getStringExtra("data"));
					break;
				case 9:
					et_yuexindaiyu.setText(data.getStringExtra("data"));
					break;
				case 14:
					sp_gongzuojingyan.setText(data.getStringExtra("data"));
					break;
				case 25:
					tv_zhaopinbumen.setText(data.getStringExtra("data"));
					break;
				default:
					break;
				}
			}
		}
	}

	/*****
	 * 设置结束日期
	 */
	public void showDateDialog() {
		// The current text is kept so that cancelling the dialog puts it back unchanged.
		final String str = tv_jiezhiriqi.getText().toString().trim();
		Calendar c = Calendar.getInstance();
		datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Calendar months count from zero, hence the + 1; there is no zero padding, so
				// month index 2 and day 5 become "-3-5" after the year.
				tv_jiezhiriqi.setText(new StringBuilder().append(year).append("-").append((monthOfYear + 1)).append("-").append(dayOfMonth));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		datePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {

			public void onCancel(DialogInterface dialog) {
				tv_jiezhiriqi.setText(str);
			}
		});
		datePicker.show();
	}

	/**
	 * Finds the chosen experience label; when nothing matches (for example a blank field) it
	 * returns 0, so the submitted value is -100.
	 */
	private int getExpPosition(String exp) {
		for (int i = 0; i < gongzuojingyan_list.length; i++) {
			if (gongzuojingyan_list[i].equals(exp)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * When the text matches no education name it returns 0, so h_edu is submitted as "1".
	 */
	private int getEduPosition(String edu) {
		for (int i = 0; i < eduArray.length; i++) {
			if (eduArray[i].equals(edu)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Reads the current form values and posts them as a UTF-8 form body to the given save URL,
	 * then reports through the handler: 2 on any parsable reply, -2 on any failure.
	 */
	private void addOrModify(final String urlPath) {
		showDialog(this, getString(R.string.progress_dialog_submit));
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					Map<String, String> map = new HashMap<String, String>();
					String type = null;
					int type_id = radiogroup_zhaopin_leibie.getCheckedRadioButtonId();
					// The checked radio button decides h_type; if none is checked, type stays null
					// and is put in the map as null.
					switch (type_id) {
					case R.id.radiobtn_quanzhi:
						type = "1";
						break;
					case R.id.radiobtn_jianzhi:
						type = "2";
						break;
					case R.id.radiobtn_quanzhi_jianzhi:
						type = "3";
						break;
					}
					map.put("h_type", type);
					map.put("h_experience", gongzuojingyan_value_list[getExpPosition(sp_gongzuojingyan.getText().toString().trim())] + "");
					map.put("h_edu", getEduPosition(sp_xueli.getText().toString().trim()) + 1 + "");
					map.put("h_place", getData(mCompany_manage_creat_name));
					map.put("h_number", getData(et_zhaopinrenshu));
					map.put("h_pay", et_yuexindaiyu.getText().toString().trim());
					map.put("h_trade", sp_suoshuhangye.getText().toString().trim());
					map.put("h_position", getData(et_gangweileibie));
					map.put("h_workadd", getData(et_gongzuodiqu));
					map.put("h_introduce", getData(et_jutiqingkuang));
					map.put("h_profession", getData(et_zhuanyeyaoqiu));
					map.put("h_comname", getData(et_gongsimingcheng));
					map.put("h_contact", getData(et_lianxiren));
					map.put("h_email", getData(et_dianziyoujian));
					map.put("h_tel", getData(et_lianxidianhua));
					map.put("h_address", getData(et_tongxundizhi));
					map.put("h_enddate", tv_jiezhiriqi.getText().toString().trim());
					map.put("h_dept", tv_zhaopinbumen.getText().toString().trim());
					WeiPin_DownloadFile down = new WeiPin_DownloadFile();
					String jsonStr = down.submitPostData(map, "UTF-8", urlPath);
					// The reply must be a JSON array, or the exception path sends -2. An empty
					// array still sends message 2 but leaves mLogin_List unchanged.
					JSONArray jsonarray = new JSONArray(jsonStr);
					if (jsonarray.length() > 0) {
						mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);
					}
					msg.what = 2;
					msg.obj = jsonStr;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -2;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 检查表单提交数据是否符合标准
	 * 
	 * @return
	 */
	private boolean validateSubimtData() {
		// Checks the required fields in on-screen order and toasts only for the first empty one;
		// the email format is checked only after every field is filled.
		if ("".equals(mCompany_manage_creat_name.getText().toString().trim())) {// 职位名称
			toast(this, getString(R.string.company_manage_creat_zhaopinzhiwei_text));
		} else if ("".equals(sp_suoshuhangye.getText().toString().trim())) {// 所属行业
			toast(this, getString(R.string.company_manage_modiy_suoshuhangye_text));
		} else if ("".equals(et_gangweileibie.getText().toString().trim())) {// 岗位类别
			toast(this, getString(R.string.company_manage_creat_gangweileibie_text));
		} else if ("".equals(et_gongzuodiqu.getText().toString().trim())) {// 工作地区
			toast(this, getString(R.string.company_manage_creat_gongzuodidian_text));
		} else if ("".equals(et_zhaopinrenshu.getText().toString().trim())) {// 招聘人数
			toast(this, getString(R.string.company_manage_creat_zhaopinrenshu_text));
		} else if ("".equals(et_yuexindaiyu.getText().toString().trim())) {// 月薪待遇
			toast(this, getString(R.string.company_manage_creat_yuexindaiyu_text));
		} else if ("".equals(tv_jiezhiriqi.getText().toString().trim())) {// 截止日期
			toast(this, getString(R.string.company_manage_creat_jiezhiriqi_text));
		} else if ("".equals(et_jutiqingkuang.getText().toString().trim())) {// 具体情况
			toast(this, getString(R.string.company_manage_creat_jutiqingkuang_text));
		} else if ("".equals(et_gongsimingcheng.getText().toString().trim())) {// 公司名称
			toast(this, getString(R.string.company_manage_modiy_gongsiming_text));
		} else if ("".equals(et_lianxiren.getText().toString().trim())) {// 联系人
			toast(this, getString(R.string.company_manage_modiy_lianxiren_text));
		} else if ("".equals(et_lianxidianhua.getText().toString().trim())) {// 联系电话
			toast(this, getString(R.string.person_basic_school_mobil_text));
		} else if ("".equals(et_dianziyoujian.getText().toString().trim())) {// 电子邮件
			toast(this, getString(R.string.person_basic_school_email_text));
		} else {
			boolean email = WeiPin_Tools.isEmail(et_dianziyoujian.getText().toString().trim());
			if (email) {
				return true;
			} else {
				toast(this, getString(R.string.person_basic_school_email_info));
			}
		}
		return false;
	}

	/**
	 * EditText is a TextView, so both branches read the same trimmed text.
	 */
	private String getData(View et) {
		if (et instanceof EditText) {
			return ((EditText) et).getText().toString().trim();
		} else {
			return ((TextView) et).getText().toString().trim();
		}
	}

	/**
	 * Routes every button on the form by view id: pickers, the date dialog, submit and back.
	 */
	class MyListener implements View.OnClickListener {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_hangye:
				List<Profession_Bean> hangye_list = service.select_profession();
				if (hangye_list.isEmpty()) {
					toast(getApplicationContext(), getString(R.string.toast_message_primary_data_error));
					return;
				}
				showDataPickeDialog(1);
				break;
			case R.id.btn_gangweileibie:
				// Only the top-level positions (parent id 0) are checked here, to confirm the
				// local data was loaded.
				List<Position_Bean> list = service.select_position(0);
				if (list.isEmpty()) {
					toast(getApplicationContext(), getString(R.string.toast_message_primary_data_error));
					return;
				}
				// The multi-choice screen is started without a result request; it gets this
				// class's name and the current ids, and its selection comes back through
				// onNewIntent with the same type and an ids list.
				intent = new Intent(Company_Manage_Creat.this, SelectConditionActivity.class);
				intent.putExtra("class_name", Company_Manage_Creat.this.getClass().getName() + "");
				intent.putExtra("type", 2);
				intent.putExtra("ids", positionids);
				startActivity(intent);
				break;
			case R.id.btn_work_address:
				List<Province_Bean> list1 = service.getProvinceByFId(0);
				if (list1.isEmpty()) {
					toast(getApplicationContext(), getString(R.string.toast_message_primary_data_error));
					return;
				}
				intent = new Intent(Company_Manage_Creat.this, SelectConditionActivity.class);
				intent.putExtra("class_name", Company_Manage_Creat.this.getClass().getName() + "");
				intent.putExtra("type", 1);
				intent.putExtra("ids", provinceids);
				startActivity(intent);
				break;
			case R.id.btn_jiezhiriqi:
				showDateDialog();
				break;
			case R.id.btn_xueli:
				showDataPickeDialog(7);
				break;
			case R.id.btn_gongzuojingyan:
				showDataPickeDialog(14);
				break;
			case R.id.btn_zhaopinbumen:
				// Department names are passed to the single-choice picker as a list; the chosen
				// name returns in onActivityResult case 25.
				if (buMenList.size() != 0) {
					ArrayList<String> _list = new ArrayList<String>();
					for (ZiXun_Bean bean : buMenList) {
						_list.add(bean.getCompanyBuMenName());
					}
					Intent intent = new Intent(getApplicationContext(), SingleSelectConditionActivity.class);
					intent.putExtra("type", 25);
					intent.putExtra("buMenList", _list);
					startActivityForResult(intent, 1);
				} else {
					// With no departments loaded, existing text is cleared with one message, and
					// an empty field gets a different message.
					if (!"".equals(tv_zhaopinbumen.getText().toString().trim())) {
						toast(getApplicationContext(), getString(R.string.toast_message_notbumen_error));
						tv_zhaopinbumen.setText("");
					} else {
						toast(getApplicationContext(), getString(R.string.toast_message_notcreatbumen_error));
						tv_zhaopinbumen.setText("");
						return;
					}
				}
				break;
			case R.id.btn_zhiwei_search:
				submit();
				break;
			case R.id.rl_back:
				// WeiPin_Tools.inputFromW runs before the screen closes.
				WeiPin_Tools.inputFromW(Company_Manage_Creat.this);
				finish();
				break;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity itself call WeiPin_Tools.inputFromW on touch-down, then
		// fall through to the default handling.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			WeiPin_Tools.inputFromW(Company_Manage_Creat.this);
			break;
		}
		return super.onTouchEvent(event);
	}

}
