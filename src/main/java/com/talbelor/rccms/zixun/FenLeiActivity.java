/*
 * Shows the news articles of one category, loaded as a JSON array from the server. onCreate reads
 * the category id and title. gethotJson fetches the first page on a worker thread and posts the
 * result to mHandler. mHandler runs on the main thread, turns the JSON into beans through
 * fenleiUpdata and builds the adapter in init. Pull-to-refresh and load-more call loadData, which
 * sends the time of the first or last bean, and the new items are put before or after the others
 * in mZixun_fen_leiList. loadIndex is shared by the handler and fenleiUpdata and decides which
 * list gets filled. Tapping a row opens NewsWebView.
 */
package com.talbelor.rccms.zixun;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.weipin.adapter.ZiXun_ListViewAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.talbelor.rccms.weipin.util.XListView;
import com.calterix.cn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块名称：资讯模块
 * 类名：FenLeiActivity
 * 用途：点击资讯类型列表后的内容列表
 */
public class FenLeiActivity extends MainActivity implements XListView.IXListViewListener {
	/** 界面资源文件 **/
	private ImageView fanhui;
	private XListView listview;
	private TextView text1;

	/** 用于传送时用 获得ID和标题 **/
	private int mFenlei_id;
	private String title;

	/** 自定适配器 **/
	private ZiXun_ListViewAdapter mZixun_fenlei_listadapater;
	/**
	 * Backing list of the adapter; the first page, refresh results and load-more results all end
	 * up here.
	 */
	private ArrayList<ZiXun_Bean> mZixun_fen_leiList = new ArrayList<ZiXun_Bean>(); // 调用第一页数据
	/**
	 * Holds only the items of the latest refresh before they are added to the front of the main
	 * list; it is cleared on each refresh.
	 */
	private ArrayList<ZiXun_Bean> fen_leiList = new ArrayList<ZiXun_Bean>();// 调用第二页数据

