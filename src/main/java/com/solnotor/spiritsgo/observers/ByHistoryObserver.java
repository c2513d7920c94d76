/*
 * A lazily created shared Observable. raiseNotification marks it changed, then passes viewType to
 * each observer registered with addObserver.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class ByHistoryObserver extends Observable{
	
private static ByHistoryObserver self;
	
	public static ByHistoryObserver getSharedInstance(){
		if (self == null) {
			self = new ByHistoryObserver();
		}
		return self;
	}
	
	
	public void raiseNotification(Object viewType){
		// notifyObservers does nothing unless this flag was set first.
		this.setChanged();
		this.notifyObservers(viewType);
		
	}

}
