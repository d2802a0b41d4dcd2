/*
 * The kinds of backpressure handling an RxJava operator can declare.
 */
package io.reactivex.annotations;

public enum BackpressureKind {
    PASS_THROUGH,
    FULL,
    SPECIAL,
    UNBOUNDED_IN,
    ERROR,
    NONE
}
