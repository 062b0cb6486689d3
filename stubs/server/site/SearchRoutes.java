// Replacement of the app's web site for local runs and tests (stubs/): public job search and job detail.
// index.php m=search a=hire_search [d=up id=<last h_id>] with the criteria of
// ZhiWeiSearchResultActivity (kw, workadds, trades, positions, datetimes, wexps, edus, ecoclasss,
// workers, pays, hire_type); pages of 10, newest first; bare 0 when nothing (more) is found.
// index.php m=hire a=show id=H: the posting with its company's contacts, or 0.
// Postings live in the store's "hire" table (key h_id), one row per posting, h_cmember = the company's
// login; the row's time is unix_adddate (seconds), shown as h_adddate.
package site;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRoutes {

	private static final String I = "/mobile/index.php";
	private static final Pattern NUMBER = Pattern.compile("\\d+");

	static void register(SiteServer s) {
		s.route(I, "search", "hire_search", SearchRoutes::hireSearch);
		s.route(I, "hire", "show", SearchRoutes::hireShow);
	}

	static Table hires() {
		return Store.get().table("hire", "h_id");
	}

	static String hireSearch(Request r) throws JSONException {
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject h : hires().rows())
			if (open(h) && matches(h, Store.get().account(h.optString("h_cmember")), r))
				hits.add(h);
		// 最新的在前
		Collections.sort(hits, Store.newestFirst("h_id"));
		JSONArray out = new JSONArray();
		for (JSONObject h : Table.after(hits, "h_id", r)) {
			Store.Account c = Store.get().account(h.optString("h_cmember"));
			JSONObject o = new JSONObject();
			o.put("h_id", h.optString("h_id"));
			o.put("h_place", h.optString("h_place"));
			o.put("m_id", c == null ? 0 : c.id);
			o.put("m_name", companyName(h, c));
			o.put("h_adddate", Store.date(h.optString("unix_adddate")));
			o.put("unix_adddate", h.optString("unix_adddate"));
			o.put("h_workadd", h.optString("h_workadd"));
			// 结果页不换算学历编号，直接显示 h_edu，所以这里给学历名称
			o.put("h_edu", Store.get().eduName(h.optString("h_edu")));
			o.put("pay_btw", h.optString("pay_btw", "null"));
			o.put("h_pay", h.optString("h_pay"));
			o.put("counts", String.valueOf(hits.size()));
			out.put(o);
		}
		return out.length() == 0 ? "0" : out.toString();
	}

	/** 职位详情：[{职位的全部 h_* 字段, h_adddate, m_name, m_contact, m_tel, m_mobile, m_email, m_fax, m_chat}] */
	static String hireShow(Request r) throws JSONException {
		JSONObject h = hires().get(r.field("id"));
		if (h == null)
			return "0";
		Store.Account c = Store.get().account(h.optString("h_cmember"));
		JSONObject info = c == null ? new JSONObject() : c.info;
		JSONObject o = new JSONObject(h.toString());
		o.put("h_adddate", Store.date(h.optString("unix_adddate")));
		// 企业发布职位时不填 pay_btw："null" 表示显示 h_pay
		if (!o.has("pay_btw"))
			o.put("pay_btw", "null");
		o.put("m_name", companyName(h, c));
		o.put("m_contact", info.optString("m_contact"));
		// 企业资料里标记为 "1" 的联系方式不公开
		o.put("m_tel", "1".equals(info.optString("m_telshowflag")) ? "" : info.optString("m_tel"));
		o.put("m_mobile", "1".equals(info.optString("m_mobileshowflag")) ? "" : info.optString("m_mobile"));
		o.put("m_email", "1".equals(info.optString("m_emailshowflag")) ? "" : info.optString("m_email"));
		o.put("m_fax", info.optString("m_fax"));
		o.put("m_chat", info.optString("m_chat"));
		return new JSONArray().put(o).toString();
	}

	static String companyName(JSONObject h, Store.Account c) {
		String name = c == null ? "" : c.info.optString("m_name");
		return name.isEmpty() ? h.optString("h_comname") : name;
	}

	/** 截止日期（y-M-d）已过的职位不再出现 */
	private static boolean open(JSONObject h) {
		String[] p = h.optString("h_enddate").split("-");
		if (p.length != 3)
			return true;
		try {
			LocalDate end = LocalDate.of(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
			return !LocalDate.now().isAfter(end);
		} catch (RuntimeException e) {
			return true;
		}
	}

	private static boolean matches(JSONObject h, Store.Account c, Request r) {
		JSONObject info = c == null ? new JSONObject() : c.info;
		String kw = r.field("kw").trim().toLowerCase();
		if (!kw.isEmpty()) {
			String text = (h.optString("h_place") + " " + companyName(h, c) + " " + h.optString("h_position") + " "
					+ h.optString("h_trade") + " " + h.optString("h_profession")).toLowerCase();
			if (!text.contains(kw))
				return false;
		}
		if (!r.field("workadds").isEmpty() && !placeMatch(r.field("workadds"), h.optString("h_workadd")))
			return false;
		if (!r.field("positions").isEmpty() && !placeMatch(r.field("positions"), h.optString("h_position")))
			return false;
		if (!r.field("trades").isEmpty() && !(inList(r.field("trades"), h.optString("h_trade"))
				|| inList(r.field("trades"), info.optString("m_trade"))))
			return false;
		if (!r.field("edus").isEmpty() && !Store.get().eduId(r.field("edus")).equals(h.optString("h_edu")))
			return false;
		if (!r.field("ecoclasss").isEmpty() && !r.field("ecoclasss").equals(info.optString("m_ecoclass")))
			return false;
		if (!r.field("workers").isEmpty() && !r.field("workers").equals(info.optString("m_workers")))
			return false;
		return dateMatch(r.field("datetimes"), h.optString("unix_adddate"))
				&& expMatch(r.field("wexps"), h.optString("h_experience"))
				&& payMatch(r.field("pays"), h)
				&& typeMatch(r.field("hire_type"), h.optString("h_type"));
	}

	/**
	 * Names like A*B*C, several joined by ",": a wanted name matches a posted one when one is the
	 * other or its parent (北京 matches 北京*北京市*海淀区 and the other way round).
	 */
	static boolean placeMatch(String wanted, String posted) {
		for (String w : wanted.split(","))
			for (String p : posted.split(",")) {
				w = w.trim();
				p = p.trim();
				if (w.isEmpty() || p.isEmpty())
					continue;
				if (w.equals(p) || p.startsWith(w + "*") || w.startsWith(p + "*"))
					return true;
			}
		return false;
	}

	private static boolean inList(String list, String value) {
		if (value.isEmpty())
			return false;
		for (String s : list.split(","))
			if (s.trim().equals(value))
				return true;
		return false;
	}

	/** 发布日期：一天以内、三天以内、一周以内、一个月以内 …；不限或看不懂时不筛选 */
	static boolean dateMatch(String label, String unix) {
		int unit = label.contains("天") || label.contains("日") ? 1 : label.contains("周") || label.contains("星期") ? 7
				: label.contains("月") ? 30 : label.contains("年") ? 365 : 0;
		if (unit == 0)
			return true;
		int n = count(label);
		long since = Instant.now().getEpochSecond() - (long) n * unit * 86400L;
		return Store.num(unix) >= since;
	}

	/** 标签里的数：阿拉伯数字或一个汉字数字；没有时为 1 */
	private static int count(String label) {
		Matcher m = NUMBER.matcher(label);
		if (m.find())
			return Integer.parseInt(m.group());
		String digits = "一二三四五六七八九十";
		for (int i = 0; i < label.length(); i++) {
			char ch = label.charAt(i);
			if (ch == '两')
				return 2;
			int d = digits.indexOf(ch);
			if (d >= 0)
				return d + 1;
		}
		return 1;
	}

	/**
	 * Experience label of search_gongzuojingyan (不限, 应届毕业生, N年以上) against h_experience
	 * (-100 不限, -1 在读学生, 0 应届毕业生, N = N年以上): 应届毕业生 finds the postings open to
	 * graduates and students, N年以上 those asking N years or more. A posting that asks for nothing
	 * always matches; 不限 does not filter.
	 */
	private static boolean expMatch(String label, String exp) {
		long n = Store.num(exp);
		if (label.isEmpty() || n == -100)
			return true;
		if (label.contains("应届") || label.contains("在读"))
			return n <= 0;
		List<Long> nums = numbers(label);
		if (nums.isEmpty())
			return true;
		return label.contains("以上") ? n >= nums.get(0) : n == nums.get(0);
	}

	/** pays：0~0 = 面议，否则 lo~hi 与职位月薪区间有重叠 */
	private static boolean payMatch(String pays, JSONObject h) {
		if (pays.isEmpty())
			return true;
		List<Long> want = numbers(pays);
		if (want.isEmpty())
			return true;
		String pay = h.optString("pay_btw");
		if (pay.isEmpty() || "null".equals(pay))
			pay = h.optString("h_pay");
		List<Long> have = numbers(pay);
		boolean negotiable = pay.contains("面议") || have.isEmpty() || (have.size() == 1 && have.get(0) == 0);
		long lo = want.get(0), hi = want.get(want.size() - 1);
		if (lo == 0 && hi == 0)
			return negotiable;
		if (negotiable)
			return false;
		long plo = have.get(0), phi = have.get(have.size() - 1);
		if (have.size() == 1 && pay.contains("以下"))
			plo = 0;
		if (have.size() == 1 && pay.contains("以上"))
			phi = Long.MAX_VALUE;
		return plo <= hi && phi >= lo;
	}

	/** 职位类别：全职 → h_type 1 或 3，兼职 → 2 或 3，全、兼职 → 3；看不懂时不筛选 */
	private static boolean typeMatch(String label, String type) {
		boolean full = label.contains("全"), part = label.contains("兼");
		if (full && part)
			return "3".equals(type);
		if (full)
			return "1".equals(type) || "3".equals(type);
		if (part)
			return "2".equals(type) || "3".equals(type);
		return true;
	}

	private static List<Long> numbers(String s) {
		List<Long> list = new ArrayList<Long>();
		Matcher m = NUMBER.matcher(s);
		while (m.find())
			list.add(Long.parseLong(m.group()));
		return list;
	}
}
