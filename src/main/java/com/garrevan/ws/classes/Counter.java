package com.garrevan.ws.classes;

import android.os.Handler;

// This abstraction helps to prevent drift during constant counting
public class Counter {

	public static final long DEFAULT_TICK_INTERVAL = 1000;

	// These values are spefied in milliseconds
	private long tickInterval;

	private long lastTick = 0;

	private Handler handler;

	private OnTickListener onTickListener;

	private Task task;

	/**
	 * Volatile so a stop from another thread is seen by a running Task before it reschedules.
	 */
	private volatile boolean stopped;

	public interface OnTickListener {
		public void onTick();
	}

	public class Task implements Runnable {
		@Override
		public void run() {

			long thisTickStartedAt = System.currentTimeMillis();

			if (!stopped) {
				onTickListener.onTick();

				handler.removeCallbacks(this);

				// The next delay subtracts how far this tick ran past the interval since the
				// previous one, e.g. interval 1000, last tick 1030 ms ago: delay 30, next post in
				// 970 ms.
				long computationDelay = (thisTickStartedAt - lastTick)
						- tickInterval;

				// a negative delay is clamped so the next tick is never
				// scheduled later than tickInterval
				if (computationDelay < 0) {
					computationDelay = 0;
				}

				// The new Task is stored so stop() removes the pending one, not an older instance.
				handler.postDelayed(task = new Task(), tickInterval
						- computationDelay);

				lastTick = thisTickStartedAt;
			}
		}
	}

	public Counter(OnTickListener onTickListener) {

		if (onTickListener == null) {
			throw new IllegalStateException("OnTickListener can't be null!");
		}

		this.onTickListener = onTickListener;
		this.tickInterval = DEFAULT_TICK_INTERVAL;
		this.lastTick = System.currentTimeMillis();

		handler = new Handler();
	}

	public void start() {
		stopped = false;
		lastTick = System.currentTimeMillis();

		// The first tick fires synchronously; the scheduled Task follows one interval later.
		onTickListener.onTick(); // fire first tick at once to avoid wait

		handler.postDelayed(task = new Task(), tickInterval);
	}

	public void stop() {
		stopped = true;

		handler.removeCallbacks(task);
	}
}
