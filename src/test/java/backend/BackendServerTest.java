// Tests of the server replacement's rules, by real HTTP POSTs to a running BackendServer.
package backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

/**
 * Each test starts its own BackendServer in setUp and stops it in tearDown, so users, sessions,
 * posts and requests made in one test never reach the next. Several tests also read the server's
 * fields (sessions, users, posts, competitions, friendRequests) directly, to get ids the answers
 * don't carry or to check state that no action reports.
 */
public class BackendServerTest {

	BackendServer server;

	@Before
	public void setUp() {
		server = BackendServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Sends one request and returns the raw body bytes. A non-null body turns on output and is
	 * sent as UTF-8 JSON; the GETs of picture URLs pass null. Any status other than 200 fails the
	 * test before the body is read, which is then copied byte by byte until read returns -1.
	 */
	static byte[] http(String url, String method, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod(method);
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream o = c.getOutputStream();
			o.write(body.getBytes("UTF-8"));
			o.close();
		}
		assertEquals(200, c.getResponseCode());
		InputStream in = c.getInputStream();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int n; (n = in.read()) >= 0; ) b.write(n);
		return b.toByteArray();
	}

	/** POSTs {targetAction, sessionId, key, value, ...} and returns the answer. */
	JSONObject call(String action, String session, Object... kv) throws Exception {
		JSONObject q = new JSONObject().put("targetAction", action).put("sessionId", session);
		// The varargs alternate key and value, so an odd count throws on kv[i + 1]; values keep
		// their type, as in the Boolean isPostPublic and the JSONArray regionIds.
		for (int i = 0; i < kv.length; i += 2) q.put((String) kv[i], kv[i + 1]);
		return new JSONObject(new String(http(server.mainLink(), "POST", q.toString()), "UTF-8"));
	}

	String signUp(String email, String first) throws Exception {
		// Returns the new session id, so a test is signed in without a separate login.
		JSONObject r = call("signUp", null, "emailId", email, "password", "pw", "firstName", first, "lastName", "Test",
				"gender", "female", "city", "Oslo", "country", "Norway", "deviceType", "android", "deviceId", "d1");
		assertEquals("yes", r.getString("success"));
		return r.getJSONObject("data").getString("sessionId");
	}

	static String image() {
		// Six bytes starting with the JPEG start marker, MIME-encoded with "+" written as "%2B" as
		// the app uploads it; photosAreStoredAndServedWithThumbnails expects exactly these bytes
		// back, so the server must undo the "%2B" before decoding.
		return Base64.getMimeEncoder().encodeToString(new byte[] { (byte) 0xff, (byte) 0xd8, (byte) 0xfb, 1, 2, 3 }).replace("+", "%2B");
	}

	String post(String session, String caption) throws Exception {
		// Three region slots are sent, but the third has x and y of -1, zero size and an empty
		// caption; the feed test expects two regions, so the server drops such a slot. The post is
		// private, which matters for the single-post lookup in the feed test.
		JSONObject r = call("addPost", session, "caption", caption, "encodedImage", image(), "isPostPublic", false,
				"x0", "10.0", "y0", "10.0", "length0", "100.0", "height0", "80.0", "caption0", "hat",
				"x1", "150.0", "y1", "10.0", "length1", "100.0", "height1", "80.0", "caption1", "shoe",
				"x2", "-1.0", "y2", "-1.0", "length2", "0.0", "height2", "0.0", "caption2", "");
		assertEquals("yes", r.getString("success"));
		return r.getJSONObject("data").getString("postId");
	}

	@Test
	public void signUpLoginAndSessions() throws Exception {
		String first = signUp("ann@x.org", "Ann");
		// The same address in other letter case still counts as registered, so email matching
		// ignores case.
		JSONObject dup = call("signUp", null, "emailId", "ANN@x.org", "password", "q", "firstName", "A", "lastName", "B");
		assertEquals("no", dup.getString("success"));
		assertEquals("Email already registered", dup.getString("error"));
		// A first name of only a space is refused.
		assertEquals("no", call("signUp", null, "emailId", "bob@x.org", "password", "q", "firstName", " ", "lastName", "B").getString("success"));

		JSONObject bad = call("login", null, "emailId", "ann@x.org", "password", "wrong");
		assertEquals("no", bad.getString("success"));
		assertFalse(bad.getString("error").isEmpty());
		JSONObject ok = call("login", null, "emailId", "ann@x.org", "password", "pw", "deviceType", "android", "deviceId", "d2");
		assertEquals("yes", ok.getString("success"));
		JSONObject d = ok.getJSONObject("data");
		assertEquals("Ann", d.getString("firstName"));
		assertEquals("0", d.getString("pageId"));
		// No picture was uploaded at sign-up, yet a display picture URL is given, built on this
		// server's own port.
		assertTrue(d.getString("displayPicture").startsWith("http://localhost:" + server.port() + "/"));

		String session = d.getString("sessionId");
		assertTrue(call("isSessionValid", session).getBoolean("data"));
		assertEquals("no", call("getFeed", "unknown", "count", "20").getString("success"));
		// Logout ends only this session; the sign-up session in first stays valid, as checked
		// below.
		assertEquals("yes", call("logout", session, "deviceId", "d2", "regId", "", "userId", d.getString("userId")).getString("success"));
		assertFalse(call("isSessionValid", session).getBoolean("data"));
		assertEquals("no", call("getFeed", session, "count", "20").getString("success"));
		assertTrue(call("isSessionValid", first).getBoolean("data"));

		// changePassword answers its outcome as a boolean in data, not through success, and a
		// wrong old password leaves the password unchanged.
		assertFalse(call("changePassword", first, "oldPassword", "nope", "newPassword", "pw2").getBoolean("data"));
		assertTrue(call("changePassword", first, "oldPassword", "pw", "newPassword", "pw2").getBoolean("data"));
		assertEquals("yes", call("login", null, "emailId", "ann@x.org", "password", "pw2").getString("success"));
	}

	@Test
	public void friendRequestStates() throws Exception {
		String ann = signUp("ann@x.org", "Ann"), bob = signUp("bob@x.org", "Bob");
		// Ids come from the server's session table, as signUp returns only the session id.
		String annId = server.sessions.get(ann).userId, bobId = server.sessions.get(bob).userId;

		call("sendFriendRequest", ann, "targetUserId", bobId);
		JSONObject bobSeen = call("getProfile", ann, "userId", bobId).getJSONObject("data").getJSONArray("userInfo").getJSONObject(0);
		assertTrue(bobSeen.getBoolean("isFriendPending"));
		assertEquals("sent", bobSeen.getString("requestStatus"));
		JSONObject annSeen = call("getProfile", bob, "userId", annId).getJSONObject("data").getJSONArray("userInfo").getJSONObject(0);
		assertEquals("received", annSeen.getString("requestStatus"));
		assertEquals(annId, call("getFriendRequests", bob).getJSONArray("data").getJSONObject(0).getString("id"));
		// A received request shows up in the target's notifications with type "8"; an accepted one
		// gives the sender type "9" further down.
		assertEquals("8", call("getNotifications", bob).getJSONArray("data").getJSONObject(0).getString("type"));

		// Cancelling removes both the pending request and its notification, so the two lists are
		// empty.
		call("cancelFriendRequest", ann, "targetUserId", bobId);
		assertEquals(0, call("getFriendRequests", bob).getJSONArray("data").length());
		assertEquals(0, call("getNotifications", bob).getJSONArray("data").length());
		call("sendFriendRequest", ann, "targetUserId", bobId);
		call("rejectFriendRequest", bob, "targetUserId", annId);
		annSeen = call("getProfile", bob, "userId", annId).getJSONObject("data").getJSONArray("userInfo").getJSONObject(0);
		assertFalse(annSeen.getBoolean("isFriendPending"));
		assertFalse(annSeen.getBoolean("isFriend"));
		// After a rejection nothing is pending, so an accept of that user fails until a new
		// request is sent.
		assertEquals("no", call("acceptFriendRequest", bob, "targetUserId", annId).getString("success"));

		call("sendFriendRequest", ann, "targetUserId", bobId);
		assertEquals("yes", call("acceptFriendRequest", bob, "targetUserId", annId).getString("success"));
		assertTrue(server.users.get(annId).friends.contains(bobId));
		JSONObject row = call("getFriends", ann, "userId", annId).getJSONArray("data").getJSONObject(0);
		assertEquals(bobId, row.getString("friendId"));
		assertTrue(row.getBoolean("isFriend"));
		assertEquals("9", call("getNotifications", ann).getJSONArray("data").getJSONObject(0).getString("type"));
		// Acceptance removes the request from the server's pending set.
		assertTrue(server.friendRequests.isEmpty());
	}

	@Test
	public void feedPagingNewestFirstForFriendsOnly() throws Exception {
		String ann = signUp("ann@x.org", "Ann"), bob = signUp("bob@x.org", "Bob"), cid = signUp("cid@x.org", "Cid");
		call("sendFriendRequest", ann, "targetUserId", server.sessions.get(bob).userId);
		call("acceptFriendRequest", bob, "targetUserId", server.sessions.get(ann).userId);
		String last = null;
		// 25 posts, captions "post 0" to "post 24"; last holds the id of the newest.
		for (int i = 0; i < 25; i++) last = post(ann, "post " + i);

		// Newest first with count 20: page one runs from "post 24" down to "post 5".
		JSONArray page1 = call("getFeed", bob, "count", "20").getJSONArray("data");
		assertEquals(20, page1.length());
		assertEquals(last, page1.getJSONObject(0).getString("id"));
		assertEquals("post 24", page1.getJSONObject(0).getString("caption"));
		assertEquals(2, page1.getJSONObject(0).getJSONArray("regions").length());
		// With offset 20 and page one's last id, the remaining 25 - 20 = 5 posts follow, "post 4"
		// to "post 0".
		JSONArray page2 = call("getFeed", bob, "count", "20", "offset", 20, "lastTimeLastPostId", page1.getJSONObject(19).getString("id")).getJSONArray("data");
		assertEquals(5, page2.length());
		assertEquals("post 4", page2.getJSONObject(0).getString("caption"));
		assertEquals("post 0", page2.getJSONObject(4).getString("caption"));
		// Cid is not Ann's friend, so the feed is empty and asking for the private post by id is
		// refused.
		assertEquals(0, call("getFeed", cid, "count", "20").getJSONArray("data").length());
		assertEquals("no", call("getFeed", cid, "postId", last).getString("success"));
	}

	@Test
	public void oneVotePerUserPerCompetition() throws Exception {
		String ann = signUp("ann@x.org", "Ann"), bob = signUp("bob@x.org", "Bob");
		String annId = server.sessions.get(ann).userId;
		call("sendFriendRequest", bob, "targetUserId", annId);
		call("acceptFriendRequest", ann, "targetUserId", server.sessions.get(bob).userId);
		String postId = post(ann, "which?");
		JSONArray regions = call("getFeed", bob, "postId", postId).getJSONArray("data").getJSONObject(0).getJSONArray("regions");
		String r1 = regions.getJSONObject(0).getString("id"), r2 = regions.getJSONObject(1).getString("id");
		String comp = call("addCompetition", bob, "postId", postId, "question", "Which one?", "regionIds", new JSONArray().put(r1).put(r2))
				.getJSONObject("data").getString("competitionId");
		// A post takes only one competition; a second one on the same post fails.
		assertEquals("no", call("addCompetition", bob, "postId", postId, "question", "Again?", "regionIds", new JSONArray().put(r1).put(r2)).getString("success"));

		assertEquals("yes", call("addVote", ann, "competitionId", comp, "regionId", r1).getString("success"));
		// A vote for another region after r1 is refused, while repeating r1 is accepted without
		// adding a vote, so one entry remains.
		assertEquals("no", call("addVote", ann, "competitionId", comp, "regionId", r2).getString("success"));
		assertEquals("yes", call("addVote", ann, "competitionId", comp, "regionId", r1).getString("success"));
		assertEquals(1, server.competitions.get(comp).votes.size());

		JSONObject c = call("getCompetitions", ann, "postId", postId).getJSONArray("data").getJSONObject(0);
		assertEquals("1", c.getJSONArray("regions").getJSONObject(0).getString("votesCount"));
		assertTrue(c.getJSONArray("regions").getJSONObject(0).getBoolean("isVote"));
		assertEquals("0", c.getJSONArray("regions").getJSONObject(1).getString("votesCount"));
		// The newest notification is type "17" for Bob, who started the competition, and type "16"
		// for Ann, who owns the post.
		assertEquals("17", call("getNotifications", bob).getJSONArray("data").getJSONObject(0).getString("type"));
		assertEquals("16", call("getNotifications", ann).getJSONArray("data").getJSONObject(0).getString("type"));
	}

	@Test
	public void photosAreStoredAndServedWithThumbnails() throws Exception {
		String ann = signUp("ann@x.org", "Ann");
		String pic = call("login", null, "emailId", "ann@x.org", "password", "pw").getJSONObject("data").getString("displayPicture");
		// The thumbnail URL is the picture URL with "_250" inserted before ".jpg".
		assertTrue(http(pic.substring(0, pic.indexOf(".jpg")) + "_250.jpg", "GET", null).length > 0);

		String postId = post(ann, "pic");
		String mainPic = server.posts.get(postId).mainPic;
		byte[] sent = { (byte) 0xff, (byte) 0xd8, (byte) 0xfb, 1, 2, 3 };
		assertArrayEquals(sent, http(mainPic, "GET", null));
		// For this upload the thumbnail holds the same bytes as the stored photo.
		assertArrayEquals(sent, http(mainPic.replace(".jpg", "_250.jpg"), "GET", null));
	}
}
