/*
 * A single lazily created Observable. raiseNotification marks it changed and delivers the given
 * argument to each observer registered through addObserver.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class ChangePasswordObserver extends Observable {
	
	
	private static ChangePasswordObserver self;

	public static ChangePasswordObserver getSharedInstance() {
		if (self == null) {
			self = new ChangePasswordObserver();
		}
		return self;
	}

	public void raiseNotification(Object viewType) {
		// notifyObservers only calls observers after this flag is set.
		this.setChanged();
		this.notifyObservers(viewType);

	}

}
