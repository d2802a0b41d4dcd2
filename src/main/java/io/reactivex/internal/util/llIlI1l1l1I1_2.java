package io.reactivex.internal.util;

public enum llIlI1l1l1I1_2 {
    IMMEDIATE,
    BOUNDARY,
    END
}
