/*
 * Callback that ObserverCenter hands each notified payload to.
 */
package com.pc.camera.observer;

public interface Observer {
    void notify(Object o);
}
