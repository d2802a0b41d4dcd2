package io.reactivex.internal.util;

import II1I1l1lI.IIlllIll_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Singleton implementation of a function that returns a new ArrayList.
 */
public enum IlI1IllIll11l implements Callable<List<Object>>, IIlllIll_2<Object, List<Object>> {
    INSTANCE;

    @SuppressWarnings("unchecked")
    public static <T> Callable<List<T>> llIlI1l1l1I1() {
        return (Callable)INSTANCE;
    }

    @Override
    public List<Object> call() throws Exception {
        return new ArrayList<Object>();
    }

    @Override
    public List<Object> apply(Object t) throws Exception {
        return new ArrayList<Object>();
    }
}
