/*
 * Shows the full details of one job posting fetched from the server by its id. onCreate copies the
 * saved login into User_Bean, reads the posting id and builds the education and experience lookup
 * tables in getData, binds the views, and then, if a network is present, shows a progress dialog
 * and calls online. online downloads and parses the posting on a worker thread into the shared
 * bean and posts a result code to handler. handler runs on the main thread, closes the dialog, and
 * either shows an error toast or calls updateView, which turns the coded values in the bean into
 * display text.
 */
package com.talbelor.rccms.company;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.Edu_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.List;

import org.json.JSONObject;

public class Company_Manager_Show extends MainActivity {
	private RelativeLayout btn_back;
	private TextView zhaopin_leibie;// 招聘类型
	private TextView yuexindaiyu;// 月薪待遇
	private TextView xueli;// 学历
	private TextView zhiweiname;// 职位名称
	private TextView zhaopinrenshu;// 招聘人数
	private TextView jutiqingkuang;// 具体情况
	private TextView zhuanyeyaoqiu;// 专业要求
	private TextView gongsimingcheng;// 公司名称
	private TextView tongxundizhi;// 通讯地址
	private TextView lianxiren;// 联系人
	private TextView lianxidianhua;// 联系电话
	private TextView dianziyoujian;// 电子邮件
	private TextView gongzuodiqu;// 工作地区
	private TextView gangweileibie;// 岗位类别
	private TextView suoshuhangye;// 所属行业
	private TextView gongzuojingyan;// 工作经验
	private TextView jiezhiriqi;// 截止日期
	private TextView tv_zhaopinbumen;

	/**
	 * Filled by parseJson on the worker thread and read by updateView on the main thread.
	 * updateView runs only after the success message is sent, which happens after parsing ends, so
	 * one load never reads and writes it at once.
	 */
	private ZiXun_Bean bean = new ZiXun_Bean();
	private Handler handler;
	/**
	 * Taken from the starting Intent and appended to the request as is, so a missing extra puts
	 * the text "null" into the query.
	 */
	private String zhiwei_id;
	private String zhiwei_name;

	private void setupView() {
		btn_back = (RelativeLayout) findViewById(R.id.company_manage_creat_back);
		zhaopin_leibie = (TextView) findViewById(R.id.tv_zhaopinleixing);
		yuexindaiyu = (TextView) findViewById(R.id.tv_yuexindaiyu);
		xueli = (TextView) findViewById(R.id.tv_xueli);
		zhiweiname = (TextView) findViewById(R.id.tv_zhiwei_name);
		zhaopinrenshu = (TextView) findViewById(R.id.tv_zhaopinrenshu);
		jutiqingkuang = (TextView) findViewById(R.id.tv_jutiqingkuang);
		zhuanyeyaoqiu = (TextView) findViewById(R.id.tv_zhuangyeyaoqiu);
		gongsimingcheng = (TextView) findViewById(R.id.tv_gongsimingcheng);
		tongxundizhi = (TextView) findViewById(R.id.tv_tongxundizhi);
		lianxiren = (TextView) findViewById(R.id.tv_lianxiren);
		lianxidianhua = (TextView) findViewById(R.id.tv_lianxidianhua);
		dianziyoujian = (TextView) findViewById(R.id.tv_dianziyoujian);
		gongzuodiqu = (TextView) findViewById(R.id.tv_work_address);
		gangweileibie = (TextView) findViewById(R.id.tv_gangweileibie);
		suoshuhangye = (TextView) findViewById(R.id.tv_hangye);
		gongzuojingyan = (TextView) findViewById(R.id.tv_gongzuojingyan);
		jiezhiriqi = (TextView) findViewById(R.id.tv_jiezhiriqi);
		tv_zhaopinbumen = (TextView) findViewById(R.id.tv_zhaopinbumen);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_manage_show);

