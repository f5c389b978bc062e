package com.galravio.company.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One line a low-power vehicle.
 */
public class LowpowerAdapter extends ArrayAdapter<String> {

	public LowpowerAdapter(Context context, List<String> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}
}
