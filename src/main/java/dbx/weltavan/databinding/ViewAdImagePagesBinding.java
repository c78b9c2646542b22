/*
 * Binds the view_ad_image_pages layout, whose root is a single ImageView. inflate passes the root
 * to bind, which checks it for null and casts it, so imageAdView and getRoot() are one and the
 * same view.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dbx.weltavan.R;

public final class ViewAdImagePagesBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageAdView;

  private ViewAdImagePagesBinding(@NonNull ImageView rootView, @NonNull ImageView imageAdView) {
    this.rootView = rootView;
    this.imageAdView = imageAdView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdImagePagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdImagePagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView is called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_ad_image_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdImagePagesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view is used twice, once as the root and once as imageAdView; a root that is not an
    // ImageView throws ClassCastException.
    ImageView imageView = (ImageView) rootView;

    return new ViewAdImagePagesBinding((ImageView) rootView, imageView);
  }
}
