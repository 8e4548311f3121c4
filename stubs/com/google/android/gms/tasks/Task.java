// Stand-in for Google Play services tasks: an operation that completes once, successfully or not, and then tells its listeners on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
	private boolean complete;
	private boolean successful;

	public synchronized boolean isSuccessful() {
		return complete && successful;
	}

	/**
	 * A listener added after completion is told too, on the next turn of the main looper.
	 */
	public synchronized Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
		listeners.add(listener);
		if (complete) {
			notifyListeners();
		}
		return this;
	}

	/**
	 * Completes the task once; later calls are ignored.
	 */
	public synchronized void complete(boolean successful) {
		if (complete) {
			return;
		}
		this.complete = true;
		this.successful = successful;
		notifyListeners();
	}

	private void notifyListeners() {
		final List<OnCompleteListener<TResult>> pending = new ArrayList<>(listeners);
		listeners.clear();
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				for (OnCompleteListener<TResult> listener : pending) {
					listener.onComplete(Task.this);
				}
			}
		});
	}
}
