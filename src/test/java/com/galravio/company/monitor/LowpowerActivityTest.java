package com.galravio.company.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galravio.cloud_jx.R;
import com.galravio.company.main.CompanyMonitorActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LowpowerActivityTest {

	@Test
	public void listsTheValuesInStringOrder() {
		Map<String, String> map = new HashMap<>();
		map.put("1", "贵A9");
		map.put("2", "贵A10");
		map.put("3", "贵A1");
		CompanyMonitorActivity.mapLowpower = map;
		LowpowerActivity activity = Robolectric.setupActivity(LowpowerActivity.class);
		assertEquals("低电量列表", ((TextView) activity.findViewById(R.id.title_text)).getText());
		ListView list = (ListView) activity.findViewById(R.id.activity_lowpower_listview);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("贵A1", list.getAdapter().getItem(0));
		assertEquals("贵A10", list.getAdapter().getItem(1));
		assertEquals("贵A9", list.getAdapter().getItem(2));
		assertEquals(View.GONE, activity.findViewById(R.id.activity_lowpower_tvprompt).getVisibility());
	}

	@Test
	public void noVehiclesShowsThePrompt() {
		for (Map<String, String> map : new Map[] { null, Collections.emptyMap() }) {
			CompanyMonitorActivity.mapLowpower = map;
			LowpowerActivity activity = Robolectric.setupActivity(LowpowerActivity.class);
			TextView prompt = (TextView) activity.findViewById(R.id.activity_lowpower_tvprompt);
			assertEquals(View.VISIBLE, prompt.getVisibility());
			assertEquals("没有低电量的车辆！", prompt.getText().toString());
			assertNull(((ListView) activity.findViewById(R.id.activity_lowpower_listview)).getAdapter());
		}
	}
}
