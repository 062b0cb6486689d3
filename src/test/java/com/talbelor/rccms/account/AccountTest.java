/*
 * Account flows driven through the app's screens, with outcomes checked both in site.Store and in
 * the app's "Login" preferences. Each test seeds accounts in Store or a saved login through
 * saveLogin, clicks through activities, and waits for replies from worker threads with waitFor and
 * lastToast. started reads the intent of the next activity the app launches without creating it,
 * which is enough to check where a flow leads; next from AppTestCase creates the activity when the
 * test must keep going. assertLoggedOutAndServiceTold checks both the cleared preferences and the
 * last broadcast to NotificationService.
 */
package com.talbelor.rccms.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.calterix.cn.R;
import com.talbelor.rccms.AppMain;
import com.talbelor.rccms.AppTestCase;
import com.talbelor.rccms.CompanyLoginActivity;
import com.talbelor.rccms.ForgetLoginActivity;
import com.talbelor.rccms.LoginActivity;
import com.talbelor.rccms.company.Company_Main;
import com.talbelor.rccms.company.Company_Manage_Modiy;
import com.talbelor.rccms.moreinfo.Company_Manage_Mima;
import com.talbelor.rccms.moreinfo.MoreInfo_Main;
import com.talbelor.rccms.moreinfo.More_Sercice;
import com.talbelor.rccms.personqiuzhi.Person_QiuZhi_Main;
import com.talbelor.rccms.personqiuzhi.Person_QiuZhi_Modify;

import site.Store;

/** Accounts: register, log in, QQ sign-in, forgotten and changed password, log out, member switch. */
public class AccountTest extends AppTestCase {

	@Test
	public void registerCompanyWithTheSitesAgreement() throws Exception {
		// With no saved login the home screen offers appmain_no_login, which leads to
		// registration.
		AppMain home = Robolectric.buildActivity(AppMain.class).setup().get();
		click(home, R.id.appmain_no_login);
		CompanyLoginActivity reg = next(CompanyLoginActivity.class);
		click(reg, R.id.zhuce_textview);
		// The agreement text arrives asynchronously. It is compared with Html.fromHtml of the same
		// stored page, so markup does not affect the comparison.
		TextView terms = next(More_Sercice.class).findViewById(R.id.more_service_text1);
		String html = Store.get().data().getJSONObject("pages").getString("service");
		waitFor(() -> terms.getText().length() > 0);
		assertEquals(Html.fromHtml(html).toString(), terms.getText().toString());

		click(reg, R.id.type_title_btn); // 个人 → 企业
		fill(reg, "a4firm", "13912345678", "firm@a4.example", "secret1", "secret1");
		// Ticks the agreement box; without it registration is refused with regist_must_read, as
		// the last case of the next test shows.
		click(reg, R.id.login_check_reg_id_relativelayout);
		click(reg, R.id.btn_company_zhuce);
		started(Company_Manage_Modiy.class);
		assertEquals("a4firm", prefs("name"));
		assertEquals("cmember", prefs("type"));
		Store.Account a = Store.get().account("a4firm");
		assertEquals("cmember", a.type);
		assertEquals("firm@a4.example", a.email);
		// The password the app saved must equal whatever Store keeps as pass for the account.
		assertEquals(a.pass, prefs("pass"));
	}

