/*
 * A lazily created shared Observable. raiseNotification marks it changed, then delivers viewtype
 * to each observer added with addObserver.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class FeaturedAdObserver extends Observable{
	private static FeaturedAdObserver self;
	
	public static FeaturedAdObserver getSharedInstance(){
		if (self == null) {
			self = new FeaturedAdObserver();
		}
		return self;
	}
	
	
	public void raiseNotification(Object viewtype){
		// notifyObservers does nothing unless this flag was set first.
		this.setChanged();
		this.notifyObservers(viewtype);
		
	}

}
