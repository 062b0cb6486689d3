// Replacement of the app's web site for local runs and tests (stubs/): the job seeker's account pages.
// member.php m=person_info [a=save] (profile); m=person_resumesend [a=favorite] (the
// apply form), a=send, a=read (one interview notice); m=person_works [d=up] / a=del
// (applications); m=person_favorite [d=up] / a=del and m=person_favoriteadd (saved jobs);
// m=person_interview [d=up] / a=del (interview notices). Lists: pages of 10, newest first.
// Store tables: works (s_id), one row per (resume, posting), s_pmember = the seeker, s_cmember = the
// posting's company (its received resumes); favorite (f_id); interview (i_id), written by the company's
// invitations. Deleting an application or a notice only hides it from the seeker (s_pdel / i_pdel = "1");
// sending the same resume to the same posting again shows the row to both sides again.
package site;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonRoutes {

	private static final String M = "/mobile/member.php";
	/** 简历完整度不超过此值不能投递（Person_Collect_SendJianLi 的同一界限） */
	static final int SEND_LIMIT = 45;

	/** 个人资料的字段（都是字符串） */
	private static final String[] INFO = { "m_address", "m_email", "m_name", "m_sex", "m_birth", "m_cardtype",
			"m_idcard", "m_marriage", "m_polity", "m_hukou", "m_seat", "m_edu", "m_tel", "m_mobile", "m_chat", "m_url",
			"m_post", "m_nameshow", "m_qzstate" };
	/** 保存个人资料的 body（没有 m_email） */
	private static final String[] SAVE = { "m_name", "m_sex", "m_nameshow", "m_birth", "m_cardtype", "m_idcard",
			"m_marriage", "m_polity", "m_edu", "m_seat", "m_hukou", "m_qzstate", "m_tel", "m_mobile", "m_chat", "m_url",
			"m_address", "m_post" };
	/** tb1：同步到简历的基本资料（简历字段、资料字段） */
	private static final String[][] TB1 = { { "r_name", "m_name" }, { "r_sex", "m_sex" }, { "r_birth", "m_birth" },
			{ "r_cardtype", "m_cardtype" }, { "r_idcard", "m_idcard" }, { "r_edu", "m_edu" }, { "r_seat", "m_seat" } };
	/** 投递记录的整数字段 */
	private static final String[] WORK_INTS = { "s_id", "s_rid", "s_hid", "s_deny", "s_favorite", "s_interview",
			"s_response", "s_sendnum" };
	private static final String[] WORK_STRS = { "s_cmember", "s_comname", "s_lang", "s_place", "s_pmember",
			"s_resumename", "unix_adddate" };

	static void register(SiteServer s) {
		s.route(M, "person_info", "", PersonRoutes::info);
		s.route(M, "person_info", "save", PersonRoutes::saveInfo);
		s.route(M, "person_resumesend", "", PersonRoutes::sendForm);
		s.route(M, "person_resumesend", "favorite", PersonRoutes::sendForm);
		s.route(M, "person_resumesend", "send", PersonRoutes::send);
		s.route(M, "person_resumesend", "read", PersonRoutes::read);
		s.route(M, "person_works", "", PersonRoutes::works);
		s.route(M, "person_works", "del", PersonRoutes::delWorks);
		s.route(M, "person_favorite", "", PersonRoutes::favorites);
		s.route(M, "person_favorite", "del", PersonRoutes::delFavorites);
		s.route(M, "person_favoriteadd", "", PersonRoutes::addFavorites);
		s.route(M, "person_interview", "", PersonRoutes::interviews);
		s.route(M, "person_interview", "del", PersonRoutes::delInterviews);
	}

	static Table works() {
		return Store.get().table("works", "s_id");
	}

	static Table favorites() {
		return Store.get().table("favorite", "f_id");
	}

	static Table interviews() {
		return Store.get().table("interview", "i_id");
	}

	/** 个人资料：会员错误信封 / [{m_* …}]；m_cardtype、m_edu 为数字串 */
	static String info(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		Store.Account a = Store.get().user(r);
		JSONObject o = new JSONObject();
		for (String k : INFO)
			o.put(k, a.info.optString(k));
		if (o.optString("m_email").isEmpty())
			o.put("m_email", a.email == null ? "" : a.email);
		if (o.optString("m_mobile").isEmpty())
			o.put("m_mobile", a.mobile == null ? "" : a.mobile);
		o.put("m_cardtype", ResumeRoutes.number(o.optString("m_cardtype")));
		o.put("m_edu", ResumeRoutes.number(o.optString("m_edu")));
		o.put("m_nameshow", a.info.optString("m_nameshow", "1"));
		return new JSONArray().put(o).toString();
	}

	/** 保存个人资料；tb1/tb2 = "1" 时把基本资料 / 联系方式同步到自己的全部简历 */
	static String saveInfo(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		Store.Account a = Store.get().user(r);
		if (r.field("m_name").trim().isEmpty())
			return SiteServer.ack(false, "请填写真实姓名");
		if (!r.field("m_mobile").trim().matches("1[3-9]\\d{9}"))
			return SiteServer.ack(false, "手机号码格式不正确");
		for (String k : SAVE)
			a.info.put(k, r.field(k).trim());
		a.info.put("m_edu", ResumeRoutes.number(r.field("m_edu")));
		for (JSONObject row : ResumeRoutes.resumes().rows("r_pmember", a.login)) {
			if ("1".equals(r.field("tb1")))
				for (String[] f : TB1)
					row.put(f[0], a.info.optString(f[1]));
			if ("1".equals(r.field("tb2"))) {
				row.put("r_mobile", a.info.optString("m_mobile"));
				row.put("r_email", a.info.optString("m_email", a.email == null ? "" : a.email));
			}
		}
		return SiteServer.ack(true, "个人资料修改成功");
	}

	/** 投递表单：id = 职位 h_id…，或 a=favorite 时 id = 收藏 f_id…：{hire:[…], resume:[…]} */
	static String sendForm(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		String login = r.field("login");
		JSONArray hire = new JSONArray();
		for (String id : r.field("id").split(",")) {
			if ("favorite".equals(r.field("a"))) {
				JSONObject f = favorites().get(id);
				id = f != null && login.equals(f.optString("f_pmember")) ? f.optString("f_hid") : "";
			}
			JSONObject h = SearchRoutes.hires().get(id);
			if (h != null)
				hire.put(new JSONObject().put("h_id", h.optString("h_id")).put("h_comname", SearchRoutes.companyName(h, Store.get().account(h.optString("h_cmember"))))
						.put("h_place", h.optString("h_place")));
		}
		JSONArray resume = new JSONArray();
		for (JSONObject row : ResumeRoutes.resumes().rows("r_pmember", login)) {
			String rid = row.optString("r_id");
			JSONObject o = new JSONObject().put("r_id", rid).put("r_name", row.optString("r_name"))
					.put("r_mobile", row.optString("r_mobile"));
			o.put("r_personinfo", row.optString("r_name").isEmpty() ? "0" : "1");
			o.put("r_education", String.valueOf(ResumeRoutes.entries(ResumeRoutes.LISTS[0], rid).size()));
			o.put("r_train", String.valueOf(ResumeRoutes.entries(ResumeRoutes.LISTS[1], rid).size()));
			o.put("r_lang", String.valueOf(ResumeRoutes.entries(ResumeRoutes.LISTS[2], rid).size()));
			o.put("r_work", String.valueOf(ResumeRoutes.entries(ResumeRoutes.LISTS[3], rid).size()));
			o.put("r_careerwill", row.optString("r_position").isEmpty() ? "0" : "1");
			o.put("r_title", row.optString("r_title")).put("r_chinese", "1")
					.put("r_adddate", Store.date(row.optString("unix_adddate"))).put("m_logo", "");
			o.put("jd", String.valueOf(completeness(row)));
			resume.put(o);
		}
		return new JSONObject().put("hire", hire).put("resume", resume).toString();
	}

	/**
	 * 简历完整度（%）：基本资料 30、求职意向 20、教育经历 15、工作经历 15、综合能力 10、语言能力 5、培训经历 5。
	 * 只有基本资料和求职意向（保存简历所必需的两段）都填了才超过 45。
	 */
	static int completeness(JSONObject row) {
		String rid = row.optString("r_id");
		int jd = 0;
		if (!row.optString("r_name").isEmpty())
			jd += 30;
		if (!row.optString("r_position").isEmpty())
			jd += 20;
		int[] weights = { 15, 5, 5, 15 };
		for (int i = 0; i < weights.length; i++)
			if (!ResumeRoutes.entries(ResumeRoutes.LISTS[i], rid).isEmpty())
				jd += weights[i];
		if (!(row.optString("r_ability") + row.optString("r_appraise") + row.optString("r_sumup")).isEmpty())
			jd += 10;
		return jd;
	}

	/** 投递：body r_id、id（h_id…）、zhuti、letter；每份（简历, 职位）一行，再投时次数加一 */
	static String send(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		String login = r.field("login");
		JSONObject resume = ResumeRoutes.resumes().get(r.field("r_id"));
		if (resume == null || !login.equals(resume.optString("r_pmember")))
			return SiteServer.ack(false, "请选择简历");
		if (completeness(resume) <= SEND_LIMIT)
			return SiteServer.ack(false, "简历完整度不够，不能投递");
		if (r.field("zhuti").trim().isEmpty() || r.field("letter").trim().isEmpty())
			return SiteServer.ack(false, "请填写主题和求职信");
		List<JSONObject> jobs = new ArrayList<JSONObject>();
		for (String id : r.field("id").split(","))
			if (SearchRoutes.hires().get(id) != null)
				jobs.add(SearchRoutes.hires().get(id));
		if (jobs.isEmpty())
			return SiteServer.ack(false, "职位不存在");
		String rid = resume.optString("r_id");
		for (JSONObject h : jobs) {
			JSONObject w = null;
			for (JSONObject x : works().rows("s_rid", rid))
				if (x.optString("s_hid").equals(h.optString("h_id")))
					w = x;
			if (w == null) {
				w = new JSONObject().put("s_rid", rid).put("s_hid", h.optString("h_id")).put("s_pmember", login)
						.put("s_cmember", h.optString("h_cmember")).put("s_comname", SearchRoutes.companyName(h, Store.get().account(h.optString("h_cmember"))))
						.put("s_place", h.optString("h_place")).put("s_resumename", resume.optString("r_title"))
						.put("s_deny", 0).put("s_favorite", 0).put("s_interview", 0).put("s_response", 0)
						.put("s_sendnum", 0).put("s_lang", "1");
				works().add(w);
			}
			w.put("s_sendnum", w.optInt("s_sendnum") + 1).put("s_pdel", "0").put("s_cdel", "0")
					.put("zhuti", r.field("zhuti").trim()).put("letter", r.field("letter").trim())
					.put("unix_adddate", Store.now());
		}
		return SiteServer.ack(true, "简历投递成功");
	}

	/** 我的投递记录 */
	static String works(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		JSONArray out = new JSONArray();
		for (JSONObject w : Table.page(works().rows("s_pmember", r.field("login")), "s_id", "s_pdel", r)) {
			JSONObject o = new JSONObject();
			for (String k : WORK_INTS)
				o.put(k, w.optInt(k));
			for (String k : WORK_STRS)
				o.put(k, w.optString(k));
			o.put("s_adddate", Store.date(w.optString("unix_adddate")));
			out.put(o);
		}
		return out.length() == 0 ? "0" : out.toString();
	}

	/** 删除投递记录（id = s_id…）：只从求职者这边隐去，企业收到的简历还在 */
	static String delWorks(Request r) throws JSONException {
		return works().hide(r, "s_pmember", "s_pdel");
	}

	/** 收藏的职位 */
	static String favorites(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		JSONArray out = new JSONArray();
		for (JSONObject f : Table.page(favorites().rows("f_pmember", r.field("login")), "f_id", "", r)) {
			JSONObject h = SearchRoutes.hires().get(f.optString("f_hid"));
			out.put(new JSONObject().put("f_id", f.optString("f_id")).put("f_hid", f.optString("f_hid"))
					.put("f_comname", f.optString("f_comname")).put("f_place", f.optString("f_place"))
					.put("f_adddate", Store.date(f.optString("unix_adddate")))
					.put("h_place", h == null ? f.optString("f_place") : h.optString("h_place"))
					.put("h_number", h == null ? "" : h.optString("h_number"))
					.put("unix_adddate", f.optString("unix_adddate")));
		}
		return out.length() == 0 ? "0" : out.toString();
	}

	/** 取消收藏（id = f_id…）：单元素数组 */
	static String delFavorites(Request r) {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		int n = 0;
		for (String id : r.field("id").split(",")) {
			JSONObject f = favorites().get(id);
			if (f != null && r.field("login").equals(f.optString("f_pmember")) && favorites().remove(id))
				n++;
		}
		return SiteServer.ack(n > 0, n > 0 ? "删除成功" : "收藏不存在");
	}

	/** 收藏职位（id = h_id…）；已收藏的不重复 */
	static String addFavorites(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		String login = r.field("login");
		int n = 0;
		for (String id : r.field("id").split(",")) {
			JSONObject h = SearchRoutes.hires().get(id);
			if (h == null)
				continue;
			n++;
			boolean saved = false;
			for (JSONObject f : favorites().rows("f_pmember", login))
				saved |= f.optString("f_hid").equals(h.optString("h_id"));
			if (!saved)
				favorites().add(new JSONObject().put("f_pmember", login).put("f_hid", h.optString("h_id"))
						.put("f_comname", SearchRoutes.companyName(h, Store.get().account(h.optString("h_cmember")))).put("f_place", h.optString("h_place"))
						.put("unix_adddate", Store.now()));
		}
		return SiteServer.ack(n > 0, n > 0 ? "职位收藏成功" : "职位不存在");
	}

	/** 收到的面试通知 */
	static String interviews(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		JSONArray out = new JSONArray();
		for (JSONObject i : Table.page(interviews().rows("i_pmember", r.field("login")), "i_id", "i_pdel", r)) {
			JSONObject o = new JSONObject();
			for (String k : new String[] { "i_id", "i_hid", "i_comname", "i_place", "i_number", "unix_adddate" })
				o.put(k, i.optString(k));
			o.put("i_adddate", Store.date(i.optString("unix_adddate")));
			o.put("i_read", "1".equals(i.optString("i_read")) ? "1" : "0");
			out.put(o);
		}
		return out.length() == 0 ? "0" : out.toString();
	}

	/** 读一条面试通知（id = i_id），记为已读 */
	static String read(Request r) throws JSONException {
		String error = Store.get().memberError(r);
		if (error != null)
			return error;
		JSONObject i = interviews().get(r.field("id"));
		if (i == null || !r.field("login").equals(i.optString("i_pmember")) || "1".equals(i.optString("i_pdel")))
			return SiteServer.ack(false, "通知不存在");
		i.put("i_read", "1");
		return new JSONArray().put(new JSONObject().put("i_comname", i.optString("i_comname"))
				.put("i_content", i.optString("i_content")).put("i_title", i.optString("i_title"))).toString();
	}

	/** 删除面试通知（id = i_id…）：只从求职者这边隐去 */
	static String delInterviews(Request r) throws JSONException {
		return interviews().hide(r, "i_pmember", "i_pdel");
	}
}
