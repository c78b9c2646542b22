// Stand-in for the Pelvarix ad SDK's PelvarixAdSize (absent): a banner size in dp (-1 = auto height, -2 = full width).
package com.pelvarix.ads;

public class PelvarixAdSize {
    public static final PelvarixAdSize BANNER = new PelvarixAdSize(320, 50);
    public static final PelvarixAdSize IAB_BANNER = new PelvarixAdSize(468, 60);
    public static final PelvarixAdSize IAB_MRECT = new PelvarixAdSize(300, 250);
    public static final PelvarixAdSize IAB_LEADERBOARD = new PelvarixAdSize(728, 90);
    public static final PelvarixAdSize SMART_BANNER = new PelvarixAdSize(-2, -1);

    public final int width;
    public final int height;

    public PelvarixAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
