/*
 * A plain event that pairs a string key with an untyped payload.
 */
package com.xinlan.imageeditlibrary.editimage.bean;

/**
 * A string-keyed event with an optional payload.
 */
public class MessageEvent {
    private String message;
    /**
     * The receiver casts this by the message key.
     */
    private Object obj;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
