// Replacement of the app's web site for local runs and tests (stubs/): a job seeker's own resumes.
// member.php m=person_resume (list, for Person_JianLi_GuanLi), a=del (delete), a=refresh (bump);
// m=person_addresume a=save with title (create), GET s=1..8&id (read a section),
// a=save&s=1..8&id [+e_id/t_id/l_id/w_id] (write a section); index.php m=person a=resume&rid (view).
// Resumes live in the store's "resume" table (key r_id), one row per resume, r_pmember = the owner's
// login, r_title = its name, unix_adddate = its time (set at creation, bumped by refresh), plus the
// r_* fields of the one-row sections (1 basic, 6 intention, 7 skills, 8 finish). The list sections'
// entries live in the tables of LISTS below, each row carrying its resume's id, and go with it.
package site;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResumeRoutes {

	private static final String M = "/mobile/member.php";
	private static final String I = "/mobile/index.php";

	/** 各段落的字段（写段落的 body 与读段落的回答） */
	static final String[] BASIC = { "r_name", "r_sex", "r_school", "r_seat", "r_birth", "r_cardtype", "r_idcard",
			"r_nation", "r_edu", "r_zhicheng", "r_graduate", "r_mobile", "r_email" };
	static final String[] INTENTION = { "r_jobtype", "r_trade", "r_position", "r_workadd", "r_pay", "r_workdate" };
	static final String[] SKILLS = { "r_ability", "r_appraise", "r_sumup" };
	static final String[] FINISH = { "r_usergroup", "r_signature", "r_cnstatus" };

	/** 列表段落 s=2..5：表名、编号字段、字段 */
	static final String[][] LISTS = {
			{ "resume_edu", "e_id", "e_school", "e_profession", "e_edu", "begin", "end", "e_detail" },
			{ "resume_training", "t_id", "t_train", "t_course", "begin", "end", "t_certificate", "t_detail" },
			{ "resume_lang", "l_id", "l_name", "l_master" },
			{ "resume_work", "w_id", "w_comname", "w_trade", "w_ecoclass", "begin", "end", "w_place", "w_dept",
					"w_introduce" } };

	static void register(SiteServer s) {
		s.route(M, "person_resume", "", ResumeRoutes::list);
		s.route(M, "person_resume", "del", ResumeRoutes::del);
		s.route(M, "person_resume", "refresh", ResumeRoutes::refresh);
		s.route(M, "person_addresume", "", ResumeRoutes::read);
		s.route(M, "person_addresume", "save", ResumeRoutes::save);
		s.route(I, "person", "resume", ResumeRoutes::view);
	}

	static Table resumes() {
		return Store.get().table("resume", "r_id");
	}

	/** 列表段落的表（LISTS 的一行） */
	static Table entries(String[] list) {
		return Store.get().table(list[0], list[1]);
	}

	/** 简历 id 的条目，按编号升序 */
	static java.util.List<JSONObject> entries(String[] list, String rid) {
		return entries(list).rows("rid", rid);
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

	/** 删除自己的简历（body id）和它各段落的条目；只核对帐号 */
	static String del(Request r) {
		Store.Account a = Store.get().user(r);
		if (a == null)
			return Store.loginError();
		JSONObject row = resumes().get(r.field("id"));
		if (row == null || !a.login.equals(row.optString("r_pmember")))
			return SiteServer.ack(false, "简历不存在");
		String rid = row.optString("r_id");
		resumes().remove(rid);
		for (String[] list : LISTS)
			for (JSONObject e : entries(list, rid))
				entries(list).remove(e.optString(list[1]));
		return SiteServer.ack(true, "删除成功");
	}

	/** 刷新简历（body id）：把简历的时间改为现在 */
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

	/** 请求者自己的简历（id）；不是时为 null */
	private static JSONObject own(Request r) {
		JSONObject row = resumes().get(r.field("id"));
		return row != null && r.field("login").equals(row.optString("r_pmember")) ? row : null;
	}

	/** 读一个段落（s、id） */
	static String read(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		JSONObject row = own(r);
		if (row == null)
			return SiteServer.ack(false, "简历不存在");
		int s = section(r);
		JSONObject o = new JSONObject();
		switch (s) {
		case 1:
			JSONObject info = Store.get().account(r.field("login")).info;
			o.put("r_id", Integer.parseInt(row.optString("r_id")));
			copy(row, o, BASIC);
			o.put("r_cardtype", number(row.optString("r_cardtype")));
			o.put("r_edu", number(row.optString("r_edu")));
			for (String k : new String[] { "m_name", "m_sex", "m_birth", "m_idcard", "m_seat", "m_mobile" })
				o.put(k, info.optString(k));
			o.put("m_cardtype", number(info.optString("m_cardtype")));
			o.put("m_edu", number(info.optString("m_edu")));
			return new JSONArray().put(o).toString();
		case 2:
		case 3:
		case 4:
		case 5:
			String[] list = LISTS[s - 2];
			JSONArray out = new JSONArray();
			for (JSONObject e : entries(list, row.optString("r_id"))) {
				JSONObject x = new JSONObject().put(list[1], Integer.parseInt(e.optString(list[1])));
				for (int i = 2; i < list.length; i++)
					x.put(list[i], e.optString(list[i]));
				out.put(x);
			}
			return out.length() == 0 ? "0" : out.toString();
		case 6:
			if (!filled(row, "r_position"))
				return "[]";
			copy(row, o, INTENTION);
			o.put("pay_btw", JSONObject.NULL);
			o.put("r_workdate", number(row.optString("r_workdate")));
			return new JSONArray().put(o).toString();
		case 7:
			return new JSONArray().put(copy(row, o, SKILLS)).toString();
		case 8:
			copy(row, o, FINISH);
			o.put("r_usergroup", number(row.optString("r_usergroup")));
			o.put("r_cnstatus", number(row.optString("r_cnstatus")));
			String rid = row.optString("r_id");
			o.put("r_personinfo", filled(row, "r_name") ? "1" : "0");
			o.put("r_education", String.valueOf(entries(LISTS[0], rid).size()));
			o.put("r_train", String.valueOf(entries(LISTS[1], rid).size()));
			o.put("r_lang", String.valueOf(entries(LISTS[2], rid).size()));
			o.put("r_work", String.valueOf(entries(LISTS[3], rid).size()));
			o.put("r_careerwill", filled(row, "r_position") ? "1" : "0");
			return new JSONArray().put(o).toString();
		default:
			return "0";
		}
	}

	/** 新建简历（body title，没有 s 和 id）→ Ack + rid；或写一个段落（s、id） */
	static String save(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		if (r.field("s").isEmpty() && r.field("id").isEmpty()) {
			String title = r.field("title").trim();
			if (title.isEmpty())
				return SiteServer.ack(false, "请输入简历名称");
			JSONObject row = new JSONObject().put("r_pmember", r.field("login")).put("r_title", title)
					.put("unix_adddate", Store.now());
			int rid = resumes().add(row);
			JSONArray ack = new JSONArray(SiteServer.ack(true, "简历创建成功"));
			ack.getJSONObject(0).put("rid", rid);
			return ack.toString();
		}
		JSONObject row = own(r);
		if (row == null)
			return SiteServer.ack(false, "简历不存在");
		int s = section(r);
		switch (s) {
		case 1:
			take(r, row, BASIC);
			break;
		case 2:
		case 3:
		case 4:
		case 5:
			String[] list = LISTS[s - 2];
			JSONObject e;
			if (r.field(list[1]).isEmpty()) {
				e = new JSONObject().put("rid", row.optString("r_id"));
				entries(list).add(e);
			} else {
				e = entries(list).get(r.field(list[1]));
				if (e == null || !row.optString("r_id").equals(e.optString("rid")))
					return SiteServer.ack(false, "记录不存在");
			}
			for (int i = 2; i < list.length; i++)
				e.put(list[i], r.field(list[i]).trim());
			break;
		case 6:
			take(r, row, INTENTION);
			break;
		case 7:
			take(r, row, SKILLS);
			break;
		case 8:
			take(r, row, FINISH);
			row.put("unix_adddate", Store.now());
			break;
		default:
			return SiteServer.ack(false, "参数错误");
		}
		return SiteServer.ack(true, "保存成功");
	}

	/** 整份简历（rid，不要帐号）：0 / [{resume:{…}, edu, work, lang, training}] */
	static String view(Request r) throws JSONException {
		JSONObject row = resumes().get(r.field("rid"));
		if (row == null)
			return "0";
		Store.Account owner = Store.get().account(row.optString("r_pmember"));
		JSONObject resume = new JSONObject();
		copy(row, resume, BASIC);
		copy(row, resume, INTENTION);
		resume.put("r_ability", row.optString("r_ability"));
		resume.put("r_edu", number(row.optString("r_edu")));
		resume.put("r_workdate", number(row.optString("r_workdate")));
		resume.put("pay_btw", JSONObject.NULL);
		resume.put("m_nameshow", owner == null ? "1" : owner.info.optString("m_nameshow", "1"));
		JSONObject o = new JSONObject().put("resume", resume);
		String[] names = { "edu", "training", "lang", "work" };
		for (int s = 0; s < LISTS.length; s++) {
			JSONArray a = new JSONArray();
			for (JSONObject e : entries(LISTS[s], row.optString("r_id"))) {
				JSONObject x = new JSONObject();
				for (int i = 2; i < LISTS[s].length; i++)
					x.put(LISTS[s][i], e.optString(LISTS[s][i]));
				a.put(x);
			}
			o.put(names[s], a);
		}
		return new JSONArray().put(o).toString();
	}

	private static int section(Request r) {
		try {
			return Integer.parseInt(r.field("s").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static JSONObject copy(JSONObject from, JSONObject to, String[] keys) throws JSONException {
		for (String k : keys)
			to.put(k, from.optString(k));
		return to;
	}

	/** 请求的字段存入行（缺的字段为 ""） */
	private static void take(Request r, JSONObject row, String[] keys) throws JSONException {
		for (String k : keys)
			row.put(k, r.field(k).trim());
	}

	private static boolean filled(JSONObject row, String key) {
		return !row.optString(key).isEmpty();
	}

	/** 数字字符串；空或不是数字时为 "0" */
	static String number(String s) {
		return s.trim().matches("\\d+") ? s.trim() : "0";
	}
}
