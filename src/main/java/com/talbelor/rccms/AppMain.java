/*
 * Builds the top-level menu screen: a six-cell grid of icons and captions whose taps open the
 * company, person, weipin, news, search and more screens, plus a login link. On creation and on
 * every restart it copies the stored name, password and member type from the "Login" preferences
 * into the static User_Bean fields, then rebuilds the grid, so the click checks see the values
 * saved last. The company and person cells read those fields and either send the user to login,
 * open the matching member area, or call showDoalogAlert to clear the stored login when the other
 * member type is online. The back key and a horizontal fling on the grid both open
 * ZhiWeiSearchActivity and finish this screen.
 */
package com.talbelor.rccms;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.talbelor.rccms.company.Company_Main;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.moreinfo.MoreInfo_Main;
import com.talbelor.rccms.personqiuzhi.Person_QiuZhi_Main;
import com.talbelor.rccms.search.MoreSearchActivity;
import com.talbelor.rccms.weipin.WeiPin_MainActivity;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.talbelor.rccms.zixun.NewsMainActivity;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 第一级界面
 * 
 */
public class AppMain extends MainActivity 
implements View.OnTouchListener, GestureDetector.OnGestureListener 
{
	/**
	 * Shared by every navigation handler; each one assigns a fresh Intent here just before
	 * starting it.
	 */
	private Intent intent;
	private GridView gridview;
	private TextView appmain_no_login;
	/**
	 * Created in init and fed by onTouch; of its callbacks only onFling acts.
	 */
	GestureDetector mygesture;
	private String[] title;
	String areaStr,positionStr,professionStr,eduStr,polityStr,ecoclassStr;
	String areaUrlPath;
	String positionUrlPath;
	String professionUrlPath; 
	String eduUrlPath;
	String polityUrlPath;
	String ecoclassUrlPath;
	/**
	 * Index i pairs with title[i], so both arrays must keep the same length and order; that order
	 * also fixes grid positions 0 to 5 as handled in GridOnItemClick.
	 */
	int[] imageids = {
			R.drawable.qiyezhaopin, R.drawable.gerenqiuzhi,R.drawable.weizhaopin,R.drawable.shishizixun,
			R.drawable.sousuo,R.drawable.gengduo };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built here rather than as a field initializer because getString needs the activity's
		// resources, and it must be filled before init reads it.
		title=new String[]{
				getString(R.string.app_main_item_company_memeber),
				getString(R.string.app_main_item_person_memeber),
				getString(R.string.weipin_main_title),
				getString(R.string.app_main_item_zixun),
				getString(R.string.app_main_item_search),
				getString(R.string.app_main_item_more),
		};
		setContentView(R.layout.appmain_layout);
		// 声明一个SharedPreferences对象，该对象用于存储每次进行登陆成功后，存储用户的信息
		SharedPreferences settings = getSharedPreferences("Login", 0);
		// Missing keys read as empty strings, which the grid handlers treat as not logged in.
		User_Bean.setUser_name(settings.getString("name", ""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));
		init();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Repeats the onCreate load so a login or logout made on another screen takes effect when
		// returning here; init then rebuilds the adapter and listeners.
		SharedPreferences settings = getSharedPreferences("Login", 0);
		User_Bean.setUser_name(settings.getString("name", ""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));
		init();
	}

	/***
	 * 进行一些初始化工作
	 */
	private void init() {
		gridview = (GridView) findViewById(R.id.gridview);
		appmain_no_login = (TextView) findViewById(R.id.appmain_no_login);
		gridview.setOnTouchListener(this);
		// The one-argument constructor makes this activity the listener for the gesture callbacks
		// below.
		mygesture = new GestureDetector(this);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Each map holds a drawable id under "image" and a caption under "title"; the adapter's
		// key and view-id arrays bind them to the image and text view of each cell.
		for (int i = 0; i < imageids.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", imageids[i]);
			map.put("title", title[i]);
			list.add(map);
		}
		// 创建一个适配器
		SimpleAdapter dapter = new SimpleAdapter(this, list,
				R.layout.shouye_gridview_item, new String[] { "image", "title" },
				new int[] { R.id.grid_imageView1, R.id.grid_textView1 });
		gridview.setAdapter(dapter);
		
		//设图格及功能方法
		gridview.setOnItemClickListener(new GridOnItemClick());

		// 登陆/注册 点击事件

		appmain_no_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转到登陆界面。
				intent = new Intent(AppMain.this, CompanyLoginActivity.class);
				startActivity(intent);

			}

		});

	}

	// -----------------------------------------------------------------
	/***
	 * 显示Dialog提示框 在两种用户之间切换时触发。
	 * 
	 * @param type
	 *            :当前的会员类型
	 * @param newType
	 *            :要转换为那种会员方式。
	 */
	private void showDoalogAlert(final String type, String newType) {
		// The custom layout is set on the dialog's window only after show, and supplies the title,
		// text and both buttons found below.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();

		Window window = dlg.getWindow();
		window.setContentView(R.layout.show_dialog);
		window.setGravity(Gravity.CENTER);
		TextView titleTitle = (TextView) window
				.findViewById(R.id.show_dialog_content_title);
		titleTitle.setText(R.string.logout);
		TextView titleContent = (TextView) window
				.findViewById(R.id.show_dialog_content_text);

		// type and newType are the resource strings passed in by GridOnItemClick.
		titleContent.setText("当前在线会员类型为" + type + ",您确定要登录" + newType + "？");

		// 获取dialog中的两个按钮控件ok/cancel
		Button ok = (Button) window.findViewById(R.id.show_diolog_ok);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 确认后清空保存的用户名、密码和会员类型，并跳转到登录界面
				SharedPreferences userInfo = getSharedPreferences("Login", 0);
				// Empty values make later reads in onCreate, onRestart and the grid handlers treat
				// the user as logged out; User_Bean is cleared as well so this running screen sees
				// the same state at once.
				userInfo.edit().putString("name", "").commit();
				userInfo.edit().putString("pass", "").commit();
				userInfo.edit().putString("type", "").commit();
				User_Bean.setUser_name("");
				User_Bean.setUser_psw("");
				User_Bean.setUser_type("");

				toast(getApplicationContext(), type +getString(R.string.toast_message_memeber_logout_relogin));
				WeiPin_Tools.sendChangeUserToNotificationService(AppMain.this, "quxiao", "yes");
				intent = new Intent(AppMain.this, LoginActivity.class);
				// typeName is set only when type equals one of these two literals; for any other
				// text the login screen receives no typeName extra.
				if ("个人".equals(type)) {
					intent.putExtra("typeName", "company");
				} else if ("企业".equals(type)) {
					intent.putExtra("typeName", "person");
				}
				startActivity(intent);
				dlg.cancel();
				// Closes this menu after launching login so it is not left beneath it.
				finish();
			}
		});
		Button cancel = (Button) window.findViewById(R.id.show_diolog_clean);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dlg.cancel();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		{
			boolean flag = false;
			// Back opens the position search with clear set to "yes" and finishes this screen
			// instead of the default back action; other keys get the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				//返回到职位搜索功能
				intent=new Intent(AppMain.this,ZhiWeiSearchActivity.class);
				intent.putExtra("clear", "yes");
				startActivity(intent);
				finish();
				flag = true;
			} else {
				flag = super.onKeyDown(keyCode, event);
			}
			return flag;
		}
	}
	/**实现重写方法
	 * 
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
						   float velocityY) {
		// 足够快的向左或向右滑动时跳转到职位搜索
		if (e1.getX() - e2.getX() > 50.0F && Math.abs(velocityX) > 50.0F
				|| e2.getX() - e1.getX() > 50.0F && Math.abs(velocityX) > 50.0F) {
			intent=new Intent(AppMain.this,ZhiWeiSearchActivity.class);
			startActivity(intent);
			finish();
		}
		// Returns false in both cases, even after starting the search screen.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
							float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every touch on the grid is routed through the detector so a fling can be recognised; the
		// detector's result is returned as this listener's consumed flag.
		return mygesture.onTouchEvent(event);
	}
	/**
	 * 实现GridView布局的点击事件
	 */
	class GridOnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions follow the order of imageids and title.
			switch (position) {
			case 0:
				// An empty name or password means not logged in, so login opens with typeName
				// "company". When logged in, cmember opens the company area, pmember brings up the
				// switch dialog, and any other type value does nothing.
				if ("".equals(User_Bean.getUser_name())
						|| "".equals(User_Bean.getUser_psw())) {
					toast(getApplicationContext(), getString(R.string.toast_message_login_look));
					intent = new Intent(AppMain.this, LoginActivity.class);
					intent.putExtra("typeName", "company");
					startActivity(intent);

				} else {
					if ("cmember".equals(User_Bean.getUser_type())) {
						intent = new Intent(AppMain.this, Company_Main.class);
						startActivity(intent);
					} else if ("pmember".equals(User_Bean.getUser_type())) {
						showDoalogAlert(getString(R.string.person), getString(R.string.regist_company));
					}
				}
				break;
			// Same checks as position 0 with the roles swapped: login opens as "person", pmember
			// opens the job-seeker area, and cmember brings up the switch dialog.
			case 1:
				if ("".equals(User_Bean.getUser_name())
						|| "".equals(User_Bean.getUser_psw())) {
					toast(getApplicationContext(), getString(R.string.toast_message_login_look));
					intent = new Intent(AppMain.this, LoginActivity.class);
					intent.putExtra("typeName", "person");
					startActivity(intent);

				} else {
					if ("pmember".equals(User_Bean.getUser_type())) {
						intent = new Intent(AppMain.this,
								Person_QiuZhi_Main.class);
						startActivity(intent);
					} else if ("cmember".equals(User_Bean.getUser_type())) {
						showDoalogAlert(getString(R.string.company), getString(R.string.regist_person));
					}
				}
				break;
			// Positions 2 to 5 open their screens without any login check.
			case 2:
				// 微品
				intent=new Intent(AppMain.this,WeiPin_MainActivity.class);
				startActivity(intent);
				break;
			case 3:
				// 实事资讯
				intent=new Intent(AppMain.this, NewsMainActivity.class);
				startActivity(intent);
				break;
			case 4:
				// 更多搜索
				intent=new Intent(AppMain.this, MoreSearchActivity.class);
				startActivity(intent);
				break;
			case 5:
				// 更多
				intent=new Intent(AppMain.this, MoreInfo_Main.class);
				startActivity(intent);
				break;
			}

		}
	}
}
