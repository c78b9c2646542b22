/*
 * Draws a fresh 200x70 image on each createBitmap call and keeps its text in the one shared
 * instance. getCode must be read after the bitmap the user sees was made and before another
 * createBitmap call replaces it.
 */
package dbx.weltavan.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.security.SecureRandom;

/**
 * The image code of the bind pages: createBitmap draws a new random code of CODE_LENGTH letters
 * and digits over a few noise lines; getCode is the code last drawn.
 */
public class CodeUtils {
    /**
     * 32 symbols; five picks give 32^5 = 33,554,432 possible codes.
     */
    private static final char[] CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 5;
    private static final int WIDTH = 200, HEIGHT = 70;
    private static CodeUtils sInstance;

    private final SecureRandom random = new SecureRandom();
    /**
     * Null until the first createBitmap call.
     */
    private String code;

    public static CodeUtils getInstance() {
        if (sInstance == null) sInstance = new CodeUtils();
        return sInstance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) sb.append(CHARS[random.nextInt(CHARS.length)]);
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 70 x 0.6 gives 42 px text.
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        for (int i = 0; i < code.length(); i++) {
            // Channels below 150 keep every character dark against the white ground.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // Characters step 36 px from x 15 (15, 51, 87, 123, 159), staying inside the 200 px
            // width; each baseline falls between 49 and 58.
            canvas.drawText(String.valueOf(code.charAt(i)), 15 + i * 36, HEIGHT * 0.7f + random.nextInt(10), paint);
        }
        paint.setStrokeWidth(2);
        // Noise lines take any colour and are drawn after the text, so they cross it.
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
