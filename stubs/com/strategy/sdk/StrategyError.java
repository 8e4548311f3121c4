// Stand-in for the strategy SDK's error: a failed request or an answer that is not JSON.
package com.strategy.sdk;

public class StrategyError {
	/** No answer: the server can't be reached or the connection broke. */
	public static final int CODE_NETWORK = 1001;
	/** The server answered, but not with a JSON object. */
	public static final int CODE_PARSE = 2001;

	private final int code;
	private final String message;

	public StrategyError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/** CODE_NETWORK, CODE_PARSE, or the HTTP status of a refused request. */
	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
