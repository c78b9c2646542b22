/*
 * Binds the simple driver info layout: a circular profile photo, name and rating text views, and a
 * plain view, all under a ConstraintLayout root. inflate builds the tree and passes it to bind.
 * bind looks up the four children by id and throws with the resource name of the first one
 * missing. Unlike the other fields, clSimpleDriverInfo is not looked up: bind takes the root
 * itself for it, so it and getRoot return the same object.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewSimpleDriverInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civDriverProfilePhotoBig;

  /**
   * The same instance as rootView; see bind.
   */
  @NonNull
  public final ConstraintLayout clSimpleDriverInfo;

  @NonNull
  public final TextView tvDriverNameBig;

  @NonNull
  public final TextView tvDriverRatingBig;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View view;

  private ViewSimpleDriverInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civDriverProfilePhotoBig,
      @NonNull ConstraintLayout clSimpleDriverInfo, @NonNull TextView tvDriverNameBig,
      @NonNull TextView tvDriverRatingBig, @NonNull View view) {
    this.rootView = rootView;
    this.civDriverProfilePhotoBig = civDriverProfilePhotoBig;
    this.clSimpleDriverInfo = clSimpleDriverInfo;
    this.tvDriverNameBig = tvDriverNameBig;
    this.tvDriverRatingBig = tvDriverRatingBig;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleDriverInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleDriverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout root as the returned view. Attaching happens only
    // through addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_simple_driver_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleDriverInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.civ_driver_profile_photo_big;
      CircleImageView civDriverProfilePhotoBig = ViewBindings.findChildViewById(rootView, id);
      if (civDriverProfilePhotoBig == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view, so this step cannot break out. It sits
      // between lookups without changing which id the error reports.
      ConstraintLayout clSimpleDriverInfo = (ConstraintLayout) rootView;

      id = R.id.tv_driver_name_big;
      TextView tvDriverNameBig = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverNameBig == null) {
        break missingId;
      }

      id = R.id.tv_driver_rating_big;
      TextView tvDriverRatingBig = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverRatingBig == null) {
        break missingId;
      }

      // This is the last lookup. If only this child is absent, the three views found above are
      // discarded and the exception names view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as clSimpleDriverInfo. Both
      // casts throw ClassCastException if the root is not a ConstraintLayout.
      return new ViewSimpleDriverInfoBinding((ConstraintLayout) rootView,
          civDriverProfilePhotoBig,
          clSimpleDriverInfo, tvDriverNameBig, tvDriverRatingBig, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
