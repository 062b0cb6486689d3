/*
 * Shows a company's profile header and its list of job postings, and lets the user open, delete,
 * page through and re-upload the company logo. Every network call runs on a new Thread and reports
 * back through the single Handler, whose msg.what code picks the UI update on the main thread.
 * getCom_Json and loadData both parse a JSON array whose element 0 is the company profile (stored
 * in compnay_bean) and whose later elements are postings. mCompany_zhiwei_list backs the adapter
 * and items holds the matching titles by index. The logo flow chains picker or camera, crop, a
 * fixed cache file under WeiPin_Tools.BASE_PATH, and uploadLogo.
 */
package com.talbelor.rccms.company;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.weipin.adapter.Company_manage_ListViewAdapter;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the scroll listener only to remember the visible range, so that after a page is
 * appended the list can be scrolled back to where the user was.
 */
public class Company_Manage extends MainActivity implements AbsListView.OnScrollListener {

	// 列表
	private ListView mCompany_manage_list;
	/**
	 * Footer "load more" button; showLoadMore makes it visible only when more than six postings
	 * are loaded.
	 */
	Button button_load;

	private LayoutInflater inflater;
	private View loadMoreView;
	private TextView company_name, company_detail, com_xinzhi, com_riqi,
			com_diqu, com_zijin;
	/**
	 * Company profile taken from element 0 of the last parsed response; stays null until a fetch
	 * succeeds, which the create button checks before opening the editor.
	 */
	private ZiXun_Bean compnay_bean;

