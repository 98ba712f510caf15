package com.google.android.gms.maps.model;

/** Stand-in for the Maps SDK's Circle (see maps.GoogleMap): a circle kept by its map. */
public final class Circle {
    private final LatLng center;
    private final double radius;
    private final Runnable onRemove;

    /** Built by the stand-in GoogleMap; onRemove takes the circle off that map. */
    public Circle(CircleOptions options, Runnable onRemove) {
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.onRemove = onRemove;
    }

    public LatLng getCenter() { return center; }
    public double getRadius() { return radius; }

    public void remove() { onRemove.run(); }
}
