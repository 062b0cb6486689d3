/*
 * Drives the news screens against the site Store's "news" and "newssort" tables. home() opens them
 * from the AppMain grid; FenLeiActivity shows a category list with pull-to-refresh and load-more;
 * NewsWebView shows one article, counts a hit and shares it. post and sortWith seed articles with
 * a chosen age in seconds, which fixes where they sort next to the seed articles the Store already
 * holds. opened() takes the next started intent off Robolectric's queue and returns its article
 * URL, so each check must follow the click that started it.
 */
package com.talbelor.rccms.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;
import java.time.Instant;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calterix.cn.R;
import com.talbelor.rccms.AppMain;
import com.talbelor.rccms.AppTestCase;
import com.talbelor.rccms.weipin.util.WeiPin_Tools;
import com.talbelor.rccms.weipin.util.XListView;

import android.support.v4.widget.DrawerLayout;

import site.Store;
import site.Table;

public class NewsTest extends AppTestCase {

	/**
	 * An article id is appended to this prefix; the tests read the id back as the text after the
	 * last '='.
	 */
	private static final String ARTICLE = "http://news-portal.example/mobile/index.php?m=news&a=news&id=";

	private static Table news() {
		return Store.get().table("news", "id");
	}

	/** 后台发一篇文章（seconds 秒前） */
	private static int post(int sort, String title, long seconds) throws Exception {
		// The age is taken off the current epoch seconds, so seconds = 60 makes an article one
		// minute old. hits starts at "0", so the first view is expected to show 1.
		return news().add(new JSONObject().put("sort", String.valueOf(sort)).put("title", title)
				.put("overview", title + "摘要").put("content", "<p>" + title + "</p>").put("hits", "0")
				.put("unix_adddate", String.valueOf(Instant.now().getEpochSecond() - seconds)));
	}

	/** 后台建一个分类，放 n 篇文章（第 i 篇 10 + i 天前，比种子文章都旧） */
	private static int sortWith(String title, int n) throws Exception {
		// The id that add returns becomes the category number stored in each article's sort field.
		int sort = Store.get().table("newssort", "id").add(new JSONObject().put("title", title));
		for (int i = 1; i <= n; i++)
			post(sort, title + i, (10 + i) * 86400L);
		return sort;
	}

	/** 首页（AppMain 第 4 项），等整条请求链走完 */
	private static NewsMainActivity home() {
		AppMain main = Robolectric.buildActivity(AppMain.class).setup().get();
		GridView grid = main.findViewById(R.id.gridview);
		grid.performItemClick(null, 3, 3);
		NewsMainActivity news = next(NewsMainActivity.class);
		ListView sorts = news.findViewById(R.id.zixun_fenlei_listview);
		// The category list's adapter is the last thing the home screen fills, so waiting for it
		// covers the whole chain of requests.
		waitFor(() -> sorts.getAdapter() != null);
		return news;
	}

	private static int row(ListView list, String title) {
		for (int i = 0; i < list.getCount(); i++) {
			// getView builds a fresh row for each position, so rows that are off screen are
			// checked too. The ListView's adapter also counts header and footer rows, so the index
			// returned matches performItemClick positions.
			View v = list.getAdapter().getView(i, null, list);
			TextView t = v.findViewById(R.id.list_item_text);
			// Header and footer rows have no list_item_text and are skipped by the null check.
			if (t != null && title.equals(t.getText().toString()))
				return i;
		}
		// An absent title fails the test, so calling row() alone also asserts that the row exists.
		throw new AssertionError("no row " + title);
	}

