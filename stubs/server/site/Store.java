// Replacement of the app's web site for local runs and tests (stubs/): the in-memory store.
// Accounts (login, pass, type pmember/cmember, mobile, email, QQ openid, approval, membership end,
// profile fields) and generic tables of JSONObject rows. Loaded from site-data.json on the classpath
// (stubs/data). A new account is neither approved nor a member: only a test's own call of approve()
// or grantMembership() grants them.
package site;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store {

	/** 与 strings.xml 中 toast_message_more_error_weishenhe 相同 */
	public static final String NOT_APPROVED = "您的帐号尚未审核";
	/** 与 strings.xml 中 toast_message_more_error_huiyuanguoqi 相同 */
	public static final String EXPIRED = "您的会员已过期";
	/** 帐号、密码或类型不对，或没有登录 */
	public static final String LOGIN_ERROR = "帐号或密码错误，请重新登录";

	/** 一个会员帐号 */
	public static class Account {
		public int id;
		public String login, pass, type, mobile, email, openid = "";
		/** 资料：m_name、m_contact、m_tel …（企业和个人的 m_* 字段） */
		public JSONObject info = new JSONObject();
		boolean approved;
		/** 会员到期日（含当天）；null = 从未开通 */
		LocalDate membershipEnd;
	}

	private static Store instance;

	private final JSONObject data;
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private final Map<String, Table> tables = new HashMap<String, Table>();
	private int lastAccountId;

	public static synchronized Store get() {
		if (instance == null)
			instance = new Store();
		return instance;
	}

	private Store() {
		data = readData();
		try {
			JSONArray list = data.optJSONArray("accounts");
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject o = list.getJSONObject(i);
				Account a = addAccount(o.getString("login"), o.getString("pass"), o.getString("type"),
						o.optString("mobile"), o.optString("email"));
				if (o.has("info"))
					a.info = o.getJSONObject("info");
			}
			JSONObject tabs = data.optJSONObject("tables");
			Iterator<String> names = tabs == null ? null : tabs.keys();
			while (names != null && names.hasNext()) {
				String name = names.next();
				JSONObject t = tabs.getJSONObject(name);
				Table table = table(name, t.getString("key"));
				JSONArray rows = t.getJSONArray("rows");
				for (int i = 0; i < rows.length(); i++) {
					JSONObject row = rows.getJSONObject(i);
					// 种子行用 days_ago（几天前）表示时间，换成 unix_adddate
					if (row.has("days_ago")) {
						long t0 = Instant.now().getEpochSecond() - row.getLong("days_ago") * 86400L;
						row.remove("days_ago");
						row.put("unix_adddate", String.valueOf(t0));
					}
					table.add(row);
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException("site-data.json: " + e.getMessage(), e);
		}
	}

	private static JSONObject readData() {
		InputStream in = Store.class.getResourceAsStream("/site-data.json");
		if (in == null)
			throw new IllegalStateException("site-data.json is not on the classpath (stubs/data)");
		try {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} catch (JSONException e) {
			throw new IllegalStateException("site-data.json: " + e.getMessage(), e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	/** 数据文件的全部内容（init 参考表、pages …） */
	public JSONObject data() {
		return data;
	}

	/** 名为 name 的表；第一次用时以 key 为编号字段建表 */
	public synchronized Table table(String name, String key) {
		Table t = tables.get(name);
		if (t == null) {
			t = new Table(key);
			tables.put(name, t);
		}
		return t;
	}

	public synchronized Account account(String login) {
		return accounts.get(login);
	}

	public synchronized Collection<Account> accounts() {
		return new ArrayList<Account>(accounts.values());
	}

	/** 新帐号：未审核、没有会员期 */
	public synchronized Account addAccount(String login, String pass, String type, String mobile, String email) {
		Account a = new Account();
		a.id = ++lastAccountId;
		a.login = login;
		a.pass = pass;
		a.type = type;
		a.mobile = mobile;
		a.email = email;
		accounts.put(login, a);
		return a;
	}

	/** login、pass、type 都对上的帐号；否则 null */
	public synchronized Account user(Request r) {
		Account a = accounts.get(r.field("login"));
		if (a == null || !a.pass.equals(r.field("pass")) || !a.type.equals(r.field("type")))
			return null;
		return a;
	}

	/**
	 * The membership-error envelope [{"errcode":"0","errmsg":M}] when the credentials are bad or
	 * missing, the account is not approved, or its membership is absent or over; null when all is well.
	 */
	public synchronized String memberError(Request r) {
		Account a = user(r);
		if (a == null)
			return loginError();
		if (!a.approved)
			return SiteServer.ack(false, NOT_APPROVED);
		if (a.membershipEnd == null || LocalDate.now().isAfter(a.membershipEnd))
			return SiteServer.ack(false, EXPIRED);
		return null;
	}

	/** 帐号错误的信封 [{"errcode":"0","errmsg":LOGIN_ERROR}] */
	public static String loginError() {
		return SiteServer.ack(false, LOGIN_ERROR);
	}

	/** 仅供测试：审核通过 */
	public synchronized void approve(String login) {
		find(login).approved = true;
	}

	/** 仅供测试：会员期从今天起 days 天（到期日 = 今天 + days） */
	public synchronized void grantMembership(String login, int days) {
		find(login).membershipEnd = LocalDate.now().plusDays(days);
	}

	private Account find(String login) {
		Account a = accounts.get(login);
		if (a == null)
			throw new IllegalArgumentException("no account " + login);
		return a;
	}

	/** 现在的 unix 时间（秒），字符串 */
	public static String now() {
		return String.valueOf(Instant.now().getEpochSecond());
	}

	/** unix 时间（秒）→ yyyy-MM-dd；不是数字时为 "" */
	public static String date(String unix) {
		try {
			return Instant.ofEpochSecond(Long.parseLong(unix.trim())).atZone(ZoneId.systemDefault()).toLocalDate().toString();
		} catch (NumberFormatException e) {
			return "";
		}
	}

	/** 以 id 为键的 e_name（t=edu 参考表）；找不到为 "" */
	public String eduName(String id) {
		JSONArray edu = data.optJSONObject("init").optJSONArray("edu");
		for (int i = 0; edu != null && i < edu.length(); i++) {
			JSONObject e = edu.optJSONObject(i);
			if (e != null && e.optString("e_id").equals(id.trim()))
				return e.optString("e_name");
		}
		return "";
	}

	/** e_name → e_id（t=edu）；找不到为 "" */
	public String eduId(String name) {
		JSONArray edu = data.optJSONObject("init").optJSONArray("edu");
		for (int i = 0; edu != null && i < edu.length(); i++) {
			JSONObject e = edu.optJSONObject(i);
			if (e != null && e.optString("e_name").equals(name))
				return e.optString("e_id");
		}
		return "";
	}

	/** 数字；空或不是数字时为 0 */
	public static long num(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 最新的在前：按 unix_adddate，同一时间按编号 key */
	public static Comparator<JSONObject> newestFirst(String key) {
		return (x, y) -> {
			int c = Long.compare(num(y.optString("unix_adddate")), num(x.optString("unix_adddate")));
			return c != 0 ? c : Long.compare(num(y.optString(key)), num(x.optString(key)));
		};
	}
}
