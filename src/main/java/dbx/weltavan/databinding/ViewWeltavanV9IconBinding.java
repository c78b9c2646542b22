/*
 * Gives typed access to the view_weltavan_v9_icon layout, rooted at a FrameLayout. inflate builds
 * the tree and passes its root to bind, which finds image_button, tv_badge and viewCard by id in
 * that order and takes imageLayout from the root itself. The first id not found ends bind with a
 * NullPointerException that names it.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;

/**
 * Holds typed references to the views of R.layout.view_weltavan_v9_icon. Instances come only
 * from bind, so every field is non-null.
 */
public final class ViewWeltavanV9IconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton imageButton;

  /**
   * The same object as rootView, so getRoot and imageLayout give the same FrameLayout.
   */
  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final MaterialCardView viewCard;

  private ViewWeltavanV9IconBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton imageButton, @NonNull FrameLayout imageLayout,
      @NonNull TextView tvBadge, @NonNull MaterialCardView viewCard) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.imageLayout = imageLayout;
    this.tvBadge = tvBadge;
    this.viewCard = viewCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeltavanV9IconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeltavanV9IconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent needs a non-null parent, and bind runs
    // only after the root has been added.
    View root = inflater.inflate(R.layout.view_weltavan_v9_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeltavanV9IconBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.image_button;
      AppCompatImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // No lookup here, so id stays R.id.image_button; the cast fails with ClassCastException if
      // the root is not a FrameLayout.
      FrameLayout imageLayout = (FrameLayout) rootView;

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.viewCard;
      // viewCard must be a MaterialCardView; a view with this id of another class fails the
      // assignment with ClassCastException.
      MaterialCardView viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      return new ViewWeltavanV9IconBinding((FrameLayout) rootView, imageButton, imageLayout,
          tvBadge, viewCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so id holds the id of a lookup that just failed and getResourceName
    // can resolve it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
