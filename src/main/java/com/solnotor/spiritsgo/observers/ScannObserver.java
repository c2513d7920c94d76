/*
 * A shared Observable built lazily. raiseNotification marks it changed, then passes viewType to
 * each observer registered with addObserver.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class ScannObserver extends Observable {

	private static ScannObserver self;

	public static ScannObserver getSharedInstance() {
		if (self == null) {
			self = new ScannObserver();
		}
		return self;
	}

	public void raiseNotification(Object viewType) {
		// Required first, or notifyObservers calls no one.
		this.setChanged();
		this.notifyObservers(viewType);

	}

}
