/*
 * A single Observable created on first request. raiseNotification sets the changed flag and
 * forwards viewType to each registered observer.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class SalesObserver extends Observable {

	private static SalesObserver self;

	public static SalesObserver getSharedInstance() {
		if (self == null) {
			self = new SalesObserver();
		}
		return self;
	}

	public void raiseNotification(Object viewType) {
		// notifyObservers only reaches observers after this flag is set.
		this.setChanged();
		this.notifyObservers(viewType);

	}

}
