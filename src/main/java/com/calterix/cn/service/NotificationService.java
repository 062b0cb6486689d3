/*
 * Runs in the background and polls a server for hot news and for account-specific items (new
 * resumes for a "cmember" account, interview invitations for a "pmember" account), posting
 * status-bar notifications for them. onCreate loads the saved credentials, registers a
 * permission-guarded receiver, builds a main-thread Handler, then broadcasts an empty change
 * intent to itself. The receiver reads credentials and a "time" switch (or a stored on/off state)
 * and starts or stops a Timer. Each tick spawns worker threads that download JSON, replace the
 * shared lists and send what-codes to the Handler, which posts or cancels notification id 0
 * (account) or id 1 (news).
 */
package com.calterix.cn.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.personqiuzhi.Person_JianLi_GuanLi_Content;
import com.talbelor.rccms.personqiuzhi.QiuZhi_TongZhi_Accept;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.talbelor.rccms.zixun.NewsWebView;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class NotificationService extends Service {

	/**
	 * Replaced by each launchWork call and set to null when a "time" extra of "no" arrives.
	 */
	private TimerTask task;
	private Timer timer;
	/**
	 * Both hold the same system service; manager posts and cancels id 0, nanger posts and cancels
	 * id 1.
	 */
	private NotificationManager manager,nanger;
	/**
	 * Reassigned by the account-fetch threads; the Handler reads only its first entry and posts
	 * when that entry's error type is "1".
	 */
	ArrayList<Login_Bean> mLogin_List = new ArrayList<Login_Bean>();
	// 当前账号类型，用户名，密码
	private String user_name, user_psw, user_type;
	// 接收服务执行完毕的信息
	private static final int SUSSCE = 1;
	// 定时器执行方式,每十分钟执行一次
	private static final long setTime = 10 * 60 * 1000;
	// 接收消息处理
	private Handler handler;
	// 广播接收器
	private NotificationBroadcastReceiver notificationBroadcastReceiver;
	/**
	 * Reassigned by the news-fetch thread; its first entry's service id is compared with the id
	 * kept in the local database.
	 */
	ArrayList<Login_Bean> mLogin_Listnews = new ArrayList<Login_Bean>();
	/**
	 * Each timer run checks this flag, so clearing it stops polling even while a timer is still
	 * scheduled.
	 */
	private boolean push_boolean = true;

	@Override
	public IBinder onBind(Intent arg0) {
		// Returns null, so clients cannot bind; the service is only started.
		return null;
	}

	@Override
	public void onCreate() {
		Log.e("info", "服务开始运行……");
		// 获取用户信息
		getUserInfo();
		// 注册广播
		notificationBroadcastReceiver = new NotificationBroadcastReceiver();
		// Same action string that onCreate broadcasts at its end; the permission argument admits
		// only senders that hold it.
		IntentFilter filter = new IntentFilter(
				"com.calterix.cn.service.NotificationService.change");
		registerReceiver(notificationBroadcastReceiver, filter,
				"com.calterix.cn.permission.NOTIFICATION_CHANGE", null);
		// 获取系统状态服务
		manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		nanger = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Created on the thread running onCreate, so notifications and toasts are handled there
		// while worker threads only send what-codes.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SUSSCE:
					// Code 1 follows an account fetch: error type "1" posts the account
					// notification, anything else cancels id 0.
					if ("1".equals(mLogin_List.get(0).getLog_errortype()))
						sendNotification();
					else
						manager.cancel(0);
					break;
				case 2:
					if ("1".equals(mLogin_Listnews.get(0).getLog_errortype()))
					{
						DBsql_service addser = new DBsql_service(NotificationService.this);
						int service_id = addser.service_zixun();
						Log.e("service_id", "service_id="+service_id);
						// Notifies only for a newer item: with stored id 40 and server id 42, the
						// table is cleared, 42 is stored and a notification is posted; a server id
						// of 40 does nothing, so each item is announced once.
						if(service_id < mLogin_Listnews.get(0).getLog_service_id())
						{
							// Cleared first so the table keeps a single id, the last one notified.
							addser.clearFeedTable("zixunid_table");
							addser.insert_zixunid(mLogin_Listnews.get(0).getLog_service_id());
							sendNewsNotification();
						}
					}else
					{
						nanger.cancel(1);
					}
					break;
				// Code 3 is sent by the receiver when its "quxiao" extra is "yes".
				case 3:
					Log.i("info", "quxiao3--->");
					manager.cancel(0);
					break;
				}
			}
		};
		// Carries no extras, so the receiver sees a null "time" and falls back to the on/off state
		// stored in the database.
		Intent broadcast_intent = new Intent(
				"com.calterix.cn.service.NotificationService.change");
		sendBroadcast(broadcast_intent);
		Log.i("info", "发送空广播--->");
	}

	// 获取用户信息
	private void getUserInfo() {
		// Missing keys default to "", and an empty type makes the timer fetch news only.
		SharedPreferences settings = getSharedPreferences("Login", Context.MODE_PRIVATE);
		user_name = settings.getString("name", "");
		user_psw = settings.getString("pass", "");
		user_type = settings.getString("type", "");
	}

	/**
	 * Opens NewsWebView, which downloads its article from the "iamgetitilejson" extra.
	 * FLAG_UPDATE_CURRENT with request code 1 replaces that extra on the existing PendingIntent,
	 * so the notification opens the latest item.
	 */
	protected void sendNewsNotification()
	{
		// 创建通知栏管理工具
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
		.setWhen(System.currentTimeMillis())// 设置提醒的时间
		.setSmallIcon(R.drawable.ic_launcher)
		.setAutoCancel(true)
		.setDefaults(Notification.DEFAULT_SOUND);// 设置默认的提示音
		
		Intent intent = new Intent(this, NewsWebView.class);
		intent.putExtra("iamgetitilejson", mLogin_Listnews.get(0).getLog_errormsg().toString());
		PendingIntent pending = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// 设置通知管理样式
		builder.setContentTitle("新资讯通知")
			   .setContentIntent(pending)
			   .setContentText("您收到新的资讯!");
		// Id 1 is kept apart from the account id 0, so both notifications can show at once and
		// cancel(1) touches only this one.
		nanger.notify(1, builder.build());// 发动通知,id由自己指定，每一个Notification对应一个ID
	}
	
	// 发送通知
	protected void sendNotification() {
		// 创建通知栏管理工具
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setWhen(System.currentTimeMillis())// 设置提醒的时间
				.setSmallIcon(R.drawable.ic_launcher)
				.setAutoCancel(true) //Flag_Auto_Cancel
				.setDefaults(Notification.DEFAULT_SOUND);// 设置默认的提示音
		// The account type picks the target screen and texts; the error message of the first entry
		// carries the item id for that screen.
		if ("cmember".equals(user_type)) {
			Intent intent = new Intent(this, Person_JianLi_GuanLi_Content.class);
			intent.putExtra("cmember", "cmember");
			intent.putExtra("from", "shoudaojianli");
			intent.putExtra("person_text_jianli_id", mLogin_List.get(0).getLog_errormsg());
			// Request code 0 with FLAG_UPDATE_CURRENT updates the extras of the pending intent
			// behind id 0.
			PendingIntent pending = PendingIntent.getActivity(this, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentTitle("新简历通知")
					.setContentIntent(pending)
					.setContentText("您收到新的简历!");
		} else if ("pmember".equals(user_type)) {

			Intent intent = new Intent(this, QiuZhi_TongZhi_Accept.class);
			intent.putExtra("read_id", mLogin_List.get(0).getLog_errormsg());
			intent.putExtra("from", "jiedaotongzhi");
			PendingIntent pending = PendingIntent.getActivity(this, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// 设置通知管理样式
			builder.setContentTitle("新面试通知")
					.setContentIntent(pending)
					.setContentText("您收到新的面试邀请!");
		}
		manager.notify(0, builder.build());// 发动通知,id由自己指定，每一个Notification对应一个ID
	}

	/**
	 * Unregisters the receiver registered in onCreate and cancels the timer so no task runs after
	 * the service is gone.
	 */
	public void onDestroy() {
		super.onDestroy();
		// 适时注销广播
		unregisterReceiver(notificationBroadcastReceiver);
		if (timer != null)
			timer.cancel();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	// 开启定时器
	private void launchWork() {
		// Cancelling the old timer keeps repeated "yes" broadcasts from stacking several timers.
		if (timer != null)
			timer.cancel();
		task = new TimerTask() {

			@Override
			public void run() {
				Log.e("push_boolean", "push_boolean="+push_boolean);
				if (push_boolean) {

					try {

						// When offline, the toast is posted through the Handler because a Toast
						// needs a thread with a Looper.
						boolean isInternet = WeiPin_Tools.isConnectingToInternet(getApplicationContext());
						if (isInternet) {
							// 下载数据库
							WeiPin_DownloadFile.downDb(NotificationService.this);
							Log.i("info", "定时器工作中……");
							// News is fetched on every run whatever the account type.
							getNewsInfo_Json();
							// A broadcast without a "type" extra, such as the one sent from
							// onCreate, leaves user_type null, so the credentials are reloaded
							// from preferences.
							if (user_type == null)
								getUserInfo();
							Log.e("user_type", "user_type="+user_name);
							// An empty type (no saved login) polls nothing further.
							if ("cmember".equals(user_type))
								getCompany_JianLiInfo_Json();
							else if ("pmember".equals(user_type))
								getPson_TongZhiInfo_Json();
							else if ("".equals(user_type)) {

							}
						} else {
							handler.post(new Runnable() { public void run() {
							Toast.makeText(
									getApplicationContext(),
									"网络不给力！！！",
									Toast.LENGTH_LONG).show();
							} });
						}

					} catch (Exception e) {
						// Catching here matters: an exception escaping a TimerTask ends the Timer
						// thread and all later runs.
						e.printStackTrace();
					}
				}

			}
		};
		timer = new Timer();
		// First run after 3000 ms, then every 600000 ms (ten minutes).
		timer.schedule(task, 3000, setTime);

	}

	// 获取最新资讯json
	private void getNewsInfo_Json() {
		// The network request runs on its own thread because the timer thread is shared and the
		// download blocks.
		new Thread() {
			@Override
			public void run() {
				try {
					String urlPath = "http://jobs.example/mobile/index.php?m=news&a=hot&time&t=clientSearch";
					WeiPin_DownloadFile df = new WeiPin_DownloadFile();
					String jsonStr = df.getFile(urlPath);
					if (mLogin_Listnews != null) {
						mLogin_Listnews.clear();
					}
					mLogin_Listnews = WeiPin_Tools.service_basicUpdata(new JSONArray(jsonStr));
					// Code 2 is handled on the Handler's thread; on any exception above no message
					// is sent and the news notification is left as it was.
					handler.sendEmptyMessage(2);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	// 获取简历信息json
	private void getCompany_JianLiInfo_Json() {

		new Thread() {

			@Override
			public void run() {
				try {
					// Name and password go through Uri.encode so characters such as '&' or spaces
					// cannot break the query; the type is appended as is.
					String urlPath = "http://jobs.example/mobile/member.php?m=company_works&a=clientSearch&login="
							+ Uri.encode(user_name)
							+ "&pass="
							+ Uri.encode(user_psw)
							+ "&type="
							+ user_type;
					WeiPin_DownloadFile df = new WeiPin_DownloadFile();
					String jsonStr = df.getFile(urlPath);
					if (mLogin_List != null) {
						mLogin_List.clear();
					}
					mLogin_List = WeiPin_Tools.person_basicUpdata(new JSONArray(
							jsonStr));
					// Shares code 1 with the interview fetch, so both feed the one notification
					// slot with id 0.
					handler.sendEmptyMessage(SUSSCE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}.start();
	}

	// 获取通知信息json
	private void getPson_TongZhiInfo_Json() {

		new Thread() {
			@Override
			public void run() {
				try {
					// Same request shape as the resume fetch but for interview invitations; the
					// result replaces the same list.
					String urlPath = "http://jobs.example/mobile/member.php?m=person_interview&a=clientSearch&login="
							+ Uri.encode(user_name)
							+ "&pass="
							+ Uri.encode(user_psw)
							+ "&type="
							+ user_type;
					WeiPin_DownloadFile df = new WeiPin_DownloadFile();
					String jsonStr = df.getFile(urlPath);
					if (mLogin_List != null) {
						mLogin_List.clear();
					}
					mLogin_List = WeiPin_Tools.person_basicUpdata(new JSONArray(
							jsonStr));
					handler.sendEmptyMessage(SUSSCE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}.start();
	}

	/**
	 * Holds the last "time" extra received.
	 */
	private String stringType = null;
	class NotificationBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			Log.i("info", "收到广播--->");
			// Each broadcast overwrites the credentials; extras it lacks set them to null.
			user_name = intent.getStringExtra("name");
			user_psw = intent.getStringExtra("pass");
			user_type = intent.getStringExtra("type");
			try {
				if ("yes".equals(intent.getStringExtra("quxiao")))
					handler.sendEmptyMessage(3);
				stringType = intent.getStringExtra("time");
				Log.e(	"stringType", "stringType="+stringType);
				// "yes" and "no" switch polling explicitly; other non-null values change nothing.
				if (stringType!=null) {
					if (stringType.equals("yes")) {
						push_boolean = true;
						launchWork();
					} else if (stringType.equals("no")) {
						// The timer and task are dropped so the next "yes" builds a fresh one.
						push_boolean = false;
						timer.cancel();
						task.cancel();
						task = null;
						timer = null;
						Log.e("info", "关闭timer");
					}

				} else {
					// 如果状态已不收到广播，但手机Notification状态已被持久化到数据库
					DBsql_service dbsql = new DBsql_service(
							NotificationService.this);
					// With no "time" extra the stored state decides: "" starts polling after
					// inserting a row, "on" starts it, "off" leaves it stopped.
					if ("".equals(dbsql.getTongZhi())) {
						dbsql.insert_tongzhi();
						push_boolean = true;
						launchWork();
					} else if ("on".equals(dbsql.getTongZhi())) {
						push_boolean = true;
						launchWork();
					} else if ("off".equals(dbsql.getTongZhi())) {
						push_boolean = false;
						Log.e("info", "nothing--->zhongzhi");
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
