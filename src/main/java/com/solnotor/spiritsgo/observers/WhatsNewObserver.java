/*
 * A lazily created shared Observable. raiseNotification sets the changed flag, then hands viewtype
 * to each observer added with addObserver.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class WhatsNewObserver extends Observable{
private static WhatsNewObserver self;
	
	public static WhatsNewObserver getSharedInstance(){
		if (self == null) {
			self = new WhatsNewObserver();
		}
		return self;
	}
	
	
	public void raiseNotification(Object viewtype){
		// Skipping this makes notifyObservers return without notifying anyone.
		this.setChanged();
		this.notifyObservers(viewtype);
		
	}

}
