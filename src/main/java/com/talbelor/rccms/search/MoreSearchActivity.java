/*
 * Activity for an advanced job search form with thirteen conditions: a keyword, three multi-select
 * lists (region, function, industry) and seven single-choice rows. Multi-select rows open
 * SelectConditionActivity with the current ids. The selection returns through onNewIntent, and
 * updateView rebuilds the labels from the database names. Single-choice rows open
 * SingleSelectConditionActivity with request code 1, and onActivityResult writes the choice into
 * that row's label and highlights the row. The search button reads every non-blank label and
 * copies of the id lists into an intent for ZhiWeiSearchResultActivity. clean() resets the whole
 * form.
 */
package com.talbelor.rccms.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.AppMain;
import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.SelectConditionActivity;
import com.talbelor.rccms.SingleSelectConditionActivity;
import com.talbelor.rccms.ZhiWeiSearchResultActivity;
import com.talbelor.rccms.javabean.Edu_Bean;
import com.talbelor.rccms.javabean.Position_Bean;
import com.talbelor.rccms.javabean.Profession_Bean;
import com.talbelor.rccms.javabean.Province_Bean;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.List;

public class MoreSearchActivity extends MainActivity {
	private EditText mSearchEdit;
	private LinearLayout mZhiwei_search_workaddress;
	private LinearLayout mZhiwei_search_position;
	private LinearLayout mZhiwei_search_profession;
	private LinearLayout mZhiwei_search_riqi;
	private LinearLayout mZhiwei_search_jingyan;
	private LinearLayout mZhiwei_search_xueli;
	private LinearLayout mZhiwei_search_xingzhi;
	private LinearLayout mZhiwei_search_guimo;
	private LinearLayout mZhiwei_search_yuexin;
	private LinearLayout mZhiwei_search_leixing;
	private TextView mZhiwei_search_workaddress_back;
	private TextView mZhiwei_search_position_back;
	private TextView mZhiwei_search_profession_back;
	private TextView mZhiwei_search_riqi_back;
	private TextView mZhiwei_search_jingyan_back;
	private TextView mZhiwei_search_xueli_back;
	private TextView mZhiwei_search_xingzhi_back;
	private TextView mZhiwei_search_guimo_back;
	private TextView mZhiwei_search_yuexin_back;
	private TextView mZhiwei_search_leixing_back;
	private RelativeLayout btn_zhiwei_search;

	/**
	 * Used for name lookups in updateView and onActivityResult, and to check that base data exists
	 * before a picker is opened.
	 */
	private DBsql_service service;
	/**
	 * Selected region ids. onNewIntent replaces this list with the received one instead of merging
	 * into it, so the picker must send back the full selection.
	 */
	private ArrayList<Integer> provinceids = new ArrayList<Integer>();
	/**
	 * Type of the last multi-select result from onNewIntent, or 0 when the intent had no "type"
	 * extra.
	 */
	private int type;
	private ArrayList<Integer> positionids = new ArrayList<Integer>();
	private ArrayList<Integer> professionids = new ArrayList<Integer>();
	private Button search_clean_btn;

	/**
	 * setupView must run before addListener, because the listeners are attached to the views it
	 * finds. The service is created first because clicks query it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_search);
		service = new DBsql_service(this);
		setupView();
		addListener();
	}

	/**
	 * Each row gets its own MyListener. They share no state and act only on the clicked view's id,
	 * so one instance would behave the same.
	 */
	private void addListener() {
		mZhiwei_search_workaddress.setOnClickListener(new MyListener());
		mZhiwei_search_position.setOnClickListener(new MyListener());
		mZhiwei_search_profession.setOnClickListener(new MyListener());
		mZhiwei_search_riqi.setOnClickListener(new MyListener());
		mZhiwei_search_jingyan.setOnClickListener(new MyListener());
		mZhiwei_search_xueli.setOnClickListener(new MyListener());
		mZhiwei_search_xingzhi.setOnClickListener(new MyListener());
		mZhiwei_search_guimo.setOnClickListener(new MyListener());
		mZhiwei_search_yuexin.setOnClickListener(new MyListener());
		mZhiwei_search_leixing.setOnClickListener(new MyListener());
		btn_zhiwei_search.setOnClickListener(new MyListener());
	}

