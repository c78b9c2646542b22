/*
 * A header bar that inflates bar_head into itself and has setters for its three titles, its
 * portrait image and its portrait button. Each setter looks up its child view by ID on every call,
 * which works because each constructor inflates the layout first. setHaveTaxi switches the button
 * between a cancel and a logout background and hides the portrait image while the flag is true.
 */
package dbx.weltavan.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dbx.weltavan.R;

public class HeadView extends LinearLayout {
    private boolean haveTaxi=false;
    public HeadView(Context context) {
        super(context);
        this.init(context);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private void init(Context context){
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.
                LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches bar_head's views directly to this layout.
        inflater.inflate(R.layout.bar_head,this);
    }

    public void setButtonOnClickListener(OnClickListener listener){
        ImageButton button=findViewById(R.id.btn_portraits);
        button.setOnClickListener(listener);
    }

    /**
     * Overloads View.setContentDescription with a String parameter and sets the description on the
     * portrait button, not on this layout.
     */
    public void setContentDescription(String txt){
        ImageButton button=findViewById(R.id.btn_portraits);
        button.setContentDescription(txt);
    }

    public void setHaveTaxi(boolean have){
        this.haveTaxi=have;
        changeType();
    }

    /**
     * Called from setHaveTaxi. INVISIBLE keeps the image's space in the layout while it is hidden.
     */
    private void changeType(){
        ImageButton button=findViewById(R.id.btn_portraits);
        ImageView image=findViewById(R.id.img_portraits);
        if(haveTaxi){
            button.setBackgroundResource(R.drawable.head_call_cancel_btn);
            image.setVisibility(View.INVISIBLE);
        }
        else{
            button.setBackgroundResource(R.drawable.head_call_logout_btn);
            image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * textSize goes to TextView.setTextSize(float), which reads it as scaled pixels; the other two
     * title setters work the same way.
     */
    public void setTopTitle(CharSequence txt,float textSize){
        TextView text=findViewById(R.id.top_title);
        text.setText(txt);
        text.setTextSize(textSize);
    }

    public void setCentralTitle(CharSequence txt,float textSize){
        TextView text=findViewById(R.id.central_title);
        text.setText(txt);
        text.setTextSize(textSize);
    }

    public void setButtomTitle(CharSequence txt,float textSize){
        TextView text=findViewById(R.id.btm_title);
        text.setText(txt);
        text.setTextSize(textSize);
    }

    public void setImageBitmap(Bitmap bitmap){
        ImageView image=findViewById(R.id.img_portraits);
        image.setImageBitmap(bitmap);
    }
}
