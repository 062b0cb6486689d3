// Replacement of the app's web site for local runs and tests (stubs/): the employer's resume pages.
// index.php m=search a=resume_search [d=up id=<last r_id>] (public); member.php m=company_works
// [d=up] / a=del / a=myexpert (received resumes and saving to the talent pool); m=company_myexpert
// [d=up] / a=del (talent pool); m=company_myresume [d=up] / a=del (downloaded resumes);
// m=contacts (getting a resume's contacts downloads it); m=resume [a=higher] [d=up] (recent
// resumes and senior talent); m=company_interviewsend [t=myexpert|myreceive] and a=send;
// m=company_interview [d=up] / a=del (invitations sent).
// Store: resumes are ResumeRoutes'; received resumes are PersonRoutes' works rows with s_cmember = the
// company (the company's delete sets s_cdel); invitations are rows of "interview" (the seeker's notices;
// the company's delete sets i_cdel); talent pool "myexpert" and downloads "myresume" (key m_id: m_rid,
// m_cmember, m_pmember, unix_adddate, m_downdate), whose ids never repeat across the two tables because
// t=myexpert is sent with the ids of either list. Only resumes with basic data (r_name) are listed.
package site;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the employer-side resume routes: public resume search, then member-only lists of received
 * resumes, talent pool, downloaded resumes, recent or senior resumes and sent invitations, plus
 * saving, deleting and sending interview invitations. Except for the search, each handler first
 * returns the envelope from Store.memberError when it is non-null (directly or through
 * Table.hide). Lists read resumes from ResumeRoutes, applications and invitations from
 * PersonRoutes, and the two m_id tables, paged by Table.after over time-sorted rows or by
 * Table.page over id order, with a bare 0 when a page is empty. New pool and download rows take
 * their id from lastPoolId, raised past the highest id in both tables, so the form handler's
 * t=myexpert can look an id up in either. Deleting received resumes or invitations only sets
 * s_cdel or i_cdel on the shared row, whereas deleting from the pool or downloads removes the row.
 */
public class TalentRoutes {

	private static final String M = "/mobile/member.php";
	private static final String I = "/mobile/index.php";
	/** 人才库与已下载简历共用的编号 */
	private static int lastPoolId;

	static void register(SiteServer s) {
		s.route(I, "search", "resume_search", TalentRoutes::search);
		s.route(M, "company_works", "", TalentRoutes::received);
		s.route(M, "company_works", "del", TalentRoutes::delReceived);
		s.route(M, "company_works", "myexpert", TalentRoutes::save);
		s.route(M, "company_myexpert", "", r -> pool(r, pool()));
		s.route(M, "company_myexpert", "del", r -> delPool(r, pool()));
		s.route(M, "company_myresume", "", r -> pool(r, downloads()));
		s.route(M, "company_myresume", "del", r -> delPool(r, downloads()));
		s.route(M, "contacts", "", TalentRoutes::contacts);
		s.route(M, "resume", "", r -> resumeList(r, false));
		s.route(M, "resume", "higher", r -> resumeList(r, true));
		s.route(M, "company_interviewsend", "", TalentRoutes::form);
		s.route(M, "company_interviewsend", "send", TalentRoutes::send);
		s.route(M, "company_interview", "", TalentRoutes::invitations);
		s.route(M, "company_interview", "del", TalentRoutes::delInvitations);
	}

	static Table pool() {
		return Store.get().table("myexpert", "m_id");
	}

	static Table downloads() {
		return Store.get().table("myresume", "m_id");
	}

