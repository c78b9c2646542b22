/*
 * Binds the dialog_driver_license_scale layout, a FrameLayout root holding one ImageView, so
 * callers reach that image through ivDriverImg. inflate creates the layout and passes its root to
 * bind, which throws if the image view is absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogDriverLicenseScaleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDriverImg;

  private DialogDriverLicenseScaleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDriverImg) {
    this.rootView = rootView;
    this.ivDriverImg = ivDriverImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDriverLicenseScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDriverLicenseScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, not parent, for bind to
    // use.
    View root = inflater.inflate(R.layout.dialog_driver_license_scale, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDriverLicenseScaleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, breaking out of this block can only mean iv_driver_img was not found
    // below the root, so the message always names that id.
    missingId: {
      id = R.id.iv_driver_img;
      ImageView ivDriverImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new DialogDriverLicenseScaleBinding((FrameLayout) rootView, ivDriverImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
