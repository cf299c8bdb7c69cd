// Stand-in for the app's backend (the real one can't be had): one JSON endpoint /core/serverInterface.php
// whose body's "targetAction" picks the job, /getdevice.php for push registrations, and the stored photos
// served by GET. Plain JDK HttpServer + org.json, all state in memory. Tests and the start call start().
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public class BackendServer {

	public static class User {
		public String id, emailId, password, firstName, lastName, gender = "", city = "", country = "", work = "",
				education = "", aboutMe = "", facebookId = "0", picture, cover = "";
		public final Set<String> friends = new LinkedHashSet<String>(), followers = new LinkedHashSet<String>();
		public String pagerMessage = "", pagerMessageId = "0", pagerMessageDateTime = "";
		public String pagerLocation = "", pagerLocationId = "0", pagerLocationDateTime = "";
		public final Set<String> pagerMessageLikes = new LinkedHashSet<String>(), pagerLocationLikes = new LinkedHashSet<String>();
	}

	/** A page; its id is its owner's user id. Picture null = the owner's; cover = the owner's cover. */
	public static class Page {
		public String id, name, category, picture, email = "", city = "", country = "", address = "", website = "",
				aboutMe = "", fbLink = "";
	}

	public static class Session { public String userId, deviceId, deviceType; }

	public static class Device { public String userId, deviceId, regId; }

	public static class Post {
		public String id, userId, pageId, caption, mainPic, dateTime;
		public boolean isPublic;
		public final List<Region> regions = new ArrayList<Region>();
		public final List<Comment> comments = new ArrayList<Comment>();
		public final Set<String> invited = new LinkedHashSet<String>();
	}

	public static class Region {
		public String id, postId, creatorId, title, x, y, length, width, dateTime;
		public boolean byUser;
		public final List<Like> likes = new ArrayList<Like>();
		public final List<Comment> comments = new ArrayList<Comment>();
		/** tagged user id -> id of the user who tagged him */
		public final Map<String, String> tags = new LinkedHashMap<String, String>();
	}

	public static class Like { public String id, userId, dateTime; public boolean byUser; }

	public static class Comment {
		public String id, userId, description, dateTime;
		public boolean byUser;
		public final List<String> tagIds = new ArrayList<String>();
		public final List<Integer> tagOffsets = new ArrayList<Integer>(), tagCounts = new ArrayList<Integer>();
	}

	public static class Competition {
		public String id, postId, creatorId, question, dateTime;
		public final List<String> regionIds = new ArrayList<String>();
		/** voter user id -> region id */
		public final Map<String, String> votes = new LinkedHashMap<String, String>();
		public final List<Comment> comments = new ArrayList<Comment>();
		public final Set<String> invited = new LinkedHashSet<String>();
	}

	public static class FriendRequest { public String from, to, dateTime; }

	/** One row per (recipient, type, key); a new event refreshes it. parts = actors (type 16: competitions). */
	public static class Notification {
		public String id, to, type, key, actor, dateTime, status = "self", seen = "0", check = "0", photoId = "",
				regionId = "0", competitionId = "", title = "", commentMessage = "", question = "", notMessage = "",
				targetUserId = "";
		public final LinkedHashSet<String> parts = new LinkedHashSet<String>();
		long order;
	}

	public static class Feedback { public String userId, text, dateTime; }

	static class Fail extends RuntimeException { Fail(String m) { super(m); } }

	static final String DEFAULT_PIC = "/core/images/default/default_pic.jpg", DEFAULT_COVER = "/core/images/default/cover.png";

	public final Map<String, User> users = new LinkedHashMap<String, User>();
	public final Map<String, Page> pages = new LinkedHashMap<String, Page>();
	public final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
	public final List<Device> devices = new ArrayList<Device>();
	public final Map<String, Post> posts = new LinkedHashMap<String, Post>();
	public final Map<String, Region> regions = new LinkedHashMap<String, Region>();
	public final Map<String, Competition> competitions = new LinkedHashMap<String, Competition>();
	public final List<FriendRequest> friendRequests = new ArrayList<FriendRequest>();
	public final List<Notification> notifications = new ArrayList<Notification>();
	public final List<Feedback> feedback = new ArrayList<Feedback>();
	public final List<String> passwordResets = new ArrayList<String>();
	/** URL path -> bytes of every served picture */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();

	static {
		System.setProperty("sun.net.httpserver.nodelay", "true"); // else small answers wait ~40 ms for delayed ACKs
	}

	private final HttpServer http;
	private int nextId = 1;
	private long order;
	private final Map<String, Object[]> recentPosts = new HashMap<String, Object[]>();

	private BackendServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		files.put(DEFAULT_PIC, Base64.getDecoder().decode(PIC));
		files.put(DEFAULT_PIC.replace(".jpg", "_250.jpg"), Base64.getDecoder().decode(PIC));
		files.put(DEFAULT_COVER, Base64.getDecoder().decode(COVER));
		http.start();
	}

	public static BackendServer start() {
		try {
			return new BackendServer(0);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static void main(String[] args) throws IOException {
		BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Serving " + s.mainLink());
	}

	public int port() { return http.getAddress().getPort(); }

	public String base() { return "http://localhost:" + port(); }

	public String mainLink() { return base() + "/core/serverInterface.php"; }

	public void stop() { http.stop(0); }

	public synchronized User addUser(String email, String password, String firstName, String lastName) {
		User u = new User();
		u.id = id();
		u.emailId = email.trim();
		u.password = password;
		u.firstName = firstName.trim();
		u.lastName = lastName.trim();
		users.put(u.id, u);
		return u;
	}

	/** Gives a user his page (no action of the app creates one). */
	public synchronized Page createPage(String userId, String name, String category) {
		if (!users.containsKey(userId)) throw new IllegalArgumentException("no user " + userId);
		Page p = new Page();
		p.id = userId;
		p.name = name;
		p.category = category;
		pages.put(userId, p);
		return p;
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if ("GET".equals(ex.getRequestMethod())) {
				byte[] f;
				synchronized (this) { f = files.get(path); }
				if (f == null) send(ex, 404, "text/plain", "Not found".getBytes("UTF-8"));
				else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", f);
				return;
			}
			String body = read(ex.getRequestBody());
			if (path.endsWith("/getdevice.php")) {
				synchronized (this) { device(body); }
				send(ex, 200, "text/plain", "ok".getBytes("UTF-8"));
			} else if (path.endsWith("/serverInterface.php")) {
				String out;
				synchronized (this) { out = answer(body); }
				send(ex, 200, "application/json; charset=utf-8", out.getBytes("UTF-8"));
			} else {
				send(ex, 404, "text/plain", "Not found".getBytes("UTF-8"));
			}
		} finally {
			ex.close();
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
		return new String(b.toByteArray(), "UTF-8");
	}

	private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		OutputStream o = ex.getResponseBody();
		o.write(b);
		o.close();
	}

	/** getdevice.php: form fields regid, userid, deviceid; one row per (userid, deviceid). */
	private void device(String body) throws IOException {
		Map<String, String> f = new HashMap<String, String>();
		for (String kv : body.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
		String user = str(f.get("userid")), dev = str(f.get("deviceid"));
		Device d = null;
		for (Device x : devices) if (x.userId.equals(user) && x.deviceId.equals(dev)) d = x;
		if (d == null) {
			d = new Device();
			d.userId = user;
			d.deviceId = dev;
			devices.add(d);
		}
		d.regId = str(f.get("regid"));
	}

	String answer(String body) {
		try {
			JSONObject q = new JSONObject(body);
			String action = q.optString("targetAction");
			if (action.equals("addPost")) {
				Object[] r = recentPosts.get(body);
				if (r != null && System.currentTimeMillis() - (Long) r[0] < 60000) return (String) r[1]; // a retried upload
			}
			JSONObject out = new JSONObject().put("success", "yes").put("currentDateTime", now());
			Object data = run(action, q, out);
			if (data != null) out.put("data", data);
			String s = out.toString();
			if (action.equals("addPost")) {
				for (Iterator<Object[]> i = recentPosts.values().iterator(); i.hasNext(); )
					if (System.currentTimeMillis() - (Long) i.next()[0] > 60000) i.remove();
				recentPosts.put(body, new Object[] { System.currentTimeMillis(), s });
			}
			return s;
		} catch (Fail e) {
			return fail(e.getMessage());
		} catch (Exception e) {
			return fail("Bad request: " + e.getMessage());
		}
	}

	private String fail(String error) {
		try {
			return new JSONObject().put("success", "no").put("currentDateTime", now()).put("error", error).toString();
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	// ---------------------------------------------------------------- actions

	private Object run(String action, JSONObject q, JSONObject out) throws JSONException {
		if (action.equals("login")) {
			User u = byEmail(need(q, "emailId"));
			if (u == null || !u.password.equals(q.optString("password"))) throw new Fail("Invalid email or password");
			return session(u, q);
		}
		if (action.equals("signUp")) {
			String email = need(q, "emailId"), pw = need(q, "password"), fn = need(q, "firstName"), ln = need(q, "lastName");
			if (byEmail(email) != null) throw new Fail("Email already registered");
			String pic = q.optString("encodedImage").trim().isEmpty() ? null : storeImage(q.optString("encodedImage"));
			User u = addUser(email, pw, fn, ln);
			u.picture = pic;
			u.gender = q.optString("gender").trim();
			u.city = q.optString("city").trim();
			u.country = q.optString("country").trim();
			if (!q.optString("facebookId").trim().isEmpty()) u.facebookId = q.optString("facebookId").trim();
			return session(u, q);
		}
		if (action.equals("forgotPassword")) {
			String email = need(q, "emailId");
			if (byEmail(email) == null) throw new Fail("Email not registered");
			passwordResets.add(email);
			return null;
		}
		if (action.equals("isSessionValid")) return sessions.containsKey(q.optString("sessionId"));

		Session s = sessions.get(q.optString("sessionId"));
		if (s == null) throw new Fail("Invalid session");
		User me = users.get(s.userId);

		switch (action) {
		// ---- account
		case "logout": {
			sessions.remove(q.optString("sessionId"));
			String dev = q.optString("deviceId"), reg = q.optString("regId");
			for (Iterator<Device> i = devices.iterator(); i.hasNext(); ) {
				Device d = i.next();
				if (d.userId.equals(me.id) && (d.deviceId.equals(dev) || (!reg.isEmpty() && d.regId.equals(reg)))) i.remove();
			}
			return null;
		}
		case "changePassword": {
			String pw = need(q, "newPassword");
			if (!me.password.equals(q.optString("oldPassword"))) return false;
			me.password = pw;
			return true;
		}
		case "updateProfile": {
			for (String k : new String[] { "firstName", "lastName" })
				if (q.has(k)) need(q, k);
			if (q.has("encodedImage")) me.picture = storeImage(q.optString("encodedImage"));
			if (q.has("firstName")) me.firstName = q.optString("firstName").trim();
			if (q.has("lastName")) me.lastName = q.optString("lastName").trim();
			if (q.has("city")) me.city = q.optString("city").trim();
			if (q.has("country")) me.country = q.optString("country").trim();
			if (q.has("aboutMe")) me.aboutMe = q.optString("aboutMe").trim();
			if (q.has("education")) me.education = q.optString("education").trim();
			if (q.has("work")) me.work = q.optString("work").trim();
			return profileEdit(me);
		}
		case "isPageAvailable": {
			Page p = pages.get(q.optString("userId", me.id));
			if (p == null) throw new Fail("No page");
			return pageView(p);
		}
		case "addFeedback": {
			Feedback f = new Feedback();
			f.userId = me.id;
			f.text = need(q, "feedback");
			f.dateTime = now();
			feedback.add(f);
			return null;
		}

		// ---- posts and regions
		case "getFeed": {
			if (q.has("postId")) return new JSONArray().put(postJson(visiblePost(q.optString("postId"), me), me));
			List<Post> list = new ArrayList<Post>();
			for (Post p : newest())
				if (p.userId.equals(me.id) || me.friends.contains(p.userId) || (p.isPublic && users.get(p.userId).followers.contains(me.id)))
					list.add(p);
			JSONArray a = new JSONArray();
			for (Post p : pageOf(list, q, "lastTimeLastPostId", 20)) a.put(postJson(p, me));
			return a;
		}
		case "addPost": {
			String img = need(q, "encodedImage");
			Post p = new Post();
			p.id = id();
			p.userId = me.id;
			p.caption = q.optString("caption");
			p.isPublic = q.optBoolean("isPostPublic");
			if (p.isPublic && pages.containsKey(me.id)) p.pageId = me.id;
			p.dateTime = now();
			List<String[]> slots = new ArrayList<String[]>();
			for (int n = 0; n < 6; n++)
				if (q.has("x" + n) && Float.parseFloat(q.optString("x" + n)) >= 0)
					slots.add(new String[] { String.valueOf(n), q.optString("x" + n), q.optString("y" + n), q.optString("length" + n), q.optString("height" + n), q.optString("caption" + n) });
			p.mainPic = storeImage(img);
			posts.put(p.id, p);
			JSONObject d = new JSONObject().put("postId", p.id).put("mainPic", p.mainPic);
			for (String[] v : slots) d.put("regionId" + v[0], newRegion(p, me.id, true, v[1], v[2], v[3], v[4], v[5]).id);
			return d;
		}
		case "addRegion": {
			Post p = visiblePost(q.optString("postId"), me);
			if (p.regions.size() >= 6) throw new Fail("This photo already has 6 areas of interest");
			boolean byUser = q.optBoolean("byUser", true) || !me.id.equals(p.pageId);
			Region r = newRegion(p, me.id, byUser, q.optString("x"), q.optString("y"), q.optString("length"), q.optString("width"), q.optString("title"));
			Notification n = notify(p.userId, "7", p.id, me.id, me.id);
			regionNote(n, r);
			return new JSONObject().put("regionId", r.id);
		}

		// ---- region hypes
		case "addLike": {
			Region r = region(q.optString("targetId"));
			Post p = posts.get(r.postId);
			boolean byUser = q.optBoolean("byUser", true) || !me.id.equals(p.pageId);
			for (Like l : r.likes) if (l.userId.equals(me.id) && l.byUser == byUser) return null;
			Set<String> earlier = participants(r);
			Like l = new Like();
			l.id = id();
			l.userId = me.id;
			l.byUser = byUser;
			l.dateTime = now();
			r.likes.add(l);
			regionNote(notify(r.creatorId, "2", r.id, me.id, me.id), r);
			for (String u : earlier)
				if (!u.equals(r.creatorId)) regionNote(notify(u, "2", r.id, me.id, me.id), r).status = "also";
			return null;
		}
		case "deleteLike": {
			Region r = region(q.optString("targetId"));
			for (Iterator<Like> i = r.likes.iterator(); i.hasNext(); ) if (i.next().userId.equals(me.id)) i.remove();
			return null;
		}
		case "getLikes": {
			List<Like> all = region(q.optString("targetId")).likes;
			int n = all.size(), count = count(q, 100), from, to;
			if (!q.has("offset")) { to = n; from = Math.max(0, n - count); }
			else if (q.optBoolean("fromLast")) { to = Math.max(0, n - q.optInt("offset")); from = Math.max(0, to - count); }
			else { from = Math.min(n, Math.max(0, q.optInt("offset"))); to = n; }
			out.put("count", String.valueOf(n));
			JSONArray a = new JSONArray();
			for (Like l : all.subList(from, to)) {
				JSONObject o = new JSONObject().put("id", l.id).put("dateTime", l.dateTime).put("user", author(users.get(l.userId)));
				if (!l.byUser) o.put("page", pageObj(pages.get(l.userId), me));
				a.put(o);
			}
			return a;
		}

		// ---- comments and tags
		case "getComments": {
			String id = q.has("postId") ? q.optString("postId") : q.optString("regionId");
			List<Comment> list;
			if (q.optString("type").equals("photo") && posts.containsKey(id)) list = posts.get(id).comments;
			else if (regions.containsKey(id)) list = regions.get(id).comments;
			else if (posts.containsKey(id)) list = posts.get(id).comments;
			else if (competitions.containsKey(id)) list = competitions.get(id).comments;
			else throw new Fail("Not found");
			out.put("totalCommentsCount", String.valueOf(list.size()));
			return commentPage(list, q, me);
		}
		case "addComment": {
			String target = q.optString("targetId");
			Comment c;
			if (q.optString("targetCategory").equals("1")) {
				Post p = visiblePost(target, me);
				c = newComment(me, q, me.id.equals(p.pageId));
				Set<String> earlier = new LinkedHashSet<String>();
				for (Comment x : p.comments) earlier.add(x.userId);
				p.comments.add(c);
				notify(p.userId, "4", p.id, me.id, me.id).photoId = p.id;
				for (String u : earlier)
					if (!u.equals(p.userId)) {
						Notification n = notify(u, "4", p.id, me.id, me.id);
						n.photoId = p.id;
						n.status = "also";
						n.targetUserId = p.userId;
					}
				mentions(c, me, p.id, "0", "", p.caption);
			} else {
				Region r = region(target);
				Post p = posts.get(r.postId);
				c = newComment(me, q, me.id.equals(p.pageId));
				Set<String> earlier = participants(r);
				r.comments.add(c);
				regionNote(notify(r.creatorId, "5", r.id, me.id, me.id), r);
				for (String u : earlier)
					if (!u.equals(r.creatorId)) regionNote(notify(u, "5", r.id, me.id, me.id), r).status = "also";
				mentions(c, me, p.id, r.id, "", r.title);
			}
			return new JSONObject().put("commentId", Integer.parseInt(c.id));
		}
		case "getTagUsers": {
			Set<String> ids = new LinkedHashSet<String>(me.friends);
			Post p = posts.get(q.optString("postId"));
			if (p != null) ids.add(p.userId);
			ids.remove(me.id);
			JSONArray a = new JSONArray();
			for (String id : ids) a.put(row(users.get(id), me, "userId"));
			return a;
		}
		case "getTaggedUsersInRegion": {
			JSONArray a = new JSONArray();
			for (Map.Entry<String, String> t : region(q.optString("regionId")).tags.entrySet())
				a.put(row(users.get(t.getKey()), me, "userId").put("taggedBy", author(users.get(t.getValue()))));
			return a;
		}
		case "addTaggedUsersInRegion": {
			Region r = region(q.optString("regionId"));
			User u = user(q.optString("userId"));
			if (!r.tags.containsKey(u.id)) {
				r.tags.put(u.id, me.id);
				regionNote(notify(u.id, "11", r.id, me.id, me.id), r).status = r.creatorId.equals(me.id) ? "self" : "also";
			}
			return null;
		}
		case "deleteTaggedUsersInRegion": {
			Region r = region(q.optString("regionId"));
			String uid = q.optString("userId"), tagger = r.tags.get(uid);
			if (tagger == null) return null;
			if (!me.id.equals(tagger) && !me.id.equals(uid) && !me.id.equals(r.creatorId)) throw new Fail("Not allowed");
			r.tags.remove(uid);
			return null;
		}

		// ---- competitions
		case "getCompetitions": {
			Competition one = q.has("competitionId") ? competition(q.optString("competitionId")) : null;
			Post p = visiblePost(one != null ? one.postId : q.optString("postId"), me);
			out.put("regionsCount", String.valueOf(p.regions.size()));
			JSONArray a = new JSONArray();
			if (one != null) return a.put(competitionJson(one, me));
			List<Competition> list = new ArrayList<Competition>(competitions.values());
			Collections.reverse(list);
			for (Competition c : list) if (c.postId.equals(p.id)) a.put(competitionJson(c, me));
			return a;
		}
		case "addCompetition": {
			Post p = visiblePost(q.optString("postId"), me);
			String question = need(q, "question");
			JSONArray ids = q.optJSONArray("regionIds");
			List<Integer> chosen = new ArrayList<Integer>();
			for (int i = 0; ids != null && i < ids.length(); i++) {
				Region r = regions.get(ids.optString(i));
				if (r == null || !r.postId.equals(p.id)) throw new Fail("Area of interest not on this photo");
				if (!chosen.contains(Integer.valueOf(r.id))) chosen.add(Integer.valueOf(r.id));
			}
			if (chosen.size() < 2 || chosen.size() > 6) throw new Fail("Choose 2 to 6 areas of interest");
			Collections.sort(chosen);
			List<String> set = new ArrayList<String>();
			for (Integer i : chosen) set.add(String.valueOf(i));
			for (Competition x : competitions.values())
				if (x.postId.equals(p.id) && x.regionIds.equals(set)) throw new Fail("This competition already exists");
			Competition c = new Competition();
			c.id = id();
			c.postId = p.id;
			c.creatorId = me.id;
			c.question = question;
			c.dateTime = now();
			c.regionIds.addAll(set);
			competitions.put(c.id, c);
			Notification n = notify(p.userId, "16", p.id, me.id, c.id);
			n.photoId = p.id;
			n.competitionId = c.id;
			n.question = c.question;
			return new JSONObject().put("competitionId", c.id);
		}
		case "addVote": {
			Competition c = competition(q.optString("competitionId"));
			String rid = q.optString("regionId");
			if (!c.regionIds.contains(rid)) throw new Fail("Area of interest not in this competition");
			if (c.votes.containsKey(me.id)) {
				if (c.votes.get(me.id).equals(rid)) return null; // the same vote again
				throw new Fail("You have already voted in this competition");
			}
			c.votes.put(me.id, rid);
			compNote(notify(c.creatorId, "17", c.id, me.id, me.id), c);
			return null;
		}
		case "getCompetitionAndComments": {
			Competition c = competition(q.optString("competitionId"));
			visiblePost(c.postId, me);
			return new JSONArray().put(competitionJson(c, me).put("comments", commentPage(c.comments, q, me)));
		}
		case "getCommentsOnCompetition": {
			Competition c = competition(q.optString("competitionId"));
			out.put("totalCommentsCount", String.valueOf(c.comments.size()));
			return commentPage(c.comments, q, me);
		}
		case "addCommentOnCompetition": {
			Competition c = competition(q.optString("targetId"));
			Comment cm = newComment(me, q, me.id.equals(posts.get(c.postId).pageId));
			Set<String> earlier = new LinkedHashSet<String>();
			earlier.add(c.creatorId);
			for (Comment x : c.comments) earlier.add(x.userId);
			c.comments.add(cm);
			for (String u : earlier)
				compNote(notify(u, "18", c.id, me.id, me.id), c).notMessage = name(me) + " commented on the competition '" + c.question + "'";
			mentions(cm, me, c.postId, "0", c.id, c.question);
			return new JSONObject().put("commentId", Integer.parseInt(cm.id));
		}
		case "getUsersInvitableToCompetition": {
			Competition c = competition(q.optString("competitionId"));
			JSONArray a = new JSONArray();
			for (String f : me.friends) a.put(row(users.get(f), me, "friendId").put("isInvited", c.invited.contains(f)));
			return a;
		}
		case "inviteOnCompetition": {
			Competition c = competition(q.optString("competitionId"));
			User u = user(q.optString("targetUserId"));
			c.invited.add(u.id);
			compNote(notify(u.id, "19", c.id, me.id, me.id), c).notMessage = name(me) + " invited you to the competition '" + c.question + "'";
			return null;
		}

		// ---- photo invites
		case "getUsersInvitableToPhoto": {
			Post p = visiblePost(q.optString("postId"), me);
			JSONArray a = new JSONArray();
			for (String f : me.friends) a.put(row(users.get(f), me, "friendId").put("isInvited", p.invited.contains(f)));
			return a;
		}
		case "inviteOnPhoto": {
			Post p = visiblePost(q.optString("postId"), me);
			User u = user(q.optString("targetUserId"));
			p.invited.add(u.id);
			Notification n = notify(u.id, "21", p.id, me.id, me.id);
			n.photoId = p.id;
			n.notMessage = name(me) + " invited you to see a photo";
			return null;
		}

		// ---- friends and people
		case "sendFriendRequest":
		case "sendFriendRequestWithFacebookId": {
			User t = other(q, me, "targetUserId", "targetUserFacebookId");
			if (!me.friends.contains(t.id) && request(me.id, t.id) == null && request(t.id, me.id) == null) {
				FriendRequest r = new FriendRequest();
				r.from = me.id;
				r.to = t.id;
				r.dateTime = now();
				friendRequests.add(r);
				notify(t.id, "8", "", me.id, me.id);
			}
			return null;
		}
		case "cancelFriendRequest":
		case "cancelFriendRequestWithFacebookId": {
			User t = other(q, me, "targetUserId", "targetUserFacebookId");
			friendRequests.remove(request(me.id, t.id));
			withdraw(t.id, "8", me.id);
			return null;
		}
		case "acceptFriendRequest":
		case "acceptFriendRequestWithFacebookId": {
			User t = other(q, me, "targetUserId", "targetUserFacebookId");
			FriendRequest r = request(t.id, me.id);
			if (r == null) {
				if (me.friends.contains(t.id)) return null;
				throw new Fail("No friend request");
			}
			friendRequests.remove(r);
			me.friends.add(t.id);
			t.friends.add(me.id);
			withdraw(me.id, "8", t.id);
			notify(t.id, "9", "", me.id, me.id);
			return null;
		}
		case "rejectFriendRequest":
		case "rejectFriendRequestWithFacebookId": {
			User t = other(q, me, "targetUserId", "targetUserFacebookId");
			friendRequests.remove(request(t.id, me.id));
			withdraw(me.id, "8", t.id);
			return null;
		}
		case "deleteFriend":
		case "deleteFriendWithFacebookId": {
			User t = other(q, me, "friendId", "friendFacebookId");
			me.friends.remove(t.id);
			t.friends.remove(me.id);
			return null;
		}
		case "getFriendRequests": {
			JSONArray a = new JSONArray();
			for (int i = friendRequests.size() - 1; i >= 0; i--) {
				FriendRequest r = friendRequests.get(i);
				if (r.to.equals(me.id)) a.put(row(users.get(r.from), me, "id"));
			}
			return a;
		}
		case "getFriends": {
			JSONArray a = new JSONArray();
			for (String f : user(q.optString("userId", me.id)).friends) a.put(row(users.get(f), me, "friendId"));
			return a;
		}
		case "getUsersByName": {
			String text = q.optString("userName").trim().toLowerCase();
			JSONArray a = new JSONArray();
			if (text.isEmpty()) return a;
			for (User u : users.values())
				if (!u.id.equals(me.id) && name(u).toLowerCase().contains(text)) a.put(row(u, me, "userId").put("isPage", false));
			for (Page p : pages.values())
				if (p.name.toLowerCase().contains(text)) a.put(pageObj(p, me).put("isPage", true));
			return a;
		}

		// ---- profile, pager and follow
		case "getProfile": {
			boolean asPage = q.has("pageId");
			String uid = asPage ? q.optString("pageId") : q.optString("userId", me.id);
			User u = user(uid.isEmpty() ? me.id : uid);
			Page pg = pages.get(u.id);
			if (asPage && pg == null) throw new Fail("Page not found");
			List<Post> list = new ArrayList<Post>();
			for (Post p : newest())
				if (p.userId.equals(u.id) && visible(p, me) && (!asPage || u.id.equals(p.pageId))) list.add(p);
			JSONArray feeds = new JSONArray();
			for (Post p : pageOf(list, q, "lastTimeLastPostId", 10)) feeds.put(postJson(p, me));
			return new JSONObject().put("userInfo", new JSONArray().put(profileJson(u, me, pg))).put("userFeeds", feeds);
		}
		case "followPage":
		case "unFollowPage": {
			User t = user(q.optString("targetPageId"));
			if (t.id.equals(me.id)) throw new Fail("You can't follow yourself");
			if (action.equals("followPage")) t.followers.add(me.id);
			else t.followers.remove(me.id);
			return null;
		}
		case "addPagerMessage": {
			if (q.optString("message").trim().isEmpty()) throw new Fail("message is required");
			me.pagerMessage = q.optString("message");
			me.pagerMessageId = id();
			me.pagerMessageDateTime = now();
			me.pagerMessageLikes.clear();
			return new JSONObject().put("message", me.pagerMessage).put("pagerMessageId", me.pagerMessageId);
		}
		case "addPagerLocation": {
			me.pagerLocation = need(q, "location");
			me.pagerLocationId = id();
			me.pagerLocationDateTime = now();
			me.pagerLocationLikes.clear();
			return new JSONObject().put("location", me.pagerLocation).put("pagerLocationId", me.pagerLocationId);
		}
		case "addLikePagerMessage":
		case "deleteLikePagerMessage":
		case "addLikePagerLocation":
		case "deleteLikePagerLocation": {
			boolean msg = action.endsWith("Message");
			String id = q.optString(msg ? "pagerMessageId" : "pagerLocationId");
			for (User u : users.values()) {
				if (!id.equals(msg ? u.pagerMessageId : u.pagerLocationId) || id.equals("0")) continue;
				Set<String> likes = msg ? u.pagerMessageLikes : u.pagerLocationLikes;
				if (action.startsWith("add")) likes.add(me.id);
				else likes.remove(me.id);
				return null;
			}
			throw new Fail("Not found");
		}
		case "updatePageCoverPic": {
			me.cover = storeImage(need(q, "coverPicture"));
			return new JSONObject().put("cover", me.cover);
		}

		// ---- notifications
		case "getNotificationsCount": {
			JSONArray ids = new JSONArray();
			for (Notification n : mine(me)) if (n.seen.equals("0")) ids.put(n.id);
			return new JSONObject().put("count", String.valueOf(ids.length())).put("ids", ids);
		}
		case "getNotifications": {
			String post = q.optString("postId");
			JSONArray a = new JSONArray();
			for (Notification n : mine(me))
				if (a.length() < 50 && (post.isEmpty() || post.equals(n.photoId))) a.put(notificationJson(n, me));
			if (!post.isEmpty()) out.put("count", String.valueOf(a.length()));
			return a;
		}
		case "resetNotificationsCount": {
			JSONArray ids = q.optJSONArray("ids");
			for (Notification n : mine(me)) {
				boolean listed = ids == null;
				for (int i = 0; ids != null && i < ids.length(); i++) listed |= n.id.equals(ids.optString(i));
				if (listed) n.seen = "1";
			}
			return null;
		}
		case "notificationSeen": {
			for (Notification n : mine(me))
				if (n.id.equals(q.optString("notificationId"))) { n.seen = "1"; n.check = "1"; }
			return null;
		}
		default:
			throw new Fail("Unknown action " + action);
		}
	}

	// ---------------------------------------------------------------- model helpers

	private String id() { return String.valueOf(nextId++); }

	static String now() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date());
	}

	private static String str(String s) { return s == null ? "" : s; }

	private static String need(JSONObject q, String key) {
		String v = q.optString(key).trim();
		if (v.isEmpty()) throw new Fail(key + " is required");
		return v;
	}

	private static int count(JSONObject q, int def) {
		int c = q.optInt("count", def);
		return c > 0 ? c : def;
	}

	private static String name(User u) { return u.firstName + " " + u.lastName; }

	private User byEmail(String email) {
		for (User u : users.values()) if (u.emailId.equalsIgnoreCase(email.trim())) return u;
		return null;
	}

	private User user(String id) {
		User u = users.get(id);
		if (u == null) throw new Fail("User not found");
		return u;
	}

	/** The other person of a friend action, by user id or (the ...WithFacebookId twins) by Facebook id. */
	private User other(JSONObject q, User me, String idKey, String fbKey) {
		User t = null;
		if (q.has(idKey)) t = user(q.optString(idKey));
		else
			for (User u : users.values())
				if (!u.facebookId.trim().isEmpty() && !u.facebookId.equals("0") && u.facebookId.equals(q.optString(fbKey))) t = u;
		if (t == null) throw new Fail("User not found");
		if (t.id.equals(me.id)) throw new Fail("That is you");
		return t;
	}

	private FriendRequest request(String from, String to) {
		for (FriendRequest r : friendRequests) if (r.from.equals(from) && r.to.equals(to)) return r;
		return null;
	}

	private boolean visible(Post p, User me) {
		return p.userId.equals(me.id) || me.friends.contains(p.userId) || p.isPublic;
	}

	private Post visiblePost(String id, User me) {
		Post p = posts.get(id);
		if (p == null || !visible(p, me)) throw new Fail("This story is either deleted or temporarily unavailable");
		return p;
	}

	private Region region(String id) {
		Region r = regions.get(id);
		if (r == null) throw new Fail("Area of interest not found");
		return r;
	}

	private Competition competition(String id) {
		Competition c = competitions.get(id);
		if (c == null) throw new Fail("Competition not found");
		return c;
	}

	private List<Post> newest() {
		List<Post> l = new ArrayList<Post>(posts.values());
		Collections.reverse(l);
		return l;
	}

	/** count items after the anchor id (or after offset) of a newest-first list. */
	private static List<Post> pageOf(List<Post> list, JSONObject q, String anchorKey, int def) {
		int from = Math.max(0, q.optInt("offset", 0));
		String anchor = q.optString(anchorKey);
		for (int i = 0; i < list.size(); i++) if (list.get(i).id.equals(anchor)) from = i + 1;
		from = Math.min(from, list.size());
		return list.subList(from, Math.min(list.size(), from + count(q, def)));
	}

	private Region newRegion(Post p, String creator, boolean byUser, String x, String y, String length, String width, String title) {
		Region r = new Region();
		r.x = String.valueOf(Float.parseFloat(x));
		r.y = String.valueOf(Float.parseFloat(y));
		r.length = String.valueOf(Float.parseFloat(length));
		r.width = String.valueOf(Float.parseFloat(width));
		r.id = id();
		r.postId = p.id;
		r.creatorId = creator;
		r.byUser = byUser;
		r.title = title;
		r.dateTime = now();
		p.regions.add(r);
		regions.put(r.id, r);
		return r;
	}

	/** Users who hyped or commented a region (for the "also" notifications). */
	private static Set<String> participants(Region r) {
		Set<String> s = new LinkedHashSet<String>();
		for (Like l : r.likes) s.add(l.userId);
		for (Comment c : r.comments) s.add(c.userId);
		return s;
	}

	private Comment newComment(User me, JSONObject q, boolean mayPostAsPage) throws JSONException {
		Comment c = new Comment();
		c.description = need(q, "description");
		c.id = id();
		c.userId = me.id;
		c.byUser = q.optBoolean("byUser", true) || !mayPostAsPage;
		c.dateTime = now();
		JSONArray ids = q.optJSONArray("commentTagIds"), offs = q.optJSONArray("commentTagOffsets"), lens = q.optJSONArray("commentTagCounts");
		int n = ids == null || offs == null || lens == null ? 0 : Math.min(ids.length(), Math.min(offs.length(), lens.length()));
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < n; i++) {
			int k = 0;
			while (k < order.size() && offs.getInt(order.get(k)) <= offs.getInt(i)) k++;
			order.add(k, i);
		}
		for (int i : order) {
			c.tagIds.add(ids.getString(i));
			c.tagOffsets.add(offs.getInt(i));
			c.tagCounts.add(lens.getInt(i));
		}
		return c;
	}

	/** Type 12 to each @-mentioned user. */
	private void mentions(Comment c, User me, String photoId, String regionId, String competitionId, String title) {
		for (String t : c.tagIds) {
			if (!users.containsKey(t)) continue;
			Notification n = notify(t, "12", competitionId.isEmpty() ? regionId + "/" + photoId : "c" + competitionId, me.id, me.id);
			n.photoId = photoId;
			n.regionId = regionId;
			n.competitionId = competitionId;
			n.title = title;
			n.commentMessage = c.description;
		}
	}

	/** Finds or makes the row (recipient, type, key) and refreshes it; nobody is told of his own act. */
	private Notification notify(String to, String type, String key, String actor, String part) {
		Notification n = null;
		if (to.equals(actor)) return new Notification();
		for (Notification x : notifications) if (x.to.equals(to) && x.type.equals(type) && x.key.equals(key)) n = x;
		if (n == null) {
			n = new Notification();
			n.id = id();
			n.to = to;
			n.type = type;
			n.key = key;
			notifications.add(n);
		} else if (!n.check.equals("0")) {
			n.parts.clear();
		}
		n.parts.remove(part);
		n.parts.add(part);
		n.actor = actor;
		n.dateTime = now();
		n.seen = "0";
		n.check = "0";
		n.order = ++order;
		return n;
	}

	/** Takes an actor back out of a row (a withdrawn or answered friend request); an empty row goes. */
	private void withdraw(String to, String type, String actor) {
		for (Iterator<Notification> i = notifications.iterator(); i.hasNext(); ) {
			Notification n = i.next();
			if (!n.to.equals(to) || !n.type.equals(type) || !n.parts.remove(actor)) continue;
			if (n.parts.isEmpty()) i.remove();
			else if (n.actor.equals(actor)) {
				for (String p : n.parts) n.actor = p;
			}
		}
	}

	private Notification regionNote(Notification n, Region r) {
		n.photoId = r.postId;
		n.regionId = r.id;
		n.title = r.title;
		n.targetUserId = r.creatorId;
		return n;
	}

	private Notification compNote(Notification n, Competition c) {
		n.photoId = c.postId;
		n.competitionId = c.id;
		n.question = c.question;
		return n;
	}

	private List<Notification> mine(User me) {
		List<Notification> l = new ArrayList<Notification>();
		for (Notification n : notifications) if (n.to.equals(me.id)) l.add(n);
		Collections.sort(l, (a, b) -> Long.compare(b.order, a.order));
		return l;
	}

	/** Stores a Base64 JPEG ("+" sent as "%2B") and its _250 copy; answers the absolute URL. */
	private String storeImage(String encoded) {
		byte[] b;
		try {
			b = Base64.getMimeDecoder().decode(encoded.replace("%2B", "+"));
		} catch (IllegalArgumentException e) {
			throw new Fail("Bad image");
		}
		if (b.length == 0) throw new Fail("Bad image");
		String path = "/core/images/img" + id() + ".jpg";
		files.put(path, b);
		files.put(path.replace(".jpg", "_250.jpg"), b);
		return base() + path;
	}

	// ---------------------------------------------------------------- JSON views

	private String pic(User u) { return u.picture != null ? u.picture : base() + DEFAULT_PIC; }

	private String pagePic(Page p) { return p.picture != null ? p.picture : pic(users.get(p.id)); }

	private String cover(User u) { return u.cover.isEmpty() ? base() + DEFAULT_COVER : u.cover; }

	private JSONObject session(User u, JSONObject q) throws JSONException {
		Session s = new Session();
		s.userId = u.id;
		s.deviceId = q.optString("deviceId");
		s.deviceType = q.optString("deviceType");
		String sid = "s" + UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, s);
		return profileEdit(u).put("sessionId", sid).put("userId", u.id).put("facebookId", u.facebookId).put("emailId", u.emailId)
				.put("gender", u.gender).put("pageId", pages.containsKey(u.id) ? u.id : "0");
	}

	private JSONObject profileEdit(User u) throws JSONException {
		return new JSONObject().put("firstName", u.firstName).put("lastName", u.lastName).put("displayPicture", pic(u))
				.put("work", u.work).put("education", u.education).put("aboutMe", u.aboutMe).put("city", u.city).put("country", u.country);
	}

	private JSONObject pageView(Page p) throws JSONException {
		User o = users.get(p.id);
		return new JSONObject().put("pageId", p.id).put("pageName", p.name).put("pageDp", pagePic(p)).put("pageCover", cover(o))
				.put("pageEmail", p.email).put("pageCity", p.city).put("pageCountry", p.country).put("pageAddress", p.address)
				.put("pageWebsite", p.website).put("pageAboutMe", p.aboutMe).put("pageFbLink", p.fbLink).put("pageCategory", p.category);
	}

	/** Page inside posts, comments, likes, notifications and search rows (both id keys). */
	private JSONObject pageObj(Page p, User me) throws JSONException {
		return new JSONObject().put("pageId", p.id).put("id", p.id).put("name", p.name)
				.put("displayPicture", pagePic(p)).put("category", p.category)
				.put("isFollowing", me != null && users.get(p.id).followers.contains(me.id));
	}

	/** Author of a post, comment, like; actor of a notification (both picture keys). */
	private JSONObject author(User u) throws JSONException {
		return new JSONObject().put("id", u.id).put("firstName", u.firstName).put("lastName", u.lastName)
				.put("displayPic", pic(u)).put("displayPicture", pic(u));
	}

	/** List row of a user with the friend state relative to the viewer. */
	private JSONObject row(User u, User me, String idKey) throws JSONException {
		boolean sent = request(me.id, u.id) != null, received = request(u.id, me.id) != null;
		return new JSONObject().put(idKey, u.id).put("firstName", u.firstName).put("lastName", u.lastName)
				.put("displayPicture", pic(u)).put("facebookId", u.facebookId).put("isFriend", me.friends.contains(u.id))
				.put("isFriendPending", sent || received).put("requestStatus", sent ? "sent" : received ? "received" : "");
	}

	private JSONObject profileJson(User u, User me, Page pg) throws JSONException {
		JSONObject o = row(u, me, "userId").put("gender", u.gender).put("country", u.country).put("city", u.city)
				.put("aboutMe", u.aboutMe).put("work", u.work).put("education", u.education)
				.put("friendsCount", String.valueOf(u.friends.size())).put("isFollowing", u.followers.contains(me.id))
				.put("followersCount", String.valueOf(u.followers.size())).put("cover", cover(u)).put("coverLikes", "0")
				.put("pagerMessage", u.pagerMessage).put("pagerMessageId", u.pagerMessageId)
				.put("pagerMessageLikeCount", String.valueOf(u.pagerMessageLikes.size())).put("pagerMessageDateTime", u.pagerMessageDateTime)
				.put("pagerMsgIsLiked", u.pagerMessageLikes.contains(me.id))
				.put("pagerLocation", u.pagerLocation).put("pagerLocationId", u.pagerLocationId)
				.put("pagerLocationLikeCount", String.valueOf(u.pagerLocationLikes.size())).put("pagerLocationDateTime", u.pagerLocationDateTime)
				.put("pagerLocIsLiked", u.pagerLocationLikes.contains(me.id))
				.put("isPage", pg != null).put("pageId", pg != null ? pg.id : "0");
		if (pg == null) return o;
		JSONObject v = pageView(pg);
		for (Iterator<String> i = v.keys(); i.hasNext(); ) {
			String k = i.next();
			o.put(k, v.get(k));
		}
		JSONArray msg = new JSONArray(), loc = new JSONArray();
		String[] mk = { "pagerMessageId", "pagerMessage", "pagerMessageLikeCount", "pagerMessageDateTime", "pagerMsgIsLiked" };
		String[] lk = { "pagerLocationId", "pagerLocation", "pagerLocationLikeCount", "pagerLocationDateTime", "pagerLocIsLiked" };
		if (!u.pagerMessageId.equals("0")) msg.put(copy(o, mk));
		if (!u.pagerLocationId.equals("0")) loc.put(copy(o, lk));
		return o.put("name", pg.name).put("category", pg.category).put("pageFansCount", String.valueOf(u.followers.size()))
				.put("pageCoverLikesCount", "0").put("isPageCoverLike", false).put("pageMessageInfo", msg).put("pageLocationInfo", loc);
	}

	private static JSONObject copy(JSONObject from, String[] keys) throws JSONException {
		JSONObject o = new JSONObject();
		for (String k : keys) o.put(k, from.get(k));
		return o;
	}

	private static JSONObject count(int n) throws JSONException { return new JSONObject().put("count", String.valueOf(n)); }

	private JSONObject postJson(Post p, User me) throws JSONException {
		int likes = 0, comments = p.comments.size(), comps = 0;
		boolean liked = false;
		JSONArray regs = new JSONArray();
		for (Region r : p.regions) {
			likes += r.likes.size();
			comments += r.comments.size();
			liked |= likedBy(r, me);
			regs.put(regionJson(r, p, me));
		}
		for (Competition c : competitions.values()) if (c.postId.equals(p.id)) comps++;
		JSONObject o = new JSONObject().put("id", p.id).put("user", author(users.get(p.userId))).put("isPostPublic", p.isPublic)
				.put("isLike", liked).put("likes", count(likes)).put("comments", count(comments)).put("caption", p.caption)
				.put("mainPic", p.mainPic).put("regionsCount", String.valueOf(p.regions.size()))
				.put("competitionsCount", String.valueOf(comps)).put("competitions_count", String.valueOf(comps))
				.put("dateTime", p.dateTime).put("pageId", p.pageId == null ? "0" : p.pageId).put("regions", regs);
		if (p.pageId != null) o.put("page", pageObj(pages.get(p.pageId), me));
		return o;
	}

	private static boolean likedBy(Region r, User me) {
		for (Like l : r.likes) if (l.userId.equals(me.id)) return true;
		return false;
	}

	private JSONObject regionJson(Region r, Post p, User me) throws JSONException {
		User c = users.get(r.creatorId);
		JSONArray tagged = new JSONArray();
		for (Map.Entry<String, String> t : r.tags.entrySet())
			tagged.put(row(users.get(t.getKey()), me, "userId").put("taggedBy", author(users.get(t.getValue()))));
		JSONObject o = new JSONObject().put("id", r.id).put("postId", r.postId).put("creatorId", r.creatorId).put("title", r.title)
				.put("x", r.x).put("y", r.y).put("length", r.length).put("width", r.width).put("dateTime", r.dateTime)
				.put("byUser", r.byUser).put("firstName", c.firstName).put("lastName", c.lastName).put("isLike", likedBy(r, me))
				.put("likes", count(r.likes.size())).put("comments", count(r.comments.size())).put("tags", count(r.tags.size()))
				.put("taggedUsers", tagged);
		if (!r.byUser && p.pageId != null) o.put("page", pageObj(pages.get(p.pageId), me));
		return o;
	}

	private JSONObject competitionJson(Competition c, User me) throws JSONException {
		Post p = posts.get(c.postId);
		JSONArray regs = new JSONArray();
		for (String rid : c.regionIds) {
			int votes = 0;
			for (String v : c.votes.values()) if (v.equals(rid)) votes++;
			regs.put(regionJson(regions.get(rid), p, me).put("votesCount", String.valueOf(votes)).put("isVote", rid.equals(c.votes.get(me.id))));
		}
		return new JSONObject().put("id", c.id).put("postId", c.postId).put("creatorId", c.creatorId).put("question", c.question)
				.put("dateTime", c.dateTime).put("photoUrl", p.mainPic).put("commentsCount", String.valueOf(c.comments.size()))
				.put("regions", regs);
	}

	/** A page of comments, newest to oldest: the latest, or older (fromLast false) / newer (fromLast true) than the anchor. */
	private JSONArray commentPage(List<Comment> all, JSONObject q, User me) throws JSONException {
		int n = all.size(), count = count(q, 50), a = -1, from, to;
		for (int i = 0; i < n; i++) if (all.get(i).id.equals(q.optString("lastTimeLastCommentId"))) a = i;
		if (a < 0) { to = n; from = Math.max(0, n - count); }
		else if (q.optBoolean("fromLast")) { from = a + 1; to = Math.min(n, from + count); }
		else { to = a; from = Math.max(0, to - count); }
		JSONArray arr = new JSONArray();
		for (int i = to - 1; i >= from; i--) arr.put(commentJson(all.get(i), me));
		return arr;
	}

	private JSONObject commentJson(Comment c, User me) throws JSONException {
		JSONObject o = new JSONObject().put("id", c.id).put("description", c.description).put("dateTime", c.dateTime)
				.put("user", author(users.get(c.userId))).put("taggedUsersIds", new JSONArray(c.tagIds))
				.put("taggedUsersOffset", new JSONArray(c.tagOffsets)).put("taggedUsersNameCount", new JSONArray(c.tagCounts));
		if (!c.byUser) o.put("page", pageObj(pages.get(c.userId), me));
		return o;
	}

	private JSONObject notificationJson(Notification n, User me) throws JSONException {
		JSONObject o = new JSONObject().put("id", n.id).put("type", n.type).put("status", n.status).put("dateTime", n.dateTime)
				.put("isNotificationSeen", n.seen).put("isNotificationCheck", n.check)
				.put("active_participants", String.valueOf(n.parts.size())).put("total_records", String.valueOf(n.parts.size()))
				.put("user", author(users.get(n.actor))).put("photoId", n.photoId).put("regionId", n.regionId)
				.put("competitionId", n.competitionId).put("title", n.title).put("commentMessage", n.commentMessage)
				.put("question", n.question).put("notMessage", n.notMessage).put("targetUserId", n.targetUserId);
		User t = users.get(n.targetUserId);
		if (t != null) o.put("targetUserFirstName", t.firstName).put("targetUserLastName", t.lastName);
		Post p = posts.get(n.photoId);
		if (p != null) {
			o.put("postOwner", author(users.get(p.userId))).put("photoUrl", p.mainPic);
			if (p.pageId != null) o.put("page", pageObj(pages.get(p.pageId), me));
		}
		return o;
	}

	// default pictures served for users without one (64x64 JPEG) and for missing covers (64x32 PNG)
	static final String PIC = "/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCABAAEADASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD0iiiigAopCQqlmIAAySe1Y1xrjCQi3jUqD9588/h2oA2qKw4tclDjzokKf7GQR+dbUciSxrJGwZWGQRQA6iiigAooooAzdbkK2QQE/O4B47df8K5+un1G1a7tCiffU7lGcZNcyQVYqwIIOCD2oAStvQXYpOmflBBA9zn/AAFYldFpNo9tAzyAq8hB2nsB0/Hk0AaFFFFABRRTZJEijaSRgqqMkmgB1U7mLT5Jf9IMIkHXL7T+PNY97qc1yzKjFIegUdT9f8Ko0AdHDDpkcoMRhL5wP3m7n2yetX642rVpqE9owCsWjzyh6fh6UAdRRUVvcR3MIkjOVP5g+hqWgArG1y4YGO3UkAjcw7H0/ka2a5/Wxi+XknMY/Dk0AZtFFFABRRRQBp6LcMl15JJ2ODgds+v5A1v1zWlf8hOH/gX8jXS0Af/Z";
	static final String COVER = "iVBORw0KGgoAAAANSUhEUgAAAEAAAAAgCAIAAAAt/+nTAAAAQ0lEQVR4Xu3PQQ0AIBDAMHQiAiWIRgAClkua9LXf1j53tPWnWQzUDNQM1AzUDNQM1AzUDNQM1AzUDNQM1AzUDNQM1B4K8KCX2+BFWQAAAABJRU5ErkJggg==";
}
