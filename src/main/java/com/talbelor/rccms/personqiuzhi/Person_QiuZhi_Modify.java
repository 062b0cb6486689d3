/*
 * Edits a job seeker's basic profile in one form. onCreate loads the saved login into User_Bean,
 * reads the picker lists, binds the views and starts a background fetch. parseJson fills dataBean
 * on that worker thread, and handler message 1 then runs showData on the UI thread. Each picker
 * opens SingleSelectConditionActivity with a type code, and onActivityResult writes the chosen
 * text back into the form. submit validates the fields in a fixed order, builds an m_* key map
 * that mirrors the fetched JSON and hands it to post, whose reply comes back through handler
 * message 2.
 */
package com.talbelor.rccms.personqiuzhi;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.SingleSelectConditionActivity;
import com.talbelor.rccms.javabean.Edu_Bean;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.Province_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.util.IdcardUtils;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：编辑求职基本材料
 * 基本信息修改
 */
public class Person_QiuZhi_Modify extends MainActivity implements View.OnClickListener{
	private RelativeLayout backBtn;//返回按钮
	private TextView tv_title_name;
	private EditText etName,etIdCard,etemail,etphone,etmobile,etchatnum,
	                      etzhuye,etaddress,etpostcode;//姓名，身份证，邮箱，电话，手机，聊天号码，主页，地址，邮编
	/**
	 * Shared by the handler's navigation and showDataPickeDialog, so it holds whichever Intent was
	 * built last.
	 */
	Intent intent;
	private LinearLayout btn_person_basic_birth,btn_person_basic_idcard_type,
	                                      btn_person_basic_hunyinzhuangkuang,btn_person_basic_zhengzhimianmao,
	                                      btn_person_basic_highest_edu,btn_person_basic_now_seat,btn_person_basic_history_seat,
	                                      btn_person_basic_qiuzhizhuangtai;

