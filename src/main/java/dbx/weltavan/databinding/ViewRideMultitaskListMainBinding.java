/*
 * Wraps the view_ride_multitask_list_main layout: a ProgressBar, a RecyclerView and an included
 * title section, all under a ConstraintLayout root. inflate builds the tree and calls bind, which
 * finds each view in order. For the included section, bind builds a nested
 * ItemTaskListTitleBinding from the view it found. That nested binding is exposed as tvLayout, so
 * the section's own views are reached through that field.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * View binding class for view_ride_multitask_list_main.xml
 */
public final class ViewRideMultitaskListMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView rvMultitaskListCard;

  /**
   * A nested binding rather than a view, built by passing the view with ID tv_layout to
   * ItemTaskListTitleBinding.bind.
   */
  @NonNull
  public final ItemTaskListTitleBinding tvLayout;

  private ViewRideMultitaskListMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingBar, @NonNull RecyclerView rvMultitaskListCard,
      @NonNull ItemTaskListTitleBinding tvLayout) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.rvMultitaskListCard = rvMultitaskListCard;
    this.tvLayout = tvLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRideMultitaskListMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater only for the root's LayoutParams. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ViewRideMultitaskListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ride_multitask_list_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRideMultitaskListMainBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.rv_multitask_list_card;
      RecyclerView rvMultitaskListCard = ViewBindings.findChildViewById(rootView, id);
      if (rvMultitaskListCard == null) {
        break missingId;
      }

      // Only the presence of tv_layout is checked here. The nested bind that follows works on that
      // view, and anything that call throws passes straight out of this method.
      id = R.id.tv_layout;
      View tvLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvLayout == null) {
        break missingId;
      }
      ItemTaskListTitleBinding binding_tvLayout = ItemTaskListTitleBinding.bind(tvLayout);

      return new ViewRideMultitaskListMainBinding((ConstraintLayout) rootView, loadingBar,
          rvMultitaskListCard, binding_tvLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
