// Replacement of the app's web site for local runs and tests (stubs/): a company's own pages.
// member.php m=company_info (read, a=save), m=company_photo a=uplogo (multipart img) and the
// stored logo at /mobile/logo.php?id=<m_id>, m=company_hirelist (list, more by time, one
// by id, a=add, a=save [id], a=del, a=refresh), m=company_deptlist (list, a=savedata [id], a=del).
// Profile fields are the account's info (m_*); postings are rows of the "hire" table (key h_id,
// h_cmember = the company's login, unix_adddate) that the job search reads; departments are rows of
// "dept" (key d_id, d_cmember); a logo is a row of "logo" (key l_id = the account's m_id, img = Base64).
package site;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyRoutes {

	private static final String M = "/mobile/member.php";
	private static final int PAGE = 10;

	/** 企业资料读取和保存的字段 */
	static final String[] INFO = { "m_name", "m_licence", "m_trade", "m_ecoclass", "m_founddate", "m_fund",
			"m_workers", "m_brand", "m_introduce", "m_welfare", "m_seat", "m_street", "m_building", "m_address",
			"m_post", "m_contact", "m_tel", "m_mobile", "m_email", "m_fax", "m_chat", "m_url", "m_telshowflag",
			"m_mobileshowflag", "m_emailshowflag" };
	/** 保存职位时发来的字段 */
	static final String[] HIRE = { "h_type", "h_experience", "h_edu", "h_place", "h_number", "h_pay", "h_trade",
			"h_position", "h_workadd", "h_introduce", "h_profession", "h_comname", "h_contact", "h_email", "h_tel",
			"h_address", "h_enddate", "h_dept" };
	/** 职位必填项（与发布页的检查相同）及提示 */
	static final String[][] HIRE_REQUIRED = { { "h_place", "请填写招聘职位" }, { "h_trade", "请选择所属行业" },
			{ "h_position", "请选择岗位类别" }, { "h_workadd", "请选择工作地点" }, { "h_number", "请填写招聘人数" },
			{ "h_pay", "请填写月薪待遇" }, { "h_enddate", "请选择截止日期" }, { "h_introduce", "请填写具体情况" },
			{ "h_comname", "请填写公司名称" }, { "h_contact", "请填写联系人" }, { "h_tel", "请填写联系电话" },
			{ "h_email", "请填写电子邮箱" } };

	static void register(SiteServer s) {
		s.route(M, "company_info", "", CompanyRoutes::info);
		s.route(M, "company_info", "save", CompanyRoutes::saveInfo);
		s.route(M, "company_photo", "uplogo", CompanyRoutes::upLogo);
		s.route("/mobile/logo.php", "", "", CompanyRoutes::logo);
		s.route(M, "company_hirelist", "", CompanyRoutes::hireList);
		s.route(M, "company_hirelist", "add", CompanyRoutes::hireAdd);
		s.route(M, "company_hirelist", "save", CompanyRoutes::hireSave);
		s.route(M, "company_hirelist", "del", CompanyRoutes::hireDel);
		s.route(M, "company_hirelist", "refresh", CompanyRoutes::hireRefresh);
		s.route(M, "company_deptlist", "", CompanyRoutes::deptList);
		s.route(M, "company_deptlist", "savedata", CompanyRoutes::deptSave);
		s.route(M, "company_deptlist", "del", CompanyRoutes::deptDel);
	}

	static Table hires() {
		return Store.get().table("hire", "h_id");
	}

	static Table depts() {
		return Store.get().table("dept", "d_id");
	}

	static Table logos() {
		return Store.get().table("logo", "l_id");
	}

	/** 会员错误信封；企业帐号才能用这些页面 */
	private static String error(Request r) {
		String e = Store.get().memberError(r);
		if (e == null && !"cmember".equals(Store.get().user(r).type))
			return Store.loginError();
		return e;
	}

	/** [{m_* …}]，m_introduce 以 UTF-8 的 Base64 发出 */
	static String info(Request r) throws JSONException {
		String e = error(r);
		if (e != null)
			return e;
		JSONObject info = Store.get().user(r).info, o = new JSONObject();
		for (String k : INFO)
			o.put(k, info.optString(k));
		o.put("m_introduce", Base64.getEncoder().encodeToString(info.optString("m_introduce").getBytes(StandardCharsets.UTF_8)));
		return new JSONArray().put(o).toString();
	}

	/** 保存全部字段；公司名称必填；m_tb2 = "1" 时把联系人、联系电话、电子邮箱同步到已发布的职位 */
	static String saveInfo(Request r) throws JSONException {
		String e = error(r);
		if (e != null)
			return e;
		if (r.field("m_name").trim().isEmpty())
			return SiteServer.ack(false, "请填写公司名称");
		JSONObject info = Store.get().user(r).info;
		for (String k : INFO)
			info.put(k, r.field(k).trim());
		if ("1".equals(r.field("m_tb2")))
			for (JSONObject h : hires().rows("h_cmember", r.field("login")))
				h.put("h_contact", info.optString("m_contact")).put("h_tel", info.optString("m_tel"))
						.put("h_email", info.optString("m_email"));
		return SiteServer.ack(true, "企业资料保存成功");
	}

	/** multipart 的 img 存为企业标志；回复只用 ASCII（客户端按字节读） */
	static String upLogo(Request r) throws JSONException {
		String e = error(r);
		if (e == null) {
			byte[] img = r.file("img");
			if (img == null || img.length == 0)
				e = SiteServer.ack(false, "请选择图片");
			else {
				Store.Account a = Store.get().user(r);
				logos().remove(String.valueOf(a.id));
				logos().add(new JSONObject().put("l_id", String.valueOf(a.id)).put("l_cmember", a.login)
						.put("img", Base64.getEncoder().encodeToString(img)).put("unix_adddate", Store.now()));
				e = SiteServer.ack(true, "企业标志上传成功");
			}
		}
		StringBuilder ascii = new StringBuilder();
		for (char c : e.toCharArray())
			ascii.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
		return ascii.toString();
	}

	/** 企业标志的图片字节；没有时为 0 */
	static String logo(Request r) {
		JSONObject row = logos().get(r.field("id"));
		return row == null ? "0" : r.reply(Base64.getDecoder().decode(row.optString("img")));
	}

	/**
	 * With id, the posting and the company's departments (or false); otherwise the
	 * company header followed by a page of its postings, newest first, those older than time when
	 * time is given, or 0 when no more.
	 */
	static String hireList(Request r) throws JSONException {
		String e = error(r);
		if (!r.field("id").isEmpty()) {
			JSONObject h = e != null ? null : own(hires(), r.field("id"), "h_cmember", r);
			if (h == null)
				return "false";
			JSONObject o = new JSONObject(h.toString());
			o.put("h_adddate", Store.date(h.optString("unix_adddate")));
			return new JSONObject().put("hireinfo", o).put("deptinfo", deptRows(r.field("login"))).toString();
		}
		if (e != null)
			return e;
		Store.Account a = Store.get().user(r);
		List<JSONObject> rows = hires().rows("h_cmember", a.login);
		Collections.sort(rows, Store.newestFirst("h_id"));
		boolean more = !r.field("time").isEmpty();
		JSONArray out = new JSONArray();
		JSONObject logo = logos().get(String.valueOf(a.id));
		out.put(new JSONObject().put("m_name", a.info.optString("m_name")).put("m_trade", a.info.optString("m_trade"))
				.put("m_ecoclass", a.info.optString("m_ecoclass")).put("m_founddate", a.info.optString("m_founddate"))
				.put("m_fund", a.info.optString("m_fund")).put("m_seat", a.info.optString("m_seat"))
				.put("logo", logo == null ? "" : "/mobile/logo.php?id=" + a.id));
		for (JSONObject h : rows) {
			if (out.length() > PAGE)
				break;
			if (more && Store.num(h.optString("unix_adddate")) >= Store.num(r.field("time")))
				continue;
			out.put(new JSONObject().put("id", h.optString("h_id")).put("place", h.optString("h_place"))
					.put("h_adddate", Store.date(h.optString("unix_adddate"))).put("unix_adddate", h.optString("unix_adddate")));
		}
		return more && out.length() == 1 ? "0" : out.toString();
	}

	/** 新职位的默认联系方式和部门 */
	static String hireAdd(Request r) throws JSONException {
		String e = error(r);
		if (e != null)
			return e;
		JSONObject info = Store.get().user(r).info;
		JSONObject m = new JSONObject().put("m_contact", info.optString("m_contact")).put("m_email", info.optString("m_email"))
				.put("m_tel", info.optString("m_tel")).put("m_mobile", info.optString("m_mobile"));
		return new JSONObject().put("m_info", m).put("d_info", deptRows(r.field("login"))).toString();
	}

	/** 发布（无 id）或修改（id，编号不变）职位 */
	static String hireSave(Request r) throws JSONException {
		String e = error(r);
		if (e != null)
			return e;
		Store.Account a = Store.get().user(r);
		if (a.info.optString("m_name").isEmpty())
			return SiteServer.ack(false, "请先填写企业资料");
		for (String[] q : HIRE_REQUIRED)
			if (r.field(q[0]).trim().isEmpty())
				return SiteServer.ack(false, q[1]);
		JSONObject h = new JSONObject();
		if (!r.field("id").isEmpty()) {
			h = own(hires(), r.field("id"), "h_cmember", r);
			if (h == null)
				return SiteServer.ack(false, "职位不存在");
		}
		for (String k : HIRE)
			h.put(k, r.field(k).trim());
		if (!h.has("h_id")) {
			h.put("h_cmember", a.login).put("pay_btw", "null").put("unix_adddate", Store.now());
			hires().add(h);
			return SiteServer.ack(true, "职位发布成功");
		}
		return SiteServer.ack(true, "职位修改成功");
	}

	/** 删除自己的职位 */
	static String hireDel(Request r) {
		String e = error(r);
		if (e != null)
			return e;
		if (own(hires(), r.field("id"), "h_cmember", r) == null)
			return SiteServer.ack(false, "职位不存在");
		hires().remove(r.field("id"));
		return SiteServer.ack(true, "职位删除成功");
	}

	/** 刷新职位：时间改为现在 */
	static String hireRefresh(Request r) throws JSONException {
		String e = error(r);
		if (e != null)
			return e;
		JSONObject h = own(hires(), r.field("id"), "h_cmember", r);
		if (h == null)
			return SiteServer.ack(false, "职位不存在");
		h.put("unix_adddate", Store.now());
		return SiteServer.ack(true, "职位刷新成功");
	}

	/** 部门列表或 0 */
	static String deptList(Request r) throws JSONException {
		String e = error(r);
		if (e != null)
			return e;
		JSONArray rows = deptRows(r.field("login"));
		return rows.length() == 0 ? "0" : rows.toString();
	}

	/** 添加（无 id）或修改部门；三项必填，同一企业部门名不重复 */
	static String deptSave(Request r) throws JSONException {
		String e = error(r);
		if (e != null)
			return e;
		String name = r.field("d_name").trim();
		if (name.isEmpty() || r.field("d_principal").trim().isEmpty() || r.field("d_email").trim().isEmpty())
			return SiteServer.ack(false, "请填写部门名称、负责人和邮箱");
		JSONObject d = new JSONObject();
		if (!r.field("id").isEmpty()) {
			d = own(depts(), r.field("id"), "d_cmember", r);
			if (d == null)
				return SiteServer.ack(false, "部门不存在");
		}
		for (JSONObject x : depts().rows("d_cmember", r.field("login")))
			if (x != d && name.equals(x.optString("d_name")))
				return SiteServer.ack(false, "部门名称已存在");
		d.put("d_name", name).put("d_principal", r.field("d_principal").trim()).put("d_email", r.field("d_email").trim());
		if (d.has("d_id"))
			return SiteServer.ack(true, "部门修改成功");
		depts().add(d.put("d_cmember", r.field("login")));
		return SiteServer.ack(true, "部门添加成功");
	}

	/** 删除自己的部门 */
	static String deptDel(Request r) {
		String e = error(r);
		if (e != null)
			return e;
		if (own(depts(), r.field("id"), "d_cmember", r) == null)
			return SiteServer.ack(false, "部门不存在");
		depts().remove(r.field("id"));
		return SiteServer.ack(true, "部门删除成功");
	}

	/** 企业的部门：[{d_id, d_name, d_principal, d_email, d_cmember}] */
	private static JSONArray deptRows(String login) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject d : depts().rows("d_cmember", login))
			out.put(new JSONObject().put("d_id", d.optString("d_id")).put("d_name", d.optString("d_name"))
					.put("d_principal", d.optString("d_principal")).put("d_email", d.optString("d_email"))
					.put("d_cmember", login));
		return out;
	}

	/** 表中编号为 id、属于本帐号的行；否则 null */
	private static JSONObject own(Table t, String id, String owner, Request r) {
		JSONObject row = t.get(id);
		return row != null && r.field("login").equals(row.optString(owner)) ? row : null;
	}
}
