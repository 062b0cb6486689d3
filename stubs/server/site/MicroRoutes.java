// Micro recruitment (WeiPin_*), replacement of the app's web site (stubs/).
// index.php m=vhire: a=vhirelist / a=vresumelist (list, search by kw, d=up id=<last id>; pages of
// 10, newest first; bare 0 when nothing (more) is found), a=vhire / a=vresume id (one post),
// a=subvhire / a=subvresume (anonymous posts, Ack). Micro jobs live in the store's "vhire" table,
// micro resumes in "vresume" (key id), with their v_* fields and unix_adddate (seconds).
package site;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MicroRoutes {

	private static final String I = "/mobile/index.php";
	/** 微招聘的字段：提交表单里的名字、为空时的提示 */
	private static final String[][] HIRE = { { "v_place", "招聘岗位" }, { "v_number", "招聘人数" },
			{ "v_request", "招聘要求" }, { "v_comname", "招聘单位" }, { "v_contact", "联系人" }, { "v_tel", "联系电话" },
			{ "v_address", "面试地址" } };
	/** 微简历的字段 */
	private static final String[][] RESUME = { { "v_intention", "求职意向" }, { "v_rename", "姓名" },
			{ "v_tel", "联系电话" }, { "v_school", "毕业院校" }, { "v_edu", "学历" }, { "v_skills", "技能特长" },
			{ "v_evalua", "自我评价" } };

	static void register(SiteServer s) {
		s.route(I, "vhire", "vhirelist", r -> list(r, hires()));
		s.route(I, "vhire", "vresumelist", r -> list(r, resumes()));
		s.route(I, "vhire", "vhire", r -> show(r, hires(), HIRE));
		s.route(I, "vhire", "vresume", r -> show(r, resumes(), RESUME));
		s.route(I, "vhire", "subvhire", r -> post(r, hires(), HIRE));
		s.route(I, "vhire", "subvresume", r -> post(r, resumes(), RESUME));
	}

	static Table hires() {
		return Store.get().table("vhire", "id");
	}

	static Table resumes() {
		return Store.get().table("vresume", "id");
	}

	/**
	 * 列表 / 搜索（kw）/ 更多（d=up，id = 已显示的最后一条）：最新的在前，每页 10 条。
	 * 微招聘的行 {id, place, time, comname, number}，微简历的行 {id, name, time, edu, intention, evalua}
	 */
	static String list(Request r, Table t) throws JSONException {
		boolean jobs = t == hires();
		String kw = r.field("kw").trim().toLowerCase();
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject row : t.rows()) {
			String text = jobs ? row.optString("v_place") + " " + row.optString("v_comname") + " " + row.optString("v_request")
					: row.optString("v_intention") + " " + row.optString("v_rename") + " " + row.optString("v_school")
							+ " " + row.optString("v_skills");
			if (kw.isEmpty() || text.toLowerCase().contains(kw))
				hits.add(row);
		}
		Collections.sort(hits, Store.newestFirst("id"));
		JSONArray out = new JSONArray();
		for (JSONObject row : Table.after(hits, "id", r)) {
			JSONObject o = new JSONObject();
			o.put("id", Store.num(row.optString("id")));
			o.put("time", Store.date(row.optString("unix_adddate")));
			if (jobs) {
				o.put("place", row.optString("v_place"));
				o.put("comname", row.optString("v_comname"));
				o.put("number", row.optString("v_number"));
			} else {
				o.put("name", row.optString("v_rename"));
				o.put("edu", row.optString("v_edu"));
				o.put("intention", row.optString("v_intention"));
				o.put("evalua", row.optString("v_evalua"));
			}
			out.put(o);
		}
		return out.length() == 0 ? "0" : out.toString();
	}

	/** 一条：[{全部 v_* 字段, v_adddate}]；没有这条时为 0 */
	static String show(Request r, Table t, String[][] fields) throws JSONException {
		JSONObject row = t.get(r.field("id"));
		if (row == null)
			return "0";
		JSONObject o = new JSONObject();
		for (String[] f : fields)
			o.put(f[0], row.optString(f[0]));
		o.put("v_adddate", Store.date(row.optString("unix_adddate")));
		return new JSONArray().put(o).toString();
	}

	/** 发布（不用登录）：每个字段都要填，电话要是手机号；成功后排在列表最前 */
	static String post(Request r, Table t, String[][] fields) throws JSONException {
		JSONObject row = new JSONObject();
		for (String[] f : fields) {
			String v = r.field(f[0]).trim();
			if (v.isEmpty())
				return SiteServer.ack(false, "请填写" + f[1]);
			row.put(f[0], v);
		}
		if (!row.getString("v_tel").matches("1[3-9]\\d{9}"))
			return SiteServer.ack(false, "手机号码格式不正确");
		row.put("unix_adddate", Store.now());
		t.add(row);
		return SiteServer.ack(true, "发布成功");
	}
}
