/*
 * Lists a user's resumes by title, and each row offers view, refresh, edit and delete actions.
 * getView stores the row position in a ViewHolder and tags all four action views with it, so one
 * shared listener per action reads the position back from the clicked view. View and edit open
 * other screens with the resume id and title as extras. Delete asks for confirmation and then
 * hands the index to the hosting Person_JianLi_GuanLi screen. Refresh posts the id to the server
 * on a worker thread and reports the reply through a Handler, and every action shows a toast
 * instead when there is no network.
 */
package com.talbelor.rccms.weipin.adapter;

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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.javabean.Login_Bean;
import com.talbelor.rccms.javabean.User_Bean;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.personqiuzhi.Person_JianLi_GuanLi;
import com.talbelor.rccms.personqiuzhi.Person_JianLi_GuanLi_Content;
import com.talbelor.rccms.personqiuzhi.Person_Resume_CreatActivity;
import com.talbelor.rccms.weipin.util.WeiPin_DownloadFile;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 
 * 创建/修改简历适配器
 * 
 */

public class ResumeListAdapter extends BaseAdapter {
	/**
	 * Filled from the refresh reply; the error message of its first entry is the text shown to the
	 * user.
	 */
	private ArrayList<Login_Bean> mLogin_List = new ArrayList<Login_Bean>();
	private LayoutInflater inflater;
	private ArrayList<ZiXun_Bean> list;
	private Context context;
	/**
	 * CustomThread replaces this with a handler on that thread's own looper; the refresh worker
	 * sends its result to whichever handler this field holds when it finishes.
	 */
	private Handler handler;
	private SeeListener seeListener;
	private RefreshListener refreshListener;
	private EditListener editListener;
	private DelListener delListener;

	public ResumeListAdapter(ArrayList<ZiXun_Bean> list, Context context) {
		setList(list);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// One listener instance per action serves all rows; the clicked row comes from the view's
		// tag.
		this.seeListener = new SeeListener();
		this.refreshListener = new RefreshListener();
		this.editListener = new EditListener();
		this.delListener = new DelListener();
		this.handler = new Handler();
	}

	/**
	 * A null list becomes an empty one, so getCount returns zero instead of failing. Otherwise the
	 * list is kept by reference.
	 */
	public void setList(ArrayList<ZiXun_Bean> list) {
		if (list == null) {
			this.list = new ArrayList<ZiXun_Bean>();
		} else {
			this.list = list;
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.resume_list_item, null);
			holder = new ViewHolder();
			holder.rl_ck = (RelativeLayout) convertView
					.findViewById(R.id.resume_rl_see);

			holder.rl_refresh = (RelativeLayout) convertView
					.findViewById(R.id.resume_rl_refresh);

			holder.rl_edit = (RelativeLayout) convertView
					.findViewById(R.id.resume_rl_edit);

			holder.rl_del = (RelativeLayout) convertView
					.findViewById(R.id.resume_rl_del);

			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_resume_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Concatenating with an empty string turns a null title into the text "null" rather than
		// throwing.
		holder.tv_name.setText(""
				+ list.get(position).getPerson_jianli_guanli_title());
		// Updated on every bind because a recycled row's holder would otherwise keep the position
		// of its previous item.
		holder.position = position;
		holder.rl_refresh.setTag(holder);
		holder.rl_ck.setTag(holder);
		holder.rl_edit.setTag(holder);
		holder.rl_del.setTag(holder);

		holder.rl_refresh.setOnClickListener(refreshListener);
		holder.rl_ck.setOnClickListener(seeListener);
		holder.rl_edit.setOnClickListener(editListener);
		holder.rl_del.setOnClickListener(delListener);

		return convertView;
	}