	@Test
	public void eachRegistrationCheckRefusesItsField() {
		CompanyLoginActivity reg = Robolectric.buildActivity(CompanyLoginActivity.class).setup().get();
		String m = "13912345678", e = "bad@a4.example", p = "secret1";
		// Each row gives name, mobile, email, password and repeat, and is paired by index with
		// refusals. Each row breaks one more check in order while the fields before it are valid.
		// Example: row 4 has a ten-digit mobile and expects person_basic_school_mobil_info; row 8
		// has a five-character password and expects toast_message_pwd_no_lessthan_sex.
		String[][] cases = { { "", m, e, p, p }, { "abc", m, e, p, p }, { "abcdefghijklmnopqrstu", m, e, p, p },
				{ "a4bad", "", e, p, p }, { "a4bad", "1391234567", e, p, p }, { "a4bad", m, "", p, p },
				{ "a4bad", m, "bad@a4", p, p }, { "a4bad", m, e, "", p }, { "a4bad", m, e, "12345", "12345" },
				{ "a4bad", m, e, p, "" }, { "a4bad", m, e, p, "12345" }, { "a4bad", m, e, p, "secret2" },
				{ "a4bad", m, e, p, p } };
		int[] refusals = { R.string.toast_message_zhuce_name_error, R.string.toast_message_zhuce_namelength_error,
				R.string.toast_message_zhuce_namelength_error, R.string.toast_message_zhuce_tel_error,
				R.string.person_basic_school_mobil_info, R.string.toast_message_zhuce_mail_error,
				R.string.person_basic_school_email_info, R.string.toast_message_zhuce_mima_error,
				R.string.toast_message_pwd_no_lessthan_sex, R.string.toast_message_zhuce_remima_error,
				R.string.toast_message_repwd_no_lessthan_sex, R.string.toast_message_pwd_noequals,
				R.string.regist_must_read }; // the last one: agreement not ticked
		// The same screen is reused. The toast is checked right after the click without waitFor,
		// so these checks run locally before any site call.
		for (int i = 0; i < cases.length; i++) {
			fill(reg, cases[i]);
			click(reg, R.id.btn_company_zhuce);
			assertEquals("case " + i, reg.getString(refusals[i]), lastToast());
		}
		// None of the refused attempts created an account on the site.
		assertNull(Store.get().account("a4bad"));

		// the site refuses a name already taken
		click(reg, R.id.login_check_reg_id_relativelayout);
		fill(reg, "hengzhi", m, e, p, p);
		click(reg, R.id.btn_company_zhuce);
		// The site's refusal arrives from a worker thread, so the toast is polled. After it, no
		// login is saved and the screen stays open.
		waitFor(() -> "该用户名已被注册".equals(lastToast()));
		assertEquals("", prefs("name"));
		assertFalse(reg.isFinishing());
	}

	@Test
	public void logInAsTheSitesMemberTypeAndWrongPasswordShowsItsMessage() {
		Store.get().addAccount("a4seeker", "seek123", "pmember", "13900000011", "seeker@a4.example");
		Store.get().addAccount("a4boss", "boss123", "cmember", "13900000012", "boss@a4.example");
		AppMain home = Robolectric.buildActivity(AppMain.class).setup().get();
		GridView grid = home.findViewById(R.id.gridview);
		grid.performItemClick(null, 1, 1); // 个人会员, logged out
		LoginActivity login = next(LoginActivity.class);
		// With a wrong password the site's message is shown as a toast and nothing is saved.
		logIn(login, "a4seeker", "wrong12");
		waitFor(() -> "用户名或密码错误".equals(lastToast()));
		assertEquals("", prefs("name"));
		logIn(login, "a4seeker", "seek123");
		started(Person_QiuZhi_Main.class);
		assertEquals("pmember", prefs("type"));

		// Clears the saved login, so the home grid leads to the login screen again instead of
		// forwarding.
		saveLogin("", "", "");
		home = Robolectric.buildActivity(AppMain.class).setup().get();
		((GridView) home.findViewById(R.id.gridview)).performItemClick(null, 0, 0); // 企业会员
		logIn(next(LoginActivity.class), "a4boss", "boss123");
		started(Company_Main.class);
		assertEquals("cmember", prefs("type"));
	}

	@Test
	public void savedLoginForwardsAtOnce() {
		saveLogin("a4saved", "saved12", "cmember");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// No account a4saved exists in Store, so forwarding rests on the saved preferences alone:
		// LoginActivity finishes during setup and opens the screen for the saved type.
		assertTrue(login.isFinishing());
		started(Company_Main.class);
	}

