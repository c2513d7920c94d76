/*
 * A lazily created shared Observable. Calling raiseNotification sets the changed flag and then
 * delivers viewType to each registered observer.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class ByHourlyObserver extends Observable{
	
	private static ByHourlyObserver self;
	
	public static ByHourlyObserver getSharedInstance(){
		if (self == null) {
			self = new ByHourlyObserver();
		}
		return self;
	}
	
	public void raiseNotification(Object viewType){
		// setChanged must come first, or no observer is called.
		this.setChanged();
		this.notifyObservers(viewType);
		
	}

}
