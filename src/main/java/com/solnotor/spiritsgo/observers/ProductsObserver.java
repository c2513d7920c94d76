/*
 * A shared Observable created on first call. raiseNotification sets the changed flag, then
 * delivers viewtype to each registered observer.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class ProductsObserver extends Observable {

	private static ProductsObserver self;

	public static ProductsObserver getSharedInstance() {
		if (self == null) {
			self = new ProductsObserver();
		}
		return self;
	}

	public void raiseNotification(Object viewtype) {
		// notifyObservers is silent unless this flag was set first.
		this.setChanged();
		this.notifyObservers(viewtype);

	}

}
