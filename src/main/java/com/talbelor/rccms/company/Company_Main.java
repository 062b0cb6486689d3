/*
 * Runs the company home screen, a menu of tappable text items that each open another company
 * management screen. onCreate inflates the layout, looks up each menu view plus the back area, and
 * gives each its own MyListener. MyListener.onClick picks the destination from the tapped view's
 * id. Most destinations first check for a network connection and show a network-error toast
 * instead of navigating when offline. The résumé search item and both back paths finish this
 * activity, while the other destinations stay stacked above it.
 */
package com.talbelor.rccms.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.AppMain;
import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.ZhiWeiSearchActivity;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

/**
 * 企业首页功能，方便快捷找到招聘等多种功能
 */
public class Company_Main extends MainActivity {

	/**
	 * Shared by onKeyDown and every click branch; each navigation overwrites it with a fresh
	 * Intent, so nothing carries over between clicks.
	 */
	private Intent intent;// 意图，进行活动间的切换
	private TextView mCompany_manage_zhiwei;// 职位管理
	private TextView mCompany_accept_jianli;// 接受简历管理
	private TextView mCompany_search_jianli;// 查找简历管理
	private TextView mComapny_invited;// 企业发送面试邀请管理
	private TextView mCompany_collect;// 企业收藏简历管理
	private TextView mCompany_manage_xiugai;// 编辑企业资料
	private TextView company_manage_bumenguangli;// 部门管理
	private TextView comapny_yixiazaijianli;// 已下载简历管理
	private TextView company_manage_gaojirencaijianli;// 高级人才资源
	private TextView company_manage_zuijingengxinjianli;// 筛选出来的已经预定简历
	/**
	 * Clickable back area, handled in onClick the same way as the hardware back key in onKeyDown.
	 */
	private RelativeLayout company_back;
	private TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null and the
		// setOnClickListener calls fail.
		setContentView(R.layout.company_main);

		// 返回
		company_back = (RelativeLayout) findViewById(R.id.rl_back);
		// 标题
		this.tv_title = (TextView) findViewById(R.id.tv_title);
		// 设置标题
		this.tv_title.setText(getString(R.string.company_main_title));
		// 职位管理
		mCompany_manage_zhiwei = (TextView) findViewById(R.id.company_manage_zhiwei);
		// 接受简历管理
		mCompany_accept_jianli = (TextView) findViewById(R.id.company_accept_jianli);
		// 查找简历
		mCompany_search_jianli = (TextView) findViewById(R.id.company_search_jianli);
		// 发送面试邀请
		mComapny_invited = (TextView) findViewById(R.id.comapny_invited);
		// 收藏简历管理
		mCompany_collect = (TextView) findViewById(R.id.company_collect);
		// 编辑企业资料
		mCompany_manage_xiugai = (TextView) findViewById(R.id.company_manage_xiugai);
		// 部门管理
		company_manage_bumenguangli = (TextView) findViewById(R.id.company_manage_bumenguangli);
		// 已下载简历
		comapny_yixiazaijianli = (TextView) findViewById(R.id.comapny_yixiazaijianli);
		// 高级人才资源
		company_manage_gaojirencaijianli = (TextView) findViewById(R.id.company_manage_gaojirencaijianli);
		// 已预定人才资源
		company_manage_zuijingengxinjianli = (TextView) findViewById(R.id.company_manage_zuijingengxinjianli);

