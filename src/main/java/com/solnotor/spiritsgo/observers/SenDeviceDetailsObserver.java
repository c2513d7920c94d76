/*
 * A single Observable created on first access. raiseNotification marks a change, then forwards the
 * given data object to each observer registered through addObserver.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class SenDeviceDetailsObserver extends Observable {

	private static SenDeviceDetailsObserver self;

	public static SenDeviceDetailsObserver getSharedInstance() {
		if (self == null) {
			self = new SenDeviceDetailsObserver();
		}
		return self;
	}

	public void raiseNotification(Object data) {
		// notifyObservers does nothing unless this flag was set first.
		this.setChanged();
		this.notifyObservers(data);

	}
}
