/*
 * Shows a list of strings with a radio button per row, where only the row whose position equals
 * selectedPosition is checked. setSelectedPosition only stores the value, so the caller must
 * refresh the list view afterwards for the change to show; changeData replaces the list and
 * refreshes in one step. The selection survives changeData, and a position past the new end simply
 * checks no row.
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

/**
 * 单选列表适配器，selectedPosition 为 -1 表示没有选中项。
 * 传入的可能是 Application 的 Context，只用来取 LayoutInflater。
 */
public class SingleSelectAdapter extends BaseAdapter {
	private ArrayList<String> list;
	private LayoutInflater inflater;
	/**
	 * -1 matches no row position, so nothing is checked until a position is set.
	 */
	private int selectedPosition = -1;

	public SingleSelectAdapter(ArrayList<String> list, Context context) {
		setList(list);
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * A null list becomes an empty one so getCount returns 0 instead of throwing.
	 */
	private void setList(ArrayList<String> list) {
		if (list == null) {
			this.list = new ArrayList<String>();
		} else {
			this.list = list;
		}
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public void changeData(ArrayList<String> list) {
		setList(list);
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
			// Same row layout as the multi-select adapter, here with the image checkbox hidden and
			// the radio shown once per inflated row.
			convertView = inflater.inflate(R.layout.single_select_adapter_item, null);
			holder = new ViewHolder();
			holder.tv_item = (TextView) convertView.findViewById(R.id.tv_single_select_item);
			holder.radio = (RadioButton) convertView.findViewById(R.id.radioButton1);
			ImageView check = (ImageView) convertView.findViewById(R.id.iv_like_checkbox);
			check.setVisibility(View.GONE);
			holder.radio.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_item.setText(list.get(position));
		// Set on every bind, including false, because a recycled row may still show the check from
		// the position it held before.
		holder.radio.setChecked(position == selectedPosition);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_item;
		RadioButton radio;
	}
}
