/*
 * Shows a list of strings as rows with a checkbox image, where each row's checked state is read
 * from a position-to-Boolean map. setList swaps the backing list and rebuilds the map with every
 * position false, so it must be called again whenever the list changes length. Callers toggle
 * entries through the map returned by getIsSelected and then refresh the list view; getView only
 * reads the map.
 */
package com.talbelor.rccms.weipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 多选列表适配器，勾选状态按位置保存在 isSelected 中。
 */
public class MultiSelectAdapter extends BaseAdapter {
	private ArrayList<String> list;
	private LayoutInflater inflater;
	/**
	 * Keyed by row position, not by item; setList fills keys 0 to size-1, so a list of 3 gets keys
	 * 0, 1 and 2, all false.
	 */
	private Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

	public MultiSelectAdapter(ArrayList<String> list, Context context) {
		this.inflater = LayoutInflater.from(context);
		setList(list);
	}

	/**
	 * 更换列表，所有位置重置为未选中
	 */
	public void setList(ArrayList<String> list) {
		if (list == null) {
			this.list = new ArrayList<String>();
		} else {
			this.list = list;
		}
		// Clearing first drops keys from a longer previous list; a shrink from 5 items to 3 would
		// otherwise leave keys 3 and 4 behind.
		isSelected.clear();
		for (int i = 0; i < this.list.size(); i++) {
			isSelected.put(i, false);
		}
	}

	/**
	 * Returns the live field itself, so writes by the caller show up on the next getView.
	 */
	public Map<Integer, Boolean> getIsSelected() {
		return isSelected;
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
			// The single-select row layout is reused here: its radio button is hidden and the
			// image checkbox shown once per inflated row, and recycled rows keep that setup.
			convertView = inflater.inflate(R.layout.single_select_adapter_item, null);
			holder = new ViewHolder();
			holder.tv_item = (TextView) convertView.findViewById(R.id.tv_single_select_item);
			holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_like_checkbox);
			RadioButton radio = (RadioButton) convertView.findViewById(R.id.radioButton1);
			radio.setVisibility(View.GONE);
			holder.iv_check.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_item.setText(list.get(position));
		Boolean checked = isSelected.get(position);
		// A missing key counts as unchecked, so a position outside the map shows the unchecked
		// image instead of throwing.
		if (checked != null && checked) {
			holder.iv_check.setImageResource(R.drawable.check_curr);
		} else {
			holder.iv_check.setImageResource(R.drawable.check_def);
		}
		return convertView;
	}

	private class ViewHolder {
		TextView tv_item;
		ImageView iv_check;
	}
}