	private ImageView ivCompanyLogo;
	// 选择图片类型
	private int typeIndex;
	private Company_manage_ListViewAdapter mCompany_ListAdapater;
	// 职位名称列表
	private ArrayList<String> items = new ArrayList<String>();
	// 存储招聘职位的List
	private ArrayList<ZiXun_Bean> mCompany_zhiwei_list = new ArrayList<ZiXun_Bean>();
	// 返回键
	private RelativeLayout mCompany_back;
	// 创建按钮
	private Button mConpany_creat;
	// 职位名称
	private EditText mCompany_zhaopin_name;
	/**
	 * Shared by the image picker and the click listener; each use overwrites it before starting an
	 * activity.
	 */
	private Intent intent;
	/**
	 * Written on a worker thread by company_delect or uploadLogo before their message is sent,
	 * then read by handler cases 4 and 5.
	 */
	private java.util.ArrayList<Login_Bean> mLogin_List = new ArrayList<Login_Bean>();
	/**
	 * Stays null until uploadLogo first runs, then holds the fixed logo cache path for later
	 * uploads.
	 */
	private String picPath = null;
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	/**
	 * Bundle key under which onSaveInstanceState stores mFileUri and onCreate reads it back.
	 */
	private static final String KEY_FILE_URI = "com.talbelor.rccms";
	/**
	 * Camera output target; the crop step also writes its result back to this same Uri (request
	 * code 3).
	 */
	private Uri mFileUri;
	/**
	 * Logo decoded by getImg on its worker thread and shown by handler case 2.
	 */
	private Bitmap bitmap;
	private Bitmap myBitmap;
	/**
	 * Gallery pick from request code 0, kept so the cropped result (request code 2) can be decoded
	 * from the same Uri.
	 */
	Uri orginalUri;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_manage);

		// Codes: 1 first load (obj is the posting list), 2 logo ready, 3 page result (arg1 is the
		// row count before the request), -1 request or parse failure, -2 upload failure, -3 server
		// rejection text, 4 delete result (arg1 is the row position), 5 upload result.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				// Called for every code, so whichever progress dialog the request opened is
				// dismissed before the UI changes.
				closeDialog();

				switch (msg.what) {

				case 1:
					// 如果获取JSON数据成功则更新界面
					mCompany_zhiwei_list.addAll((ArrayList<ZiXun_Bean>) msg.obj);
					for (int i = 0; i < mCompany_zhiwei_list.size(); i++) {
						items.add(mCompany_zhiwei_list.get(i)
								.getCompany_zhiwei_guanli_place());
					}
					// compnay_bean was set on the worker by UpdateCompanyHireList before this
					// message was sent, so it is populated by the time showTitle reads it.
					showTitle();
					// Replaces the adapter made in init with one over the same list object and
					// decides whether the footer button shows.
					initAdapter();

					break;
				case 2:
					if (bitmap != null) {
						ivCompanyLogo.setImageBitmap(bitmap);
					}
					break;
				case 3:
					// 获取公司招聘信息（新行在此加入适配器所用的列表，arg1 为加载前的条数）
					if (msg.obj != null) {
						ArrayList<ZiXun_Bean> more = (ArrayList<ZiXun_Bean>) msg.obj;
						mCompany_zhiwei_list.addAll(more);
						for (ZiXun_Bean b : more) {
							items.add(b.getCompany_zhiwei_guanli_place());
						}
					}
					// If the size still equals the count taken before the request, nothing was
					// added. Example: 10 rows, server replies "0", obj is null, size stays 10, so
					// the no-more toast shows.
					int count = msg.arg1;
					if (count == mCompany_zhiwei_list.size()) {
						toast(getApplicationContext(),
								getResources().getString(
										R.string.toast_message_more_error));
					} else {
						mCompany_ListAdapater.notifyDataSetChanged();
						// visibleLastIndex - visibleItemCount + 1 is the first visible row.
						// Example: first 3 and 5 visible gives last 7, and 7 - 5 + 1 = 3, so the
						// view stays on the same rows after the refresh.
						mCompany_manage_list.setSelection(visibleLastIndex
								- visibleItemCount + 1); // 设置选中项
					}
					break;
				case -1:
					toast(getApplicationContext(),
							getString(R.string.toast_message_content_error));
					break;
				case -2:
					toast(Company_Manage.this,
							getString(R.string.toast_message_content_photo_info));
					break;
				case -3:
					String msgErr = (String) msg.obj;
					// Only when the text equals one of these two string resources is the user sent
					// back to Company_Main and this activity finished; any other text just toasts.
					if (msgErr.equals(getString((R.string.toast_message_more_error_huiyuanguoqi)))) {
						toast(getApplicationContext(), msgErr);
						Intent jIntent = new Intent(Company_Manage.this,Company_Main.class); // 定义意图
						startActivity(jIntent); // 启动意图
						finish();
					}else if (msgErr.equals(getString((R.string.toast_message_more_error_weishenhe)))) {
						toast(getApplicationContext(), msgErr);
						Intent jIntent = new Intent(Company_Manage.this,Company_Main.class); // 定义意图
						startActivity(jIntent); // 启动意图
						finish();
					}else {
						toast(getApplicationContext(), msgErr);
					}
					break;
				case 4:
					if (mLogin_List.size() > 0) {
						toast(getApplicationContext(), mLogin_List.get(0)
								.getLog_errormsg());
						// An error type of "1" is the only case that removes the row; any other
						// type only shows the server message.
						if (mLogin_List.get(0).getLog_errortype()
								.equals("1")) {
							// arg1 is an int, so remove(int) drops by position; the title is
							// removed at the same index to keep both lists aligned.
							mCompany_zhiwei_list.remove(msg.arg1);
							items.remove(msg.arg1);
							// Rechecks the six-row threshold now that the list is one shorter.
							showLoadMore();
							mCompany_ListAdapater.notifyDataSetChanged();
						}
					}
					break;
				case 5:
					if (mLogin_List.size() > 0) {
						toast(Company_Manage.this, mLogin_List.get(0)
								.getLog_errormsg());
					}
					break;

				default:
					break;
				}
			}

		};

		// Restoring the saved Uri keeps the camera result pointing at the file the camera was told
		// to write, even if the activity was recreated while it was open.
		if (savedInstanceState != null) {
			// 恢复拍照文件的Uri
			if (savedInstanceState.containsKey(KEY_FILE_URI)) {

				mFileUri = Uri.parse(savedInstanceState.getString(KEY_FILE_URI));

			} else {
				mFileUri = WeiPin_Tools.getOutputMediaFileUri(1);
			}

		} else {
			mFileUri = WeiPin_Tools.getOutputMediaFileUri(1);
		}
		WeiPin_Tools.settings(this);
		// 初始化控件
		init();
		// 添加ListView监听器
		addListener();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this screen, for example from Company_Manage_Creat, reloads the postings
		// from the server when online.
		if (!WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			toast(getApplicationContext(),
					getString(R.string.toast_message_network_error));
		} else {
			mCompany_zhiwei_list.clear();
			// Shows the emptied list while the reload is in progress.
			mCompany_ListAdapater.notifyDataSetChanged();
			showDialog(this, getResources().getString(
					R.string.progress_dialog_huoqu));
			getCom_Json();
		}
	}

	/**
	 * 添加监听器
	 */
	private void addListener() {

		// Feeds visibleItemCount and visibleLastIndex, which handler case 3 uses to restore the
		// scroll position.
		mCompany_manage_list.setOnScrollListener(this);

		mCompany_manage_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!WeiPin_Tools.isConnectingToInternet(Company_Manage.this)) {
					toast(getApplicationContext(),
							getString(R.string.toast_message_network_error));
				} else {

					// Sends the posting's id and title to Company_Manage_Creat.
					ZiXun_Bean bean = mCompany_zhiwei_list.get(position);
					Intent intent = new Intent(getApplicationContext(),
							Company_Manage_Creat.class);
					intent.putExtra("zhiwei_id",
							bean.getCompany_zhiwei_guanli_id());
					intent.putExtra("zhiwei_name",
							bean.getCompany_zhiwei_guanli_place());
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 删除招聘
	 * 
	 * @param pointion
	 */
	public void company_delect(final int pointion) {
		// The handler closes this dialog on any reply code.
		showDialog(this,
				getResources().getString(R.string.progress_dialog_delete));
		new Thread() {
			@Override
			public void run() {
				// If the server returns an empty array, what stays 0 and the handler only closes
				// the dialog.
				Message msg = new Message();
				try {

					String urlPath = "http://recruit.example/mobile/member.php?"
							+ "m=company_hirelist&a=del" + "&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass="
							+ Uri.encode(User_Bean.getUser_psw()) + "&type="
							+ User_Bean.getUser_type();

					Map<String, String> params = new HashMap<String, String>();
					// The position was fixed when the call was made; the row at that index
					// supplies the id sent to the server.
					params.put("id",
							mCompany_zhiwei_list.get(pointion)
									.getCompany_zhiwei_guanli_id());

					// 获取从服务端返回的消息
					String jsonStr = new WeiPin_DownloadFile()
							.submitPostData(params, "utf-8", urlPath);

					// JSON解析
					JSONArray jsonarray = new JSONArray(jsonStr);
					if (jsonarray.length() > 0) {
						mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);
						msg.what = 4;
						// Passes the position on so the handler removes the same row from both
						// lists.
						msg.arg1 = pointion;
					}

				} catch (Exception e) {
					// Any failure, including an unparseable reply, becomes -1.
					msg.what = -1;
				}
				// 通知主类更新UI界面
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Binds the views, adds the footer, starts the first fetch, and sets an adapter over the
	 * still-empty list; the fetch result reaches the handler only after init returns, so the
	 * adapter exists by then.
	 */
	private void init() {
		// 公司名字
		company_name = (TextView) findViewById(R.id.com_name);
		// 公司详细
		company_detail = (TextView) findViewById(R.id.com_detail);
		// 公司性质
		com_xinzhi = (TextView) findViewById(R.id.com_xinzhi);
		// 公司日期
		com_riqi = (TextView) findViewById(R.id.com_riqi);
		// 公司资金
		com_zijin = (TextView) findViewById(R.id.com_zijin);
		// 公司地区
		com_diqu = (TextView) findViewById(R.id.com_diqu);
		mCompany_back = (RelativeLayout) findViewById(R.id.company_manage_back);
		mConpany_creat = (Button) findViewById(R.id.company_manage_creat);
		mCompany_manage_list = (ListView) findViewById(R.id.company_manage_list);
		mCompany_back.setOnClickListener(new MyListener());
		mConpany_creat.setOnClickListener(new MyListener());
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadMoreView = inflater.inflate(R.layout.weipin_load_more, null);
		button_load = (Button) loadMoreView.findViewById(R.id.loadmorebtn);
		// 不显示加载更多
		button_load.setVisibility(View.GONE);
		// The footer is added before setAdapter, the order ListView requires on older platform
		// versions.
		mCompany_manage_list.addFooterView(loadMoreView);

		ivCompanyLogo = (ImageView) findViewById(R.id.com_logo);
		ivCompanyLogo.setOnClickListener(new MyListener());
		if (WeiPin_Tools.isConnectingToInternet(getApplicationContext())) {
			showDialog(this,
					getString(R.string.progress_dialog_huoqu));
			getCom_Json();
		} else {
			toast(getApplicationContext(),
					getResources().getString(
							R.string.toast_message_network_error));
		}
		mCompany_ListAdapater = new Company_manage_ListViewAdapter(this,
				mCompany_zhiwei_list, typeIndex);
		mCompany_manage_list.setAdapter(mCompany_ListAdapater);
	}

	/**
	 * 获取公司信息及招聘职位列表
	 */
	public void getCom_Json() {
		new Thread() {
			public void run() {

				// 定义消息
				Message message = new Message();
				try {
					String urlPath = "http://recruit.example/mobile/member.php?"
							+ "m=company_hirelist" + "&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass="
							+ Uri.encode(User_Bean.getUser_psw()) + "&type="
							+ User_Bean.getUser_type();

					String jsonStr = new WeiPin_DownloadFile().getFile(urlPath);

					// A bare "0" reply means no data and is reported as -1 without parsing.
					if ("0".equals(jsonStr)) {

						message.what = -1;
						handler.sendMessage(message);
						return;
					}

					// json数组
					JSONArray jsonarray = new JSONArray(jsonStr);
					// Only replies containing "errcode" are checked for rejection; a type of "0"
					// sends the server text as -3.
					if (jsonStr.contains("errcode")) {

						// 验证信息是否正常
						ArrayList<Login_Bean> mservice_List = WeiPin_Tools
								.service_basicUpdata(jsonarray);

						if ("0".equals(mservice_List.get(0).getLog_errortype())) {
							message.what = -3;
							message.obj = mservice_List.get(0)
									.getLog_errormsg();
							try {
								// The rejection is sent two seconds later, and the progress dialog
								// stays open until then.
								Thread.sleep(2000);
							} catch (Exception e) {
								e.printStackTrace();
							}
							handler.sendMessage(message);
							return;
						}
					}
					// Also sets compnay_bean as a side effect.
					message.obj = UpdateCompanyHireList(jsonarray);
					message.what = 1;
				} catch (Exception e) {
					message.what = -1;
					e.printStackTrace();
				}
				handler.sendMessage(message);
			}

		}.start();
	}

	/**
	 * Element 0 becomes compnay_bean and elements 1 to n-1 become posting rows. Example: length 4
	 * gives the profile plus 3 rows. A missing key makes getString throw, which the callers turn
	 * into -1. loadData uses this too, so each page also replaces compnay_bean.
	 */
	private ArrayList<ZiXun_Bean> UpdateCompanyHireList(JSONArray array) throws Exception {
		ArrayList<ZiXun_Bean> rows = new ArrayList<ZiXun_Bean>();

		compnay_bean = new ZiXun_Bean();

		JSONObject jsonObject = array.getJSONObject(0);
		compnay_bean.setHire_company_name(jsonObject.getString("m_name"));
		compnay_bean.setHire_trade(jsonObject.getString("m_trade"));
		// The server keys map onto these setters as shown, and showTitle reads the same getters,
		// so each text view shows the key stored here.
		compnay_bean.setHire_company_contact(jsonObject.getString("m_ecoclass"));
		compnay_bean.setHire_enddate(jsonObject.getString("m_founddate"));
		compnay_bean.setHire_pay(jsonObject.getString("m_fund"));
		compnay_bean.setHire_company_address(jsonObject.getString("m_seat"));
		compnay_bean.setCompany_zhiwei_guanli_logo_path(jsonObject.getString("logo"));
		for (int i = 1; i < array.length(); i++) {
			ZiXun_Bean bean = new ZiXun_Bean();
			JSONObject obj = array.getJSONObject(i);
			bean.setCompany_zhiwei_guanli_id(obj.getString("id"));
			bean.setCompany_zhiwei_guanli_place(obj.getString("place"));
			bean.setCompany_zhiwei_guanli_adddate(obj.getString("h_adddate"));
			bean.setCompany_zhiwei_guanli_unix_adddate(obj
					.getString("unix_adddate"));
			rows.add(bean);
		}
		return rows;
	}

	/**
	 * adapter设置
	 */
	private void initAdapter() {

		// 按钮显示
		showLoadMore();

		// Built over the same mCompany_zhiwei_list object, so later changes to that list reach the
		// new adapter after notifyDataSetChanged.
		mCompany_ListAdapater = new Company_manage_ListViewAdapter(this,
				mCompany_zhiwei_list, typeIndex);
		mCompany_manage_list.setAdapter(mCompany_ListAdapater);
		mCompany_ListAdapater.notifyDataSetChanged();
	}

	/**
	 * 选择图片
	 */
	public void seleterImage() {
		// Choice 0 opens the gallery with request code 0 and choice 1 opens the camera with
		// request code 1; onActivityResult then sends them to crop with codes 2 and 3.
		final CharSequence[] items = { "相册", "拍照" };
		AlertDialog dlg = new AlertDialog.Builder(Company_Manage.this)
				.setTitle("选择照片")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 这里item是根据选择的方式
						switch (which) {
						case 0:
							// 开启系统相册
							intent = new Intent(
									Intent.ACTION_GET_CONTENT);
							intent.addCategory(Intent.CATEGORY_OPENABLE);
							intent.setType("image/*");
							startActivityForResult(intent, 0);
							break;
						case 1:
							// 调用相机拍照
							intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// The camera writes its photo to mFileUri instead of returning it in
							// the result intent.
							intent.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
							startActivityForResult(intent, 1); // 采用ForResult打开
							break;
						default:
							break;
						}
					}
				}).create();
		dlg.show();
	}

	/**
	 * 上传图片
	 */
	private void uploadLogo() {
		new Thread() {
			public void run() {
				java.io.File file = null;
				// The default path is the cache file that onActivityResult wrote just before
				// calling this method.
				if (picPath == null) {
					picPath = WeiPin_Tools.BASE_PATH + "企业头像" + ".jpg";
				}
				file = new File(picPath);
				// If the file is absent, nothing is uploaded and no message is sent, so no toast
				// appears.
				if (file.isFile() && file.exists()) {

					String URL = "http://recruit.example/mobile/member.php?"
							+ "m=company_photo&a=uplogo" + "&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass="
							+ Uri.encode(User_Bean.getUser_psw()) + "&type="
							+ User_Bean.getUser_type();

					String string = null;
					Message mesg = new Message();
					try {
						string = WeiPin_DownloadFile.uploadFile(file, URL);
						// The reply is parsed into mLogin_List for handler case 5; any exception
						// becomes -2.
						mLogin_List = WeiPin_Tools.person_basicUpdata(new JSONArray(string));
						mesg.what = 5;
					} catch (Exception e) {
						e.printStackTrace();
						mesg.what = -2;
					}
					handler.sendMessage(mesg);
				}
			}
		}.start();
	}

	/**
	 * 保存拍照输出的Uri
	 */
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Saved so onCreate can restore the same camera target after recreation.
		bundle.putString(KEY_FILE_URI, mFileUri.toString());
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/**
		 * 处理code的请求
		 */
		if (requestCode == 0) {
			// If the pick was cancelled, data is null; the exception is caught and nothing else
			// happens.
			try {
				orginalUri = data.getData(); // 获得图片的uri
				// 780 by 468 matches the 5:3 crop box: 780 / 5 = 156 and 468 / 3 = 156.
				this.cropImageUri(orginalUri, 780, 468, 2); // 执行裁图
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == 1) {

			try {
				// resultCode is not checked here; cropping starts only when the camera Uri
				// resolves to a file.
				File file = WeiPin_Tools.getFileFromUri(mFileUri);
				if (file != null) { // 如果路径存在
					this.cropImageUri(mFileUri, 780, 468, 3); // 执行裁图
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == 3) { 
			 // The crop wrote its output back over mFileUri, so the cropped image is decoded from
			 // there.
			 if (resultCode == RESULT_OK && mFileUri != null) {
				 myBitmap = WeiPin_Tools.decodeUriAsBitmap(mFileUri, this);
				 ivCompanyLogo.setImageBitmap(myBitmap);
				 WeiPin_Tools.storeInSD(myBitmap, WeiPin_Tools.BASE_PATH,"企业头像.jpg"); // 先写好文件，上传线程再读
				 uploadLogo(); // 上传图片
			 }
		} else if (requestCode == 2) { 
			 // Same as code 3, but the cropped result is read back from the gallery Uri.
			 if (resultCode == RESULT_OK && orginalUri != null) {
				 myBitmap = WeiPin_Tools.decodeUriAsBitmap(orginalUri, this);
				 ivCompanyLogo.setImageBitmap(myBitmap);
				 WeiPin_Tools.storeInSD(myBitmap, WeiPin_Tools.BASE_PATH,"企业头像.jpg"); // 先写好文件，上传线程再读
				 uploadLogo(); // 上传图片
			 }
		}
	}

	/**
	 * 裁剪图片
	 */
	private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 5); // 裁剪框比例
		intent.putExtra("aspectY", 3);
		intent.putExtra("outputX", outputX); // 输出图片大小
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		// Writing over the source Uri is why request codes 2 and 3 decode the same Uri they passed
		// in.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); // 裁剪结果写回该地址
		// No bitmap comes back in the intent, so the result has to be read from the output Uri.
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 提交信息
	 */
	public void tijiaoInfo() {

		new Thread() {

			public void run() {

				// 定义消息
				Message message = new Message();
				try {

					String urlPath = "http://recruit.example/mobile/member.php?"
							+ "m=person_addresume&a=save" + "&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass="
							+ Uri.encode(User_Bean.getUser_psw()) + "&type="
							+ User_Bean.getUser_type();

					Map<String, String> params = new HashMap<String, String>();
					params.put("title", mCompany_zhaopin_name.getText()
							.toString().trim());

					// 获取从服务端返回的消息
					String jsonStr = new WeiPin_DownloadFile()
							.submitPostData(params, "utf-8", urlPath);

					// JSON解析
					JSONArray jsonarray = new JSONArray(jsonStr);
					if (jsonarray.length() > 0) {
						company_zhiwei_Updata(jsonarray);
					}

					message.what = 3;
				} catch (Exception e) {
					message.what = -1;
				}
				// 通知主类更新UI界面
				handler.sendMessage(message);
			}
		}.start();

	}

	protected void company_zhiwei_Updata(JSONArray jsonarray) {

	}

	// 值显示
	private void showTitle() {
		// Starts the logo load in the background, then fills the text fields from compnay_bean.
		String logoPath = compnay_bean.getCompany_zhiwei_guanli_logo_path();
		getImg(logoPath);
		company_name.setText(compnay_bean.getHire_company_name());
		company_detail.setText(compnay_bean.getHire_trade());
		com_xinzhi.setText(compnay_bean.getHire_company_contact());
		com_riqi.setText(compnay_bean.getHire_enddate());
		com_zijin.setText(compnay_bean.getHire_pay());
		com_diqu.setText(compnay_bean.getHire_company_address());
	}

	/**
	 * 获取Logo
	 * 
	 * @param logoPath
	 */
	private void getImg(final String logoPath) {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					// A cached logo file, whether downloaded earlier or saved from an upload, is
					// used first; the server logo is fetched only when that file is absent.
					File fil = new File(WeiPin_Tools.BASE_PATH, "企业头像.jpg");
					if (fil.exists() && fil.isFile()) {
						bitmap = BitmapFactory.decodeFile(fil.getAbsolutePath());
					}else {
						bitmap = WeiPin_Tools.getHttpBitmap("http://recruit.example" + logoPath);
						WeiPin_Tools.storeInSD(bitmap, WeiPin_Tools.BASE_PATH, "企业头像.jpg");
					}
					// The launcher icon is used as a fallback so case 2 always has a bitmap to
					// show.
					if (bitmap == null) {
						bitmap = BitmapFactory.decodeResource(getResources(),
								R.drawable.ic_launcher);
					}
					msg.what = 2;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handler.sendMessage(msg);
			};
		}.start();
	}

	/**
	 * 加载更多
	 * 
	 * @param view
	 *            更多的视图
	 */
	public void loadMore(View view) {

		// Paging needs the last row's timestamp, so an empty list only shows the no-more toast.
		if (mCompany_zhiwei_list.isEmpty()) {
			toast(getApplicationContext(),
					getString(R.string.toast_message_more_error));
		} else {
			// The Runnable runs on the main thread after 200 ms and does not pass through
			// handleMessage.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {

					if (WeiPin_Tools.isConnectingToInternet(Company_Manage.this)) {
						showDialog(Company_Manage.this,
								getResources().getString(
										R.string.progress_dialog_huoqu));
						// 加载数据
						loadData();
					} else {
						toast(getApplicationContext(),
								getString(R.string.toast_message_network_error));
					}
				}
			}, 200);
		}
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		new Thread() {
			public void run() {

				// 定义消息
				Message message = new Message();
				// The size before the request lets handler case 3 tell whether anything new
				// arrived.
				message.arg1 = mCompany_zhiwei_list.size();
				try {

					String urlPath = "http://recruit.example/mobile/member.php?"
							+ "m=company_hirelist" + "&login="
							+ Uri.encode(User_Bean.getUser_name()) + "&pass="
							+ Uri.encode(User_Bean.getUser_psw()) + "&type="
							+ User_Bean.getUser_type();

					Map<String, String> params = new HashMap<String, String>();
					// The paging cursor is the unix_adddate of the last loaded row.
					params.put(
							"time",
							mCompany_zhiwei_list.get(
									mCompany_zhiwei_list.size() - 1)
									.getCompany_zhiwei_guanli_unix_adddate());

					// 获取从服务端返回的消息
					String jsonStr = new WeiPin_DownloadFile()
							.submitPostData(params, "utf-8", urlPath);
					// A "0" reply leaves obj null, so the size stays unchanged and the handler
					// shows the no-more toast.
					if (!jsonStr.trim().toString().equals("0")) {
						JSONArray jsonarray = new JSONArray(jsonStr);
						message.obj = UpdateCompanyHireList(jsonarray);
					}
					message.what = 3;
				} catch (Exception e) {
					message.what = -1;
					e.printStackTrace();
				}
				// 通知主类更新UI界面
				handler.sendMessage(message);
			}
		}.start();

	}

	/**
	 * 显示 “加载更多”
	 */
	private void showLoadMore() {

		// 大于6时
		if (mCompany_zhiwei_list.size() > 6) {
			// Seven or more rows show the button; six or fewer hide it.
			button_load.setVisibility(View.VISIBLE);
		} else {
			button_load.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	private int visibleItemCount;// 当前窗口可见项总数
	private int visibleLastIndex = 0;// 最后的可视项索引

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Example: firstVisibleItem 3 with 5 visible gives index 7.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	/**
	 * One listener for the back button, the create button and the logo image, dispatched by view
	 * id.
	 */
	class MyListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.company_manage_back:
				intent = new Intent(Company_Manage.this, Company_Main.class); // 定义意图
				startActivity(intent); // 启动意图
				break;
			case R.id.company_manage_creat:
				// Without a loaded profile there is no company name to pass to the editor.
				if (compnay_bean == null) {
					toast(getApplicationContext(),
							getString(R.string.toast_message_content_error2));
					break;
				}
				if (compnay_bean.getHire_company_name() == null
						|| "".equals(compnay_bean.getHire_company_name())) {
					toast(getApplicationContext(),
							getString(R.string.toast_message_company_info_error));
					break;
				}
				intent = new Intent(Company_Manage.this, Company_Manage_Creat.class); // 定义意图
				intent.putExtra("company", compnay_bean.getHire_company_name());
				startActivity(intent); // 启动意图
				break;
			case R.id.com_logo:
				seleterImage();
				break;
			default:
				break;
			}
		}

	}
}