	/** 简历搜索（不要帐号）：kw、workadds、trades、positions、datetimes；每页 10 份，最新的在前 */
	static String search(Request r) throws JSONException {
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject row : byTime())
			if (matches(row, r))
				hits.add(row);
		JSONArray out = new JSONArray();
		for (JSONObject row : Table.after(hits, "r_id", r)) {
			Store.Account owner = Store.get().account(row.optString("r_pmember"));
			JSONObject o = brief(row);
			for (String k : new String[] { "r_jobtype", "r_pay", "r_trade", "r_workadd" })
				o.put(k, row.optString(k));
			o.put("r_mid", owner == null ? "0" : String.valueOf(owner.id));
			o.put("counts", String.valueOf(hits.size()));
			out.put(o);
		}
		return out.length() == 0 ? "0" : out.toString();
	}

	/** 最近更新的简历 / 高级人才（学历为硕士及以上）：会员错误信封 / 0 / 行 */
	static String resumeList(Request r, boolean higher) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		long senior = Store.num(Store.get().eduId("硕士"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : byTime())
			if (!higher || Store.num(row.optString("r_edu")) >= senior)
				rows.add(row);
		JSONArray out = new JSONArray();
		for (JSONObject row : Table.after(rows, "r_id", r))
			out.put(brief(row));
		return out.length() == 0 ? "0" : out.toString();
	}

	/** 收到的简历：投给本企业职位的简历 [{id, rid, name, place, m_adddate}] */
	static String received(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		JSONArray out = new JSONArray();
		for (JSONObject w : Table.page(PersonRoutes.works().rows("s_cmember", r.field("login")), "s_id", "s_cdel", r)) {
			JSONObject resume = ResumeRoutes.resumes().get(w.optString("s_rid"));
			String name = resume == null ? "" : resume.optString("r_name");
			out.put(new JSONObject().put("id", w.optString("s_id")).put("rid", w.optString("s_rid"))
					.put("name", name.isEmpty() ? w.optString("s_resumename") : name).put("place", w.optString("s_place"))
					.put("m_adddate", Store.date(w.optString("unix_adddate"))));
		}
		return out.length() == 0 ? "0" : out.toString();
	}

	/** 删除收到的简历（id = s_id…）：只从企业这边隐去 */
	static String delReceived(Request r) throws JSONException {
		return PersonRoutes.works().hide(r, "s_cmember", "s_cdel");
	}

	/** 删除邀请记录（id = i_id…）：求职者的面试通知还在 */
	static String delInvitations(Request r) throws JSONException {
		return PersonRoutes.interviews().hide(r, "i_cmember", "i_cdel");
	}

	/** 收藏简历到人才库（rid = r_id…）；已在库中的不重复 */
	static String save(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		List<JSONObject> found = resumes(r.field("rid"));
		if (found.isEmpty())
			return SiteServer.ack(false, "简历不存在");
		int added = 0;
		for (JSONObject resume : found)
			if (keep(pool(), r.field("login"), resume) != null)
				added++;
		return added > 0 ? SiteServer.ack(true, "简历收藏成功") : SiteServer.ack(false, "简历已在人才库中");
	}

	/** 获取联系方式（body rid）：简历进入本企业的已下载简历 */
	static String contacts(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		JSONObject resume = ResumeRoutes.resumes().get(r.field("rid"));
		if (resume == null)
			return SiteServer.ack(false, "简历不存在");
		JSONObject row = keep(downloads(), r.field("login"), resume);
		if (row != null)
			row.put("m_downdate", Store.date(row.optString("unix_adddate")));
		return SiteServer.ack(true, "获取联系方式成功");
	}

	/** 把简历记入企业的人才库或已下载简历；已有时返回 null */
	private static JSONObject keep(Table t, String login, JSONObject resume) throws JSONException {
		for (JSONObject x : t.rows("m_cmember", login))
			if (x.optString("m_rid").equals(resume.optString("r_id")))
				return null;
		lastPoolId = Math.max(lastPoolId, Math.max(maxId(pool()), maxId(downloads()))) + 1;
		JSONObject row = new JSONObject().put("m_id", String.valueOf(lastPoolId)).put("m_rid", resume.optString("r_id"))
				.put("m_cmember", login).put("m_pmember", resume.optString("r_pmember")).put("m_downdate", "")
				.put("unix_adddate", Store.now());
		t.add(row);
		return row;
	}

	/** 人才库 / 已下载简历：[{m_id, m_rid, m_name, m_birth, m_edu, m_sex, …}] */
	static String pool(Request r, Table t) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		JSONArray out = new JSONArray();
		for (JSONObject x : Table.page(t.rows("m_cmember", r.field("login")), "m_id", "", r)) {
			JSONObject resume = ResumeRoutes.resumes().get(x.optString("m_rid"));
			if (resume == null)
				resume = new JSONObject();
			JSONObject o = new JSONObject();
			for (String k : new String[] { "m_id", "m_rid", "m_cmember", "m_downdate", "m_pmember", "unix_adddate" })
				o.put(k, x.optString(k));
			o.put("m_name", resume.optString("r_name")).put("m_birth", resume.optString("r_birth"))
					.put("m_edu", edu(resume)).put("m_sex", resume.optString("r_sex"))
					.put("m_adddate", Store.date(x.optString("unix_adddate"))).put("m_exp", "")
					.put("m_down", downloads().rows("m_cmember", r.field("login")).stream()
							.anyMatch(d -> d.optString("m_rid").equals(x.optString("m_rid"))) ? "1" : "0");
			out.put(o);
		}
		return out.length() == 0 ? "0" : out.toString();
	}

	/** 删除（id = m_id…）：单元素数组 */
	static String delPool(Request r, Table t) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		List<String> ids = new ArrayList<String>();
		for (String id : r.field("id").split(",")) {
			JSONObject x = t.get(id);
			if (x == null || !r.field("login").equals(x.optString("m_cmember")))
				return SiteServer.ack(false, "简历不存在");
			ids.add(id);
		}
		for (String id : ids)
			t.remove(id);
		return SiteServer.ack(true, "删除成功");
	}

	/**
	 * 邀请面试的表单：id 为人才库或已下载简历的 m_id（t=myexpert）、收到简历的 s_id（t=myreceive）
	 * 或简历的 r_id（没有 t）。[{person:[…], hires:[本企业的职位], company:[{m_name, m_url, m_tel, sms}]}]
	 */
	static String form(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		String login = r.field("login"), t = r.field("t");
		JSONArray person = new JSONArray();
		for (String id : r.field("id").split(",")) {
			String rid = id;
			if ("myexpert".equals(t)) {
				JSONObject x = pool().get(id);
				if (x == null || !login.equals(x.optString("m_cmember")))
					x = downloads().get(id);
				rid = x != null && login.equals(x.optString("m_cmember")) ? x.optString("m_rid") : "";
			} else if ("myreceive".equals(t)) {
				JSONObject w = PersonRoutes.works().get(id);
				rid = w != null && login.equals(w.optString("s_cmember")) ? w.optString("s_rid") : "";
			}
			JSONObject resume = ResumeRoutes.resumes().get(rid);
			if (resume != null)
				person.put(new JSONObject().put("id", id.trim()).put("rid", resume.optString("r_id"))
						.put("name", resume.optString("r_name")).put("m_sex", resume.optString("r_sex"))
						.put("m_birth", resume.optString("r_birth")).put("m_edu", edu(resume)));
		}
		if (person.length() == 0)
			return SiteServer.ack(false, "请选择要邀请的简历");
		JSONArray hires = new JSONArray();
		for (JSONObject h : SearchRoutes.hires().rows("h_cmember", login))
			hires.put(new JSONObject().put("h_id", h.optString("h_id")).put("h_place", h.optString("h_place")));
		JSONObject info = Store.get().account(login).info;
		JSONObject company = new JSONObject().put("m_name", info.optString("m_name")).put("m_url", info.optString("m_url"))
				.put("m_tel", info.optString("m_tel")).put("sms", "0");
		return new JSONArray().put(new JSONObject().put("person", person).put("hires", hires)
				.put("company", new JSONArray().put(company))).toString();
	}

	/** 发送面试邀请：每份简历（person_id = r_id…）一条面试通知，到求职者的面试通知里 */
	static String send(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		String login = r.field("login");
		JSONObject h = SearchRoutes.hires().get(r.field("mianshi_job_id"));
		if (h == null || !login.equals(h.optString("h_cmember")))
			return SiteServer.ack(false, "请选择面试职位");
		if (r.field("mail_zhuti").trim().isEmpty())
			return SiteServer.ack(false, "请填写主题");
		List<JSONObject> found = resumes(r.field("person_id"));
		if (found.isEmpty())
			return SiteServer.ack(false, "简历不存在");
		String name = Store.get().account(login).info.optString("m_name");
		String html = r.field("mail_allText").trim().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\n", "<br/>");
		for (JSONObject resume : found)
			PersonRoutes.interviews().add(new JSONObject().put("i_rid", resume.optString("r_id"))
					.put("i_hid", h.optString("h_id")).put("i_pmember", resume.optString("r_pmember"))
					.put("i_cmember", login).put("i_comname", name.isEmpty() ? h.optString("h_comname") : name)
					.put("i_place", h.optString("h_place")).put("i_title", r.field("mail_zhuti").trim())
					.put("i_content", html).put("i_read", "0").put("i_number", h.optString("h_number"))
					.put("unix_adddate", Store.now()));
		return SiteServer.ack(true, "面试邀请发送成功");
	}

	/** 发出的面试邀请 */
	static String invitations(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		JSONArray out = new JSONArray();
		for (JSONObject i : Table.page(PersonRoutes.interviews().rows("i_cmember", r.field("login")), "i_id", "i_cdel", r)) {
			JSONObject resume = ResumeRoutes.resumes().get(i.optString("i_rid"));
			if (resume == null)
				resume = new JSONObject();
			JSONObject o = new JSONObject();
			for (String k : new String[] { "i_id", "i_rid", "i_hid", "i_place", "i_cmember", "i_pmember", "unix_adddate" })
				o.put(k, i.optString(k));
			o.put("i_name", resume.optString("r_name")).put("i_sex", resume.optString("r_sex"))
					.put("i_birth", resume.optString("r_birth")).put("i_edu", edu(resume))
					.put("i_adddate", Store.date(i.optString("unix_adddate")));
			out.put(o);
		}
		return out.length() == 0 ? "0" : out.toString();
	}

	/** 列表的一行简历：r_id, r_name, r_sex, r_edu, m_nameshow, r_birth, r_position, unix_adddate, r_adddate */
	private static JSONObject brief(JSONObject row) throws JSONException {
		Store.Account owner = Store.get().account(row.optString("r_pmember"));
		JSONObject o = new JSONObject();
		for (String k : new String[] { "r_id", "r_name", "r_sex", "r_birth", "r_position", "unix_adddate" })
			o.put(k, row.optString(k));
		return o.put("r_edu", edu(row)).put("m_nameshow", owner == null ? "1" : owner.info.optString("m_nameshow", "1"))
				.put("r_adddate", Store.date(row.optString("unix_adddate")));
	}

	/** 填了基本资料的简历，最近更新的在前 */
	private static List<JSONObject> byTime() {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : ResumeRoutes.resumes().rows())
			if (!row.optString("r_name").isEmpty())
				rows.add(row);
		Collections.sort(rows, Store.newestFirst("r_id"));
		return rows;
	}

	/** 逗号分隔的简历编号对应的简历（不存在的略过） */
	private static List<JSONObject> resumes(String ids) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (String id : ids.split(","))
			if (ResumeRoutes.resumes().get(id) != null)
				list.add(ResumeRoutes.resumes().get(id));
		return list;
	}

	private static boolean matches(JSONObject row, Request r) {
		String kw = r.field("kw").trim().toLowerCase();
		if (!kw.isEmpty() && !(row.optString("r_title") + " " + row.optString("r_name") + " " + row.optString("r_position")
				+ " " + row.optString("r_trade") + " " + row.optString("r_school") + " " + row.optString("r_zhicheng"))
				.toLowerCase().contains(kw))
			return false;
		if (!r.field("workadds").isEmpty() && !SearchRoutes.placeMatch(r.field("workadds"), row.optString("r_workadd")))
			return false;
		if (!r.field("positions").isEmpty() && !SearchRoutes.placeMatch(r.field("positions"), row.optString("r_position")))
			return false;
		if (!r.field("trades").isEmpty() && !SearchRoutes.placeMatch(r.field("trades"), row.optString("r_trade")))
			return false;
		return SearchRoutes.dateMatch(r.field("datetimes"), row.optString("unix_adddate"));
	}

	/** 学历编号：不在学历表里时为 "0"（未填写） */
	private static String edu(JSONObject resume) {
		String e = resume.optString("r_edu").trim();
		return Store.get().eduName(e).isEmpty() ? "0" : e;
	}

	private static int maxId(Table t) {
		int max = 0;
		for (JSONObject row : t.rows())
			max = Math.max(max, (int) Store.num(row.optString(t.key)));
		return max;
	}
}
