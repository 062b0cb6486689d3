// Push polls of the app's NotificationService, replacement of the app's web site (stubs/): member.php
// m=company_works a=clientSearch (applications to the company's postings not deleted by it, store table
// works) and m=person_interview a=clientSearch (the seeker's unread, undeleted invitations, table interview).
// Each account keeps a "last asked" marker per poll in table clientsearch (c_login, c_m, c_time, c_row =
// the newest (unix_adddate, id) already answered), so a poll answers each new row once:
// [{"errcode":"1","errmsg":s_rid / i_id of the newest new row}], else errcode 0.
package site;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyRoutes {

	private static final String M = "/mobile/member.php";

	static void register(SiteServer s) {
		s.route(M, "company_works", "clientSearch", r -> poll(r, "works", "s_id", "s_cmember", "s_rid", "s_cdel"));
		s.route(M, "person_interview", "clientSearch", r -> poll(r, "interview", "i_id", "i_pmember", "i_id",
				"i_pdel", "i_read"));
	}

	/** owner = 登录名的行里，比记号新且 skip 字段都不是 "1" 的最新一行；有则回 give 字段并记下 */
	private static synchronized String poll(Request r, String table, String key, String owner, String give,
			String... skip) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		JSONObject mark = marker(r.field("login"), r.field("m"));
		long time = mark.optLong("c_time");
		int id = mark.optInt("c_row");
		JSONObject newest = null;
		rows: for (JSONObject row : Store.get().table(table, key).rows(owner, r.field("login"))) {
			for (String k : skip)
				if ("1".equals(row.optString(k)))
					continue rows;
			long t = row.optLong("unix_adddate");
			int i = row.optInt(key);
			if (t > time || t == time && i > id) {
				newest = row;
				time = t;
				id = i;
			}
		}
		if (newest == null)
			return SiteServer.ack(false, "没有新的消息");
		mark.put("c_time", time).put("c_row", id);
		return SiteServer.ack(true, newest.optString(give));
	}

	/** 帐号在这个轮询（m）上的记号；第一次问时从零开始 */
	private static JSONObject marker(String login, String m) throws JSONException {
		Table t = Store.get().table("clientsearch", "c_id");
		for (JSONObject row : t.rows("c_login", login))
			if (m.equals(row.optString("c_m")))
				return row;
		JSONObject row = new JSONObject().put("c_login", login).put("c_m", m).put("c_time", 0).put("c_row", 0);
		t.add(row);
		return row;
	}
}
