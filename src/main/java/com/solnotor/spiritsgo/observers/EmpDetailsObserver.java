/*
 * A shared Observable created on first request. raiseNotification sets the changed flag, then
 * passes the given object to each registered observer's update method.
 */
package com.solnotor.spiritsgo.observers;

import java.util.Observable;

public class EmpDetailsObserver extends Observable{
private static EmpDetailsObserver self;
	
	public static EmpDetailsObserver getSharedInstance(){
		if (self == null) {
			self = new EmpDetailsObserver();
		}
		return self;
	}
	
	
	public void raiseNotification(Object empDetailsObject){
		// Without this flag, notifyObservers returns without notifying anyone.
		this.setChanged();
		this.notifyObservers(empDetailsObject);
		
	}
}
