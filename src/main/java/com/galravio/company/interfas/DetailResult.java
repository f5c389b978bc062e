package com.galravio.company.interfas;

/**
 * DetailService's answer: state 0 with the server's reply, state 1 with the reason the request
 * failed.
 */
public interface DetailResult {

	void content(int state, String content);
}
