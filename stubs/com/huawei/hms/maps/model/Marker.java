// Stand-in for Huawei HMS Maps' Marker (not served): a marker's state on a map that draws nothing.
package com.huawei.hms.maps.model;

import java.util.List;

/**
 * Setters only store values that nothing reads back, and showInfoWindow only sets a flag, while
 * the real marker redraws itself or opens its info window on the map.
 */
public final class Marker {
    private static int nextId;
    private final String id = "m" + nextId++;
    private final List<Object> overlays;
    private LatLng position;
    private String title, snippet;
    private float rotation, alpha = 1f, anchorU, anchorV, infoWindowU = 0.5f, infoWindowV;
    private boolean infoWindowShown;
    final float zIndex;
    final BitmapDescriptor icon;

    public Marker(MarkerOptions options, List<Object> overlays) {
        this.overlays = overlays;
        position = options.position;
        title = options.title;
        zIndex = options.zIndex;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void setInfoWindowAnchor(float u, float v) {
        infoWindowU = u;
        infoWindowV = v;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void remove() {
        overlays.remove(this);
    }
}
