/*
 * Fills each row of a list with a job posting's name and wires four buttons per row: view, edit,
 * refresh and delete. View and edit open other screens, passing the posting's id and name as
 * extras. Refresh posts the id to the server on a background thread and shows the server's message
 * through a handler owned by a looper thread that is started just before. Delete asks for
 * confirmation in a custom dialog and then hands the index to the hosting Company_Manage activity.
 * Each button checks for a network connection first and shows a toast if there is none.
 */
package com.talbelor.rccms.weipin.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.company.Company_Manage;
import com.talbelor.rccms.company.Company_Manage_Creat;
import com.talbelor.rccms.company.Company_Manager_Show;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class Company_manage_ListViewAdapter extends BaseAdapter{	//适配器
	/**
	 * The backing list is the caller's own, so addItem and the host's changes show up here
	 * directly.
	 */
	private List<ZiXun_Bean> items;			//声明集合
	private Context mContext;				//上下文对象
	private LayoutInflater inflater;		//加载器
	/**
	 * Assigned only inside CustomThread.run, so it is bound to that thread's looper; the refresh
	 * worker posts its result through it.
	 */
	private Handler handler;				//消息对象
	/**
	 * Holds the parsed refresh reply; refreshPost reads its first entry for the message to show.
	 */
	private ArrayList<Login_Bean> mLogin_List = new ArrayList<Login_Bean>();	

	public Company_manage_ListViewAdapter(final Context context,List<ZiXun_Bean> data,	//构造函数
			int index) {
		this.mContext = context;
		this.items = data;
		this.inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {				//返回适配器中数据项的数量
		return items.size();
	}

	@Override
	public Object getItem(int position) {	//返回适配器中指定索引位置数据项
		return items.get(position);
	}

	/**
	 * The id is the row index, so ids shift whenever items before a row are added or removed.
	 */
	@Override
	public long getItemId(int position) {	//返回指定位置数据项的id，ID需要唯一
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	//获得指定位置数据项的View对象
		ViewHolder holder;
		
		// A recycled row keeps its ViewHolder in its tag, which saves repeating the findViewById
		// lookups on every scroll.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.zhiweiguanli, null);	//加载布局
			holder.tv_zhiwei_name = (TextView) convertView.findViewById(R.id.tv_zhiwei_name);	//找到控件的ID
			holder.rl_ck = (RelativeLayout) convertView.findViewById(R.id.zhiwei_rl_see);
			holder.rl_refresh = (RelativeLayout) convertView.findViewById(R.id.zhiwei_rl_refresh);
			holder.rl_edit = (RelativeLayout) convertView.findViewById(R.id.zhiwei_rl_edit);
			holder.rl_del = (RelativeLayout) convertView.findViewById(R.id.zhiwei_rl_del);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Rows are reused for other positions, so the position and the holder tags are refreshed
		// on every call; a click then reads the row's current index from its tag.
		holder.position = position;
		holder.rl_refresh.setTag(holder);
		holder.rl_ck.setTag(holder);
		holder.rl_edit.setTag(holder);
		holder.rl_del.setTag(holder);
		// One listener instance per action serves all rows; each tells rows apart only through the
		// holder stored in the clicked view's tag.
		holder.rl_refresh.setOnClickListener(refreshListener);
		holder.rl_ck.setOnClickListener(seeListener);
		holder.rl_edit.setOnClickListener(editListener);
		holder.rl_del.setOnClickListener(delListener);
		ZiXun_Bean dm = items.get(position);
		holder.tv_zhiwei_name.setText(dm.getCompany_zhiwei_guanli_place());
		return convertView;
	}
	
	public void addItem(ZiXun_Bean item) {	//往列表中添加数据项
		items.add(item);
	}
	
	private class ViewHolder{
		TextView tv_zhiwei_name;
		RelativeLayout rl_refresh,rl_ck,rl_edit,rl_del;
		int position;
	}
	
	private class SeeListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			if (!WeiPin_Tools.isConnectingToInternet(mContext)){
				MainActivity.toast(mContext , mContext.getString(R.string.toast_message_network_error));
			}else {
				ViewHolder holder = (ViewHolder) v.getTag();
				ZiXun_Bean dm = (ZiXun_Bean) items.get(holder.position);
				Intent intent = new Intent(mContext,Company_Manager_Show.class);
				intent.putExtra("zhiwei_id", dm.getCompany_zhiwei_guanli_id());
				intent.putExtra("zhiwei_name", dm.getCompany_zhiwei_guanli_place());
				mContext.startActivity(intent);
			}
		}
		
	}
	
	private SeeListener seeListener = new SeeListener();
	private RefreshListener refreshListener = new RefreshListener();
	private EditListener editListener = new EditListener();
	private DelListener delListener = new DelListener();
	
	private class RefreshListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			// The looper thread starts before the connection check, so a new one is created on
			// every refresh click, even when offline.
			CustomThread ct=new CustomThread();
			ct.start();
			if(WeiPin_Tools.isConnectingToInternet(mContext)){
				refreshPost(holder.position);
			}else{
				MainActivity.toast(mContext, mContext.getString(R.string.toast_message_network_error));
			}
		}
	}
	
	private void refreshPost(final int position){
		// The progress dialog opened here is closed in the handler when the result message
		// arrives.
		MainActivity.showDialog(mContext, mContext.getString(R.string.progress_dialog_submit));
		new Thread(){
			public void run() {
				// The login name and password are URL-encoded into the query string; only the
				// posting id goes in the POST body.
				String path = "http://recruit.example/mobile/member.php?m=company_hirelist&a=refresh&login="
						+ Uri.encode(User_Bean.getUser_name())
						+ "&pass="
						+ Uri.encode(User_Bean.getUser_psw())
						+ "&type=" + User_Bean.getUser_type();
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("id",
							items.get(position)
									.getCompany_zhiwei_guanli_id());
					String jStr = new WeiPin_DownloadFile().submitPostData(
							params, "utf-8", path);
					JSONArray jsonarray = new JSONArray(jStr);
					// For an empty reply the list keeps its previous contents; if it has never
					// been filled, get(0) below throws and the catch shows the network error toast
					// instead.
					if (jsonarray.length() > 0) {
						mLogin_List = WeiPin_Tools.person_basicUpdata(jsonarray);
					}
					// Message what 0 carries the server's error or status text as obj, which the
					// handler shows as a toast.
					Message message =handler.obtainMessage(0, mLogin_List.get(0).getLog_errormsg());
					message.sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure, whether a network, JSON or index error, sends the same what-0
					// message with the network error text, so the progress dialog still closes.
					handler.obtainMessage(0, mContext.getString(R.string.toast_message_network_error)).sendToTarget();
				}
			}
		}.start();
	}
	
	private class EditListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			if (!WeiPin_Tools.isConnectingToInternet(mContext)){
				MainActivity.toast(mContext , mContext.getString(R.string.toast_message_network_error));
			}else {
				ViewHolder holder = (ViewHolder) v.getTag();
				ZiXun_Bean dm = (ZiXun_Bean)items.get(holder.position);
				Intent intent = new Intent(mContext,Company_Manage_Creat.class);
				intent.putExtra("zhiwei_id", dm.getCompany_zhiwei_guanli_id());
				intent.putExtra("zhiwei_name", dm.getCompany_zhiwei_guanli_place());
				mContext.startActivity(intent);
			}
		}
	
	}
	private class DelListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			if (!WeiPin_Tools.isConnectingToInternet(mContext)){
				MainActivity.toast(mContext , mContext.getString(R.string.toast_message_network_error));
			}else {
				ViewHolder holder = (ViewHolder) v.getTag();
				// The confirmation dialog captures this index; the row is removed only if the user
				// confirms.
				showDoalogAlert(holder.position);
			}
		}
	}
	
	private void showDoalogAlert(final int index) {
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		// show() comes before setContentView so that the custom layout replaces the content the
		// dialog installs when shown.
		dlg.show();
		Window window = dlg.getWindow();
		// 设置布局文件
		window.setContentView(R.layout.show_dialog);
		window.setGravity(Gravity.CENTER);// 设置布局的显示屏幕中间
		TextView content_title = (TextView) window
				.findViewById(R.id.show_dialog_content_title);
		content_title.setText("删除职位");
		TextView titleContent = (TextView) window
				.findViewById(R.id.show_dialog_content_text);
		titleContent
				.setText("您确定要删除职位么？\n职位名称："
						+ items.get(index).getCompany_zhiwei_guanli_place());
		Button ok = (Button) window.findViewById(R.id.show_diolog_ok);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The adapter's context must be a Company_Manage activity, or this cast throws
				// when OK is pressed.
				Company_Manage act = (Company_Manage) mContext;
				act.company_delect(index);
				dlg.cancel();
			}
		});

		Button cancel = (Button) window.findViewById(R.id.show_diolog_clean);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
	}
		
	/**
	 * Gives the refresh flow a handler on its own looper thread instead of the main one;
	 * Looper.prepare must run before the Handler is created, and loop() keeps the thread alive to
	 * handle messages.
	 */
	class CustomThread extends Thread{		//子线程
		public void run(){
			Looper.prepare();
			handler=new Handler(){
				@Override
				public void handleMessage(Message msg) {
					// The dialog is closed for every message, whatever its what value; only what 0
					// also shows a toast.
					MainActivity.closeDialog();
					switch (msg.what) {
					case 0:
						MainActivity.toast(mContext, msg.obj.toString());
						break;

					default:
						break;
					}
				}
			};
			Looper.loop();
		}
	}
}
