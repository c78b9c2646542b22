/*
 * Holds typed references to the views of the fragment_japan_call_car_chose layout, so callers do
 * not have to look up ids again. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each required id under the root and creates the object only when every one is
 * found. nextStepLayout and standardToolbar are binding objects for included sub-layouts, and
 * their own bind methods create them. The first missing id stops binding and is named in the
 * thrown exception.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.EditRecyclerAddedView;

public final class FragmentJapanCallCarChoseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditRecyclerAddedView callCarEditBar;

  @NonNull
  public final ConstraintLayout callCarEditBarBackground;

  @NonNull
  public final MaterialCardView imageBack;

  @NonNull
  public final AppCompatImageButton imageBackButton;

  /**
   * This is the same object as the root, cast directly rather than found by id, so changes made
   * through either field reach one view.
   */
  @NonNull
  public final ConstraintLayout layoutRe;

  /**
   * This holds a nested binding rather than a raw view, so its children are reached through it.
   */
  @NonNull
  public final ViewPopupButtonBinding nextStepLayout;

  @NonNull
  public final ToolbarCommonBinding standardToolbar;

  private FragmentJapanCallCarChoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditRecyclerAddedView callCarEditBar,
      @NonNull ConstraintLayout callCarEditBarBackground, @NonNull MaterialCardView imageBack,
      @NonNull AppCompatImageButton imageBackButton, @NonNull ConstraintLayout layoutRe,
      @NonNull ViewPopupButtonBinding nextStepLayout,
      @NonNull ToolbarCommonBinding standardToolbar) {
    this.rootView = rootView;
    this.callCarEditBar = callCarEditBar;
    this.callCarEditBarBackground = callCarEditBarBackground;
    this.imageBack = imageBack;
    this.imageBackButton = imageBackButton;
    this.layoutRe = layoutRe;
    this.nextStepLayout = nextStepLayout;
    this.standardToolbar = standardToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJapanCallCarChoseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to create layout parameters for
    // the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJapanCallCarChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false, because attaching here would make inflate
    // return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_japan_call_car_chose, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJapanCallCarChoseBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any break skips the return below and falls through to the throw, so a half-built binding is
    // never returned.
    missingId: {
      id = R.id.call_car_edit_bar;
      EditRecyclerAddedView callCarEditBar = ViewBindings.findChildViewById(rootView, id);
      if (callCarEditBar == null) {
        break missingId;
      }

      id = R.id.call_car_edit_bar_background;
      ConstraintLayout callCarEditBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (callCarEditBarBackground == null) {
        break missingId;
      }

      id = R.id.image_back;
      MaterialCardView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_back_button;
      AppCompatImageButton imageBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imageBackButton == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout layoutRe = (ConstraintLayout) rootView;

      id = R.id.next_step_layout;
      View nextStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextStepLayout == null) {
        break missingId;
      }
      ViewPopupButtonBinding bindingNextStepLayout = ViewPopupButtonBinding.bind(nextStepLayout);

      id = R.id.standard_toolbar;
      View standardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (standardToolbar == null) {
        break missingId;
      }
      ToolbarCommonBinding bindingStandardToolbar = ToolbarCommonBinding.bind(standardToolbar);

      return new FragmentJapanCallCarChoseBinding((ConstraintLayout) rootView, callCarEditBar,
          callCarEditBarBackground, imageBack, imageBackButton, layoutRe, bindingNextStepLayout,
          bindingStandardToolbar);
    }
    // getResourceName turns the numeric id into a package:type/name string, so the message names
    // the view, for example one ending in id/image_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
