/*
 * Decodes a Base64 string into a Bitmap and shrinks it on lower-density screens. bade64ToBitmap
 * turns the text into bytes, then decodes them with a sample size that getOpt reads from the
 * injected Context's display density.
 */
package dbx.weltavan.Image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.DisplayMetrics;

import javax.inject.Inject;

public class ImageMaker {
    private Context context;

    @Inject
    public ImageMaker(Context context) {
        this.context = context;
    }

    public Bitmap bade64ToBitmap(String ImageString) {

        byte[] imageBytes = Base64.decode(ImageString, Base64.DEFAULT);
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A sample size of 2 decodes at half width and half height, a quarter of the pixels; 1
        // keeps full size.
        options.inSampleSize = getOpt();
        bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
        return bitmap;
    }

    private int getOpt() {
        int opt = 1;
        int density = context.getResources().getDisplayMetrics().densityDpi;
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                // The compound assignment computes 1 * 2.666 as a double and narrows it back to
                // int, so opt becomes 2; 1.333 likewise gives 1. Densities outside these four
                // cases keep 1.
                opt *= 2.666;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                opt *= 2;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                opt *= 1.333;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                opt *= 1;
                break;
        }
        return opt;
    }
}