	private View scrollView;
	private RadioGroup groupHiddenName,groupSex;//隐藏用户名，性别	
	private Button saveBtn;//保存按钮
	private CheckBox ckjiben,cklianxi;
	private TextView tvBirthDay;//生日
	private TextView nowSeat,historySeat,qiuzhiState,sp_hunyinzhuangkuang,sp_zhengzhimianmao,sp_xueli,sp_zhengjian;
	private DatePickerDialog datePicker;
	/**
	 * The position of an entry in this array is the card type code the server uses, both for
	 * showing it and for m_cardtype on save.
	 */
	private String[] zhengjianleixingList;  //证件类型
	private String[] marryList,zhengzhimianmaoList;//婚姻状况，政治面貌
	private String[] qiuzhiStateList;
	/**
	 * Parallel arrays with the same index: eduSprin holds education names shown to the user,
	 * eduValue holds their ids as strings.
	 */
	private String[] eduSprin,eduValue;
	private Handler handler;
	private DBsql_service service;
	/**
	 * Written by the post worker thread before it sends message 2, and read only inside the
	 * handler's case 2.
	 */
	private ArrayList<Login_Bean> mLogin_List;//保存返回是否提交成功
	/**
	 * Filled field by field by parseJson on the fetch thread, and read by showData only after
	 * message 1 arrives.
	 */
	private ZiXun_Bean dataBean=new ZiXun_Bean();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_qiuzhi_modify);
		// Both worker threads build their request URLs from these static User_Bean values, so they
		// must be set before any request starts. A missing key becomes an empty string.
		SharedPreferences settings = getSharedPreferences("Login", MODE_PRIVATE);  
        User_Bean.setUser_name(settings.getString("name", ""));
        User_Bean.setUser_psw(settings.getString("pass", ""));
        User_Bean.setUser_type(settings.getString("type", ""));
        service=new DBsql_service(this);
		// Message codes: 1 means the profile was loaded, 2 is the save reply in mLogin_List, -1
		// and -2 are load or submit failures, and -3 carries a server message in obj. closeDialog
		// runs first so the progress dialog closes whatever the outcome.
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				case 1:
					showData();
					break;
				case 2:
					if(mLogin_List.size()>0){
						toast(Person_QiuZhi_Modify.this, mLogin_List.get(0).getLog_errormsg());
						// Only errortype "1" leaves for Person_QiuZhi_Main. Any other type shows
						// the message and keeps the form open for correction.
						if(mLogin_List.get(0).getLog_errortype().equals("1")) {
							intent = new Intent(Person_QiuZhi_Modify.this,
									Person_QiuZhi_Main.class);
							startActivity(intent);
							finish();
						}
					}
					break;
				case -1:
					toast(Person_QiuZhi_Modify.this, getString(R.string.toast_message_content_error));
					break;
				case -2:
					toast(Person_QiuZhi_Modify.this, getString(R.string.toast_message_submit_error));
					break;
				case -3:
					final String errmsg=(String)msg.obj;
					// The server text is compared with two resource strings. A match with either
					// one leaves for the main screen after the toast, and any other message is
					// only shown.
					if (errmsg.equals(getString(R.string.toast_message_more_error_huiyuanguoqi))) {
						toast(getApplicationContext(), errmsg);
						Intent jIntent = new Intent(Person_QiuZhi_Modify.this,
								Person_QiuZhi_Main.class);
						startActivity(jIntent);
						finish();
					}else if (errmsg.equals(getString(R.string.toast_message_more_error_weishenhe))) {
						toast(getApplicationContext(), errmsg);
						Intent jIntent = new Intent(Person_QiuZhi_Modify.this,
								Person_QiuZhi_Main.class);
						startActivity(jIntent);
						finish();
					} else {
						toast(getApplicationContext(), errmsg);
					}
					break;
				default:
					break;
				}
			}
		};
		// getSpinnerData must run before showData and submit use the arrays, and setupView must
		// bind the views before addListener and the handler touch them. The network fetch
		// therefore comes last.
		getSpinnerData();
		setupView();
		addListener();
		// With no connection, nothing is fetched and no progress dialog opens, so the form stays
		// empty.
		if(WeiPin_Tools.isConnectingToInternet(getApplicationContext())){
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			getDataOnLine();
		}else{
			toast(this, getString(R.string.toast_message_network_error));		
		}				
	}
	private void showData(){	
		// The string concatenation turns a null field into the visible text "null" instead of
		// throwing.
		etName.setText(""+ dataBean.getPerson_basic_modify_name());
		etemail.setText(""+ dataBean.getPerson_basic_modify_email());
		etIdCard.setText(""+ dataBean.getPerson_basic_modify_idcard());		
		etphone.setText(""+ dataBean.getPerson_basic_modify_tel());
		etmobile.setText(""+ dataBean.getPerson_basic_modify_mobile());
		etchatnum.setText(""+ dataBean.getPerson_basic_modify_chat());	
		etzhuye.setText(""+ dataBean.getPerson_basic_modify_url());
		etaddress.setText(""+ dataBean.getPerson_basic_modify_address());
		etpostcode.setText(""+ dataBean.getPerson_basic_modify_post());	
		tvBirthDay.setText(""+ dataBean.getPerson_basic_modify_birth());
		nowSeat.setText(""+ dataBean.getPerson_basic_modify_seat());
		historySeat.setText(""+ dataBean.getPerson_basic_modify_hukou());
		qiuzhiState.setText(""+ dataBean.getPerson_basic_modify_qzstate());
		//证件类型
		try {
			sp_zhengjian.setText(zhengjianleixingList[Integer.parseInt(dataBean.getPerson_basic_modify_cardtype())]);
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
			sp_zhengjian.setText("");
		}
		//名字是否隐藏
		if("0".equals(dataBean.getPerson_basic_modify_nameshow())){
			groupHiddenName.check(R.id.person_basic_hidden_name_yincang);
		}else if("1".equals(dataBean.getPerson_basic_modify_nameshow())){
			groupHiddenName.check(R.id.person_basic_hidden_name_gongkai);
		}	
		//性别
		if("1".equals(dataBean.getPerson_basic_modify_sex())){
			groupSex.check(R.id.person_basic_man);
		}else if("2".equals(dataBean.getPerson_basic_modify_sex())){
			groupSex.check(R.id.person_basic_woman);
		}
		//婚姻状况
		if(dataBean.getPerson_basic_modify_marriage()!=null && !"".equals(dataBean.getPerson_basic_modify_marriage())){
			sp_hunyinzhuangkuang.setText(""+dataBean.getPerson_basic_modify_marriage());
		}else{
			sp_hunyinzhuangkuang.setText("");
		}
		//政治面貌
		if(dataBean.getPerson_basic_modify_polity()!=null && !"".equals(dataBean.getPerson_basic_modify_polity())){
			sp_zhengzhimianmao.setText(""+dataBean.getPerson_basic_modify_polity());
		}else{
			sp_zhengzhimianmao.setText("");
		}
	
		// The server stores education as an id, which is turned into a name through the local
		// database. submit maps the name back to the id through eduSprin and eduValue.
		try {
			int xueliId=Integer.parseInt(dataBean.getPerson_basic_modify_edu());
			sp_xueli.setText(service.getXueLiById(xueliId));
		} catch (NumberFormatException e) {
			sp_xueli.setText("");
		}

	}
	/**
	 * Reverse of the lookup in showData: finds the array position of the shown card type text.
	 * Text that matches no entry, such as an empty field, gives 0, so the first entry's code is
	 * sent.
	 */
	private int getzhengjianPosition(String str){
		for(int i=0;i<zhengjianleixingList.length;i++){
			if(zhengjianleixingList[i].equals(str)){
				return i;
			}
		}
		return 0;
	}
	/**
	 * Runs on a worker thread. A reply containing "errcode" is read as a status list first:
	 * errortype "0" waits two seconds, then posts -3 with the server message and stops. Any other
	 * reply goes to parseJson and then message 1.
	 */
	private void getDataOnLine() {		
		new Thread(){
			@Override
			public void run() {
				try{
					String url="http://zp.example/mobile/member.php?m=person_info&login="
	                   +Uri.encode(User_Bean.getUser_name())+"&pass="+Uri.encode(User_Bean.getUser_psw())
	                   +"&type="+User_Bean.getUser_type();
					String json = new WeiPin_DownloadFile().getFile(url);
					if (json.contains("errcode")) {
						ArrayList<Login_Bean> mservice_List = WeiPin_Tools
								.service_basicUpdata(new JSONArray(json));
						if ("0".equals(mservice_List.get(0).getLog_errortype())) {
							Message msg = new Message();
							msg.what = -3;
							msg.obj = mservice_List.get(0).getLog_errormsg();
							try{
								Thread.sleep(2000);
							}catch(Exception e){
								e.printStackTrace();
							}						
							handler.sendMessage(msg);
							return;
						}
					}
					parseJson(json);
		
					handler.sendEmptyMessage(1);				
				}catch(Exception e){
					e.printStackTrace();
					// On failure, a launch extra person_modify equal to "person_modify_first"
					// reports -2. When the extras or that key are absent, the null dereference
					// lands in the inner catch and reports -1.
					try {
						if (getIntent().getExtras()
								.getString("person_modify")
								.equals("person_modify_first")) {
							handler.sendEmptyMessage(-2);
						}
					} catch (Exception e1) {
						handler.sendEmptyMessage(-1);
					}
				}		
			}
		}.start();
	}
	/**
	 * Expects a JSON array whose first object holds every m_* key. getString throws on a missing
	 * key, and getDataOnLine turns that into an error message, so one absent field leaves the
	 * whole form unfilled.
	 */
	protected void parseJson(String json)throws Exception {
		JSONArray jsonArray = new JSONArray(json);
		JSONObject obj=jsonArray.getJSONObject(0);
		dataBean.setPerson_basic_modify_address(obj.getString("m_address"));
		dataBean.setPerson_basic_modify_email(obj.getString("m_email"));
		dataBean.setPerson_basic_modify_name(obj.getString("m_name"));
		dataBean.setPerson_basic_modify_sex(obj.getString("m_sex"));
		dataBean.setPerson_basic_modify_birth(obj.getString("m_birth"));
		dataBean.setPerson_basic_modify_cardtype(obj.getString("m_cardtype"));
		dataBean.setPerson_basic_modify_idcard(obj.getString("m_idcard"));
		dataBean.setPerson_basic_modify_marriage(obj.getString("m_marriage"));
		dataBean.setPerson_basic_modify_polity(obj.getString("m_polity"));
		dataBean.setPerson_basic_modify_hukou(obj.getString("m_hukou"));
		dataBean.setPerson_basic_modify_seat(obj.getString("m_seat"));
		dataBean.setPerson_basic_modify_edu(obj.getString("m_edu"));
		dataBean.setPerson_basic_modify_tel(obj.getString("m_tel"));
		dataBean.setPerson_basic_modify_mobile(obj.getString("m_mobile"));
		dataBean.setPerson_basic_modify_chat(obj.getString("m_chat"));
		dataBean.setPerson_basic_modify_url(obj.getString("m_url"));
		dataBean.setPerson_basic_modify_post(obj.getString("m_post"));
		dataBean.setPerson_basic_modify_nameshow(obj.getString("m_nameshow"));
		dataBean.setPerson_basic_modify_qzstate(obj.getString("m_qzstate"));
		
	}
	/**
	 * Every clickable view goes to the single onClick switch, which dispatches on the view id.
	 */
	private void addListener() {
		backBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		btn_person_basic_birth.setOnClickListener(this);
		btn_person_basic_idcard_type.setOnClickListener(this);
		btn_person_basic_hunyinzhuangkuang.setOnClickListener(this);
		btn_person_basic_zhengzhimianmao.setOnClickListener(this);
		btn_person_basic_highest_edu.setOnClickListener(this);
		btn_person_basic_now_seat.setOnClickListener(this);
		btn_person_basic_history_seat.setOnClickListener(this);
		btn_person_basic_qiuzhizhuangtai.setOnClickListener(this);		
	}
	private void setupView() {		
		tv_title_name = (TextView) findViewById(R.id.tv_title);
		tv_title_name.setText(getString(R.string.person_qiuzhi_modify_xiugaigerenziliao));
		etemail=(EditText)findViewById(R.id.person_basic_email);
		etName=(EditText)findViewById(R.id.person_basic_realname);
		etIdCard=(EditText)findViewById(R.id.person_basic_idcard);		
		etphone=(EditText)findViewById(R.id.person_basic_lianxidianhua);
		etmobile=(EditText)findViewById(R.id.person_basic_shoujihaoma);
		etchatnum=(EditText)findViewById(R.id.person_basic_liaotianhaoma);		
		etzhuye=(EditText)findViewById(R.id.person_basic_gerenzhuye);
		etaddress=(EditText)findViewById(R.id.person_basic_tongxundizhi);	
		etpostcode=(EditText)findViewById(R.id.person_basic_youzhengbianma);		
		tvBirthDay = (TextView) findViewById(R.id.person_basic_birth);
		btn_person_basic_birth=(LinearLayout)findViewById(R.id.btn_person_basic_birth);		
		btn_person_basic_idcard_type=(LinearLayout)findViewById(R.id.btn_person_basic_idcard_type);
		btn_person_basic_hunyinzhuangkuang=(LinearLayout)findViewById(R.id.btn_person_basic_hunyinzhuangkuang);
		btn_person_basic_zhengzhimianmao=(LinearLayout)findViewById(R.id.btn_person_basic_zhengzhimianmao);
		btn_person_basic_highest_edu=(LinearLayout)findViewById(R.id.btn_person_basic_highest_edu);
		btn_person_basic_now_seat=(LinearLayout)findViewById(R.id.btn_person_basic_now_seat);
		btn_person_basic_history_seat=(LinearLayout)findViewById(R.id.btn_person_basic_history_seat);
		btn_person_basic_qiuzhizhuangtai=(LinearLayout)findViewById(R.id.btn_person_basic_qiuzhizhuangtai);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		// Touching the scroll area hides the soft keyboard. Returning false leaves the event
		// unconsumed, so scrolling still works.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				WeiPin_Tools.inputFromW(Person_QiuZhi_Modify.this);
				return false;
			}
		});
		nowSeat=(TextView)findViewById(R.id.person_basic_now_seat);		
		historySeat=(TextView)findViewById(R.id.person_basic_history_seat);
		qiuzhiState=(TextView)findViewById(R.id.person_basic_qiuzhizhuangtai);		
		
		groupHiddenName=(RadioGroup)findViewById(R.id.person_basic_radiogroup_hidden_name);
		groupSex=(RadioGroup)findViewById(R.id.person_basic_radiogroup_sex);
		
		saveBtn=(Button)findViewById(R.id.person_basic_modify_ok);
		backBtn=(RelativeLayout)findViewById(R.id.rl_back);
	
		ckjiben=(CheckBox)findViewById(R.id.person_basic_tongbujibenziliao_checkbox);
		cklianxi=(CheckBox)findViewById(R.id.person_basic_tongbulianxifangshi_checkbox);
		

		sp_hunyinzhuangkuang=(TextView)findViewById(R.id.person_basic_hunyinzhuangkuang);
		sp_zhengjian=(TextView)findViewById(R.id.person_basic_idcard_type);
		sp_xueli=(TextView)findViewById(R.id.person_basic_highest_edu);
		sp_zhengzhimianmao=(TextView)findViewById(R.id.person_basic_zhengzhimianmao);
				
	}
	/**
	 * The education and political lists come from the local database, while card type, marriage
	 * and job status come from string-array resources.
	 */
	private void getSpinnerData() { 
		zhengjianleixingList = getResources().getStringArray(
				R.array.zhengjian);
		marryList = getResources().getStringArray(	R.array.hunyinzhuangkuang);	
		//学历
		DBsql_service addser=new DBsql_service(this);
		List<Edu_Bean> edubeans=addser.select_edu();		
		eduSprin=new String[edubeans.size()];
		eduValue=new String[edubeans.size()];
		for(int i=0;i<eduSprin.length;i++){
			eduSprin[i]=edubeans.get(i).getEdu_name();
			eduValue[i]=edubeans.get(i).getEdu_id()+"";
		}
		//政治面貌	
		List<Edu_Bean> mianmaoBeans=addser.select_polity();
		zhengzhimianmaoList = new String[addser.select_polity().size()];
		for(int i=0;i<zhengzhimianmaoList.length;i++){
			zhengzhimianmaoList[i] = mianmaoBeans.get(i).getEcoclass_name();
		}
		//求职状态
		qiuzhiStateList = getResources().getStringArray(R.array.qiuzhizhuangtai);	

	}
	/**
	 * The picker type codes are 15 card type, 17 marriage, 16 political status, 7 education, 21
	 * job status and 2 region. Political status and education first check that the local database
	 * has rows, and otherwise show a data error.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_person_basic_birth:
			showDatePickDialog();
			break;
		case R.id.btn_person_basic_idcard_type:
			showDataPickeDialog(15);
			break;
		case R.id.btn_person_basic_hunyinzhuangkuang:
			showDataPickeDialog(17);
			break;
		case R.id.btn_person_basic_zhengzhimianmao:
			List<Edu_Bean> zhengzhimianmao=service.select_polity();		
			if(zhengzhimianmao.isEmpty()){
				toast(this, getString(R.string.toast_message_primary_data_error));
			}else{
				showDataPickeDialog(16);
			}			
			break;
		case R.id.btn_person_basic_highest_edu:
			List<Edu_Bean> beans=service.select_edu();
			if(beans.isEmpty()){
				toast(this, getString(R.string.toast_message_primary_data_error));
			}else{
				showDataPickeDialog(7);
			}
			break;
		case R.id.btn_person_basic_now_seat:
			startAddressGeterActivity(1);
			break;
		case R.id.btn_person_basic_history_seat:
			startAddressGeterActivity(2);
			break;
		case R.id.btn_person_basic_qiuzhizhuangtai:
			// Uses request code 1 like the other list pickers, so onActivityResult tells them
			// apart by the returned "type" extra rather than by request code.
			Intent intent=new Intent(getApplicationContext(),SingleSelectConditionActivity.class);
			intent.putExtra("type",21);
			startActivityForResult(intent,1);
			break;		
		case R.id.person_basic_modify_ok:
			submit();
			break;
		case R.id.rl_back:
			finish();
			break;
		}
	}
	
	/**
	 * The request code is always 1. The chosen type must come back in the result's "type" extra
	 * for onActivityResult to route the value.
	 */
	public void showDataPickeDialog(int type) {
		intent=new Intent(getApplicationContext(),SingleSelectConditionActivity.class);
		intent.putExtra("type",type);
		startActivityForResult(intent,1);
		
	}
	/**
	 * Both region fields open the same region picker (type 2). The request code carries the target
	 * field: 1 for the current location and 2 for the household registration place. The check for
	 * top-level provinces (parent id 0) avoids opening an empty list.
	 */
	private void startAddressGeterActivity(int index){
		List<Province_Bean> provinceList= service.getProvinceByFId(0);
		if(provinceList.isEmpty()){
			toast(this, getString(R.string.toast_message_primary_data_error));
		}
		else
		{
			Intent  intent=new Intent(getApplicationContext(),SingleSelectConditionActivity.class);
			intent.putExtra("type",2);			
		    startActivityForResult(intent,index);				
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		// Only result code 1 is handled, and "id" is read before the switch. It is used only for
		// region results, turned into a full place name through the local database. The other
		// pickers return ready-made text in "data".
		if(resultCode==1){
			int id=data.getExtras().getInt("id");
			switch (requestCode) {
			case 1:
				int type=data.getExtras().getInt("type");
                switch (type) {
				case 2:
					nowSeat.setText(service.getFullprovinceName(id));
					break;
				case 7://学历
					sp_xueli.setText(data.getStringExtra("data"));					
					break;
				case 21:
					qiuzhiState.setText(data.getStringExtra("data"));
					break;
				case 15://证件类型
					sp_zhengjian.setText(data.getStringExtra("data"));					
					break;
				case 16://政治面貌
					sp_zhengzhimianmao.setText(data.getStringExtra("data"));					
					break;
				case 17://婚姻状况
					sp_hunyinzhuangkuang.setText(data.getStringExtra("data"));					
					break;
				default:
					break;
				}
				break;
			case 2:
				historySeat.setText(service.getFullprovinceName(id));
				break;			
			} 
		}
	}
    /**
     * The dialog always opens at today's date. The text shown before opening is kept in str and
     * put back if the dialog is cancelled.
     */
    private void showDatePickDialog() {
		
    	final String str=tvBirthDay.getText().toString().trim();
		Calendar cal = Calendar.getInstance();   
	    int _year = cal.get(Calendar.YEAR);   
	    int _monthOfYear = cal.get(Calendar.MONTH);   
	    int _dayOfMonth = cal.get(Calendar.DATE);   
		datePicker = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {			
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
						// DatePicker months start at 0, so 1 is added. Parts are not zero-padded:
						// March 5 gives "Y-3-5", which valiBirth's yyyy-MM-dd parser still reads.
						tvBirthDay.setText(year + "-"  + (monthOfYear+1) + "-" + dayOfMonth );					
					}
				}, _year, _monthOfYear, _dayOfMonth);	
		datePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				tvBirthDay.setText(str);
			}
		});
		datePicker.show();
	
	}
    /**
     * A press that reaches the activity, outside any consuming view, hides the soft keyboard.
     */
    public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 如果点击是软键盘外区域则隐藏软键盘
			WeiPin_Tools.inputFromW(Person_QiuZhi_Modify.this);
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
	/**
	 * Checks run in a fixed order, and the first failure shows its own toast and returns before
	 * anything is sent. Name, birthday, age, ID number, ID format, education, location, mobile
	 * presence and mobile format are checked in that sequence.
	 */
	private void submit() {
		if (etName.getText().toString().trim().equals("")) {
			toast(this, getString(R.string.toast_message_person_modify_name));
			return;
		}				
		else if (tvBirthDay.getText().toString().trim().equals("")) {
			toast(this,getString(R.string.toast_message_person_modify_shengri));
			return;
		}else if(!valiBirth()){
			toast(this,getString(R.string.toast_message_resume_birth));
			return;
		}
		else if (etIdCard.getText().toString().trim().equals("")) {
			toast(this, getString(R.string.toast_message_person_modify_zhengjianhaoma));
			return;
		}		
		else if(sp_zhengjian.getText().toString().equals("身份证")){
			// Together these tests reject every length except 15 and 18. For example, 16
			// characters is caught by the middle clause, and 19 by the upper bound.
			if(etIdCard.getText().toString().length()<15||etIdCard.getText().toString().length()>18||
					(15<etIdCard.getText().toString().length() && etIdCard.getText().toString().length()<18)){
				toast(this, getString(R.string.person_basic_school_idcard_info));
				return;
				}else if((etIdCard.getText().toString().length()==15||etIdCard.getText().toString().length()==18)
					&&!IdcardUtils.validateCard(etIdCard.getText().toString())){
				toast(this, getString(R.string.person_basic_school_idcard_info));
				return;
				}
		}
         
		
	    if (sp_xueli.getText().toString().trim().equals("")) {
			toast(this, getString(R.string.toast_message_person_modify_xueli));
			return;
		}else if(nowSeat.getText().toString().trim().equals("")){
			toast(this, getString(R.string.toast_message_person_modify_suozaidi));
			return;
		}else if(etmobile.getText().toString().trim().equals("")){
			toast(this,  getString(R.string.toast_message_person_modify_shoujihao));
			return;
		}
		else if(!WeiPin_Tools.isMobileNO(etmobile.getText().toString())){
			toast(this, getString(R.string.person_basic_school_mobil_info));
			return;
		}
	    final Map<String, String> map=new HashMap<String, String>();		
		map.put("m_name", etName.getText().toString().trim());
		// Anything other than the man button, including no selection, is sent as "2". namshow,
		// however, stays empty when neither visibility button is checked.
		String sex="";
		if(groupSex.getCheckedRadioButtonId()==R.id.person_basic_man){
			sex="1";
		}else{
			sex="2";
		}
		map.put("m_sex", sex);	    
		String namshow="";
		if(groupHiddenName.getCheckedRadioButtonId()==R.id.person_basic_hidden_name_gongkai){
			namshow="1";
		}
		else if(groupHiddenName.getCheckedRadioButtonId()==R.id.person_basic_hidden_name_yincang){
			namshow="0";
		}				
		map.put("m_nameshow", namshow);		
		map.put("m_birth", tvBirthDay.getText().toString().trim());
	    map.put("m_cardtype", getzhengjianPosition(sp_zhengjian.getText().toString().trim())+"");
		map.put("m_idcard", etIdCard.getText().toString().trim());				
		map.put("m_marriage", sp_hunyinzhuangkuang.getText().toString().trim());		
		map.put("m_polity", sp_zhengzhimianmao.getText().toString().trim());	
		// Maps the shown education name back to its id through the parallel arrays. A name not in
		// eduSprin sends an empty m_edu.
		String xueli="";
		for(int i=0;i<eduSprin.length;i++){
			if(eduSprin[i].equals(sp_xueli.getText().toString().trim())){
			xueli=eduValue[i];
			break;
			}
	    }
		map.put("m_edu",xueli);				
	    map.put("m_seat", nowSeat.getText().toString().trim());
		map.put("m_hukou", historySeat.getText().toString().trim());
		map.put("m_qzstate", qiuzhiState.getText().toString().trim());				
		map.put("m_tel", etphone.getText().toString().trim());
		map.put("m_mobile", etmobile.getText().toString().trim());
		map.put("m_chat", etchatnum.getText().toString().trim());
		map.put("m_url", etzhuye.getText().toString().trim());
		map.put("m_address", etaddress.getText().toString().trim());
		map.put("m_post", etpostcode.getText().toString().trim());
		// The two sync checkboxes are sent as "1" when checked and as an empty string otherwise.
		map.put("tb1", ckjiben.isChecked() ? "1" : "");
		map.put("tb2", cklianxi.isChecked() ? "1" : "");	
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(Person_QiuZhi_Modify.this, getString(R.string.progress_dialog_submit));
			post(map);
		}else {
			toast(Person_QiuZhi_Modify.this,getString(R.string.toast_message_network_error));
		}
	}

	/**
	 * Posts the map as UTF-8 form data to the save URL on a worker thread. A non-empty JSON array
	 * reply is parsed into mLogin_List before message 2, so the handler reads a complete list. Any
	 * exception, including a non-JSON reply, reports -2.
	 */
	private void post(final Map<String, String> map) {
		new Thread() {
			@Override
			public void run() {
				try {
					String url = "http://zp.example/mobile/member.php?m=person_info&a=save&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass="
							+ Uri.encode(User_Bean.getUser_psw()) + "&type="
							+ User_Bean.getUser_type();
					String result = new WeiPin_DownloadFile().submitPostData(
							map, "utf-8", url);
					JSONArray jsonarray = new JSONArray(result);
					if (jsonarray.length() > 0) {
						mLogin_List = WeiPin_Tools
								.person_basicUpdata(jsonarray);
						handler.sendEmptyMessage(2);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(-2);
				}
			}
		}.start();

	}
	/**
	 * Compares calendar years only: if the current year is Y, any date in year Y-14 passes, even
	 * one later in the year than today. "0000-00-00" and text that fails to parse return false.
	 */
	private boolean valiBirth() {  

		try {  
			String inputDate = tvBirthDay.getText().toString().trim(); 
			if("0000-00-00".equals(inputDate))return false;
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Calendar cal = Calendar.getInstance();  
	        cal.setTime(df.parse(inputDate));  
	        int inputYear=cal.get(Calendar.YEAR);
	        Calendar mcurrentDate=Calendar.getInstance();
	        int nowYear =mcurrentDate.get(Calendar.YEAR);
	        if(nowYear-inputYear>=14)return true;
	        else return false;
		} catch (Exception e) {  
			e.printStackTrace();
		}
		return false;
	}

}
