/*
 * Static helpers shared by the app's screens: a connectivity check, hiding the soft keyboard,
 * parsing server replies (arrays of errcode/errmsg objects) into Login_Bean lists, regex checks
 * for mobile numbers and e-mail addresses, and starting and notifying NotificationService. The
 * "Login" SharedPreferences keys name, pass and type are read in two places: settings copies them
 * into User_Bean, and sendChangeUserToNotificationService puts them on a broadcast. The image
 * helpers write bitmaps as JPEG, build timestamped file Uris under BASE_PATH, and read bitmaps
 * back from a Uri or over HTTP, returning null when reading fails. The class holds no instance
 * state.
 */
package com.talbelor.rccms.weipin.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calterix.cn.service.NotificationService;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公用工具：网络判断、键盘、解析返回结果、通知服务、图片存取
 */
public class WeiPin_Tools {

	/** 本地图片目录（SD 卡下），以 "/" 结尾 */
	public static final String BASE_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/rccms/";

	/** 推送服务类名，用于判断服务是否已在运行 */
	public static final String serviceName = NotificationService.class.getName();

	/** 通知服务接收的广播 */
	private static final String ACTION_CHANGE = "com.calterix.cn.service.NotificationService.change";

	/**
	 * The only type getOutputMediaFileUri accepts; any other value makes it return null.
	 */
	private static final int MEDIA_TYPE_IMAGE = 1;