		// 高级人才资源
		company_manage_gaojirencaijianli.setOnClickListener(new MyListener());
		// 已预定人才资源
		company_manage_zuijingengxinjianli
				.setOnClickListener(new MyListener());
		// 已下载简历
		comapny_yixiazaijianli.setOnClickListener(new MyListener());
		// 部门管理
		company_manage_bumenguangli.setOnClickListener(new MyListener());
		// 返回功能
		company_back.setOnClickListener(new MyListener());
		// 职位管理
		mCompany_manage_zhiwei.setOnClickListener(new MyListener());
		// 接受简历管理
		mCompany_accept_jianli.setOnClickListener(new MyListener());
		// 查找简历
		mCompany_search_jianli.setOnClickListener(new MyListener());
		// 发送面试邀请
		mComapny_invited.setOnClickListener(new MyListener());
		// 收藏简历管理
		mCompany_collect.setOnClickListener(new MyListener());
		// 编辑企业资料
		mCompany_manage_xiugai.setOnClickListener(new MyListener());
	}

	/**
	 * Replaces plain back navigation with an explicit return to AppMain.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys skip this branch and go straight to the superclass handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			intent = new Intent(Company_Main.this, AppMain.class);
			startActivity(intent);
			// Finishing after starting AppMain removes this screen from the back stack, so
			// AppMain's back does not return here.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Holds no fields, so the separate instances created in onCreate all behave the same; the
	 * result depends only on the clicked view's id.
	 */
	class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only the ids registered in onCreate reach this switch; any other id falls to default
			// and does nothing.
			switch (v.getId()) {

			// 编辑企业资料
			case R.id.company_manage_xiugai:
				// Opening the profile editor needs a connection; offline, the user stays here and
				// only sees the network-error toast.
				if (WeiPin_Tools
						.isConnectingToInternet(getApplicationContext())) {
					intent = new Intent(Company_Main.this,
							Company_Manage_Modiy.class);
					startActivity(intent);
				} else
					toast(getApplicationContext(),
							getString(R.string.toast_message_network_error));
				break;
			// 职位管理
			case R.id.company_manage_zhiwei:
				if (WeiPin_Tools
						.isConnectingToInternet(getApplicationContext())) {
					intent = new Intent(Company_Main.this, Company_Manage.class);
					startActivity(intent);
				} else
					toast(getApplicationContext(),
							getString(R.string.toast_message_network_error));
				break;
			// 部门管理
			case R.id.company_manage_bumenguangli:
				if (WeiPin_Tools
						.isConnectingToInternet(getApplicationContext())) {
					intent = new Intent(Company_Main.this,
							Company_Manage_BuMenGuangLi.class);
					startActivity(intent);
				} else
					toast(getApplicationContext(),
							getString(R.string.toast_message_network_error));
				break;
			// 查找简历
			case R.id.company_search_jianli:
				// This branch alone opens its screen without a connectivity check.
				intent = new Intent(Company_Main.this,
						ZhiWeiSearchActivity.class);
				// The extras person_back=2 and clear="yes" are handed to ZhiWeiSearchActivity
				// unchanged; their meaning is defined there.
				intent.putExtra("person_back", 2);
				intent.putExtra("clear", "yes");
				startActivity(intent);
				// Finishing here means leaving the search screen does not come back to this menu
				// through the back stack.
				finish();
				break;

			// 高级人才资源管理
			case R.id.company_manage_gaojirencaijianli:
				// The same connectivity gate as the profile editor applies to each remaining
				// management screen below.
				if (WeiPin_Tools
						.isConnectingToInternet(getApplicationContext())) {
					intent = new Intent(Company_Main.this,
							Company_Manager_GaoJiRenCai.class);
					startActivity(intent);
				} else
					toast(getApplicationContext(),
							getString(R.string.toast_message_network_error));
				break;
			// 已预定人才资源
			case R.id.company_manage_zuijingengxinjianli:
				if (WeiPin_Tools
						.isConnectingToInternet(getApplicationContext())) {
					intent = new Intent(Company_Main.this,
							Company_Manage_ZuiJinGengXinJianLi.class);
					startActivity(intent);
				} else
					toast(getApplicationContext(),
							getString(R.string.toast_message_network_error));
				break;
			// 接受简历管理
			case R.id.company_accept_jianli:
				if (WeiPin_Tools
						.isConnectingToInternet(getApplicationContext())) {
					intent = new Intent(Company_Main.this,
							Company_Manage_Accept.class);
					startActivity(intent);
				} else
					toast(getApplicationContext(),
							getString(R.string.toast_message_network_error));
				break;
			// 发送面试邀请
			case R.id.comapny_invited:
				if (WeiPin_Tools
						.isConnectingToInternet(getApplicationContext())) {
					intent = new Intent(Company_Main.this,
							Company_Manage_Invited.class);
					// The "type" extra carries "company" so the invitation screen receives the
					// caller's role along with the request.
					intent.putExtra("type", "company");
					startActivity(intent);
				} else
					toast(getApplicationContext(),
							getString(R.string.toast_message_network_error));

				break;
			// 已下载简历
			case R.id.comapny_yixiazaijianli:
				if (WeiPin_Tools
						.isConnectingToInternet(getApplicationContext())) {
					intent = new Intent(Company_Main.this,
							Company_Manage_Loaded_JianLi.class);
					startActivity(intent);
				} else
					toast(getApplicationContext(),
							getString(R.string.toast_message_network_error));
				break;
			// 收藏简历
			case R.id.company_collect:
				if (WeiPin_Tools
						.isConnectingToInternet(getApplicationContext())) {
					intent = new Intent(Company_Main.this,
							Company_Manage_Collect.class);
					startActivity(intent);
				} else
					toast(getApplicationContext(),
							getString(R.string.toast_message_network_error));
				break;
			// 返回事件
			case R.id.rl_back:
				// Matches onKeyDown: start AppMain and finish this screen instead of returning to
				// whatever was below it.
				intent = new Intent(Company_Main.this, AppMain.class);
				startActivity(intent);
				finish();

				break;
			// Reached only by a view id with no case above, which leaves the screen unchanged.
			default:
				break;
			}

		}
	}
}
