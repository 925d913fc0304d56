/*
 * Runnable that captures an int at construction and later passes it to DorneLio.setMode.
 */
package com.solrivia.ngex.dornelio;

import com.dornelio.DorneLio;

final class IntervalTask implements Runnable {
	private final int interval;
	
	IntervalTask(int interval) {
		this.interval = interval;
	}
	
	@Override
	public final void run() {
		DorneLio.setMode(interval);
	}
}
