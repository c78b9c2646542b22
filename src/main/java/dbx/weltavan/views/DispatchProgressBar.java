/*
 * Draws a circular progress gauge: a white 270-degree track with a black arc drawn over it, whose
 * sweep is current out of max, rotated so it starts from the top.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DispatchProgressBar extends View{

    /**
     * Four density-independent pixels, taken from the system display metrics rather than from this
     * view's context.
     */
    float stroke =  4 * Resources.getSystem().getDisplayMetrics().density;

    float maxAngle = 270;
    float currentAngle;

    int max, current;
    int width, height;

    RectF rectF = new RectF();
    Paint blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG){{
        setColor(Color.BLACK);
        setStyle(Style.STROKE);
        setStrokeWidth(stroke);
    }};
    Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG){{
        setColor(Color.WHITE);
        setStyle(Style.STROKE);
        setStrokeWidth(stroke);
    }};

    public DispatchProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchProgressBar setMax(int max) {
        this.max = max;
        invalidate();
        return this;
    }

    public DispatchProgressBar setCurrent(int current) {
        this.current = current;
        // The angle is fixed here from the max set at that moment, so setMax must come first; for
        // example, max 10 and current 5 give 135 degrees.
        currentAngle = current * maxAngle / max;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        width = canvas.getWidth();
        height = canvas.getHeight();

        // Inset by the stroke width so the thick line is not clipped at the edges.
        rectF.set(stroke, stroke, width-stroke, height-stroke);
        canvas.save();
        // Rotating by -90 moves angle 0 from the three o'clock position to the top.
        canvas.rotate(-90, width/2, height/2);
        canvas.drawArc(rectF, 0, maxAngle, false, whitePaint);
        canvas.drawArc(rectF, 0, currentAngle, false, blackPaint);
        canvas.restore();
        super.onDraw(canvas);
    }
}
