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

	/** 每页条数 */
	static final int PAGE = 10;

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

	/** 一页（编号大的在前）：没有 d=up 时是第一页，否则是编号小于 body id 的下一页；flag = "1" 的行不算 */
	public static List<JSONObject> page(List<JSONObject> rows, String key, String flag, Request r) {
		long before = "up".equals(r.field("d")) ? Store.num(r.field("id")) : Long.MAX_VALUE;
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = rows.size() - 1; i >= 0 && out.size() < PAGE; i--) {
			JSONObject row = rows.get(i);
			if (Store.num(row.optString(key)) < before && (flag.isEmpty() || !"1".equals(row.optString(flag))))
				out.add(row);
		}
		return out;
	}

	/** 排好序的行的一页：没有 d=up 时从头开始，否则从编号（key）为 body id 的那行之后开始 */
	public static List<JSONObject> after(List<JSONObject> rows, String key, Request r) {
		int from = 0;
		if ("up".equals(r.field("d"))) {
			from = rows.size();
			for (int i = 0; i < rows.size(); i++)
				if (rows.get(i).optString(key).equals(r.field("id")))
					from = i + 1;
		}
		return rows.subList(from, Math.min(from + PAGE, rows.size()));
	}

	/** 把请求者自己的行（id 列表，owner 字段是其登录名）标为删除：flag = "1" */
	public String hide(Request r, String owner, String flag) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (String id : r.field("id").split(",")) {
			JSONObject row = get(id);
			if (row == null || !r.field("login").equals(row.optString(owner)) || "1".equals(row.optString(flag)))
				return SiteServer.ack(false, "记录不存在");
			list.add(row);
		}
		for (JSONObject row : list)
			row.put(flag, "1");
		return SiteServer.ack(true, "删除成功");
	}

	private static int toId(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
