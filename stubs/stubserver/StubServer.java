// Stands in for the game's servers: pay report and channel choice, ranking submit, reward, ads and clicks, update check.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
	private static HttpServer server;

	private static int iChooseStatus;
	private static int iChooseCode;
	private static int iRankCode = 200;
	private static int iRewardCode = 200;
	private static int iAdType = 1;
	private static int iClickCode = 1;
	private static int iLatestVersion = -1;
	private static String sLatestLink;
	private static final Map<String, String> mapRewardTitle = new HashMap<String, String>();
	private static final Map<String, int[]> mapRewardItems = new HashMap<String, int[]>();
	private static final Map<String, String> mapAdLink = new LinkedHashMap<String, String>();
	private static final List<String> listReports = new ArrayList<String>();
	private static final List<String> listChooseCodes = new ArrayList<String>();
	private static final List<String[]> listSubmits = new ArrayList<String[]>();
	private static final List<String> listAdSizes = new ArrayList<String>();
	private static final List<String> listClicks = new ArrayList<String>();
	private static final List<String> listVersionChecks = new ArrayList<String>();

	/** Starts the server once on 127.0.0.1 at a free port and routes the JVM's HTTP through it. */
	public static synchronized int start() {
		if (server == null) {
			try {
				server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			server.createContext("/", new HttpHandler() {
				public void handle(HttpExchange ex) throws IOException {
					answer(ex);
				}
			});
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stubserver");
				t.setDaemon(true);
				return t;
			}));
			server.start();
		}
		int iPort = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(iPort));
		return iPort;
	}

	/** Forgets every held answer and every received request. */
	public static synchronized void reset() {
		iChooseStatus = 0;
		iChooseCode = 0;
		iRankCode = 200;
		iRewardCode = 200;
		iAdType = 1;
		iClickCode = 1;
		iLatestVersion = -1;
		sLatestLink = null;
		mapRewardTitle.clear();
		mapRewardItems.clear();
		mapAdLink.clear();
		listReports.clear();
		listChooseCodes.clear();
		listSubmits.clear();
		listAdSizes.clear();
		listClicks.clear();
		listVersionChecks.clear();
	}

	/** status 1 switches every requester to code; status 0 keeps the requested channel. */
	public static synchronized void setChoose(int status, int code) {
		iChooseStatus = status;
		iChooseCode = code;
	}

	/** The HTTP code the ranking submit answers (200 by default). */
	public static synchronized void setRankCode(int code) {
		iRankCode = code;
	}

	/** The HTTP code the reward fetch answers (200 by default). */
	public static synchronized void setRewardCode(int code) {
		iRewardCode = code;
	}

	/** The type of the ads served (1 by default, 3 for a script ad). */
	public static synchronized void setAdType(int type) {
		iAdType = type;
	}

	/** The code a click answers with a held ad's link (1 opens it by default, 3 dials it). */
	public static synchronized void setClickCode(int code) {
		iClickCode = code;
	}

	/** Holds a reward for id: typeCount is pairs of type and count. */
	public static synchronized void putReward(String id, String title, int... typeCount) {
		mapRewardTitle.put(id, title);
		mapRewardItems.put(id, typeCount.clone());
	}

	/** Holds an ad; the latest held one is served, its click leads to link. */
	public static synchronized void putAd(String code, String link) {
		mapAdLink.remove(code);
		mapAdLink.put(code, link);
	}

	public static synchronized void setLatestVersion(int code, String link) {
		iLatestVersion = code;
		sLatestLink = link;
	}

	/** Keys of the pay reports received, in order. */
	public static synchronized List<String> reports() {
		return new ArrayList<String>(listReports);
	}

	/** Channel codes requested by channel choices, in order. */
	public static synchronized List<String> chooseRequests() {
		return new ArrayList<String>(listChooseCodes);
	}

	/** Ranking submits received: {id, name, top}. */
	public static synchronized List<String[]> submits() {
		return new ArrayList<String[]>(listSubmits);
	}

	/** Sizes ("WxH") of the ad requests received. */
	public static synchronized List<String> adRequests() {
		return new ArrayList<String>(listAdSizes);
	}

	/** Ad codes of the clicks received. */
	public static synchronized List<String> clicks() {
		return new ArrayList<String>(listClicks);
	}

	/** Packages of the update checks received. */
	public static synchronized List<String> versionChecks() {
		return new ArrayList<String>(listVersionChecks);
	}

	private static void answer(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String sHost = uri.getHost();
		if (sHost == null) {
			sHost = ex.getRequestHeaders().getFirst("Host");
		}
		String sPath = uri.getRawPath();
		int iCode = 200;
		String sBody;
		synchronized (StubServer.class) {
			if ("pay.vendor.example".equals(sHost) && sPath.startsWith("/smspay/")) {
				sBody = payReport(fields(sPath, "/smspay/"));
			} else if ("pay.example".equals(sHost) && sPath.startsWith("/switch/")) {
				sBody = choose(fields(sPath, "/switch/"));
			} else if ("rank.gamesite.example".equals(sHost) && sPath.equals("/service/setusernews.php")) {
				Map<String, String> query = query(uri.getRawQuery());
				listSubmits.add(new String[] {query.get("id"), query.get("name"), query.get("top")});
				iCode = iRankCode;
				sBody = "";
			} else if ("reward.gamesite.example".equals(sHost) && sPath.startsWith("/reward/")) {
				sBody = reward(fields(sPath, "/reward/"));
				iCode = iRewardCode;
			} else if ("adver.solrelin.cn".equals(sHost) && sPath.startsWith("/adver/")) {
				sBody = ad(fields(sPath, "/adver/"));
			} else if ("adver.solrelin.cn".equals(sHost) && sPath.startsWith("/click/")) {
				sBody = click(fields(sPath, "/click/"));
			} else if ("version.gamesite.example".equals(sHost) && sPath.startsWith("/check/")) {
				sBody = version(fields(sPath, "/check/"));
				if (sBody == null) {
					iCode = 404;
				}
			} else {
				sBody = null;
				iCode = 404;
			}
		}
		byte[] data = sBody == null ? new byte[0] : sBody.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(iCode, data.length == 0 ? -1 : data.length);
		OutputStream os = ex.getResponseBody();
		os.write(data);
		os.close();
	}

	// 1-based path field n is fields[n - 1]
	private static String[] fields(String sPath, String sPrefix) {
		String[] raw = sPath.substring(sPrefix.length()).split("/", -1);
		String[] out = new String[raw.length];
		for (int i = 0; i < raw.length; i++) {
			out[i] = decode(raw[i]);
		}
		return out;
	}

	private static Map<String, String> query(String sQuery) {
		Map<String, String> map = new HashMap<String, String>();
		if (sQuery != null) {
			for (String pair : sQuery.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					map.put(pair.substring(0, i), decode(pair.substring(i + 1)));
				}
			}
		}
		return map;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static String payReport(String[] f) {
		if (f.length < 14) {
			return "<rss><channel></channel></rss>";
		}
		listReports.add(f[13]);
		return "<rss><channel><item><key>" + xml(f[13]) + "</key><state>1</state></item></channel></rss>";
	}

	private static String choose(String[] f) {
		String sRequested = f.length >= 5 ? f[4] : "";
		listChooseCodes.add(sRequested);
		if (iChooseStatus == 1) {
			return "<rss><channel><item><status>1</status><title>" + iChooseCode + "</title></item></channel></rss>";
		}
		return "<rss><channel><item><status>0</status><title>" + xml(sRequested) + "</title></item></channel></rss>";
	}

	private static String reward(String[] f) {
		String sId = f.length >= 3 ? f[2] : "";
		if (!mapRewardTitle.containsKey(sId)) {
			return "<rss><channel><status>0</status><title>No reward for " + xml(sId) + "</title></channel></rss>";
		}
		StringBuilder sb = new StringBuilder("<rss><channel><status>1</status><title>");
		sb.append(xml(mapRewardTitle.get(sId))).append("</title>");
		int[] items = mapRewardItems.get(sId);
		for (int i = 0; i + 1 < items.length; i += 2) {
			sb.append("<item><type>").append(items[i]).append("</type><count>")
					.append(items[i + 1]).append("</count></item>");
		}
		return sb.append("</channel></rss>").toString();
	}

	// fields: device, appKey, version, Android, model, imsi, country, sdk, os, package, language, WxH, network
	private static String ad(String[] f) {
		String sSize = f.length >= 2 ? f[f.length - 2] : "";
		listAdSizes.add(sSize);
		if (mapAdLink.isEmpty()) {
			return "<rss></rss>";
		}
		String sCode = null;
		for (String code : mapAdLink.keySet()) {
			sCode = code;
		}
		String[] wh = sSize.split("x");
		String sWidth = wh.length == 2 ? wh[0] : "0";
		String sHeight = wh.length == 2 ? wh[1] : "0";
		String sHtml = "<a href=\"" + mapAdLink.get(sCode) + "\">" + sCode + "</a>";
		return "<rss><channel><status>1</status><guid>" + xml(sCode) + "</guid><type>" + iAdType + "</type><width>"
				+ xml(sWidth) + "</width><height>" + xml(sHeight) + "</height><right>1</right><tips></tips><link>"
				+ xml(mapAdLink.get(sCode)) + "</link><description>" + xml(sHtml) + "</description></channel></rss>";
	}

	// fields: device, appKey, code, Android, package, language, network
	private static String click(String[] f) {
		String sCode = f.length >= 3 ? f[2] : "";
		listClicks.add(sCode);
		String sLink = mapAdLink.get(sCode);
		if (sLink == null) {
			return "<rss><channel><code>0</code></channel></rss>";
		}
		return "<rss><channel><code>" + iClickCode + "</code><link>" + xml(sLink) + "</link></channel></rss>";
	}

	// fields: appKey, package, versionCode
	private static String version(String[] f) {
		listVersionChecks.add(f.length >= 2 ? f[1] : "");
		if (iLatestVersion < 0) {
			return null;
		}
		return "<rss><channel><version>" + iLatestVersion + "</version><link>" + xml(sLatestLink)
				+ "</link></channel></rss>";
	}

	private static String xml(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
