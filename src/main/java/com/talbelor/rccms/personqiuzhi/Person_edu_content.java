/*
 * Edits one education entry of a resume. onCreate fills the form from intent extras when type is
 * "yes". The date rows open a DatePickerDialog, and the degree row opens a selection screen whose
 * choice comes back through onActivityResult. Saving runs submit, which checks each field in
 * order, builds the request URL from the stored login, the resume section and the resume id, and
 * hands it to post. post sends the fields on a worker thread and reports back through handler,
 * which closes the progress dialog and shows a toast. e_id is appended only when editing, so the
 * same screen serves both adding and updating.
 */
package com.talbelor.rccms.personqiuzhi;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.talbelor.rccms.SingleSelectConditionActivity;
import com.talbelor.rccms.javabean.Edu_Bean;
import com.talbelor.rccms.javabean.Login_Bean;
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

/**
 * 教育经历编辑界面
 * 
 * @EditText mPerson_edu_content_school学校
 * @TextView mPerson_edu_content_edusprin学历
 * @EditText mPerson_edu_content_profession专业
 * @TextView mPerson_edu_content_startdata入学时间
 * @TextView mPerson_edu_content_enddata毕业时间
 * @EditText mPerson_edu_content_detail专业描述
 * */
public class Person_edu_content extends MainActivity {
	private TextView tv_title;
	/**
	 * Entry values received from the caller in edit mode; they are only used to seed the form.
	 */
	private String mSchool, mProfession, mE_edu, mStartdata, mEnddata, mDetail;
	private Handler handler;
	/**
	 * Filled by the worker thread in post and read by handler case 1, whose first element supplies
	 * the message that is shown.
	 */
	private ArrayList<Login_Bean> mLogin_List;
	private RelativeLayout mPerson_edu_content_back;
	private String resumeId;
	private Button mPerson_edu_content_save;
	private EditText mPerson_edu_content_school, mPerson_edu_content_detail;
	EditText mPerson_edu_content_profession;
	private TextView mPerson_edu_content_edusprin, mPerson_edu_content_startdata, mPerson_edu_content_enddata;
	/**
	 * typeInt is sent as the s parameter; eduId is sent as e_id only in edit mode.
	 */
	private int typeInt, eduId;
	/**
	 * The value "yes" marks edit mode; null or any other value means a new entry.
	 */
	private String type;
	private LinearLayout btn_person_edu_content_edusprin, btn_person_edu_content_startdata, btn_person_edu_content_enddata;
	private DBsql_service addser;
	private ScrollView scrollView;
	/**
	 * eduValue and EduSprin are parallel arrays filled in init from the local education table, so
	 * index i of one matches index i of the other.
	 */
	private String[] eduValue;
	private String[] EduSprin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_edu_content_layout);
		// Every message closes the progress dialog first, so even the default branch (what 0)
		// dismisses it.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				closeDialog();
				switch (msg.what) {
				case -2:
					toast(Person_edu_content.this, getString(R.string.toast_message_submit_error));
					break;
				case -1:
					toast(Person_edu_content.this, getString(R.string.toast_message_content_error));
					break;
				case 1:
					// The toast appears and the list screen opens only when the parsed list has
					// entries; this activity itself is not finished here.
					if (mLogin_List.size() > 0) {
						toast(Person_edu_content.this, mLogin_List.get(0).getLog_errormsg());
						Intent intent = new Intent(getApplicationContext(), Person_Edu.class);
						startActivity(intent);
					}
					break;
				default:
					break;
				}
			};
		};
		init();

		resumeId = getIntent().getStringExtra("mTitleId");
		typeInt = getIntent().getExtras().getInt("mCreat_id");
		type = getIntent().getStringExtra("type");

		if (type != null && type.trim().toString().equals("yes")) {
			eduId = getIntent().getExtras().getInt("e_id");
			mSchool = getIntent().getStringExtra("e_school");
			mProfession = getIntent().getStringExtra("e_profession");
			mE_edu = getIntent().getStringExtra("e_edu");
			mStartdata = getIntent().getStringExtra("begin");
			mEnddata = getIntent().getStringExtra("end");
			mDetail = getIntent().getStringExtra("e_detail");
			// If all six extras are blank after trimming, the text fields stay empty. Each of
			// these extras must be non-null, or trim throws.
			if ("".equals(mSchool.trim().toString()) && "".equals(mProfession.trim().toString()) && "".equals(mE_edu.trim().toString())
					&& "".equals(mStartdata.trim().toString()) && "".equals(mEnddata.trim().toString())
					&& "".equals(mDetail.trim().toString())) {
			} else {
				mPerson_edu_content_school.setText(mSchool);
				// The detail goes through Html.fromHtml, so markup in the extra is shown as
				// formatted text rather than as tags.
				mPerson_edu_content_detail.setText(Html.fromHtml(mDetail));
				mPerson_edu_content_startdata.setText(mStartdata);
				mPerson_edu_content_enddata.setText(mEnddata);
				mPerson_edu_content_profession.setText(mProfession);
			}
			// This sits outside the else, so in edit mode the degree label is always set, even for
			// an all-blank entry.
			mPerson_edu_content_edusprin.setText(mE_edu);

		}
	}

	private void init() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.person_edu_title));
		mPerson_edu_content_school = (EditText) findViewById(R.id.person_edu_content_school);
		mPerson_edu_content_edusprin = (TextView) findViewById(R.id.person_edu_content_edusprin);
		mPerson_edu_content_startdata = (TextView) findViewById(R.id.person_edu_content_startdata);
		mPerson_edu_content_enddata = (TextView) findViewById(R.id.person_edu_content_enddata);
		mPerson_edu_content_profession = (EditText) findViewById(R.id.person_edu_content_profession);
		mPerson_edu_content_detail = (EditText) findViewById(R.id.person_edu_content_detail);
		mPerson_edu_content_back = (RelativeLayout) findViewById(R.id.rl_back);
		mPerson_edu_content_save = (Button) findViewById(R.id.person_edu_content_save);

		btn_person_edu_content_edusprin = (LinearLayout) findViewById(R.id.btn_person_edu_content_edusprin);
		btn_person_edu_content_startdata = (LinearLayout) findViewById(R.id.btn_person_edu_content_startdata);
		btn_person_edu_content_enddata = (LinearLayout) findViewById(R.id.btn_person_edu_content_enddata);

		scrollView = (ScrollView) findViewById(R.id.scrollView1);

		// Touching the scroll area calls inputFromW; returning false lets the ScrollView still
		// handle the touch and scroll.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 调用inputFromW，传入当前的activity对象
				WeiPin_Tools.inputFromW(Person_edu_content.this);
				return false;
			}
		});

		// A single listener type serves all five clickable views and dispatches on the view id.
		btn_person_edu_content_startdata.setOnClickListener(new MyListener());
		btn_person_edu_content_enddata.setOnClickListener(new MyListener());

		mPerson_edu_content_back.setOnClickListener(new MyListener());
		mPerson_edu_content_save.setOnClickListener(new MyListener());
		btn_person_edu_content_edusprin.setOnClickListener(new MyListener());

		addser = new DBsql_service(this);

		eduValue = new String[addser.select_edu().size()];
		EduSprin = new String[addser.select_edu().size()];

		// Degree names and their ids are copied into the arrays, with each id turned to text, so
		// id 3 becomes "3".
		for (int i = 0; i < addser.select_edu().size(); i++) {

			EduSprin[i] = addser.select_edu().get(i).getEdu_name();
			eduValue[i] = new StringBuilder(String.valueOf(addser.select_edu().get(i).getEdu_id())).toString();
		}
	}

	/**
	 * 接收回传参数对控件进行赋值
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches showDataPickeDialog, and the result code must also be 1, so any
		// other result leaves the label unchanged.
		if (requestCode == 1 && 1 == resultCode) {
			mPerson_edu_content_edusprin.setText(data.getStringExtra("data"));
		}
	}

	/**
	 * The argument is passed to the selection activity as its "type" extra, and the chosen text
	 * returns through onActivityResult.
	 */
	public void showDataPickeDialog(int type) {
		Intent intent = new Intent(getApplicationContext(), SingleSelectConditionActivity.class);
		intent.putExtra("type", type);
		startActivityForResult(intent, 1);
	}

	/**
	 * 封装了的显示datePickerDialog时的方法
	 * 
	 * @index int类型，为OnDateSetListener中用于设置TextView的标记
	 * */
	public void showDate(final int index) {
		// Both texts are captured before the dialog opens, so that cancelling can restore the
		// earlier value.
		final String startText = mPerson_edu_content_startdata.getText().toString().trim();
		final String endText = mPerson_edu_content_enddata.getText().toString().trim();

		Calendar c = Calendar.getInstance();

		// The dialog always opens on today's date, whatever the field currently shows.
		DatePickerDialog datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Only the year and month are kept, with the month shifted from Calendar's
				// zero-based value: picking March 2015 gives monthOfYear 2 and the text "2015-3",
				// with no zero padding.
				if (index == 0)
					mPerson_edu_content_startdata.setText(new StringBuilder(String.valueOf(year)).append("-")
							.append(monthOfYear + 1).toString());
				else if (index == 1)
					mPerson_edu_content_enddata.setText(new StringBuilder(String.valueOf(year)).append("-")
							.append(monthOfYear + 1).toString());
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		// Cancelling writes back the text saved above; for an index other than 0 or 1, nothing
		// changes.
		datePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (index == 0)
					mPerson_edu_content_startdata.setText(startText);
				else if (index == 1)
					mPerson_edu_content_enddata.setText(endText);
			}
		});
		datePicker.show();
	}

	class MyListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.person_edu_content_save:
				submit();
				break;
			case R.id.rl_back:
				WeiPin_Tools.inputFromW(Person_edu_content.this);
				finish();
				break;
			case R.id.btn_person_edu_content_edusprin:

				// The local education table is checked before the selector opens, so an empty
				// table gives a toast instead of an empty list screen.
				DBsql_service Eds = new DBsql_service(Person_edu_content.this);
				List<Edu_Bean> alist = Eds.select_edu();
				if (alist.isEmpty()) {
					toast(Person_edu_content.this, getString(R.string.toast_message_primary_data_error));
				} else {
					showDataPickeDialog(7);
				}

				break;
			case R.id.btn_person_edu_content_startdata:
				showDate(0);
				break;
			case R.id.btn_person_edu_content_enddata:
				showDate(1);
				break;
			}
		}
	}

	private void submit() {
		// validate
		if ("".equals(mPerson_edu_content_school.getText().toString().trim())) {
			mPerson_edu_content_school.requestFocus();
			toast(Person_edu_content.this, getString(R.string.toast_person_resume_edu_school));
		} else if ("".equals(mPerson_edu_content_profession.getText().toString().trim())) {
			mPerson_edu_content_profession.requestFocus();
			toast(Person_edu_content.this, getString(R.string.toast_person_resume_edu_profession));
		} else if ("".equals(mPerson_edu_content_edusprin.getText().toString().trim())) {
			mPerson_edu_content_edusprin.requestFocus();
			toast(Person_edu_content.this, getString(R.string.toast_person_resume_edu_xueli));
		} else if ("".equals(mPerson_edu_content_startdata.getText().toString().trim())) {
			mPerson_edu_content_startdata.requestFocus();
			toast(Person_edu_content.this, getString(R.string.toast_person_resume_edu_ruxueshijian));
		} else if ("".equals(mPerson_edu_content_enddata.getText().toString().trim())) {
			mPerson_edu_content_enddata.requestFocus();
			toast(Person_edu_content.this, getString(R.string.toast_person_resume_edu_biyeshijian));
		} else if ("".equals(mPerson_edu_content_detail.getText().toString().trim())) {
			mPerson_edu_content_detail.requestFocus();
			toast(Person_edu_content.this, getString(R.string.toast_person_resume_edu_zhuanyemiaoshu));
		} else {

			// The login name and password are URI-encoded so that special characters survive in
			// the query string. The resume section and the resume id follow as s and id.
			String urlPath = "http://jobsite.example/mobile/member.php?m=person_addresume&a=save&login=" + Uri.encode(User_Bean.getUser_name()) + "&pass="
					+ Uri.encode(User_Bean.getUser_psw()) + "&type=" + User_Bean.getUser_type() + "&s=" + typeInt + "&id=" + resumeId;

			// Unlike the check in onCreate, this comparison does not trim type.
			if (type != null && type.equals("yes")) {
				urlPath += "&e_id=" + eduId;
			}
			post(urlPath);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a press (ACTION_DOWN) calls inputFromW, and the event is still passed on to the
		// superclass.
		switch (event.getAction()) {
		// 按下
		case MotionEvent.ACTION_DOWN:
			// 调用inputFromW，传入当前的activity对象
			WeiPin_Tools.inputFromW(Person_edu_content.this);
			break;
		}
		return super.onTouchEvent(event);
	}

	private void post(final String urlPath) {
		// These field texts are read here on the UI thread and captured as finals for the worker
		// thread.
		final String e_school = mPerson_edu_content_school.getText().toString().trim();
		final String e_profession = mPerson_edu_content_profession.getText().toString().trim();
		final String begin = mPerson_edu_content_startdata.getText().toString().trim();
		final String end = mPerson_edu_content_enddata.getText().toString().trim();
		final String e_detail = mPerson_edu_content_detail.getText().toString().trim();

		showDialog(this, getString(R.string.progress_dialog_submit));
		new Thread() {
			public void run() {
				// A new Message has what 0. If the server returns an empty array, it stays 0 and
				// the handler only closes the dialog.
				Message message = new Message();
				try {
					Map<String, String> params = new HashMap<String, String>();
					// The degree label, unlike the other fields, is read inside the worker thread
					// rather than captured beforehand.
					params.put("e_edu", mPerson_edu_content_edusprin.getText().toString().trim());
					params.put("e_school", e_school);
					params.put("e_profession", e_profession);
					params.put("begin", begin);
					params.put("end", end);
					params.put("e_detail", e_detail);

					// The fields are posted as UTF-8 form data to urlPath, and the response body
					// is parsed as a JSON array.
					String jsonStr = new WeiPin_DownloadFile().submitPostData(params, "utf-8", urlPath);

					JSONArray jsonarray = new JSONArray(jsonStr);
					if (jsonarray.length() > 0) {
						mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);
						message.what = 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure in sending or parsing, including a response that is not an
					// array, becomes what -2, which shows the submit-error toast.
					message.what = -2;
				}
				// The message is sent on every path, so the progress dialog is always closed.
				handler.sendMessage(message);
			}
		}.start();
	}
}
