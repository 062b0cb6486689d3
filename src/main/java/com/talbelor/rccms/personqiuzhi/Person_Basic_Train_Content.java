/*
 * Shows a form for one training record, blank for a new one or prefilled from the list screen's
 * extras when type is yes. Saving runs submit, which checks the six fields in order, builds the
 * request URL and hands it to post. post sends the trimmed values on a worker thread, turns the
 * JSON reply into Login_Bean entries in mLogin_List and signals handler. The handler, on the main
 * thread, closes the progress dialog, shows the first reply message and closes the screen when its
 * error type is 1. The start and end fields are filled only through date pickers opened by
 * showDate.
 */
package com.talbelor.rccms.personqiuzhi;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Person_Basic_Train_Content extends MainActivity {
	RelativeLayout mPerson_basic_train_content_back;
	private TextView tv_title;
	private Button mPerson_basic_train_content_save;
	/**
	 * Reply entries from the last save; written on the worker thread before the message is sent
	 * and read by the handler afterwards.
	 */
	private ArrayList<Login_Bean> mLogin_List = new ArrayList<Login_Bean>();
	private EditText mPerson_basic_train_content_train,mPerson_basic_train_content_course
	,mPerson_basic_train_content_certificate,mPerson_basic_train_content_detail;
	private TextView mPerson_basic_train_content_startyear,mPerson_basic_train_content_endyear;
	private LinearLayout btn_person_basic_train_content_endyear,btn_person_basic_train_content_startyear;
	private ScrollView scrollView;
	/**
	 * Extras received in edit mode; used only to prefill the form.
	 */
	private String mTrain,mCourse,mCertificate,mDetail,mStartdata,mEnddata;
	private Handler handler;
	private String resumeId;
	/**
	 * Record id sent as t_id on save in edit mode.
	 */
	private int trainId;
	private String type;
	private int typeInt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_basic_train_content);
		// Codes: -2 for any failure during the save request, 2 when the reply held at least one
		// entry; a reply that is an empty array leaves what at 0 and only closes the dialog.
		handler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				closeDialog();
				switch (msg.what) {
				case -2:
					toast(Person_Basic_Train_Content.this, getString(R.string.toast_message_submit_error));
					break;
				case -1:
					toast(Person_Basic_Train_Content.this, getString(R.string.toast_message_content_error));
					break;
				case 2:
					if (mLogin_List.size() > 0) {
						toast(Person_Basic_Train_Content.this, mLogin_List.get(0).getLog_errormsg());
						// Error type 1 closes the form, returning to the list, whose onRestart
						// reloads; any other type keeps the form open with the message shown.
						if (mLogin_List.get(0).getLog_errortype().equals("1")) {
							finish();
						}
					}
					break;
				}
			};
		};
		// Views must be bound before the extras are copied into them below.
		init();
		resumeId = getIntent().getStringExtra("mTitleId");
		// getInt yields 0 when absent; the value is passed on as s in the save URL.
		typeInt = getIntent().getExtras().getInt("mCreat_id");
		type = getIntent().getStringExtra("type");
		if (type != null && type.trim().toString().equals("yes")) {
			// Edit mode needs all six string extras, since each is trimmed without a null check;
			// the list screen always sends them.
			trainId = getIntent().getExtras().getInt("t_id");
			mTrain = getIntent().getStringExtra("t_train");
			mCourse = getIntent().getStringExtra("t_course");
			mStartdata = getIntent().getStringExtra("begin");
			mEnddata = getIntent().getStringExtra("end");
			mCertificate = getIntent().getStringExtra("t_certificate");
			mDetail = getIntent().getStringExtra("t_detail");
			// The form is filled only when at least one field is non-blank; an all-blank record
			// keeps the empty defaults.
			if (!"".equals((mTrain.trim()).toString()) || !"".equals((mCourse.trim()).toString())||
					!"".equals((mStartdata.trim()).toString()) ||!"".equals((mEnddata.trim()).toString()) || 
					!"".equals((mCertificate.trim()).toString()) || !"".equals((mDetail.trim()).toString())) {
				mPerson_basic_train_content_train.setText(mTrain);
				mPerson_basic_train_content_course.setText(mCourse);
				
				mPerson_basic_train_content_certificate.setText(mCertificate);
				// The detail is rendered as HTML, so on save the text read back from the field is
				// the rendered text, not the markup.
				mPerson_basic_train_content_detail.setText(Html.fromHtml(mDetail));
				mPerson_basic_train_content_startyear.setText(mStartdata);
				mPerson_basic_train_content_endyear.setText(mEnddata);
			}
		}
	}
	
	private void init() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.person_basic_train_title));
		mPerson_basic_train_content_back = (RelativeLayout) findViewById(R.id.rl_back);
		mPerson_basic_train_content_save = (Button) findViewById(R.id.person_basic_train_content_save);
		
		mPerson_basic_train_content_train = (EditText) findViewById(R.id.person_basic_train_content_train);
		mPerson_basic_train_content_course = (EditText) findViewById(R.id.person_basic_train_content_course);
		mPerson_basic_train_content_certificate = (EditText) findViewById(R.id.person_basic_train_content_certificate);
		mPerson_basic_train_content_detail = (EditText) findViewById(R.id.person_basic_train_content_detail);
		
		mPerson_basic_train_content_startyear = (TextView) findViewById(R.id.person_basic_train_content_startyear);
		mPerson_basic_train_content_endyear = (TextView) findViewById(R.id.person_basic_train_content_endyear);
		btn_person_basic_train_content_endyear = (LinearLayout) findViewById(R.id.btn_person_basic_train_content_endyear);
		btn_person_basic_train_content_startyear = (LinearLayout) findViewById(R.id.btn_person_basic_train_content_startyear);
		
		mPerson_basic_train_content_back.setOnClickListener(new MyListener());
		mPerson_basic_train_content_save.setOnClickListener(new MyListener());
		btn_person_basic_train_content_startyear.setOnClickListener(new MyListener());
		btn_person_basic_train_content_endyear.setOnClickListener(new MyListener());
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		// Returning false lets the ScrollView still handle the touch and scroll;
		// WeiPin_Tools.inputFromW runs on every touch first.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				WeiPin_Tools.inputFromW(Person_Basic_Train_Content.this);
				return false;
			}
		});
	}
	/**
	 * Touches not consumed by child views reach here; each ACTION_DOWN calls
	 * WeiPin_Tools.inputFromW, and the event still goes on to the default handling.
	 */
	public boolean onTouchEvent(MotionEvent event) 
	{
	     switch (event.getAction()) 
	     {      
	        case MotionEvent.ACTION_DOWN:
	        {
	        	WeiPin_Tools.inputFromW(Person_Basic_Train_Content.this);
	        }
	        break;

	        default:
	        break;
	     }

	     return super.onTouchEvent(event);
	}
	public void submit(){
		// Fields are checked in screen order and only the first blank one gets focus and a toast;
		// nothing is sent until all six hold non-whitespace text.
		if ("".equals(mPerson_basic_train_content_train.getText().toString().trim())) {
			mPerson_basic_train_content_train.requestFocus();
			toast(this, getString(R.string.toast_person_resume_gongzuojingyan_peixunjigou));
		}else if ("".equals(mPerson_basic_train_content_course.getText().toString().trim())) {
			mPerson_basic_train_content_course.requestFocus();
			toast(this, getString(R.string.toast_person_resume_gongzuojingyan_peixunkecheng));
		} else if ("".equals(mPerson_basic_train_content_startyear.getText().toString().trim())) {
			mPerson_basic_train_content_startyear.requestFocus();
			toast(this, getString(R.string.toast_person_resume_gongzuojingyan_ruxueshijian));
		} else if ("".equals(mPerson_basic_train_content_endyear.getText().toString().trim())) {
			mPerson_basic_train_content_endyear.requestFocus();
			toast(this, getString(R.string.toast_person_resume_gongzuojingyan_biyeshijian));
		} else if ("".equals(mPerson_basic_train_content_certificate.getText().toString().trim())) {
			mPerson_basic_train_content_certificate.requestFocus();
			toast(this, getString(R.string.toast_person_resume_gongzuojingyan_zhengshu));
		} else if ("".equals(mPerson_basic_train_content_detail.getText().toString().trim())) {
			mPerson_basic_train_content_detail.requestFocus();
			toast(this, getString(R.string.toast_person_resume_gongzuojingyan_zhuanyemiaoshu));
		}else {
			String urlPath = "http://jobsite.example/mobile/member.php?m=person_addresume&a=save&login="
					+ Uri.encode(User_Bean.getUser_name()) + "&pass=" + Uri.encode(User_Bean.getUser_psw()) + "&type="
					+ User_Bean.getUser_type() + "&s=" + typeInt + "&id=" + resumeId;
			// Only edit mode appends t_id, naming the existing record; a new record is posted
			// without it.
			if (type != null && type.equals("yes")) {
				urlPath += "&t_id="+trainId;
			}
			post(urlPath);
		}
	}
	private void post(final String urlPath) {
		// Values are read here on the main thread, where views may be accessed, and final locals
		// carry them into the worker thread.
		final String t_train = mPerson_basic_train_content_train.getText().toString().trim();
		final String t_course = mPerson_basic_train_content_course.getText().toString().trim();
		final String begin = mPerson_basic_train_content_startyear.getText().toString().trim();
		final String end = mPerson_basic_train_content_endyear.getText().toString().trim();
		final String t_certificate = mPerson_basic_train_content_certificate.getText().toString().trim();
		final String t_detail = mPerson_basic_train_content_detail.getText().toString().trim();
		// The handler closes this dialog whatever code comes back.
		showDialog(this, getString(R.string.progress_dialog_submit));
		new Thread(){
			public void run() {
				Message msg = new Message();
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("t_train", t_train);
					params.put("t_course", t_course);
					params.put("begin", begin);
					params.put("end", end);
					params.put("t_certificate", t_certificate);
					params.put("t_detail", t_detail);
					String jsonStr = new WeiPin_DownloadFile().submitPostData(params, "utf-8",urlPath);
					// A reply that is not a JSON array throws and becomes -2.
					JSONArray jsonarray = new JSONArray(jsonStr);
					if (jsonarray.length() > 0) {
						person_basicUpdata(jsonarray);
						msg.what = 2;
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -2;
				}
				handler.sendMessage(msg);
			};
		}.start();
	}
	private void person_basicUpdata(JSONArray jsonlist) {
		// Cleared so the handler sees only this reply's entries.
		mLogin_List.clear();
		for (int i = 0; i < jsonlist.length(); i++) {
			Login_Bean loginInfo = new Login_Bean();
			// Each element is guarded on its own, so one lacking errcode or errmsg is skipped and
			// the rest are kept.
			try {
				JSONObject object = jsonlist.getJSONObject(i);
				loginInfo.setLog_errortype(object.getString("errcode"));
				loginInfo.setLog_errormsg(object.getString("errmsg"));
				mLogin_List.add(loginInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	class MyListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rl_back:
				WeiPin_Tools.inputFromW(Person_Basic_Train_Content.this);
				finish();
				break;
			case R.id.person_basic_train_content_save:
				submit();
				break;
			case R.id.btn_person_basic_train_content_startyear:
				// 0 targets the start field and 1 the end field in showDate.
				showDate(0);
				break;
			case R.id.btn_person_basic_train_content_endyear:
				showDate(1);
				break;
			}
		}
	}
	public void showDate(final int dataIndex) {
		// Captured before the dialog opens so the cancel listener below has the text to put back.
		final String previousStart = mPerson_basic_train_content_startyear.getText().toString().trim();
		final String previousEnd = mPerson_basic_train_content_endyear.getText().toString().trim();
		// The picker opens on today's date regardless of the field's current text.
		Calendar calendar = Calendar.getInstance();
		DatePickerDialog datePicker = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {   
			@Override
			public void onDateSet(DatePicker view, int year,  int monthOfYear, int dayOfMonth) {
				if (dataIndex == 0) {
					// monthOfYear counts from 0, so +1 makes it calendar-based; year Y with
					// monthOfYear 2 gives "Y-3", unpadded and without the day.
					mPerson_basic_train_content_startyear.setText(year+"-"+(monthOfYear+1));
				}else if (dataIndex == 1) {
					mPerson_basic_train_content_endyear.setText(year+"-"+(monthOfYear+1));
				}
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// restore the previous text when the picker is cancelled
		datePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (dataIndex == 0) {
					mPerson_basic_train_content_startyear.setText(previousStart);
				}else if (dataIndex == 1) {
					mPerson_basic_train_content_endyear.setText(previousEnd);
				}
			}
		});
		datePicker.show();
	}
	
}
