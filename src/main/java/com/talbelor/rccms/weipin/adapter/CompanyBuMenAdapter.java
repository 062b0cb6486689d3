/*
 * Shows a list of ZiXun_Bean department records as rows with name, responsible user and email,
 * each with edit and delete buttons. getView reuses inflated rows through a ViewHolder, rewrites
 * its position on every bind and sets it as the tag of both buttons, so the two shared listeners
 * can tell which row was tapped. Edit opens Company_Manage_BuMenGuangLi_ADD with the row's fields
 * as extras. Delete checks the network, asks for confirmation in a custom dialog, then calls
 * postDelect on the context, which must therefore be a Company_Manage_BuMenGuangLi. changeData
 * swaps in a new list and redraws.
 */
package com.talbelor.rccms.weipin.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import com.talbelor.rccms.company.Company_Manage_BuMenGuangLi;
import com.talbelor.rccms.company.Company_Manage_BuMenGuangLi_ADD;
import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

import java.util.ArrayList;

public class CompanyBuMenAdapter extends BaseAdapter {

	private LayoutInflater inflater;// 加载器
	private Context context;// 上下文对象
	private EditListener editListener;// 编辑按钮监听
	private DelListener delListener;// 删除按钮监听
	private ArrayList<ZiXun_Bean> list;
	/**
	 * Reassigned on every edit click, so it only ever holds the most recently built edit intent.
	 */
	Intent intent;

	/**
	 * A null list is turned into an empty one by setList, so getCount returns 0 instead of
	 * failing.
	 */
	public CompanyBuMenAdapter(ArrayList<ZiXun_Bean> list, Context context) {
		this.setList(list);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The caller's list is kept by reference, not copied, so the caller's later changes show up
	 * after the next notifyDataSetChanged.
	 */
	public void setList(ArrayList<ZiXun_Bean> list) {
		if (list == null) {
			this.list = new ArrayList<ZiXun_Bean>();
		} else {
			this.list = list;
		}
	}

	/**
	 * Use this rather than setList alone while the list is on screen, because only this also tells
	 * the ListView to redraw.
	 */
	public void changeData(ArrayList<ZiXun_Bean> list) {
		this.setList(list);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ZiXun_Bean getItem(int position) {
		return list.get(position);
	}

	/**
	 * The row id comes from the bean's department id through Integer.valueOf rather than from the
	 * position.
	 */
	@Override
	public long getItemId(int position) {
		return Integer.valueOf(list.get(position)
				.getCompany_zhiwei_guanli_bumen_id());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are inflated and looked up only for a new row; a recycled row reuses the
		// ViewHolder stored as its tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.company_manage_bumenguangli_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView
					.findViewById(R.id.tv_bumenming);
			holder.tvFuZeRen = (TextView) convertView
					.findViewById(R.id.tv_bumenfuzeren);
			holder.tvEmail = (TextView) convertView
					.findViewById(R.id.tv_bumenmail);
			holder.btn_bumen_rl_edit = (RelativeLayout) convertView
					.findViewById(R.id.bumen_rl_edit);
			holder.btn_bumen_rl_del = (RelativeLayout) convertView
					.findViewById(R.id.bumen_rl_del);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ZiXun_Bean bean = this.getItem(position);
		// Concatenating with an empty string turns a null field into the text "null" rather than
		// passing null to setText.
		holder.tvName.setText(bean.getCompany_zhiwei_guanli_bumen_name()+"");
		holder.tvFuZeRen.setText(bean.getCompany_zhiwei_guanli_bumen_user()+"");
		holder.tvEmail.setText(bean.getCompany_zhiwei_guanli_bumen_email()+"");
		// Both listeners are created lazily on the first bind and then shared by every row.
		if (editListener == null) {
			editListener = new EditListener();
		}
		if (delListener == null) {
			delListener = new DelListener();
		}
		// The position must be rewritten on every bind because a recycled row may now show another
		// item; the listeners read it back from the button tag.
		holder.position = position;
		holder.btn_bumen_rl_edit.setTag(holder);
		holder.btn_bumen_rl_del.setTag(holder);
		holder.btn_bumen_rl_edit.setOnClickListener(editListener);
		holder.btn_bumen_rl_del.setOnClickListener(delListener);
		return convertView;
	}

	private class ViewHolder {
		TextView tvName;
		TextView tvFuZeRen;
		TextView tvEmail;
		RelativeLayout btn_bumen_rl_edit, btn_bumen_rl_del;
		int position;
	}

	// 编辑事件响应
	private class EditListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			ZiXun_Bean dm = CompanyBuMenAdapter.this.getItem(holder.position);
			intent = new Intent(context,
					Company_Manage_BuMenGuangLi_ADD.class);
			intent.putExtra("add_id", dm.getCompany_zhiwei_guanli_bumen_id());
			intent.putExtra("add_name", dm.getCompany_zhiwei_guanli_bumen_name());
			intent.putExtra("add_user", dm.getCompany_zhiwei_guanli_bumen_user());
			intent.putExtra("add_email", dm.getCompany_zhiwei_guanli_bumen_email());
			// Marks the launch as an edit, while the other extras carry the department's current
			// id, name, user and email.
			intent.putExtra("addtype", "edit");
			context.startActivity(intent);
		}
	}

	// 删除事件响应
	private class DelListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			// When offline, only a network error toast is shown and no confirmation dialog opens.
			if (!WeiPin_Tools.isConnectingToInternet(context)) {
				MainActivity.toast(context, context
						.getString(R.string.toast_message_network_error));
			} else {

				showDoalogAlert(holder.position);

			}

		}

	}

	/**
	 * The dialog is shown first, then the show_dialog layout is put into its window and filled
	 * with the name of the department at index.
	 */
	private void showDoalogAlert(final int index) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		// 设置布局文件
		window.setContentView(R.layout.show_dialog);
		window.setGravity(Gravity.CENTER);// 设置布局的显示屏幕中间
		TextView content_title = (TextView) window
				.findViewById(R.id.show_dialog_content_title);
		content_title.setText("删除");
		TextView titleContent = (TextView) window
				.findViewById(R.id.show_dialog_content_text);
		titleContent
				.setText("您确定要删除部门么？\n部门名称："
						+ list.get(index).getCompany_zhiwei_guanli_bumen_name());
		Button ok = (Button) window.findViewById(R.id.show_diolog_ok);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the delete progress dialog and hands the index to the host screen's
				// postDelect; the cast throws ClassCastException if the adapter was built with any
				// other Context.
				MainActivity.showDialog(context, context.getString(R.string.progress_dialog_delete));
				((Company_Manage_BuMenGuangLi) CompanyBuMenAdapter.this.context).postDelect(index);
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

}
