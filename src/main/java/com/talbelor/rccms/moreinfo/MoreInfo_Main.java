/*
 * Builds the "more" menu screen. onCreate binds every row to a MyListener, which starts another
 * screen or opens the logout dialog depending on the clicked view id. Login state is copied from
 * the "Login" SharedPreferences into the static User_Bean fields in both onCreate and onRestart,
 * so changes made on screens opened from here are seen on return. The logout button is hidden
 * whenever name, password or type is empty. Confirming logout clears the preferences, resets
 * User_Bean, notifies the notification service and finishes the activity.
 */
package com.talbelor.rccms.moreinfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.AppMain;
import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

public class MoreInfo_Main extends MainActivity {

	TextView banben;
	TextView problem;
	TextView guanyu;
	RelativeLayout fanhui;
	Button zhuxaio;

	/**
	 * 提交意见的控件
	 */
	private TextView more_sumbit_yijian;

	private TextView tv_title;
	private TextView tv_qiuqian;
	private TextView mima;// 修改密码
	private TextView tuisong;// 推送设置
	
	/**
	 * 腾讯广告所需参数
	 */
	public final static String APPId = "1101152570";
	public final static String APPWallPosId = "9007479624379698465";

	private TextView more_tengxun_app;
		

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.moreinfo_main_layout);

		// Mode 0 is Context.MODE_PRIVATE. Missing keys come back as empty strings, which the
		// visibility check below treats as logged out.
		SharedPreferences settings = getSharedPreferences("Login", 0);
		User_Bean.setUser_name(settings.getString("name", ""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.moreinfo_main_title));

		banben = (TextView) findViewById(R.id.more_banben);
		problem = (TextView) findViewById(R.id.more_problem);
		guanyu = (TextView) findViewById(R.id.more_about);
		mima = (TextView) findViewById(R.id.tv_more_editpwd);// 修改密码
		tuisong = (TextView) findViewById(R.id.tv_more_tuisongset);// 推送设置
		fanhui = (RelativeLayout) findViewById(R.id.rl_back);
		zhuxaio = (Button) findViewById(R.id.more_but_zhuxiao);
		more_sumbit_yijian = (TextView) findViewById(R.id.more_sumbit_yijian);
		tv_qiuqian = (TextView) findViewById(R.id.tv_qiuqian);
		more_tengxun_app = (TextView) findViewById(R.id.more_tengxun_app);// 腾讯广告

		// Each view gets its own MyListener, but the listeners hold no state, so only the clicked
		// view id decides the action.
		more_tengxun_app.setOnClickListener(new MyListener());// 腾讯广告
		more_sumbit_yijian.setOnClickListener(new MyListener());// 提交意见
		banben.setOnClickListener(new MyListener());// 版本信息
		problem.setOnClickListener(new MyListener());
		guanyu.setOnClickListener(new MyListener());// 关于
		fanhui.setOnClickListener(new MyListener());// 返回首页
		zhuxaio.setOnClickListener(new MyListener());// 注销
		tuisong.setOnClickListener(new MyListener());// 推送设置
		tv_qiuqian.setOnClickListener(new MyListener());// 投诉
		mima.setOnClickListener(new MyListener());// 密码

		// An empty value in any one of the three fields counts as logged out. For example, a
		// stored name and password with no type still hides the button.
		if ("".equals(User_Bean.getUser_name())
				|| "".equals(User_Bean.getUser_psw())
				|| "".equals(User_Bean.getUser_type())) {
			zhuxaio.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onRestart() {
		// 刷新页面
		super.onRestart();
		SharedPreferences settings = getSharedPreferences("Login", 0);
		User_Bean.setUser_name(settings.getString("name", ""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));
		// Reset to VISIBLE first because an earlier onCreate or onRestart may have hidden it.
		// Without this, a login made on another screen would never bring the button back.
		zhuxaio.setVisibility(View.VISIBLE);
		if ("".equals(User_Bean.getUser_name())
				|| "".equals(User_Bean.getUser_psw())
				|| "".equals(User_Bean.getUser_type())) {
			zhuxaio.setVisibility(View.GONE);
		}		
	}

	/**
	 * Shows the dialog first and then replaces its window content with the show_dialog layout, so
	 * the title, text and buttons are looked up on that window rather than on the activity.
	 */
	private void showDoalogAlert() {
		final AlertDialog dlg = new AlertDialog.Builder(MoreInfo_Main.this)
				.create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.show_dialog);
		window.setGravity(Gravity.CENTER);
		((TextView) window.findViewById(R.id.show_dialog_content_title))
				.setText("注销");
		((TextView) window.findViewById(R.id.show_dialog_content_text))
				.setText("你确定要注销吗？");
		Button ok = (Button) window.findViewById(R.id.show_diolog_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences settings = getSharedPreferences("Login", 0);
				SharedPreferences.Editor edittext = settings.edit();
				// clear() removes every key in the "Login" file, not just name, pass and type.
				// commit() writes synchronously, so the reads below already see the emptied file.
				edittext.clear();
				edittext.commit();

				// Reading back the cleared preferences sets all three User_Bean fields to the
				// empty default, which is the logged-out state every check in this class tests
				// for.
				User_Bean.setUser_name(settings.getString("name", ""));
				User_Bean.setUser_psw(settings.getString("pass", ""));
				User_Bean.setUser_type(settings.getString("type", ""));

				toast(MoreInfo_Main.this, getString(R.string.toast_message_zhuxiao_success));
				
				WeiPin_Tools.sendChangeUserToNotificationService(MoreInfo_Main.this, "quxiao", "yes");
				
				dlg.cancel();
				// Closes this screen after logout instead of refreshing its views; the next
				// onCreate reads the cleared state.
				finish();
			}
		});
		Button cancel = (Button) window.findViewById(R.id.show_diolog_clean);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dlg.cancel();
			}
		});
	}

	/**
	 * 投诉
	 */
	public void jumpQiuQian() {
		Intent jumpIntent = new Intent(this, More_QiuQian.class);
		startActivity(jumpIntent);
	}
	
	/**
	 * 推送设置
	 */
	public void jumpTuiSong(){
		Intent jumpIntent = new Intent(this, More_TuiSongSet.class);
		startActivity(jumpIntent);
	}
	
	/**
	 * 修改密码
	 */
	public void jumpEditPwd(){
		Intent jumpIntent = new Intent(this, Company_Manage_Mima.class);
		startActivity(jumpIntent);
	}

	/*
	 * 返回首页
	 */
	private void bankAppmain() {
		// Starts AppMain on top of the stack without finishing this screen.
		Intent intent = new Intent(this, AppMain.class);
		startActivity(intent);
	}

	/*
	 * 版本更新
	 */
	private void jumpMore_Edition() {
		Intent intent = new Intent(this, More_Edition.class);
		startActivity(intent);
	}

	/*
	 * 常见问题
	 */
	private void jumpProblemAndFeedback() {
		Intent intent = new Intent(this, ProblemAndFeedback.class);
		startActivity(intent);
	}

	/*
	 * 关于
	 */
	private void jumpMore_About() {
		Intent intent = new Intent(this, More_About.class);
		startActivity(intent);
	}

	class MyListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View view) {
			int id = view.getId();
			// Ids not listed below fall through with no action.
			switch (id) {
			case R.id.more_banben:
				jumpMore_Edition();
				break;
			case R.id.more_problem:
				jumpProblemAndFeedback();
				break;
			case R.id.more_sumbit_yijian:
				Intent intent = new Intent(MoreInfo_Main.this,
						MoreFankui.class);
				startActivity(intent);
				break;
			case R.id.tv_qiuqian:// 投诉
				jumpQiuQian();
				break;
			case R.id.tv_more_editpwd:// 修改密码
				jumpEditPwd();
				break;
			case R.id.tv_more_tuisongset:// 推送设置
				jumpTuiSong();
				break;
			case R.id.more_about:
				jumpMore_About();
				break;
			// Checked again here because visibility is only updated in onCreate and onRestart. If
			// the button is visible while any User_Bean field is empty, the user gets a login
			// prompt instead of the dialog.
			case R.id.more_but_zhuxiao:
				if("".equals(User_Bean.getUser_name())||"".equals(User_Bean.getUser_psw())||"".equals(User_Bean.getUser_type())){
					toast(MoreInfo_Main.this, getString(R.string.toast_message_vip_login));
				} else {
					showDoalogAlert();
				}
				break;
			case R.id.rl_back:
				bankAppmain();
				break;
			}
		}
	}
}
