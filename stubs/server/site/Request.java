// Replacement of the app's web site for local runs and tests (stubs/): one request as the routes see it.
// The query fields and the form fields (urlencoded or multipart) are merged into one map, each value
// decoded once as UTF-8; an uploaded file part is kept as raw bytes.
package site;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Request {

	private final String method, path;
	private final Map<String, String> fields = new HashMap<String, String>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	byte[] binary;

	Request(String method, String path) {
		this.method = method;
		this.path = path;
	}

	/** GET / POST */
	public String method() {
		return method;
	}

	/** 例如 /mobile/member.php */
	public String path() {
		return path;
	}

	/** 字段值；没有时为 "" */
	public String field(String name) {
		String v = fields.get(name);
		return v == null ? "" : v;
	}

	/** 上传文件的原始字节（multipart 中带 filename 的部分，例如 img）；没有时为 null */
	/** 二进制响应（图片、安装包）：处理器 return r.reply(bytes) */
	public String reply(byte[] bytes) {
		binary = bytes;
		return "";
	}

	public byte[] file(String name) {
		return files.get(name);
	}

	static Request read(HttpExchange ex) throws IOException {
		Request r = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath());
		r.addPairs(ex.getRequestURI().getRawQuery());
		byte[] data = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
			int b = type.indexOf("boundary=");
			if (b >= 0)
				r.addMultipart(data, type.substring(b + 9).replace("\"", "").trim());
		} else if (data.length > 0) {
			r.addPairs(new String(data, StandardCharsets.UTF_8));
		}
		return r;
	}

	/** k=v&k=v，键和值各解码一次 */
	private void addPairs(String s) {
		if (s == null || s.isEmpty())
			return;
		for (String pair : s.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(decode(k), decode(v));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (IllegalArgumentException e) {
			return s;
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	/** multipart/form-data：带 filename 的部分存为文件，其余为字段 */
	private void addMultipart(byte[] data, String boundary) {
		// ISO-8859-1 maps each byte to one char and back, so the file bytes survive the string search.
		String all = new String(data, StandardCharsets.ISO_8859_1);
		String delim = "--" + boundary;
		int pos = all.indexOf(delim);
		while (pos >= 0) {
			int start = pos + delim.length();
			if (all.startsWith("--", start))
				break;
			int headEnd = all.indexOf("\r\n\r\n", start);
			int next = all.indexOf("\r\n" + delim, start);
			if (headEnd < 0 || next < 0 || headEnd > next)
				break;
			String head = all.substring(start, headEnd);
			byte[] content = all.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
			String name = param(head, "name");
			if (name != null) {
				if (param(head, "filename") != null)
					files.put(name, content);
				else
					fields.put(name, new String(content, StandardCharsets.UTF_8));
			}
			pos = next + 2;
		}
	}

	/** Content-Disposition 里的 name="..." / filename="..." */
	private static String param(String head, String key) {
		String k = " " + key + "=\"";
		int i = head.indexOf(k);
		if (i < 0)
			k = ";" + key + "=\"";
		i = head.indexOf(k);
		if (i < 0)
			return null;
		int end = head.indexOf('"', i + k.length());
		return end < 0 ? null : head.substring(i + k.length(), end);
	}
}
