/*
 * A single Observable created on first access. raiseNotification sets the changed flag, then
 * passes viewType to each observer registered with addObserver.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class NetworkResponseObeserver extends Observable {

	private static NetworkResponseObeserver self;

	public static NetworkResponseObeserver getSharedInstance() {
		if (self == null) {
			self = new NetworkResponseObeserver();
		}
		return self;
	}

	public void raiseNotification(Object viewType) {
		// notifyObservers only reaches observers once this flag is set.
		this.setChanged();
		this.notifyObservers(viewType);

	}
}
