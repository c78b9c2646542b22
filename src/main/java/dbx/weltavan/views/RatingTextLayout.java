/*
 * Shows five rating labels from an inflated layout, and showClick colors the label whose number
 * matches index black and the other four grey, so an index outside 1 to 5 leaves all of them grey.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dbx.weltavan.R;

public class RatingTextLayout extends LinearLayout {
    private Context mContent;

    public RatingTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = context;

        // The inflated root becomes this view's child, and the findViewById calls in showClick
        // search inside it.
        View v = LayoutInflater.from(context).inflate(R.layout.view_rating_text, this, false);
        this.removeAllViews();
        this.addView(v);
    }

    /**
     * Labels are looked up again on each call; for example, showClick(3) makes rating_text_3 black
     * and labels 1, 2, 4 and 5 grey.
     */
    public void showClick(int index) {
        TextView text1 = findViewById(R.id.rating_text_1);
        text1.setTextColor(ContextCompat.getColor(mContent, index == 1 ? R.color.black : R.color.grey));


        TextView text2 = findViewById(R.id.rating_text_2);
        text2.setTextColor(ContextCompat.getColor(mContent, index == 2 ? R.color.black : R.color.grey));

        TextView text3 = findViewById(R.id.rating_text_3);
        text3.setTextColor(ContextCompat.getColor(mContent, index == 3 ? R.color.black : R.color.grey));

        TextView text4 = findViewById(R.id.rating_text_4);
        text4.setTextColor(ContextCompat.getColor(mContent, index == 4 ? R.color.black : R.color.grey));

        TextView text5 = findViewById(R.id.rating_text_5);
        text5.setTextColor(ContextCompat.getColor(mContent, index == 5 ? R.color.black : R.color.grey));

    }

}
