package com.galravio.company.main;

import com.galravio.main.BaseActivity;

import java.util.Map;

public class CompanyMonitorActivity extends BaseActivity {

	/** The low-power vehicles, listed by LowpowerActivity (its values are the lines). */
	public static Map<String, String> mapLowpower;
}
