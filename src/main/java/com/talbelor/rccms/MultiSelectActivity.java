/*
 * Lets the user tick several entries of a string list and returns their positions to the caller.
 * onCreate reads the type extra, builds the views, attaches listeners and loads the items for that
 * type. It then hands the items to the adapter and pre-ticks the positions passed in. Taps toggle
 * entries in the adapter's selection map. Finish returns the type and the ticked positions with
 * result code 1; Cancel closes without setting a result.
 */
package com.talbelor.rccms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talbelor.rccms.weipin.adapter.MultiSelectAdapter;
import com.calterix.cn.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 多选类型列表
 */
public class MultiSelectActivity extends MainActivity implements View.OnClickListener {

	private TextView tvTitle;

	private ListView lvItems;

	private MultiSelectAdapter adapter;

	private ArrayList<String> items = new ArrayList<String>();

	private int type;

	private Button btnOk;

	private Button btncancel;

	private void setupView() {
		tvTitle = (TextView) findViewById(R.id.tv_single_select_title);
		lvItems = (ListView) findViewById(R.id.listView1);
		btnOk = (Button) findViewById(R.id.btn_finish);
		btncancel = (Button) findViewById(R.id.btn_cancel);
		// Starts empty; the items are supplied in updateView after getData has filled them.
		adapter = new MultiSelectAdapter(null, this);
		lvItems.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Repeats the base-class request, which still comes before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.single_select_activity);
		// getExtras() must not be null here, so callers have to pass type.
		type = getIntent().getExtras().getInt("type");
		setupView();
		addListener();
		getData();
		updateView();
	}

	private void addListener() {
		btnOk.setOnClickListener(this);
		btncancel.setOnClickListener(this);
		lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) {
				// Toggling unboxes the stored Boolean, so the map needs an entry for every tapped
				// position.
				adapter.getIsSelected().put(position,
						!adapter.getIsSelected().get(position));
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void updateView() {
		ArrayList<Integer> positions = getIntent().getIntegerArrayListExtra(
				"positions");
		// With no positions extra, nothing is pre-ticked.
		if (positions == null) {
			positions = new ArrayList<Integer>();
		}
		tvTitle.setText("\u8bf7\u9009\u62e9\u798f\u5229");
		adapter.setList(items);
		Map<Integer, Boolean> map = adapter.getIsSelected();
		// Each passed position is ticked; for example, [0, 2] marks the first and third items.
		for (Integer integer : positions) {
			map.put(integer, true);
		}
		adapter.notifyDataSetChanged();
	}

	private void getData() {
		// Only type 1 loads the fuli array; any other type leaves the list empty.
		switch (type) {
		case 1:
			String[] fuli = getResources().getStringArray(R.array.fuli);
			items.addAll(Arrays.asList(fuli));
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_finish:
			Intent intent = new Intent();
			ArrayList<Integer> positions = getPositions();
			// Result code 1, with type echoed back, lets the caller tell which list answered.
			setResult(1, intent.putExtra("type", type)
					.putExtra("positions", positions));
			finish();
			break;
		case R.id.btn_cancel:
			// No setResult is called, so the caller gets the default cancelled result.
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Collects the keys whose value is true, in the map's iteration order. An exception stops the
	 * scan and returns whatever has been gathered.
	 */
	private ArrayList<Integer> getPositions() {
		ArrayList<Integer> positions = new ArrayList<Integer>();
		try {
			Map<Integer, Boolean> map = adapter.getIsSelected();
			Set<Map.Entry<Integer, Boolean>> set = map.entrySet();
			Iterator<Map.Entry<Integer, Boolean>> it = set.iterator();
			while (it.hasNext()) {
				Map.Entry<Integer, Boolean> entry = it.next();
				if (entry.getValue()) {
					positions.add(entry.getKey());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return positions;
	}
}