	/**
	 * 
	 * 刷新简历数据
	 */
	private void refreshPost(final int position) {
		// Shows a progress dialog on the calling thread before the request; the handleMessage in
		// CustomThread closes it when the result arrives.
		MainActivity.showDialog(context,
				context.getString(R.string.progress_dialog_submit));
		Thread thread = new Thread() {
			@Override
			public void run() {

				// Login, password and user type go in the query string, encoded with Uri.encode;
				// the resume id goes in the POST body.
				String urlPath = "http://zp-portal.example/mobile/member.php?m=person_resume&a=refresh&login="
						+ Uri.encode(User_Bean.getUser_name())
						+ "&pass="
						+ Uri.encode(User_Bean.getUser_psw())
						+ "&type=" + User_Bean.getUser_type();
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("id", list.get(position)
							.getPerson_jianli_guanli_id());

					WeiPin_DownloadFile downloadFile = new WeiPin_DownloadFile();
					String jsonStr = downloadFile.submitPostData(params,
							"utf-8", urlPath);
					// The reply is parsed as a JSON array; an empty array leaves mLogin_List as it
					// was before this request.
					JSONArray jsonarray = new JSONArray(jsonStr);
					if (jsonarray.length() > 0) {
						mLogin_List = WeiPin_Tools
								.person_basicUpdata(jsonarray);
					}
					// Message what 0 carries the text to toast: the server's message, or the
					// network error string when anything in the request or parsing throws.
					handler.obtainMessage(0,
							mLogin_List.get(0).getLog_errormsg())
							.sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					handler.obtainMessage(0, context
							.getString(R.string.toast_message_network_error))
							.sendToTarget();
				}
			}
		};
		thread.start();
	}

	/**
	 * Builds a custom confirmation dialog that shows the resume title; only the OK button triggers
	 * deletion.
	 */
	private void showDoalogAlert(final int index) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.show_dialog);
		window.setGravity(Gravity.CENTER);
		TextView title = (TextView) window
				.findViewById(R.id.show_dialog_content_title);
		title.setText("删除");
		TextView titleContent = (TextView) window
				.findViewById(R.id.show_dialog_content_text);
		titleContent.setText("您确定要删除简历么？\n简历名称："
				+ list.get(index).getPerson_jianli_guanli_title());

		// 确定按钮事件
		Button ok = (Button) window.findViewById(R.id.show_diolog_ok);
		ok.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				// Deletion is passed to the host screen, so context must be a Person_JianLi_GuanLi
				// or the cast throws ClassCastException.
				MainActivity.showDialog(context,
						context.getString(R.string.progress_dialog_delete));
				((Person_JianLi_GuanLi) context).person_delect(index);
				dlg.cancel();
			}
		});
		Button cancel = (Button) window.findViewById(R.id.show_diolog_clean);
		cancel.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});

	}

	// 带消息循环的线程，用于处理刷新结果
	class CustomThread extends Thread {

		public void run() {

			// Prepares a looper on this thread so a Handler can be created here; the handler is
			// assigned to the shared field, and Looper.loop then blocks until a message arrives.
			Looper.prepare();
			handler = new Handler() {
				public void handleMessage(Message msg) {
					MainActivity.closeDialog();
					switch (msg.what) {
					case 0:
						MainActivity.toast(context, msg.obj.toString());

						break;

					default:
						break;
					}
					// Quitting after the first message ends this thread, so each refresh click
					// starts a new one.
					getLooper().quit();

				}
			};
			Looper.loop();

		}
	}

	private class SeeListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (!WeiPin_Tools.isConnectingToInternet(context)) {
				MainActivity.toast(context, context
						.getString(R.string.toast_message_network_error));
			} else {
				ViewHolder holder = (ViewHolder) v.getTag();
				int position = holder.position;
				ZiXun_Bean zixun_bean = list.get(position);
				Intent intent = new Intent(context,
						Person_JianLi_GuanLi_Content.class);
				intent.putExtra("person_text_jianli_id",
						zixun_bean.getPerson_jianli_guanli_id());// 对应的简历id
				intent.putExtra("person_text_jianli_title",
						zixun_bean.getPerson_jianli_guanli_title());
				intent.putExtra("see", "1");
				context.startActivity(intent);
			}
		}

	}

	private class RefreshListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			if (!WeiPin_Tools.isConnectingToInternet(context)) {
				MainActivity.toast(context, context
						.getString(R.string.toast_message_network_error));
			} else {
				// The looper thread is started just before the request; once its handler is in the
				// shared field, the reply goes to it.
				new CustomThread().start();
				refreshPost(holder.position);
			}
		}
	}

	private class EditListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (!WeiPin_Tools.isConnectingToInternet(context)) {
				MainActivity.toast(context, context
						.getString(R.string.toast_message_network_error));
			} else {
				ViewHolder holder = (ViewHolder) v.getTag();
				int position = holder.position;
				ZiXun_Bean bean = list.get(position);
				Intent intent = new Intent(context,
						Person_Resume_CreatActivity.class);
				intent.putExtra("person_edit_jianli_id",
						bean.getPerson_jianli_guanli_id());// 对应的简历id
				intent.putExtra("person_edit_jianli_title",
						bean.getPerson_jianli_guanli_title());
				intent.putExtra("persontype", "persiontype");
				context.startActivity(intent);

			}
		}
	}

	private class DelListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (!WeiPin_Tools.isConnectingToInternet(context)) {
				MainActivity.toast(context, context
						.getString(R.string.toast_message_network_error));
			} else {
				ViewHolder holder = (ViewHolder) v.getTag();
				int position = holder.position;
				showDoalogAlert(position);
			}
		}
	}

	/**
	 * position is the only state set on each bind; the views are found once, when the row is
	 * inflated.
	 */
	private class ViewHolder {
		int position;
		TextView tv_name;
		RelativeLayout rl_ck, rl_edit, rl_del, rl_refresh;
	}
}
