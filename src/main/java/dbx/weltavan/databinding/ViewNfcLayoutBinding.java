/*
 * Binds the NFC layout: a FrameLayout root with one ImageView. inflate creates the tree, and bind
 * finds the image by id or throws with the id's name if it is absent, so an instance always holds
 * both views.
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

public final class ViewNfcLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgNfc;

  private ViewNfcLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgNfc) {
    this.rootView = rootView;
    this.imgNfc = imgNfc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNfcLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNfcLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the addView below is the only attach. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_nfc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNfcLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required child, this is the only id the error path can report.
      id = R.id.imgNfc;
      ImageView imgNfc = ViewBindings.findChildViewById(rootView, id);
      if (imgNfc == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a FrameLayout.
      return new ViewNfcLayoutBinding((FrameLayout) rootView, imgNfc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
