/*
 * Binds the partial_bottom_card layout, whose root is a CoordinatorLayout, to twelve typed fields:
 * a confirm button and its card, several layouts, two image views, a RecyclerView, a text view and
 * two plain views. inflate() produces the view tree and passes it to bind(). bind() searches for
 * each child in a fixed order and fails with a NullPointerException naming the first id it cannot
 * find. One field, coordinatorBottomSheet, is not searched for at all: it is the root itself, so
 * it and getRoot() return the same object.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;

public final class PartialBottomCardBinding implements ViewBinding {
  /**
   * Returned by getRoot(); coordinatorBottomSheet holds the same reference.
   */
  private final CoordinatorLayout rootView;

  public final AppCompatButton btnConfirm;

  public final MaterialCardView btnConfirmView;

  /**
   * This is the root, not a descendant, so any change made through it changes the root that
   * getRoot() returns.
   */
  public final CoordinatorLayout coordinatorBottomSheet;

  public final LinearLayout dropOffLayout;

  public final FrameLayout frameBottomSheet;

  public final ImageView imageIcon;

  public final ImageView ivTriangle;

  /**
   * Typed as RelativeLayout, so the view with this id in the layout must be one. Otherwise the
   * assignment of the lookup result fails with ClassCastException.
   */
  public final RelativeLayout linearAddView;

  public final RecyclerView switchView;

  public final TextView tvLine;

  public final View vGradientTop;

  public final View vGradientTopRight;

  private PartialBottomCardBinding(CoordinatorLayout rootView, AppCompatButton btnConfirm,
      MaterialCardView btnConfirmView, CoordinatorLayout coordinatorBottomSheet,
      LinearLayout dropOffLayout, FrameLayout frameBottomSheet, ImageView imageIcon,
      ImageView ivTriangle, RelativeLayout linearAddView, RecyclerView switchView, TextView tvLine,
      View vGradientTop, View vGradientTopRight) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnConfirmView = btnConfirmView;
    this.coordinatorBottomSheet = coordinatorBottomSheet;
    this.dropOffLayout = dropOffLayout;
    this.frameBottomSheet = frameBottomSheet;
    this.imageIcon = imageIcon;
    this.ivTriangle = ivTriangle;
    this.linearAddView = linearAddView;
    this.switchView = switchView;
    this.tvLine = tvLine;
    this.vGradientTop = vGradientTop;
    this.vGradientTopRight = vGradientTopRight;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and stays detached.
   */
  public static PartialBottomCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PartialBottomCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that root is the inflated CoordinatorLayout rather than the parent.
    // Attaching is done by hand, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.partial_bottom_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PartialBottomCardBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out with id holding that view's id. For example, if
    // frame_bottom_sheet is the first absent view, id is R.id.frame_bottom_sheet at the break, and
    // image_icon through v_gradient_top_right are never checked.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_confirm_view;
      MaterialCardView btnConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmView == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a search, so this can never be the reported
      // missing view and id is not changed here. A root of another type throws ClassCastException
      // here, before the remaining lookups run.
      CoordinatorLayout coordinatorBottomSheet = (CoordinatorLayout) rootView;

      id = R.id.drop_off_layout;
      LinearLayout dropOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropOffLayout == null) {
        break missingId;
      }

      id = R.id.frame_bottom_sheet;
      FrameLayout frameBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (frameBottomSheet == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.linear_add_view;
      RelativeLayout linearAddView = ViewBindings.findChildViewById(rootView, id);
      if (linearAddView == null) {
        break missingId;
      }

      id = R.id.switchView;
      RecyclerView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.v_gradient_top;
      View vGradientTop = ViewBindings.findChildViewById(rootView, id);
      if (vGradientTop == null) {
        break missingId;
      }

      id = R.id.v_gradient_top_right;
      View vGradientTopRight = ViewBindings.findChildViewById(rootView, id);
      if (vGradientTopRight == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once, through coordinatorBottomSheet, as a
      // named field.
      return new PartialBottomCardBinding((CoordinatorLayout) rootView, btnConfirm, btnConfirmView,
          coordinatorBottomSheet, dropOffLayout, frameBottomSheet, imageIcon, ivTriangle,
          linearAddView, switchView, tvLine, vGradientTop, vGradientTopRight);
    }
    // Reached only through a break, so id names the first view in the order above that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