	/**
	 * Receives the result of a multi-select picker: type 1, 2 or 3 chooses which id list is
	 * replaced. For example, type 2 with ids [3, 7] makes positionids [3, 7] and leaves the other
	 * lists unchanged. Type 0 (no extra) or an unknown type changes no list, but the labels are
	 * still refreshed.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		type = intent.getIntExtra("type", 0);
		if (type > 0) {
			// 1 = location, 2 = position, 3 = profession
			switch (type) {
			case 1:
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
		updateView();
	}

	/**
	 * Rebuilds the three multi-select labels from their id lists, then sets four row backgrounds
	 * from whether their labels have non-blank text. The riqi label is not rebuilt here, only its
	 * background is synced, so a caller must set its text first.
	 */
	private void updateView() {
		mZhiwei_search_workaddress_back.setText("");
		mZhiwei_search_position_back.setText("");
		mZhiwei_search_profession_back.setText("");
		// The non-empty check ensures at least one name was appended, so the trailing-comma
		// removal below always has a character to delete.
		if (provinceids != null && !provinceids.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			String name;
			for (int i = 0; i < provinceids.size(); i++) {
				// Names are looked up one id at a time and joined with commas, e.g. ids [1, 4]
				// give "NameOf1,NameOf4," before the last comma is removed.
				name = service.getProvinceNameById(provinceids.get(i));
				sb.append(name).append(",");
			}
			sb.deleteCharAt(sb.length() - 1);
			mZhiwei_search_workaddress_back.setText(sb.toString());
		}
		if (positionids != null && !positionids.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			String name;
			for (int i = 0; i < positionids.size(); i++) {
				name = service.getpositionNameById(positionids.get(i));
				sb.append(name).append(",");
			}
			sb.deleteCharAt(sb.length() - 1);
			mZhiwei_search_position_back.setText(sb.toString());
		}
		if (professionids != null && !professionids.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			String name;
			for (int i = 0; i < professionids.size(); i++) {
				name = service.getprofessionNameById(professionids.get(i));
				sb.append(name).append(",");
			}
			sb.deleteCharAt(sb.length() - 1);
			mZhiwei_search_profession_back.setText(sb.toString());
		}

		// A row is highlighted with search_select_currbg only when its label holds non-whitespace
		// text; otherwise it gets the default background.
		if (!"".equals(mZhiwei_search_workaddress_back.getText().toString()
				.trim())) {
			mZhiwei_search_workaddress
					.setBackgroundResource(R.drawable.search_select_currbg);
		} else {
			mZhiwei_search_workaddress
					.setBackgroundResource(R.drawable.search_select_defbg);
		}

		if (!"".equals(mZhiwei_search_position_back.getText().toString().trim())) {
			mZhiwei_search_position
					.setBackgroundResource(R.drawable.search_select_currbg);
		} else {
			mZhiwei_search_position
					.setBackgroundResource(R.drawable.search_select_defbg);
		}
		if (!"".equals(mZhiwei_search_profession_back.getText().toString()
				.trim())) {
			mZhiwei_search_profession
					.setBackgroundResource(R.drawable.search_select_currbg);
		} else {
			mZhiwei_search_profession
					.setBackgroundResource(R.drawable.search_select_defbg);
		}
		// The riqi label is set only by onActivityResult (type 5) or cleared by clean(); this
		// keeps its background in step with that text.
		if (!"".equals(mZhiwei_search_riqi_back.getText().toString().trim())) {
			mZhiwei_search_riqi
					.setBackgroundResource(R.drawable.search_select_currbg);
		} else {
			mZhiwei_search_riqi
					.setBackgroundResource(R.drawable.search_select_defbg);
		}
	}

