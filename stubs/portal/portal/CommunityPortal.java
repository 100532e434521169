/*
 * Stand-in for the community portal that the app talks to. It can't be had, so this small server
 * answers the app's requests from the data in stubs/portal-data.json (named by the system property
 * portal.data), and keeps what the app writes until reset() reads the file again. It listens on
 * 127.0.0.1, port 80 for http and 443 for https with the certificate in the key store that the
 * system property portal.keystore names; stubs/hosts points the portal's host names here.
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommunityPortal {

	private static HttpServer http;
	private static HttpsServer https;
	private static JSONObject data;

	private CommunityPortal() {
	}

	/** Starts the servers once, and reads the data file afresh. */
	public static synchronized void start() throws Exception {
		reset();
		if (http != null) {
			return;
		}
		InetSocketAddress loopback = new InetSocketAddress("127.0.0.1", 80);
		http = HttpServer.create(loopback, 0);
		http.createContext("/", CommunityPortal::handle);
		http.start();
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		https.createContext("/", CommunityPortal::handle);
		https.start();
	}

	/** Forgets every write: the data is read from the file again. */
	public static synchronized void reset() throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(dataFile()), StandardCharsets.UTF_8));
	}

	public static synchronized JSONObject data() {
		return data;
	}

	private static Path dataFile() {
		return Paths.get(System.getProperty("portal.data", "stubs/portal-data.json"));
	}

	private static SSLContext sslContext() throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(System.getProperty("portal.keystore"))) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
		keyManagers.init(keyStore, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), null, null);
		return context;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		String type = "application/json";
		byte[] body;
		try {
			if (path.startsWith("/photos/")) {
				body = Files.readAllBytes(dataFile().resolveSibling("photos")
						.resolve(Paths.get(path).getFileName().toString()));
				type = "image/png";
			} else {
				Map<String, String> params = params(exchange);
				String reply;
				synchronized (CommunityPortal.class) {
					reply = answer(path, params);
				}
				if (reply == null) {
					status = 404;
					body = "not found".getBytes(StandardCharsets.UTF_8);
				} else {
					if (reply.startsWith("<")) {
						type = "application/rss+xml";
					}
					body = reply.getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The query's values, then the form body's, which win as a PHP page's request values do. */
	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		byte[] form = exchange.getRequestBody().readAllBytes();
		parse(new String(form, StandardCharsets.UTF_8), params);
		return params;
	}

	private static void parse(String encoded, Map<String, String> params) {
		if (encoded == null || encoded.isEmpty()) {
			return;
		}
		for (String pair : encoded.split("&")) {
			int equals = pair.indexOf('=');
			String name = equals < 0 ? pair : pair.substring(0, equals);
			String value = equals < 0 ? "" : pair.substring(equals + 1);
			// Names are kept as sent, while PHP turns dots and spaces in request names into
			// underscores.
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static String answer(String path, Map<String, String> p) throws JSONException {
		String page = path.substring(path.lastIndexOf("/mobileapp/") + 1);
		switch (page) {
		case "mobileapp/login.php":
			return login(p.get("itsid"), p.get("pass"));
		case "mobileapp/retrieve-announcements.php":
			return announcements(p.get("hofid"));
		case "mobileapp/viewevents.php":
			return p.containsKey("eventid") ? answerEvent(p) : events(p.get("hofid"));
		case "mobileapp/doctors.php":
			return success(data.getJSONArray("doctors"));
		case "mobileapp/namaz-timing.php":
			return success(data.getJSONArray("masjids"));
		case "mobileapp/viewads.php":
			return ads();
		case "mobileapp/postca.php":
			return postAd(p);
		case "mobileapp/whitepages.php":
			return whitePages(p);
		case "mobileapp/contact-details.php":
			return "updatec".equals(p.get("faction")) ? updateContact(p) : contact(p.get("itsid"));
		case "mobileapp/contact-us.php":
			data.getJSONArray("messages").put(new JSONObject().put("itsid", p.get("itsid"))
					.put("subject", p.get("subj")).put("contact", p.get("cont"))
					.put("message", p.get("comm")));
			return success("Thank you, your message has been received");
		case "mobileapp/save-gmap.php":
			family(p.get("hofid")).put("gcoords", p.getOrDefault("gmap", "").replace(',', '|'));
			return success("Location saved");
		default:
			return path.startsWith("/salaat/salaat_feed.php") ? salaatFeed() : null;
		}
	}

	private static String success(Object msgTO) throws JSONException {
		return new JSONObject().put("status", "success").put("msgTO", msgTO).toString();
	}

	private static String error(Object msgTO) throws JSONException {
		return new JSONObject().put("status", "error").put("msgTO", msgTO).toString();
	}

	private static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}

	private static JSONObject family(String hofId) throws JSONException {
		for (JSONObject family : list(data.getJSONArray("families"))) {
			if (family.getString("hofid").equals(hofId)) {
				return family;
			}
		}
		throw new JSONException("no family " + hofId);
	}

	/** The family that the member with the ITS id belongs to, or null. */
	private static JSONObject familyOf(String itsId) throws JSONException {
		for (JSONObject family : list(data.getJSONArray("families"))) {
			if (member(family, itsId) != null) {
				return family;
			}
		}
		return null;
	}

	private static JSONObject member(JSONObject family, String itsId) throws JSONException {
		for (JSONObject member : list(family.getJSONArray("members"))) {
			if (member.getString("itsid").equals(itsId)) {
				return member;
			}
		}
		return null;
	}

	private static String login(String itsId, String password) throws JSONException {
		JSONObject family = familyOf(itsId);
		if (family == null || !member(family, itsId).getString("password").equals(password)) {
			return error("Invalid ITS id or password");
		}
		JSONArray members = new JSONArray();
		for (JSONObject member : list(family.getJSONArray("members"))) {
			String id = member.getString("itsid");
			members.put(new JSONObject().put("name", member.getString("name")).put("itsid", id)
					.put("utype", id.equals(family.getString("hofid")) ? "hof" : "dep"));
		}
		return new JSONObject().put("status", "success").put("hofid", family.getString("hofid"))
				.put("msgTO", members).toString();
	}

	/** General announcements, and those sent to this member alone. */
	private static String announcements(String itsId) throws JSONException {
		JSONArray found = new JSONArray();
		for (JSONObject a : list(data.getJSONArray("announcements"))) {
			if (a.getString("to").isEmpty() || a.getString("to").equals(itsId)) {
				found.put(a);
			}
		}
		return success(found);
	}

	private static String events(String hofId) throws JSONException {
		JSONObject answers = data.getJSONObject("answers").optJSONObject(hofId);
		JSONArray found = new JSONArray();
		for (JSONObject event : list(data.getJSONArray("events"))) {
			JSONObject row = new JSONObject(event.toString());
			JSONObject answer = answers == null ? null : answers.optJSONObject(event.getString("e_id"));
			row.put("event_r", answer == null ? "No" : "Yes");
			String[] keys = {"at_venue", "at_gents", "at_ladies", "at_child"};
			for (int k = 0; k < keys.length; k++) {
				if (answer == null) {
					row.put(keys[k], JSONObject.NULL);
					continue;
				}
				List<String> values = new ArrayList<>();
				for (JSONObject venue : list(answer.getJSONArray("venues"))) {
					values.add(k == 0 ? venue.getString("venue") : venue.getString(keys[k]));
				}
				row.put(keys[k], String.join(";", values));
			}
			found.put(row);
		}
		return found.length() == 0 ? error("No events") : success(found);
	}

	/** Records the family's answer for one masjid of an event, replacing an earlier one there. */
	private static String answerEvent(Map<String, String> p) throws JSONException {
		JSONObject answers = data.getJSONObject("answers");
		String hofId = p.get("hofid");
		if (!answers.has(hofId)) {
			answers.put(hofId, new JSONObject());
		}
		JSONObject family = answers.getJSONObject(hofId);
		String eventId = p.get("eventid");
		if (!family.has(eventId)) {
			family.put(eventId, new JSONObject().put("venues", new JSONArray()));
		}
		JSONArray venues = family.getJSONObject(eventId).getJSONArray("venues");
		JSONArray kept = new JSONArray();
		for (JSONObject venue : list(venues)) {
			if (!venue.getString("venue").equals(p.get("e_venue"))) {
				kept.put(venue);
			}
		}
		kept.put(new JSONObject().put("venue", p.get("e_venue")).put("at_gents", p.get("e_attendg"))
				.put("at_ladies", p.get("e_attendl")).put("at_child", p.get("e_attendc")));
		family.getJSONObject(eventId).put("venues", kept);
		return success("Saved");
	}

	/** The ads still within their duration, with the date each was posted. */
	private static String ads() throws JSONException {
		LocalDate today = LocalDate.now();
		JSONArray found = new JSONArray();
		for (JSONObject ad : list(data.getJSONArray("ads"))) {
			LocalDate posted = ad.has("dop") ? LocalDate.parse(ad.getString("dop"))
					: today.minusDays(ad.getInt("posted_days_ago"));
			if (posted.plusDays(ad.getInt("duration")).isBefore(today)) {
				continue;
			}
			JSONObject poster = member(family(ad.getString("hofid")), ad.getString("hofid"));
			found.put(new JSONObject().put("dop", posted.toString()).put("ref", ad.getString("ref"))
					.put("catname", ad.getString("catname")).put("cheader", ad.getString("cheader"))
					.put("cdesc", ad.getString("cdesc"))
					.put("cpostby", ad.optString("cpostby", poster.getString("name")))
					.put("ccont", ad.optString("ccont", poster.getString("mobile")))
					.put("cemail", ad.optString("cemail", poster.getString("email"))));
		}
		return success(found);
	}

	/** Stores a new ad dated today, with the poster's name, number and email from the family. */
	private static String postAd(Map<String, String> p) throws JSONException {
		JSONArray ads = data.getJSONArray("ads");
		int ref = 0;
		for (JSONObject ad : list(ads)) {
			ref = Math.max(ref, Integer.parseInt(ad.getString("ref")));
		}
		String hofId = p.get("hofid");
		JSONObject poster = member(family(hofId), hofId);
		ads.put(new JSONObject().put("ref", String.valueOf(ref + 1))
				.put("dop", LocalDate.now().toString())
				.put("duration", Integer.parseInt(p.getOrDefault("adduration", "0")))
				.put("catname", p.get("adcategory")).put("cheader", p.get("cheader"))
				.put("cdesc", p.get("cdesc")).put("hofid", hofId)
				.put("cpostby", poster.getString("name")).put("ccont", poster.getString("mobile"))
				.put("cemail", poster.getString("email")));
		return success("Ad posted");
	}

	/** Members that match every criterion given, sorted by telephone no. or by first name. */
	private static String whitePages(Map<String, String> p) throws JSONException {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject family : list(data.getJSONArray("families"))) {
			if (given(p, "watan") && !p.get("watan").equals(family.getString("watan"))) {
				continue;
			}
			for (JSONObject m : list(family.getJSONArray("members"))) {
				if (given(p, "pname") && !p.get("pname").equalsIgnoreCase(m.getString("firstname"))
						|| given(p, "title") && !p.get("title").equals(m.getString("title"))
						|| given(p, "srname") && !p.get("srname").equalsIgnoreCase(m.getString("surname"))
						|| given(p, "bldgro") && !p.get("bldgro").equals(m.getString("bloodgroup"))) {
					continue;
				}
				rows.add(new JSONObject().put("fullname", m.getString("name"))
						.put("firstname", m.getString("firstname"))
						.put("residence", family.getString("residence"))
						.put("office", family.getString("office")).put("mobile", m.getString("mobile"))
						.put("gcoords", family.getString("gcoords")).put("photo", m.getString("photo"))
						.put("gender", m.getString("gender")));
			}
		}
		String key = "1".equals(p.get("sortby")) ? "firstname" : "mobile";
		rows.sort(Comparator.comparing(row -> row.optString(key)));
		JSONArray found = new JSONArray();
		for (JSONObject row : rows) {
			row.remove("firstname");
			found.put(row);
		}
		return found.length() == 0 ? error(found) : success(found);
	}

	private static boolean given(Map<String, String> p, String name) {
		return p.get(name) != null && !p.get(name).trim().isEmpty();
	}

	private static String contact(String itsId) throws JSONException {
		JSONObject family = familyOf(itsId);
		if (family == null) {
			return error("No such member");
		}
		JSONObject member = member(family, itsId);
		JSONObject details = new JSONObject().put("mobile", member.getString("mobile"))
				.put("email", member.getString("email"));
		if (itsId.equals(family.getString("hofid"))) {
			details.put("residence", family.getString("residence"))
					.put("office", family.getString("office")).put("mobiles", family.getString("mobiles"));
		}
		return success(new JSONArray().put(details));
	}

	private static String updateContact(Map<String, String> p) throws JSONException {
		JSONObject family = familyOf(p.get("itsid"));
		if (family == null) {
			return error("No such member");
		}
		JSONObject member = member(family, p.get("itsid"));
		member.put("mobile", p.get("mobile")).put("email", p.get("email"));
		if ("hof".equals(p.get("utype"))) {
			family.put("residence", p.get("residence")).put("office", p.get("office"))
					.put("mobiles", "0".equals(p.get("mobiles")) ? "" : p.get("mobiles"));
		}
		return success("Your details have been updated");
	}

	/** The day's salaat times as RSS, the item's description an XHTML list of "Name : hh:mm". */
	private static String salaatFeed() throws JSONException {
		StringBuilder list = new StringBuilder("<UL>");
		JSONArray salaat = data.getJSONArray("salaat");
		for (int i = 0; i < salaat.length(); i++) {
			JSONArray entry = salaat.getJSONArray(i);
			list.append("<LI>").append(entry.getString(0)).append(" : ").append(entry.getString(1))
					.append("</LI>");
		}
		list.append("</UL>");
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>"
				+ "<title>Salaat times</title><item><title>Dubai</title><description><![CDATA["
				+ list + "]]></description></item></channel></rss>";
	}
}
