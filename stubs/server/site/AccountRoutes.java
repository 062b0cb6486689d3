// Replacement of the app's web site for local runs and tests (stubs/): accounts and site pages.
// login.php, register.php, index.php m=plus a=qzone (QQ), m=common a=getpassword,
// m=common a=about (type=about|service), member.php m=user_pwd a=savepwd.
package site;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountRoutes {

	private static final String I = "/mobile/index.php";
	private static final SecureRandom random = new SecureRandom();

	static void register(SiteServer s) {
		s.route("/mobile/login.php", "*", "*", AccountRoutes::login);
		s.route("/mobile/register.php", "*", "register", AccountRoutes::register);
		s.route(I, "plus", "qzone", AccountRoutes::qzone);
		s.route(I, "common", "getpassword", AccountRoutes::getPassword);
		s.route(I, "common", "about", AccountRoutes::about);
		s.route("/mobile/member.php", "user_pwd", "savepwd", AccountRoutes::savePwd);
	}

	/** 按 login 找帐号（客户端总是发 type=pmember），返回帐号真实的类型 */
	static String login(Request r) throws JSONException {
		Store.Account a = Store.get().account(r.field("login"));
		if (a == null || r.field("pass").isEmpty() || !a.pass.equals(r.field("pass")))
			return SiteServer.ack(false, "用户名或密码错误");
		return signedIn(a, "登录成功");
	}

	/** login、mobile、email、pwd、repwd、type */
	static String register(Request r) throws JSONException {
		Store store = Store.get();
		String login = r.field("login").trim(), pwd = r.field("pwd"), type = r.field("type");
		if (login.isEmpty())
			return SiteServer.ack(false, "请填写用户名");
		if (!"pmember".equals(type) && !"cmember".equals(type))
			return SiteServer.ack(false, "会员类型错误");
		if (pwd.length() < 6)
			return SiteServer.ack(false, "密码不能少于6位");
		if (!pwd.equals(r.field("repwd")))
			return SiteServer.ack(false, "两次输入的密码不一致");
		if (store.account(login) != null)
			return SiteServer.ack(false, "该用户名已被注册");
		Store.Account a = store.addAccount(login, pwd, type, r.field("mobile"), r.field("email"));
		return signedIn(a, "注册成功");
	}

	/**
	 * openid alone (LoginActivity) logs in the account bound to it, or answers 0 so the app opens
	 * the QQ registration; openid + type (CompanyLoginActivity) creates an account bound to it.
	 */
	static String qzone(Request r) throws JSONException {
		Store store = Store.get();
		String openid = r.field("openid");
		if (openid.isEmpty())
			return SiteServer.ack(false, "QQ登录失败");
		for (Store.Account a : store.accounts())
			if (openid.equals(a.openid))
				return signedIn(a, "登录成功");
		String type = r.field("type");
		if (type.isEmpty())
			return SiteServer.ack(false, "该QQ尚未绑定帐号，请先注册");
		if (!"pmember".equals(type) && !"cmember".equals(type))
			return SiteServer.ack(false, "会员类型错误");
		String login = "qq" + openid.substring(0, Math.min(8, openid.length())).toLowerCase();
		for (int n = 2; store.account(login) != null; n++)
			login = login.replaceAll("_\\d+$", "") + "_" + n;
		Store.Account a = store.addAccount(login, token(), type, "", "");
		a.openid = openid;
		return signedIn(a, "注册成功");
	}

	/** 手机和邮箱都对上时，生成新密码并"发"到邮箱（记在 mail 表里） */
	static String getPassword(Request r) throws JSONException {
		String mobile = r.field("mobile"), email = r.field("email");
		for (Store.Account a : Store.get().accounts()) {
			if (!mobile.isEmpty() && mobile.equals(a.mobile) && email.equalsIgnoreCase(a.email)) {
				a.pass = token();
				JSONObject mail = new JSONObject();
				mail.put("to", a.email);
				mail.put("title", "找回密码");
				mail.put("content", "您的帐号 " + a.login + " 的新密码为：" + a.pass);
				Store.get().table("mail", "id").add(mail);
				return SiteServer.ack(true, "新密码已发送到您的邮箱");
			}
		}
		return SiteServer.ack(false, "手机号码与邮箱不匹配");
	}

	/** {c_content: Base64(UTF-8 HTML)}；页面不存在时 0 */
	static String about(Request r) throws JSONException {
		String html = Store.get().data().optJSONObject("pages").optString(r.field("type"), null);
		if (html == null)
			return "0";
		String b64 = Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8));
		return new JSONObject().put("c_content", b64).toString();
	}

	/** opwd、pwd、repwd；只核对帐号 */
	static String savePwd(Request r) {
		Store.Account a = Store.get().user(r);
		if (a == null)
			return Store.loginError();
		if (!a.pass.equals(r.field("opwd")))
			return SiteServer.ack(false, "原密码错误");
		if (r.field("pwd").length() < 6)
			return SiteServer.ack(false, "密码不能少于6位");
		if (!r.field("pwd").equals(r.field("repwd")))
			return SiteServer.ack(false, "两次输入的密码不一致");
		a.pass = r.field("pwd");
		return SiteServer.ack(true, "密码修改成功，请重新登录");
	}

	/** [{errcode:"1", errmsg, login, pass, type}] */
	private static String signedIn(Store.Account a, String msg) throws JSONException {
		JSONObject o = new JSONObject();
		o.put("errcode", "1");
		o.put("errmsg", msg);
		o.put("login", a.login);
		o.put("pass", a.pass);
		o.put("type", a.type);
		return new JSONArray().put(o).toString();
	}

	/** 8 位十六进制随机串（URL 里可直接用） */
	private static String token() {
		return String.format("%08x", random.nextInt());
	}
}
