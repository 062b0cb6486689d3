/*
 * Lets the user pick conditions of one kind, work location (type 1), position (type 2) or industry
 * (type 3), from lists read through the local database service, some of them nested by parent id.
 * onCreate reads the kind, the already chosen ids and the starting parent ids from the launching
 * Intent. It loads the first level, copies it into Province_Bean rows for the shared adapter,
 * re-ticks rows whose ids were chosen before, and draws the panel of chosen conditions. Tapping a
 * row that has children descends one level; tapping any other row toggles it in the adapter's
 * position map and id list, refusing a sixth id. Finish, the back control and the back key send
 * the adapter's id list to a target activity.
 */
package com.talbelor.rccms;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelor.rccms.javabean.Position_Bean;
import com.talbelor.rccms.javabean.Profession_Bean;
import com.talbelor.rccms.javabean.Province_Bean;
import com.talbelor.rccms.search.MoreSearchActivity;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.adapter.ZhiWeiSearchAdapter;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class SelectConditionActivity extends MainActivity{

	/**
	 * Rebuilt by innerShowView as a one-pixel divider followed by one row per chosen id.
	 */
	private LinearLayout show_selection;
	
	private Button btn_finish;
	
	private DBsql_service service;
	
	// 返回
	private RelativeLayout btn_call_back;
	
	// 页面标题
	private TextView tv_type_title;
	
	// 显示已选条件
	private RelativeLayout btn_showselection;
	
	// 是否显示已选条件
	private TextView tv_show_hidden;
	
	private ListView lv_condition;
	
	// 工作地点，职位或行业
	private int type;
	
	// 上级id
	private int provinceId;
	
	// 上级id
	private int positionId;
	
	// 点击是否为更多
	private String isMore;
	
	// 所有可选的工作地点
	private List<Province_Bean> provincelist;
	
	// 所有可选的职位
	private List<Position_Bean> positionlist;
	
	// 所有可选的行业
	private List<Profession_Bean> professionlist;
	
	// id集
	private ArrayList<Integer> ids;
	
	private ZhiWeiSearchAdapter adapter;
	
	// 已选中的列表位置
	private ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
	
	/**
	 * Rows the adapter shows; types 2 and 3 are copied into Province_Bean so one row type serves
	 * all three kinds. setData only appends, so this must be cleared before each descent or rows
	 * would repeat.
	 */
	private List<Province_Bean> items = new ArrayList<Province_Bean>();
	
	/**
	 * Depth of the level being shown: it starts at 1, rises by one on each descent and is handed
	 * to the adapter.
	 */
	private int index = 1;
	
	/**
	 * Fully qualified name of the activity to return to; when set it overrides both built-in
	 * targets.
	 */
	private String class_name;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiwei_search_workadd);
		
		service = new DBsql_service(getApplicationContext());
		
		// setupView and selectHistory read these extras, so they must be taken before either runs;
		// selectHistory calls isEmpty on ids, so the caller must supply "ids".
		type = getIntent().getExtras().getInt("type");
		ids = getIntent().getIntegerArrayListExtra("ids");
		provinceId = getIntent().getIntExtra("provinceId", 0);
		positionId = getIntent().getIntExtra("positionId", 0);
		isMore = getIntent().getStringExtra("more");
		class_name = getIntent().getStringExtra("class_name");
		
		// The order matters: the adapter is created here, getData fills the level list that
		// setData copies into rows, and setData resets the selection map that selectHistory then
		// fills.
		setupView();
		
		getData();
		
		// 设置ListView数据
		setData();
		
		addListeners();
		
		selectHistory();
		
		innerShowView();
	}
	
	/**
	 * Re-ticks the rows of the current level whose ids are in the ids extra. Each row is checked
	 * against every chosen id and its position is set true in the adapter's map. Example: row ids
	 * 10, 11, 12 with ids [11] put 1 -> true. An empty ids list skips all of this.
	 */
	private void selectHistory(){
		Map<Integer, Boolean> map = adapter.getIsSelected();
		if(!ids.isEmpty()){
			switch (type) {
			case 1:
				for (int i = 0; i < provincelist.size(); i++) {
					int id = provincelist.get(i).getPid();
					for (int j = 0; j < ids.size(); j++) {
						// ids.get(j) is unboxed here, so ids are compared by value, not by Integer
						// identity.
						if(id == ids.get(j)){
							map.put(i, true);
							break;
						}
					}
				}
				break;
			case 2:
				for (int i = 0; i < positionlist.size(); i++) {
					int id = positionlist.get(i).getPosition_id();
					for (int j = 0; j < ids.size(); j++) {
						if(id == ids.get(j)){
							map.put(i, true);
							break;
						}
					}
				}
				break;
			case 3:
				for (int i = 0; i < professionlist.size(); i++) {
					int id = professionlist.get(i).getProfession_id();
					for (int j = 0; j < ids.size(); j++) {
						if(id == ids.get(j)){
							map.put(i, true);
							break;
						}
					}
				}
				break;
			}
			adapter.changeData(items);
		}
	}
	
	/**
	 * Linear search of the current level for a row whose id equals the given one. It returns -1
	 * when the id lies on another level or the type is not 1 to 3.
	 */
	private int getpositionById(int id){
		switch (type) {
		case 1:
			for (int i = 0; i < provincelist.size(); i++) {
				if(provincelist.get(i).getPid() == id)
					return i;
			}
			break;
		case 2:
			for (int i = 0; i < positionlist.size(); i++) {
				if(positionlist.get(i).getPosition_id() == id)
					return i;
			}
			break;
		case 3:
			for (int i = 0; i < professionlist.size(); i++) {
				if(professionlist.get(i).getProfession_id() == id)
					return i;
			}
			break;
		}
		return -1;
	}
	
	/**
	 * Redraws the panel from the adapter's id list, naming each id through the service's full-name
	 * lookup for the current kind. A null or empty list shows a single "none" row with its delete
	 * button hidden.
	 */
	public void innerShowView(){
		show_selection.removeAllViews();
		SelectionClick listener = new SelectionClick();
		LayoutInflater inflater = LayoutInflater.from(this);
		
		ArrayList<Integer> ids = adapter.getIds();
		if(null != ids && !ids.isEmpty()){
		switch (type) {
		// 工作地点
		case 1:
			for (int i = 0; i < ids.size(); i++) {
				View view = inflater.inflate(R.layout.selection_item, null);
				TextView tvName = (TextView) view.findViewById(R.id.selection_name);
				RelativeLayout btn = (RelativeLayout) view.findViewById(R.id.selection_del);
				// The delete button's view id carries the condition id, which lets one shared
				// SelectionClick know which condition to drop.
				btn.setId(ids.get(i));
				btn.setOnClickListener(listener);
				tvName.setText(service.getFullprovinceName(ids.get(i)));
				
				View v = new View(this);
				v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
				v.setBackgroundColor(getResources().getColor(R.color.line_color));
				
				show_selection.addView(v);
				show_selection.addView(view);
			}
			break;
		// 职位
		case 2:
			for (int i = 0; i < ids.size(); i++) {
				View view = inflater.inflate(R.layout.selection_item, null);
				TextView tvName = (TextView) view.findViewById(R.id.selection_name);
				RelativeLayout btn = (RelativeLayout) view.findViewById(R.id.selection_del);
				btn.setId(ids.get(i));
				btn.setOnClickListener(listener);
				tvName.setText(service.getFullPositionName(ids.get(i)));
				
				View v = new View(this);
				v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
				v.setBackgroundColor(getResources().getColor(R.color.line_color));
				
				show_selection.addView(v);
				show_selection.addView(view);
			}
			break;
		// 行业
		case 3:
			for (int i = 0; i < ids.size(); i++) {
				View view = inflater.inflate(R.layout.selection_item, null);
				TextView tvName = (TextView) view.findViewById(R.id.selection_name);
				RelativeLayout btn = (RelativeLayout) view.findViewById(R.id.selection_del);
				btn.setId(ids.get(i));
				btn.setOnClickListener(listener);
				tvName.setText(service.getFullprofessionName(ids.get(i)));
				
				View v = new View(this);
				v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
				v.setBackgroundColor(getResources().getColor(R.color.line_color));
				
				show_selection.addView(v);
				show_selection.addView(view);
			}
			break;
		}}else{
			View view = inflater.inflate(R.layout.selection_item, null);
			TextView tvName = (TextView) view.findViewById(R.id.selection_name);
			RelativeLayout btn = (RelativeLayout) view.findViewById(R.id.selection_del);
			btn.setVisibility(View.GONE);
			tvName.setText(getString(R.string.search_selected_none));
			
			View v = new View(this);
			v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
			v.setBackgroundColor(getResources().getColor(R.color.line_color));
			
			show_selection.addView(v);
			show_selection.addView(view);
		}
	}
	
	/**
	 * Drops a condition from the panel: the id leaves the adapter's list, the matching row is
	 * unticked if it is on the level shown, and the panel is redrawn.
	 */
	private class SelectionClick implements OnClickListener{

		@Override
		public void onClick(View v) {
			// The cast makes this List.remove(Object), which removes by value; with an int it
			// would remove by index instead.
			adapter.getIds().remove((Integer) v.getId());
			if(getpositionById(v.getId()) != -1){
				adapter.getIsSelected().put(getpositionById(v.getId()), false);
				adapter.notifyDataSetChanged();
			}
			innerShowView();
		}
	}
	
	private void addListeners() {
		
		btn_showselection.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggles the panel and keeps the hint text in step with whether it is shown.
				if(show_selection.getVisibility() == View.GONE){
					show_selection.setVisibility(View.VISIBLE);
					tv_show_hidden.setText(getString(R.string.click_hidded_selection));
				}else{
					show_selection.setVisibility(View.GONE);
					tv_show_hidden.setText(getString(R.string.click_showed_selection));
				}
			}
		});
		
		btn_finish.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty or missing selection map shows an error toast and calls finish();
				// backToSelectMain then runs as well.
				Map<Integer, Boolean> map = adapter.getIsSelected();
				if(map == null || map.isEmpty()){
					toast(getApplicationContext(), getString(R.string.toast_message_primary_data_error));
					finish();
				}
				backToSelectMain();
			}
		});
		
		// A tapped row either opens its children or toggles the row itself. The panel is redrawn
		// after every tap, even a refused one.
		lv_condition.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (type) {
				// 工作地点
				case 1:
					// A row with children replaces the level list with those children. Then it
					// raises the depth, clears and rebuilds the rows, and re-ticks any ids chosen
					// earlier.
					int count = service.getProvinceCount(provincelist.get(position).getPid());
					if(count > 0){
						provincelist = service.getProvinceByFId(provincelist.get(position).getPid());
						index++;
						adapter.setIndex(index);
						items.clear();
						// 设置ListView数据
						setData();
						selectHistory();
					}else{
						// Unboxing needs a map entry for this position; a missing entry would
						// throw NullPointerException.
						Boolean b = adapter.getIsSelected().get(position);
						if(b){
							adapter.getIsSelected().put(position, false);
							adapter.changeData(items);
							adapter.getIds().remove(new Integer(provincelist.get(position).getPid()));
						}else{
							// Adding is capped at five ids, while removing is always allowed.
							if(adapter.getIds().size() >= 5){
								toast(getApplicationContext(), getString(R.string.toast_message_max_num_five));
							}else{
								adapter.getIsSelected().put(position, true);
								adapter.changeData(items);
								// Adding a place drops its parent and grandparent ids, so a
								// narrower choice replaces a broader one. Example: picking 305
								// under 30 under 3 adds 305 and removes 30 and 3 if present.
								adapter.getIds().add(new Integer(provincelist.get(position).getPid()));
								adapter.getIds().remove(new Integer(provincelist.get(position).getPfid()));
								Province_Bean bean = service.getProvinceById(provincelist.get(position).getPfid());
								adapter.getIds().remove(Integer.valueOf(bean.getPfid()));
							}
						}
					}
					break;
				// 职位
				case 2:
					int count1 = service.getPositionCount(positionlist.get(position).getPosition_id());
					if(count1 > 0){
						// Positions nest like places, but adding one drops only its direct parent
						// id.
						positionlist = service.select_position(positionlist.get(position).getPosition_id());
						index++;
						adapter.setIndex(index);
						items.clear();
						// 设置ListView数据
						setData();
						selectHistory();
					}else{
						Boolean b = adapter.getIsSelected().get(position);
						if(b){
							adapter.getIsSelected().put(position, false);
							adapter.changeData(items);
							adapter.getIds().remove(new Integer(positionlist.get(position).getPosition_id()));
						}else{
							if(adapter.getIds().size() >= 5){
								toast(getApplicationContext(), getString(R.string.toast_message_max_num_five));
							}else{
								adapter.getIsSelected().put(position, true);
								adapter.changeData(items);
								adapter.getIds().add(new Integer(positionlist.get(position).getPosition_id()));
								adapter.getIds().remove(new Integer(positionlist.get(position).getF_id()));
							}
						}
					}
					break;
				// 行业
				case 3:
					// Industries form one flat level with no descent, so every tap toggles the
					// row.
					Boolean b = adapter.getIsSelected().get(position);
					if(b){
						adapter.getIsSelected().put(position, false);
						adapter.changeData(items);
						adapter.getIds().remove(new Integer(professionlist.get(position).getProfession_id()));
					}else{
						if(adapter.getIds().size() >= 5){
							toast(getApplicationContext(), getString(R.string.toast_message_max_num_five));
						}else{
							adapter.getIsSelected().put(position, true);
							adapter.changeData(items);
							adapter.getIds().add(new Integer(professionlist.get(position).getProfession_id()));
						}
					}
					break;
				}
				innerShowView();
			}
		});
	}
	
	/**
	 * The default target is ZhiWeiSearchActivity, more = "yes" switches to MoreSearchActivity, and
	 * class_name overrides both. If Class.forName fails, the stack trace is printed and the
	 * earlier target is kept. The chosen ids, the type and the isBack extra, passed on as
	 * person_back, go with the Intent.
	 */
	private void backToSelectMain() {
		Intent intent = new Intent(getApplicationContext(), ZhiWeiSearchActivity.class);
		if(isMore != null && "yes".equals(isMore)){
			intent = new Intent(getApplicationContext(), MoreSearchActivity.class);
		}
		if(class_name != null){
	        try {
				intent = new Intent(getApplicationContext(), Class.forName(class_name));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		intent.putExtra("ids", adapter.getIds());
		intent.putExtra("type", type);
		intent.putExtra("person_back", getIntent().getExtras().getInt("isBack"));
		startActivity(intent);
	}
	
	// 收集已选中的位置，未选中的从id集中移除
	void getSelectedPositions() {
		// Ticked entries go into selectedPositions; the ids of unticked entries are removed by
		// value from the ids extra.
		selectedPositions.clear();
		Map<Integer, Boolean> map = adapter.getIsSelected();
		for (Iterator<Entry<Integer, Boolean>> it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Integer, Boolean> entry = it.next();
			if (entry.getValue().booleanValue())
				selectedPositions.add((Integer) entry.getKey());
			else{
				Integer value = null;
				if(type == 1){
					value = provincelist.get(entry.getKey()).getPid();
				}else if(type == 2){
					value = positionlist.get(entry.getKey()).getPosition_id();
				}else if(type == 3){
					value = professionlist.get(entry.getKey()).getProfession_id();
				}
				ids.remove(value);
			}
		}
	}
	
	/**
	 * Returns a new list with the id of each position in selectedPositions. The local list shadows
	 * the field, so this.ids refers to the ids extra, which is pruned along the way.
	 */
	ArrayList<Integer> getSelectedIds() {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		
		for (int i = 0; i < selectedPositions.size(); i++) {
			int index = selectedPositions.get(i);
			
			if(type == 1){
				int id = provincelist.get(index).getPid();
				Province_Bean bean = provincelist.get(index);
				// For a place, its parent and, when the parent id is not 0, its grandparent leave
				// this.ids. Each child then leaves this.ids if present; for a child not present,
				// the child's own children are removed instead.
				this.ids.remove(Integer.valueOf(bean.getPfid()));
				if(bean.getPfid() != 0){
					Province_Bean bean2 = service.getProvinceById(bean.getPfid());
					this.ids.remove(Integer.valueOf(bean2.getPfid()));
				}
				ids.add(id);
				List<Province_Bean> bean_list = service.getProvinceByFId(id);
				for (int j = 0; j < bean_list.size(); j++) {
					Integer childId = bean_list.get(j).getPid();
					if(this.ids.contains(childId)){
						this.ids.remove(childId);
						continue;
					}else{
						List<Province_Bean> sub_list = service.getProvinceByFId(childId);
						for (int k = 0; k < sub_list.size(); k++) {
							Integer subId = sub_list.get(k).getPid();
							this.ids.remove(subId);
						}
					}
				}
			}else if(type == 2){
				int id = positionlist.get(index).getPosition_id();
				Position_Bean bean = positionlist.get(index);
				// For a position, the parent id and any direct children leave this.ids.
				this.ids.remove(Integer.valueOf(bean.getF_id()));
				ids.add(id);
				List<Position_Bean> bean_list = service.select_position(id);
				for (int j = 0; j < bean_list.size(); j++) {
					Integer childId = bean_list.get(j).getPosition_id();
					if(this.ids.contains(childId)){
						this.ids.remove(childId);
					}
				}
			}else if(type == 3){
				int id = professionlist.get(index).getProfession_id();
				ids.add(id);
			}
		}
		return ids;
	}
	
	// 设置Data
	private void setData() {
		// Sets the title for the kind and appends the current level to items, mapping ids to pid
		// and names to province. The selection map is reset to null before the adapter is
		// refreshed.
		switch (type) {
		case 1:
			tv_type_title.setText(getString(R.string.zhiwei_search_gongzuodidian));
			for (Province_Bean bean : provincelist) {
				items.add(bean);
			}
			break;
		case 2:
			tv_type_title.setText(getString(R.string.zhiwei_search_position));
			for (Position_Bean bean : positionlist) {
				Province_Bean bean1 = new Province_Bean();
				bean1.setPid(bean.getPosition_id());
				bean1.setProvince(bean.getPosition_name());
				items.add(bean1);
			}
			break;
		case 3:
			tv_type_title.setText(getString(R.string.zhiwei_search_profession));
			for (Profession_Bean bean : professionlist) {
				Province_Bean bean1 = new Province_Bean();
				bean1.setPid(bean.getProfession_id());
				bean1.setProvince(bean.getProfession_name());
				items.add(bean1);
			}
			break;
		}
		adapter.setIsSelected(null);
		adapter.changeData(items);
	}
	
	private void getData() {
		// The starting parent ids default to 0 when absent; industries load as one list with no
		// parent.
		switch (type) {
		case 1:
			provincelist = service.getProvinceByFId(provinceId);
			break;
		case 2:
			positionlist = service.select_position(positionId);
			break;
		case 3:
			professionlist = service.select_profession();
			break;
		}
	}
	
	private void setupView() {
		tv_type_title = (TextView) findViewById(R.id.tv_type);
		btn_finish = (Button) findViewById(R.id.btn_zhiwei_search_finish);
		lv_condition = (ListView) findViewById(R.id.lv_condition);
		// 返回
		btn_call_back = (RelativeLayout) findViewById(R.id.btn_call_back);
		btn_call_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 点击返回按钮,首先判断下adapter中存储数据信息是否为空。
				Map<Integer, Boolean> map = adapter.getIsSelected();
				// Uses the same rule as the back key: an empty map closes with a toast, otherwise
				// the selection is carried back.
				if(map == null || map.isEmpty()){
					toast(getApplicationContext(), getString(R.string.toast_message_primary_data_error));
					finish();
				}else{
					backToSelectMain();
				}
			}
		});
		btn_showselection = (RelativeLayout) findViewById(R.id.btn_showselection);
		show_selection = (LinearLayout) findViewById(R.id.show_selection);
		
		tv_show_hidden = (TextView) findViewById(R.id.tv_show_hidden);
		
		// The adapter starts with no rows, gets the depth, chosen ids and kind, and is filled
		// later by setData.
		adapter = new ZhiWeiSearchAdapter(null, this, lv_condition,index, ids, type);
		lv_condition.setAdapter(adapter);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back is consumed by returning true, so this screen never gets the default back handling;
		// other keys pass through.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 点击返回按钮,首先判断下adapter中存储数据信息是否为空。
			Map<Integer, Boolean> map = adapter.getIsSelected();
			if(map == null || map.isEmpty()){
				toast(getApplicationContext(), getString(R.string.toast_message_primary_data_error));
				finish();
			}else{
				backToSelectMain();
			}
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
