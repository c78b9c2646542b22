/*
 * Gives typed access to the views of one inflated item_more_service tree: the root plus an icon, a
 * Lottie animation and a title. Both inflate overloads create the tree and then delegate to bind,
 * so every instance passes the same lookup however it was obtained. bind resolves each child by id
 * in a fixed order and reaches the private constructor only when all three were found.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import dbx.weltavan.R;

/**
 * Holds the views of item_more_service. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ItemMoreServiceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its value comes from the cast in bind, so the top element of the
   * layout must be a ConstraintLayout, or bind throws ClassCastException after the lookups
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivServiceIcon;

  @NonNull
  public final LottieAnimationView lavDesignated;

  @NonNull
  public final TextView tvCommonLocationTitle;

  private ItemMoreServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivServiceIcon,
      @NonNull LottieAnimationView lavDesignated,
      @NonNull TextView tvCommonLocationTitle) {
    this.rootView = rootView;
    this.ivServiceIcon = ivServiceIcon;
    this.lavDesignated = lavDesignated;
    this.tvCommonLocationTitle = tvCommonLocationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is not attached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching the root. The
    // explicit addView below does the attaching, and it throws NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_more_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      id = R.id.iv_service_icon;
      ImageView ivServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceIcon == null) {
        break missingId;
      }

      id = R.id.lav_designated;
      LottieAnimationView lavDesignated = ViewBindings.findChildViewById(rootView, id);
      if (lavDesignated == null) {
        break missingId;
      }

      id = R.id.tvCommonLocationTitle;
      TextView tvCommonLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonLocationTitle == null) {
        break missingId;
      }

      return new ItemMoreServiceBinding((ConstraintLayout) rootView, ivServiceIcon, lavDesignated, tvCommonLocationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
