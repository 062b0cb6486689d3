// Replacement of the app's web site for local runs and tests (stubs/): one table of the in-memory store,
// rows (JSONObject) by id, with its own id counter. The id is kept in the row as a string under the
// table's key (e.g. h_id).
package site;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Table {

	public final String key;
	private final TreeMap<Integer, JSONObject> rows = new TreeMap<Integer, JSONObject>();
	private int lastId;

	Table(String key) {
		this.key = key;
	}

	/** 加入一行；行里已有数字编号时沿用，否则分配新编号。返回编号 */
	public synchronized int add(JSONObject row) {
		int id = toId(row.optString(key));
		if (id <= 0)
			id = lastId + 1;
		lastId = Math.max(lastId, id);
		try {
			row.put(key, String.valueOf(id));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		rows.put(id, row);
		return id;
	}

	/** 按编号取行；没有时为 null */
	public synchronized JSONObject get(String id) {
		return rows.get(toId(id));
	}

	public synchronized boolean remove(String id) {
		return rows.remove(toId(id)) != null;
	}

	/** 全部行，按编号升序 */
	public synchronized List<JSONObject> rows() {
		return new ArrayList<JSONObject>(rows.values());
	}

	/** 字段 field 等于 value 的行，按编号升序 */
	public synchronized List<JSONObject> rows(String field, String value) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject row : rows.values())
			if (value.equals(row.optString(field)))
				list.add(row);
		return list;
	}

	private static int toId(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
