/*
 * Shows one job posting, fetched by the id passed in the launching intent, split into a position
 * tab and a company tab. onCreate builds the experience lookup table and wires views and
 * listeners. If the device is online, it then calls online(), whose worker thread downloads the
 * posting, parses it into the shared bean and posts a result code to handler. Handler runs on the
 * main thread and calls updateView only on success. The share text is later read back out of the
 * filled TextViews. Applying checks the saved login before opening the resume sender, and sharing
 * swaps the bottom button bar for a grid of apps that accept plain text.
 */
package com.talbelor.rccms.company;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.LoginActivity;
import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.AppInfo;
import com.talbelor.rccms.javabean.Edu_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.personqiuzhi.Person_Collect_SendJianLi;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.adapter.News_share_ListViewAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 职位详情（公开）：职位信息、公司信息，申请职位、分享
 */
public class Company_ZhiWei_XiangQing extends MainActivity {
	/**
	 * Result codes the worker thread puts in Message.what for handler; NONEDATA means the server
	 * answered exactly "0".
	 */
	private static final int SYSERR = -1;
	private static final int NONEDATA = 0;
	private static final int SUSSCE = 1;
	/** 未选中的页签文字：深蓝，在浅蓝的页签栏上可读，与选中的白色分得开 */
	private static final int TAB_INACTIVE = 0xFF0D2B4F;

	private RelativeLayout rl_back;
	private TextView tv_title;
	private RelativeLayout relative_zhiweixiangqing, relative_gongsixinxi;// 职位详情/公司信息 切换
	private TextView tv_zhiweixq, tv_gongsixx;
	private LinearLayout linearlayout_zhiweixiangqing, linearlayout_gongsixinxi;
	private RelativeLayout relativelayout_zhiweixiangqing;// 底部按钮栏
	private View btn_shenqingzhiwei, btn_fenxiang;// 申请职位、分享
	private LinearLayout linelay_xiangqing_share;// 分享面板
	private GridView gv_xiangqing_share;
	private TextView tv_xiangqing_share;// 取消分享
	private News_share_ListViewAdapter shareAdapter;

	// 职位信息
	private TextView tv_zhiweimingcheng, tv_gongsimingcheng, tv_faburiqi, tv_jiezhiriqi, tv_bumen, tv_zhaopinrenshu,
			tv_xueli, tv_gongzi, tv_jingyan, tv_zhiweileixing, tv_gongzuodidiao, tv_neirong, tv_zhiwei_lianxiren,
			tv_zhiwei_dianhua, tv_zhiwei_youxiang;
	private LinearLayout linelayout_call;
	// 公司信息
	private TextView tv_gongsixinxi_gongsimingcheng, tv_gongsixinxi_dizhi, tv_gonsi_lianxiren, tv_gonsi_dianhua,
			tv_gonsi_shoujihao, tv_gonsi_youxiang, tv_gonsi_chuanzhen, tv_gonsi_qq;
	private LinearLayout linelayout_gongsixinxi_dianhuacall, linelayout_gongsixingxi_shoujicall;

	/**
	 * Filled by parseJson on the worker thread and read by updateView on the main thread; the
	 * handler message is sent only after parseJson returns, which orders the two.
	 */
	private ZiXun_Bean bean = new ZiXun_Bean();
	private Handler handler;
	/**
	 * Read once in onCreate and reused both for the detail request and as the send_h_id extra when
	 * applying.
	 */
	private String h_id;// 职位id
	private DBsql_service service;

