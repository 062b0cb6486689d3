/*
 * Loads the company profile from the server on a background thread, fills an edit form with it,
 * lets the user change values through selection screens, a date dialog and toggles, validates the
 * form and posts every field back. onCreate binds the views and listeners, builds the handler and
 * then calls getData. Both worker threads report back only through the handler, using the what
 * codes 0, 1, -1, -2, -3 and 2. The field texts and the four int flags are the shared state:
 * showCompanyInfo sets them from the response, clicks and picker results change them, and saveDate
 * reads them into the POST parameters. Picker results come back through onActivityResult, with
 * request code 1 for single selections and 0 for the multi-selection over fuli.
 */
package com.talbelor.rccms.company;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.MultiSelectActivity;
import com.talbelor.rccms.SingleSelectConditionActivity;
import com.talbelor.rccms.javabean.Edu_Bean;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.Profession_Bean;
import com.talbelor.rccms.javabean.Province_Bean;
import com.talbelor.rccms.javabean.User_Bean;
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

/**
 * 企业信息修改
 * 
 */
public class Company_Manage_Modiy extends MainActivity {
	/**
	 * Sent when the download returns the literal string "0". It is also the default what of a new
	 * Message, so any message left unset is handled as this case.
	 */
	private static final int NETERR = 0;// 系统繁忙稍后
	/**
	 * With this code, msg.obj carries the first JSONObject of the response array, which
	 * showCompanyInfo reads.
	 */
	private static final int SUSSCE = 1;// 获取成功
	/******************* 页面组件 *********************/
	private TextView tv_title;// 标题
	private RelativeLayout company_manage_modiy_back;// 返回
	private EditText tv_moidy_gongsiname;// 公司名称
	private EditText et_moidy_yingyezhizhao;// 营业执照
	private TextView tv_moidy_hangye_gai;// 行业
	private TextView tv_moidy_gongsiixngzhi_gai;// 公司性质
	private LinearLayout btn_moidy_gongsiixngzhi_gai;// 公司性质按钮
	private LinearLayout btn_moidy_hangye_gai;// 行业按钮
	private LinearLayout btn_modiy_renshu;// 人数按钮
	private LinearLayout btn_modiy_fuli;// 福利按钮
	/**
	 * Not typed in directly: its text is set by showCompanyInfo from m_founddate and by the dialog
	 * in showDate.
	 */
	private TextView et_modiy_chengliriqi;// 成立日期
	private EditText et_modiy_zijin;// 资金
	/**
	 * Filled from the single-selection screen opened with type 8, which returns its text in the
	 * "data" extra.
	 */
	private TextView tv_modiy_renshu;// 人数
	private EditText et_modiy_pinpai;// 品牌
	private EditText et_modiy_jutiqingkuang;// 具体情况
	/**
	 * Holds the chosen names from fuli, joined by commas. getPositions parses this text back into
	 * array indexes.
	 */
	private TextView tv_modiy_fuli;// 福利
	/**
	 * Province, city and district form a chain: a new choice at one level clears the levels below
	 * it. saveDate joins all three with "*" into m_seat.
	 */
	private TextView tv_moidy_shengfen;// 省份
	private TextView tv_moidy_chengshi;// 城市
	private TextView tv_moidy_diqu;// 地区
	private EditText et_modiy_jiedaoming;// 街道名
	private EditText et_modiy_louming;// 楼名
	private EditText et_modiy_dizhi;// 地址
	private EditText et_modiy_youbian;// 邮编
	private EditText et_modiy_lianxiren;// 联系人
	private EditText et_modiy_lianxidianhua;// 联系电话
	private EditText et_modiy_shoujihao;// 手机号
	private EditText et_modiy_youjian;// 邮箱
	private EditText et_modiy_chuanzhen;// 传真
	private EditText et_modiy_qq;// qq
	private EditText et_modiy_zhuye;// 个人主页
	private LinearLayout linearlayout_modiy_tongbu;// 同步按钮
	private LinearLayout linearlayout_moidy_pinbidianhua;// 屏蔽电话按钮
	private LinearLayout linearlayout_moidy_pinbishouji;// 屏蔽手机按钮
	private LinearLayout linearlayout_moidy_pinbiyoujian;// 屏蔽邮件按钮
	private ImageView img_modiy_shouji;// 屏蔽手机
	private ImageView img_modiy_dianhua;// 屏蔽电话
	private ImageView img_modiy_youjian;// 屏蔽邮件
	private ImageView img_modiy_tongbu;// 同步
	private Button btn_modiy_save;// 保存
	/**
	 * Touches on this view call WeiPin_Tools.inputFromW (see setViews).
	 */
	private ScrollView scrollview_modiy;

	/************* 一个标志量 *********************/
	private int isDianHua = 0;// 0 未屏蔽 1 表示屏蔽
	private int isShouJi = 0;// 0 未屏蔽 1 表示屏蔽
	private int isYouJian = 0;// 0 未屏蔽 1 表示屏蔽
	/**
	 * Never loaded from the server, so it starts at 0 on every visit. saveDate sends it as m_tb2.
	 */
	private int isTongBu = 0;// 0 未同步 1 表示同步
	/**
	 * Loaded from the string-array resource in onCreate. Its indexes are the positions exchanged
	 * with MultiSelectActivity.
	 */
	private String[] fuli;// 福利

