/*
 * Lazily created shared Observable; raiseNotification marks it changed first, since
 * notifyObservers otherwise skips every observer.
 */
package com.solnotor.asi.Observers;

import java.util.Observable;

public class WhatsNewObserver extends Observable {

    private static WhatsNewObserver self;
    public static WhatsNewObserver getSharedInstance(){

        if(self == null){
            self = new WhatsNewObserver();
        }

        return self;
    }

    public void raiseNotification(Object object){

        setChanged();
        notifyObservers(object);

    }

}
