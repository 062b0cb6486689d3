/*
 * Edits one work-experience entry on a resume, either a new one or one filled in from the intent.
 * Unit nature and trade are chosen in SingleSelectConditionActivity, which returns an id that
 * DBsql_service turns into a name; the two dates come from a DatePickerDialog. submit checks that
 * every field is filled, builds the save URL and adds w_id for an edit, and post snapshots the
 * form and sends it on a worker thread. The reply comes back through handler, which shows the
 * server's message and closes the screen only when the server reports error type "1".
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
import com.talbelor.rccms.javabean.Profession_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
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
 * The four picker rows share the onClick method below through this interface.
 */
public class GongZuoJingLiTwo extends MainActivity implements View.OnClickListener {
	private TextView tv_title;
	private RelativeLayout black;
	private Button save;
	private DBsql_service service;
	private EditText et_gzji_danwei, et_gzji_zhiweimingcheng, et_gzji_dept, et_gzji_miaoshu;
	private TextView et_gzji_begin, et_gzji_end, et_gzji_xingzhi, et_gzji_trade;
	private LinearLayout btn_two_gzjl_xingzhi, btn_two_gzjl_trade, btn_two_gzjl_begin, btn_two_gzjl_end;
	private Handler handler;
	private String type, titleId;
	/**
	 * Holds the entry passed by the list screen; after the form is filled, only its w_id is used,
	 * when saving.
	 */
	private ZiXun_Bean bean = new ZiXun_Bean();
	private ScrollView scrollView;
	private int createId;
	/**
	 * Set by the post worker thread before it sends code 2, then read by handler on the main
	 * thread.
	 */
	private ArrayList<Login_Bean> mLogin_List;