	/**
	 * Created in onCreate on the main thread, so handleMessage runs on the UI thread even when a
	 * worker thread sends the message.
	 */
	private Handler handler;

	/**
	 * Written by the save thread just before it sends what=2, and read by the handler for that
	 * code.
	 */
	private ArrayList<Login_Bean> mLogin_List;


	/*************** 时间控件 ******************/
	private DatePickerDialog datePicker;

	/**
	 * Local database used for lookups: the industry, company type and region lists, and converting
	 * ids to names and names to ids.
	 */
	private DBsql_service service;

	/**
	 * Order matters here: setViews must run before setListeners, which attaches to the fields it
	 * fills. fuli must be loaded before any picker result arrives, and the handler must exist
	 * before getData starts the thread that sends to it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_manage_modiy);
		service = new DBsql_service(this);

		setViews();
		setListeners();

		fuli = getResources().getStringArray(R.array.fuli);

		handler = new Handler() {
			public void handleMessage(Message msg) {
				// Runs for every code, because both getData and the save button open a progress
				// dialog before starting their thread.
				closeDialog();
				switch (msg.what) {
				case NETERR:
					toast(getApplicationContext(),
							getString(R.string.toast_message_system_busy));
					break;
				case SUSSCE:
					JSONObject data = (JSONObject) msg.obj;

					showCompanyInfo(data);

					break;
				// Sent when the fetch thread throws, for example when the response does not parse
				// as a JSON array.
				case -1:
					toast(getApplicationContext(),
							getString(R.string.toast_message_content_error));
					break;
				// Sent when the save thread throws while posting or parsing.
				case -2:
					toast(getApplicationContext(),
							getString(R.string.toast_message_submit_error));
					break;
				// A server error message whose errortype is "0". The two named messages also open
				// Company_Main and close this screen. Any other message is only shown as a toast.
				case -3:
					String mReEmsg = (String) msg.obj;
					if (mReEmsg.equals(getString(R.string.toast_message_more_error_huiyuanguoqi))){
						toast(getApplicationContext(), mReEmsg);
						Intent jIntent = new Intent (getApplicationContext(),Company_Main.class);
						startActivity(jIntent);
						finish();
					}else if (mReEmsg.equals(getString(R.string.toast_message_more_error_weishenhe))){
						toast(getApplicationContext(), mReEmsg);
						Intent jIntent = new Intent (getApplicationContext(),Company_Main.class);
						startActivity(jIntent);
						finish();
					}else {
						toast(getApplicationContext(), mReEmsg);
					}
					break;
				// Result of a save: shows the first entry's message, and closes the screen when
				// its errortype is "1". An empty list shows nothing.
				case 2:
				if(mLogin_List.size()>0){
					toast(getApplicationContext(), mLogin_List.get(0).getLog_errormsg());
					if (mLogin_List.get(0).getLog_errortype().equals("1")) {
						finish();
					}
				}
					
					break;
				}
				
			}
		};
		getData();// handler 赋值之后才启动取数据的线程
	}
	
	/**
	 * 显示企业信息
	 * @param data
	 */
	protected void showCompanyInfo(JSONObject data) {
		
		// Every read uses getString, which throws when a key is missing. The catch then skips all
		// fields after that point, leaving them with their current text.
		try {
			 // m_introduce arrives as Base64. It is decoded as UTF-8 and then shown through
			 // Html.fromHtml in et_modiy_jutiqingkuang.
			 byte[] bt = Base64.decode(data.getString("m_introduce"),
					Base64.DEFAULT);
			String content = new String(bt, "utf-8");
			
			// m_seat packs province, city and district. split takes a regex, so "*" is escaped.
			// For example "A*B*C" gives three parts, while "A*B" gives two and leaves the district
			// text unchanged.
			String str = data.getString("m_seat");
			String[] di_qu = null;
			if(!"".equals(str)){
				di_qu = str.split("\\*");
			}
			// A non-empty company name locks the name field against clicks and focus, so it cannot
			// be edited.
			if(!"".equals(data.getString("m_name"))){
				tv_moidy_gongsiname.setClickable(false);//这个属性是是否可点击
				tv_moidy_gongsiname.setFocusable(false);//控制焦点
				tv_moidy_gongsiname.setFocusableInTouchMode(false);//能否获取焦点，并可以拿焦点到别的组件
			}
			tv_moidy_gongsiname.setText(data.getString("m_name"));
			et_moidy_yingyezhizhao.setText(data.getString("m_licence"));

			if("".equals(data.getString("m_trade"))){
				tv_moidy_hangye_gai.setText("");
			}else {
				tv_moidy_hangye_gai.setText(data.getString("m_trade"));
			}
			if("".equals(data.getString("m_ecoclass"))){
				tv_moidy_gongsiixngzhi_gai.setText("");
			}else {
				tv_moidy_gongsiixngzhi_gai.setText(data.getString("m_ecoclass"));
			}
			tv_moidy_gongsiixngzhi_gai.setText(data.getString("m_ecoclass"));
			et_modiy_chengliriqi.setText(data.getString("m_founddate"));
			et_modiy_zijin.setText(data.getString("m_fund"));
			tv_modiy_renshu.setText(data.getString("m_workers"));
			et_modiy_pinpai.setText(data.getString("m_brand"));
			et_modiy_jutiqingkuang.setText(Html.fromHtml(content));
			tv_modiy_fuli.setText(data.getString("m_welfare"));
			if(di_qu!=null){
				if(di_qu.length>0 && di_qu[0]!=null){
					tv_moidy_shengfen.setText(di_qu[0]);
				}
				if(di_qu.length>1 && di_qu[1]!=null){
					tv_moidy_chengshi.setText(di_qu[1]);
				}

				
				if(di_qu.length>2 && di_qu[2]!=null){
					tv_moidy_diqu.setText(di_qu[2]);
				}
				
			}
			
			et_modiy_jiedaoming.setText(data.getString("m_street"));
			et_modiy_louming.setText(data.getString("m_building"));
			et_modiy_dizhi.setText(data.getString("m_address"));
			et_modiy_youbian.setText(data.getString("m_post"));
			et_modiy_lianxiren.setText(data.getString("m_contact"));
			et_modiy_lianxidianhua.setText(data.getString("m_tel"));
			et_modiy_shoujihao.setText(data.getString("m_mobile"));
			et_modiy_youjian.setText(data.getString("m_email"));
			et_modiy_chuanzhen.setText(data.getString("m_fax"));
			et_modiy_qq.setText(data.getString("m_chat"));
			et_modiy_zhuye.setText(data.getString("m_url"));
			// Only the exact string "1" sets a flag to 1. Any other value, including an empty one,
			// gives 0 and check_def.
			if ("1".equals(data.getString("m_telshowflag"))) {
				img_modiy_dianhua.setBackgroundResource(R.drawable.check_curr);
				isDianHua = 1;
			} else {
				img_modiy_dianhua.setBackgroundResource(R.drawable.check_def);
				isDianHua = 0;
			}
			if ("1".equals(data.getString("m_mobileshowflag"))) {
				img_modiy_shouji.setBackgroundResource(R.drawable.check_curr);
				isShouJi = 1;
			} else {
				img_modiy_shouji.setBackgroundResource(R.drawable.check_def);
				isShouJi = 0;
			}
			if ("1".equals(data.getString("m_emailshowflag"))) {
				img_modiy_youjian.setBackgroundResource(R.drawable.check_curr);
				isYouJian = 1;
			} else {
				img_modiy_youjian.setBackgroundResource(R.drawable.check_def);
				isYouJian = 0;
			}
			
			if ("1".equals(data.getString("m_emailshowflag"))) {
				img_modiy_youjian.setBackgroundResource(R.drawable.check_curr);
			} else {
				img_modiy_youjian.setBackgroundResource(R.drawable.check_def);
			}

		} catch (Exception e) {
			e.printStackTrace();
		
		}
		
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		// The progress dialog and the thread start only when a connection is present. Otherwise a
		// toast is shown and the form stays empty.
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(Company_Manage_Modiy.this,
					getString(R.string.progress_dialog_huoqu));
			getCompanyInfo_Json();
		} else {
			toast(getApplicationContext(),
					getString(R.string.toast_message_network_error));
		}
		
	}

	/**
	 * 获取信息
	 */
	private void getCompanyInfo_Json() {
		// Runs off the UI thread and ends by sending exactly one message to the handler. Login,
		// password and type come from the static User_Bean, and the first two are URL-encoded.
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					String urlPath = "http://recruit.example/mobile/member.php?m=company_info&login="
							+ Uri.encode(User_Bean.getUser_name())
							+ "&pass=" + Uri.encode(User_Bean.getUser_psw())
							+ "&type=" + User_Bean.getUser_type();
					String jsonStr = new WeiPin_DownloadFile().getFile(urlPath);
					// getFile signals a failed download with the string "0", which is mapped to
					// NETERR.
					if("0".equals(jsonStr)){
						msg.what = NETERR;
						handler.sendMessage(msg);
						return;
						}
					JSONArray jsonarray = new JSONArray(jsonStr);
					// Errors are detected by the substring "errcode" in the raw text. Only
					// errortype "0" ends here, after a 2-second sleep. Other error types fall
					// through and read element 0 as the profile.
					if (jsonStr.contains("errcode")) {
						ArrayList<Login_Bean> mservice_List = WeiPin_Tools
								.service_basicUpdata(jsonarray);
						if ("0".equals(mservice_List.get(0).getLog_errortype())) {
							msg.what = -3;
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
					JSONObject object = jsonarray.getJSONObject(0);
					msg.what = SUSSCE;
					msg.obj = object;
				} catch (Exception e) {
					// Returns after sending -1, so the sendMessage at the end of run is skipped
					// and the handler gets a single message.
					handler.sendEmptyMessage(-1);
					e.printStackTrace();
					return;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 初始化组件
	 */
	private void setViews() {
		// Looks up every view from company_manage_modiy by id. Only after this are the fields
		// non-null and ready for setListeners and showCompanyInfo.
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.company_manage_moidy_title));// 标题
		company_manage_modiy_back = (RelativeLayout) findViewById(R.id.rl_back);// 返回
		
		tv_moidy_gongsiname = (EditText) findViewById(R.id.tv_moidy_gongsiname);// 公司名称
		
		et_moidy_yingyezhizhao = (EditText) findViewById(R.id.et_moidy_yingyezhizhao);// 营业执照
		
		
		tv_moidy_hangye_gai = (TextView) findViewById(R.id.tv_moidy_hangye_gai);// 行业
		tv_moidy_gongsiixngzhi_gai = (TextView) findViewById(R.id.tv_moidy_gongsiixngzhi_gai);// 公司性质
		btn_moidy_gongsiixngzhi_gai = (LinearLayout) findViewById(R.id.btn_moidy_gongsiixngzhi_gai);// 公司性质按钮
		btn_moidy_hangye_gai = (LinearLayout) findViewById(R.id.btn_moidy_hangye_gai);// 行业按钮
		btn_modiy_renshu = (LinearLayout) findViewById(R.id.btn_modiy_renshu);// 人数按钮
		btn_modiy_fuli = (LinearLayout) findViewById(R.id.btn_modiy_fuli);// 福利按钮
		
		
		et_modiy_chengliriqi = (TextView) findViewById(R.id.et_modiy_chengliriqi);// 成立日期
		
		et_modiy_zijin = (EditText) findViewById(R.id.et_modiy_zijin);// 资金
		
		tv_modiy_renshu = (TextView) findViewById(R.id.tv_modiy_renshu);// 人数
		
		et_modiy_pinpai = (EditText) findViewById(R.id.et_modiy_pinpai);// 品牌
		
		et_modiy_jutiqingkuang = (EditText) findViewById(R.id.et_modiy_jutiqingkuang);// 具体情况
		
		tv_modiy_fuli = (TextView) findViewById(R.id.tv_modiy_fuli);// 福利
		
		tv_moidy_shengfen = (TextView) findViewById(R.id.tv_moidy_shengfen);// 省份
		tv_moidy_chengshi = (TextView) findViewById(R.id.tv_moidy_chengshi);// 城市
		tv_moidy_diqu = (TextView) findViewById(R.id.tv_moidy_diqu);// 地区

		et_modiy_jiedaoming = (EditText) findViewById(R.id.et_modiy_jiedaoming);// 街道名
		
		et_modiy_louming = (EditText) findViewById(R.id.et_modiy_louming);// 楼名
		
		et_modiy_dizhi = (EditText) findViewById(R.id.et_modiy_dizhi);// 地址
		
		et_modiy_youbian = (EditText) findViewById(R.id.et_modiy_youbian);// 邮编
		
		et_modiy_lianxiren = (EditText) findViewById(R.id.et_modiy_lianxiren);// 联系人
		
		et_modiy_lianxidianhua = (EditText) findViewById(R.id.et_modiy_lianxidianhua);// 联系电话
		
		et_modiy_shoujihao = (EditText) findViewById(R.id.et_modiy_shoujihao);// 手机号
		
		et_modiy_youjian = (EditText) findViewById(R.id.et_modiy_youjian);// 邮箱
		
		et_modiy_chuanzhen = (EditText) findViewById(R.id.et_modiy_chuanzhen);// 传真
		
		et_modiy_qq = (EditText) findViewById(R.id.et_modiy_qq);// qq
		
		et_modiy_zhuye = (EditText) findViewById(R.id.et_modiy_zhuye);// 个人主页
		
		

		linearlayout_modiy_tongbu = (LinearLayout) findViewById(R.id.linearlayout_modiy_tongbu);//同步按钮
		linearlayout_moidy_pinbidianhua = (LinearLayout) findViewById(R.id.linearlayout_moidy_pinbidianhua);// 屏蔽电话按钮
		linearlayout_moidy_pinbishouji = (LinearLayout) findViewById(R.id.linearlayout_moidy_pinbishouji);// 屏蔽手机按钮
		linearlayout_moidy_pinbiyoujian = (LinearLayout) findViewById(R.id.linearlayout_moidy_pinbiyoujian);// 屏蔽邮件按钮
		img_modiy_shouji = (ImageView) findViewById(R.id.img_modiy_shouji);// 屏蔽手机
		img_modiy_dianhua = (ImageView) findViewById(R.id.img_modiy_dianhua);// 屏蔽电话
		img_modiy_youjian = (ImageView) findViewById(R.id.img_modiy_youjian);// 屏蔽邮件
		img_modiy_tongbu = (ImageView) findViewById(R.id.img_modiy_tongbu);//同步图片
		btn_modiy_save = (Button) findViewById(R.id.btn_modiy_save);// 保存
		
		scrollview_modiy = (ScrollView) findViewById(R.id.scrollview_modiy);
		//弹出之后，点击外部隐藏 inputFromW,hideInputMethod
		scrollview_modiy.setOnTouchListener(new View.OnTouchListener() {
			
			// Returns false, so the touch is not consumed and the ScrollView still scrolls after
			// inputFromW runs.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (v.getId()) {
				case R.id.scrollview_modiy:
					WeiPin_Tools.inputFromW(Company_Manage_Modiy.this);
					break;

				default:
					break;
				}
				return false;
			}
		});
		
		//创建时间日期的
		et_modiy_chengliriqi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDate();
			}
		});
		
		/**
		 * 请在 ScrollView 中加入此项
		 */
		et_modiy_jutiqingkuang.setOnTouchListener(new View.OnTouchListener() {
			
			// Asks the parent not to intercept touches, so the multi-line field can scroll its own
			// text inside the ScrollView. The request is released only on ACTION_POINTER_UP.
			// ACTION_MASK removes the pointer-index bits before the compare.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (v.getId() == R.id.et_modiy_jutiqingkuang){
					v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch(event.getAction() & MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_POINTER_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                    }
				}
				return false;
			}
		});
	}
	
	/**
	 * The dialog always opens on today's date, not on the current text. Calendar months start at
	 * 0, hence monthOfYear + 1. For example 5 March 2010 becomes "2010-3-5", with no zero padding.
	 * Cancelling writes back str, the text captured before the dialog opened.
	 */
	public void showDate(){
		/*********** 日期控件 ********************/
		final String str=et_modiy_chengliriqi.getText().toString().trim();
		Calendar c = Calendar.getInstance();
		datePicker = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						et_modiy_chengliriqi.setText(new StringBuilder()
								.append(year).append("-").append(monthOfYear + 1)
								.append("-").append(dayOfMonth));
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
						.get(Calendar.DAY_OF_MONTH));
		datePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				et_modiy_chengliriqi.setText(str);
			}});
		
		datePicker.show();
	}

	/**
	 * 设置监听
	 */
	private void setListeners() {

		btn_moidy_gongsiixngzhi_gai.setOnClickListener(new MyListener());
		btn_moidy_hangye_gai.setOnClickListener(new MyListener());
		btn_modiy_renshu.setOnClickListener(new MyListener());
		btn_modiy_fuli.setOnClickListener(new MyListener());
		company_manage_modiy_back.setOnClickListener(new MyListener());
		tv_moidy_shengfen.setOnClickListener(new MyListener());
		tv_moidy_chengshi.setOnClickListener(new MyListener());
		tv_moidy_diqu.setOnClickListener(new MyListener());
		linearlayout_moidy_pinbidianhua.setOnClickListener(new MyListener());
		linearlayout_moidy_pinbishouji.setOnClickListener(new MyListener());
		linearlayout_moidy_pinbiyoujian.setOnClickListener(new MyListener());
		linearlayout_modiy_tongbu.setOnClickListener(new MyListener());
		btn_modiy_save.setOnClickListener(new MyListener());
	}

	/**
	 * Picker cases start SingleSelectConditionActivity with a "type" extra. onActivityResult gets
	 * the same type back and uses it to choose the field to update.
	 */
	class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 所属行业
			case R.id.btn_moidy_hangye_gai:
			{
				// The picker opens only when the local table has rows. An empty table means the
				// initial data is missing, and a toast is shown instead.
				List<Profession_Bean> hangye_list = service
						.select_profession();
				if (hangye_list.isEmpty()) {
					// 初始数据异常
					toast(getApplicationContext(),
							getString(R.string.toast_message_primary_data_error));
				} else {

					Intent intent = new Intent(
							getApplicationContext(),
							SingleSelectConditionActivity.class);
					intent.putExtra("type", 1);
					startActivityForResult(intent, 1);
				}
			}
				break;
			// 公司性质
			case R.id.btn_moidy_gongsiixngzhi_gai:
			{
				List<Edu_Bean> xingzhi = service.select_ecoclass();
				if (xingzhi.isEmpty()) {
					// 初始数据异常
					toast(getApplicationContext(),
							getString(R.string.toast_message_primary_data_error));
				} else {
					Intent intent = new Intent(
							getApplicationContext(),
							SingleSelectConditionActivity.class);
					intent.putExtra("type", 4);
					startActivityForResult(intent, 1);
				}
			}
				break;
			// 公司人数
			case R.id.btn_modiy_renshu: {
				// Opens with no local-table check, unlike the other single pickers.
				Intent intent = new Intent(
						getApplicationContext(),
						SingleSelectConditionActivity.class);
				intent.putExtra("type", 8);
				startActivityForResult(intent, 1);
			}
				break;
				// 公司福利
			case R.id.btn_modiy_fuli: {
				// Converts the current text into indexes to pre-select them. The value is null
				// when the text is empty or "null". Request code 0 routes the result to the
				// welfare branch.
				ArrayList<Integer> positions = getPositions();
				
				startActivityForResult(
						new Intent(getApplicationContext(),
								MultiSelectActivity.class).putExtra("type", 1)
								.putExtra("positions", positions), 0);
			}
				break;
				// 省份
				case R.id.tv_moidy_shengfen: {
				// Parent id 0 selects the top level of the region table.
				List<Province_Bean> shengfen = service
						.getProvinceByFId(0);
				if (shengfen.isEmpty()) {
					// 初始数据异常
					toast(getApplicationContext(),
							getString(R.string.toast_message_primary_data_error));
				} else {
	
					Intent intent = new Intent(
							getApplicationContext(),
							SingleSelectConditionActivity.class);
					intent.putExtra("type", 11);
					startActivityForResult(intent, 1);
				}
			}
				break;
				// 城市
				case R.id.tv_moidy_chengshi: {
				// Looks up the shown province name to get its id, then checks that it has child
				// rows. The empty-list toast is tested before the empty-province toast, so the
				// empty-list toast wins when both apply.
				int shengFenId = service.getProvinceIdByName(tv_moidy_shengfen
						.getText().toString().trim());
				List<Province_Bean> shi = service
						.getProvinceByFId(shengFenId);
				if (shi.isEmpty()) {
					// 初始数据异常
					toast(getApplicationContext(),
							getString(R.string.toast_message_primary_data_error));
				} else {
					if ("".equals(tv_moidy_shengfen.getText().toString().trim())) {
						toast(getApplicationContext(),
								getString(R.string.toast_message_first_select_sheng));
					} else {
	
						Intent intent = new Intent(
								getApplicationContext(),
								SingleSelectConditionActivity.class);
						intent.putExtra("sheng", tv_moidy_shengfen.getText()
								.toString().trim());
						intent.putExtra("type", 12);
						startActivityForResult(intent, 1);
					}
				}
			}
				
				
				break;
			// 地区
			case R.id.tv_moidy_diqu: {
				// Same pattern one level down: the city name gives the parent id for the district
				// list, and the name is passed as the "shi" extra.
				int cityId = service.getProvinceIdByName(tv_moidy_chengshi
						.getText().toString().trim());
				List<Province_Bean> diqu = service
						.getProvinceByFId(cityId);
				if (diqu.isEmpty()) {
					// 初始数据异常
					toast(getApplicationContext(),
							getString(R.string.toast_message_primary_data_error));
				} else {
					if ("".equals(tv_moidy_chengshi.getText().toString().trim() )) {
						toast(getApplicationContext(),
								getString(R.string.toast_message_first_select_city));
					} else {
	
						Intent intent = new Intent(
								getApplicationContext(),
								SingleSelectConditionActivity.class);
						intent.putExtra("shi", tv_moidy_chengshi.getText()
								.toString().trim());
						intent.putExtra("type", 13);
						startActivityForResult(intent, 1);
					}
				}
			}
			
				

				break;
			// 屏蔽电话按钮
			case R.id.linearlayout_moidy_pinbidianhua:
				// Each toggle flips its flag between 0 and 1 and swaps the checkbox image to
				// match. The change is only sent to the server on save.
				if (isDianHua == 1) {
					img_modiy_dianhua
							.setBackgroundResource(R.drawable.check_def);
					isDianHua = 0;
				} else {
					img_modiy_dianhua
							.setBackgroundResource(R.drawable.check_curr);
					isDianHua = 1;
				}
				break;
			// 屏蔽手机按钮
			case R.id.linearlayout_moidy_pinbishouji:
				if (isShouJi == 1) {
					img_modiy_shouji
							.setBackgroundResource(R.drawable.check_def);
					isShouJi = 0;
				} else {
					img_modiy_shouji
							.setBackgroundResource(R.drawable.check_curr);
					isShouJi = 1;
				}
				break;
			// 屏蔽邮件按钮
			case R.id.linearlayout_moidy_pinbiyoujian:
				if (isYouJian == 1) {
					img_modiy_youjian
							.setBackgroundResource(R.drawable.check_def);
					isYouJian = 0;
				} else {
					img_modiy_youjian
							.setBackgroundResource(R.drawable.check_curr);
					isYouJian = 1;
				}
				break;
			// 点击同步按钮
			case R.id.linearlayout_modiy_tongbu:
				if (isTongBu == 1){
					img_modiy_tongbu.setBackgroundResource(R.drawable.check_def);
					isTongBu = 0;
				} else {
					img_modiy_tongbu.setBackgroundResource(R.drawable.check_curr);
					isTongBu = 1;
				}
				break;
			// 保存
			case R.id.btn_modiy_save:
				// Order: validation first, then connectivity, then the dialog and the save thread.
				// A failed check shows its own toast and sends nothing.
				if (checkNull()) {
					
					if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
						
						showDialog(Company_Manage_Modiy.this, getString(R.string.progress_dialog_submit));
						saveDate();

					} else {
						toast(Company_Manage_Modiy.this,getString(R.string.toast_message_network_error));
					}

				}
				break;
			// 返回按钮
			case R.id.rl_back:
				// Calls inputFromW before finishing, the same as a touch outside the fields.
				WeiPin_Tools.inputFromW(Company_Manage_Modiy.this);
				finish();
				break;
			}
		}
	}

	/**
	 * 选择结果回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 1 is accepted. Any other code, including a back press in the picker,
		// leaves the fields unchanged. data is read only inside this check.
		if (requestCode == 1) {
			if (resultCode == 1) {
				int type = data.getExtras().getInt("type");
				int id = data.getExtras().getInt("id");
				switch (type) {
				case 1:// 所属行业
					// Industry and company type come back as ids and are turned into names through
					// the local database. The other types return display text in "data".
					tv_moidy_hangye_gai.setText(new StringBuilder().append(service.getFullprofessionName(id)).toString());
					break;
				case 4:// 所属公司性质
					tv_moidy_gongsiixngzhi_gai.setText(service.getEcoclassNameById(id));
					break;
				case 8://公司人数
					tv_modiy_renshu.setText(data
							.getStringExtra("data"));
					break;
				// Choosing a province clears city and district, so a city from the old province
				// cannot be saved with it.
				case 11:
					tv_moidy_shengfen.setText(data
							.getStringExtra("data"));
					tv_moidy_chengshi.setText("");
					tv_moidy_diqu.setText("");
					break;
				// Choosing a city clears only the district below it.
				case 12:
					tv_moidy_chengshi.setText(data
							.getStringExtra("data"));
					tv_moidy_diqu.setText("");
					break;
				case 13:
					tv_moidy_diqu.setText(data
							.getStringExtra("data"));
					break;
				}
			}
		} else if (requestCode == 0) {// 公司福利
			if (resultCode == 1) {
				int type = data.getExtras().getInt("type");
				switch (type) {
				case 1:
					// Each returned index is mapped to fuli and joined with commas, and the last
					// comma is removed. For example [0, 2] gives "fuli[0],fuli[2]", and an empty
					// list clears the field.
					ArrayList<Integer> positions = data
							.getIntegerArrayListExtra("positions");
					if (positions.isEmpty()) {

						tv_modiy_fuli.setText("");
					} else {
						StringBuilder sb = new StringBuilder();
						for (Integer pos : positions) {
							sb.append(fuli[pos]).append(",");
						}
						if(sb.length()!=0){
							sb.deleteCharAt(sb.length() - 1);
						}
						tv_modiy_fuli.setText(sb.toString());
					}
					break;
				}
			}
		}

	}

	/**
	 * convert "A,B,C" to the list of positions in fuli
	 */
	private ArrayList<Integer> getPositions() {
		// Returns null, not an empty list, when the text is empty or the literal "null". Names not
		// in fuli are dropped. For example, "a,x" where only "a" is at index 3 gives [3].
		ArrayList<Integer> positions = null;
		String fulis = tv_modiy_fuli.getText().toString().trim();
		if (!("".equals(fulis) || "null".equals(fulis))) {
			positions = new ArrayList<Integer>();
			String[] fulipos = fulis
					.split(",");
			for (String fuli : fulipos) {
				int pos = getPosition(fuli);
				if (pos != -1) {
					positions.add(pos);
				}
			}
		}
		return positions;
	}

	
	/**
	 * Linear search for an exact match. Returns the first matching index, or -1 when the name is
	 * not present.
	 */
	private Integer getPosition(String fuli) {
	    for (int i = 0; i < this.fuli.length; i++) {
	            if (this.fuli[i].equals(fuli))
	                    return i;
	    }
	    return -1;
	}
	
	/** 验证输入不能为空 
	 * @return
	 */
	private boolean checkNull() {
		if("".equals(tv_moidy_gongsiname.getText().toString().trim()) ){
			toast(Company_Manage_Modiy.this,getString(R.string.company_manage_modiy_gongsiming_text));
		}else if("".equals(tv_moidy_hangye_gai.getText().toString().trim()) ){
			toast(Company_Manage_Modiy.this,getString(R.string.company_manage_modiy_suoshuhangye_text));
		}else if("".equals(tv_moidy_gongsiixngzhi_gai.getText().toString().trim()) ){
			toast(Company_Manage_Modiy.this,getString(R.string.company_manage_modiy_gongsixingzhi_text));
		}
		else if ("".equals(et_modiy_jutiqingkuang.getText().toString().trim())) {
			toast(Company_Manage_Modiy.this,getString(R.string.company_manage_modiy_gongsijianjie_text));
		}else if("".equals(tv_moidy_shengfen.getText().toString().trim()) ){
			toast(Company_Manage_Modiy.this,getString(R.string.company_manage_modiy_shenfen_text));
		}else if("".equals(tv_moidy_chengshi.getText().toString().trim()) ){
			toast(Company_Manage_Modiy.this,getString(R.string.company_manage_modiy_chengshi_text));
		}else if("".equals(tv_moidy_diqu.getText().toString().trim()) ){
			toast(Company_Manage_Modiy.this,getString(R.string.company_manage_modiy_diqu_text));
		}else if("".equals(et_modiy_lianxiren.getText().toString().trim()) ){
			toast(Company_Manage_Modiy.this,getString(R.string.company_manage_modiy_lianxiren_text));
		}else if("".equals(et_modiy_shoujihao.getText().toString().trim())){
			toast(Company_Manage_Modiy.this,getString(R.string.person_basic_school_mobil_text));
		}else if(!WeiPin_Tools.isMobileNO(et_modiy_shoujihao.getText().toString().trim())){
			toast(Company_Manage_Modiy.this,getString(R.string.person_basic_school_mobil_info));
		}else if("".equals(et_modiy_youjian.getText().toString().trim()) ){
			toast(Company_Manage_Modiy.this,getString(R.string.person_basic_school_email_text));
		}else if(!WeiPin_Tools.isEmail(et_modiy_youjian.getText().toString().trim())){
			toast(Company_Manage_Modiy.this,getString(R.string.person_basic_school_email_info));
		}else{
			return true;
		}
	return false;
		
	}

	/**
	 * Builds one POST with every form field and sends a single message back to the handler. A
	 * parsed response gives code 2; an exception gives -2.
	 */
	private void saveDate() {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					String urlpath = "http://recruit.example/mobile/member.php?m=company_info&a=save&login="
							+ Uri.encode(User_Bean.getUser_name())
							+ "&pass=" + Uri.encode(User_Bean.getUser_psw())
							+ "&type=" + User_Bean.getUser_type();
					// 创建一个Map结合保存要向服务器传送的键值对数据
					Map<String, String> params = new HashMap<String, String>();
					// 向Map中添加键值对数据

					params.put("m_name", tv_moidy_gongsiname.getText().toString().trim());
					params.put("m_licence", et_moidy_yingyezhizhao.getText().toString().trim());
					params.put("m_trade",tv_moidy_hangye_gai.getText().toString().trim() );//所属行业
					params.put("m_ecoclass", tv_moidy_gongsiixngzhi_gai.getText().toString().trim());//公司性质
					params.put("m_founddate",et_modiy_chengliriqi.getText().toString().trim() );//成立日期
					params.put("m_fund", et_modiy_zijin.getText().toString().trim());//注册资金
					params.put("m_workers", tv_modiy_renshu.getText().toString().trim());//员工数量
					params.put("m_brand", et_modiy_pinpai.getText().toString().trim());//品牌
					params.put("m_introduce", et_modiy_jutiqingkuang.getText().toString().trim());//公司简介
					String pFuLi ="";
					if(!"".equals(tv_modiy_fuli.getText().toString().trim())){
						  pFuLi = tv_modiy_fuli.getText().toString().trim();
					}
					params.put("m_welfare", pFuLi);//福利
					// Rebuilds m_seat as "province*city*district", the format showCompanyInfo
					// splits on load. Empty levels still keep their separators, for example "A**".
					params.put("m_seat", new StringBuilder().append(tv_moidy_shengfen.getText().toString().trim()).append("*")
							.append(tv_moidy_chengshi.getText().toString().trim()).append("*").append(tv_moidy_diqu.getText().toString().trim()).toString());//地址
					params.put("m_street", et_modiy_jiedaoming.getText().toString().trim() );//街道
					params.put("m_building", et_modiy_louming.getText().toString().trim());//楼名
					params.put("m_address", et_modiy_dizhi.getText().toString().trim() );//地址
					params.put("m_post", et_modiy_youbian.getText().toString().trim() );//邮编
					params.put("m_contact", et_modiy_lianxiren.getText().toString().trim() );//联系人
					params.put("m_tel", et_modiy_lianxidianhua.getText().toString().trim() );//电话
					// Each flag is sent as "0" or "1" through String.valueOf.
					params.put("m_telshowflag",String.valueOf(isDianHua));//电话否屏蔽
					params.put("m_mobile", et_modiy_shoujihao.getText().toString().trim());//手机号
					params.put("m_mobileshowflag", String.valueOf(isShouJi));//手机否屏蔽
					params.put("m_email", et_modiy_youjian.getText().toString().trim());//邮箱
					params.put("m_emailshowflag",String.valueOf(isYouJian));//邮箱是否屏蔽
					params.put("m_fax", et_modiy_chuanzhen.getText().toString().trim());//传真
					params.put("m_chat", et_modiy_qq.getText().toString().trim());//qq
					params.put("m_url", et_modiy_zhuye.getText().toString().trim());//公司主页
					params.put("m_tb2", String.valueOf(isTongBu));//是否同步

					String result = new WeiPin_DownloadFile().submitPostData(
							params, "utf-8", urlpath);
					JSONArray jsonarray = new JSONArray(result);
					// An empty array leaves msg.what at its default 0, so the handler treats that
					// case as NETERR.
					if (jsonarray.length() > 0) {
						mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);
						msg.what = 2;
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -2;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * check if there is the same name in the source
	 * 
	 * @param name
	 * @param items
	 */
	protected int checkName(String name, String[] items) {
		// Returns the index of the first exact match, or -1. A null name throws a
		// NullPointerException on equals.
		for (int i = 0; i < items.length; i++) {
			if (name.equals(items[i])) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * dialog for fuli
	 */
	public void showFuLi() {
		// Reads the same fuli resource as onCreate. Every box starts unchecked whatever the
		// current text is, and the listener records each tap in defaultSelectedStatus.
		final String[] items = getResources().getStringArray(R.array.fuli);
		final boolean[] defaultSelectedStatus = new boolean[items.length];

		new AlertDialog.Builder(this)
				.setTitle("选择福利")
				.setMultiChoiceItems(items, defaultSelectedStatus,
						new DialogInterface.OnMultiChoiceClickListener() {
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								defaultSelectedStatus[which] = isChecked;
							}
						})
				.setNegativeButton("取消", null)
				.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Joins the checked names in array order and drops the trailing
								// comma. For example, boxes 1 and 3 give "items[1],items[3]", and
								// no boxes clears the field. Cancel leaves the text as it was.
								int count = 0;
								StringBuilder sb = new StringBuilder();
								for (int i = 0; i < items.length; i++) {
									if (defaultSelectedStatus[i]) {
										sb.append(items[i]);
										sb.append(",");
										count++;
									}
								}
								if (count > 0) {
									String text = sb.substring(0,
											sb.length() - 1);
									tv_modiy_fuli.setText(text);
								} else {
									tv_modiy_fuli.setText("");
								}
							}
						}).show();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press on the activity background calls inputFromW. The event is still passed to super,
		// so nothing is consumed here.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			WeiPin_Tools.inputFromW(this);
			break;
		}
		return super.onTouchEvent(event);
	}

}
