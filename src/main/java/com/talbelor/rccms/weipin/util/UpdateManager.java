/*
 * Checks a server for a newer version of the app, offers to download it with a progress dialog and
 * hands the saved package to the system installer. Network work runs on background threads that
 * report through mHandler with the CHECK and DOWNLOAD codes, so dialogs, toasts and the progress
 * bar are touched only in handleMessage. Calls follow a fixed order: checkUpdate fills mVerName,
 * mAppUrl and mDownName, the notice dialog leads to showDownloadDialog, and that creates mProgress
 * and mDownloadDialog before downloadApk starts sending progress messages. The no-argument Handler
 * needs a Looper on the constructing thread.
 */
package com.talbelor.rccms.weipin.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.talbelor.rccms.MainActivity;
import com.calterix.cn.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 软件更新：检查服务器上的版本，有新版本时提示、下载并交给系统安装
 */
public class UpdateManager {

	/** 有新版本 */
	private static final int CHECK_NEW = 1;
	/** 已是最新版本 */
	private static final int CHECK_NO = 2;
	/** 下载中 */
	private static final int DOWNLOAD = 3;
	/** 下载结束 */
	private static final int DOWNLOAD_FINISH = 4;
	/** 下载失败 */
	private static final int DOWNLOAD_FAIL = 5;

	private Context mContext;
	private Handler mHandler;
	/** 新版本名称、下载地址、保存的文件名 */
	private String mVerName;
	private String mAppUrl;
	private String mDownName;
	/** 下载进度（百分比） */
	private int progress;
	/**
	 * Set by the cancel button and polled by the download loop before each read.
	 */
	private boolean cancelUpdate = false;
	/**
	 * Written by the download thread and read by installApk after DOWNLOAD_FINISH.
	 */
	private File mApkFile;
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;

	public UpdateManager(Context context) {
		this.mContext = context;
		// 在主线程创建，子线程通过它回到主线程
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The DOWNLOAD, DOWNLOAD_FINISH and DOWNLOAD_FAIL cases use mProgress and
				// mDownloadDialog, which showDownloadDialog creates before the download thread
				// starts.
				switch (msg.what) {
				case CHECK_NEW:
					showNoticeDialog();
					break;
				case CHECK_NO:
					MainActivity.toast(mContext, mContext.getString(R.string.soft_update_no));
					break;
				case DOWNLOAD:
					mProgress.setProgress(progress);
					break;
				case DOWNLOAD_FINISH:
					mDownloadDialog.dismiss();
					installApk();
					break;
				case DOWNLOAD_FAIL:
					mDownloadDialog.dismiss();
					MainActivity.toast(mContext,
							mContext.getString(R.string.toast_message_network_error));
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * 检查更新：服务器版本号大于本软件版本号时提示更新，否则提示已是最新版本
	 */
	public void checkUpdate() {
		new Thread() {
			public void run() {
				try {
					// The package name is appended so the server answers for this app.
					String url = "http://updates.example/update/index.php?os=android&package="
							+ mContext.getPackageName();
					String result = new WeiPin_DownloadFile().getFile(url);
					JSONObject obj = new JSONObject(result);
					// The reply must be JSON with vercode, vername, appurl and downname; a missing
					// key or a non-numeric vercode throws and is caught below, so no message is
					// sent and the user sees nothing.
					int serviceCode = Integer.parseInt(obj.getString("vercode"));
					mVerName = obj.getString("vername");
					mAppUrl = obj.getString("appurl");
					mDownName = obj.getString("downname");
					// Only a strictly larger server code counts as new, and equal codes show the
					// up-to-date toast. If getVersionCode fails it returns 0, so any positive
					// server code offers an update.
					if (serviceCode > getVersionCode()) {
						mHandler.sendEmptyMessage(CHECK_NEW);
					} else {
						mHandler.sendEmptyMessage(CHECK_NO);
					}
				} catch (Exception e) {
					// 取不到版本信息时不提示
					e.printStackTrace();
				}
			}
		}.start();
	}

	private int getVersionCode() {
		try {
			return mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 提示有新版本
	 */
	private void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(mContext.getString(R.string.soft_update_title) + " v" + mVerName);
		builder.setMessage(R.string.soft_update_info);
		builder.setPositiveButton(R.string.soft_update_updatebtn,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog();
					}
				});
		builder.setNegativeButton(R.string.soft_update_later,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * 显示下载进度并开始下载
	 */
	private void showDownloadDialog() {
		// 安装包存到 SD 卡，SD 卡不可用时不下载
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			MainActivity.toast(mContext, mContext.getString(R.string.toast_message_sdcard_error));
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.soft_updating);
		View v = LayoutInflater.from(mContext).inflate(R.layout.show_dialog_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		builder.setNegativeButton(R.string.soft_update_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						cancelUpdate = true;
					}
				});
		// Back presses and outside taps cannot dismiss it, so the cancel button is the only way to
		// set cancelUpdate while it is open.
		builder.setCancelable(false);
		mDownloadDialog = builder.create();
		mDownloadDialog.show();
		// Reset before starting, so a download begun after an earlier cancel is not stopped at
		// once, and the bar starts from 0.
		cancelUpdate = false;
		progress = 0;
		downloadApk();
	}

	/**
	 * 在子线程中把安装包下载到本地目录
	 */
	private void downloadApk() {
		new Thread() {
			public void run() {
				HttpURLConnection conn = null;
				try {
					File dir = new File(WeiPin_Tools.BASE_PATH);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					// Adds .apk when it is missing and keeps only the last path segment through
					// getName, so a downname of "sub/app" is saved as app.apk directly inside
					// BASE_PATH.
					String name = new File(mDownName.endsWith(".apk") ? mDownName : mDownName + ".apk").getName();
					mApkFile = new File(dir, name);
					conn = (HttpURLConnection) new URL(mAppUrl).openConnection();
					// Any status other than 200 counts as a failure and closes the dialog through
					// DOWNLOAD_FAIL.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
						return;
					}
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					FileOutputStream fos = new FileOutputStream(mApkFile);
					int count = 0;
					byte buf[] = new byte[4096];
					int numread;
					// cancelUpdate is checked before each read, so a cancel stops the loop after
					// at most one more 4096-byte chunk.
					while (!cancelUpdate && (numread = is.read(buf)) > 0) {
						fos.write(buf, 0, numread);
						count += numread;
						// getContentLength is -1 when the server sends no length; no progress
						// messages go out then, and the bar stays at 0 until the end. With a
						// length of 1,000,000 and 250,000 bytes read, progress is 25.
						if (length > 0) {
							progress = (int) (((float) count / length) * 100);
							mHandler.sendEmptyMessage(DOWNLOAD);
						}
					}
					fos.close();
					is.close();
					if (cancelUpdate) {
						// 取消时删除下载了一半的文件
						mApkFile.delete();
					} else {
						mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// After a cancel the dialog is already gone, so an exception at that point is
					// only logged.
					if (!cancelUpdate) {
						mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
					}
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}

	/**
	 * 交给系统安装程序
	 */
	private void installApk() {
		// Returns quietly when the download left no file behind.
		if (mApkFile == null || !mApkFile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive");
		// NEW_TASK lets startActivity work when mContext is not an Activity context.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
}