	/**
	 * A press on the activity area outside child views hides the soft keyboard.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 点击空白位置 隐藏软键盘
			WeiPin_Tools.inputFromW(this);
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gongzuojingli_two);
		service = new DBsql_service(getApplicationContext());
		// If the reply array is empty, msg.what stays 0 and matches no case, so only the dialog
		// closes.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				case 2:// 提交成功
					// The first server message is always shown; error type "1" closes the form,
					// any other keeps it open so the user can correct it.
					if (mLogin_List.size() > 0) {
						toast(GongZuoJingLiTwo.this, mLogin_List.get(0).getLog_errormsg());
						if ((mLogin_List.get(0).getLog_errortype().equals("1"))) {
							finish();
						}
					}
					break;
				case -2:// 提交失败
					toast(GongZuoJingLiTwo.this, getString(R.string.toast_message_submit_error));
					break;
				case -1:// 连接网络错误
					toast(GongZuoJingLiTwo.this, getString(R.string.toast_message_content_error));
					break;
				}

			};
		};
		// The views must be found before listeners are set and before setData fills them.
		setupView();
		addListeners();
		titleId = getIntent().getStringExtra("mTitleId");
		type = getIntent().getStringExtra("type");
		createId = getIntent().getExtras().getInt("mCreat_id");
		// Any non-null type fills the form, but only the value "yes" later adds w_id to the save
		// URL.
		if (type != null) {
			// getInt returns 0 when w_id is missing.
			bean.setPerson_edit_w_id(getIntent().getExtras().getInt("w_id"));
			bean.setPerson_edit_w_ecoclass(getIntent().getStringExtra("w_ecoclass"));
			bean.setPerson_edit_w_trade(getIntent().getStringExtra("w_trade"));
			bean.setPerson_edit_w_name(getIntent().getStringExtra("w_comname"));
			bean.setPerson_edit_w_startyear(getIntent().getStringExtra("begin"));
			bean.setPerson_edit_w_endyear(getIntent().getStringExtra("end"));
			bean.setPerson_edit_w_place(getIntent().getStringExtra("w_place"));
			bean.setPerson_edit_w_dept(getIntent().getStringExtra("w_dept"));
			bean.setPerson_edit_w_introduce(getIntent().getStringExtra("w_introduce"));
			setData();

		}
	}

	private void setData() {
		et_gzji_danwei.setText(bean.getPerson_edit_w_name() + "");
		// The description is parsed as HTML, so markup in the stored text shows as styled text in
		// the field.
		et_gzji_miaoshu.setText(Html.fromHtml(bean.getPerson_edit_w_introduce() + ""));
		et_gzji_begin.setText(bean.getPerson_edit_w_startyear() + "");
		et_gzji_end.setText(bean.getPerson_edit_w_endyear() + "");
		et_gzji_xingzhi.setText(bean.getPerson_edit_w_ecoclass() + "");
		et_gzji_zhiweimingcheng.setText(bean.getPerson_edit_w_place() + "");
		et_gzji_dept.setText(bean.getPerson_edit_w_dept() + "");
		et_gzji_trade.setText(bean.getPerson_edit_w_trade() + "");

	}

	private void setupView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.resume_gongzuojingli));
		black = (RelativeLayout) findViewById(R.id.rl_back);
		save = (Button) findViewById(R.id.two_gzjl_save);
		et_gzji_danwei = (EditText) findViewById(R.id.two_gzjl_danwei);
		et_gzji_begin = (TextView) findViewById(R.id.two_gzjl_begin);
		et_gzji_end = (TextView) findViewById(R.id.two_gzjl_end);
		et_gzji_miaoshu = (EditText) findViewById(R.id.two_gzjl_miaoshu);
		et_gzji_xingzhi = (TextView) findViewById(R.id.two_gzjl_xingzhi);
		et_gzji_zhiweimingcheng = (EditText) findViewById(R.id.two_gzjl_zhiweimingcheng);
		et_gzji_trade = (TextView) findViewById(R.id.two_gzjl_trade);
		et_gzji_dept = (EditText) findViewById(R.id.two_gzjl_dept);

		btn_two_gzjl_xingzhi = (LinearLayout) findViewById(R.id.btn_two_gzjl_xingzhi);
		btn_two_gzjl_trade = (LinearLayout) findViewById(R.id.btn_two_gzjl_trade);
		btn_two_gzjl_begin = (LinearLayout) findViewById(R.id.btn_two_gzjl_begin);
		btn_two_gzjl_end = (LinearLayout) findViewById(R.id.btn_two_gzjl_end);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		// Touching the scroll area hides the keyboard; returning false lets the scroll view still
		// handle the touch and scroll.
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				WeiPin_Tools.inputFromW(GongZuoJingLiTwo.this);
				return false;
			}
		});
	}

	private void addListeners() {
		black.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 隐藏输入法
				WeiPin_Tools.inputFromW(GongZuoJingLiTwo.this);
				finish();
			}
		});
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点保存，首先判断可选项是否选中，不选则提示错误，选中则取数据，不选为空
				submit();
			}
		});

		btn_two_gzjl_xingzhi.setOnClickListener(this);
		btn_two_gzjl_trade.setOnClickListener(this);
		btn_two_gzjl_begin.setOnClickListener(this);
		btn_two_gzjl_end.setOnClickListener(this);

	}

	/**
	 * Fields are checked in a fixed order and only the first empty one is reported. For example,
	 * with company and nature filled but trade blank, trade gets focus and its toast shows. post
	 * is called only when all eight fields are non-empty after trim.
	 */
	protected void submit() {
		if ("".equals(et_gzji_danwei.getText().toString().trim())) {
			et_gzji_danwei.requestFocus();
			toast(getApplicationContext(), getString(R.string.person_resume_gongzuojingyan_danweimingcheng));// 请输入公司名称
		} else if ("".equals(et_gzji_xingzhi.getText().toString().trim())) {
			et_gzji_xingzhi.requestFocus();
			toast(getApplicationContext(), getString(R.string.toast_person_resume_gongzuojingyan_danweixingzhi));
		} else if ("".equals(et_gzji_trade.getText().toString().trim())) {
			et_gzji_trade.requestFocus();
			toast(getApplicationContext(), getString(R.string.toast_person_resume_gongzuojingyan_suoshuhangye));
		} else if ("".equals(et_gzji_dept.getText().toString().trim())) {
			et_gzji_dept.requestFocus();
			toast(getApplicationContext(), getString(R.string.toast_person_resume_gongzuojingyan_bumenmingcheng));
		} else if ("".equals(et_gzji_begin.getText().toString().trim())) {
			et_gzji_begin.requestFocus();
			toast(getApplicationContext(), getString(R.string.toast_person_resume_gongzuojingyan_kaishishijian));
		} else if ("".equals(et_gzji_end.getText().toString().trim())) {
			et_gzji_end.requestFocus();
			toast(getApplicationContext(), getString(R.string.toast_person_resume_gongzuojingyan_jieshushijian));
		} else if ("".equals(et_gzji_zhiweimingcheng.getText().toString().trim())) {
			et_gzji_zhiweimingcheng.requestFocus();
			toast(getApplicationContext(), getString(R.string.toast_person_resume_gongzuojingyan_zhiweimingcheng));
		} else if ("".equals(et_gzji_miaoshu.getText().toString().trim())) {
			et_gzji_miaoshu.requestFocus();
			toast(getApplicationContext(), getString(R.string.toast_person_resume_gongzuojingyan_zhiweimiaoshu));
		} else {
			String urlPath = "http://zp.example/mobile/member.php?m=person_addresume&a=save&" + "login="
					+ Uri.encode(User_Bean.getUser_name()) + "&" + "pass=" + Uri.encode(User_Bean.getUser_psw()) + "&" + "type="
					+ User_Bean.getUser_type() + "&" + "s=" + createId + "&" + "id=" + titleId;
			// A type other than "yes" saves without w_id.
			if (type != null) {// type不为空即为修改工作经历
				if (type.equals("yes")) {// w_id不是登陆名扩充域1和2发来的，是个人工作经历表中的，所以要带w_id提交
					urlPath = urlPath + "&w_id=" + bean.getPerson_edit_w_id();
				}
			}
			post(urlPath);
		}
	}