	/**
	 * Binds the form views. Each single-choice condition's value is stored only in its TextView,
	 * and the search button reads the values back from there.
	 */
	private void setupView() {
		mSearchEdit = (EditText) findViewById(R.id.et_search_editext);
		btn_zhiwei_search = (RelativeLayout) findViewById(R.id.relativeLayout_more_search_sousuo);
		mZhiwei_search_workaddress_back = (TextView) findViewById(R.id.tv_search_all_diqu);
		mZhiwei_search_position_back = (TextView) findViewById(R.id.tv_search_all_zhineng);
		mZhiwei_search_profession_back = (TextView) findViewById(R.id.tv_search_all_hangye);
		mZhiwei_search_riqi_back = (TextView) findViewById(R.id.tv_search_all_riqi);
		mZhiwei_search_jingyan_back = (TextView) findViewById(R.id.tv_search_all_gongzuojingyan);
		mZhiwei_search_xueli_back = (TextView) findViewById(R.id.tv_search_all_xueli);
		mZhiwei_search_xingzhi_back = (TextView) findViewById(R.id.tv_search_all_gongsixingzhi);
		mZhiwei_search_guimo_back = (TextView) findViewById(R.id.tv_search_all_guimo);
		mZhiwei_search_yuexin_back = (TextView) findViewById(R.id.tv_search_all_yuexin);
		mZhiwei_search_leixing_back = (TextView) findViewById(R.id.tv_search_all_leixing);

		mZhiwei_search_workaddress = (LinearLayout) findViewById(R.id.linelayout_search_diqu);
		mZhiwei_search_position = (LinearLayout) findViewById(R.id.linelayout_search_zhineng);
		mZhiwei_search_profession = (LinearLayout) findViewById(R.id.linelayout_search_hangye);
		mZhiwei_search_riqi = (LinearLayout) findViewById(R.id.linelayout_search_riqi);
		mZhiwei_search_jingyan = (LinearLayout) findViewById(R.id.linelayout_search_gongzuojingyan);
		mZhiwei_search_xueli = (LinearLayout) findViewById(R.id.linelayout_search_xueli);
		mZhiwei_search_xingzhi = (LinearLayout) findViewById(R.id.linelayout_search_gongsixingzhi);
		mZhiwei_search_guimo = (LinearLayout) findViewById(R.id.linelayout_search_gongsiguimo);
		mZhiwei_search_yuexin = (LinearLayout) findViewById(R.id.linelayout_search_yuexin);
		mZhiwei_search_leixing = (LinearLayout) findViewById(R.id.linelayout_search_leixing);

		// The clean button's listener is attached here rather than in addListener.
		search_clean_btn = (Button) findViewById(R.id.search_clean_btn);
		search_clean_btn.setOnClickListener(new MyListener());

	}

	/**
	 * 清除条件和背景
	 */
	void clean() {
		mSearchEdit.setText("");
		provinceids.clear();
		positionids.clear();
		professionids.clear();
		mZhiwei_search_riqi_back.setText("");
		updateView();
		mZhiwei_search_jingyan_back.setText("");
		mZhiwei_search_jingyan
				.setBackgroundResource(R.drawable.search_select_defbg);
		mZhiwei_search_xueli_back.setText("");
		mZhiwei_search_xueli
				.setBackgroundResource(R.drawable.search_select_defbg);

		mZhiwei_search_guimo_back.setText("");
		mZhiwei_search_guimo
				.setBackgroundResource(R.drawable.search_select_defbg);

		mZhiwei_search_yuexin_back.setText("");
		mZhiwei_search_yuexin
				.setBackgroundResource(R.drawable.search_select_defbg);

		mZhiwei_search_leixing_back.setText("");
		mZhiwei_search_leixing
				.setBackgroundResource(R.drawable.search_select_defbg);

		mZhiwei_search_xingzhi_back.setText("");
		mZhiwei_search_xingzhi
				.setBackgroundResource(R.drawable.search_select_defbg);

	}