	/**
	 * 工作经验
	 */
	private String[] gongzuojingyan_list;
	/**
	 * Parallel to gongzuojingyan_list: entry i holds the server's experience code for label i,
	 * built in onCreate.
	 */
	private int[] gongzuojingyan_value_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_xiangqing);
		h_id = getIntent().getStringExtra("id");
		service = new DBsql_service(getApplicationContext());
		gongzuojingyan_list = getResources().getStringArray(R.array.gongzuojingyan); // 工作经验
		// Index 0 maps to -100, 1 to -1, 2 to 0, and every later index i to i - 2, so index 3 gets
		// 1 and index 5 gets 3; the string array must have at least three items or these writes go
		// out of bounds.
		gongzuojingyan_value_list = new int[gongzuojingyan_list.length];
		gongzuojingyan_value_list[0] = -100;
		gongzuojingyan_value_list[1] = -1;
		gongzuojingyan_value_list[2] = 0;
		for (int i = 3; i < gongzuojingyan_value_list.length; i++) {
			gongzuojingyan_value_list[i] = i - 2;
		}

		// Created on the main thread, so handleMessage runs there and may touch views; closeDialog
		// runs first for every code, so the progress dialog is dismissed whatever the outcome.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				case SYSERR:
					toast(getApplicationContext(), getString(R.string.toast_message_content_error));
					break;
				case NONEDATA:// 职位不存在
					toast(getApplicationContext(), "该职位不存在或已删除");
					// A missing posting closes the screen instead of leaving it with empty fields.
					finish();
					break;
				case SUSSCE:
					updateView();
					break;
				default:
					break;
				}
			}
		};

		setupView();
		addListeners();
		// The position tab is shown first; the company tab stays hidden until its header is
		// tapped.
		showTab(1);
		// Offline, no dialog is shown and nothing is fetched, so every field keeps its layout
		// default and the share text built later holds only the labels.
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			online();
		} else {
			toast(getApplicationContext(), getString(R.string.toast_message_network_error));
		}
	}

	private void setupView() {
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.zhiwei_xiangqing_title));
		relative_zhiweixiangqing = (RelativeLayout) findViewById(R.id.relative_zhiweixiangqing);
		relative_gongsixinxi = (RelativeLayout) findViewById(R.id.relative_gongsixinxi);
		tv_zhiweixq = (TextView) findViewById(R.id.tv_zhiweixq);
		tv_gongsixx = (TextView) findViewById(R.id.tv_gongsixx);
		linearlayout_zhiweixiangqing = (LinearLayout) findViewById(R.id.linearlayout_zhiweixiangqing);
		linearlayout_gongsixinxi = (LinearLayout) findViewById(R.id.linearlayout_gongsixinxi);
		relativelayout_zhiweixiangqing = (RelativeLayout) findViewById(R.id.relativelayout_zhiweixiangqing);
		btn_shenqingzhiwei = findViewById(R.id.btn_zhiweixiangqing_shenqingzhiwei);
		btn_fenxiang = findViewById(R.id.btn_zhiweixiangqing_fenxiang);
		linelay_xiangqing_share = (LinearLayout) findViewById(R.id.linelay_xiangqing_share);
		gv_xiangqing_share = (GridView) findViewById(R.id.gv_xiangqing_share);
		tv_xiangqing_share = (TextView) findViewById(R.id.tv_xiangqing_share);

		tv_zhiweimingcheng = (TextView) findViewById(R.id.tv_zhiweixiangqing_zhiweimingcheng);
		tv_gongsimingcheng = (TextView) findViewById(R.id.tv_zhiweixiangqing_gongsimingcheng);
		tv_faburiqi = (TextView) findViewById(R.id.tv_zhiweixiangqing_faburiqi);
		tv_jiezhiriqi = (TextView) findViewById(R.id.tv_zhiweixiangqing_jiezhiriqi);
		tv_bumen = (TextView) findViewById(R.id.tv_zhiweixiangqing_bumen);
		tv_zhaopinrenshu = (TextView) findViewById(R.id.tv_zhiweixiangqing_zhaopinrenshu);
		tv_xueli = (TextView) findViewById(R.id.tv_zhiweixiangqing_xueli);
		tv_gongzi = (TextView) findViewById(R.id.tv_zhiweixiangqing_gongzi);
		tv_jingyan = (TextView) findViewById(R.id.tv_zhiweixiangqing_jingyan);
		tv_zhiweileixing = (TextView) findViewById(R.id.tv_zhiweixiangqing_zhiweileixing);
		tv_gongzuodidiao = (TextView) findViewById(R.id.tv_zhiweixiangqing_gongzuodidiao);
		tv_neirong = (TextView) findViewById(R.id.tv_zhiweixiangqing_neirong);
		tv_zhiwei_lianxiren = (TextView) findViewById(R.id.tv_zhiweixiangqing_zhiwei_lianxiren);
		tv_zhiwei_dianhua = (TextView) findViewById(R.id.tv_zhiweixiangqing_zhiwei_dianhua);
		tv_zhiwei_youxiang = (TextView) findViewById(R.id.tv_zhiweixiangqing_zhiwei_youxiang);
		linelayout_call = (LinearLayout) findViewById(R.id.linelayout_call);

		tv_gongsixinxi_gongsimingcheng = (TextView) findViewById(R.id.tv_gongsixinxi_gongsimingcheng);
		tv_gongsixinxi_dizhi = (TextView) findViewById(R.id.tv_gongsixinxi_dizhi);
		tv_gonsi_lianxiren = (TextView) findViewById(R.id.tv_zhiweixiangqing_gonsi_lianxiren);
		tv_gonsi_dianhua = (TextView) findViewById(R.id.tv_zhiweixiangqing_gonsi_dianhua);
		tv_gonsi_shoujihao = (TextView) findViewById(R.id.tv_zhiweixiangqing_gonsi_shoujihao);
		tv_gonsi_youxiang = (TextView) findViewById(R.id.tv_zhiweixiangqing_gonsi_youxiang);
		tv_gonsi_chuanzhen = (TextView) findViewById(R.id.tv_zhiweixiangqing_gonsi_chuanzhen);
		tv_gonsi_qq = (TextView) findViewById(R.id.tv_zhiweixiangqing_gonsi_qq);
		linelayout_gongsixinxi_dianhuacall = (LinearLayout) findViewById(R.id.linelayout_gongsixinxi_dianhuacall);
		linelayout_gongsixingxi_shoujicall = (LinearLayout) findViewById(R.id.linelayout_gongsixingxi_shoujicall);
	}

	private void addListeners() {
		MyListener listener = new MyListener();
		rl_back.setOnClickListener(listener);
		relative_zhiweixiangqing.setOnClickListener(listener);
		relative_gongsixinxi.setOnClickListener(listener);
		btn_shenqingzhiwei.setOnClickListener(listener);
		btn_fenxiang.setOnClickListener(listener);
		tv_xiangqing_share.setOnClickListener(listener);
		linelayout_call.setOnClickListener(listener);
		linelayout_gongsixinxi_dianhuacall.setOnClickListener(listener);
		linelayout_gongsixingxi_shoujicall.setOnClickListener(listener);
		gv_xiangqing_share.setOnItemClickListener(new GridviewOnItemClick());
	}

	/**
	 * 切换 职位详情(1) / 公司信息(2)
	 */
	private void showTab(int index) {
		// Any index other than 1 shows the company tab; the selected header turns white and the
		// other takes TAB_INACTIVE.
		if (index == 1) {
			linearlayout_zhiweixiangqing.setVisibility(View.VISIBLE);
			linearlayout_gongsixinxi.setVisibility(View.GONE);
			tv_zhiweixq.setTextColor(Color.WHITE);
			tv_gongsixx.setTextColor(TAB_INACTIVE);
		} else {
			linearlayout_zhiweixiangqing.setVisibility(View.GONE);
			linearlayout_gongsixinxi.setVisibility(View.VISIBLE);
			tv_zhiweixq.setTextColor(TAB_INACTIVE);
			tv_gongsixx.setTextColor(Color.WHITE);
		}
	}

	/**
	 * 联网获取职位信息
	 */
	private void online() {
		// Runs the download off the main thread; every path, including exceptions thrown while
		// parsing, ends by sending exactly one message to handler.
		new Thread() {

			@Override
			public void run() {
				Message msg = new Message();
				try {
					String urlPath = "http://recruit.example/mobile/index.php?m=hire&a=show&id=" + h_id;
					String jsonStr = new WeiPin_DownloadFile().getFile(urlPath);
					// The server answers the text "0" when the posting does not exist; any other
					// reply must be a JSON array whose first object is the posting, and an empty
					// array throws and becomes SYSERR.
					if ("0".equals(jsonStr)) {
						msg.what = NONEDATA;
					} else {
						JSONArray array = new JSONArray(jsonStr);
						parseJson(array.getJSONObject(0));
						msg.what = SUSSCE;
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
	 * getString throws on a missing key, while h_dept and h_address use optString and become empty
	 * instead; a non-numeric h_edu or h_experience throws NumberFormatException, and online()
	 * turns all of these into SYSERR.
	 */
	private void parseJson(JSONObject obj) throws Exception {
		bean.setHire_id(obj.getString("h_id"));
		bean.setHire_name(obj.getString("h_place"));// 职位名称
		bean.setZhiwei_search_m_name(obj.getString("m_name"));// 公司名称
		bean.setZhiwei_search_adddate(obj.getString("h_adddate"));
		bean.setHire_enddate(obj.getString("h_enddate"));
		bean.setPerson_accept_h_dept(obj.optString("h_dept"));// 招聘部门
		bean.setHire_number(obj.getString("h_number"));
		// h_edu is a numeric code translated to a display name through the local education table.
		bean.setHire_edu(getXueli(Integer.parseInt(obj.getString("h_edu"))));// 学历
		// When pay_btw holds the text "null", the plain h_pay field is used as the pay instead.
		if (obj.getString("pay_btw").equals("null")) {
			bean.setHire_pay(obj.getString("h_pay"));// pay_btw为空时取h_pay
		} else {
			bean.setHire_pay(obj.getString("pay_btw"));
		}
		bean.setHire_experience(getGongZuoJingYan(Integer.parseInt(obj.getString("h_experience"))));// 工作经验
		bean.setHire_type(obj.getString("h_type"));
		bean.setHire_work_address(obj.getString("h_workadd"));
		bean.setHire_introduce(obj.getString("h_introduce"));
		bean.setHire_company_contact(obj.getString("h_contact"));
		bean.setHire_company_tel(obj.getString("h_tel"));
		bean.setHire_company_email(obj.getString("h_email"));
		bean.setHire_company_address(obj.optString("h_address"));// 通讯地址
		bean.setPerson_accept_m_contact(obj.getString("m_contact"));
		bean.setPerson_accept_m_tel(obj.getString("m_tel"));
		bean.setPerson_accept_m_mobile(obj.getString("m_mobile"));
		bean.setPerson_accept_m_email(obj.getString("m_email"));
		bean.setPerson_accept_m_fax(obj.getString("m_fax"));
		bean.setPerson_accept_m_chat(obj.getString("m_chat"));
	}

	/**
	 * Scans the education rows from the local database for a matching id, querying the table on
	 * every call; an unknown id yields an empty string.
	 */
	private String getXueli(int e_id) {
		List<Edu_Bean> list = service.select_edu();
		for (Edu_Bean edu_Bean : list) {
			if (edu_Bean.getEdu_id() == e_id) {
				return edu_Bean.getEdu_name();
			}
		}
		return "";
	}

	/**
	 * Linear search of the table built in onCreate: server code 2 finds index 4 and returns
	 * gongzuojingyan_list[4], code -100 returns the first label, and an unmatched code gives an
	 * empty string.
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
	 * Called only from handler on success, so it runs on the main thread after parseJson has
	 * filled bean.
	 */
	protected void updateView() {
		tv_zhiweimingcheng.setText(bean.getHire_name());// 职位名称
		tv_gongsimingcheng.setText(bean.getZhiwei_search_m_name());// 公司名称
		tv_faburiqi.setText(bean.getZhiwei_search_adddate());// 发布日期
		tv_jiezhiriqi.setText(bean.getHire_enddate());// 截止日期
		tv_bumen.setText(bean.getPerson_accept_h_dept());// 招聘部门
		// A count of "0" is shown as an unspecified number of people; otherwise "5", for example,
		// becomes "5人".
		if ("0".equals(bean.getHire_number())) {
			tv_zhaopinrenshu.setText("若干人"); // 招聘人数
		} else {
			tv_zhaopinrenshu.setText(bean.getHire_number() + "人");
		}
		tv_xueli.setText(bean.getHire_edu());// 学历
		// A pay of "0" is shown as negotiable.
		if ("0".equals(bean.getHire_pay())) {
			tv_gongzi.setText("面议");// 月薪待遇
		} else {
			tv_gongzi.setText(bean.getHire_pay());
		}
		tv_jingyan.setText(bean.getHire_experience());// 工作经验
		// Only types 1, 2 and 3 are mapped; any other value leaves the TextView with its previous
		// text.
		if ("1".equals(bean.getHire_type())) {
			tv_zhiweileixing.setText("全职");// 招聘类型
		} else if ("2".equals(bean.getHire_type())) {
			tv_zhiweileixing.setText("兼职");
		} else if ("3".equals(bean.getHire_type())) {
			tv_zhiweileixing.setText("全、兼职");
		}
		tv_gongzuodidiao.setText(bean.getHire_work_address());// 工作地点
		// The description is rendered as HTML, so tags from the server become formatting rather
		// than literal text.
		tv_neirong.setText(Html.fromHtml(bean.getHire_introduce()));// 任职要求
		tv_zhiwei_lianxiren.setText(bean.getHire_company_contact());
		tv_zhiwei_dianhua.setText(bean.getHire_company_tel());
		tv_zhiwei_youxiang.setText(bean.getHire_company_email());

		tv_gongsixinxi_gongsimingcheng.setText(bean.getZhiwei_search_m_name());
		tv_gongsixinxi_dizhi.setText(bean.getHire_company_address());
		tv_gonsi_lianxiren.setText(bean.getPerson_accept_m_contact());
		tv_gonsi_dianhua.setText(bean.getPerson_accept_m_tel());
		tv_gonsi_shoujihao.setText(bean.getPerson_accept_m_mobile());
		tv_gonsi_youxiang.setText(bean.getPerson_accept_m_email());
		tv_gonsi_chuanzhen.setText(bean.getPerson_accept_m_fax());
		tv_gonsi_qq.setText(bean.getPerson_accept_m_chat());
	}

	/**
	 * 申请职位：需以个人会员登录
	 */
	private void shenqing() {
		// Credentials come from the "Login" preferences and are copied into User_Bean's static
		// fields, which other screens also read.
		SharedPreferences settings = getSharedPreferences("Login", MODE_PRIVATE);
		User_Bean.setUser_name(settings.getString("name", ""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));
		// Any empty field counts as logged out: the login screen opens with a "finish" extra and
		// the user is told to log in first.
		if ("".equals(User_Bean.getUser_name()) || "".equals(User_Bean.getUser_psw())
				|| "".equals(User_Bean.getUser_type())) {
			Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
			intent.putExtra("finish", "yes");
			startActivity(intent);
			toast(getApplicationContext(), getString(R.string.toast_message_after_login_operate));
		} else if ("cmember".equals(User_Bean.getUser_type())) {
			toast(getApplicationContext(), getString(R.string.login_memeber_type_error));
		} else {
			Intent _intent = new Intent(Company_ZhiWei_XiangQing.this, Person_Collect_SendJianLi.class);
			_intent.putExtra("send_h_id", h_id);
			startActivity(_intent);
		}
	}

	/**
	 * 打开分享面板，列出可接收 text/plain 的应用
	 */
	private void showShare() {
		// The app panel takes the place of the bottom button bar; hideShare reverses both changes.
		linelay_xiangqing_share.setVisibility(View.VISIBLE);
		relativelayout_zhiweixiangqing.setVisibility(View.GONE);
		// Each resolved activity becomes an AppInfo holding its package and class name for the
		// explicit share intent, plus its label and icon for the grid; the adapter is rebuilt
		// every time the panel opens.
		List<AppInfo> shareAppInfos = new ArrayList<AppInfo>();
		PackageManager packageManager = getPackageManager();
		List<ResolveInfo> resolveInfos = getShareApps(this);
		for (ResolveInfo resolveInfo : resolveInfos) {
			AppInfo shareAppInfo = new AppInfo();
			shareAppInfo.setAppPkgName(resolveInfo.activityInfo.packageName);
			shareAppInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);
			shareAppInfo.setAppName(resolveInfo.loadLabel(packageManager).toString());
			shareAppInfo.setAppIcon(resolveInfo.loadIcon(packageManager));
			shareAppInfos.add(shareAppInfo);
		}
		shareAdapter = new News_share_ListViewAdapter(getApplicationContext(), shareAppInfos);
		gv_xiangqing_share.setAdapter(shareAdapter);
	}

	private void hideShare() {
		linelay_xiangqing_share.setVisibility(View.GONE);
		relativelayout_zhiweixiangqing.setVisibility(View.VISIBLE);
	}

	/**
	 * 获取系统可用于发送text/plain内容的应用程序列表
	 */
	private List<ResolveInfo> getShareApps(Context context) {
		// Matches activities that handle ACTION_SEND for text/plain in the default category; flags
		// 0 adds no further filtering.
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		return context.getPackageManager().queryIntentActivities(intent, 0);
	}

	/**
	 * 拨打电话
	 */
	private void call(String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in, and nothing is dialled
		// until the user confirms; an empty TextView gives a bare "tel:" URI.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		startActivity(intent);
	}

	/**
	 * gridview点击事件，把职位信息以文本分享给选中的应用
	 */
	class GridviewOnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			// The text is rebuilt from the TextViews on screen, not from bean, so it matches what
			// updateView displayed, including the translated pay, or only labels if loading
			// failed.
			String content = "职位名称：" + tv_zhiweimingcheng.getText().toString() + "\n公司名称："
					+ tv_gongsimingcheng.getText().toString() + "\n工作地点：" + tv_gongzuodidiao.getText().toString()
					+ "\n月薪待遇：" + tv_gongzi.getText().toString() + "\n联系人：" + tv_zhiwei_lianxiren.getText().toString()
					+ "\n联系电话：" + tv_zhiwei_dianhua.getText().toString();
			// position indexes the same list the adapter was built with in showShare.
			AppInfo appInfo = (AppInfo) shareAdapter.getItem(position);
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			// Setting the component sends the intent straight to the chosen activity instead of
			// showing a chooser.
			shareIntent.setComponent(new ComponentName(appInfo.getAppPkgName(), appInfo.getAppLauncherClassName()));
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.zhiwei_xiangqing_title));
			shareIntent.putExtra(Intent.EXTRA_TEXT, content);
			// NEW_TASK lets the target activity start in its own task.
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(shareIntent);
			// The panel closes and the button bar returns right after the target is launched.
			hideShare();
		}
	}

	/**
	 * One listener serves every clickable view and dispatches on view id; the three call areas
	 * dial whatever number their TextView currently shows.
	 */
	class MyListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.relative_zhiweixiangqing:
				showTab(1);
				break;
			case R.id.relative_gongsixinxi:
				showTab(2);
				break;
			case R.id.btn_zhiweixiangqing_shenqingzhiwei:// 申请职位
				shenqing();
				break;
			case R.id.btn_zhiweixiangqing_fenxiang:// 分享
				showShare();
				break;
			case R.id.tv_xiangqing_share:// 取消分享
				hideShare();
				break;
			case R.id.linelayout_call:
				call(tv_zhiwei_dianhua.getText().toString());
				break;
			case R.id.linelayout_gongsixinxi_dianhuacall:
				call(tv_gonsi_dianhua.getText().toString());
				break;
			case R.id.linelayout_gongsixingxi_shoujicall:
				call(tv_gonsi_shoujihao.getText().toString());
				break;
			default:
				break;
			}
		}
	}
}
