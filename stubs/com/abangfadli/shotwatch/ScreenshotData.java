// Stand-in for ShotWatch's ScreenshotData (not served): the MediaStore id, file name and path of a screenshot.
package com.abangfadli.shotwatch;

public class ScreenshotData {
    public final long id;
    public final String fileName;
    public final String path;

    public ScreenshotData(long id, String fileName, String path) {
        this.id = id;
        this.fileName = fileName;
        this.path = path;
    }
}
