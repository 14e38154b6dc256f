/*
 * A named publish/subscribe hub in which each notification name maps to its own Observable,
 * created the first time someone subscribes to that name. Posting wraps the name and payload in a
 * ZSNotification and hands it synchronously to that name's observers.
 */
package com.torravio.zs.utils.notifications;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public class ZSNotificationCenter {

    private static ZSNotificationCenter singleton;

    Map<String, ZSNotificationObservable> observables;

    public static ZSNotificationCenter getInstance(){
        if(singleton == null) {
            singleton = new ZSNotificationCenter();
        }
        return singleton;
    }

    private ZSNotificationCenter(){
        observables = new HashMap<>();
    }

    public void addObserver(String notificationName, Observer observer) {
        ZSNotificationObservable observable = observables.get(notificationName);
        if(observable == null) {
            observable = new ZSNotificationObservable();
            observables.put(notificationName, observable);
        }
        observable.addObserver(observer);
    }

    public void removeObserver(String notificationName, Observer observer) {
        ZSNotificationObservable observable = observables.get(notificationName);
        if(observable != null){
            observable.deleteObserver(observer);
        }
    }

    /**
     * Posts to a name nobody has subscribed to are dropped. setChanged must come first, because
     * notifyObservers does nothing while the changed flag is clear.
     */
    public void postNotification(String notificationName, Object object) {
        ZSNotificationObservable observable = observables.get(notificationName);
        if(observable != null) {
            observable.setChanged();
            observable.notifyObservers(new ZSNotification(notificationName, object));
        }
    }

    /**
     * Empties each observer set but keeps the names in the map.
     */
    public void clearObservers() {
        for(String notificationName: observables.keySet()) {
            observables.get(notificationName).deleteObservers();
        }
    }
}
