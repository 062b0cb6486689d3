/*
 * Shows search results in two forms: with type 2 each row is a résumé (display name, sex | age |
 * education, desired position, date), otherwise a job (title, place | education | pay, company
 * name, date). Null, empty or literal "null" fields are dropped or shown blank through append and
 * text. Each row's check area toggles a position-keyed map directly through one shared
 * CheckListener, which finds the row through the ViewHolder stored as the view's tag. setRush
 * clears all checks, while changeData keeps existing ones and adds false for new positions.
 */
package com.talbelor.rccms.weipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.javabean.ZiXun_Bean;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 搜索结果适配器：type 为 2 时显示简历，否则显示职位。
 * 每行有一个勾选框，勾选状态按位置保存在 isSelected 中，每个位置都有一个值。
 */
public class ZhiWeiSearchResultAdapter extends BaseAdapter {
	private ArrayList<ZiXun_Bean> list;
	/**
	 * Kept for the string resources that getShowName compares and appends.
	 */
	private Context context;
	private LayoutInflater inflater;
	private int type;
	private Map<Integer, Boolean> isSelected;
	/**
	 * One listener instance serves every row and tells rows apart only by the holder tag.
	 */
	private CheckListener checkListener;

	public ZhiWeiSearchResultAdapter(ArrayList<ZiXun_Bean> list, Context context, int type) {
		if (list == null) {
			this.list = new ArrayList<ZiXun_Bean>();
		} else {
			this.list = list;
		}
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.type = type;
		this.checkListener = new CheckListener();
		setIsSelected(null);
	}

	public Map<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	/**
	 * null 时重置：当前列表的每个位置都置为未选中。
	 */
	public void setIsSelected(Map<Integer, Boolean> isSelected) {
		if (isSelected == null) {
			this.isSelected = new HashMap<Integer, Boolean>();
			initDate();
		} else {
			this.isSelected = isSelected;
		}
	}

	// 没有勾选状态的位置补上 false
	private void initDate() {
		for (int i = 0; i < list.size(); i++) {
			if (!isSelected.containsKey(i)) {
				isSelected.put(i, false);
			}
		}
	}

	/**
	 * 使用传入的列表（保留引用），新位置补上未选中状态。
	 */
	public void changeData(ArrayList<ZiXun_Bean> list) {
		if (list == null) {
			this.list = new ArrayList<ZiXun_Bean>();
		} else {
			this.list = list;
		}
		initDate();
		notifyDataSetChanged();
	}