	/**
	 * Handles the single-choice pickers, which all use request code 1. A result is applied only
	 * when the picker returns result code 1, so any other result code, such as a cancel, leaves
	 * the form unchanged. The local type shadows the field and is read from the returned extras.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == 1) {
			int type = data.getExtras().getInt("type");
			int id = data.getExtras().getInt("id");
			switch (type) {
			// Type 4 returns an id that is resolved to a display name through the service. Types
			// 5–10 return their display text directly in the "data" extra.
			case 4:
				mZhiwei_search_xingzhi_back.setText(service.getEcoclassNameById(id));
				mZhiwei_search_xingzhi.setBackgroundResource(R.drawable.search_select_currbg);
				break;
			case 5:
				mZhiwei_search_riqi_back.setText("" + data.getStringExtra("data"));
				mZhiwei_search_riqi.setBackgroundResource(R.drawable.search_select_currbg);
				break;
			case 6:
				mZhiwei_search_jingyan_back.setText("" +data.getStringExtra("data"));
				mZhiwei_search_jingyan.setBackgroundResource(R.drawable.search_select_currbg);
				break;
			case 7:
				mZhiwei_search_xueli_back.setText("" + data.getStringExtra("data"));
				mZhiwei_search_xueli.setBackgroundResource(R.drawable.search_select_currbg);
				break;
			case 8:
				mZhiwei_search_guimo_back.setText("" + data.getStringExtra("data"));
				mZhiwei_search_guimo.setBackgroundResource(R.drawable.search_select_currbg);
				break;
			case 9:
				mZhiwei_search_yuexin_back.setText("" + data.getStringExtra("data"));
				mZhiwei_search_yuexin.setBackgroundResource(R.drawable.search_select_currbg);
				break;
			case 10:
				mZhiwei_search_leixing_back.setText("" + data.getStringExtra("data"));
				mZhiwei_search_leixing.setBackgroundResource(R.drawable.search_select_currbg);
				break;
			}

		}
	}

	/**
	 * Each press that reaches the activity, meaning no child view consumed it, calls
	 * WeiPin_Tools.inputFromW. The event is still passed to the superclass so default handling is
	 * kept.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			WeiPin_Tools.inputFromW(this);
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Dispatches clicks by view id. Multi-select rows use startActivity and get their results
	 * through onNewIntent. Single-choice rows use startActivityForResult with request code 1,
	 * handled in onActivityResult. Rows whose options come from the database first check that the
	 * table has rows; if it is empty they show a data-error toast and open nothing.
	 */
	class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.search_clean_btn:
				clean();
				break;
			// Checks that region rows with parent id 0 exist before opening the picker.
			case R.id.linelayout_search_diqu:
				List<Province_Bean> beans = service
						.getProvinceByFId(0);
				if (beans.isEmpty()) {
					toast(getApplicationContext(),
							getString(R.string.toast_message_primary_data_error));
				} else {
					Intent i = new Intent(MoreSearchActivity.this,
							SelectConditionActivity.class);
					// "more" = "yes" and type 1 tell the picker which condition it edits. The
					// current ids are passed so the picker starts from the existing selection.
					i.putExtra("more", "yes");
					i.putExtra("type", 1);
					i.putExtra("ids", provinceids);
					startActivity(i);
				}
				break;
			case R.id.linelayout_search_hangye:
				List<Profession_Bean> professionBeans = service
						.select_profession();
				if (professionBeans.isEmpty()) {
					toast(getApplicationContext(),
							getString(R.string.toast_message_primary_data_error));
				} else {
					Intent intent = new Intent(MoreSearchActivity.this,
							SelectConditionActivity.class);
					intent.putExtra("more", "yes");
					intent.putExtra("type", 3);
					intent.putExtra("ids", professionids);
					startActivity(intent);
				}
				break;
			case R.id.linelayout_search_zhineng:
				List<Position_Bean> positionBeans = service
						.select_position(0);
				if (positionBeans.isEmpty()) {
					toast(getApplicationContext(),
							getString(R.string.toast_message_primary_data_error));
				} else {
					Intent intent = new Intent(MoreSearchActivity.this,
							SelectConditionActivity.class);
					intent.putExtra("more", "yes");
					intent.putExtra("type", 2);
					intent.putExtra("ids", positionids);
					startActivity(intent);
				}
				break;
			// Date, experience, company size, salary and type open their pickers without a
			// database check. Education and company nature check their tables first.
			case R.id.linelayout_search_riqi:
				Intent intent2 = new Intent(getApplicationContext(),
						SingleSelectConditionActivity.class);
				intent2.putExtra("type", 5);
				startActivityForResult(intent2, 1);
				break;
			case R.id.linelayout_search_gongzuojingyan:
				Intent intent3 = new Intent(getApplicationContext(),
						SingleSelectConditionActivity.class);
				intent3.putExtra("type", 6);
				startActivityForResult(intent3, 1);
				break;
			case R.id.linelayout_search_xueli:
				// The education check is only for emptiness; the picker is opened with type 7 and
				// no data from the query.
				List<Edu_Bean> edu_Beans = service.select_edu();
				if (edu_Beans.isEmpty()) {
					toast(getApplicationContext(),
							getString(R.string.toast_message_primary_data_error));
				} else {
					Intent intent4 = new Intent(getApplicationContext(),
							SingleSelectConditionActivity.class);
					intent4.putExtra("type", 7);
					startActivityForResult(intent4, 1);
				}
				break;
			case R.id.linelayout_search_gongsixingzhi:
				// The result of the company-nature (ecoclass) query is also typed as an Edu_Bean
				// list; it is used only for the emptiness check before opening the picker with
				// type 4.
				List<Edu_Bean> edu_Beans2 = service.select_ecoclass();
				if (edu_Beans2.isEmpty()) {
					toast(getApplicationContext(),
							getString(R.string.toast_message_primary_data_error));
				} else {
					Intent intent5 = new Intent(getApplicationContext(),
							SingleSelectConditionActivity.class);
					intent5.putExtra("type", 4);
					startActivityForResult(intent5, 1);
				}
				break;
			case R.id.linelayout_search_gongsiguimo:
				Intent intent6 = new Intent(getApplicationContext(),
						SingleSelectConditionActivity.class);
				intent6.putExtra("type", 8);
				startActivityForResult(intent6, 1);
				break;
			case R.id.linelayout_search_yuexin:
				Intent mIntent = new Intent(getApplicationContext(),
						SingleSelectConditionActivity.class);
				mIntent.putExtra("type", 9);
				startActivityForResult(mIntent, 1);
				break;
			case R.id.linelayout_search_leixing:
				Intent intent7 = new Intent(getApplicationContext(),
						SingleSelectConditionActivity.class);
				intent7.putExtra("type", 10);
				startActivityForResult(intent7, 1);
				break;
			// Search runs only when WeiPin_Tools reports connectivity; otherwise a network-error
			// toast is shown. Each text condition is added only when its trimmed label is
			// non-blank, so unset conditions are absent keys rather than empty strings.
			case R.id.relativeLayout_more_search_sousuo:
				if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
					Intent intent = new Intent(getApplicationContext(),
							ZhiWeiSearchResultActivity.class);
					intent.putExtra("more", "yes");
					if (!"".equals(mSearchEdit.getText().toString().trim()))
						intent.putExtra("kw", mSearchEdit.getText().toString()
								.trim());
					if (!"".equals(mZhiwei_search_riqi_back.getText()
							.toString().trim()))
						intent.putExtra("riqi", mZhiwei_search_riqi_back
								.getText().toString().trim());
					if (!"".equals(mZhiwei_search_jingyan_back.getText()
							.toString().trim()))
						intent.putExtra("jingyan", mZhiwei_search_jingyan_back
								.getText().toString().trim());
					if (!"".equals(mZhiwei_search_xueli_back.getText()
							.toString().trim()))
						intent.putExtra("xueli", mZhiwei_search_xueli_back
								.getText().toString().trim());
					if (!"".equals(mZhiwei_search_xingzhi_back.getText()
							.toString().trim())) {
						intent.putExtra("xingzhi", mZhiwei_search_xingzhi_back
								.getText().toString().trim());
					}
					if (!"".equals(mZhiwei_search_guimo_back.getText()
							.toString().trim())) {
						intent.putExtra("guimo", mZhiwei_search_guimo_back
								.getText().toString().trim());
					}
					if (!"".equals(mZhiwei_search_yuexin_back.getText()
							.toString().trim())) {
						intent.putExtra("yuexin", mZhiwei_search_yuexin_back
								.getText().toString().trim());
					}
					if (!"".equals(mZhiwei_search_leixing_back.getText()
							.toString().trim())) {
						intent.putExtra("leixing", mZhiwei_search_leixing_back
								.getText().toString().trim());
					}
					// The three id lists are always sent, possibly empty, as new ArrayList copies,
					// so a later clean(), which clears the fields' lists in place, does not change
					// the lists held by this intent.
					intent.putExtra("provinceids", new ArrayList<Integer>(
							provinceids));
					intent.putExtra("professionids",
							new ArrayList<Integer>(professionids));
					intent.putExtra("positionids", new ArrayList<Integer>(
							positionids));
					startActivity(intent);
				} else {
					toast(MoreSearchActivity.this,
							getString(R.string.toast_message_network_error));
				}
				break;
			// Calls inputFromW and then starts AppMain. No listener for this id is attached in
			// setupView or addListener.
			case R.id.btn_search_back:
				WeiPin_Tools.inputFromW(MoreSearchActivity.this);
				Intent intent9 = new Intent(MoreSearchActivity.this, AppMain.class);
				startActivity(intent9);
				break;
			}
		}
	}
}
