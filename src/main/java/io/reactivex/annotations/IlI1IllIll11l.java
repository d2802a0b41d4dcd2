package io.reactivex.annotations;

public enum IlI1IllIll11l {
    PASS_THROUGH,
    FULL,
    SPECIAL,
    UNBOUNDED_IN,
    ERROR,
    NONE
}
