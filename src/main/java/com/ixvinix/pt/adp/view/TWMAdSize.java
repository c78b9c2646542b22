/*
 * Fixed banner sizes in dp, turned into pixels by TWMAdView.
 */
package com.ixvinix.pt.adp.view;

/**
 * A banner size in dp: the IAB medium rectangle (300 x 250) and leaderboard (728 x 90).
 */
public class TWMAdSize {
    public static final TWMAdSize IAB_MRECT = new TWMAdSize(300, 250);
    public static final TWMAdSize IAB_LEADERBOARD = new TWMAdSize(728, 90);

    private final int width;
    private final int height;

    /**
     * The constructor is private, so the two constants are the only sizes callers can use.
     */
    private TWMAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
