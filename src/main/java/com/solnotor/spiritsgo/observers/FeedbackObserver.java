/*
 * A shared Observable built the first time it is requested. raiseNotification sets the changed
 * flag and then forwards viewType to each registered observer.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class FeedbackObserver extends Observable {

	private static FeedbackObserver self;

	public static FeedbackObserver getSharedInstance() {
		if (self == null) {
			self = new FeedbackObserver();
		}
		return self;
	}

	public void raiseNotification(Object viewType) {
		// Required before notifyObservers, which otherwise skips every observer.
		this.setChanged();
		this.notifyObservers(viewType);

	}

}
