/*
 * check passes the Build to the CheckImpl singleton; the result returns through the CheckListener
 * and the dialog's button events through the EventCallback set in that Build.
 */
package com.solvefen;

import com.solvefen.internal.CheckImpl;

/**
 * @desc 更新检查入口
 * 
 */
public class UpdateLib {

	public interface CheckListener {
		void onError(CheckError error);

		void onSuccess(UpdateInfo updateInfo);
	}

	public interface EventCallback {
		void onExitClicked();

		void onLaterClicked();

		void onShowed();

		void onUpdateClicked();
	}

	public static void check(Build build) {
		CheckImpl.getInstance().check(build);
	}
}
