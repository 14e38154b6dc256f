/*
 * Makes setChanged public so ZSNotificationCenter can mark changes before notifying.
 */
package com.torravio.zs.utils.notifications;

import java.util.Observable;

public class ZSNotificationObservable extends Observable {

    @Override
    public void setChanged() {
        super.setChanged();
    }

}
