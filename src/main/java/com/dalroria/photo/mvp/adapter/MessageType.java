package com.dalroria.photo.mvp.adapter;

/**
 * Message kinds that choose a ChatAdapter row; LOCATION maps to 0.
 */
public enum MessageType {
    TEXT,
    AUDIO,
    VIDEO,
    IMAGE,
    FILE,
    LOCATION
}
