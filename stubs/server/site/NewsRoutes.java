// Replacement of the app's web site for local runs and tests (stubs/): news and their pictures.
// index.php m=news: a=newssort (categories), a=pic (gallery), a=hot (front-page list; with
// t=clientSearch the NotificationService push poll), a=newslist&id= (one category; POST d=new / d=more
// with time = the anchor row's time), a=news&id= (one article, counts a hit), a=show&id= (the article's
// web page, the share link), a=image&id= (the article's placeholder picture, a plain PNG).
// Categories live in the store's "newssort" table (key id, title); articles in "news" (key id, sort =
// category id, title, overview, content HTML, hits, pic = RRGGBB colour of its picture or absent,
// unix_adddate). Every URL handed out is absolute on news-portal.example.
package site;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsRoutes {

	private static final String I = "/mobile/index.php";
	private static final String BASE = "http://news-portal.example" + I + "?m=news";
	/** 分类列表每页条数；首页热点条数 */
	private static final int PAGE = 10;
	/** 图片轮播最多几张（离线时 App 读回 资讯0..2.jpg） */
	private static final int GALLERY = 3;
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	static void register(SiteServer s) {
		s.route(I, "news", "newssort", NewsRoutes::sorts);
		s.route(I, "news", "pic", NewsRoutes::gallery);
		s.route(I, "news", "hot", NewsRoutes::hot);
		s.route(I, "news", "newslist", NewsRoutes::list);
		s.route(I, "news", "news", NewsRoutes::article);
		s.route(I, "news", "show", NewsRoutes::page);
		s.route(I, "news", "image", NewsRoutes::image);
	}

	static Table news() {
		return Store.get().table("news", "id");
	}

	static Table sorts() {
		return Store.get().table("newssort", "id");
	}

	/** [{id int, title}] */
	static String sorts(Request r) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject row : sorts().rows())
			out.put(new JSONObject().put("id", row.getInt("id")).put("title", row.optString("title")));
		return out.toString();
	}

	/** 有图片的最新几篇：[{imgpath, path, time}]；没有时 [] */
	static String gallery(Request r) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject row : newest(news().rows())) {
			if (out.length() == GALLERY)
				break;
			if (!row.optString("pic").isEmpty())
				out.put(new JSONObject().put("imgpath", BASE + "&a=image&id=" + row.optString("id"))
						.put("path", path(row)).put("time", time(row)));
		}
		return out.toString();
	}

	/** 最新 PAGE 篇 [{path, title, time, n_pic, n_overview}]；t=clientSearch 时最新一篇的推送 */
	static String hot(Request r) throws JSONException {
		List<JSONObject> rows = newest(news().rows());
		if ("clientSearch".equals(r.field("t"))) {
			if (rows.isEmpty())
				return SiteServer.ack(false, "暂无资讯");
			// errmsg 是 NewsWebView 打开的文章地址，id 比本地记下的大时才通知
			JSONArray out = new JSONArray(SiteServer.ack(true, path(rows.get(0))));
			out.getJSONObject(0).put("id", rows.get(0).getInt("id"));
			return out.toString();
		}
		JSONArray out = new JSONArray();
		for (int i = 0; i < Math.min(PAGE, rows.size()); i++) {
			JSONObject row = rows.get(i);
			out.put(new JSONObject().put("path", path(row)).put("title", row.optString("title"))
					.put("time", time(row)).put("n_pic", pic(row)).put("n_overview", row.optString("overview")));
		}
		return out.toString();
	}

	/**
	 * 一个分类：首页（GET）最新 PAGE 篇；d=new 比 time 新的全部；d=more 比 time 旧的 PAGE 篇。
	 * 行 [{id int, title, time, n_pic, n_overview}]，都按新到旧；没有时 0。
	 */
	static String list(Request r) throws JSONException {
		List<JSONObject> rows = newest(news().rows("sort", r.field("id")));
		String d = r.field("d");
		long anchor = 0;
		if ("new".equals(d) || "more".equals(d)) {
			anchor = unix(r.field("time"));
			if (anchor < 0)
				return "0";
		}
		JSONArray out = new JSONArray();
		for (JSONObject row : rows) {
			long t = row.optLong("unix_adddate");
			if ("new".equals(d) ? t <= anchor : "more".equals(d) && t >= anchor)
				continue;
			if (!"new".equals(d) && out.length() == PAGE)
				break;
			out.put(new JSONObject().put("id", row.getInt("id")).put("title", row.optString("title"))
					.put("time", time(row)).put("n_pic", pic(row)).put("n_overview", row.optString("overview")));
		}
		return out.length() == 0 ? "0" : out.toString();
	}

	/** 一篇文章，浏览数加一：[{title, addtime, hits, url, overview, content = HTML 的 Base64}]；没有时 0 */
	static String article(Request r) throws JSONException {
		JSONObject row = news().get(r.field("id"));
		if (row == null)
			return "0";
		row.put("hits", String.valueOf(row.optInt("hits") + 1));
		JSONObject o = new JSONObject();
		o.put("title", row.optString("title"));
		o.put("addtime", time(row));
		o.put("hits", row.getString("hits"));
		o.put("url", BASE + "&a=show&id=" + row.optString("id"));
		o.put("overview", row.optString("overview"));
		o.put("content", Base64.getEncoder().encodeToString(row.optString("content").getBytes(StandardCharsets.UTF_8)));
		return new JSONArray().put(o).toString();
	}

	/** 分享出去的链接：文章的网页 */
	static String page(Request r) {
		JSONObject row = news().get(r.field("id"));
		if (row == null)
			return "0";
		return "<html><head><meta charset=\"utf-8\"><title>" + row.optString("title") + "</title></head><body><h1>"
				+ row.optString("title") + "</h1><p>" + time(row) + "</p>" + row.optString("content") + "</body></html>";
	}

	/** 文章图片：pic 颜色的纯色 PNG；没有图片时 0 */
	static String image(Request r) throws Exception {
		JSONObject row = news().get(r.field("id"));
		if (row == null || row.optString("pic").isEmpty())
			return "0";
		BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
		int rgb = new Color(Integer.parseInt(row.optString("pic"), 16)).getRGB();
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return r.reply(out.toByteArray());
	}

	/** 按时间新到旧，同一时间编号大的在前 */
	private static List<JSONObject> newest(List<JSONObject> rows) {
		List<JSONObject> list = new ArrayList<JSONObject>(rows);
		Collections.sort(list, (x, y) -> {
			int c = Long.compare(y.optLong("unix_adddate"), x.optLong("unix_adddate"));
			return c != 0 ? c : Integer.compare(y.optInt("id"), x.optInt("id"));
		});
		return list;
	}

	private static String path(JSONObject row) {
		return BASE + "&a=news&id=" + row.optString("id");
	}

	private static String pic(JSONObject row) {
		return row.optString("pic").isEmpty() ? "" : BASE + "&a=image&id=" + row.optString("id");
	}

	/** unix_adddate → yyyy-MM-dd HH:mm:ss（App 拿它作刷新、更多的时间锚点） */
	private static String time(JSONObject row) {
		return LocalDateTime.ofInstant(Instant.ofEpochSecond(row.optLong("unix_adddate")), ZoneId.systemDefault()).format(TIME);
	}

	/** 时间锚点 → unix 秒；看不懂时 -1 */
	private static long unix(String time) {
		try {
			return LocalDateTime.parse(time.trim(), TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
		} catch (DateTimeParseException e) {
			return -1;
		}
	}
}
