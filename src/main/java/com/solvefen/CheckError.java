/*
 * A fixed set of shared error constants with private construction. setAdditionalMsg changes the
 * shared constant itself, so its detail stays attached for every later user until replaced.
 */
package com.solvefen;

/**
 * @desc 检查错误
 * 
 */
public class CheckError {
	public static final CheckError ERROR_ARGUMENT = new CheckError("argument error");
	public static final CheckError ERROR_INIT = new CheckError("init error");
	public static final CheckError ERROR_NETWORK = new CheckError("network error");
	public static final CheckError ERROR_SERVER = new CheckError("server error");
	public static final CheckError ERROR_INTERNAL = new CheckError("internal error");
	public static final CheckError ERROR_FREQUENCY = new CheckError("too frequent");

	private final String msg;
	private String additionalMsg;

	private CheckError(String msg) {
		this.msg = msg;
	}

	/**
	 * The detail of the latest report replaces the one before; callers compare the constants
	 * themselves.
	 */
	public CheckError setAdditionalMsg(String additionalMsg) {
		this.additionalMsg = additionalMsg;
		return this;
	}

	public String getErrorMsg() {
		// For example, ERROR_NETWORK with detail "timeout" gives "network error: timeout", and
		// with no detail just "network error".
		return additionalMsg == null ? msg : msg + ": " + additionalMsg;
	}
}
