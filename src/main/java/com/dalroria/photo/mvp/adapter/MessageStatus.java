package com.dalroria.photo.mvp.adapter;

/**
 * Send states read by ChatAdapter; DEFAULT changes neither status view.
 */
public enum MessageStatus {
    DEFAULT,
    SENDING,
    FAILED,
    SENT
}
