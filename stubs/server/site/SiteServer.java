// Replacement of the app's web site for local runs and tests (stubs/): the HTTP server on 127.0.0.1:80.
// One handler serves every path; a request is routed by path + m + a to the handlers that the area
// classes (InitRoutes, AccountRoutes, ...) register. Every reply is HTTP 200 with a UTF-8 body;
// an unknown route gets a bare 0.
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiteServer implements HttpHandler {

	/** 路由处理：返回响应正文 */
	public interface Handler {
		String handle(Request r) throws Exception;
	}

	private static class Route {
		String path, m, a;
		Handler handler;
	}

	/**
	 * Robolectric loads these classes once per sandbox class loader, but port 80 can be bound only
	 * once per JVM. The running HttpServer (a JDK class, the same for every loader) is therefore kept
	 * under this system-properties key, and each loader's start() points it at its own handler.
	 */
	private static final String HTTP_KEY = "site.SiteServer.http";
	private static final String HANDLER_KEY = "site.SiteServer.handler";

	private static SiteServer instance;

	private final List<Route> routes = new ArrayList<Route>();

	private SiteServer() {
		InitRoutes.register(this);
		AccountRoutes.register(this);
		SearchRoutes.register(this);
		ResumeRoutes.register(this);
		NotifyRoutes.register(this);
		PersonRoutes.register(this);
		NewsRoutes.register(this);
		CompanyRoutes.register(this);
		MoreRoutes.register(this);
		MicroRoutes.register(this);
		TalentRoutes.register(this);
	}

	/** 启动（每个 JVM/类加载器只启动一次），可重复调用 */
	public static synchronized SiteServer start() {
		if (instance == null) {
			Store.get();
			instance = new SiteServer();
		}
		instance.listen();
		return instance;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("site: listening on 127.0.0.1:80");
		Thread.currentThread().join();
	}

	/**
	 * Adds a route. path, m and a must equal the request's values ("" = the field is missing or
	 * empty); "*" matches anything. The route with the most exact parts wins; among equals, the one
	 * added first.
	 */
	public void route(String path, String m, String a, Handler handler) {
		Route r = new Route();
		r.path = path;
		r.m = m;
		r.a = a;
		r.handler = handler;
		routes.add(r);
	}

	private void listen() {
		Properties props = System.getProperties();
		synchronized (props) {
			Object http = props.get(HTTP_KEY);
			if (!(http instanceof HttpServer)) {
				http = bind();
				props.put(HTTP_KEY, http);
			}
			if (props.get(HANDLER_KEY) != this) {
				HttpServer server = (HttpServer) http;
				try {
					server.removeContext("/");
				} catch (IllegalArgumentException e) {
					// 第一次：还没有上下文
				}
				server.createContext("/", this);
				props.put(HANDLER_KEY, this);
			}
		}
	}

	/** 绑定 127.0.0.1:80；在守护线程里启动，所以服务器线程不会挡住 JVM 退出 */
	private static HttpServer bind() {
		final HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		} catch (IOException e) {
			throw new IllegalStateException("site: cannot bind 127.0.0.1:80", e);
		}
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "site-http");
			t.setDaemon(true);
			return t;
		}));
		Thread starter = new Thread(server::start, "site-start");
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return server;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String body;
		Request r = null;
		try {
			r = Request.read(ex);
			Store store = Store.get();
			synchronized (store) {
				body = dispatch(r);
			}
		} catch (Exception e) {
			e.printStackTrace();
			body = "0";
		}
		if (body == null)
			body = "0";
		byte[] out = r != null && r.binary != null ? r.binary : body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", r != null && r.binary != null ? "application/octet-stream" : "text/html; charset=utf-8");
		ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private String dispatch(Request r) throws Exception {
		Route best = null;
		int bestScore = -1;
		for (Route x : routes) {
			int p = part(x.path, r.path()), m = part(x.m, r.field("m")), a = part(x.a, r.field("a"));
			if (p < 0 || m < 0 || a < 0)
				continue;
			if (p + m + a > bestScore) {
				best = x;
				bestScore = p + m + a;
			}
		}
		return best == null ? "0" : best.handler.handle(r);
	}

	private static int part(String want, String have) {
		if ("*".equals(want))
			return 0;
		return want.equals(have) ? 1 : -1;
	}

	/** Ack：[{"errcode":"1"|"0","errmsg":msg}] */
	public static String ack(boolean ok, String msg) {
		try {
			return new JSONArray().put(new JSONObject().put("errcode", ok ? "1" : "0").put("errmsg", msg)).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
