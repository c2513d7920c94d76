/*
 * A shared Observable built on first call to getSharedInstance. raiseNotification marks a change,
 * then forwards viewType to each registered observer.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class ByPaymentObserver extends Observable {
	
	private static ByPaymentObserver self;
	
	public static ByPaymentObserver getSharedInstance(){
		if (self == null) {
			self = new ByPaymentObserver();
		}
		return self;
	}
	
	public void raiseNotification(Object viewType){
		// Skipping this makes notifyObservers silently return.
		this.setChanged();
		this.notifyObservers(viewType);
		
	}

}
