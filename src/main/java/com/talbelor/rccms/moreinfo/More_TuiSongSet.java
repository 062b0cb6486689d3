/*
 * Lets the user switch notifications on or off. The toggle starts from the value stored through
 * DBsql_service: "on" means checked, anything else unchecked. Each change writes "on" or "off"
 * back and notifies the notification service with "time" plus "yes" or "no".
 */
package com.talbelor.rccms.moreinfo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.talbelor.rccms.MainActivity;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.calterix.cn.R;

/**
 * 推送设置
 * */
public class More_TuiSongSet extends MainActivity {
	/**
	 * 标题文本框
	 */
	private TextView tv_title;
	private ToggleButton tbtn_more_tuisongset;// 开关
	private DBsql_service service;
	private RelativeLayout more_tuisongshezhi_fanhui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_tuisongset_layout);
		service = new DBsql_service(this);
		more_tuisongshezhi_fanhui = (RelativeLayout) this
				.findViewById(R.id.rl_back);
		tv_title = (TextView) this.findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.company_main_manage_tuisongshezhi));
		tbtn_more_tuisongset = (ToggleButton) this
				.findViewById(R.id.tbtn_more_tuisongset);
		if ("on".equals(service.getTongZhi())) {
			tbtn_more_tuisongset.setChecked(true);
		} else {
			tbtn_more_tuisongset.setChecked(false);
		}
		// The listener is attached only after setChecked above, so restoring the saved state does
		// not write to the database or notify the service.
		setListener();
	}

	private void setListener() {
		tbtn_more_tuisongset
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// isChecked is the state after the tap, so the stored flag always matches
						// the position the user last chose.
						if (isChecked) {
							service.upTongZhi("on");// 重启服务
							WeiPin_Tools.sendChangeUserToNotificationService(More_TuiSongSet.this,
									"time", "yes");
							Log.e("info", "重启服务");
						} else {
							service.upTongZhi("off");// 关闭服务
							Log.e("info", "关闭服务");
							WeiPin_Tools.sendChangeUserToNotificationService(More_TuiSongSet.this,
									"time", "no");
						}
					}
				});

		more_tuisongshezhi_fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only closes the screen; each toggle was already saved as it happened.
				finish();
			}
		});
	}
}
