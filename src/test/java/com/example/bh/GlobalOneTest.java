/* Tests of global_one's helper rules: post ages, comment @-tag offsets, and keeping cached post lists in step. */
package com.example.bh;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalOneTest {

	private global_one g;

	@Before
	public void setUp() {
		g = global_one.getInstance();
		g.initialize_variables();
	}

	@Test
	public void timeConverterGivesTheAgeOnTheServerClock() {
		String now = "2015-03-04 10:22:33";
		assertEquals("1min", g.timeConverter(now, now));
		assertEquals("59min", g.timeConverter(now, "2015-03-04 09:23:00"));
		assertEquals("2h", g.timeConverter(now, "2015-03-04 08:00:00"));
		assertEquals("3d", g.timeConverter(now, "2015-03-01 10:00:00"));
		assertEquals("2w", g.timeConverter(now, "2015-02-18 10:00:00"));
		assertEquals("", g.timeConverter(now, "not a date"));
	}

	@Test
	public void commentTagsFollowTheEditsAroundThem() {
		// "hi Bob Lee and Ann Ray": two tags, the later one inserted first
		g.commmentsTagOffsets.addAll(Arrays.asList(15, 3));
		g.commmentsTagUserNames.addAll(Arrays.asList("Ann Ray", "Bob Lee"));
		g.commmentsTagUserIds.addAll(Arrays.asList("8", "7"));

		// "X" typed at the start: no tag broken, both move one on
		String typed = "Xhi Bob Lee and Ann Ray";
		assertEquals(-1, g.whichCommentTagElementDisturbed(typed, 0));
		int from = g.beforeWhichCommentTagElement(typed, 0);
		g.incrementAllOffsetsAfterGivenIndex(typed, from, +1);
		assertEquals(Arrays.asList(4, 16), g.commmentsTagOffsets);
		assertEquals(Arrays.asList("7", "8"), g.commmentsTagUserIds);

		// "o" typed inside "Bob": that tag is broken, only Ann moves
		typed = "Xhi Boob Lee and Ann Ray";
		int broken = g.whichCommentTagElementDisturbed(typed, 6);
		assertEquals(0, broken);
		g.incrementAllOffsetsAfterGivenIndex(typed, broken + 1, +1);
		assertEquals(17, (int) g.commmentsTagOffsets.get(1));

		assertEquals("@jo", g.getAllCharactersBeforePreviousAt("hi @jo", 5));
	}

	@Test
	public void aHypeOnARegionReachesFeedAndProfileOnce() throws Exception {
		JSONObject region = new JSONObject("{\"id\":\"45\",\"isLike\":false,\"likes\":{\"count\":\"2\"}}");
		// feed row and profile row share one regions array, as a freshly added post does
		JSONArray shared = new JSONArray().put(region);
		JSONObject profileCopy = new JSONObject(region.toString());
		g.rowItems.add(new status("0", 0, "0", "", "", true, shared, "7", "0", "0", false, 0, "101", "", "", "", "",
				"1", ""));
		List<statusProfile> profileRows = new ArrayList<statusProfile>();
		profileRows.add(new statusProfile("0", 0, "0", "", "", true, "7", new JSONArray().put(profileCopy), "7", "0",
				"0", false, 0, "101", "", "", "", "", "1", ""));
		g.rowItemsProfileList.add(profileRows);
		g.individual_regions_for_drawer = shared;

		g.updatingLikeOnRegionEveryWhere("101", "45");

		assertEquals("3", region.getJSONObject("likes").getString("count"));
		assertEquals("3", profileCopy.getJSONObject("likes").getString("count"));
		assertEquals(true, profileCopy.getBoolean("isLike"));
	}
}
