/*
 * Drives NotificationService against the site Store. A member logs in, rows are added to the
 * works, interview or news tables, and the shadow NotificationManager is polled until the
 * service's timer posts or cancels a notice. Notice id 0 carries resume and interview notices; id
 * 1 carries hot news. Each notice's PendingIntent is checked for the screen and the extras it
 * opens. Ticks are prompted by the same user-change broadcast the app sends, and the news id the
 * service keeps is read back through DBsql_service.
 */
package com.talbelor.rccms.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ToggleButton;

import com.calterix.cn.R;
import com.calterix.cn.service.NotificationService;
import com.talbelor.rccms.AppTestCase;
import com.talbelor.rccms.moreinfo.More_TuiSongSet;
import com.talbelor.rccms.personqiuzhi.Person_JianLi_GuanLi_Content;
import com.talbelor.rccms.personqiuzhi.QiuZhi_TongZhi_Accept;
import com.talbelor.rccms.sqliteservice.DBsql_service;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.talbelor.rccms.zixun.NewsWebView;

import site.Store;

/** NotificationService's timer work against the site: new resumes, invitations and hot news. */
public class NotifyTest extends AppTestCase {

	@Test
	public void companyIsToldOnceOfANewApplicationThatOpensTheResume() throws Exception {
		loginAndStart("ntcompany", "cmember");
		// The application row is stamped now so it counts as new. Its s_rid of 7 is the resume the
		// notice must open.
		Store.get().table("works", "s_id").add(new JSONObject().put("s_cmember", "ntcompany")
				.put("s_pmember", "ntnobody").put("s_rid", "7").put("unix_adddate", Store.now()));
		waitFor(() -> note(0) != null);
		assertEquals("新简历通知", shadowOf(note(0)).getContentTitle());
		// The PendingIntent's saved intent shows what tapping the notice would start.
		Intent open = shadowOf(note(0).contentIntent).getSavedIntent();
		assertEquals(Person_JianLi_GuanLi_Content.class.getName(), open.getComponent().getClassName());
		assertEquals("cmember", open.getStringExtra("cmember"));
		assertEquals("shoudaojianli", open.getStringExtra("from"));
		assertEquals("7", open.getStringExtra("person_text_jianli_id"));
		// one poll per tick: no second timer asks again and cancels it
		pause(1500);
		assertNotNull(note(0));
		// the next tick has nothing new: nothing is posted again
		WeiPin_Tools.sendChangeUserToNotificationService(app(), "quxiao", "");
		waitFor(() -> note(0) == null);
	}

	@Test
	public void seekerIsToldOfEachInvitationAndLoggingOutCancelsIt() throws Exception {
		loginAndStart("ntseeker", "pmember");
		// invite returns the new interview row's id, which the notice must carry as read_id.
		int id = invite("ntseeker");
		waitFor(() -> note(0) != null);
		assertEquals("新面试通知", shadowOf(note(0)).getContentTitle());
		Intent open = shadowOf(note(0).contentIntent).getSavedIntent();
		assertEquals(QiuZhi_TongZhi_Accept.class.getName(), open.getComponent().getClassName());
		assertEquals(String.valueOf(id), open.getStringExtra("read_id"));
		// the next invitation's notice opens that one, not the first
		String second = String.valueOf(invite("ntseeker"));
		WeiPin_Tools.sendChangeUserToNotificationService(app(), "quxiao", "");
		waitFor(() -> second.equals(shadowOf(note(0).contentIntent).getSavedIntent().getStringExtra("read_id")));
		// Clearing the saved login and then sending yes is the logout signal; the service must
		// then cancel notice 0.
		saveLogin("", "", "");
		WeiPin_Tools.sendChangeUserToNotificationService(app(), "quxiao", "yes");
		waitFor(() -> note(0) == null);
	}

	@Test
	public void newerHotNewsIsShownAndItsIdKept() {
		// No member is logged in here, yet news is still posted, as notice 1.
		Robolectric.buildService(NotificationService.class).create();
		waitFor(() -> note(1) != null);
		Intent open = shadowOf(note(1).contentIntent).getSavedIntent();
		assertEquals(NewsWebView.class.getName(), open.getComponent().getClassName());
		// service_zixun reads the kept news id, which must be the same id the notice links to.
		int seen = new DBsql_service(app()).service_zixun();
		assertTrue(seen > 0);
		assertTrue(open.getStringExtra("iamgetitilejson").endsWith("&a=news&id=" + seen));
	}

	@Test
	public void hotNewsNotNewerThanTheKeptIdPostsNothing() {
		// Keeping the largest news id as already seen means no row is newer, so the service must
		// post nothing.
		int max = 0;
		for (JSONObject n : Store.get().table("news", "id").rows())
			max = Math.max(max, n.optInt("id"));
		new DBsql_service(app()).insert_zixunid(max);
		Robolectric.buildService(NotificationService.class).create();
		// An absent notice cannot be waited for, so the service_id log entry serves as the sign
		// that the tick has finished.
		waitFor(() -> !ShadowLog.getLogsForTag("service_id").isEmpty()); // the answer was handled
		assertNull(note(1));
	}

	@Test
	public void pushSettingStopsAndRestartsTheTimer() throws Exception {
		loginAndStart("ntpush", "pmember");
		invite("ntpush");
		// Pending main-looper work from the login and the invitation runs before the settings
		// screen opens.
		shadowOf(Looper.getMainLooper()).idle();
		ToggleButton on = Robolectric.buildActivity(More_TuiSongSet.class).setup().get()
				.findViewById(R.id.tbtn_more_tuisongset);
		assertTrue(on.isChecked());
		on.performClick();
		// Four seconds pass with push off while an unread invitation waits, and no notice may
		// appear.
		pause(4000);
		assertNull(note(0));
		on.performClick();
		// Turning push back on restarts the timer, which then finds the same invitation.
		waitFor(() -> note(0) != null);
	}

	@Test
	public void withoutNetworkTheTickSaysSo() {
		// Clearing the active network is the only change made, and the tick must answer with the
		// network toast.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildService(NotificationService.class).create();
		waitFor(() -> "网络不给力！！！".equals(lastToast()));
	}

	/** A member (approved, in membership) logs in while the service runs, as LoginActivity tells it. */
	private static void loginAndStart(String login, String type) {
		// The account is approved and given 30 days of membership. The login is saved before the
		// service is created, so the user-change broadcast that follows finds it.
		Store.get().addAccount(login, "pw123456", type, "", "");
		Store.get().approve(login);
		Store.get().grantMembership(login, 30);
		saveLogin(login, "pw123456", type);
		Robolectric.buildService(NotificationService.class).create();
		WeiPin_Tools.sendChangeUserToNotificationService(app(), "quxiao", "");
	}

	/**
	 * Adds an unread invitation (i_read 0) from hengzhi, stamped now, and returns the id the table
	 * assigns to it.
	 */
	private static int invite(String seeker) throws Exception {
		return Store.get().table("interview", "i_id").add(new JSONObject().put("i_pmember", seeker)
				.put("i_cmember", "hengzhi").put("i_read", "0").put("unix_adddate", Store.now()));
	}

	/**
	 * Looks up a posted notification by id through the shadow manager. It returns null when the
	 * notice was cancelled or never posted.
	 */
	private static Notification note(int id) {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Polls until the wall clock passes the end time, so the wait lasts at least ms. For example,
	 * pause(1500) returns once 1.5 seconds have gone by.
	 */
	private static void pause(long ms) {
		long end = System.currentTimeMillis() + ms;
		waitFor(() -> System.currentTimeMillis() > end);
	}
}