	/**
	 * The pattern is anchored, so the whole string must be 1, then a digit 3–9, then nine more
	 * digits, 11 in all. "13912345678" passes; "1391234567" (10 digits) and "12345678901" (second
	 * digit 2) fail.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/**
	 * 判断是否有可用的网络连接
	 */
	public static boolean isConnectingToInternet(Context context) {
		// getSystemService can return null, in which case this reports no connection instead of
		// throwing.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			// This is null when there is no default network, which the null check maps to false.
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			return info != null && info.isConnected();
		}
		return false;
	}

	/**
	 * 隐藏软键盘（没有焦点控件时什么也不做）
	 */
	public static void inputFromW(Activity activity) {
		// hideSoftInputFromWindow needs a window token taken from a view, so without a focused
		// view there is nothing to pass.
		View view = activity.getCurrentFocus();
		if (view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 解析返回结果 [{errcode, errmsg}, ...]，没有 errcode/errmsg 的对象跳过
	 */
	public static ArrayList<Login_Bean> person_basicUpdata(JSONArray jsonlist) {
		// Each element is parsed on its own. An element that is not an object, or lacks errcode or
		// errmsg, throws and is skipped, so the list can be shorter than the array, or empty.
		ArrayList<Login_Bean> list = new ArrayList<Login_Bean>();
		for (int i = 0; i < jsonlist.length(); i++) {
			try {
				JSONObject object = jsonlist.getJSONObject(i);
				Login_Bean loginInfo = new Login_Bean();
				// getString throws when the key is missing, which drops the element before it is
				// added; a numeric errcode is returned as its text.
				loginInfo.setLog_errortype(object.getString("errcode"));
				loginInfo.setLog_errormsg(object.getString("errmsg"));
				list.add(loginInfo);
			} catch (JSONException e) {
				// 不是返回结果的对象
			}
		}
		return list;
	}

	/**
	 * 同 person_basicUpdata，另外读取可选的编号 id（最新资讯的编号）
	 */
	public static ArrayList<Login_Bean> service_basicUpdata(JSONArray jsonlist) {
		ArrayList<Login_Bean> list = new ArrayList<Login_Bean>();
		for (int i = 0; i < jsonlist.length(); i++) {
			try {
				JSONObject object = jsonlist.getJSONObject(i);
				Login_Bean loginInfo = new Login_Bean();
				loginInfo.setLog_errortype(object.getString("errcode"));
				loginInfo.setLog_errormsg(object.getString("errmsg"));
				// Unlike errcode and errmsg, a missing or non-numeric id does not drop the
				// element; optInt gives 0 instead.
				loginInfo.setLog_service_id(object.optInt("id", 0));
				list.add(loginInfo);
			} catch (JSONException e) {
				// 不是返回结果的对象
			}
		}
		return list;
	}

	/**
	 * 手机号码：1 开头，第二位 3-9，共 11 位
	 */
	public static boolean isMobileNO(String mobiles) {
		// A null argument counts as invalid instead of throwing.
		return mobiles != null && MOBILE.matcher(mobiles).matches();
	}

	/**
	 * 电子邮件格式
	 */
	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	/**
	 * 通知推送服务：带上当前登录账号（SharedPreferences "Login"）和一项设置
	 */
	public static void sendChangeUserToNotificationService(Context context,
			String key, String value) {
		// Mode 0 is MODE_PRIVATE. Missing keys give "", so a logged-out user sends empty name,
		// pass and type.
		SharedPreferences settings = context.getSharedPreferences("Login", 0);
		Intent intent = new Intent(ACTION_CHANGE);
		// Limits delivery to receivers in this app's own package.
		intent.setPackage(context.getPackageName());
		intent.putExtra("name", settings.getString("name", ""));
		intent.putExtra("pass", settings.getString("pass", ""));
		intent.putExtra("type", settings.getString("type", ""));
		// The caller's pair is added last, so a key of name, pass or type overrides the stored
		// value. The tests' logout sends key "quxiao" with value "yes".
		intent.putExtra(key, value);
		context.sendBroadcast(intent);
	}

	/**
	 * 判断服务是否在运行
	 */
	public static boolean serviceIsStart(
			List<ActivityManager.RunningServiceInfo> list, String className) {
		// A null list counts as not running.
		if (list == null) {
			return false;
		}
		for (ActivityManager.RunningServiceInfo info : list) {
			// Matching is on the fully qualified class name, as serviceName gives it. Entries with
			// no component are skipped. className must not be null.
			if (info.service != null
					&& className.equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 启动推送服务
	 */
	public static void startService(Context context) {
		// If the service is already running, Android delivers another start command instead of
		// creating a second instance.
		context.startService(new Intent(context, NotificationService.class));
	}

	/**
	 * 把图片以 JPEG 存到 dir/fileName，图片为空时不存
	 */
	public static void storeInSD(Bitmap bitmap, String dir, String fileName) {
		// With a null bitmap nothing is written and no folder is created.
		if (bitmap == null) {
			return;
		}
		File folder = new File(dir);
		if (!folder.exists()) {
			// mkdirs also creates missing parent folders. If the folder still cannot be used, the
			// FileOutputStream below throws, and that exception is caught.
			folder.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(folder, fileName));
			// Quality 100 is JPEG's highest. FileOutputStream truncates, so an existing file with
			// the same name is overwritten.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The close runs in finally, so the stream is released even when compress or flush
			// throws.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 拍照/裁图输出文件的 Uri（type 1：图片）
	 */
	public static Uri getOutputMediaFileUri(int type) {
		// Any type other than MEDIA_TYPE_IMAGE returns null.
		if (type != MEDIA_TYPE_IMAGE) {
			return null;
		}
		File folder = new File(BASE_PATH);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		// The yyyyMMdd_HHmmss format has one-second resolution, so two calls within the same
		// second return the same Uri.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		// Only the Uri is built; the file itself is not created here.
		return Uri.fromFile(new File(folder, "IMG_" + timeStamp + ".jpg"));
	}

	/**
	 * file:// Uri 对应的已存在文件，否则返回 null
	 */
	public static File getFileFromUri(Uri uri) {
		if (uri == null || !"file".equals(uri.getScheme()) || uri.getPath() == null) {
			return null;
		}
		File file = new File(uri.getPath());
		// A path whose file does not exist also gives null.
		return file.exists() ? file : null;
	}

	/**
	 * 读取 Uri 指向的图片，失败返回 null
	 */
	public static Bitmap decodeUriAsBitmap(Uri uri, Context context) {
		InputStream in = null;
		// The ContentResolver opens both file and content Uris. When nothing can be opened it
		// throws FileNotFoundException, which leads to null. decodeStream itself returns null for
		// data it cannot decode.
		try {
			in = context.getContentResolver().openInputStream(uri);
			return BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The return value is computed before the finally block runs, so the stream is closed
			// whether or not decoding succeeded.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 下载网络图片，失败返回 null
	 */
	public static Bitmap getHttpBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			// This performs network I/O on the calling thread. On Android's main thread that
			// throws, and the catch below turns it into null, so callers must run it on a worker
			// thread.
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each get up to 10 s before a timeout exception, which also
			// returns null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoInput(true);
			// Any status other than 200 returns null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				// disconnect runs on every path, including the early return for a non-200 status.
				conn.disconnect();
			}
		}
	}

	/**
	 * 把保存的登录账号读入 User_Bean
	 */
	public static void settings(Context context) {
		// Missing keys give "", so after logout User_Bean holds empty strings rather than null.
		SharedPreferences settings = context.getSharedPreferences("Login", 0);
		User_Bean.setUser_name(settings.getString("name", ""));
		User_Bean.setUser_psw(settings.getString("pass", ""));
		User_Bean.setUser_type(settings.getString("type", ""));
	}

	/**
	 * 清除本应用内部缓存目录 /data/data/包名/cache 下的文件
	 */
	public static void cleanInternalCache(Context context) {
		// listFiles returns null if the cache directory cannot be listed.
		File[] files = context.getCacheDir().listFiles();
		if (files == null) {
			return;
		}
		for (File item : files) {
			// Only plain files directly inside the cache directory are deleted; subdirectories and
			// their contents stay.
			if (item.isFile()) {
				item.delete();
			}
		}
	}
}
