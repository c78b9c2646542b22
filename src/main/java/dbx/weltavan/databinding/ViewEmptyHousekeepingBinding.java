/*
 * Binds the view_empty_housekeeping layout to typed fields under a LinearLayout root: the root
 * itself as emptyCoupon, plus one ImageView and two TextViews found by id. Either inflate overload
 * inflates the layout and passes the tree to bind, which looks up the three children in order and
 * throws on the first one missing. Since emptyCoupon is the root, it and getRoot return the same
 * object.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewEmptyHousekeepingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final LinearLayout emptyCoupon;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ViewEmptyHousekeepingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyCoupon, @NonNull ImageView emptyImage,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.emptyCoupon = emptyCoupon;
    this.emptyImage = emptyImage;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyHousekeepingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyHousekeepingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_empty_housekeeping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyHousekeepingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up because the child search starts below it; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout view = (LinearLayout) rootView;

      // The layout ids use underscores while the fields are camel case, so each id is matched to
      // its field here by hand.
      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root fills both the rootView and emptyCoupon parameters.
      return new ViewEmptyHousekeepingBinding((LinearLayout) rootView, view, emptyImage,
          subTitle, title);
    }
    // Reached only through a break, with id still holding the first missing view, which is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
