/*
 * Supplies a fresh empty ArrayList on each use, both as a Callable and as a Function that ignores
 * its argument, through one shared enum instance.
 */
package io.reactivex.internal.util;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Singleton implementation of a function that returns a new ArrayList.
 */
public enum ArrayListSupplier implements Callable<List<Object>>, Function<Object, List<Object>> {
    INSTANCE;

    @SuppressWarnings("unchecked")
    public static <T> Callable<List<T>> asCallable() {
        // The raw cast holds because each list is new and empty, so any element type fits.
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