	@Test
	public void qqSignInLinksAnUnknownOpenidThenLogsIn() {
		System.setProperty("qq.user", "a4-qq-user");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.login_qq);
		CompanyLoginActivity reg = next(CompanyLoginActivity.class);
		// In this mode the name and password fields are hidden; only the agreement and the member
		// type are needed.
		assertEquals(View.GONE, reg.findViewById(R.id.zhuce_linear_edit).getVisibility());
		String openid = reg.getIntent().getStringExtra("qq_code");
		// The openid reaches registration as the qq_code extra and is 32 characters long.
		assertEquals(32, openid.length());
		click(reg, R.id.btn_company_zhuce);
		assertEquals(reg.getString(R.string.regist_must_read), lastToast());
		click(reg, R.id.login_check_reg_id_relativelayout); // as a person (the default)
		click(reg, R.id.btn_company_zhuce);
		started(Person_QiuZhi_Modify.class);
		Store.Account linked = null;
		// Finds the Store account linked to that openid. If none exists, linked stays null and the
		// next line throws.
		for (Store.Account a : Store.get().accounts())
			if (openid.equals(a.openid))
				linked = a;
		assertEquals("pmember", linked.type);
		assertEquals(linked.login, prefs("name"));

		saveLogin("", "", "");
		// A second sign-in with the same openid logs straight in instead of registering again.
		click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.login_qq);
		started(Person_QiuZhi_Main.class);
		assertEquals(linked.login, prefs("name"));
	}

	@Test
	public void forgottenPasswordNeedsMobileAndEmailOfOneAccount() {
		Store.get().addAccount("a4forget", "old1234", "pmember", "13900000022", "forget@a4.example");
		Store.get().addAccount("a4other", "oth1234", "pmember", "13900000023", "other@a4.example");
		click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.login_forget_tbn);
		ForgetLoginActivity forget = next(ForgetLoginActivity.class);
		// An empty form is refused locally, before any site call.
		click(forget, R.id.forget_submit);
		assertEquals(forget.getString(R.string.toast_message_content_null), lastToast());
		type(forget, R.id.forget_email, "forget@a4.example");
		// The email and the mobile each belong to an account, but to different ones, so the site
		// refuses and the password stays unchanged.
		type(forget, R.id.forget_mobil, "13900000023");
		click(forget, R.id.forget_submit);
		waitFor(() -> "手机号码与邮箱不匹配".equals(lastToast()));
		assertEquals("old1234", Store.get().account("a4forget").pass);

		type(forget, R.id.forget_mobil, "13900000022");
		click(forget, R.id.forget_submit);
		// On success the screen finishes. The site stores a new password and writes a mail row to
		// that address containing it.
		waitFor(forget::isFinishing);
		assertEquals("新密码已发送到您的邮箱", lastToast());
		String pass = Store.get().account("a4forget").pass;
		assertNotEquals("old1234", pass);
		List<org.json.JSONObject> mail = Store.get().table("mail", "id").rows("to", "forget@a4.example");
		assertTrue(mail.get(0).optString("content").contains(pass));
	}

	@Test
	public void changePasswordChecksThenLogsOut() {
		Store.get().addAccount("a4pwd", "pwd1234", "cmember", "13900000031", "pwd@a4.example");
		saveLogin("a4pwd", "pwd1234", "cmember");
		MoreInfo_Main more = Robolectric.buildActivity(MoreInfo_Main.class).setup().get();
		click(more, R.id.tv_more_editpwd);
		Company_Manage_Mima mima = next(Company_Manage_Mima.class);
		// An empty old password is the first check.
		click(mima, R.id.company_manage_mima_save);
		assertEquals(mima.getString(R.string.toast_message_jiumima_null), lastToast());
		// Mismatched new passwords are refused locally, so the toast is checked at once.
		passwords(mima, "pwd1234", "new1234", "new1235");
		assertEquals(mima.getString(R.string.toast_message_newopwd_noequals), lastToast());
		passwords(mima, "nope123", "new1234", "new1234");
		// A wrong old password is refused only by the site, so the test waits for its message.
		waitFor(() -> "原密码错误".equals(lastToast()));
		assertEquals("pwd1234", Store.get().account("a4pwd").pass);

		passwords(mima, "pwd1234", "new1234", "new1234");
		waitFor(mima::isFinishing);
		assertEquals("new1234", Store.get().account("a4pwd").pass);
		// A successful change also logs out, so the saved name is cleared.
		assertEquals("", prefs("name"));
	}

	@Test
	public void logOutClearsLoginAndTellsService() {
		saveLogin("a4out", "out1234", "pmember");
		MoreInfo_Main more = Robolectric.buildActivity(MoreInfo_Main.class).setup().get();
		click(more, R.id.more_but_zhuxiao);
		// The confirm button lives in the dialog's own window, not the activity's.
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.show_diolog_ok).performClick();
		assertTrue(more.isFinishing());
		assertEquals(more.getString(R.string.toast_message_zhuxiao_success), lastToast());
		assertLoggedOutAndServiceTold();
	}

	@Test
	public void switchingMemberTypeLogsOutAndOpensLogin() {
		saveLogin("a4switch", "sw12345", "pmember");
		AppMain home = Robolectric.buildActivity(AppMain.class).setup().get();
		((GridView) home.findViewById(R.id.gridview)).performItemClick(null, 0, 0); // 企业会员
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.show_diolog_ok).performClick();
		// Going from a person login to the company entry asks for confirmation first, then opens
		// LoginActivity with typeName "company".
		assertEquals("company", started(LoginActivity.class).getStringExtra("typeName"));
		assertLoggedOutAndServiceTold();
	}

	private static void assertLoggedOutAndServiceTold() {
		// The concatenation is empty only when all three values are empty.
		assertEquals("", prefs("name") + prefs("pass") + prefs("type"));
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast must be the change notice. Its empty name shows it was sent after the
		// preferences were cleared, because the notice reads the name from them.
		Intent told = sent.get(sent.size() - 1);
		assertEquals("com.calterix.cn.service.NotificationService.change", told.getAction());
		assertEquals("yes", told.getStringExtra("quxiao"));
		assertEquals("", told.getStringExtra("name"));
	}

	/** The intent of the next activity the app starts, without bringing it up. */
	private static Intent started(Class<? extends Activity> type) {
		// Polls like next but returns only the intent. Unmatched intents are consumed while
		// waiting.
		Intent[] found = new Intent[1];
		waitFor(() -> {
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()))
				found[0] = i;
			return found[0] != null;
		});
		return found[0];
	}

	private static String prefs(String key) {
		// Returns "" for missing keys, the same default the app uses, so "" means logged out.
		return RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).getString(key, "");
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void fill(CompanyLoginActivity reg, String... f) {
		// The values must come in this field order. Extra values are ignored, and fewer than five
		// throw.
		int[] ids = { R.id.et_zhuce_username, R.id.et_zhuce_phonenumber, R.id.et_zhuce_usermail,
				R.id.et_zhuce_userpassword, R.id.et_zhuce_userrepassword };
		for (int i = 0; i < ids.length; i++)
			type(reg, ids[i], f[i]);
	}

	private static void logIn(LoginActivity login, String name, String pass) {
		type(login, R.id.login_user_name, name);
		type(login, R.id.login_user_psw, pass);
		// Only clicks; the outcome arrives later and is read with waitFor or started.
		click(login, R.id.login);
	}

	private static void passwords(Company_Manage_Mima mima, String old, String pwd, String again) {
		type(mima, R.id.et_mima_oldpwd, old);
		type(mima, R.id.et_mima_newpwd, pwd);
		type(mima, R.id.et_mima_secondnewpwd, again);
		// Only clicks save; the caller reads the outcome from lastToast or the Store.
		click(mima, R.id.company_manage_mima_save);
	}
}