	/** 加载类型 **/
	private int type;// 加载类型
	private int visibleLastIndex = 0;// 最后的可视项索引
	private int visibleItemCount;// 当前窗口可见项总数
	/**
	 * Starts at 0, so the first page parsed in case 1 takes the non-refresh branch of fenleiUpdata
	 * and goes straight into mZixun_fen_leiList.
	 */
	int loadIndex;// 索引：1.刷新 2.更多
	private Handler handler = new Handler();
	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_fenlei_layout);

		// 接受传值
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		mFenlei_id = bundle.getInt("did");
		title = bundle.getString("titletext");
		text1 = (TextView) findViewById(R.id.fenglei_textView1);
		text1.setText(title);
		// Created on the main thread in onCreate, so handleMessage runs on the UI thread and may
		// touch views and the lists. It closes the progress dialog first because every request
		// path opens one.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				closeDialog();
				switch (msg.what) {
				case -1:
					// 数据加载异常
					toast(FenLeiActivity.this, getString(R.string.toast_message_content_error));
					back();
					break;
				case -2:
					// 没有内容
					toast(FenLeiActivity.this, getString(R.string.zixun_fenlei_no_content));
					break;
				case 1:
					// 第一次加载内容直接加载至适配器
					fenleiUpdata((JSONArray) msg.obj);
					init();
					break;
				case 2:
					// 刷新后以集合方式添加至第一页见的集合
					loadIndex = 1;
					fenleiUpdata((JSONArray) msg.obj);
					mZixun_fen_leiList.addAll(0, fen_leiList);
					mZixun_fenlei_listadapater.setList(mZixun_fen_leiList, type);
					break;
				case 3:
					// 更多时已集合方式更新至适配器
					loadIndex = 2;
					fenleiUpdata((JSONArray) msg.obj);
					mZixun_fenlei_listadapater.setList(mZixun_fen_leiList, type);
					break;
				// The server answered "0" to a refresh or load-more, so the list stays as it is.
				case 4:
					toast(FenLeiActivity.this, getString(R.string.toast_message_fenlei_more_info));
					break;
				default:
					break;
				}
			}
		};

		// 判断网络

		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			// 开启进度条
			showDialog(FenLeiActivity.this, getString(R.string.progress_dialog_huoqu));
			// 以网络方式调取列表数据
			gethotJson();
		} else {
			toast(FenLeiActivity.this, getString(R.string.toast_message_network_error));
		}
		back();
	}

	// 页面初始化方法
	private void init() {
		listview = (XListView) findViewById(R.id.fenglei_listView1);
		text1 = (TextView) findViewById(R.id.fenglei_textView1);

		// The listener and the adapter are set only when the first page has items, so refresh and
		// load-more can only start after a non-empty first load.
		listview.setPullLoadEnable(true);
		// 判断第一次解析否存放着内容
		if (mZixun_fen_leiList.size() <= 0) {
			toast(FenLeiActivity.this, getString(R.string.toast_message_more_error));
		} else {
			// 不为空时才加载适配器
			type = 1;
			if (mZixun_fen_leiList.size() > 0) {
				mZixun_fenlei_listadapater = new ZiXun_ListViewAdapter(FenLeiActivity.this,
						mZixun_fen_leiList, type);
				listview.setAdapter(mZixun_fenlei_listadapater);
				listview.setXListViewListener(this);
				listview.setOnItemClickListener(new fenlei_content_List());
			}
		}
	}

	// 返回事件
	private void back() {
		fanhui = (ImageView) findViewById(R.id.fenlei_fanhui);
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Closes the screen at once on Back, then still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	// 获取网络数据
	public void gethotJson() {
		new Thread() {
			public void run() {
				Message message = new Message();
				try {
					// 返回服务器数据
					String urlPath = "http://jobs-portal.example/mobile/index.php?m=news&a=newslist&id=" + mFenlei_id;
					WeiPin_DownloadFile downloader = new WeiPin_DownloadFile();
					String jsonStr = downloader.getFile(urlPath);
					// A body of exactly "0" means the category has no items (what -2). Any
					// download or JSON parse exception gives what -1, which shows an error.
					if (jsonStr.equals("0")) {
						message.what = -2;
					} else {
						JSONArray jsonarray = new JSONArray(jsonStr);
						// 将数据添加至自定义类（ZiXun_Bean）
						message.obj = jsonarray;
						message.what = 1;
					}
				} catch (Exception e) {
					// 数据加载异常
					message.what = -1;
				}
				mHandler.sendMessage(message);
			}
		}.start();
	}

	// 把从服务器反的json数据加工给本地的list
	private void fenleiUpdata(JSONArray jsonlist) {
		// Only a refresh resets the side list. Other loads add to the main list, so that list
		// never clears here.
		if (loadIndex == 1 && fen_leiList != null) {
			// 刷新清空
			fen_leiList.clear();
		}
		for (int i = 0; i < jsonlist.length(); i++) {
			ZiXun_Bean zixunInfo = new ZiXun_Bean();// 声明自定义类
			// An item that lacks one of the fields is skipped with a stack trace. Earlier items
			// stay in the list.
			try {
				// 读取服务器回的json数据
				JSONObject object = jsonlist.getJSONObject(i);
				zixunInfo.setZixun_fenlei_title_nid(object.getInt("id"));// 列表ID
				zixunInfo.setZixun_fenlei_title_title(object.getString("title"));// 列表标题
				zixunInfo.setZixun_fenlei_title_time(object.getString("time"));// 列表时间
				zixunInfo.setZixun_fenlei_title_iamge_path(object.getString("n_pic"));// 列表图片
				zixunInfo.setZixun_fenlei_title_content(object.getString("n_overview"));// 列表正文

				if (loadIndex == 1) {
					// 添加至刷新后的集合
					fen_leiList.add(zixunInfo);
				} else {
					// 更多添加至正常返回的集合
					mZixun_fen_leiList.add(zixunInfo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/** 下面加载更多内容--spiner **/
	public void loadMore(View view) {
		if (WeiPin_Tools.isConnectingToInternet(this)) {
			// 加载数据
			loadIndex = 2;
			showDialog(FenLeiActivity.this, getString(R.string.progress_dialog_huoqu));
			loadData(loadIndex);
		} else {
			toast(FenLeiActivity.this, getString(R.string.toast_message_network_error));
		}

	}

	// 点击更多重新加载basejson路径
	private void loadData(final int index) {
		new Thread() {
			public void run() {
				Message message = new Message();
				try {
					String urlPath = "http://jobs-portal.example/mobile/index.php?m=news&a=newslist&id=" + mFenlei_id;
					Map<String, String> params = new HashMap<String, String>();
					// A refresh sends "new" with the time of the first bean, a load-more sends
					// "more" with the time of the last bean. If the list is empty, get throws and
					// the message becomes -1.
					if (index == 1) {
						// 1.刷新
						params.put("d", "new");
						params.put("time", mZixun_fen_leiList.get(0)
								.getZixun_fenlei_title_time().toString());
					} else if (index == 2) {
						// 2.加载更多
						params.put("d", "more");
						params.put("time", mZixun_fen_leiList.get(
								mZixun_fen_leiList.size() - 1).getZixun_fenlei_title_time()
								.toString());
					}
					WeiPin_DownloadFile downloader = new WeiPin_DownloadFile();
					String jsonStr = downloader.submitPostData(params, "utf-8", urlPath);
					// Unlike the first load, the body is trimmed before it is compared with "0",
					// so surrounding whitespace still counts as no data.
					if (jsonStr.trim().toString().equals("0")) {
						// 无数据
						message.what = 4;
					} else {
						JSONArray jsonarray = new JSONArray(jsonStr);

						message.obj = jsonarray;
						// The message code tells the handler whether to put the results at the
						// front (2) or at the end (3).
						if (index == 1) {
							// 刷新后更新adapter
							message.what = 2;
						} else if (index == 2) {
							// 点击加载更多更新adapter
							message.what = 3;
						}
					}

				} catch (Exception e) {
					// 数据加载异常错误
					message.what = -1;
				}
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * XListView刷新类
	 */
	@Override
	public void onRefresh() {
		if (WeiPin_Tools.isConnectingToInternet(this)) {
			// 打开进度条
			showDialog(FenLeiActivity.this, getString(R.string.progress_dialog_huoqu));
			// 执行加载网络数据
			loadIndex = 1;
			loadData(loadIndex);
		} else {
			toast(FenLeiActivity.this, getString(R.string.toast_message_network_error));
		}
		// Runs right after the request starts, not when it finishes, so the pull indicators stop
		// at once and the progress dialog covers the wait.
		onLoad();
	}

	/**
	 * XListView加载类
	 */
	@Override
	public void onLoadMore() {
		// 加载数据
		handler.postDelayed(new Runnable() {
			public void run() {
				if (WeiPin_Tools.isConnectingToInternet(FenLeiActivity.this)) {
					loadIndex = 2;
					showDialog(FenLeiActivity.this, getString(R.string.progress_dialog_huoqu));
					loadData(loadIndex);
				} else {
					toast(FenLeiActivity.this, getString(R.string.toast_message_network_error));
				}
			}
		}, 20);
		onLoad();
	}

	/**
	 * 刷新完成后
	 */
	private void onLoad() {
		// Formats the current time, e.g. 2024年03月05日 14:07:09, as the list's last-refresh label.
		// listview is assigned only in init.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		listview.stopRefresh();
		listview.stopLoadMore();
		listview.setRefreshTime(str);
	}

	/**
	 * ListView点击方法 接受自定义类内容 进行跳转
	 */
	class fenlei_content_List implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			// 跳转至NewsWebView
			Intent intent = new Intent(getApplicationContext(), NewsWebView.class);
			// 传值新闻内容路径
			intent.putExtra("iamgetitilejson", "http://jobs-portal.example/mobile/index.php?m=news&a=news&id="
					+ mZixun_fen_leiList.get(position - 1).getZixun_fenlei_title_nid());
			// 确认传值成功
			intent.putExtra("type", "yes");
			// 传值id
			intent.putExtra("mFenlei_id", mFenlei_id);
			// 传值标题
			intent.putExtra("title", title);
			startActivity(intent);

		}
	}

}
