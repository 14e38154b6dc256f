package com.torravio.zs.utils.notifications;

/**
 * Clase de Notificación. Se utiliza para enviar objetos con informacion extra entre las clases
 */
public class ZSNotification {

    private String notification;
    private Object params;

    /**
     * Payload handed to observers, carrying the posted name together with its params so one
     * observer can serve several names.
     */
    public ZSNotification(String notification, Object params){
        this.notification = notification;
        this.params = params;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }
}
