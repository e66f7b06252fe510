/*
 * Static registry that maps a key to its observers; every access to the map holds the class lock.
 */
package com.pc.camera.observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Observers registered under a key; notifyObservers(key, data) hands data to each of them. */
public class ObserverCenter {
    private static final Map<String, List<Observer>> observers = new HashMap<>();

    public static synchronized void register(String key, Observer observer) {
        List<Observer> list = observers.get(key);
        if (list == null) observers.put(key, list = new ArrayList<>());
        // Registering the same observer twice under one key keeps a single entry, so it is
        // notified once.
        if (!list.contains(observer)) list.add(observer);
    }

    public static synchronized void unregister(String key, Observer observer) {
        List<Observer> list = observers.get(key);
        if (list != null) list.remove(observer);
    }

    public static void notifyObservers(String key, Object data) {
        List<Observer> list;
        synchronized (ObserverCenter.class) {
            // The list is copied under the lock and the observers run outside it, so an observer
            // may register or unregister during notification without breaking the loop. A key with
            // no list notifies nobody.
            list = observers.containsKey(key) ? new ArrayList<>(observers.get(key)) : new ArrayList<>();
        }
        for (Observer observer : list) observer.notify(data);
    }
}
