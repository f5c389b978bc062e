package com.galravio.util;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;

/** Each table parses as a JSON array with its number of entries. */
public class IllegalQueryInfoTest {

	@Test
	public void tablesParse() throws Exception {
		assertEquals(26, new JSONArray(IllegalQueryInfo.str).length());
		assertEquals(27, new JSONArray(IllegalQueryInfo.CLOUDALARM).length());
		assertEquals(16, new JSONArray(IllegalQueryInfo.BYCLALARM).length());
		assertEquals(357, new JSONArray(IllegalQueryInfo.content).length());
	}
}
