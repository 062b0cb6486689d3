/*
 * Lists selectable conditions (work place for type 1, position for type 2, industry otherwise)
 * from Province_Bean rows; each row shows a checked image, an arrow when its pid has sub-levels in
 * the local database, or an unchecked image. Checked state is a position-keyed map that survives
 * changeData, which only adds false for new positions. The caller sets the current level with
 * setIndex before changeData; when that level differs from the one last shown, the list scrolls
 * back to the top. Child lookups are cached per id, so the database is queried at most once per
 * id.
 */
package com.talbelor.rccms.weipin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talbelor.rccms.javabean.Province_Bean;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择条件（1.工作地点 2.职位 3.行业）列表适配器。
 * 行的 pid 是地区、职位或行业的 id；有下级的行显示箭头，其余显示勾选状态。
 * 勾选状态按位置保存，已选 id 集就是构造时传入的列表。
 */
public class ZhiWeiSearchAdapter extends BaseAdapter {
	private List<Province_Bean> list;
	private LayoutInflater inflater;
	private ListView listView;
	/**
	 * Current level, set through setIndex and compared with shownIndex in changeData.
	 */
	private int index;
	// 上次刷新时的层级，层级变化后回到列表顶部
	private int shownIndex;
	private ArrayList<Integer> ids;
	private int type;
	private Map<Integer, Boolean> isSelected;
	private DBsql_service service;
	// id -> 是否有下级
	private HashMap<Integer, Boolean> hasChildren = new HashMap<Integer, Boolean>();

	public ZhiWeiSearchAdapter(List<Province_Bean> list, Context context, ListView listView,
			int index, ArrayList<Integer> ids, int type) {
		if (list == null) {
			this.list = new ArrayList<Province_Bean>();
		} else {
			this.list = list;
		}
		this.inflater = LayoutInflater.from(context);
		this.listView = listView;
		this.index = index;
		this.shownIndex = index;
		if (ids == null) {
			this.ids = new ArrayList<Integer>();
		} else {
			this.ids = ids;
		}
		this.type = type;
		// Created once per adapter and used only by hasChildren.
		this.service = new DBsql_service(context);
		// Passing null builds a fresh map with every current position false.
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

	/**
	 * Adds false only for missing positions, so existing checks are kept: after the list grows
	 * from 2 to 4 rows, keys 2 and 3 are added while 0 and 1 keep their values. Keys past the end
	 * of a shorter list stay in the map.
	 */
	private void initDate() {
		for (int i = 0; i < list.size(); i++) {
			if (!isSelected.containsKey(i)) {
				isSelected.put(i, false);
			}
		}
	}

	/**
	 * 使用传入的列表，保留已有勾选状态，新位置补上未选中。进入新的层级时回到顶部。
	 */
	public void changeData(List<Province_Bean> list) {
		if (list == null) {
			this.list = new ArrayList<Province_Bean>();
		} else {
			this.list = list;
		}
		initDate();
		notifyDataSetChanged();
		// Compares with the level used at the previous refresh, so repeated changeData calls at
		// the same level keep the scroll position; setSelection(0) follows notifyDataSetChanged so
		// it applies to the new rows.
		if (shownIndex != index) {
			shownIndex = index;
			listView.setSelection(0);
		}
	}

	public ArrayList<Integer> getIds() {
		return ids;
	}

	public void setIndex(int index) {
		this.index = index;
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
			convertView = inflater.inflate(R.layout.zhiwei_search_adapter_item, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_condition_name);
			holder.btn_select = (ImageView) convertView.findViewById(R.id.btn_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Province_Bean bean = list.get(position);
		holder.tv_name.setText(bean.getProvince());
		// A checked row shows the tick even if it has sub-levels; the arrow appears only on
		// unchecked rows.
		Boolean checked = isSelected.get(position);
		if (checked != null && checked) {
			holder.btn_select.setImageResource(R.drawable.check_curr);
		} else if (hasChildren(bean.getPid())) {
			// 点击进入下一级
			holder.btn_select.setImageResource(R.drawable.search_select_jt);
		} else {
			holder.btn_select.setImageResource(R.drawable.check_def);
		}
		return convertView;
	}

	/**
	 * A cache hit returns without touching the database. On a miss, type 1 asks getProvinceCount,
	 * type 2 asks getPositionCount, and any other type counts as having no children. Both true and
	 * false results are stored, so each id is looked up once.
	 */
	private boolean hasChildren(int id) {
		Boolean b = hasChildren.get(id);
		if (b == null) {
			if (type == 1) {
				b = service.getProvinceCount(id) > 0;
			} else if (type == 2) {
				b = service.getPositionCount(id) > 0;
			} else {
				// 行业没有下级
				b = false;
			}
			hasChildren.put(id, b);
		}
		return b;
	}

	private class ViewHolder {
		TextView tv_name;
		ImageView btn_select;
	}
}
