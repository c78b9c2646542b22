/*
 * Connects the trip-change screen layout to typed fields. inflate reads the layout without
 * attaching it, optionally adds it to the parent, and hands the root to bind. bind looks up each
 * required child by id in a fixed order and wraps the two included layouts in their own binding
 * classes. It then either builds the immutable holder or throws, naming the first id it could not
 * find. The root must be a ConstraintLayout, because it is cast to one and returned by getRoot.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.RecommendListRecyclerView;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentChangeTripV9Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addTwoButtonGroup;

  @NonNull
  public final RecyclerView callCarEditBar;

  /**
   * A nested binding for an included layout rather than a view; its inner views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final ItemChooseAddressBottomBinding chooseOnMaplayoutView;

  @NonNull
  public final CoordinatorLayout clListView;

  @NonNull
  public final FrameLayout flShadow;

  /**
   * Also a nested binding, built from the view found under next_step_layout.
   */
  @NonNull
  public final ItemConfirmNextStepBinding nextStepLayout;

  @NonNull
  public final RecommendListRecyclerView recommendListView;

  @NonNull
  public final TitleBarSubView titleBarSubView;

  @NonNull
  public final MaterialButton tvAddStop;

  @NonNull
  public final MaterialButton tvAddTerminal;

  private FragmentChangeTripV9Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addTwoButtonGroup, @NonNull RecyclerView callCarEditBar,
      @NonNull ItemChooseAddressBottomBinding chooseOnMaplayoutView,
      @NonNull CoordinatorLayout clListView, @NonNull FrameLayout flShadow,
      @NonNull ItemConfirmNextStepBinding nextStepLayout,
      @NonNull RecommendListRecyclerView recommendListView,
      @NonNull TitleBarSubView titleBarSubView, @NonNull MaterialButton tvAddStop,
      @NonNull MaterialButton tvAddTerminal) {
    this.rootView = rootView;
    this.addTwoButtonGroup = addTwoButtonGroup;
    this.callCarEditBar = callCarEditBar;
    this.chooseOnMaplayoutView = chooseOnMaplayoutView;
    this.clListView = clListView;
    this.flShadow = flShadow;
    this.nextStepLayout = nextStepLayout;
    this.recommendListView = recommendListView;
    this.titleBarSubView = titleBarSubView;
    this.tvAddStop = tvAddStop;
    this.tvAddTerminal = tvAddTerminal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeTripV9Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to attach to, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeTripV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root and
    // not the parent; attaching is done by hand below. If attachToParent is true while parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_change_trip_v9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeTripV9Binding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, on failure, it still holds the id that was not found.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path; only a complete set
    // of views reaches the return inside it.
    missingId: {
      id = R.id.add_two_button_group;
      ConstraintLayout addTwoButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (addTwoButtonGroup == null) {
        break missingId;
      }

      id = R.id.call_car_edit_bar;
      RecyclerView callCarEditBar = ViewBindings.findChildViewById(rootView, id);
      if (callCarEditBar == null) {
        break missingId;
      }

      id = R.id.choose_on_maplayout_view;
      View chooseOnMaplayoutView = ViewBindings.findChildViewById(rootView, id);
      if (chooseOnMaplayoutView == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding class, which resolves the views
      // inside it.
      ItemChooseAddressBottomBinding binding_chooseOnMaplayoutView = ItemChooseAddressBottomBinding.bind(chooseOnMaplayoutView);

      id = R.id.cl_list_view;
      CoordinatorLayout clListView = ViewBindings.findChildViewById(rootView, id);
      if (clListView == null) {
        break missingId;
      }

      id = R.id.flShadow;
      FrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.next_step_layout;
      View nextStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextStepLayout == null) {
        break missingId;
      }
      ItemConfirmNextStepBinding binding_nextStepLayout = ItemConfirmNextStepBinding.bind(nextStepLayout);

      id = R.id.recommend_list_view;
      RecommendListRecyclerView recommendListView = ViewBindings.findChildViewById(rootView, id);
      if (recommendListView == null) {
        break missingId;
      }

      id = R.id.title_bar_sub_view;
      TitleBarSubView titleBarSubView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSubView == null) {
        break missingId;
      }

      id = R.id.tv_add_stop;
      MaterialButton tvAddStop = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStop == null) {
        break missingId;
      }

      id = R.id.tv_add_terminal;
      MaterialButton tvAddTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTerminal == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException rather than a missing-id error.
      return new FragmentChangeTripV9Binding((ConstraintLayout) rootView, addTwoButtonGroup,
          callCarEditBar, binding_chooseOnMaplayoutView, clListView, flShadow, binding_nextStepLayout,
          recommendListView, titleBarSubView, tvAddStop, tvAddTerminal);
    }
    // getResourceName gives the full resource name. For example, a missing tv_add_stop yields
    // "Missing required view with ID: " followed by the package name and ":id/tv_add_stop".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
