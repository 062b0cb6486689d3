/*
 * An Android screen that lets a logged-in job seeker send one of their resumes, with a subject and
 * cover letter, to up to five jobs. onCreate binds the views and listeners, creates the handler,
 * then getData fetches a "hire" array of jobs and a "resume" array on a worker thread. The handler
 * then renders the job rows and picks a default resume. The submit button checks the chosen resume
 * and the text fields before sendInfo posts them on another thread. Worker threads fill items,
 * list and mLogin_List and report through handler messages, so the UI thread reads those fields
 * only after the matching message arrives.
 */
package com.talbelor.rccms.personqiuzhi;

import android.content.Intent;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.SingleSelectConditionActivity;
import com.talbelor.rccms.company.Company_Manage_Invited;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.weipin.adapter.Company_manage_yaoqing_ListViewAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Person_Collect_SendJianLi extends MainActivity {
	/**
	 * Message codes posted to handler; handleMessage switches on the same literal values, plus -2
	 * for a failed submit, which has no constant here.
	 */
	private static final int DATASUCCES = 1;
	private static final int ERR = 0;
	private static final int SENDSUCCES = 2;
	private static final int SYSERR = -1;
	private LinearLayout btn_sendjianli_congxuan;
	private LinearLayout btn_sendjianli_tijiao;
	private RelativeLayout cb_sendjianli_tongzhi;//通知短信
	private EditText company_yaoqing_zhuti;//主题
	private EditText et_sendjianli_xin;//简历求职信
	private Handler handler;
	private ImageView img_select;
	/**
	 * Jobs parsed from the "hire" array; setLVAdapter shows, and sendInfo submits, only the last
	 * five entries.
	 */
	private ArrayList<ZiXun_Bean> items;
	private LinearLayout linearlayout_toudi_jianlixuanze;
	private LinearLayout linearlayout_yaoqing_zhiweixuanze;
	private LinearLayout linelayout_addView;
	private LinearLayout linelayout_sendjianli_jianliname;
	/**
	 * Resumes parsed from the "resume" array; dePosition and moren_position are indices into this
	 * list, and -1 means none.
	 */
	private ArrayList<ZiXun_Bean> list;
	private Company_manage_yaoqing_ListViewAdapter lvAdapter;
	private ListView lv_sendjianli_zhiwei;
	/**
	 * Written by the sendInfo worker thread and read in handler case 2 only after SENDSUCCES is
	 * posted.
	 */
	ArrayList<Login_Bean> mLogin_List;
	private RelativeLayout rl_back;
	private ScrollView scrollview_company_yaoqing;
	private TextView tv_duanxinshu;
	private TextView tv_sendjianli_caozuo;
	private TextView tv_sendjianli_jianliname;
	private TextView tv_sendjianli_jindu;
	private TextView tv_sendjianli_yuyan;
	private TextView tv_shengqing;
	private TextView tv_title_name;
	private TextView tv_yaoqing_tijiao;
	private TextView tv_zhiweishengqing;
	private int isSendSMS = 0;//是否发短信;  0:不发   1：发
	/**
	 * Set by the resume picker in onActivityResult; the submit click overwrites it with
	 * moren_position whenever a default is still active.
	 */
	private int dePosition=-1;//选中的简历
	private int moren_position=-1;//默认简历
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_manage_accept_yaoqing);
		init();
		setListeners();
		// The handler is assigned before getData starts its thread, so the worker never posts to a
		// null handler.
		handler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				// Every message first calls closeDialog, which pairs with the showDialog call made
				// at the start of getData and sendInfo.
				Person_Collect_SendJianLi.closeDialog();
				switch (msg.what) {
				case -2:
					toast(Person_Collect_SendJianLi.this,getString(R.string.toast_message_submit_error));
					break;
				case -1:
					toast(Person_Collect_SendJianLi.this, getString(R.string.toast_message_content_error));
					break;
				// Case 0 carries a string in msg.obj; the two specific server messages also close
				// the screen, and any other text only shows a toast.
				case 0:
					String errMsg = (String) msg.obj;
					if(errMsg.equals(getString(R.string.toast_message_more_error_huiyuanguoqi))){
						toast(getApplicationContext(), errMsg);
						finish();
					}else if(errMsg.equals(getString(R.string.toast_message_more_error_weishenhe))){
						toast(getApplicationContext(), errMsg);
						finish();
					}else{
						toast(getApplicationContext(), errMsg);
					}
					break;
				// Data loaded: build the job rows, then choose the default resume from list.
				case 1:
					initAdapter();
					setMoRen_JianLi(); 
					break;
				case 2:
					// The server reply's first entry supplies the toast text; errortype "1" moves
					// on to Company_Manage_Invited in "person" mode and closes this screen.
					if (mLogin_List.size()>0) {
						toast(Person_Collect_SendJianLi.this, mLogin_List.get(0).getLog_errormsg());	
						if (mLogin_List.get(0).getLog_errortype().equals("1")) {
							Intent _intent = new Intent(Person_Collect_SendJianLi.this, Company_Manage_Invited.class);
							_intent.putExtra("type", "person");
							startActivity(_intent);
							finish();
							}
					}
					break;
				}
			}

			
			
		};
		getData();
	}

	/**
	 * 设置默认简历——把进度最高的简历设置为默认简历
	 */
	private void setMoRen_JianLi() {
		// Picks the resume with the highest jd value using a strict greater-than test, so ties
		// keep the earliest one. Example: jd values 30, 80, 80 give j=1; if every jd is 0, j stays
		// 0. A non-numeric jd makes parseInt throw.
		int max = 0;
		int j = 0;
		if (list.size()!=0) {
			for (int i = 0; i < list.size(); i++) {
				if (Integer.parseInt(list.get(i).getPerson_resume_jd())>max) {
					max= Integer.parseInt(list.get(i).getPerson_resume_jd());
					j = i; 
				}
			}
			// Fills the header with the chosen resume's title, language label and progress shown
			// as a percent.
			tv_sendjianli_jianliname.setText(list.get(j).getPerson_resume_r_title());
			if ("1".equals(list.get(j).getPerson_resume_r_chinese())) {
				tv_sendjianli_yuyan.setText("中文");
			}else{
				tv_sendjianli_yuyan.setText("中文");
			}
			tv_sendjianli_jindu.setText(list.get(j).getPerson_resume_jd()+"%");
			// Remembering the default lets the submit click use it without the picker being
			// opened.
			moren_position = j;
		}
	}

	protected void initAdapter() {
		setLVAdapter();
	}

	private void setLVAdapter() {
		linelayout_addView.removeAllViews();
		// With no jobs, three empty rows are added as placeholders, with flag false so no text is
		// set.
		if (items == null || items.size() == 0) {
			ZiXun_Bean person_ben = null;
			for (int i = 0; i < 3; i++) {
				addView(person_ben,false);
			}
			return;
		}
		// Only a toast warns about the limit; the loop below still caps the rows at five.
		if (items.size()>5) {
			toast(this, getString(R.string.company_manage_yaoqing_zuidazhiweishu));
		}
		int count = 0;
		// Walks from the newest (last) job backwards. Example: with 7 items, indices 6 to 2 are
		// shown, and count reaches 5 before index 1.
		for (int i = (items.size()-1); i >= 0; i--) {
			if (count >= 5)
				break;
			ZiXun_Bean person_ben = items.get(i);
			addView(person_ben,true);
			count++;
		
		}
	}

	private void addView(ZiXun_Bean person_ben, boolean flag) {
		// Each row reuses the invitation item layout, hiding its invitation part and showing its
		// delivery part.
		View view = LayoutInflater.from(Person_Collect_SendJianLi.this).inflate(R.layout.company_manage_accept_yaoqing_item, null);
		((View)view.findViewById(R.id.linealyout_yaoqing)).setVisibility(View.GONE);
		((View)view.findViewById(R.id.relalayout_toudi)).setVisibility(View.VISIBLE);
		if (flag) {
			TextView tv_name = ((TextView)view.findViewById(R.id.tv_toudi_name));
			TextView tv_sex = ((TextView)view.findViewById(R.id.tv_toudi_sex));
			tv_name.setText(person_ben.getPerson_collect_f_place());
			tv_sex.setText(person_ben.getPerson_collect_f_comname());
			linelayout_addView.addView(view);
			// Real rows get a 1-pixel divider in line_color after them; placeholder rows do not.
			View viewLine = new View(this);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
			viewLine.setLayoutParams(lp);
			viewLine.setBackgroundColor(getResources().getColor(R.color.line_color));
			linelayout_addView.addView(viewLine);
		}else{
			linelayout_addView.addView(view);
		}
		
	}

	private void getData() {
		showDialog(this, getString(R.string.progress_dialog_huoqu));
		new Thread() {
			
			@Override
			public void run() {
				Message msg = new Message();
				WeiPin_DownloadFile downFile = null;
				String jsonStr = "";
				try {
					String urlPath ="";
					// Exactly one of the two extras picks the request: send_h_id alone uses the
					// plain query, and f_id alone adds a=favorite. Any other combination leaves
					// urlPath empty.
					String f_id = getIntent().getStringExtra("f_id");
					String h_id = getIntent().getStringExtra("send_h_id");
					if(f_id==null&&h_id!=null){
						 urlPath = "http://jobsite.example/mobile/member.php?m=person_resumesend&" + "login="
								+ Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw())
								+ "&type=" + User_Bean.getUser_type() + "&id="+h_id;	
					}else if(f_id!=null&&h_id==null){
						urlPath = "http://jobsite.example/mobile/member.php?m=person_resumesend&a=favorite&" + "login="
								+ Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw())
								+ "&type=" + User_Bean.getUser_type() + "&id="+f_id;
					}
					
					
					downFile = new WeiPin_DownloadFile();
					jsonStr = downFile.getFile(urlPath);
					// A reply containing "errcode" is treated as an error array. Both branches end
					// by posting ERR with the server message, but errortype "0" adds a 2-second
					// pause before posting.
					if(jsonStr.indexOf("errcode")!=-1){
						ArrayList<Login_Bean> mservice_List = WeiPin_Tools.service_basicUpdata(new JSONArray(jsonStr));
						msg.what = ERR;
						msg.obj = String.valueOf(mservice_List.get(0).getLog_errormsg());
						if("0".equals(mservice_List.get(0).getLog_errortype())){
							try {
								Thread.sleep(2000);
							} catch (Exception e) {
								e.printStackTrace();
							}
							handler.sendMessage(msg);
							return;
						
						}
					}else{
						// A normal reply is an object holding the "hire" and "resume" arrays. Jobs
						// are parsed first, then resumes.
						JSONObject object = new JSONObject(jsonStr);
						JSONArray h_str = object.getJSONArray("hire");
						parseHireJson(h_str);
	
						JSONArray r_str = object.getJSONArray("resume");
						parseResumeJson(r_str);
						
						msg.what = DATASUCCES;
					}
					
				} catch (Exception e) {
					// Any failure in the download or the JSON parsing reports SYSERR, which the
					// handler shows as a content error.
					msg.what = SYSERR;
					e.printStackTrace();
				}
				// Sends whichever outcome was set above. The errortype "0" path has already
				// returned and does not reach this line.
				handler.sendMessage(msg);
			}
		}.start();
	}

	protected void parseResumeJson(JSONArray jsonArray) {
		// A new list replaces any earlier one. Each entry copies the listed string fields, and
		// getString throws when a key is missing.
		list = new ArrayList<ZiXun_Bean>();
		JSONObject object = null;
		ZiXun_Bean personJianLiInfo = null;
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				personJianLiInfo = new ZiXun_Bean();
				object = jsonArray.getJSONObject(i);
				personJianLiInfo.setPerson_resume_r_id(object.getString("r_id"));
				personJianLiInfo.setPerson_resume_r_name(object.getString("r_name"));
				personJianLiInfo.setPerson_resume_r_mobile(object.getString("r_mobile"));
				personJianLiInfo.setPerson_resume_r_personinfo(object.getString("r_personinfo"));
				personJianLiInfo.setPerson_resume_r_education(object.getString("r_education"));
				personJianLiInfo.setPerson_resume_r_train(object.getString("r_train"));
				personJianLiInfo.setPerson_resume_r_lang(object.getString("r_lang"));
				personJianLiInfo.setPerson_resume_r_work(object.getString("r_work"));
				personJianLiInfo.setPerson_resume_r_careerwill(object.getString("r_careerwill"));
				personJianLiInfo.setPerson_resume_r_title(object.getString("r_title"));
				personJianLiInfo.setPerson_resume_r_chinese(object.getString("r_chinese"));
				personJianLiInfo.setPerson_resume_r_adddate(object.getString("r_adddate"));
				personJianLiInfo.setPerson_resume_m_logo(object.getString("m_logo"));
				personJianLiInfo.setPerson_resume_jd(object.getString("jd"));				
				list.add(personJianLiInfo);
			}
		} catch (Exception e) {
			// A parse failure posts SYSERR from the worker thread. Resumes parsed before the
			// failure stay in list.
			handler.sendEmptyMessage(SYSERR);
			e.printStackTrace();
		}
		
	}

	protected void parseHireJson(JSONArray jsonArray) {
		items = new ArrayList<ZiXun_Bean>();
		JSONObject object = null;
		ZiXun_Bean personZhiWeiInfo = null;
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				personZhiWeiInfo = new ZiXun_Bean();
				object = jsonArray.getJSONObject(i);
				personZhiWeiInfo.setPerson_collect_f_id(object.getString("h_id"));
				personZhiWeiInfo.setPerson_collect_f_comname(object.getString("h_comname"));
				personZhiWeiInfo.setPerson_collect_f_place(object.getString("h_place"));
				// h_number holds the entry's index within the hire array, as a string.
				personZhiWeiInfo.setPerson_collect_h_number(i+"");
				
				items.add(personZhiWeiInfo);
			}
		} catch (Exception e) {
			// A parse failure here is only logged, so items keeps whatever entries were parsed
			// before it.
			e.printStackTrace();
		}
	}

	private void setListeners() {
		
		// Calls WeiPin_Tools.inputFromW on each touch of the scroll view. Returning false lets the
		// scroll view still handle the touch.
		scrollview_company_yaoqing.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(v.getId()){
				case R.id.scrollview_company_yaoqing:
					WeiPin_Tools.inputFromW(Person_Collect_SendJianLi.this);
					break;
				}
				return false;
			}
		});
		
		// This button calls inputFromW and then closes the screen without sending anything.
		btn_sendjianli_congxuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WeiPin_Tools.inputFromW(Person_Collect_SendJianLi.this);
				finish();

			}
		});

		btn_sendjianli_tijiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An active default resume always wins. Only once the picker has cleared
				// moren_position does a picked dePosition get used, and with neither set the user
				// is asked to choose.
				if (moren_position!=-1) {
					dePosition=moren_position;
				}else {
					if (dePosition==-1) {
						toast(Person_Collect_SendJianLi.this, getString(R.string.toast_message_jianliziselect));
						return;
					}
				}
				
				String jd = list.get(dePosition).getPerson_resume_jd();
				// Resumes whose jd progress is 45 or below are refused. For example, 45 is
				// rejected and 46 passes.
				if (Integer.parseInt(jd)<=45) {
					toast(Person_Collect_SendJianLi.this, getString(R.string.toast_message_person_jianli_sbumit_erroe));
					return;
				}
				
				// Subject and letter must each be non-blank after trimming before sendInfo runs.
				if ("".equals(company_yaoqing_zhuti.getText().toString().trim())) {
					toast(Person_Collect_SendJianLi.this, getString(R.string.toast_message_sendjianli_zhuti_null));
					return;
				}
				
				if ("".equals(et_sendjianli_xin.getText().toString().trim())) {
					toast(Person_Collect_SendJianLi.this, getString(R.string.toast_message_sendjianli_neirong_null));
					return;
				}
				sendInfo();

			}
		});
		

		linelayout_sendjianli_jianliname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<String> r_titles = new ArrayList<String>();
				// A null list means the data load never produced resumes, while an empty list
				// means the user has none; each case shows a different toast.
				if (list==null) {
					toast(Person_Collect_SendJianLi.this, getString(R.string.toast_message_content_error));
					return;
				}
				
				if (list.size()==0) {
					toast(Person_Collect_SendJianLi.this, getString(R.string.toast_message_sendjianli_error));
					return;
				}
				
				
				for (int i = 0; i < list.size(); i++) {
					r_titles.add(list.get(i).getPerson_resume_r_title());
				}
				// Type 20 opens the single-choice picker over the titles. Request code 1 matches
				// the check in onActivityResult.
				Intent _intent = new Intent(Person_Collect_SendJianLi.this, SingleSelectConditionActivity.class);
		    	_intent.putExtra("type", 20);
		    	_intent.putStringArrayListExtra("r_titles", r_titles);
		        startActivityForResult(_intent,1);	
			}
		});
		
		tv_sendjianli_caozuo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the resume detail view in viewing mode. When both indices are set,
				// dePosition is written second and its id wins.
				if (moren_position==-1&&dePosition==-1) {
					return;
				}else{
					Intent intent =  new Intent(Person_Collect_SendJianLi.this,Person_JianLi_GuanLi_Content.class);	
					if (moren_position!=-1) {
						intent.putExtra("person_text_jianli_id", list.get(moren_position).getPerson_resume_r_id());	
					}
					if (dePosition!=-1) {
						intent.putExtra("person_text_jianli_id", list.get(dePosition).getPerson_resume_r_id());	
					}
					intent.putExtra("person_text_jianli_title", tv_sendjianli_jianliname.getText().toString().trim()+"");
					intent.putExtra("see", "1");
					startActivity(intent);
				}
				
			}
		});
		
		// Toggles isSendSMS between 0 and 1 and swaps the check image. init hides this row, so the
		// flag stays 0 unless the row is shown again.
		cb_sendjianli_tongzhi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (isSendSMS==1) {
					img_select.setBackgroundResource(R.drawable.check_def);
					isSendSMS = 0;
				}else{
					img_select.setBackgroundResource(R.drawable.check_curr);
					isSendSMS = 1;
				}
			}
		});
		
	}

	/**
	 * Posts the chosen resume, the job ids, the subject, the letter and the SMS flag as a form,
	 * then reports the outcome through handler.
	 */
	protected void sendInfo() {

		showDialog(this, getString(R.string.progress_dialog_submit));

		new Thread() {

			@Override
			public void run() {
				try {
					StringBuilder sb = new StringBuilder();
					
					// 最多提交最后5个职位
					for (int i = items.size()-1; i >=0 ; i--) {
						// Stops after the last five jobs, the same ones setLVAdapter showed.
						// Example: with 7 items, i runs 6 to 2 and breaks at 1, because 1 < 2.
						if (i<items.size()-5) {
							break;
						}
						
						sb.append(items.get(i).getPerson_collect_f_id());
						sb.append(",");
					}
					
					// Drops the trailing comma. With no items the builder is empty, so substring
					// throws, and the catch posts -2.
					String f_id = sb.substring(0,
							sb.length() - 1).toString();
					String r_id=list.get(dePosition).getPerson_resume_r_id();
					String zhuti = company_yaoqing_zhuti.getText().toString().trim();
					String text = et_sendjianli_xin.getText().toString().trim();
					String destUrl = "http://jobsite.example/mobile/member.php?m=person_resumesend&a=send&login="
							+ Uri.encode(User_Bean.getUser_name())
							+ "&pass=" + Uri.encode(User_Bean.getUser_psw())
							+ "&type=" + User_Bean.getUser_type();
					Map<String, String> params = new HashMap<String, String>();
					params.put("r_id", r_id);
					params.put("id", f_id);
					params.put("zhuti", zhuti);
					params.put("letter", text);
					params.put("issendsms", String.valueOf(isSendSMS));
					WeiPin_DownloadFile downFile = new WeiPin_DownloadFile();
					// 返回值为发送成功或失败
					String jsonStr = downFile.submitPostData(params, "utf-8",destUrl);
					// A bare "0" reply means failure and is shown through case 0 with the submit
					// error text.
					if ("0".equals(jsonStr)) {
						handler.obtainMessage(ERR, getString(R.string.toast_message_submit_error)).sendToTarget();
						return;
					}
					
					// The reply is parsed as an array. SENDSUCCES is posted only when it has at
					// least one entry; otherwise nothing is posted, and the dialog stays open.
					mLogin_List = WeiPin_Tools.person_basicUpdata(new JSONArray(jsonStr));
					if (mLogin_List.size()>0) {
						handler.sendEmptyMessage(SENDSUCCES);
					}
				} catch (Exception e) {
					// Network or parse failures post -2, which the handler shows as a submit
					// error.
					handler.sendEmptyMessage(-2);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Binds the shared invitation layout and repurposes it for sending a resume: it retitles the
	 * labels, hides the back, SMS and job-choice rows, and shows the resume-choice row.
	 */
	private void init() {
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setVisibility(View.GONE);
		company_yaoqing_zhuti = (EditText) findViewById(R.id.company_yaoqing_zhuti);
		et_sendjianli_xin = (EditText) findViewById(R.id.company_yaoqing_zhengwen);
		btn_sendjianli_tijiao = (LinearLayout) findViewById(R.id.linearlayout_yaoqing_tijiao);
		btn_sendjianli_congxuan = (LinearLayout) findViewById(R.id.linearlayout_yaoqing_congxuan);
		tv_sendjianli_yuyan = (TextView) findViewById(R.id.tv_sendjianli_yuyan);
		tv_sendjianli_jindu = (TextView) findViewById(R.id.tv_sendjianli_jindu);
		tv_sendjianli_caozuo = (TextView) findViewById(R.id.tv_sendjianli_caozuo);
		tv_sendjianli_jianliname = (TextView) findViewById(R.id.tv_sendjianli_jianliname);
		tv_title_name = (TextView) findViewById(R.id.tv_title);
		tv_title_name.setText("投递简历");
		cb_sendjianli_tongzhi = (RelativeLayout) findViewById(R.id.relativelayout_sendsms);
		cb_sendjianli_tongzhi.setVisibility(View.GONE);
		linearlayout_yaoqing_zhiweixuanze = (LinearLayout) findViewById(R.id.linearlayout_yaoqing_zhiweixuanze);
		linearlayout_yaoqing_zhiweixuanze.setVisibility(View.GONE);
		linearlayout_toudi_jianlixuanze = (LinearLayout) findViewById(R.id.linearlayout_toudi_jianlixuanze);
		linearlayout_toudi_jianlixuanze.setVisibility(View.VISIBLE);
		img_select = (ImageView) findViewById(R.id.img_select);
		tv_shengqing = (TextView) findViewById(R.id.tv_shengqing);
		tv_shengqing.setText("您要申请的职位如下：");
		tv_zhiweishengqing = (TextView) findViewById(R.id.tv_zhiweishengqing);
		tv_zhiweishengqing.setText("填写职位申请：");
		tv_yaoqing_tijiao = (TextView) findViewById(R.id.tv_yaoqing_tijiao);
		tv_yaoqing_tijiao.setText("发送简历");
		linelayout_addView = (LinearLayout) findViewById(R.id.linelayout_addView);
		linelayout_sendjianli_jianliname = (LinearLayout) findViewById(R.id.linelayout_sendjianli_jianliname);
		scrollview_company_yaoqing = (ScrollView) findViewById(R.id.scrollview_company_yaoqing);
		tv_duanxinshu = (TextView) findViewById(R.id.tv_duanxinshu);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result code of 1 from request 1 carries a picked title in the "data" extra.
		if(requestCode==1&&resultCode==1){
			String title = data.getStringExtra("data");
			tv_sendjianli_jianliname.setText(title);
			for (int i = 0; i < list.size(); i++) {
				// The picked title is matched to the first resume with an equal title, so
				// duplicate titles resolve to the earliest one.
				if (list.get(i).getPerson_resume_r_title().equals(title)) {
					if ("1".equals(list.get(i).getPerson_resume_r_chinese())) {
						tv_sendjianli_yuyan.setText("中文");
					}else{
						tv_sendjianli_yuyan.setText("中文");
					}
					tv_sendjianli_jindu.setText(list.get(i).getPerson_resume_jd()+"%");
					dePosition=i;
					// Clearing the default makes the submit and view clicks use the picked resume
					// instead.
					moren_position = -1;
					break;
				}
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On each ACTION_DOWN that reaches the activity, calls inputFromW, then passes the event
		// on to the default handling.
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			WeiPin_Tools.inputFromW(Person_Collect_SendJianLi.this);
			break;
		}
		return super.onTouchEvent(event);
	}
	
	
	

}
