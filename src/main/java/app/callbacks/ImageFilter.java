/*
 * Serves as an Rx flattening function. apply returns the scanned object itself, cast to a list, so
 * no copy is made and the order is kept.
 */
package app.callbacks;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * The picker scan's step between the scanned list and the observer: the list found by one scan is
 * handed on as its photos, one at a time, in the scan's order (newest first). kind is the step the
 * picker asks for; it only knows 1.
 */
public final class ImageFilter implements Function<Object, Iterable<Object>> {
    public final int kind;

    public ImageFilter(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterable<Object> apply(Object scanned) {
        // Input that isn't a List throws ClassCastException here.
        return (List<Object>) scanned;
    }
}
