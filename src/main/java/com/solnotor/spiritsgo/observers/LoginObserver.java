/*
 * A lazily created shared Observable. Each raiseNotification call marks a change, then hands
 * viewType to every observer currently registered.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class LoginObserver extends Observable {

	private static LoginObserver self;

	public static LoginObserver getSharedInstance() {
		if (self == null) {
			self = new LoginObserver();
		}
		return self;
	}

	public void raiseNotification(Object viewType) {
		// Without setChanged, notifyObservers returns without calling anyone.
		this.setChanged();
		this.notifyObservers(viewType);

	}
}
