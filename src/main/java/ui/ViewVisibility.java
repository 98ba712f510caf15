/*
 * A static-only holder for one method-name test; the private constructor blocks instances.
 */
package ui;

/**
 * HTTP method rule of the request builder in viewbinding.ItemBinding; showing and hiding views is
 * views.ViewVisibility.
 */
public final class ViewVisibility {
    private ViewVisibility() {
    }

    /** GET and HEAD carry no request body; every other method may. */
    public static boolean allowsBody(String method) {
        // Matching is exact and case-sensitive, so "get" allows a body.
        return !(method.equals("GET") || method.equals("HEAD"));
    }
}
