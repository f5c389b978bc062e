/*
 * Lists vehicles with low battery, taken from the values of the static
 * CompanyMonitorActivity.mapLowpower. The values are converted to strings, sorted and handed to
 * LowpowerAdapter. If the map is null or empty, a prompt is shown instead. The views come from
 * xUtils injection driven by the annotations.
 */
package com.galravio.company.monitor;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galravio.cloud_jx.R;
import com.galravio.company.adapter.LowpowerAdapter;
import com.galravio.company.main.CompanyMonitorActivity;
import com.galravio.main.BaseActivity;
import com.galravio.widget.ImmersedStatusbarUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_lowpower)
public class LowpowerActivity extends BaseActivity {

	@ViewInject(R.id.activity_lowpower_listview)
	ListView listview;
	@ViewInject(R.id.activity_lowpower_linear)
	LinearLayout linear;
	@ViewInject(R.id.activity_lowpower_tvprompt)
	TextView tvprompt;
	
	private LowpowerAdapter adapter;
	/**
	 * Holds the string form of each map value, in sorted order.
	 */
	private List<String> list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ImmersedStatusbarUtils.initAfterSetContentView(this, linear);
		}
		super.init(true, "低电量列表", "");
		// A null map and an empty map both fall through to the prompt.
		if (CompanyMonitorActivity.mapLowpower != null && CompanyMonitorActivity.mapLowpower.size() > 0) {
			Collection<String> data = CompanyMonitorActivity.mapLowpower.values();
			Object[] arr = data.toArray();
			// collection转换成String列表
			for (int i = 0; i < arr.length; i++) {
				// Concatenating with "" turns a null value into the text "null".
				list.add(arr[i] + "");
			}
			// Case-sensitive lexicographic order, so "10" sorts before "9" and "B" before "a".
			Collections.sort(list, new order());
			adapter = new LowpowerAdapter(LowpowerActivity.this, list);
			listview.setAdapter(adapter);
		} else {
			// 没有低电量车辆时显示提示
			tvprompt.setVisibility(View.VISIBLE);
			tvprompt.setText("没有低电量的车辆！");
		}
	}

	/**
	 * Matches String's natural order, and every element is already a non-null string.
	 */
	public class order implements Comparator<String> {
		@Override
		public int compare(String lhs, String rhs) {
			return lhs.compareTo(rhs);
		}
	}
}
