/*
 * Lets background threads move the selection one picture forward or back. Each step is posted to
 * the main looper as a FutureTask, and the caller waits for it, so the position it reads
 * afterwards is already the new one.
 */
package com.calnonix.jiuyuan.client1869440.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Gallery;

import java.util.concurrent.FutureTask;

/**
 * A Gallery that carousels step one picture at a time. next and previous are called from the
 * carousel threads: the step runs on the UI thread and the caller waits for it.
 */
public class MyGallery extends Gallery {
	/**
	 * Bound to the main looper whichever thread builds the view, so posted steps always run on the
	 * UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void next() {
		step(1);
	}

	public void previous() {
		step(-1);
	}

	private void step(final int by) {
		FutureTask<Void> task = new FutureTask<Void>(new Runnable() {
			public void run() {
				int position = getSelectedItemPosition() + by;
				// A step past either end is dropped: previous at position 0 leaves 0, and next at
				// getCount() - 1 stays put.
				if (position >= 0 && position < getCount()) {
					setSelection(position, true);
				}
			}
		}, null);
		// Callers must be off the main thread, because there get() would wait for a task that can
		// only run after this call returns.
		handler.post(task);
		try {
			// Blocks until the UI thread has run the step, which is what lets the carousel turners
			// read the new position right after.
			task.get();
		} catch (InterruptedException e) {
			// Restores the interrupt flag, so the carousel thread's next sleep throws and its loop
			// ends.
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