	/**
	 * Snapshots of the form text, taken on the main thread in post and then read by the worker
	 * thread.
	 */
	private String w_comname, w_trade, w_ecoclass, begin, end, w_dept, w_place;

	/**
	 * The account and resume ids go in the URL query; the entry fields go in the POST body,
	 * encoded as utf-8.
	 */
	private void post(String urlPath2) {
		showDialog(GongZuoJingLiTwo.this, getString(R.string.progress_dialog_submit));
		// 工作经历信息
		w_comname = et_gzji_danwei.getText().toString().trim();
		w_trade = et_gzji_trade.getText().toString().trim();
		w_ecoclass = et_gzji_xingzhi.getText().toString().trim();
		begin = et_gzji_begin.getText().toString().trim();
		end = et_gzji_end.getText().toString().trim();
		w_dept = et_gzji_dept.getText().toString().trim();
		w_place = et_gzji_zhiweimingcheng.getText().toString().trim();
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					Map<String, String> params = new HashMap<String, String>();
					// 工作经历信息
					params.put("w_comname", w_comname);
					params.put("w_trade", w_trade);
					params.put("w_ecoclass", w_ecoclass);
					params.put("begin", begin);
					params.put("end", end);
					params.put("w_dept", w_dept);
					params.put("w_place", w_place);
					// 扩充说明
					params.put("w_introduce", et_gzji_miaoshu.getText().toString().trim());
					String string = new WeiPin_DownloadFile().submitPostData(params, "utf-8", urlPath2);
					// A reply that is not a JSON array throws and is reported as -2.
					JSONArray jsonarray = new JSONArray(string);
					if (jsonarray.length() > 0) {
						// The array is turned into Login_Bean items; handler reads the message and
						// error type from the first one.
						mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);
						msg.what = 2;// 提交成功
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -2;// 提交失败
				}
				handler.sendMessage(msg);
			}
		}.start();

	}

	// DatePickerDialog 和DatePicker是日期选择对话框 datePickerDialog.show();
	public void showDate(final int dataIndex) {
		// The current texts are kept so a cancel can put them back.
		final String str = et_gzji_begin.getText().toString().trim();
		final String ss = et_gzji_end.getText().toString().trim();
		Calendar c = Calendar.getInstance();
		// The dialog always opens on today's date, not on the date already in the field.
		DatePickerDialog datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			// 点击选择日期的确定按钮弹出此监听事件
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				if (dataIndex == 0) {
					// monthOfYear counts from 0, so picking March 2015 gives 2 and the text
					// "2015-3"; the day is dropped and the month is not zero-padded.
					et_gzji_begin.setText(year + "-" + (monthOfYear + 1));
				} else if (dataIndex == 1) {

					et_gzji_end.setText(year + "-" + (monthOfYear + 1));
				}
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));

		// 点击选择日期的取消按钮弹出此监听事件
		datePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Restores the text saved before the dialog opened.
				if (dataIndex == 0) {
					et_gzji_begin.setText(str);
				} else if (dataIndex == 1) {
					et_gzji_end.setText(ss);
				}
			}
		});
		datePicker.show();
	}

	public void onClick(View v) {
		// The "type" extra tells the picker which list to show, 4 for unit nature and 1 for trade;
		// both use request code 1, and onActivityResult tells them apart by the type sent back.
		Intent i = new Intent(getApplicationContext(), SingleSelectConditionActivity.class);
		switch (v.getId()) {
		case R.id.btn_two_gzjl_xingzhi:// 单位性质
			// The picker opens only if the local table has rows; an empty table shows the
			// base-data error toast instead.
			List<Edu_Bean> ecoclassList = service.select_ecoclass();
			if (ecoclassList.isEmpty()) {
				toast(this, getString(R.string.toast_message_primary_data_error));
			} else {
				i.putExtra("type", 4);
				startActivityForResult(i, 1);
			}

			break;
		case R.id.btn_two_gzjl_trade:// 所属行业
			List<Profession_Bean> professionlist = service.select_profession();
			if (professionlist.isEmpty()) {
				toast(this, getString(R.string.toast_message_primary_data_error));
			} else {
				i.putExtra("type", 1);
				startActivityForResult(i, 1);
			}
			break;
		case R.id.btn_two_gzjl_begin:// 开始时间
			showDate(0);
			break;
		case R.id.btn_two_gzjl_end:// 结束时间
			showDate(1);
			break;
		}
	}

	/**
	 * Only request 1 with result code 1 fills a field; any other result, such as a cancel, leaves
	 * the form unchanged. For example, type 4 with an id sets the nature text to
	 * getEcoclassNameById(id).
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundle;
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case 1:
				bundle = data.getExtras();
				// This local type hides the field of the same name inside this method only.
				int type = bundle.getInt("type");
				int id = bundle.getInt("id");
				switch (type) {
				case 4:// 单位性质
					et_gzji_xingzhi.setText(service.getEcoclassNameById(id));
					break;
				case 1:// 所属行业
					et_gzji_trade.setText(service.getFullprofessionName(id));
					break;
				}
				break;
			}
			break;
		}
	}

}
