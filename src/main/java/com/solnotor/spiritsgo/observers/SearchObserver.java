/*
 * A lazily created shared Observable. raiseNotification sets the changed flag, then delivers
 * viewtype to each registered observer.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class SearchObserver extends Observable {

	private static SearchObserver self;

	public static SearchObserver getSharedInstance() {
		if (self == null) {
			self = new SearchObserver();
		}
		return self;
	}

	public void raiseNotification(Object viewtype) {
		// Without setChanged, notifyObservers returns without calling anyone.
		this.setChanged();
		this.notifyObservers(viewtype);

	}

}
