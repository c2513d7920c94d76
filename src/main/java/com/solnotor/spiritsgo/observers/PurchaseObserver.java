/*
 * A lazily created shared Observable. Each raiseNotification call marks a change, then hands
 * viewType to every registered observer.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class PurchaseObserver extends Observable {

	private static PurchaseObserver self;

	public static PurchaseObserver getSharedInstance() {
		if (self == null) {
			self = new PurchaseObserver();
		}
		return self;
	}

	public void raiseNotification(Object viewType) {
		// Without this flag, no observer's update runs.
		this.setChanged();
		this.notifyObservers(viewType);

	}

}
