/*
 * Stand-in, in stubs/, for the panel's API server, which cannot be had here. One HTTP endpoint on
 * 127.0.0.1 takes a form POST with an "operation" field and answers JSON
 * {"error_code": "10000" on success, "error_message": ..., "data": ...}; GET /img/NAME serves the
 * pictures in the image folder. Users, surveys, voices, prizes, exchange methods, point history,
 * notices, the greeting and the profile choice lists live in a JSON data file; every answer is
 * computed from the request and that data, and every change is written back to the file.
 */
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiServer implements HttpHandler {

	private static final String[] PROFILE_KEYS = { "marriage", "province", "city", "education", "vocation",
			"duty", "salary", "house_income", "property", "employee", "scope", "card_type" };
	private static final String[] ADDRESS_KEYS = { "avatar", "prize_photo", "url", "linkurl" };

	private final File dataFile;
	private final File imageFolder;
	private final JSONObject data;
	private final HttpServer server;
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final SecureRandom random = new SecureRandom();

	/** Serves the data file on 127.0.0.1 at the given port, 0 for a free one. */
	public ApiServer(File dataFile, File imageFolder, int port) throws IOException, JSONException {
		this.dataFile = dataFile;
		this.imageFolder = imageFolder;
		data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		int status = 200;
		try {
			if (path.startsWith("/img/") && new File(imageFolder, path.substring(5)).isFile()) {
				exchange.getResponseHeaders().set("Content-Type", "image/png");
				body = Files.readAllBytes(new File(imageFolder, path.substring(5)).toPath());
			} else if ("POST".equals(exchange.getRequestMethod())) {
				Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				body = answer(form).toString().getBytes(StandardCharsets.UTF_8);
			} else {
				status = 404;
				body = "not found".getBytes(StandardCharsets.UTF_8);
			}
		} catch (JSONException e) {
			status = 500;
			body = e.toString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private JSONObject answer(Map<String, String> form) throws JSONException, IOException {
		String operation = String.valueOf(form.get("operation"));
		String uid = form.get("uid");
		switch (operation) {
		case "panelcms.greeting.index":
			return ok(new JSONObject().put("empty", data.getString("greeting")), "");
		case "panelcms.login.index":
			return login(form.get("email"), form.get("password"));
		case "panelcms.notice.lists":
			return ok(addresses(data.getJSONArray("notices")), "");
		case "panelcms.survey.lists":
			return ok(addresses(data.getJSONArray("surveys")), "");
		case "panelcms.voice.lists":
			return ok(voices(), "");
		case "panelcms.voice.add":
			return addVoice(uid, form.get("voice"));
		case "panelcms.comment.add":
			return addComment(uid, form.get("mv_id"), form.get("comment"));
		case "panelcms.prize.lists":
			return ok(addresses(data.getJSONArray("prizes")), "");
		case "panelcms.prize.exchange":
			return ok(new JSONObject().put("exc_method", data.getJSONArray("exc_method")), "");
		case "panelcms.prize.send_sms":
			return sendSms(form.get("sms_mobile"));
		case "panelcms.prize.conversion":
			return conversion(uid, form);
		case "panelcms.point.lists":
			return points(uid);
		case "panelcms.point.detail":
			return pointDetail(uid);
		case "panelcms.user.info":
			return userInfo(uid);
		case "panelcms.user.profile":
			return profile(uid, form);
		case "panelcms.user.password":
			return password(uid, form.get("old_password"), form.get("new_password"));
		default:
			return error("10400", "未知的操作：" + operation);
		}
	}

	private static JSONObject ok(Object value, String message) throws JSONException {
		return new JSONObject().put("error_code", "10000").put("error_message", message).put("data", value);
	}

	private static JSONObject error(String code, String message) throws JSONException {
		return new JSONObject().put("error_code", code).put("error_message", message).put("data", false);
	}

	private JSONObject user(String uid) throws JSONException {
		JSONArray users = data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getString("user_id").equals(uid)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject find(JSONArray items, String id) throws JSONException {
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getString("id").equals(id)) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	/** A copy of the record with its picture and page addresses made absolute, on this server. */
	private JSONObject address(JSONObject record) throws JSONException {
		JSONObject copy = new JSONObject(record.toString());
		for (String key : ADDRESS_KEYS) {
			String value = copy.optString(key);
			if (!"".equals(value) && !value.startsWith("http")) {
				copy.put(key, url() + value);
			}
		}
		return copy;
	}

	private JSONArray addresses(JSONArray records) throws JSONException {
		JSONArray copies = new JSONArray();
		for (int i = 0; i < records.length(); i++) {
			copies.put(address(records.getJSONObject(i)));
		}
		return copies;
	}

	/** The user's record as the app sees it: without password, with an absolute avatar address. */
	private JSONObject userRecord(JSONObject user) throws JSONException {
		JSONObject record = address(user);
		record.remove("password");
		return record;
	}

	private void save() throws JSONException, IOException {
		Files.write(dataFile.toPath(), data.toString(1).getBytes(StandardCharsets.UTF_8));
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	private JSONObject login(String email, String password) throws JSONException {
		JSONArray users = data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			JSONObject user = users.getJSONObject(i);
			if (user.getString("email").equals(email) && user.getString("password").equals(password)) {
				return ok(userRecord(user), "登录成功");
			}
		}
		return error("10001", "邮箱或密码错误");
	}

	/** The voices, newest first, each with its writer's and its commenters' nicknames and avatars. */
	private JSONArray voices() throws JSONException {
		JSONArray voices = addresses(data.getJSONArray("voices"));
		for (int i = 0; i < voices.length(); i++) {
			JSONObject voice = voices.getJSONObject(i);
			writer(voice);
			JSONArray comments = voice.getJSONArray("comment");
			for (int j = 0; j < comments.length(); j++) {
				writer(comments.getJSONObject(j));
			}
		}
		return voices;
	}

	private void writer(JSONObject item) throws JSONException {
		JSONObject user = user(item.getString("uid"));
		if (user != null) {
			item.put("nickname", user.getString("nickname")).put("avatar", address(user).getString("avatar"));
		}
	}

	private JSONObject addVoice(String uid, String text) throws JSONException, IOException {
		if (user(uid) == null || text == null || "".equals(text.trim())) {
			return error("10002", "内容不能为空");
		}
		JSONArray voices = data.getJSONArray("voices");
		JSONObject voice = new JSONObject().put("id", String.valueOf(nextId(voices))).put("uid", uid)
				.put("voice", text).put("publish_time", now()).put("status", "1").put("comment", new JSONArray());
		JSONArray newest = new JSONArray().put(voice);
		for (int i = 0; i < voices.length(); i++) {
			newest.put(voices.get(i));
		}
		data.put("voices", newest);
		save();
		return ok(true, "发表成功");
	}

	private JSONObject addComment(String uid, String voiceId, String text) throws JSONException, IOException {
		JSONObject voice = find(data.getJSONArray("voices"), String.valueOf(voiceId));
		if (user(uid) == null || voice == null || text == null || "".equals(text.trim())) {
			return error("10002", "内容不能为空");
		}
		JSONArray comments = voice.getJSONArray("comment");
		comments.put(new JSONObject().put("id", String.valueOf(nextId(comments))).put("mv_id", voiceId)
				.put("uid", uid).put("comment", text).put("comment_time", now()));
		save();
		return ok(true, "评论成功");
	}

	private static int nextId(JSONArray items) throws JSONException {
		int max = 0;
		for (int i = 0; i < items.length(); i++) {
			max = Math.max(max, Integer.parseInt(items.getJSONObject(i).getString("id")));
		}
		return max + 1;
	}

	/** Sends a code by SMS, which here means printing it, and gives it to the app to compare. */
	private JSONObject sendSms(String mobile) throws JSONException {
		if (mobile == null || "".equals(mobile.trim())) {
			return error("10003", "手机号码不能为空");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile, code);
		System.out.println("[sms to " + mobile + "] 验证码 " + code);
		return ok(code, "验证码已发送");
	}

	private JSONObject conversion(String uid, Map<String, String> form) throws JSONException, IOException {
		String mobile = form.get("sms_mobile");
		String code = smsCodes.get(mobile);
		if (code == null || !code.equals(form.get("valid_code"))) {
			return error("10004", "验证码错误");
		}
		JSONObject prize = find(data.getJSONArray("prizes"), String.valueOf(form.get("prize_id")));
		if (user(uid) == null || prize == null) {
			return error("10005", "奖品不存在");
		}
		int cost = prize.getInt("prize_point");
		if (balance(uid) < cost) {
			return error("10006", "积分不足");
		}
		data.getJSONArray("history").put(new JSONObject().put("uid", uid).put("point", -cost).put("time", now())
				.put("title", "兑换" + prize.getString("prize_name")).put("method", form.get("method"))
				.put("channel", form.get("channel")).put("mobile", mobile));
		smsCodes.remove(mobile);
		save();
		return ok(true, "兑换成功，扣除" + cost + "积分");
	}

	private int balance(String uid) throws JSONException {
		int[] sums = sums(uid);
		return sums[0] - sums[1];
	}

	/** The points the user earned and the points the user spent. */
	private int[] sums(String uid) throws JSONException {
		int[] sums = new int[2];
		JSONArray history = data.getJSONArray("history");
		for (int i = 0; i < history.length(); i++) {
			JSONObject entry = history.getJSONObject(i);
			if (entry.getString("uid").equals(uid)) {
				int point = entry.getInt("point");
				sums[point < 0 ? 1 : 0] += Math.abs(point);
			}
		}
		return sums;
	}

	private JSONObject points(String uid) throws JSONException {
		int[] sums = sums(uid);
		JSONArray items = new JSONArray();
		items.put(pointItem("可用积分", sums[0] - sums[1]));
		items.put(pointItem("累计获得", sums[0]));
		items.put(pointItem("已兑换", sums[1]));
		return ok(items, "");
	}

	private static JSONObject pointItem(String name, int total) throws JSONException {
		return new JSONObject().put("name", name).put("det", "").put("num", "").put("total", String.valueOf(total));
	}

	/** The user's point history, newest first. */
	private JSONObject pointDetail(String uid) throws JSONException {
		JSONArray history = data.getJSONArray("history");
		JSONArray items = new JSONArray();
		for (int i = history.length() - 1; i >= 0; i--) {
			JSONObject entry = history.getJSONObject(i);
			if (entry.getString("uid").equals(uid)) {
				int point = entry.getInt("point");
				items.put(new JSONObject().put("point", (point > 0 ? "+" : "") + point + " " + entry.getString("title"))
						.put("time", entry.getString("time")));
			}
		}
		return ok(items, "");
	}

	private JSONObject userInfo(String uid) throws JSONException {
		JSONObject user = user(uid);
		if (user == null) {
			return error("10007", "用户不存在");
		}
		return ok(new JSONObject().put("user", userRecord(user)).put("keylib", data.getJSONObject("keylib")), "");
	}

	private JSONObject profile(String uid, Map<String, String> form) throws JSONException, IOException {
		JSONObject user = user(uid);
		if (user == null) {
			return error("10007", "用户不存在");
		}
		for (String key : PROFILE_KEYS) {
			if (form.containsKey(key)) {
				user.put(key, form.get(key));
			}
		}
		save();
		return ok("资料修改成功", "");
	}

	private JSONObject password(String uid, String oldPassword, String newPassword) throws JSONException, IOException {
		JSONObject user = user(uid);
		if (user == null || !user.getString("password").equals(oldPassword) || newPassword == null) {
			return error("10008", "原密码错误");
		}
		user.put("password", newPassword);
		save();
		return ok("密码修改成功", "");
	}
}
