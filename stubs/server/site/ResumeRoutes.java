// Replacement of the app's web site for local runs and tests (stubs/): a job seeker's own resume list.
// member.php m=person_resume (list, for Person_JianLi_GuanLi), a=del (delete), a=refresh (E37, bump).
// Resumes live in the store's "resume" table (key r_id), one row per resume, r_pmember = the owner's
// login, r_title = its name, unix_adddate = its time (set at creation, bumped by refresh).
package site;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResumeRoutes {

	private static final String M = "/mobile/member.php";

	static void register(SiteServer s) {
		s.route(M, "person_resume", "", ResumeRoutes::list);
		s.route(M, "person_resume", "del", ResumeRoutes::del);
		s.route(M, "person_resume", "refresh", ResumeRoutes::refresh);
	}

	static Table resumes() {
		return Store.get().table("resume", "r_id");
	}

	/** 我的简历：会员错误信封 / 0 / [{r_id, r_title, r_adddate, unix_adddate}] */
	static String list(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		JSONArray out = new JSONArray();
		for (JSONObject row : resumes().rows("r_pmember", r.field("login"))) {
			JSONObject o = new JSONObject();
			o.put("r_id", row.optString("r_id"));
			o.put("r_title", row.optString("r_title"));
			o.put("r_adddate", Store.date(row.optString("unix_adddate")));
			o.put("unix_adddate", row.optString("unix_adddate"));
			out.put(o);
		}
		return out.length() == 0 ? "0" : out.toString();
	}

	/** 删除自己的简历（body id）；只核对帐号 */
	static String del(Request r) {
		Store.Account a = Store.get().user(r);
		if (a == null)
			return Store.loginError();
		JSONObject row = resumes().get(r.field("id"));
		if (row == null || !a.login.equals(row.optString("r_pmember")))
			return SiteServer.ack(false, "简历不存在");
		resumes().remove(r.field("id"));
		return SiteServer.ack(true, "删除成功");
	}

	/** E37 刷新简历（body id）：把简历的时间改为现在 */
	static String refresh(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		JSONObject row = resumes().get(r.field("id"));
		if (row == null || !r.field("login").equals(row.optString("r_pmember")))
			return SiteServer.ack(false, "简历不存在");
		row.put("unix_adddate", Store.now());
		return SiteServer.ack(true, "刷新成功");
	}
}
