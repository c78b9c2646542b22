/*
 * Plays slide animations on a view. Each method loads one slide-in or slide-out animation resource
 * (up, down, left or right) through the given Context and starts it at once on the view. The
 * methods keep no state, so any instance can be reused, and each call loads a fresh Animation.
 * None of them changes the view's visibility, so hiding a view after it slides out is left to the
 * caller.
 */
package dbx.weltavan.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import dbx.weltavan.R;

public class AminUtils {
    public void SlideInUP(View v, Context context) {
        Animation a = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
          v.startAnimation(a);
    }
    public void SlideInDown(View v,Context context) {
        Animation a = AnimationUtils.loadAnimation(context, R.anim.slide_in_down);
        v.startAnimation(a);
    }
    public void SlideInLeft(View v,Context context) {
        Animation a = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        v.startAnimation(a);
    }
    public void SlideInRight(View v,Context context) {
        Animation a = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
        v.startAnimation(a);
    }
    public void SlideOutUP(View v,Context context) {
        Animation a = AnimationUtils.loadAnimation(context, R.anim.slide_out_up);
        v.startAnimation(a);
    }
    public void SlideOutDown(View v,Context context) {
        Animation a = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        v.startAnimation(a);
    }
    public void SlideOutLeft(View v,Context context) {
        Animation a = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
        v.startAnimation(a);
    }
    public void SlideOutRight(View v,Context context) {
        Animation a = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
        v.startAnimation(a);
    }
}