	/**
	 * 清除所有勾选并刷新
	 */
	public void setRush() {
		// Overwrites every current position with false instead of clearing the map, so the keys
		// stay present and getView always finds a value.
		for (int i = 0; i < list.size(); i++) {
			isSelected.put(i, false);
		}
		notifyDataSetChanged();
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.zhiwei_search_result_adapter_item, null);
			holder = new ViewHolder();
			holder.rl_check = (RelativeLayout) convertView.findViewById(R.id.relative_like_checkbox);
			holder.img_check = (ImageView) convertView.findViewById(R.id.btn_like_checkbox);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_zhiwei_search_result_name);
			holder.tv_others = (TextView) convertView.findViewById(R.id.tv_zhiwei_search_result_others);
			holder.tv_company = (TextView) convertView
					.findViewById(R.id.tv_zhiwei_search_result_company_name);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ZiXun_Bean bean = list.get(position);
		if (type == 2) {
			// 简历：姓名、性别|年龄|学历、意向职位
			holder.tv_name.setText(getShowName(bean));
			StringBuilder sb = new StringBuilder();
			append(sb, bean.getJianli_search_r_sex());
			// getAge may return null, which append skips; with sex "男", no age and education "本科"
			// the line reads "男 | 本科".
			append(sb, getAge(bean.getJianli_search_r_birth()));
			append(sb, bean.getJianli_search_r_education());
			holder.tv_others.setText(sb.toString());
			holder.tv_company.setText(text(bean.getJianli_search_r_position()));
			holder.tv_date.setText(text(bean.getJianli_search_r_adddate()));
		} else {
			// 职位：职位名称、地区|学历|薪资、公司名称
			holder.tv_name.setText(text(bean.getHire_name()));
			StringBuilder sb = new StringBuilder();
			append(sb, bean.getHire_work_address());
			append(sb, bean.getHire_edu());
			append(sb, bean.getHire_pay());
			holder.tv_others.setText(sb.toString());
			holder.tv_company.setText(text(bean.getZhiwei_search_m_name()));
			holder.tv_date.setText(text(bean.getZhiwei_search_adddate()));
		}
		Boolean checked = isSelected.get(position);
		if (checked != null && checked) {
			holder.img_check.setBackgroundResource(R.drawable.check_curr);
		} else {
			holder.img_check.setBackgroundResource(R.drawable.check_def);
		}
		// Refreshed on every bind because the row view, and with it the holder, is recycled across
		// positions; the listener reads this value at click time.
		holder.position = position;
		// Tagging the click area with the holder lets the shared listener reach both the position
		// and the check image.
		holder.rl_check.setTag(holder);
		holder.rl_check.setOnClickListener(checkListener);
		return convertView;
	}

	/**
	 * 姓名不公开（m_nameshow 为 "0"）时只显示姓氏加先生/女士
	 */
	private String getShowName(ZiXun_Bean bean) {
		// When the name is hidden and not empty, only its first character is kept with a suffix:
		// the man suffix when sex equals the person_basic_sex_man string, otherwise the woman
		// suffix, including when sex is null. "张三" with a matching sex becomes "张" plus the
		// nameshow_man string.
		String name = text(bean.getJianli_search_r_name());
		if ("0".equals(bean.getJianli_search_m_nameshow()) && name.length() > 0) {
			if (context.getString(R.string.person_basic_sex_man).equals(bean.getJianli_search_r_sex())) {
				return name.charAt(0) + context.getString(R.string.nameshow_man);
			} else {
				return name.charAt(0) + context.getString(R.string.nameshow_woman);
			}
		}
		return name;
	}

	// 出生日期以四位年份开头时，换算为年龄
	private String getAge(String birth) {
		// Returns null for input under four characters. Otherwise the first four characters must
		// parse as a year above 0 that is not in the future, so a year 30 before the current one
		// gives "30岁".
		if (birth == null || birth.length() < 4) {
			return null;
		}
		try {
			int year = Integer.parseInt(birth.substring(0, 4));
			int age = Calendar.getInstance().get(Calendar.YEAR) - year;
			if (year <= 0 || age < 0) {
				return null;
			}
			return age + "岁";
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private void append(StringBuilder sb, String value) {
		// Skips null, empty and literal "null" values; the separator is added only between kept
		// values, so "A", null, "B" gives "A | B".
		if (value == null || "".equals(value) || "null".equals(value)) {
			return;
		}
		if (sb.length() > 0) {
			sb.append(" | ");
		}
		sb.append(value);
	}

	private String text(String value) {
		// Maps null and literal "null" to an empty string, which keeps setText from showing the
		// word null.
		if (value == null || "null".equals(value)) {
			return "";
		}
		return value;
	}

	/**
	 * 点击勾选框，切换该位置的选中状态
	 */
	private class CheckListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Reads the state at click time and flips it, updating the image immediately without a
			// full refresh; a missing key counts as unchecked and becomes true.
			ViewHolder holder = (ViewHolder) v.getTag();
			Boolean checked = isSelected.get(holder.position);
			if (checked != null && checked) {
				isSelected.put(holder.position, false);
				holder.img_check.setBackgroundResource(R.drawable.check_def);
			} else {
				isSelected.put(holder.position, true);
				holder.img_check.setBackgroundResource(R.drawable.check_curr);
			}
		}
	}

	private class ViewHolder {
		int position;
		RelativeLayout rl_check;
		ImageView img_check;
		TextView tv_name, tv_others, tv_company, tv_date;
	}
}