		// The saved login is copied into the static User_Bean fields before online builds its
		// request from them; a missing key becomes an empty string.
		SharedPreferences settings = getSharedPreferences("Login", MODE_PRIVATE);
		User_Bean.setUser_name(settings.getString("name", ""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));
		// Created here on the main thread, so its messages are handled there even though online
		// sends them from a worker thread; -1 means failure and 1 means the bean is ready.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Every code, including unknown ones, closes the progress dialog that was shown
				// before online started.
				closeDialog();
				switch (msg.what) {
				case -1:
					toast(getApplicationContext(), getString(R.string.toast_message_content_error));
					break;

				case 1:
					updateView();
					break;
				default:
					break;
				}
			}
		};

		// getData must run before online, which needs zhiwei_id, and before any updateView, which
		// needs the lookup arrays. The success message is handled only after onCreate returns, so
		// updateView always runs after setupView.
		getData();
		setupView();
		addListeners();
		/* 判断是否存在网络 */
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {// 判断是否存在网络
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			online();
		} else {
			toast(getApplicationContext(), getString(R.string.toast_message_network_error));
		}

	}

	private void addListeners() {
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private String[] eduArray;// 学历列表
	private int[] eduValue;
	private DBsql_service service;

	/**
	 * Linear search of the parallel arrays built in getData: finds the index whose education id
	 * equals the argument and returns the name at that index. It returns an empty string when no
	 * id matches or the list is empty; for example, with ids 10, 20 and 30, an argument of 20
	 * gives the second name.
	 */
	private String getXueli(int getXueli) {

		for (int i = 0; i < eduValue.length; i++) {
			if (eduValue[i] == getXueli) {
				return eduArray[i];
			}
		}

		return "";
	}

	/**
	 * 工作经验
	 */
	private String[] gongzuojingyan_list; // 工作经验
	private int[] gongzuojingyan_value_list;

	/**
	 * Same parallel-array lookup for experience. Because entries from index 3 on hold i - 2, a
	 * code of 3 matches index 5 and returns the sixth label; an unmatched code gives an empty
	 * string.
	 */
	private String getGongZuoJingYan(int gongzuojingyan) {
		for (int i = 0; i < gongzuojingyan_value_list.length; i++) {
			if (gongzuojingyan_value_list[i] == gongzuojingyan) {
				return gongzuojingyan_list[i];
			}
		}
		return "";
	}
	/**
	 * Called only on the main thread after a successful parse. Hire type codes 1, 2 and 3 pick one
	 * of three fixed labels; any other code leaves the label as it was.
	 */
	protected void updateView() {
		if ("1".equals(bean.getHire_type())) {
			zhaopin_leibie.setText("全职");// 招聘类型
		} else if ("2".equals(bean.getHire_type())) {
			zhaopin_leibie.setText("兼职");// 招聘类型
		} else if ("3".equals(bean.getHire_type())) {
			zhaopin_leibie.setText("全、兼职");// 招聘类型
		}
		// Concatenation turns a null pay into the text "null" instead of failing, so only the
		// exact value 0 takes the fixed fallback text.
		if(("" + bean.getHire_pay()).equals("0")){
			yuexindaiyu.setText("面议");// 月薪待遇
		}else{
			yuexindaiyu.setText(bean.getHire_pay());// 月薪待遇
		}
		// Education and experience arrive as numeric codes inside strings; non-numeric text throws
		// NumberFormatException and blanks the field instead of crashing.
		try {
			xueli.setText(getXueli(Integer.parseInt(bean.getHire_edu())));// 学历
		} catch (NumberFormatException e) {
			xueli.setText("");
		}
		zhiweiname.setText("" + bean.getHire_name());// 职位名称
		// A count of "0" shows fixed text; any other value has the suffix appended, so "5" shows
		// "5人".
		if(("" + bean.getHire_number()).equals("0")){
			zhaopinrenshu.setText("若干人"); // 招聘人数
		}else{
			zhaopinrenshu.setText("" + bean.getHire_number() + "人"); // 招聘人数
		}
		// fromHtml interprets the description's markup, and the string concatenation then keeps
		// only its plain text, dropping any styling.
		jutiqingkuang.setText("" + Html.fromHtml(bean.getHire_introduce()));
		// 具体情况
		zhuanyeyaoqiu.setText(bean.getHire_profession() + "");// 专业要求
		gongsimingcheng.setText(bean.getHire_company_name() + "");// 公司名称
		tongxundizhi.setText("" + bean.getHire_company_address());// 公司地址
		lianxiren.setText(bean.getHire_company_contact() + "");// 联系人
		lianxidianhua.setText(bean.getHire_company_tel() + "");// 联系电话
		dianziyoujian.setText(bean.getHire_company_email() + "");// 电子邮箱
		gongzuodiqu.setText(bean.getHire_work_address() + "");// 工作地址具体地点
		gangweileibie.setText(bean.getHire_position() + "");// 岗位类别
		suoshuhangye.setText(bean.getHire_trade() + "");// 所属行业
		try {
			gongzuojingyan.setText(getGongZuoJingYan(Integer.parseInt(bean.getHire_experience())));// 工作经验
		} catch (NumberFormatException e) {
			gongzuojingyan.setText("");
		}
		jiezhiriqi.setText(bean.getHire_enddate() + "");// 截止日期
		tv_zhaopinbumen.setText(bean.getPerson_accept_h_dept());// 招聘部门
	}

	/**
	 * 联网获取职位信息
	 */
	private void online() {
		// Network access and parsing run on a new thread so the main thread is not blocked.
		// Results come back only through handler, and each call sends exactly one message, because
		// the early-return path sends its own and skips the final send.
		new Thread() {

			@Override
			public void run() {
				Message msg = new Message();
				try {
					String urlPath = "http://zp.example/mobile/member.php?m=company_hirelist&login=" + Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw()) + "&type=" + User_Bean.getUser_type() + "&id=" + zhiwei_id;
					// 日志中不输出密码
					Log.e("info", "hire id--->" + zhiwei_id);
					String jsonStr = new WeiPin_DownloadFile().getFile(urlPath);
					// A body of exactly "false" is treated as a failed request before any JSON
					// parsing.
					if ("false".equals(jsonStr)) {
						msg.what = -1;
						handler.sendMessage(msg);
						return;
					}
					// The posting sits under the "hireinfo" key; a missing key or a malformed body
					// throws and ends in the -1 message.
					JSONObject mJSONObject = new JSONObject(jsonStr);
					JSONObject jsonMessage = mJSONObject.getJSONObject("hireinfo");
					parseJson(jsonMessage);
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
	 * Copies fields of the hireinfo object into bean as strings. Each getString throws when its
	 * key is absent, leaving bean partly filled, but the caller then reports failure, so
	 * updateView never shows it.
	 */
	public void parseJson(JSONObject getJSONObject) throws Exception {
		bean.setHire_id(getJSONObject.getString("h_id"));// h_id
		bean.setHire_edu(getJSONObject.getString("h_edu"));// h_edu
		bean.setHire_type(getJSONObject.getString("h_type"));// h_type
		bean.setHire_company_address(getJSONObject.getString("h_address"));// h_address
		bean.setHire_company_contact(getJSONObject.getString("h_contact"));// h_contact
		bean.setHire_company_email(getJSONObject.getString("h_email"));// h_email
		bean.setHire_company_name(getJSONObject.getString("h_comname"));// h_comname
		bean.setHire_company_tel(getJSONObject.getString("h_tel"));// h_tel
		bean.setHire_enddate(getJSONObject.getString("h_enddate"));// h_enddate
		bean.setHire_introduce(getJSONObject.getString("h_introduce"));// h_introduce
		bean.setHire_name(getJSONObject.getString("h_place"));// h_place
		bean.setHire_number(getJSONObject.getString("h_number"));// h_number
		// getString returns the text "null" for a JSON null, which is what this comparison
		// matches; a missing pay_btw key throws instead of falling back.
		if (getJSONObject.getString("pay_btw").equals("null")) {
			bean.setHire_pay(getJSONObject.getString("h_pay"));// pay_btw为空时取h_pay
		} else {
			bean.setHire_pay(getJSONObject.getString("pay_btw"));
		}
		bean.setHire_position(getJSONObject.getString("h_position"));// h_position
		bean.setHire_trade(getJSONObject.getString("h_trade"));// h_trade
		bean.setHire_profession(getJSONObject.getString("h_profession"));// h_profession
		bean.setHire_experience(getJSONObject.getString("h_experience"));// h_experience
		bean.setHire_work_address(getJSONObject.getString("h_workadd"));// h_workadd
		bean.setPerson_accept_h_dept(getJSONObject.getString("h_dept"));// 招聘部门
	}

	/**
	 * Reads the Intent extras and builds two pairs of parallel arrays, labels and their numeric
	 * codes, that getXueli and getGongZuoJingYan search.
	 */
	private void getData() {
		zhiwei_id = getIntent().getStringExtra("zhiwei_id");// 获取职位ID
		zhiwei_name = getIntent().getStringExtra("zhiwei_name");// 获取职位名称
		service = new DBsql_service(getApplicationContext());
		gongzuojingyan_list = getResources().getStringArray(R.array.gongzuojingyan); // 工作经验
		// Codes are assigned by position: indexes 0, 1 and 2 get -100, -1 and 0, and each later
		// index i gets i - 2, so index 3 is 1 and index 4 is 2. The string array must have at
		// least three entries, or these writes go out of bounds.
		gongzuojingyan_value_list = new int[gongzuojingyan_list.length];
		gongzuojingyan_value_list[0] = -100;
		gongzuojingyan_value_list[1] = -1;
		gongzuojingyan_value_list[2] = 0;
		for (int i = 3; i < gongzuojingyan_value_list.length; i++) {
			gongzuojingyan_value_list[i] = i - 2;
		}

		// Education labels and ids come from the local database in the order select_edu returns
		// them; an empty result gives empty arrays, so every education code shows blank.
		List<Edu_Bean> getEdu_list = service.select_edu();
		eduArray = new String[getEdu_list.size()];
		eduValue = new int[getEdu_list.size()];
		for (int i = 0; i < getEdu_list.size(); i++) {
			eduArray[i] = getEdu_list.get(i).getEdu_name();
			eduValue[i] = getEdu_list.get(i).getEdu_id();
		}
	}

}
