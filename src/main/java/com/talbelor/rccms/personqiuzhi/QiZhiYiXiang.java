/*
 * Loads a user's job-intention record from the server, shows it in a form, lets the user change
 * industry, position, work location, salary and start time, and posts the edited values back.
 * onCreate wires the views and starts a background fetch. The worker thread parses the JSON into
 * beans and signals the Handler, whose case 1 fills the form through showData and rebuilds the id
 * lists from the stored names. Multi-select pickers report back through onNewIntent with a type
 * code and an id list, which updateViewInput turns into comma-joined names; single pickers report
 * through onActivityResult. submit validates the text fields, and post sends them on another
 * thread, with the Handler reporting the outcome.
 */
package com.talbelor.rccms.personqiuzhi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.SelectConditionActivity;
import com.talbelor.rccms.SingleSelectConditionActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

//个人求职意向
public class QiZhiYiXiang extends MainActivity implements View.OnClickListener {
/**
 * Read from the "mCreat_id" extra and sent as the s query parameter on both the fetch and the save
 * request.
 */
private int typeInt;//传过来的值
 
	private TextView  tv_person_yuexinyaoqiu,tv_title;
	TextView et_person_daogangshijian;
	
	
	Intent intent;
	/**
	 * Read from the "mTitleId" extra and sent as the id query parameter on both requests.
	 */
	private String titleId;
	private EditText etPersonYueXin;
	private RadioGroup jobTypeGroup;
	
	TextView etPersonHangYe, etPersonGangWei, etPersonGongZuoDiDian;

	private LinearLayout btn_et_person_hangyeleibie,
			btn_et_person_gangweileibie, btn_et_person_gongzuodidian,
			btn_et_person_daogangshijian, btn_et_person_yuexinyaoqiu;
	
	RelativeLayout fanhui;
	private Handler handler;
	
	/**
	 * Filled by logUpdata on the worker thread; showData reads only the first element.
	 */
	private ArrayList<ZiXun_Bean> beans = new ArrayList<ZiXun_Bean>();
	
	private ArrayList<Login_Bean> mLogin_List;
	
	/**
	 * Last picker type received in onNewIntent; it decides which field updateViewInput rebuilds: 1
	 * location, 2 position, 3 industry.
	 */
	private int type;
	
	/**
	 * These id lists are appended to by showData from the saved names and passed to
	 * SelectConditionActivity as "ids", so a picker opens with the current choices; onNewIntent
	 * replaces them.
	 */
	private ArrayList<Integer> provinceids = new ArrayList<Integer>();
	private ArrayList<Integer> positionids = new ArrayList<Integer>();
	private ArrayList<Integer> professionids = new ArrayList<Integer>();
	/**
	 * Parallel arrays: the label at index i pairs with dgsjValue[i], used in both directions when
	 * showing and when submitting the start time.
	 */
	private String[] dgsjList;
	private int[] dgsjValue;
	
	private DBsql_service service;
	
	private Button save;
	
	private ScrollView scrollView;

