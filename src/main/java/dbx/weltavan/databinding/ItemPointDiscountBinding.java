/*
 * Looks up the six id'd children of item_point_discount and exposes them as final fields, with
 * getRoot returning the FrameLayout root. Both inflate overloads inflate without attaching,
 * optionally add the root to the given parent, and pass it to bind. bind checks each id in a fixed
 * order, from checkBox to ivIcon, and either builds the binding or throws, naming the first
 * missing view.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;
import android.widget.ImageView;

/**
 * Holds the views of item_point_discount. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ItemPointDiscountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout clPointDiscount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGotoOpen;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Private, so only bind can create an instance, and only after all six lookups have returned
   * non-null views.
   */
  private ItemPointDiscountBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout clPointDiscount,
      @NonNull TextView tvDescription,
      @NonNull TextView tvGotoOpen,
      @NonNull TextView tvTitle,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.clPointDiscount = clPointDiscount;
    this.tvDescription = tvDescription;
    this.tvGotoOpen = tvGotoOpen;
    this.tvTitle = tvTitle;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_point_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      id = R.id.checkBox;
      // The lookup's generic result is cast to CheckBox here, so a different view type under this
      // id throws ClassCastException instead of reaching the missing-view path.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.cl_point_discount;
      ConstraintLayout clPointDiscount = ViewBindings.findChildViewById(rootView, id);
      if (clPointDiscount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_goto_open;
      TextView tvGotoOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoOpen == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      // ivIcon is checked last, so its absence is reported only when the five views before it are
      // all present.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout.
      return new ItemPointDiscountBinding((FrameLayout) rootView, checkBox, clPointDiscount, tvDescription, tvGotoOpen, tvTitle, ivIcon);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.tv_goto_open when
    // tvDescription was found but tvGotoOpen was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
