/*
 * Holds the settings of one update check. Only Builder creates it, and build() hands back the same
 * instance every time, so a setter called after build() still changes the object already handed
 * out.
 */
package com.solvefen;

import android.content.Context;

/**
 * @desc 检查参数
 * 
 */
public class Build {
	public Context context;
	public UpdateLib.CheckListener checkListener;
	public UpdateLib.EventCallback eventCallback;
	public int logoLayoutId = -1;
	public boolean isTest;
	// The dialog is shown unless a caller turns it off.
	public boolean needShow = true;

	private Build() {
	}

	public static class Builder {
		/**
		 * One instance per Builder; each setter writes into it and returns the Builder, so calls
		 * chain.
		 */
		private Build build = new Build();

		public Builder(Context context) {
			build.context = context;
		}

		public Builder setCheckListener(UpdateLib.CheckListener listener) {
			build.checkListener = listener;
			return this;
		}

		public Builder setEventCallback(UpdateLib.EventCallback callback) {
			build.eventCallback = callback;
			return this;
		}

		public Builder setLogoLayoutId(int logoLayoutId) {
			build.logoLayoutId = logoLayoutId;
			return this;
		}

		public Builder isTest(boolean isTest) {
			build.isTest = isTest;
			return this;
		}

		public Build build() {
			return build;
		}
	}
}
