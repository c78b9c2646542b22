/*
 * Binds the toolbar_common layout, whose root is itself an appcompat Toolbar holding a right-hand
 * ImageButton, an image and a title text. inflate creates the views and passes the root to bind,
 * which finds the three children and uses the root for standardToolbar. On any missing child bind
 * throws NullPointerException with that child's resource name.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ToolbarCommonBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton ivRight;

  /**
   * Same object as the root returned by getRoot(), since bind takes it from rootView rather than
   * from a lookup.
   */
  @NonNull
  public final Toolbar standardToolbar;

  @NonNull
  public final ImageView standardToolbarImage;

  @NonNull
  public final TextView standardToolbarTitle;

  private ToolbarCommonBinding(@NonNull Toolbar rootView, @NonNull ImageButton ivRight,
      @NonNull Toolbar standardToolbar, @NonNull ImageView standardToolbarImage,
      @NonNull TextView standardToolbarTitle) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.standardToolbar = standardToolbar;
    this.standardToolbarImage = standardToolbarImage;
    this.standardToolbarTitle = standardToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCommonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_right;
      ImageButton ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // No lookup here: the toolbar is the root, cast directly, so id is left unchanged and this
      // step can only fail with ClassCastException when the root is not a Toolbar.
      Toolbar standardToolbar = (Toolbar) rootView;

      id = R.id.standard_toolbar_image;
      ImageView standardToolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (standardToolbarImage == null) {
        break missingId;
      }

      // Checked last; if only the title is missing, the button and image found above are dropped
      // and id names standard_toolbar_title.
      id = R.id.standard_toolbar_title;
      TextView standardToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (standardToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarCommonBinding((Toolbar) rootView, ivRight, standardToolbar,
          standardToolbarImage, standardToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
