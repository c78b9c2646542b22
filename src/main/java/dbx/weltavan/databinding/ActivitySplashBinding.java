/*
 * Binds the activity_splash layout, exposing an ImageView and a TextView under a RelativeLayout
 * root. inflate produces the view tree and passes it to bind, which requires both children and
 * otherwise throws, naming the first one missing.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView splashGif;

  @NonNull
  public final TextView splashHint;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView splashGif,
      @NonNull TextView splashHint) {
    this.rootView = rootView;
    this.splashGif = splashGif;
    this.splashHint = splashHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the root is added to the parent
    // afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so that, after a break, the message can name it.
    int id;
    missingId: {
      // splash_gif is checked first, so if both children are missing only splash_gif is reported.
      id = R.id.splash_gif;
      ImageView splashGif = ViewBindings.findChildViewById(rootView, id);
      if (splashGif == null) {
        break missingId;
      }

      id = R.id.splash_hint;
      TextView splashHint = ViewBindings.findChildViewById(rootView, id);
      if (splashHint == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, splashGif, splashHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
