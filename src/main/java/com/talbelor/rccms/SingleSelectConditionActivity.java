/*
 * Shows a single-choice list whose contents depend on the integer "type" extra, and returns the
 * user's choice to the calling screen. onCreate reads the type, builds the views, wires listeners,
 * fills items through getData and hands them to the adapter through updateView. For types 2 and 3
 * the list is a tree: tapping an entry that has children descends by setting parentId and
 * reloading, the back-parent button climbs one level, and index tracks the depth so that button
 * can be shown or hidden. On finish, types 1–4 return a database id through getId, and types 5–25
 * return the chosen row's text, both with result code 1.
 */
package com.talbelor.rccms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talbelor.rccms.javabean.Edu_Bean;
import com.talbelor.rccms.javabean.Position_Bean;
import com.talbelor.rccms.javabean.Profession_Bean;
import com.talbelor.rccms.javabean.Province_Bean;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.adapter.SingleSelectAdapter;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.core.Arrays;

public class SingleSelectConditionActivity extends Activity implements
		View.OnClickListener {

	private Button btnOk;
	/**
	 * Id of the entry last chosen in the current type's table; 0 means nothing chosen yet. After a
	 * level change it is used to highlight the earlier choice again.
	 */
	protected int id;
	private Button btncancel;
	private TextView tvTitle;
	/**
	 * Labels the adapter shows. getData rebuilds them, and updateView passes the current list
	 * object to the adapter, because types 19, 20, 23 and 25 replace it with a list taken from the
	 * intent.
	 */
	private ArrayList<String> items = new ArrayList<String>();
	private SingleSelectAdapter adapter;
	private ListView lvItems;
	/**
	 * Read once in onCreate; it chooses both what getData loads and how the result is returned.
	 */
	private int type;
	private DBsql_service service;
	/**
	 * The bean lists keep the same order as items, so one adapter position indexes both the label
	 * and its bean.
	 */
	private List<Profession_Bean> professionlist;
	private List<Position_Bean> positionList;
	private List<Province_Bean> provinceList;
	private List<Edu_Bean> ecoclassList;
	private List<String> riqiList;
	/**
	 * Depth in the type 2/3 tree; 1 is the top level, where the back-parent button is hidden.
	 */
	private int index = 1;
	private Button btnbackparent;

	/**
	 * Parent key passed to getProvinceByFId or select_position. It starts at 0, so the first type
	 * 2 load asks for parent 0, the same key type 11 uses for provinces.
	 */
	private int parentId;
	/**
	 * Must run before getData, which writes into tvTitle, and before addListeners, which needs the
	 * buttons and list.
	 */
	private void setupView() {
		tvTitle = (TextView) this.findViewById(R.id.tv_single_select_title);
		lvItems = (ListView) this.findViewById(R.id.listView1);
		adapter = new SingleSelectAdapter(items, this.getApplicationContext());
		lvItems.setAdapter(adapter);
		btnOk = (Button) this.findViewById(R.id.btn_finish);
		btncancel = (Button) this.findViewById(R.id.btn_cancel);
		btnbackparent = (Button) this.findViewById(R.id.btn_back_parent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.single_select_activity);
		service = new DBsql_service(getApplicationContext());
		// A missing "type" key reads as 0, which matches no case in getData, so the list stays
		// empty.
		type = this.getIntent().getExtras().getInt("type");
		setupView();
		addListeners();
		getData();
		updateView();
		
	}

	/**
	 * Any depth above 1 shows the back button, for example 2 after one descent. Values of 0 or
	 * less leave its visibility as it was.
	 */
	private void changeButtonState() {
		if (index > 0) {
			if (index == 1) {
				btnbackparent.setVisibility(View.GONE);
			} else {
				btnbackparent.setVisibility(View.VISIBLE);
			}
		}
	}

	private void addListeners() {
		btnOk.setOnClickListener(this);
		btncancel.setOnClickListener(this);
		btnbackparent.setOnClickListener(this);
		// Flat types only move the highlight. Types 2 and 3 first ask the database whether the
		// tapped entry has children.
		lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (type) {
				case 2:
					int count = service.getProvinceCount(provinceList.get(
							position).getPid());
					if (count > 0) {
						// Descending from depth 1 to 2 makes the back button visible.
						index++;
						changeButtonState();
						parentId = provinceList.get(position).getPid();
						// The highlighted row is read from the old list before getData replaces
						// it. Its id is kept, and the new level starts with nothing highlighted.
						if (adapter.getSelectedPosition() != -1) {
							SingleSelectConditionActivity.this.id = provinceList
									.get(adapter.getSelectedPosition())
									.getPid();
							getData();
							adapter.setSelectedPosition(-1);
						} else {
							// With no highlight, the children are loaded and the previous id is
							// highlighted again if it appears among them. gethistoryPosition1
							// gives -1 when it does not.
							getData();
							if (SingleSelectConditionActivity.this.id == 0) {
								adapter.setSelectedPosition(-1);
							} else {
								int position1 = gethistoryPosition1();
								adapter.setSelectedPosition(position1);
							}
						}
						updateView();
					} else {
						adapter.setSelectedPosition(position);
						adapter.changeData(items);
					}
					break;
				case 3:
					int count2 = service.getPositionCount(positionList.get(
							position).getPosition_id());
					// Mirrors the type 2 branch, using position ids and select_position.
					if (count2 > 0) {
						index++;
						changeButtonState();
						parentId = positionList.get(position).getPosition_id();
						if (adapter.getSelectedPosition() != -1) {
							SingleSelectConditionActivity.this.id = positionList
									.get(adapter.getSelectedPosition())
									.getPosition_id();
							getData();
							adapter.setSelectedPosition(-1);
						} else {
							getData();
							if (SingleSelectConditionActivity.this.id == 0) {
								adapter.setSelectedPosition(-1);
							} else {
								int position2 = gethistoryPosition2();
								adapter.setSelectedPosition(position2);
							}
						}
						updateView();
					} else {
						adapter.setSelectedPosition(position);
						adapter.changeData(items);
					}
					break;
				default:
					adapter.setSelectedPosition(position);
					adapter.changeData(items);
					break;
				}
			}

		});
	}

	/**
	 * Linear scan for the first position row whose id equals id. It returns -1, the same value
	 * used elsewhere for no selection, when none matches or the list is empty.
	 */
	protected int gethistoryPosition2() {
		int history = -1;
		for (int i = 0; i < positionList.size(); i++) {
			if (positionList.get(i).getPosition_id() == id) {
				history = i;
				break;
			}
		}
		return history;
	}

	/**
	 * Same scan over provinceList, matching on pid.
	 */
	protected int gethistoryPosition1() {
		int history = -1;
		for (int i = 0; i < provinceList.size(); i++) {
			if (provinceList.get(i).getPid() == id) {
				history = i;
				break;
			}
		}
		return history;
	}

	/**
	 * Scrolls back to the first row, since a new level or type may have fewer rows than the old
	 * scroll offset.
	 */
	private void updateView() {
		lvItems.setSelection(0);
		adapter.changeData(items);
	}

	/**
	 * Clears items, then sets the title and refills items for the current type. Database-backed
	 * types map each bean to its name, and fixed types copy a string-array resource.
	 */
	private void getData() {
		items.clear();
		switch (type) {
		case 1: // 选择行业类别
			tvTitle.setText(getString(R.string.single_selected_title_name_hangye));
			professionlist = service.select_profession();
			for (int i = 0; i < professionlist.size(); i++) {
				items.add(professionlist.get(i).getProfession_name());
			}
			break;
		case 2: // 选择地区
			tvTitle.setText(getString(R.string.single_selected_title_name_didian));
			// Loads the children of parentId, so the same case serves every level of the region
			// tree.
			provinceList = service.getProvinceByFId(parentId);
			for (int i = 0; i < provinceList.size(); i++) {
				items.add(provinceList.get(i).getProvince());
			}
			break;
		case 3: // 选择职位
			tvTitle.setText(getString(R.string.single_selected_title_name_position));
			positionList = service.select_position(parentId);
			for (int i = 0; i < positionList.size(); i++) {
				items.add(positionList.get(i).getPosition_name());
			}
			break;
		case 4: // 选择公司性质
			tvTitle.setText(getString(R.string.single_selected_title_name_gongsixingzhi));
			ecoclassList = service.select_ecoclass();
			for (int i = 0; i < ecoclassList.size(); i++) {
				items.add(ecoclassList.get(i).getEcoclass_name());
			}
			break;
		case 5: // 选择发布日期
			tvTitle.setText(getString(R.string.single_selected_title_name_riqi));
			String[] faburiqi = this.getResources().getStringArray(
					R.array.faburiqi);
			riqiList = Arrays.asList(faburiqi);
			items.addAll(riqiList);
			break;
		case 6: // 选择工作经验
			tvTitle.setText(getString(R.string.single_selected_title_name_gongzuojingyan));
			String[] gongzuojingyan = this.getResources().getStringArray(
					R.array.search_gongzuojingyan);
			items.addAll(Arrays.asList(gongzuojingyan));
			break;
		case 7: // 学历要求
			tvTitle.setText(getString(R.string.single_selected_title_name_edu));
			List<Edu_Bean> beans = service.select_edu();
			for (int i = 0; i < beans.size(); i++) {
				items.add(beans.get(i).getEdu_name());
			}
			break;
		case 8: // 公司规模
			tvTitle.setText(getString(R.string.single_selected_title_name_gongsiguimo));
			String[] gongsiguimo = this.getResources().getStringArray(
					R.array.gongsiguimo);
			items.addAll(Arrays.asList(gongsiguimo));
			break;
		case 9: // 月薪范围
			tvTitle.setText(getString(R.string.single_selected_title_name_yuexinfanwei));
			String[] yuexin = this.getResources().getStringArray(R.array.yuexin);
			items.addAll(Arrays.asList(yuexin));
			break;
		case 10:// 职位类别
			tvTitle.setText(getString(R.string.single_selected_title_name_zhiweileixing));
			String[] leibie = this.getResources().getStringArray(
					R.array.zhiweileibie);
			items.addAll(Arrays.asList(leibie));
			break;
		case 11:// 省份
			tvTitle.setText(getString(R.string.single_selected_title_name_shengfen));
			List<Province_Bean> sheng = service.getProvinceByFId(0);
			for (int i = 0; i < sheng.size(); i++) {
				items.add(sheng.get(i).getProvince());
			}
			break;
		case 12:// 市
			tvTitle.setText(getString(R.string.single_selected_title_name_city));
			// The province arrives by name, so its id is looked up first, and the rows whose
			// parent is that id are listed. Type 13 does the same for a city.
			String shengfen = this.getIntent().getStringExtra("sheng");
			int shengFenId = service.getProvinceIdByName(shengfen);
			List<Province_Bean> shi = service.getProvinceByFId(shengFenId);
			for (int i = 0; i < shi.size(); i++) {
				items.add(shi.get(i).getProvince());
			}
			break;
		case 13:// 地区
			tvTitle.setText(getString(R.string.single_selected_title_name_diqu));
			String chengshi = this.getIntent().getStringExtra("shi");
			int Id = service.getProvinceIdByName(chengshi);
			List<Province_Bean> qu = service.getProvinceByFId(Id);
			for (int i = 0; i < qu.size(); i++) {
				items.add(qu.get(i).getProvince());
			}
			break;
		case 14:// 工作经验
			tvTitle.setText(getString(R.string.single_selected_title_name_gongzuojingyan));
			String[] gongzuojingyan0 = this.getResources().getStringArray(
					R.array.gongzuojingyan);
			items.addAll(Arrays.asList(gongzuojingyan0));
			break;
		case 15:// 证件类型
			tvTitle.setText(getString(R.string.single_selected_title_name_zhengjian));
			String[] zhengjianleixing = this.getResources().getStringArray(
					R.array.zhengjian);
			items.addAll(Arrays.asList(zhengjianleixing));
			break;
		case 16:// 政治面貌
			tvTitle.setText(getString(R.string.single_selected_title_name_zhengzhimianmao));
			// Political status rows come back as Edu_Bean and are labelled through
			// getEcoclass_name.
			List<Edu_Bean> zhengzhimianmao = service.select_polity();
			for (int i = 0; i < zhengzhimianmao.size(); i++) {
				items.add(zhengzhimianmao.get(i).getEcoclass_name());
			}
			break;
		case 17:// 婚姻状况
			tvTitle.setText(getString(R.string.single_selected_title_name_hunyin));
			String[] zhengjianleixing0 = this.getResources().getStringArray(
					R.array.hunyinzhuangkuang);
			items.addAll(Arrays.asList(zhengjianleixing0));
			break;
		case 18:// 到岗时间
			tvTitle.setText(getString(R.string.single_selected_title_name_daogangshijian));
			String[] zhengjianleixing1 = this.getResources().getStringArray(
					R.array.daogangshijian);
			items.addAll(Arrays.asList(zhengjianleixing1));
			break;
		case 19:// 面试岗位
			tvTitle.setText(getString(R.string.single_selected_title_name_mianshizhiwei));
			// Replaces items with the caller's list instead of filling the cleared one. Types 20,
			// 23 and 25 do the same.
			items = this.getIntent().getStringArrayListExtra("zhiweiLists"); // 直接从传递过来的数组中取值
			break;
		case 20:// 简历
			tvTitle.setText(getString(R.string.single_selected_title_name_jianli));
			items = this.getIntent().getStringArrayListExtra("r_titles");
			break;
		case 21:// 求职状态
			tvTitle.setText(getString(R.string.single_selected_title_name_qiuzhizhuangtai));
			String[] qiuzhizhuangtai = this.getResources().getStringArray(
					R.array.qiuzhizhuangtai);
			items.addAll(Arrays.asList(qiuzhizhuangtai));
			break;
		case 22:// 反馈类型
			tvTitle.setText(getString(R.string.single_selected_title_name_fankuileixing));
			// The three feedback labels come from separate string resources rather than an array.
			String[] lei_xing = new String[3];
			lei_xing[0] = getString(R.string.single_selected_title_name_fankuileixing_item1);
			lei_xing[1] = getString(R.string.single_selected_title_name_fankuileixing_item2);
			lei_xing[2] = getString(R.string.single_selected_title_name_fankuileixing_item3);
			items.addAll(Arrays.asList(lei_xing));
			break;
		case 23:// 期望薪资
			tvTitle.setText(getString(R.string.single_selected_title_name_pay));
			items = this.getIntent().getStringArrayListExtra("yuexiniLists");
			break;
			
		case 24:
			tvTitle.setText(getString(R.string.single_selected_title_name_nation));
			List<Province_Bean> nation = service.getNations();
			for (int i = 0; i < nation.size(); i++) {
				items.add(nation.get(i).getProvince());
			}
			break;
		case 25:
			tvTitle.setText(getString(R.string.single_selected_title_name_bumen));
			items = this.getIntent().getStringArrayListExtra("buMenList");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.btn_back_parent:
			// Climbing back lowers the depth, for example from 2 to 1, which hides the button
			// again.
			index--;
			changeButtonState();
			switch (type) {
			case 2:
				if (adapter.getSelectedPosition() != -1) {
					// Keeps the highlighted row's id so it can be matched after reloading.
					this.id = provinceList.get(adapter.getSelectedPosition())
							.getPid();
				}
				// The first row's pfid is the current parent. That parent's own pfid is the
				// grandparent, so reloading with it lists the parent and its siblings. For
				// example, rows under province 5, whose parent is 1, lead to a reload of the
				// children of 1. This needs provinceList to be non-empty.
				this.parentId = service.getProvinceById(
						provinceList.get(0).getPfid()).getPfid();
				getData();
				// Highlights the row whose pid equals id, or nothing if none matches.
				int position = gethistoryPosition1();
				adapter.setSelectedPosition(position);
				break;
			case 3:
				if (adapter.getSelectedPosition() != -1) {
					this.id = positionList.get(adapter.getSelectedPosition())
							.getPosition_id();
				}
				// Same grandparent lookup for positions, through f_id.
				this.parentId = service.getpositionById(
						positionList.get(0).getF_id()).getF_id();
				getData();
				int position2 = gethistoryPosition2();
				adapter.setSelectedPosition(position2);
				break;
			default:
				break;
			}
			updateView();
			break;
		case R.id.btn_finish:
			Intent intent = new Intent();
			// Sets id from the current highlight for types 1–4. With no highlight, id keeps any
			// value it got while navigating.
			getId();
			// When id is still 0 and no label result applies, no result is set, so the caller gets
			// the default canceled result.
			if(this.id != 0) {
				this.setResult(1,
						intent.putExtra("type", type).putExtra("id", id));
			}
			// Only types 5–25 return the row's text. Both results share one intent, so a second
			// setResult also carries any id already added.
			if (adapter.getSelectedPosition() != -1
					&& (type == 5 || type == 6 || type == 7 || type == 8
							|| type == 9 || type == 10 || type == 11
							|| type == 12 || type == 13 || type == 14
							|| type == 15 || type == 16 || type == 17
							|| type == 18 || type == 19 || type == 20
							|| (type==21) || (type==22) || (type==23 || type==24 || type==25))) {
				this.setResult(
						1,
						intent.putExtra("type", type).putExtra(
								"data",
								items.get(adapter.getSelectedPosition())));
			}
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Maps the highlighted row to its bean's id for types 1–4. Other types, or no highlight, leave
	 * id unchanged.
	 */
	private void getId() {
		switch (type) {
		case 1:
			if (adapter.getSelectedPosition() != -1) {
				this.id = professionlist.get(adapter.getSelectedPosition())
						.getProfession_id();
			}
			break;
		case 2:
			if (adapter.getSelectedPosition() != -1) {
				this.id = provinceList.get(adapter.getSelectedPosition())
						.getPid();
			}
			break;
		case 3:
			if (adapter.getSelectedPosition() != -1) {
				this.id = positionList.get(adapter.getSelectedPosition())
						.getPosition_id();
			}
			break;
		case 4:
			if (adapter.getSelectedPosition() != -1) {
				this.id = ecoclassList.get(adapter.getSelectedPosition())
						.getEcoclass_id();
			}
			break;
		default:
			break;
		}
	}

}
