/*
 * Shows the details of one job posting (type 1) or one short résumé (type 2), fetched by id from a
 * JSON endpoint, and lets the user dial the contact number or share a text summary. onCreate reads
 * the type and id from the intent and starts getWeipin_Json on a worker thread. That thread fills
 * mWeipin_List through mvUpdata and posts a result code to mHandler. On code 1 the handler runs
 * init on the UI thread, which binds the views and shows the first record; on -1 it shows an error
 * toast and wires only the back button.
 */
package com.talbelor.rccms.weipin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.AppInfo;
import com.talbelor.rccms.javabean.Weipin_Bean;
import com.talbelor.rccms.weipin.adapter.News_share_ListViewAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Weipin_ContentActivity extends MainActivity {
	private LinearLayout mCompanyLiner;// 招聘线性布局信息
	private LinearLayout mPersonLiner;// 微简历线性布局信息
	private TextView mWeipin_person_time;// 微简历发布时间
	private TextView mWeipin_main_time;// 招聘主页发布时间
	private LinearLayout mWeipin_content_share;//分享
	private GridView gridview;//分享对话框
	private RelativeLayout mweipin_back;//返回按钮
	private TextView mWeipin_gridview_back;//分享对话框隐藏
	private LinearLayout weipin_content_gridview_linewar;//分享信息框
	private TextView weipin_content_yingyin;//隐含按钮
	private RelativeLayout wp_relat;//分享内容信息页面
	private News_share_ListViewAdapter newsListAdapeter;// 自定义适配器
	private String titleContent;// 分享的主题内容
	private String mWeipin_title;// 分享的标题
	private TextView mWeipin_phone_btn;// 拨号按钮
	/**
	 * Read from the "type" extra; 1 selects the posting URL, JSON keys, layout section, phone
	 * field and share text, and 2 selects the résumé ones.
	 */
	private int tyepIndex = 0;// 获得值判断招聘或者简历的类型
	private String phonestr;//拨打电话信息
	/**
	 * Read from the "id" extra and appended to the request URL's query string.
	 */
	private int mWeiPin_id;//招聘和简历ID号
	private TextView mWeipin_zhaopingangwei;// 招聘岗位
	private TextView mWeipin_renshu;// 招聘人数
	private TextView mWeipin_yaoqiu;// 招聘要求
	private TextView mWeipin_danwei;// 招聘单位
	private TextView mWeipin_lianxiren;// 招聘联系人
	private TextView mWeipin_lianxifangshi;// 招聘联系方式
	private TextView mWeipin_mianshidizhi;// 招聘面试地址
	private TextView mWeipin_person_qiuzhi;//微简历求职意向
	private TextView mWeipin_person_name;//微简历姓名
	private TextView mWeipin_person_mobil;//微简历联系方式
	private TextView mWeipin_person_xuexiao;//微简历毕业院校
	private TextView mWeipin_person_xueli;//微简历学历
	private TextView mWeipin_person_jineng;//微简历技能特长
	private TextView mWeipin_person_pinjia;//微简历自我评价
	private TextView mWeipin_title_text;//标题
	
	/**
	 * Created in onCreate on the main thread, so handleMessage runs on the UI thread even though
	 * the worker thread sends to it.
	 */
	private Handler mHandler;
	/**
	 * Appended to by the worker thread in mvUpdata; only index 0 is ever displayed, dialed or
	 * shared, so any further records are loaded but unused.
	 */
	private ArrayList<Weipin_Bean> mWeipin_List = new ArrayList<Weipin_Bean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weipin_content);
		// If the "type" or "id" key is absent, getInt returns 0.
		tyepIndex = getIntent().getExtras().getInt("type");// 获得Intent数据
		mWeiPin_id = getIntent().getExtras().getInt("id");// 获得Intent数据
		mWeipin_title_text = (TextView) findViewById(R.id.xiangqing_textview);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Dismisses the progress dialog opened in onCreate before either outcome is
				// handled.
				closeDialog();
				switch (msg.what) {
				case 1:
					// Code 1 is sent only when at least one record was parsed, so init can read
					// element 0.
					init();
					break;
				case -1:
					toast(Weipin_ContentActivity.this, getString(R.string.toast_message_content_error));
					// init never runs on this path, so this wires just the back button and leaves
					// the other views without listeners.
					back();
					break;
				}
			}
		};
		if(WeiPin_Tools.isConnectingToInternet(getApplicationContext())){
			// Shown only when a request is about to start; the handler closes it when the worker
			// thread reports back.
			showDialog(this, getString(R.string.progress_dialog_huoqu));
			if (tyepIndex == 1) {
				mWeipin_title_text.setText(getResources().getText(R.string.weipin_content_title));
				// For example, id 42 produces a URL ending in "&id=42"; the trailing empty string
				// adds nothing.
				getWeipin_Json("http://jobs.example/mobile/index.php?m=vhire&a=vhire&id=" + mWeiPin_id + "");
			} else if (tyepIndex == 2) {
				mWeipin_title_text.setText(getResources().getText(R.string.weipin_content_person_title));
				getWeipin_Json("http://jobs.example/mobile/index.php?m=vhire&a=vresume&id=" + mWeiPin_id + "");
			}
		}else{
			// Offline, no request is made and no dialog is shown; only this toast appears.
			toast(this, getString(R.string.toast_message_network_error));
		}
	}
	
	/**
	 * 方法：初始化属性值
	 */
	private void init(){
		// Views are looked up only after the data has arrived, because this runs from the
		// handler's success case.
		mCompanyLiner = (LinearLayout) findViewById(R.id.linercom);
		mWeipin_content_share = (LinearLayout) findViewById(R.id.weipin_content_share);
		mPersonLiner = (LinearLayout) findViewById(R.id.linerperson);
		mWeipin_person_time = (TextView) findViewById(R.id.weipin_content_time);
		mWeipin_main_time = (TextView) findViewById(R.id.weipin_main_time);
		mWeipin_phone_btn = (TextView) findViewById(R.id.weipin_content_phone_btn);
		mWeipin_zhaopingangwei = (TextView) findViewById(R.id.weipin_gangwei);
		mWeipin_renshu = (TextView) findViewById(R.id.weipin_renshu);
		mWeipin_yaoqiu = (TextView) findViewById(R.id.weipin_yaoqiu);
		mWeipin_danwei = (TextView) findViewById(R.id.weipin_danwei);
		mWeipin_lianxiren = (TextView) findViewById(R.id.weipin_lianxiren);
		mWeipin_lianxifangshi = (TextView) findViewById(R.id.weipin_lianxifangshi);
		mWeipin_mianshidizhi = (TextView) findViewById(R.id.weipin_mianshidizhi);
		mWeipin_person_qiuzhi = (TextView) findViewById(R.id.weipin_person_qiuzhi);
		mWeipin_person_name = (TextView) findViewById(R.id.weipin_person_name);
		mWeipin_person_mobil = (TextView) findViewById(R.id.weipin_person_mobile);
		mWeipin_person_xuexiao = (TextView) findViewById(R.id.weipin_person_biyeyuanxiao);
		mWeipin_person_xueli = (TextView) findViewById(R.id.weipin_person_xueli);
		mWeipin_person_jineng = (TextView) findViewById(R.id.weipin_person_jinengtechang);
		mWeipin_person_pinjia = (TextView) findViewById(R.id.weipin_person_ziwopinjia);
		mWeipin_gridview_back = (TextView) findViewById(R.id.weipin_content_gridview_text_btn);
		weipin_content_yingyin = (TextView) findViewById(R.id.weipin_content_yingyin);
		weipin_content_gridview_linewar = (LinearLayout) findViewById(R.id.weipin_content_news_linewar);
		gridview = (GridView) findViewById(R.id.weipin_content_gridview);
		wp_relat = (RelativeLayout) findViewById(R.id.wp_relat);//分享主页面
		// Each view gets its own MyListener, but dispatch is by view id, so the instances behave
		// identically.
		mWeipin_gridview_back.setOnClickListener(new MyListener());
		mWeipin_phone_btn.setOnClickListener(new MyListener());
		mWeipin_content_share.setOnClickListener(new shareclick());//分享监听
		// Shows one section and hides the other, then fills the visible one from record 0.
		switch (tyepIndex) {
		case 1:
			mCompanyLiner.setVisibility(View.VISIBLE);
			mPersonLiner.setVisibility(View.GONE);
			zhiweiShow();
			break;
		case 2:
			mCompanyLiner.setVisibility(View.GONE);
			mPersonLiner.setVisibility(View.VISIBLE);
			personShow();
			break;
		}
		back();
	}

	private void back() {
		// Its click goes to MyListener, whose back case calls finish.
		mweipin_back = (RelativeLayout) findViewById(R.id.weipin_content_back);
		mweipin_back.setOnClickListener(new MyListener());
	}
	
	/**
	 * 方法：获得手机可分享的应用列表
	 */
	private List<AppInfo> getShareAppList() {
		List<AppInfo> shareAppInfos = new ArrayList<AppInfo>();
		PackageManager packageManager = getPackageManager();
		List<ResolveInfo> resolveInfos = getShareApps(this);//获取社会共享组件列表
		// A null result becomes a null return rather than an empty list; no matching apps yield an
		// empty list.
		if (resolveInfos == null) {
			shareAppInfos = null;
		} else {
			Iterator<ResolveInfo> ite = resolveInfos.iterator();
			while (ite.hasNext()) {
				ResolveInfo resolveInfo = ite.next();
				AppInfo shareAppInfo = new AppInfo();
				// 获得应用程序包名称
				shareAppInfo.setAppPkgName(resolveInfo.activityInfo.packageName);
				// 获得应用程序的启动activity的类名称
				shareAppInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);
				// 获得应用程序的Label
				shareAppInfo.setAppName(resolveInfo.loadLabel(packageManager).toString());
				// 获得应程序的Icon图标
				shareAppInfo.setAppIcon(resolveInfo.loadIcon(packageManager));
				// Each AppInfo keeps the package and activity class name, which
				// GridviewOnItemClick uses to target that exact activity.
				shareAppInfos.add(shareAppInfo);
			}
		}
		return shareAppInfos;
	}

	/**
	 * 方法：获取系统可用于发送text/plain内容的应用程序列表
	 */
	public List<ResolveInfo> getShareApps(Context context) {
		List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
		// Built with the same action and MIME type as the share intent, so every listed activity
		// can receive the share.
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		PackageManager pManager = context.getPackageManager();
		// Flags 0 means no extra filtering; each entry describes one activity, so one app can
		// appear more than once.
		mApps = pManager.queryIntentActivities(intent, 0);
		return mApps;
	}
	
	/**
	 * 方法：招聘显示区域
	 */
	private void zhiweiShow(){
		// Precondition: mWeipin_List is not empty.
		mWeipin_zhaopingangwei.setText(mWeipin_List.get(0).getZhaopin_gangwei());
		mWeipin_renshu.setText(mWeipin_List.get(0).getZhaopin_renshu());
		// The requirements field is run through Html.fromHtml, so HTML markup in it shows as
		// styled text; the other fields are set as plain strings.
		mWeipin_yaoqiu.setText(Html.fromHtml(mWeipin_List.get(0).getZhaopin_yaoqiu()));
		mWeipin_danwei.setText(mWeipin_List.get(0).getZhaopin_danwei());
		mWeipin_lianxiren.setText(mWeipin_List.get(0).getZhaopin_lianxiren());
		mWeipin_lianxifangshi.setText(mWeipin_List.get(0).getZhaopin_lianxifangshi());
		mWeipin_mianshidizhi.setText(mWeipin_List.get(0).getZhaopin_mianshidizhi());
		mWeipin_main_time.setText(mWeipin_List.get(0).getZhaopin_time());
	}
	
	/**
	 * 方法：微简历显示区域
	 */
	private void personShow(){
		// Precondition: mWeipin_List is not empty. Unlike the posting view, no field here is
		// parsed as HTML.
		mWeipin_person_qiuzhi.setText(mWeipin_List.get(0).getPerson_yixiang());
		mWeipin_person_name.setText(mWeipin_List.get(0).getPerson_name());
		mWeipin_person_mobil.setText(mWeipin_List.get(0).getPerson_mobil());
		mWeipin_person_xuexiao.setText(mWeipin_List.get(0).getPerson_yuanxiao());
		mWeipin_person_xueli.setText(mWeipin_List.get(0).getPerson_xueli());
		mWeipin_person_jineng.setText(mWeipin_List.get(0).getPerson_jineng());
		mWeipin_person_pinjia.setText(mWeipin_List.get(0).getPerson_pingjia());
		mWeipin_person_time.setText(mWeipin_List.get(0).getPerson_time());
	}
	
	/**
	 * 按钮单击事件
	 */
	class MyListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			// One listener class serves three views; the branch is picked by the clicked view's
			// id.
			switch (view.getId()) {
			case R.id.weipin_content_back:
				finish();
				break;
			case R.id.weipin_content_phone_btn:// 拨打电话按钮
				if(tyepIndex == 1){
					// The number comes from the stored record, not from the TextView, and is
					// refreshed on every click.
					phonestr = mWeipin_List.get(0).getZhaopin_lianxifangshi();
				}else if(tyepIndex == 2){
					phonestr = mWeipin_List.get(0).getPerson_mobil();
				}
				// ACTION_DIAL only opens the dialer with the number filled in; the user still has
				// to place the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonestr));
				startActivity(intent);
				break;
			case R.id.weipin_content_gridview_text_btn:// 分享列表隐藏按钮
				// Reverses shareclick's visibility changes, hiding the share grid and showing the
				// content page again.
				weipin_content_gridview_linewar.setVisibility(View.GONE);
				wp_relat.setVisibility(View.VISIBLE);
				weipin_content_yingyin.setVisibility(View.VISIBLE);
				break;
			}
		}
	}
	
	/**
	 * 方法：创建网络连接，获得内容数据
	 */
	public void getWeipin_Json(final String urlstr) {
		// The download runs on a separate thread because Android does not allow network I/O on the
		// main thread.
		new Thread() {
			public void run() {
				// what starts at 0; an empty JSON array leaves it at 0, which neither handler case
				// matches, so only the dialog closes.
				Message message = new Message();
				try {
					String urlPath = urlstr;
					WeiPin_DownloadFile httpFile = new WeiPin_DownloadFile();
					String jsonStr = httpFile.getFile(urlPath);
					// Throws if the response is not a JSON array, which the catch below reports as
					// -1.
					JSONArray jsonarray = new JSONArray(jsonStr);
					if (jsonarray != null && jsonarray.length() > 0) {
						mvUpdata(jsonarray);
						// mvUpdata skips elements that fail to parse, so a non-empty array can
						// still leave the list empty and report -1.
						message.what = mWeipin_List.isEmpty() ? -1 : 1;
					}

				} catch (Exception e) {
					message.what = -1;
				}
				// Sent in every case, including after an exception, so the handler always runs and
				// closes the dialog.
				mHandler.sendMessage(message);
			}
		}.start();
	}
	
	/**
	 * 方法：在json中对内容数据进行处理装载
	 */
	private void mvUpdata(JSONArray jsonlist) {
		// Appends to mWeipin_List without clearing it first.
		for (int i = 0; i < jsonlist.length(); i++) {
			Weipin_Bean weipinInfo = new Weipin_Bean();
			JSONObject object;
			try {
				// getJSONObject and getString throw on a missing key or wrong type; the catch then
				// skips the element, and because add comes last, no half-filled bean is stored.
				object = jsonlist.getJSONObject(i);
				if (tyepIndex == 1) {
					weipinInfo.setZhaopin_danwei(object.getString("v_comname"));
					weipinInfo.setZhaopin_gangwei(object.getString("v_place"));
					weipinInfo.setZhaopin_renshu(object.getString("v_number"));
					weipinInfo.setZhaopin_yaoqiu(object.getString("v_request"));
					weipinInfo.setZhaopin_mianshidizhi(object.getString("v_address"));
					// Both types read the contact number from the "v_tel" key.
					weipinInfo.setZhaopin_lianxifangshi(object.getString("v_tel"));
					weipinInfo.setZhaopin_lianxiren(object.getString("v_contact"));
					weipinInfo.setZhaopin_time(object.getString("v_adddate"));
					mWeipin_List.add(weipinInfo);
				} else if (tyepIndex == 2) {
					weipinInfo.setPerson_name(object.getString("v_rename"));
					weipinInfo.setPerson_yixiang(object.getString("v_intention"));
					weipinInfo.setPerson_yuanxiao(object.getString("v_school"));
					weipinInfo.setPerson_xueli(object.getString("v_edu"));
					weipinInfo.setPerson_pingjia(object.getString("v_evalua"));
					weipinInfo.setPerson_mobil(object.getString("v_tel"));
					weipinInfo.setPerson_jineng(object.getString("v_skills"));
					weipinInfo.setPerson_time(object.getString("v_adddate"));
					mWeipin_List.add(weipinInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * gridview点击事件，进行分享处理
	 *
	 */
	class GridviewOnItemClick implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			if (tyepIndex == 1) {
				mWeipin_title = "微招聘";
				// Built from the text currently shown in the views, so HTML in the requirements
				// field never reaches the shared text. The posting version has six lines, each a
				// label plus a value, joined by newlines.
				titleContent = "招聘单位：" + mWeipin_danwei.getText().toString() + "\n招聘岗位：" + mWeipin_zhaopingangwei.getText().toString() + "\n招聘人数：" + mWeipin_renshu.getText().toString() + "\n联系人：" + mWeipin_lianxiren.getText().toString() + "\n联系方式：" + mWeipin_lianxifangshi.getText() + "\n面试地址：" + mWeipin_mianshidizhi.getText();
			} else if (tyepIndex == 2) {
				mWeipin_title = "微简历";
				// The résumé version has five lines: name, school, education, intended job and
				// contact number.
				titleContent = "姓名：" + mWeipin_person_name.getText().toString() + "\n毕业院校：" + mWeipin_person_xuexiao.getText().toString() + "\n学历:" + mWeipin_person_xueli.getText().toString() + "\n求职意向：" + mWeipin_person_qiuzhi.getText().toString() + "\n联系方式：" + mWeipin_person_mobil.getText();
			}
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			// position indexes the adapter built in shareclick from getShareAppList.
			AppInfo appInfo = (AppInfo) newsListAdapeter.getItem(position);
			// An explicit component sends the intent straight to the chosen activity, without the
			// system chooser.
			shareIntent.setComponent(new ComponentName(appInfo.getAppPkgName(), appInfo.getAppLauncherClassName()));
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, mWeipin_title);
			shareIntent.putExtra(Intent.EXTRA_TEXT, titleContent);
			// Starts the target in a new task rather than on this activity's task.
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(shareIntent);
		}

	}

	/**
	 * 分享监听器，点击后请求系统可用分享程序
	 */
	class shareclick implements OnClickListener {
		@Override
		public void onClick(View view) {
			// Swaps the content page for the share grid; the grid's back button restores it.
			weipin_content_gridview_linewar.setVisibility(View.VISIBLE);
			wp_relat.setVisibility(View.GONE);
			weipin_content_yingyin.setVisibility(View.GONE);
			// The app list is queried again and the adapter rebuilt on every click, so the grid
			// reflects the apps installed at that moment.
			List<AppInfo> shareAppInfos = getShareAppList();
			newsListAdapeter = new News_share_ListViewAdapter(getApplicationContext(), shareAppInfos);
			gridview.setAdapter(newsListAdapeter);
			gridview.setOnItemClickListener(new GridviewOnItemClick());
		}
	}
}