	private static String opened() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NewsWebView.class.getName(), i.getComponent().getClassName());
		// The extra key "iamgetitilejson" carries the article URL.
		return i.getStringExtra("iamgetitilejson");
	}

	@Test
	public void homeShowsGalleryWithDotsAndHotListAndOpensArticles() throws Exception {
		NewsMainActivity news = home();
		MyGallery gallery = news.findViewById(R.id.gallery);
		ViewGroup dots = news.findViewById(R.id.viewGroup);
		// seed: three articles with pictures, newest first (ids 1, 4, 2)
		assertEquals(3, gallery.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		// The selection change is handled on the main looper, so idle() runs it before the dot
		// backgrounds are checked.
		gallery.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.page_indicator_focused, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.page_indicator, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		// The gallery pictures are expected to be saved as files in WeiPin_Tools.BASE_PATH.
		assertTrue(new File(WeiPin_Tools.BASE_PATH, "资讯2.jpg").isFile());
		gallery.performItemClick(null, 1, 1);
		// With the seed order 1, 4, 2, gallery position 1 is article 4.
		assertEquals(ARTICLE + "4", opened());

		// hot list under the gallery header: thumbnail downloaded, tap opens the article
		ListView list = news.findViewById(R.id.zixun_contenttitle_list);
		list.performItemClick(null, 0, 0);
		int pos = row(list, "如何写好一份简历");
		// Only a bitmap 160 pixels wide ends the wait, so a drawable of another kind or width
		// keeps it waiting.
		waitFor(() -> {
			ImageView thumb = list.getAdapter().getView(pos, null, list).findViewById(R.id.zixun_iv);
			return thumb.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 160;
		});
		list.performItemClick(null, pos, pos);
		NewsWebView web = next(NewsWebView.class);
		TextView title = web.findViewById(R.id.news_title);
		// The article title is filled after its request completes, not when the activity starts.
		waitFor(() -> "如何写好一份简历".equals(title.getText().toString()));
	}

	@Test
	public void drawerOpensCategoryAndItsArticleIsReadWithHitsCounted() throws Exception {
		// Two articles, 11 and 12 days old, in a new category that is added after the seed
		// categories.
		sortWith("分类甲", 2);
		NewsMainActivity news = home();
		ListView sorts = news.findViewById(R.id.zixun_fenlei_listview);
		news.findViewById(R.id.zixun_fenlei).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DrawerLayout drawer = news.findViewById(R.id.drawer_layout);
		// An off-screen 480×800 canvas; drawing the decor view onto it each time the wait checks
		// moves the drawer's slide animation forward until isDrawerOpen is true.
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			news.getWindow().getDecorView().draw(canvas); // 抽屉滑出的动画
			return drawer.isDrawerOpen(sorts);
		});
		// The new category was added last, so it is expected in the drawer's last row.
		int pos = sorts.getCount() - 1;
		assertEquals("分类甲", ((TextView) sorts.getAdapter().getView(pos, null, sorts)).getText().toString());
		sorts.performItemClick(null, pos, pos);
		FenLeiActivity fenlei = next(FenLeiActivity.class);
		assertEquals("分类甲", ((TextView) fenlei.findViewById(R.id.fenglei_textView1)).getText().toString());
		XListView list = fenlei.findViewById(R.id.fenglei_listView1);
		waitFor(() -> list.getAdapter() != null);
		// The XListView's adapter count includes its pull header and footer, so 4 - 2 = 2
		// articles.
		assertEquals(2, list.getAdapter().getCount() - 2); // header and footer
		int second = row(list, "分类甲2");
		list.performItemClick(null, second, second);

		String url = opened();
		String id = url.substring(url.lastIndexOf('=') + 1);
		assertEquals("分类甲2", news().get(id).getString("title"));
		// opened() has already taken the intent off the queue, so the article screen is built
		// directly from the same URL.
		NewsWebView web = Robolectric.buildActivity(NewsWebView.class, new Intent().putExtra("iamgetitilejson", url)).setup().get();
		TextView hits = web.findViewById(R.id.news_hinit);
		waitFor(() -> hits.getText().length() > 0);
		assertEquals("分类甲2", ((TextView) web.findViewById(R.id.news_title)).getText().toString());
		assertEquals("浏览：1", hits.getText().toString());
		assertEquals("1", news().get(id).getString("hits"));
		// Only the start of the time label is checked: the label followed by a year beginning with
		// 20.
		assertTrue(((TextView) web.findViewById(R.id.news_time)).getText().toString().startsWith("时间：20"));
		WebView body = web.findViewById(R.id.news_contont);
		// The stored content HTML is expected to be passed unchanged to loadDataWithBaseURL.
		assertEquals("<p>分类甲2</p>", shadowOf(body).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void unknownArticleToastsError() {
		// No seeded article has id 99999, so the content-error toast is expected.
		Robolectric.buildActivity(NewsWebView.class, new Intent().putExtra("iamgetitilejson", ARTICLE + "99999")).setup();
		Context c = RuntimeEnvironment.getApplication();
		waitFor(() -> c.getString(R.string.toast_message_content_error).equals(lastToast()));
	}

	@Test
	public void shareSendsTitleTextToPickedApp() throws Exception {
		ComponentName app = new ComponentName("org.example.chat", "org.example.chat.ShareActivity");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		// 手机上装有一个能接收文字分享的应用
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);

		// Article 3 is a seed article; the share text is checked against its seeded text.
		NewsWebView web = Robolectric.buildActivity(NewsWebView.class, new Intent().putExtra("iamgetitilejson", ARTICLE + "3")).setup().get();
		TextView title = web.findViewById(R.id.news_title);
		// The title is awaited first so that the article has loaded before share is clicked.
		waitFor(() -> title.getText().length() > 0);
		web.findViewById(R.id.news_webview_share).performClick();
		GridView apps = web.findViewById(R.id.new_gridview);
		assertEquals(1, apps.getAdapter().getCount());
		apps.performItemClick(null, 0, 0);
		Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(app, shared.getComponent());
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		// The shared link uses a=show, while the URL that opened the article uses a=news.
		assertEquals("试用期同样受劳动合同法保护。\nhttp://news-portal.example/mobile/index.php?m=news&a=show&id=3",
				shared.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void offlineHomeShowsCachedRows() {
		// The first home visit runs while the network is up, so the app has rows to show when the
		// network is turned off.
		home();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the ConnectivityManager reports no connection to the
		// activity built next.
		shadowOf(cm).setActiveNetworkInfo(null);
		NewsMainActivity news = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
		assertEquals(news.getString(R.string.toast_message_network_error), lastToast());
		ListView list = news.findViewById(R.id.zixun_contenttitle_list);
		// With no network, the gallery header is not expected to be added to the list.
		assertEquals(0, list.getHeaderViewsCount());
		assertTrue(list.getCount() >= 4);
		row(list, "面试前要做好哪些准备");
		list.performItemClick(null, 0, 0);
		// Tapping a cached row while offline is expected to give only the network-error toast
		// again.
		assertEquals(news.getString(R.string.toast_message_network_error), lastToast());
	}

	/** 下拉刷新：只加比第一行新的文章，放在最上面，原有行顺序不变；没有更新的时候 0 → “没有更多” */
	@Test
	public void refreshAddsOnlyNewerRowsOnTop() throws Exception {
		int sort = sortWith("分类乙", 3);
		FenLeiActivity fenlei = open(sort, "分类乙");
		XListView list = fenlei.findViewById(R.id.fenglei_listView1);
		// Child 0 is the pull header, which has zero height when no pull is in progress.
		assertEquals(0, list.getChildAt(0).getHeight()); // the pull header at rest
		int fresh = post(sort, "分类乙新", 60);
		// This article is 30 days old, older than every row shown, so refresh is expected to leave
		// it out.
		post(sort, "分类乙旧", 30 * 86400L);
		pull(list);
		// 6 = header + the new row + 3 old rows + footer, so positions run: 0 header, 1 分类乙新, 2 to
		// 4 分类乙1 to 分类乙3, 5 footer.
		waitFor(() -> list.getCount() == 6);
		assertEquals(1, row(list, "分类乙新"));
		assertEquals(2, row(list, "分类乙1"));
		assertEquals(4, row(list, "分类乙3"));
		list.performItemClick(null, 1, 1);
		assertTrue(opened().endsWith("&id=" + fresh));
		pull(list);
		waitFor(() -> fenlei.getString(R.string.toast_message_fenlei_more_info).equals(lastToast()));
		// The second pull finds nothing newer, so only the toast appears and the count stays at 6.
		assertEquals(6, list.getAdapter().getCount());
	}

	/** 加载更多：只加比最后一行旧的文章（每页 10 篇）；没有更旧的时候 0 → “没有更多” */
	@Test
	public void loadMoreAddsOnlyOlderRowsUntilZero() throws Exception {
		int sort = sortWith("分类丙", 12);
		FenLeiActivity fenlei = open(sort, "分类丙");
		XListView list = fenlei.findViewById(R.id.fenglei_listView1);
		// 12 = header + a first page of 10 articles + footer.
		assertEquals(12, list.getAdapter().getCount());
		// This article is newer than the first row, so load-more is expected to leave it out.
		post(sort, "分类丙新", 60);
		more(list);
		// 14 = header + 12 articles + footer, so the two oldest articles land at positions 11 and
		// 12.
		waitFor(() -> list.getCount() == 14);
		assertEquals(11, row(list, "分类丙11"));
		assertEquals(12, row(list, "分类丙12"));
		list.performItemClick(null, 12, 12);
		String url = opened();
		assertEquals("分类丙12", news().get(url.substring(url.lastIndexOf('=') + 1)).getString("title"));
		more(list);
		waitFor(() -> fenlei.getString(R.string.toast_message_fenlei_more_info).equals(lastToast()));
		assertEquals(14, list.getAdapter().getCount());
	}

	@Test
	public void emptyCategoryToastsNoContent() throws Exception {
		int sort = sortWith("分类丁", 0);
		// An empty category yields no list rows, so only the no-content toast is awaited and the
		// helper open() is not used.
		FenLeiActivity fenlei = Robolectric.buildActivity(FenLeiActivity.class,
				new Intent().putExtra("did", sort).putExtra("titletext", "分类丁")).setup().get();
		waitFor(() -> fenlei.getString(R.string.zixun_fenlei_no_content).equals(lastToast()));
	}

	private static FenLeiActivity open(int sort, String title) {
		FenLeiActivity fenlei = Robolectric.buildActivity(FenLeiActivity.class,
				new Intent().putExtra("did", sort).putExtra("titletext", title)).setup().get();
		XListView list = fenlei.findViewById(R.id.fenglei_listView1);
		// The wait for the adapter ensures the first page has loaded before the test acts on the
		// list.
		waitFor(() -> list.getAdapter() != null);
		return fenlei;
	}

	/** 滚到列表顶部，手指往下拉再松开 */
	private static void pull(XListView list) {
		// A large negative scroll brings the list to its top, because a pull only counts there.
		list.scrollListBy(-10000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		long t = 0;
		// All three events have time 0; the move drags 390 pixels down from y = 10 to y = 400, and
		// the up event releases the pull.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	/** 点列表底部的“加载更多” */
	private static void more(XListView list) {
		// The last adapter position is the footer; the adapter returns the footer view itself
		// there, so the click reaches the real footer.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.performClick();
		// Gives the main looper 50 ms of time so that delayed work posted by the click can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}
}
