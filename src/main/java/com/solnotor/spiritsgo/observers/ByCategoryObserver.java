/*
 * A shared Observable that is created lazily on first access. raiseNotification marks it changed,
 * then hands its argument to each registered observer's update.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class ByCategoryObserver extends Observable{
	private static ByCategoryObserver self;
	
	public static ByCategoryObserver getSharedInstance(){
		if (self == null) {
			self = new ByCategoryObserver();
		}
		return self;
	}
	
	public void raiseNotification(Object viewtype){
		// Without setChanged, notifyObservers returns without calling anyone.
		this.setChanged();
		this.notifyObservers(viewtype);
		
	}

}
