/*
 * Acts as a menu screen that sends each tapped entry to another activity. init binds a click
 * listener to every entry and to the back button, and MyListener chooses the target by view id.
 * Entries whose screens load data first check for a connection; without one they show only a
 * network error toast. Both the on-screen back button and the hardware back key open AppMain and
 * finish this activity instead of returning to the previous screen.
 */
package com.talbelor.rccms.personqiuzhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.AppMain;
import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.ZhiWeiSearchActivity;
import com.talbelor.rccms.company.Company_Manage_Collect;
import com.talbelor.rccms.company.Company_Manage_Invited;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

public class Person_QiuZhi_Main extends MainActivity {

	/**
	 * Shared by the key handler and MyListener; each branch overwrites it before starting an
	 * activity.
	 */
	Intent intent;// 意图
	private TextView mGuanliText, mMianshiText, mSearchText, mToudiText, mShouCangText, tv_title;
	private RelativeLayout mBackBtn;
	private TextView xiugaiziliao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qiuzhi_main_layout);
		init();
	}

	// 初始化
	private void init() {
		xiugaiziliao = (TextView) findViewById(R.id.person_xiugaiziliao);
		mBackBtn = (RelativeLayout) findViewById(R.id.rl_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.person_qiuzhi_title));
		mGuanliText = (TextView) findViewById(R.id.person_jianli_btn);
		mMianshiText = (TextView) findViewById(R.id.pserson_mianshi_btn);
		mSearchText = (TextView) findViewById(R.id.person_serach_btn);
		mToudiText = (TextView) findViewById(R.id.person_toudi_btn);
		mShouCangText = (TextView) findViewById(R.id.person_shoucang_btn);
		// 监听事件初始化
		mBackBtn.setOnClickListener(new MyListener());
		mGuanliText.setOnClickListener(new MyListener());
		mMianshiText.setOnClickListener(new MyListener());
		mSearchText.setOnClickListener(new MyListener());
		mToudiText.setOnClickListener(new MyListener());
		mShouCangText.setOnClickListener(new MyListener());
		xiugaiziliao.setOnClickListener(new MyListener());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 意图
			intent = new Intent(Person_QiuZhi_Main.this, AppMain.class);
			startActivity(intent);
			finish();
			// Returning false after finish keeps the back key from reaching the superclass, so the
			// default back handling never runs.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 监听类
	class MyListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Dispatch is by view id, so a clicked view whose id has no case here does nothing.
			switch (v.getId()) {
			case R.id.person_xiugaiziliao:
				// The target opens only when WeiPin_Tools.isConnectingToInternet reports a
				// connection; otherwise only a toast is shown and no intent is created.
				if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
					intent = new Intent(Person_QiuZhi_Main.this, Person_QiuZhi_Modify.class);
					startActivity(intent);
				} else {
					toast(getApplicationContext(), getString(R.string.toast_message_network_error));
				}
				break;
			case R.id.rl_back:
				// Follows the same route as the hardware back key: AppMain is started and this
				// screen is finished.
				intent = new Intent(Person_QiuZhi_Main.this, AppMain.class);
				startActivity(intent);
				finish();
				break;
			case R.id.person_jianli_btn:
				// 如果网络连接，则跳转到简历管理
				if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
					intent = new Intent(Person_QiuZhi_Main.this, Person_JianLi_GuanLi.class);
					startActivity(intent);
				} else {
					toast(getApplicationContext(), getString(R.string.toast_message_network_error));
				}
				break;
			case R.id.pserson_mianshi_btn:
				if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
					intent = new Intent(Person_QiuZhi_Main.this, QiuZhi_TongZhi_Accept.class);
					startActivity(intent);
				} else {
					toast(getApplicationContext(), getString(R.string.toast_message_network_error));
				}
				break;
			// Search has no connection check, passes person_back 1 and clear "yes", and finishes
			// this screen, while the other entries leave it on the stack.
			case R.id.person_serach_btn:
				intent = new Intent(Person_QiuZhi_Main.this, ZhiWeiSearchActivity.class);
				intent.putExtra("person_back", 1);
				intent.putExtra("clear", "yes");
				startActivity(intent);
				finish();
				break;
			case R.id.person_toudi_btn:
				if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
					intent = new Intent(Person_QiuZhi_Main.this, Company_Manage_Invited.class);
					// "type" set to "person" is the only extra among the connection-checked
					// entries.
					intent.putExtra("type", "person");
					startActivity(intent);
				} else {
					toast(getApplicationContext(), getString(R.string.toast_message_network_error));
				}
				break;
			case R.id.person_shoucang_btn:
				if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
					intent = new Intent(Person_QiuZhi_Main.this, Company_Manage_Collect.class);
					startActivity(intent);

				} else {
					toast(getApplicationContext(), getString(R.string.toast_message_network_error));
				}
				break;
			}
		}
	}
}
