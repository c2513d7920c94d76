/*
 * A lazily created shared Observable. raiseNotification marks it changed and forwards viewtype to
 * each observer added through addObserver.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class NotificationObserver extends Observable {

	private static NotificationObserver self;

	public static NotificationObserver getSharedInstance() {
		if (self == null) {
			self = new NotificationObserver();
		}
		return self;
	}

	public void raiseNotification(Object viewtype) {
		// Skipping this call makes notifyObservers do nothing.
		this.setChanged();
		this.notifyObservers(viewtype);

	}

}
