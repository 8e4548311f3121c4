// Stand-in for the content server (feeds, files, zips, backgrounds, ad statistics), built from a content folder.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Answers the program's content URLs whatever their host, so that with Java's http.proxyHost and
 * http.proxyPort pointing here (see {@link #proxyTo}) the URLs in the code reach it unchanged. It
 * reads the host and path from the request; the feed is picked by the path's last part. Every
 * answer is made from the content folder at the time of the request:
 * <ul>
 * <li>getGroupStickers, getGroupMakeup, getGroupMagazines: from sticker/, makeup/, magazine/. Each
 * folder "N_Name" in them is a category (id and sort N), each folder in that a group (its name is
 * the uniqid): group.properties gives the material's name and desc and the conf's flags (is_h_banner,
 * is_rec, ...); icon.png, banner.png and image.png its pictures; data/ its zip (data_zip, the files
 * at the zip's root; data_number counts them, or a magazine's photo slots) and its thumbs, 1.png on.</li>
 * <li>getHomeWaterfall: from home/. Each folder "N_name" is a section (section.properties), each
 * "N_uniqid.properties" in it an item; a value that names a file of the folder becomes its URL.</li>
 * <li>getSplash, getPip: from splash/ and pip/: iconN.png, frameN.png and maskN.png for N from 4;
 * a PIP's coordinate is its mask's opaque box on a 612 frame.</li>
 * <li>getBg?bg_name=NAME: bg/NAME (a file of that name, with or without .png).</li>
 * <li>collect/adInfo: a POSTed statistics form is kept ({@link #statistics}).</li>
 * <li>/files/PATH: the folder's file; /zip/DIR/NAME.zip: the folder DIR zipped.</li>
 * </ul>
 */
public class ContentServer implements HttpHandler {

	private static final String[] HOME_SECTION_KEYS = {"title_en", "title_zh_cn", "title_zh_tw", "icon", "action_type",
			"action_text", "type", "display_type", "min_version", "max_version"};
	private static final String[] HOME_ITEM_KEYS = {"title_en", "title_zh_tw", "title_zh_cn", "small_img", "big_img",
			"type", "display_type", "action_text", "action_type", "min_version", "max_version"};

	private final File root;
	private final List<String> statistics = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer server;

	public ContentServer(File root) {
		this.root = root;
	}

	/** Listens on the loopback address (port 0 takes a free one) and returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
		return server.getAddress().getPort();
	}

	/** Points the JVM's plain-HTTP connections (HttpURLConnection, OkHttp) at this server. */
	public void proxyTo() {
		System.setProperty("http.proxyHost", server.getAddress().getAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	/** The statistics forms POSTed so far, as their url-encoded text. */
	public List<String> statistics() {
		return statistics;
	}

	public void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getAuthority() : exchange.getRequestHeaders().getFirst("Host");
		String base = "http://" + host;
		String path = uri.getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		int status = 200;
		byte[] body;
		String type = "application/json; charset=utf-8";
		try {
			if (path.startsWith("/files/")) {
				File file = file(path.substring(7));
				body = file.isFile() ? read(new FileInputStream(file)) : null;
				type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
			} else if (path.startsWith("/zip/") && path.endsWith(".zip")) {
				File dir = file(path.substring(5, path.lastIndexOf('/')));
				body = dir.isDirectory() ? zip(dir) : null;
				type = "application/zip";
			} else if (name.equals("getGroupStickers")) {
				body = json(groups(base, "sticker"));
			} else if (name.equals("getGroupMakeup")) {
				body = json(groups(base, "makeup"));
			} else if (name.equals("getGroupMagazines")) {
				body = json(groups(base, "magazine"));
			} else if (name.equals("getHomeWaterfall")) {
				body = json(home(base));
			} else if (name.equals("getSplash")) {
				body = json(numbered(base, "splash"));
			} else if (name.equals("getPip")) {
				body = json(numbered(base, "pip"));
			} else if (name.equals("getBg")) {
				body = json(background(base, query(uri.getRawQuery(), "bg_name")));
			} else if (path.endsWith("/collect/adInfo") && "POST".equals(exchange.getRequestMethod())) {
				statistics.add(new String(read(exchange.getRequestBody()), "UTF-8"));
				body = json(new JSONObject().put("status", 1));
			} else {
				body = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = String.valueOf(e).getBytes("UTF-8");
			type = "text/plain; charset=utf-8";
		}
		if (body == null) {
			status = 404;
			body = ("not found: " + path).getBytes("UTF-8");
			type = "text/plain; charset=utf-8";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}

	/** A file of the content folder. */
	private File file(String relative) throws IOException {
		return new File(root, URLDecoder.decode(relative, "UTF-8"));
	}

	private String url(String base, File file) throws IOException {
		return base + "/files/" + file.getCanonicalPath().substring(root.getCanonicalPath().length() + 1).replace(File.separatorChar, '/');
	}

	private String urlIfFile(String base, File file) throws IOException {
		return file.isFile() ? url(base, file) : "";
	}

	/** {"status":1,"data":[{id,name,icon,sort_num,conf:[{uniqid,g_id,flags...,material:{...}}]}]} */
	private JSONObject groups(String base, String kind) throws Exception {
		JSONArray data = new JSONArray();
		for (File category : list(new File(root, kind))) {
			int sort = number(category.getName());
			JSONArray conf = new JSONArray();
			for (File group : list(category)) {
				Properties props = properties(new File(group, "group.properties"));
				JSONObject item = new JSONObject().put("uniqid", group.getName()).put("g_id", sort);
				JSONObject material = new JSONObject();
				for (String key : props.stringPropertyNames()) {
					String value = props.getProperty(key);
					if (key.equals("name") || key.equals("desc")) {
						material.put(key, value);
					} else {
						item.put(key, value.matches("-?\\d+") ? (Object) Integer.valueOf(value) : value);
					}
				}
				String dir = kind + "/" + category.getName() + "/" + group.getName() + "/data/";
				material.put("icon", urlIfFile(base, new File(group, "icon.png")));
				material.put("banner", urlIfFile(base, new File(group, "banner.png")));
				material.put("image", urlIfFile(base, new File(group, "image.png")));
				material.put("data_zip", base + "/zip/" + dir + group.getName() + ".zip");
				material.put("data_number", count(new File(group, "data")));
				material.put("thumbs", base + "/files/" + dir);
				conf.put(item.put("material", material));
			}
			data.put(new JSONObject().put("id", sort).put("name", label(category.getName())).put("icon", label(category.getName()))
					.put("sort_num", sort).put("conf", conf));
		}
		return new JSONObject().put("status", 1).put("data", data);
	}

	/** data_number: a magazine's photo slots, or the number of files. */
	private static int count(File dataDir) throws IOException {
		File puzzle = new File(dataDir, "PuzzleInfo.xml");
		if (puzzle.isFile()) {
			return new String(read(new FileInputStream(puzzle)), "UTF-8").split("<photo\\b", -1).length - 1;
		}
		return list(dataDir).size();
	}

	/** {"status":1,"data":[{section keys, name, sort_num, material_num, material:[{item keys, uniqid, name, sort_num}]}]} */
	private JSONObject home(String base) throws Exception {
		JSONArray data = new JSONArray();
		for (File section : list(new File(root, "home"))) {
			JSONObject group = values(base, properties(new File(section, "section.properties")), HOME_SECTION_KEYS);
			JSONArray items = new JSONArray();
			for (File file : list(section)) {
				String fileName = file.getName();
				if (!fileName.endsWith(".properties") || fileName.equals("section.properties")) {
					continue;
				}
				String id = label(fileName.substring(0, fileName.length() - ".properties".length()));
				items.put(values(base, properties(file), HOME_ITEM_KEYS).put("uniqid", id).put("name", id)
						.put("sort_num", number(fileName)));
			}
			group.put("name", label(section.getName())).put("sort_num", number(section.getName()))
					.put("material_num", items.length()).put("material", items);
			data.put(group);
		}
		return new JSONObject().put("status", 1).put("data", data);
	}

	private JSONObject values(String base, Properties props, String[] keys) throws Exception {
		JSONObject object = new JSONObject();
		for (String key : keys) {
			String value = props.getProperty(key, "");
			File named = new File(root, value);
			object.put(key, value.length() > 0 && named.isFile() ? url(base, named) : value);
		}
		return object;
	}

	/**
	 * {"status":1,"splash"|"pip":[{icon,frame,mask,total,ext}]}: the prefixes of KIND/iconN.png and
	 * the like, total the highest N; a PIP adds "coordinate", one box for each of 1..total.
	 */
	private JSONObject numbered(String base, String kind) throws Exception {
		File dir = new File(root, kind);
		int total = 3;
		while (new File(dir, "icon" + (total + 1) + ".png").isFile()) {
			total++;
		}
		String prefix = base + "/files/" + kind + "/";
		JSONObject entry = new JSONObject().put("icon", prefix + "icon").put("frame", prefix + "frame").put("mask", prefix + "mask")
				.put("total", total).put("ext", "png");
		JSONObject answer = new JSONObject().put("status", 1).put(kind, new JSONArray().put(entry));
		if (kind.equals("pip")) {
			JSONArray coordinates = new JSONArray();
			for (int i = 1; i <= total; i++) {
				coordinates.put(box(new File(dir, "mask" + i + ".png")));
			}
			answer.put("coordinate", coordinates);
		}
		return answer;
	}

	/** The box of the mask's opaque pixels, scaled to a 612-wide frame; all 0 with no mask. */
	private static JSONObject box(File mask) throws Exception {
		int x1 = 0, y1 = 0, x2 = 0, y2 = 0;
		BufferedImage image = mask.isFile() ? ImageIO.read(mask) : null;
		if (image != null) {
			x1 = image.getWidth();
			y1 = image.getHeight();
			for (int y = 0; y < image.getHeight(); y++) {
				for (int x = 0; x < image.getWidth(); x++) {
					if ((image.getRGB(x, y) >>> 24) > 0) {
						x1 = Math.min(x1, x);
						y1 = Math.min(y1, y);
						x2 = Math.max(x2, x + 1);
						y2 = Math.max(y2, y + 1);
					}
				}
			}
			float scale = 612f / image.getWidth();
			x1 = Math.round(x1 * scale);
			y1 = Math.round(y1 * scale);
			x2 = Math.round(x2 * scale);
			y2 = Math.round(y2 * scale);
		}
		return new JSONObject().put("x1", x1).put("y1", y1).put("x2", x2).put("y2", y2);
	}

	/** {"status":1,"background":"{\"url\":...}"} for a background that bg/ holds, else {"status":0}. */
	private JSONObject background(String base, String name) throws Exception {
		File dir = new File(root, "bg");
		for (File file : list(dir)) {
			if (name != null && (file.getName().equals(name) || file.getName().equals(name + ".png"))) {
				String info = new JSONObject().put("url", url(base, file)).toString();
				return new JSONObject().put("status", 1).put("background", info);
			}
		}
		return new JSONObject().put("status", 0);
	}

	private static String query(String rawQuery, String key) throws IOException {
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			if (pair.startsWith(key + "=")) {
				return URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8");
			}
		}
		return null;
	}

	/** The folder zipped, its files at the zip's root (sub-folders keep their paths). */
	private static byte[] zip(File dir) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(buf);
		addToZip(out, dir, "");
		out.close();
		return buf.toByteArray();
	}

	private static void addToZip(ZipOutputStream out, File dir, String prefix) throws IOException {
		for (File file : list(dir)) {
			if (file.isDirectory()) {
				addToZip(out, file, prefix + file.getName() + "/");
			} else {
				out.putNextEntry(new ZipEntry(prefix + file.getName()));
				out.write(read(new FileInputStream(file)));
				out.closeEntry();
			}
		}
	}

	/** The folder's entries by name; none for a missing folder. */
	private static List<File> list(File dir) {
		File[] files = dir.listFiles();
		List<File> list = files == null ? new ArrayList<File>() : new ArrayList<File>(Arrays.asList(files));
		Collections.sort(list);
		return list;
	}

	/** "3_Animals" gives 3; a name without a number gives 0. */
	private static int number(String name) {
		String digits = name.replaceFirst("^(\\d*).*$", "$1");
		return digits.length() == 0 ? 0 : Integer.parseInt(digits);
	}

	/** "3_Animals" gives "Animals". */
	private static String label(String name) {
		return name.replaceFirst("^\\d+_", "");
	}

	private static Properties properties(File file) throws IOException {
		Properties props = new Properties();
		if (file.isFile()) {
			InputStream in = new FileInputStream(file);
			props.load(new java.io.InputStreamReader(in, "UTF-8"));
			in.close();
		}
		return props;
	}

	private static byte[] json(JSONObject object) throws IOException {
		return object.toString().getBytes("UTF-8");
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0; ) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toByteArray();
	}

	/** Args: content folder [port]; prints the port and serves until stopped. */
	public static void main(String[] args) throws IOException {
		ContentServer s = new ContentServer(new File(args[0]));
		System.out.println(s.start(args.length > 1 ? Integer.parseInt(args[1]) : 0));
	}
}
