/*
 * Shows a form where a job seeker enters a short résumé, checks it on submit and posts it to the
 * server from a background thread. The click listener tests for connectivity, then checks the
 * fields in a fixed order, showing a toast for the first failure only. When every check passes, a
 * progress dialog opens and mPerson_post sends the trimmed fields, parses the JSON array reply
 * into mLogin_List and notifies mHandler on the main thread. The handler closes the dialog, shows
 * the server message and finishes the page when the reply marks success. Touches on the scroll
 * area or on blank screen areas hide the soft keyboard.
 */
package com.talbelor.rccms.weipin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**//////微聘-个人简历////// */
public class WeiPin_PersonZiLiao extends MainActivity {
		private RelativeLayout mWeipin_person_creat_back;
		private LinearLayout mWeipin_person_creat_post;
		private EditText mWeipin_person_qiuzhi,mWeipin_person_xuexiao,mWeipin_person_xueli,
						 mWeipin_person_mobil,mWeipin_person_pingjia,mWeipin_person_jineng,
						 mWeipin_creat_person_name;	
		private ScrollView scrollview_personziliao; 
		
		
	 	/**
	 	 * Built in onCreate on the main thread, so UI work in handleMessage is done there and not
	 	 * on the posting thread.
	 	 */
	 	private Handler mHandler;
	 	/**
	 	 * Assigned by the worker thread before it sends what = 1; the handler reads it only for
	 	 * that code.
	 	 */
	 	private ArrayList<Login_Bean> mLogin_List;
	 	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.weipin_personziliao);
			
			// handler事件处理
			mHandler=new Handler(){
				public void handleMessage(android.os.Message msg) {
					// Always dismissed first, pairing with showDialog in the submit branch
					// whatever the result.
					closeDialog();
					switch (msg.what) {
					case 1: // 基本资料
						// With an empty reply list nothing is shown beyond closing the dialog.
						if (mLogin_List.size() > 0) {
							toast(WeiPin_PersonZiLiao.this, mLogin_List.get(0).getLog_errormsg());
							// An error type of "1" finishes the page; other values keep the form
							// open with its data for another try.
							if (mLogin_List.get(0).getLog_errortype().equals("1")) {							
								finish();
							}
						}
						break;
					case -1: // 错误
						toast(WeiPin_PersonZiLiao.this, getString(R.string.toast_message_content_error));
						break;
					default:
						break;
					}
				};
			};		
			// Runs after the layout is set, since init's findViewById calls need it.
			init();		
		}
		

		/** 初始化控件 */
		private void init() {
			mWeipin_person_creat_back=(RelativeLayout) findViewById(R.id.weipin_person_creat_back);
			mWeipin_person_creat_post=(LinearLayout) findViewById(R.id.linearlayout_tijiao);
			
			mWeipin_person_creat_back.setOnClickListener(new MyListener());
			mWeipin_person_creat_post.setOnClickListener(new MyListener());
			
			mWeipin_creat_person_name=(EditText) findViewById(R.id.weipin_creat_person_name);
			mWeipin_person_qiuzhi=(EditText) findViewById(R.id.weipin_person_qiuzhi);
			mWeipin_person_xuexiao=(EditText) findViewById(R.id.weipin_person_xuexiao);
			mWeipin_person_xueli=(EditText) findViewById(R.id.weipin_person_xueli);
			mWeipin_person_mobil=(EditText) findViewById(R.id.weipin_person_creat_mobil);
			mWeipin_person_pingjia=(EditText) findViewById(R.id.weipin_person_pingjia);
			mWeipin_person_jineng=(EditText) findViewById(R.id.weipin_person_jineng);
			//对软件盘的控制 
			scrollview_personziliao=(ScrollView) findViewById(R.id.scrollview_personziliao); 
			// The scroll area covers the form, so touching anywhere in it hides the keyboard.
			scrollview_personziliao.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (v.getId()) {
					case R.id.scrollview_personziliao:
						WeiPin_Tools.inputFromW(WeiPin_PersonZiLiao.this);
						break;

					default:
						break;
					}
					// Not consuming the touch lets the scroll view handle its normal scrolling
					// too.
					return false;
				}
			});
		}
		/**点击软件盘外的区域之外软件盘会自动消失*/
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Reached only for touches no child view consumed; hiding the keyboard on ACTION_DOWN
			// reacts as soon as the finger lands.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				WeiPin_Tools.inputFromW(WeiPin_PersonZiLiao.this);
				break;

			default:
				break;
			}
			return super.onTouchEvent(event);
		}
		/** 点击监听 */
		class MyListener implements View.OnClickListener {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.linearlayout_tijiao:
					
					// Without a connection no field is validated; only the network error toast
					// appears.
					if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
						// Order of checks: intention, name, phone empty, phone format, school,
						// education, skills, self-evaluation; e.g. with a valid phone but blank
						// school and skills, only the school toast appears.
						if("".equals(mWeipin_person_qiuzhi.getText().toString().trim())){
							toast(WeiPin_PersonZiLiao.this, getString(R.string.toast_message_weipin_personziliao_yixiang));
						}
						else if("".equals(mWeipin_creat_person_name.getText().toString().trim())){
							toast(WeiPin_PersonZiLiao.this, getString(R.string.toast_message_weipin_personziliao_name));
						}
						else if("".equals(mWeipin_person_mobil.getText().toString().trim())){
							toast(WeiPin_PersonZiLiao.this, getString(R.string.toast_message_weipin_personziliao_tel));
						}else if (!WeiPin_Tools.isMobileNO(mWeipin_person_mobil.getText().toString().trim())) {
							toast(WeiPin_PersonZiLiao.this,getString(R.string.person_basic_school_mobil_info));
							// An invalid number is erased so the next attempt starts from an empty
							// phone field.
							mWeipin_person_mobil.setText("");
						}   
						else if("".equals(mWeipin_person_xuexiao.getText().toString().trim())){
							toast(WeiPin_PersonZiLiao.this, getString(R.string.toast_message_weipin_personziliao_xuexiao));
						}
						else if("".equals(mWeipin_person_xueli.getText().toString().trim())){
							toast(WeiPin_PersonZiLiao.this, getString(R.string.toast_message_weipin_personziliao_xueli));
						}
						else if("".equals(mWeipin_person_jineng.getText().toString().trim())){
							toast(WeiPin_PersonZiLiao.this, getString(R.string.toast_message_weipin_personziliao_jineng));
						}
						else if("".equals(mWeipin_person_pingjia.getText().toString().trim())){
							toast(WeiPin_PersonZiLiao.this, getString(R.string.toast_message_weipin_personziliao_pinjia));
						}else {
							// Shown before the thread starts; the handler closes it when the
							// result arrives.
							showDialog(WeiPin_PersonZiLiao.this,getString(R.string.progress_dialog_submit));
							mPerson_post();
						}
					}				
					else{
						toast(WeiPin_PersonZiLiao.this, getString(R.string.toast_message_network_error));
					}
					
					break;
				// 返回
				case R.id.weipin_person_creat_back:

					//输入盘隐藏
					WeiPin_Tools.inputFromW(WeiPin_PersonZiLiao.this);
					finish();
					break;
					
				default:

					break;
				
				}
			}

		}
		
		/** 个人基本资料提交 */
		private void mPerson_post() {

			// Runs the HTTP request away from the main thread; results come back only through
			// mHandler.
			new Thread() {
				public void run() {
					
					// Both branches below set what, so the handler gets either 1 or -1, never the
					// default 0.
					Message message = new Message();
					try {			
						String urlPath_basic="http://jobs.example/mobile/index.php?m=vhire&a=subvresume";
						Map<String,String> params_basic = new HashMap<String,String>();
						
						// Each value is trimmed as in validation; keys are the field names the
						// server expects.
						params_basic.put("v_rename", mWeipin_creat_person_name.getText().toString().trim());
						params_basic.put("v_intention", mWeipin_person_qiuzhi.getText().toString().trim());
						params_basic.put("v_school", mWeipin_person_xuexiao.getText().toString().trim());
						params_basic.put("v_edu", mWeipin_person_xueli.getText().toString().trim());
						params_basic.put("v_evalua", mWeipin_person_pingjia.getText().toString().trim());
						params_basic.put("v_tel", mWeipin_person_mobil.getText().toString().trim());
						params_basic.put("v_skills", mWeipin_person_jineng.getText().toString().trim());
						
						// The body is sent as UTF-8, and the reply text is parsed as a JSON array
						// on the next line.
						String jsonStr=new WeiPin_DownloadFile().submitPostData(params_basic, "utf-8",urlPath_basic);
						mLogin_List=WeiPin_Tools.person_basicUpdata(new JSONArray(jsonStr));
						message.what = 1;
						
					} catch (Exception e) {
						// Network, format and parse failures all become the same generic error
						// toast.
						message.what = -1;
					}
					// Sent after the try/catch so the dialog is always closed, even when the
					// request fails.
					mHandler.sendMessage(message);
					
				};
				
			}.start();
		
		}		
		

}
