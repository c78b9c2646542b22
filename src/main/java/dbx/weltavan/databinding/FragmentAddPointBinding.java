/*
 * Wraps the inflated add-point layout so callers reach its recycler view and two included popup
 * sections through typed fields instead of repeated lookups. Either inflate overload creates the
 * view tree and hands it to bind. bind looks up each child in a fixed order, wraps the two
 * included layouts in their own bindings and builds the instance through the private constructor.
 * Instances are immutable once built, and getRoot returns the same ConstraintLayout that bind
 * received.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.MaxHeightRecyclerView;

public final class FragmentAddPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView maxheightRecyclerView;

  /**
   * Holds the included layout's binding rather than its View, so the include's own children are
   * reached through this object.
   */
  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  @NonNull
  public final ViewPopupTitleBinding viewPopupTitle;

  private FragmentAddPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaxHeightRecyclerView maxheightRecyclerView,
      @NonNull ViewPopupButtonBinding viewPopupButton, @NonNull ViewPopupTitleBinding viewPopupTitle) {
    this.rootView = rootView;
    this.maxheightRecyclerView = maxheightRecyclerView;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params for the root without attaching it, and
    // attaching is done separately below. With attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPointBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.maxheight_recyclerView;
      MaxHeightRecyclerView maxheightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (maxheightRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      ViewPopupButtonBinding binding_viewPopupButton = ViewPopupButtonBinding.bind(viewPopupButton);

      id = R.id.view_popup_title;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      ViewPopupTitleBinding binding_viewPopupTitle = ViewPopupTitleBinding.bind(viewPopupTitle);

      return new FragmentAddPointBinding((ConstraintLayout) rootView, maxheightRecyclerView,
          binding_viewPopupButton, binding_viewPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
