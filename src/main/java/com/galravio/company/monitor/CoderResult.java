package com.galravio.company.monitor;

/**
 * GeoCoder's answer: the address line and its postal code, or an empty address when none was
 * found.
 */
public interface CoderResult {

	void address(String content, String code);
}
