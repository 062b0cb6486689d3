/*
 * Shows one news article, downloaded from the address passed in the "iamgetitilejson" extra. A
 * worker thread fetches a JSON array, decodes each entry's Base64 content into the list, and sends
 * 1 or -1 to a Handler that either finds the views and renders the first entry as HTML in the
 * WebView or shows an error toast. The share button lists apps that accept ACTION_SEND for
 * text/plain in a grid, and picking one sends the article's overview and URL to that app. The back
 * control and the back key use the "type" extra to choose between finishing and opening
 * NewsMainActivity.
 */
package com.talbelor.rccms.zixun;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.AppInfo;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.weipin.adapter.News_share_ListViewAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咨询详细新闻显示界面
 * 
 */
public class NewsWebView extends MainActivity implements View.OnTouchListener {
	private TextView textTitle, textTime, textHits,news_web_yingyin,mNews_webview_text_btn;
	WebView textContent;
	Intent intent;
	public String title, time, hits, mContent;
	private GridView gridview;
	News_share_ListViewAdapter newsListAdapeter;
	RelativeLayout news_content_linear_left, newrelat;
	/**
	 * Filled on the worker thread and read on the main thread only after message 1; its first
	 * entry is the article shown and shared.
	 */
	private ArrayList<ZiXun_Bean> mZixun_content_leiList = new ArrayList<ZiXun_Bean>();
	private Handler mHandler;
	private String mImagetitlejson;
	LinearLayout news_wenb_linewar,share_btn;
	/**
	 * Non-null when the launcher passed a "type" extra; the service's notification intent passes
	 * none, so for it this stays null and back opens NewsMainActivity.
	 */
	private String type = null;
	int fenlei_id;
	String fenlei_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_webview_layout);
		showDialog(this, getString(R.string.progress_dialog_huoqu));
		// This value is the address given to the downloader, not JSON text.
		mImagetitlejson = getIntent().getExtras().getString("iamgetitilejson");
		mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				// The progress dialog is closed before either outcome.
				closeDialog();
				switch (msg.what) {
				case 1:
					init();
					show();
					break;
				case -1:
					toast(NewsWebView.this,
							getString(R.string.toast_message_content_error));
					// Only the back control is wired, so the user can still leave although init
					// never ran.
					back();
					break;
				}
			};
		};
		// Without an address nothing is loaded and the dialog is closed at once.
		if(mImagetitlejson !=null)
		{
			getNewsJson();
		}else
		{
			closeDialog();
		}
		// Optional extras: absent keys give null strings and 0 for the category id.
		try
		{
			type = getIntent().getExtras().getString("type");
			fenlei_id = getIntent().getExtras().getInt("mFenlei_id");
			fenlei_title = getIntent().getExtras().getString("title");
		}catch(Exception e){}
	}

	/**
	 * 获取控件，加载布局样式
	 */
	private void init( ) {
		textTitle = (TextView) findViewById(R.id.news_title);
		textTime = (TextView) findViewById(R.id.news_time);
		textHits = (TextView) findViewById(R.id.news_hinit);
		textContent = (WebView) findViewById(R.id.news_contont);
		share_btn = (LinearLayout) findViewById(R.id.news_webview_share);
		newrelat=(RelativeLayout) findViewById(R.id.newrelat);
		mNews_webview_text_btn=(TextView) findViewById(R.id.news_webview_text_btn);
		news_wenb_linewar=(LinearLayout) findViewById(R.id.news_wenb_linewar);
		gridview=(GridView) findViewById(R.id.new_gridview);
		news_web_yingyin=(TextView) findViewById(R.id.news_web_yingyin);
		share_btn.setOnClickListener(new shareclick());
		// Reverses what the share button does, hiding the share grid and showing the article
		// again.
		mNews_webview_text_btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				news_wenb_linewar.setVisibility(View.GONE);
				newrelat.setVisibility(View.VISIBLE);
				news_web_yingyin.setVisibility(View.VISIBLE);
			}
		});
		back();
	}

	
	/**
	 * 返回  
	 */
	private void back() {
		news_content_linear_left = (RelativeLayout) this
				.findViewById(R.id.news_content_linear_left);
		news_content_linear_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
						// With a type set the activity only finishes; otherwise it starts
						// NewsMainActivity first and then finishes.
						if(type != null)
						{
							intent = new Intent(NewsWebView.this, FenLeiActivity.class);
							intent.putExtra("did", fenlei_id);
							intent.putExtra("titletext", fenlei_title);
							finish();
						}
						else
						{
							intent = new Intent(NewsWebView.this, NewsMainActivity.class);
							startActivity(intent);
							finish();
						}
			}
		});
	}

	/** 分享 */
	class shareclick implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			// The grid is rebuilt from the installed share apps on every click.
			news_wenb_linewar.setVisibility(View.VISIBLE);
			newrelat.setVisibility(View.GONE);
			news_web_yingyin.setVisibility(View.GONE);
			List<AppInfo> list = getShareAppList();
			newsListAdapeter = new News_share_ListViewAdapter(getApplicationContext(), list);
			gridview.setAdapter(newsListAdapeter);
			gridview.setOnItemClickListener(new GridviewOnItemClick());
		}
	}

	class GridviewOnItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// Setting the component sends the intent straight to the chosen app with no chooser;
			// the text is the first entry's overview, a newline, then its URL.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			AppInfo appInfo = (AppInfo) newsListAdapeter.getItem(position);
			shareIntent.setComponent(new ComponentName(appInfo.getAppPkgName(),appInfo.getAppLauncherClassName()));
			shareIntent.setType("image/*");
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,(mZixun_content_leiList.get(0).getZixun_content_title_content_overview()+"\n"+ mZixun_content_leiList.get(0).getZixun_content_title_content_url()));
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(shareIntent);
		}
	}

	private List<AppInfo> getShareAppList() {
		List<AppInfo> list = new ArrayList<AppInfo>();
		PackageManager pManager = getPackageManager();
		List<ResolveInfo> inte = getShareApps(this);
		// The list is null only when the query itself returns null; no matching apps gives an
		// empty list.
		if (inte == null) {
			list = null;
		} else {
			for (ResolveInfo in : inte) {
				AppInfo aInfo = new AppInfo();
				aInfo.setAppPkgName(in.activityInfo.packageName);
				aInfo.setAppLauncherClassName(in.activityInfo.name);
				aInfo.setAppName(in.loadLabel(pManager).toString());
				aInfo.setAppIcon(in.loadIcon(pManager));
				list.add(aInfo);
			}
		}
		return list;
	}

	public List<ResolveInfo> getShareApps(Context context) {
		List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
		// Lists every activity that accepts ACTION_SEND with text/plain and the default category.
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("text/plain");
		PackageManager pManager = context.getPackageManager();
		mApps = pManager.queryIntentActivities(intent, 0);
		return mApps;
	}

	
	public void getNewsJson() {
		new Thread() {
			public void run() {
				Message message = new Message();
				try {
					WeiPin_DownloadFile df = new WeiPin_DownloadFile();
					String jsonStr = df.getFile(mImagetitlejson);
					JSONArray jsonarray = new JSONArray(jsonStr);
					newsUpdata(jsonarray);
					// An empty list, e.g. from an empty array or every entry failing to parse,
					// sends -1 so show() never reads a missing first entry.
					message.what = mZixun_content_leiList.isEmpty() ? -1 : 1;
				} catch (Exception e) {
					// Any download or parse failure also sends -1, which shows the error toast.
					message.what = -1;
				}
				mHandler.sendMessage(message);
			}
		}.start();
	}


	//加载数据
	private void newsUpdata(JSONArray jsonlist) {
		// Each entry is parsed on its own; a JSONException, such as a missing key, skips only that
		// entry.
		for (int i = 0; i < jsonlist.length(); i = i + 1) {
			ZiXun_Bean zixunInfo = new ZiXun_Bean();
			try {
				JSONObject joblistItem = jsonlist.getJSONObject(i);
				zixunInfo.setZixun_content_title(joblistItem.getString("title"));
				zixunInfo.setZixun_content_time(joblistItem.getString("addtime"));
				zixunInfo.setZixun_content_hits(joblistItem.getString("hits"));
				zixunInfo.setZixun_content_title_content_url(joblistItem.getString("url"));
				zixunInfo.setZixun_content_title_content_overview(joblistItem.getString("overview"));
				// The content field is Base64 text; new String(b) uses the platform default
				// charset, which is UTF-8 on Android.
				byte[] b = Base64.decode(joblistItem.getString("content"),Base64.DEFAULT);
				mContent=new String(b);
				zixunInfo.setZixun_content_content(mContent);
				this.mZixun_content_leiList.add(zixunInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	//显示数据
	private void show() {
		// Only the first entry is displayed.
		textTitle.setText(mZixun_content_leiList.get(0).getZixun_content_title());
		textTime.setText("时间："+mZixun_content_leiList.get(0).getZixun_content_time());
		textHits.setText("浏览："+mZixun_content_leiList.get(0).getZixun_content_hits());
		String str = mZixun_content_leiList.get(0).getZixun_content_content().toString();
		// A null base URL and "text/html" with "utf-8" render the decoded content as a page.
		textContent.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
		closeDialog();
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}

	// 用于返回启动其他activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key follows the same branching as the back control, then the call to super
		// still handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(type != null)
			{
				intent = new Intent(NewsWebView.this, FenLeiActivity.class);
				intent.putExtra("did", fenlei_id);
				intent.putExtra("titletext", fenlei_title);
				finish();
			}
			else
			{
				intent = new Intent(NewsWebView.this, NewsMainActivity.class);
				startActivity(intent);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