	/**
	 * Dereferences the view fields, so it must run after setupView.
	 */
	private void addListeners() {
		btn_et_person_hangyeleibie.setOnClickListener(this);
		btn_et_person_gangweileibie.setOnClickListener(this);
		btn_et_person_gongzuodidian.setOnClickListener(this);
		btn_et_person_daogangshijian.setOnClickListener(this);

		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				WeiPin_Tools.inputFromW(QiZhiYiXiang.this);
				finish();
			}
		});
		
		
		save.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				submit();
			}
		});
		

	}

	private void setupView() {

		tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.person_resume_qiuzhiyixiang));
		btn_et_person_hangyeleibie = (LinearLayout) this
				.findViewById(R.id.btn_et_person_hangyeleibie);
		btn_et_person_gangweileibie = (LinearLayout) this
				.findViewById(R.id.btn_et_person_gangweileibie);
		btn_et_person_gongzuodidian = (LinearLayout) this
				.findViewById(R.id.btn_et_person_gongzuodidian);
		btn_et_person_daogangshijian = (LinearLayout) this
				.findViewById(R.id.btn_et_person_daogangshijian);
		btn_et_person_yuexinyaoqiu = (LinearLayout) this
				.findViewById(R.id.btn_et_person_yuexinyaoqiu);
		fanhui = (RelativeLayout) findViewById(R.id.rl_back);
		
		save = (Button) findViewById(R.id.qzyx_save);
		
		jobTypeGroup = (RadioGroup) findViewById(R.id.person_radiogroup_jobtype);
		

		etPersonHangYe = (TextView) this.findViewById(R.id.et_person_hangyeleibie);
		etPersonGangWei = (TextView) this.findViewById(R.id.et_person_gangweileibie);
		etPersonGongZuoDiDian = (TextView) this.findViewById(R.id.et_person_gongzuodidian);
		etPersonYueXin = (EditText) this.findViewById(R.id.et_person_yuexinyaoqiu);
		et_person_daogangshijian=(TextView) this.findViewById(R.id.et_person_daogangshijian);

		tv_person_yuexinyaoqiu = (TextView) this
				.findViewById(R.id.tv_person_yuexinyaoqiu);
		
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		// Returning false leaves the event unconsumed, so the scroll view still scrolls while the
		// helper runs on every touch.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				WeiPin_Tools.inputFromW(QiZhiYiXiang.this);
				return false;
			}
		});

		tv_person_yuexinyaoqiu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Type 9 is matched by case 9 in onActivityResult, which writes the returned
				// "data" string into the salary field.
				intent = new Intent(QiZhiYiXiang.this, SingleSelectConditionActivity.class);
				intent.putExtra("type", 9);
				startActivityForResult(intent, 1);

			}
		});

	}
	
	/**
	 * Only ACTION_DOWN triggers the helper; the event is still passed to the superclass in every
	 * case.
	 */
	@Override  
    public boolean onTouchEvent(MotionEvent event){  
        switch(event.getAction()){  
        case MotionEvent.ACTION_DOWN://触屏  
            WeiPin_Tools.inputFromW(this);
            break;  
        }  
        return super.onTouchEvent(event);  
    }
	
	/**
	 * Delivers multi-select picker results: types 1, 2 and 3 replace the province, position and
	 * profession id lists. A missing type sets the field to 0, so updateViewInput matches no case
	 * and changes nothing.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		type = intent.getIntExtra("type", 0);
		if(type > 0){
			switch (type) {
			case 1: 
				// getIntegerArrayListExtra returns null when "ids" is absent; updateViewInput
				// treats null like an empty list and clears the field.
				provinceids = intent.getIntegerArrayListExtra("ids");
				break;
			case 2:
				positionids = intent.getIntegerArrayListExtra("ids");
				break;
			case 3:
				professionids = intent.getIntegerArrayListExtra("ids");
				break;
			}
		}
		updateViewInput();
	}
	
	/**
	 * Turns the id list for the current type into names joined by commas; for example, ids [3, 7]
	 * become "NameA,NameB" after the trailing comma is removed. A null or empty list clears the
	 * field and returns early.
	 */
	private void updateViewInput(){
		switch(type){
		case 1: 
			etPersonGongZuoDiDian.setText("");
			if(provinceids == null || provinceids.isEmpty()) return;
			StringBuilder sb1 = new StringBuilder();
			for (int i = 0; i < provinceids.size(); i++) {
				String name = service.getFullprovinceName(provinceids.get(i));
				sb1.append(name).append(",");
			}
			// The non-empty check above guarantees at least one trailing comma exists here to
			// delete.
			sb1.deleteCharAt(sb1.length() -1);
			etPersonGongZuoDiDian.setText(sb1.toString());
			break;
		case 2: 
			etPersonGangWei.setText("");
			if(positionids == null || positionids.isEmpty()) return;
			StringBuilder sb2 = new StringBuilder();
			for (int i = 0; i < positionids.size(); i++) {
				String name = service.getFullPositionName(positionids.get(i));
				sb2.append(name).append(",");
			}
			sb2.deleteCharAt(sb2.length() -1);
			etPersonGangWei.setText(sb2.toString());
			break;
		case 3:
			etPersonHangYe.setText("");
			if(professionids == null || professionids.isEmpty()) return;
			StringBuilder sb3 = new StringBuilder();
			for (int i = 0; i < professionids.size(); i++) {
				String name = service.getprofessionNameById(professionids.get(i));
				sb3.append(name).append(",");
			}
			sb3.deleteCharAt(sb3.length() -1);
			etPersonHangYe.setText(sb3.toString());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.qiuzhiyixian_layout);
		
		// Six values are assigned by index, so the string array needs at least six entries or
		// these lines throw; any labels past six keep the default 0.
		dgsjList = getResources().getStringArray(R.array.daogangshijian);
		dgsjValue = new int[dgsjList.length];
		dgsjValue[0] = 0;
		dgsjValue[1] = 7;
		dgsjValue[2] = 14;
		dgsjValue[3] = 30;
		dgsjValue[4] = 60;
		dgsjValue[5] = 90;
		
		service = new DBsql_service(getApplicationContext());
		
		titleId = this.getIntent().getStringExtra("mTitleId");//获取点击列表传过来的id
		// getExtras() must be non-null here; getInt returns 0 when the key is missing.
		typeInt = this.getIntent().getExtras().getInt("mCreat_id");//获取点击列表传过来的值，判断编辑那一个
		
		// Every message first closes the progress dialog. Codes: 1 means the fetch finished, -1
		// the fetch failed, 2 the save returned a response, and -2 the save failed.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				case 1:
					showData();
					break;
				case 2:
					// mLogin_List is set by the save thread in post; an error type of "1" closes
					// the screen after the message is shown.
					if (mLogin_List != null && mLogin_List.size() > 0) {
						toast(QiZhiYiXiang.this, mLogin_List.get(0)
								.getLog_errormsg());
						if (mLogin_List.get(0).getLog_errortype().equals("1")) {
							finish();
						}
					}
					break;
				case -1:
					toast(QiZhiYiXiang.this,
							getString(R.string.toast_message_content_error));
					break;
				case -2:
					toast(QiZhiYiXiang.this,
							getString(R.string.toast_message_submit_error));
					break;
				}
			}
		};

		setupView();
		addListeners();
		// Called last so the Handler and the views exist before the worker thread can report back.
		onLineGetData();
		
	}

	/**
	 * Uses only the first bean and does nothing when none arrived. An unknown job-type code leaves
	 * the radio group as the layout set it, and a salary of "0" is shown as the negotiable label
	 * instead of a number.
	 */
	protected void showData() {

		if (beans.size() > 0) {
			//  求职类型
			String jobType=beans.get(0).getPerson_edit_user_qiuzhi_type();
			if("1".equals(jobType)){
				jobTypeGroup.check(R.id.radiobtn_quanzhi);
			}else if ("2".equals(jobType)){
				jobTypeGroup.check(R.id.radiobtn_jianzhi);
			}else if ("3".equals(jobType)){
				jobTypeGroup.check(R.id.radiobtn_quanzhi_jianzhi);
			}
			
//			职位
			etPersonGangWei.setText("" + beans.get(0).getPerson_edit_user_position());
//			行业
			etPersonHangYe.setText("" + beans.get(0).getPerson_edit_user_trade());
//			工作地点
			etPersonGongZuoDiDian.setText(""
					+ beans.get(0).getPerson_edit_user_workaddress());
//			月薪要求
			if (beans.get(0).getPerson_edit_user_daiyu().equals("0")) {
				etPersonYueXin.setText("面议");
			} else {
				etPersonYueXin.setText(""
						+ beans.get(0).getPerson_edit_user_daiyu());
			}

			// A non-numeric r_workdate throws here, outside the try blocks below. A number with no
			// match in dgsjValue shows the first label.
			int value = Integer.parseInt(beans.get(0).getPerson_edit_user_position_startime());
			int posi = getPositionByValue(value);
			et_person_daogangshijian.setText(""+dgsjList[posi]);//到岗时间
			
			// Rebuilds the picker id lists from the comma-joined names the server stored. An empty
			// string is thrown on purpose to skip the list; any exception is only logged and
			// leaves that list partly filled. Ids are appended, not replaced.
			try {
				String position = beans.get(0).getPerson_edit_user_position();
				if("".equals(position)) throw new Exception();
				if(position.contains(",")){
					String[] positions = position.split(",");
					for (int i = 0; i < positions.length; i++) {
						int id = getPositionId(positions[i]);
						positionids.add(id);}
				}else{
					int id = getPositionId(position);//根据name获得id
					positionids.add(id);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				String hangYe = beans.get(0).getPerson_edit_user_trade();
				if("".equals(hangYe)) throw new Exception();
				if(hangYe.contains(",")){
					String[] hangyes = hangYe.split(",");
					for (int i = 0; i < hangyes.length; i++) {
						professionids.add(service.getprofessionIdByName(hangyes[i]));}
				}else{
					professionids.add(service.getprofessionIdByName(hangYe));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				String workAdd = beans.get(0).getPerson_edit_user_workaddress();
				if("".equals(workAdd)) throw new Exception();
				if(workAdd.contains(",")){
					String[] adds = workAdd.split(",");
					for (int i = 0; i < adds.length; i++) {
						int id = getprovinceId(adds[i]);
						provinceids.add(id);}
				}else{
					int id = getprovinceId(workAdd);
					provinceids.add(id);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
		}
	}
	
	/**
	 * For a "parent*child" name, looks up the parent's id, then scans that parent's positions for
	 * an exact child-name match. For example, "A*B" returns the id of B under A. With no "*" or no
	 * match, it falls back to looking up the whole string.
	 */
	private int getPositionId(final String pos){
		if(pos.contains("*")){
			String[] poss = pos.split("\\*");
			int id = service.getPositionIdByName(poss[0]);
			List<Position_Bean> possss = service.select_position(id);
			for (int i = 0; i < possss.size(); i++) {
				Position_Bean pb = possss.get(i);
				if(pb.getPosition_name().equals(poss[1])){
					return pb.getPosition_id();
				}
			}
		}
		return service.getPositionIdByName(pos);
	}
	
	/**
	 * With "*", a two-part name such as "X*Y" looks up Y; a three-part name "X*Y*Z" looks up Y as
	 * the parent and returns the child whose name equals Z. The first part is never used. With no
	 * match, or no "*", it looks up the whole string.
	 */
	private int getprovinceId(String add){
		if(add.contains("*")){
			String[] adds = add.split("\\*");
			if(adds.length == 2) return service.getProvinceIdByName(adds[1]);
			int id = service.getProvinceIdByName(adds[1]);
			List<Province_Bean> qu = service.getProvinceByFId(id);
			for (int i = 0; i < qu.size(); i++){
				Province_Bean pb = qu.get(i);
				if(adds[2].equals(pb.getProvince()))
				return pb.getPid();
			}
		}
		return service.getProvinceIdByName(add);
	}
	
	/**
	 * Returns the first index whose value equals the argument; for example, 30 gives index 3. With
	 * no match it returns 0, so the first label is shown.
	 */
	private int getPositionByValue(int value){
		int position = 0;
		for (int i = 0; i < dgsjValue.length; i++) {
			if(dgsjValue[i] == value){
				position = i;
				break;
			}
		}
		return position;
	}
	
	/**
	 * Without a connection the user sees only a toast: no fetch runs and the form stays empty.
	 */
	private void onLineGetData() {
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			inWorkThread();// 异步加载
		} else {
			toast(QiZhiYiXiang.this,
					getString(R.string.toast_message_network_error));
		}
	}

	/**
	 * The dialog is shown on the main thread before the download starts. The Handler, created in
	 * onCreate, takes results back to the main thread, where showData touches the views.
	 */
	private void inWorkThread() {
		showDialog(QiZhiYiXiang.this,
				getString(R.string.progress_dialog_huoqu));
		new Thread() {
			@Override
			public void run() {

				Message msg = new Message();
				try {

					String urlPath = "http://jobs.example/mobile/member.php?m=person_addresume&login="
							+ Uri.encode(User_Bean.getUser_name())
							+ "&pass="
							+ Uri.encode(User_Bean.getUser_psw())
							+ "&type="
							+ User_Bean.getUser_type()
							+ "&s="
							+ typeInt
							+ "&id="
							+ titleId;
					String jsonStr = new WeiPin_DownloadFile().getFile(urlPath);

					Log.i("urlPath","s=" + typeInt + "&id=" + titleId);
					JSONArray jsonarray = new JSONArray(jsonStr);

					// An empty array still reports code 1; beans stays empty, so showData changes
					// nothing.
					if (jsonarray.length() > 0) {
						logUpdata(jsonarray);
					}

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
	 * Each array element becomes one bean. getString throws on a missing key; the catch here keeps
	 * the beans already added, and the caller still reports success. The salary comes from
	 * "pay_btw" unless its string form is "null", which is what org.json's getString returns for a
	 * JSON null; in that case "r_pay" is used.
	 */
	protected void logUpdata(JSONArray jsonarray) {
		try {
			for (int i = 0; i < jsonarray.length(); i++) {
				ZiXun_Bean personInfo = new ZiXun_Bean();
				JSONObject object = jsonarray.getJSONObject(i);
				
				personInfo.setPerson_edit_user_qiuzhi_type(object.getString("r_jobtype"));
				personInfo.setPerson_edit_user_trade(object.getString("r_trade"));
				personInfo.setPerson_edit_user_position(object
						.getString("r_position"));
				personInfo.setPerson_edit_user_workaddress(object
						.getString("r_workadd"));
				if (object.getString("pay_btw").equals("null")) {
					personInfo.setPerson_edit_user_daiyu(object
							.getString("r_pay"));
				} else {
					personInfo.setPerson_edit_user_daiyu(object
							.getString("pay_btw"));
				}
				personInfo.setPerson_edit_user_position_startime(object.getString("r_workdate"));
				beans.add(personInfo);

			}

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Checks industry, position, location and salary in that order. Only the first empty field
	 * gets focus and a toast. Start time and job type are not checked, and the job type is sent as
	 * an empty string when no radio button is selected.
	 */
	protected void submit() {
		
		String gangWei = etPersonGangWei.getText().toString();
		String hangYe = etPersonHangYe.getText().toString();
		String workAdd = etPersonGongZuoDiDian.getText().toString();
		String pay = etPersonYueXin.getText().toString();
		
		if ("".equals(hangYe)) {
			etPersonHangYe.requestFocus();
			toast(getApplicationContext(), getString(R.string.toast_person_resume_qiuzhiyixiang_hangye));
		}else if ("".equals(gangWei)) {
			etPersonGangWei.requestFocus();
			toast(getApplicationContext(), getString(R.string.company_manage_creat_gangweileibie_text ));
		}else if ("".equals(workAdd)) {
			etPersonGongZuoDiDian.requestFocus();
			toast(getApplicationContext(), getString(R.string.company_manage_creat_gongzuodidian_text));
		}else if ("".equals(pay)) {
			etPersonYueXin.requestFocus();
			toast(getApplicationContext(), getString(R.string.toast_person_resume_qiuzhiyixiang_yuexin));
		}else {
			try {
				String r_jobtype = "";	
				int id = jobTypeGroup.getCheckedRadioButtonId();
				switch (id) {
				case R.id.radiobtn_quanzhi:
					r_jobtype = "1";
					break;
				case R.id.radiobtn_jianzhi:
					r_jobtype = "2";
					break;
				case R.id.radiobtn_quanzhi_jianzhi:
					r_jobtype = "3";
					break;
				}
				
				post(r_jobtype);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		

	}
	
	/**
	 * Inverse of the label lookup. An unknown or empty label maps to index 0, so dgsjValue[0] is
	 * submitted.
	 */
	private int getPositionByName(String name){
		for (int i = 0; i < dgsjList.length; i++) {
			if(dgsjList[i].equals(name)){
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * All field values are read on the main thread into final locals before the thread starts, so
	 * the worker never touches views. Credentials go in the query string and the form values go as
	 * UTF-8 POST parameters.
	 */
	private void post(final String r_jobtype){
		
		showDialog(QiZhiYiXiang.this, getString(R.string.progress_dialog_submit));
		
		final String r_position = etPersonGangWei.getText().toString();
		final String r_trade = etPersonHangYe.getText().toString();
		final String r_workadd = etPersonGongZuoDiDian.getText().toString();
		final String r_pay = etPersonYueXin.getText().toString();
		// Example: the label at index 2 is sent as "14".
		final String r_workdate = dgsjValue[getPositionByName(et_person_daogangshijian.getText().toString().trim())]+"";

		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					String urlPath = "http://jobs.example/mobile/member.php?m=person_addresume&a=save&login="
							+ Uri.encode(User_Bean.getUser_name())
							+ "&pass="
							+ Uri.encode(User_Bean.getUser_psw())
							+ "&type="
							+ User_Bean.getUser_type()
							+ "&s="
							+ typeInt + "&id=" + titleId;
					
					Map<String, String> params = new HashMap<String, String>();
					params.put("r_jobtype", r_jobtype);
					params.put("r_position", r_position);
					params.put("r_trade", r_trade);
					params.put("r_workadd", r_workadd);
					params.put("r_pay", r_pay);
					params.put("r_workdate", r_workdate);

					String result = new WeiPin_DownloadFile().submitPostData(params,"utf-8", urlPath);

					Log.e("result", "result=" + result.toString());

					JSONArray jsonarray = new JSONArray(result);

					if (jsonarray.length() > 0) {
						// Any parsed response ends as code 2. An exception anywhere, including a
						// non-array response, ends as -2.
						mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);
						msg.what = 2;
					}
					msg.what = 2;

				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -2;
				}
				handler.sendMessage(msg);
			}
		}.start();
		
	}


	/**
	 * Each selector row first checks that the local database holds base data and shows a toast if
	 * it is empty. Otherwise it opens SelectConditionActivity with this class's name and the
	 * current id list. The type codes 3, 2 and 1 are the same ones onNewIntent handles.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_et_person_hangyeleibie:
			List<Profession_Bean> professionlist = service.select_profession();
			if (professionlist.isEmpty()) {
				toast(QiZhiYiXiang.this, getString(R.string.toast_message_primary_data_error));
			}else {
				Intent intent = new Intent(this, SelectConditionActivity.class);
				intent.putExtra("class_name", getClass().getName());
				intent.putExtra("type", 3);
				intent.putExtra("ids", professionids);
				startActivity(intent);
			}
			break;
		case R.id.btn_et_person_gangweileibie:
			List<Position_Bean> positionlist = service.select_position(0);
			if (positionlist.isEmpty()) {
				toast(QiZhiYiXiang.this, getString(R.string.toast_message_primary_data_error));
			}else {
				Intent intent = new Intent(this, SelectConditionActivity.class);
				intent.putExtra("class_name", getClass().getName());
				intent.putExtra("type", 2);
				intent.putExtra("ids", positionids);
				startActivity(intent);
			}
			break;
		case R.id.btn_et_person_gongzuodidian:
			List<Province_Bean> provincelist = service.getProvinceByFId(0);
			if (provincelist.isEmpty()) {
				toast(QiZhiYiXiang.this, getString(R.string.toast_message_primary_data_error));
			}else {
				Intent intent = new Intent(this, SelectConditionActivity.class);
				intent.putExtra("class_name", getClass().getName());
				intent.putExtra("type", 1);
				intent.putExtra("ids", provinceids);
				startActivity(intent);
			}
			break;
		case R.id.btn_et_person_daogangshijian:
			// 18 is the type code that case 18 in onActivityResult uses to write the returned
			// start-time label.
			showDataPickeDialog(18);
			break;
		default:
			break;
		}
	}

	public void showDataPickeDialog(int i) {
		Intent intent = new Intent(getApplicationContext(), SingleSelectConditionActivity.class);
		intent.putExtra("type", i);
		startActivityForResult(intent, 1);
	}
	
	/**
	 * Only results with request code 1 and result code 1 are applied, so a cancelled picker
	 * changes nothing. The type codes here differ from onNewIntent's: 1 is industry, 2 is location
	 * and 3 is position. These single picks update only the text, not the id lists.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (requestCode == 1 && resultCode == 1) {
			int type = data.getExtras().getInt("type");
			int id = data.getExtras().getInt("id");
			switch (type) {
			case 1: // 行业类别
				etPersonHangYe.setText(service.getFullprofessionName(id));
				break;
			
			case 2: // 工作地点
				etPersonGongZuoDiDian.setText(service.getFullprovinceName(id));
				break;
			case 3: // 职位
				etPersonGangWei.setText(service.getFullPositionName(id));
				break;
			case 9:
				etPersonYueXin.setText(data.getStringExtra("data"));
				break;
			case 18:
				et_person_daogangshijian.setText(data.getStringExtra("data"));
				break;
			}
		}
}
}
