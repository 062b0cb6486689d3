// The More menu's calls, replacement of the app's web site (stubs/): feedback, FAQ and the software update.
// index.php m=common a=subguestbook (h_title, h_content, optional email): the feedback is kept in the
// store's "guestbook" table without a category (h_sortid 0) until the site files it.
// index.php m=common a=guestbook [d=up time=<unix_adddate of the last row>]: the entries filed under a
// category of the "guestsort" table (s_id, s_name, s_order), newest first, pages of 6; bare 0 when none (more).
// /update/index.php os=android package=P: the newest version the "version" table publishes for P
// ({vercode, vername, appurl, downname}, 0 when none); /update/download.php id=N serves that version's package.
package site;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreRoutes {

	private static final String I = "/mobile/index.php";
	private static final int PAGE = 6;

	static void register(SiteServer s) {
		s.route(I, "common", "subguestbook", MoreRoutes::subGuestbook);
		s.route(I, "common", "guestbook", MoreRoutes::guestbook);
		s.route("/update/index.php", "*", "*", MoreRoutes::version);
		s.route("/update/download.php", "*", "*", MoreRoutes::download);
	}

	static Table guestbook() {
		return Store.get().table("guestbook", "h_id");
	}

	static Table versions() {
		return Store.get().table("version", "id");
	}

	/** 标题和内容必填；留言存入 guestbook，未分类 */
	static String subGuestbook(Request r) throws JSONException {
		String title = r.field("h_title").trim(), content = r.field("h_content").trim();
		if (title.isEmpty())
			return SiteServer.ack(false, "请填写反馈主题");
		if (content.isEmpty())
			return SiteServer.ack(false, "请填写反馈内容");
		String email = r.field("email").trim();
		JSONObject row = new JSONObject();
		row.put("h_title", title);
		row.put("h_content", content);
		row.put("email", email);
		row.put("h_addname", email.isEmpty() ? "游客" : email);
		row.put("h_sortid", "0");
		row.put("unix_adddate", Store.now());
		guestbook().add(row);
		return SiteServer.ack(true, "提交成功，感谢您的反馈");
	}

	/** 已归类的条目，最新的在前；d=up 时只取 time 之前的 */
	static String guestbook(Request r) throws JSONException {
		Table sorts = Store.get().table("guestsort", "s_id");
		boolean more = "up".equals(r.field("d"));
		long before = more ? Store.num(r.field("time")) : Long.MAX_VALUE;
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (JSONObject h : guestbook().rows())
			if (sorts.get(h.optString("h_sortid")) != null && Store.num(h.optString("unix_adddate")) < before)
				hits.add(h);
		Collections.sort(hits, (x, y) -> Long.compare(Store.num(y.optString("unix_adddate")), Store.num(x.optString("unix_adddate"))));
		if (hits.isEmpty())
			return "0";
		JSONArray out = new JSONArray();
		for (JSONObject h : hits.subList(0, Math.min(PAGE, hits.size()))) {
			JSONObject s = sorts.get(h.optString("h_sortid"));
			JSONObject o = new JSONObject();
			o.put("h_id", h.optString("h_id"));
			o.put("h_sortid", h.optString("h_sortid"));
			o.put("h_title", h.optString("h_title"));
			o.put("h_content", Base64.getEncoder().encodeToString(h.optString("h_content").getBytes(StandardCharsets.UTF_8)));
			o.put("h_addname", h.optString("h_addname"));
			o.put("h_addtime", Store.date(h.optString("unix_adddate")));
			o.put("unix_adddate", h.optString("unix_adddate"));
			o.put("s_id", s.optString("s_id"));
			o.put("s_name", s.optString("s_name"));
			o.put("s_order", s.optString("s_order"));
			out.put(o);
		}
		return out.toString();
	}

	/** 该系统、该包名发布的最新版本 */
	static String version(Request r) throws JSONException {
		JSONObject v = newest(r.field("os"), r.field("package"));
		if (v == null)
			return "0";
		return new JSONObject().put("vercode", v.optString("vercode")).put("vername", v.optString("vername"))
				.put("appurl", "http://updates.example/update/download.php?id=" + v.optString("id"))
				.put("downname", v.optString("downname")).toString();
	}

	static JSONObject newest(String os, String pkg) {
		JSONObject best = null;
		for (JSONObject v : versions().rows("package", pkg))
			if (v.optString("os").equals(os) && (best == null || Store.num(v.optString("vercode")) > Store.num(best.optString("vercode"))))
				best = v;
		return best;
	}

	/** 安装包：zip，内含该版本的包名、版本号和说明 */
	static String download(Request r) throws IOException {
		JSONObject v = versions().get(r.field("id"));
		if (v == null)
			return "0";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
		String text = "Package: " + v.optString("package") + "\nVersion-Code: " + v.optString("vercode")
				+ "\nVersion-Name: " + v.optString("vername") + "\n\n" + v.optString("notes") + "\n";
		zip.write(text.getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
		zip.close();
		return r.reply(bytes.toByteArray());
	}
}
