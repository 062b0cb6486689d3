/*
 * Shows a form for a company's quick hiring post, checks the fields on submit and sends them to
 * the server in a background thread. On submit, onClick checks for a network connection, then
 * tests the fields in a fixed order and stops at the first problem; only when all pass does it
 * show a progress dialog and call mPerson_post. The worker thread posts the fields, parses the
 * JSON reply into mLogin_List and sends a Message to mHandler. The handler runs on the main
 * thread, closes the dialog, shows the server's message and finishes the activity when the reply
 * marks success. Touches on the scroll view or on unclaimed screen areas hide the soft keyboard.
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

//////////////////////////微聘-企业资料页面//////////////////////////////// 
public class WeiPin_CompanyZiLiaoActivity extends MainActivity {
	private RelativeLayout mWeipin_company_creat_back;
	private LinearLayout mWeipin_company_creat_tijiao;
	private EditText mWeipin_company_creat_danwei,mWeipin_company_creat_gangwei,mWeipin_company_creat_renshu,
					 mWeipin_company_creat_yaoqiu,mWeipin_company_creat_lianxiren,mWeipin_company_creat_mobil,
					 mWeipin_company_creat_mianshidizhi;
 	/**
 	 * Created in onCreate on the main thread, so handleMessage runs there even though the messages
 	 * come from the worker thread.
 	 */
 	private Handler mHandler;
 	/**
 	 * Written by the worker thread just before it sends what = 1, and read only in that case by
 	 * the handler.
 	 */
 	private ArrayList<Login_Bean> mLogin_List;
 	private ScrollView scrollview_companyziliao; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weipin_company);
		
		// handler事件处理
		mHandler=new Handler(){
			public void handleMessage(android.os.Message msg) {
				// Closed first for every outcome, matching the showDialog call made just before
				// the worker thread starts.
				closeDialog();
				switch (msg.what) {
				case 1: // 基本资料
					// An empty parsed list gives no toast; the dialog simply closes and the form
					// stays open.
					if (mLogin_List.size() > 0) {
						toast(WeiPin_CompanyZiLiaoActivity.this, mLogin_List.get(0).getLog_errormsg());
						// Only an error type of "1" closes the page; any other value leaves the
						// entered data in place so the user can fix it and resubmit.
						if (mLogin_List.get(0).getLog_errortype().equals("1")) {							
							finish();
						}
					}
					break;
				case -1: // 错误
					toast(WeiPin_CompanyZiLiaoActivity.this, getString(R.string.toast_message_content_error));
					break;
				default:
					break;
				}
			};
		};		
		// Must follow setContentView, because init looks up views in that layout.
		init();		
	}


	/** 初始化控件 */
	private void init() {
		mWeipin_company_creat_back=(RelativeLayout) findViewById(R.id.weipin_company_creat_back);
		mWeipin_company_creat_tijiao=(LinearLayout) findViewById(R.id.linearlayout_tijiao);
		
		mWeipin_company_creat_back.setOnClickListener(new MyListener());
		mWeipin_company_creat_tijiao.setOnClickListener(new MyListener());
		
		mWeipin_company_creat_danwei=(EditText) findViewById(R.id.weipin_company_creat_danwei);
		mWeipin_company_creat_gangwei=(EditText) findViewById(R.id.weipin_company_creat_gangwei);
		mWeipin_company_creat_renshu=(EditText) findViewById(R.id.weipin_company_creat_renshu);
		mWeipin_company_creat_yaoqiu=(EditText) findViewById(R.id.weipin_company_creat_yaoqiu);
		mWeipin_company_creat_lianxiren=(EditText) findViewById(R.id.weipin_company_creat_lianxiren);
		mWeipin_company_creat_mobil=(EditText) findViewById(R.id.weipin_company_creat_mobil);
		mWeipin_company_creat_mianshidizhi=(EditText) findViewById(R.id.weipin_company_creat_mianshidizhi);
		
		//对软件盘的控制 
		scrollview_companyziliao=(ScrollView) findViewById(R.id.scrollview_companyziliao); 
		// Touching the form's scroll area hides the keyboard via WeiPin_Tools.inputFromW.
		scrollview_companyziliao.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (v.getId()) {
				case R.id.scrollview_companyziliao:
					WeiPin_Tools.inputFromW(WeiPin_CompanyZiLiaoActivity.this);
					break;

				default:
					break;
				}
				// Returning false leaves the event unconsumed, so the scroll view still scrolls
				// after the keyboard is hidden.
				return false;
			}
		});
	}
	/**点击软件盘外的区域之外软件盘会自动消失*/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The activity only receives touches that no view consumed, so this covers taps on blank
		// areas outside the form.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			WeiPin_Tools.inputFromW(WeiPin_CompanyZiLiaoActivity.this);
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
			// 返回
			case R.id.weipin_company_creat_back:

				//输入盘隐藏
				WeiPin_Tools.inputFromW(WeiPin_CompanyZiLiaoActivity.this);
				finish();
				break;
			case R.id.linearlayout_tijiao:
				
				// Validation runs only when a connection is present; offline, the user gets a
				// network toast and no field is checked.
				if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
					// Checks run in this order: post, headcount, requirements, company name,
					// contact, phone empty, phone format, interview address; e.g. with both the
					// post and phone blank, only the post toast appears.
					if("".equals(mWeipin_company_creat_gangwei.getText().toString().trim())){
						toast(WeiPin_CompanyZiLiaoActivity.this, getString(R.string.toast_message_weipin_companyziliao_gangwei));
					}
					else if("".equals(mWeipin_company_creat_renshu.getText().toString().trim())){
						toast(WeiPin_CompanyZiLiaoActivity.this, getString(R.string.toast_message_weipin_companyziliao_renshu));
					}
					else if("".equals(mWeipin_company_creat_yaoqiu.getText().toString().trim())){
						toast(WeiPin_CompanyZiLiaoActivity.this, getString(R.string.toast_message_weipin_companyziliao_yaoqiu));
					}
					else if("".equals(mWeipin_company_creat_danwei.getText().toString().trim())){
						toast(WeiPin_CompanyZiLiaoActivity.this, getString(R.string.toast_message_weipin_companyziliao_danwei));
					}
					else if("".equals(mWeipin_company_creat_lianxiren.getText().toString().trim())){
						toast(WeiPin_CompanyZiLiaoActivity.this, getString(R.string.toast_message_weipin_companyziliao_xianliren));
					}
					else if("".equals(mWeipin_company_creat_mobil.getText().toString().trim())){
						toast(WeiPin_CompanyZiLiaoActivity.this, getString(R.string.toast_message_weipin_personziliao_tel));
					}else if (!WeiPin_Tools.isMobileNO(mWeipin_company_creat_mobil.getText().toString().trim())) {
						toast(WeiPin_CompanyZiLiaoActivity.this,getString(R.string.person_basic_school_mobil_info));
						// A phone number that fails WeiPin_Tools.isMobileNO is cleared so the user
						// retypes it from scratch.
						mWeipin_company_creat_mobil.setText("");
					}   
					else if("".equals(mWeipin_company_creat_mianshidizhi.getText().toString().trim())){
						toast(WeiPin_CompanyZiLiaoActivity.this, getString(R.string.toast_message_weipin_companyziliao_mianshidizhi));
					}
					else {
						// The dialog is shown before the request starts and stays up until the
						// handler gets the result message.
						showDialog(WeiPin_CompanyZiLiaoActivity.this,getString(R.string.progress_dialog_submit));
						mPerson_post();
					}
				}				
				else{
					toast(WeiPin_CompanyZiLiaoActivity.this, getString(R.string.toast_message_network_error));
				}
				
				break;
				
			default:

				break;
			
			}
		}

	}
	
	/** 企业资料提交 */
	private void mPerson_post() {

		// The network call runs off the main thread; the result goes back only through mHandler.
		new Thread() {
			public void run() {
				
				// what starts at 0; both the try and the catch set it, so the handler always sees
				// 1 or -1.
				Message message = new Message();
				try {			
					String urlPath_basic="http://jobs.example/mobile/index.php?m=vhire&a=subvhire";
					Map<String,String> params_basic = new HashMap<String,String>();

					// Keys are the server's form field names; values are trimmed the same way as
					// in validation, so a value that passed the empty check is not sent as blank.
					params_basic.put("v_comname", mWeipin_company_creat_danwei.getText().toString().trim());
					params_basic.put("v_place", mWeipin_company_creat_gangwei.getText().toString().trim());
					params_basic.put("v_number", mWeipin_company_creat_renshu.getText().toString().trim());
					params_basic.put("v_request", mWeipin_company_creat_yaoqiu.getText().toString().trim());
					params_basic.put("v_contact", mWeipin_company_creat_lianxiren.getText().toString().trim());
					params_basic.put("v_tel", mWeipin_company_creat_mobil.getText().toString().trim());
					params_basic.put("v_address", mWeipin_company_creat_mianshidizhi.getText().toString().trim());
					
					// The POST body is encoded as UTF-8; the reply is expected to be a JSON array.
					String jsonStr=new WeiPin_DownloadFile().submitPostData(params_basic, "utf-8",urlPath_basic);
					mLogin_List=WeiPin_Tools.person_basicUpdata(new JSONArray(jsonStr));
					message.what = 1;
					
				} catch (Exception e) {
					// Any failure, whether the network, a reply that is not a JSON array or a
					// parse error, is reported the same way, as a generic content error toast.
					message.what = -1;
				}
				// Placed after the try/catch so a message is always sent and the progress dialog
				// is always closed.
				mHandler.sendMessage(message);
				
			};
			
		}.start();
	
	}	

}
