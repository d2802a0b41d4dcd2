/*
 * The points at which an operator may pass errors downstream.
 */
package io.reactivex.internal.util;

public enum ErrorMode {
    IMMEDIATE,
    BOUNDARY,
    END
}
