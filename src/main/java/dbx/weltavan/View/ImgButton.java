/*
 * Inflates a layout with a text view and an image view into this frame, then fills both from the
 * ImgButton attributes set in XML. Only the XML constructor exists, so it is always built from a
 * layout.
 */
package dbx.weltavan.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import dbx.weltavan.R;

public class ImgButton extends FrameLayout {
    private ImageView imageView;
    private TextView textView;

    public ImgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_imgbutton, this);
        setClickable(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImgButton);
        textView = findViewById(R.id.button_text);
        imageView = findViewById(R.id.button_image);
        // attribute 0 is the label text, attribute 1 the image
        textView.setText(typedArray.getString(0));
        imageView.setImageDrawable(typedArray.getDrawable(1));
    }
}
