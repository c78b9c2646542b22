/*
 * Holds the root ConstraintLayout of the life password layout and eleven views beneath it. The
 * views include two lists, a swipe-to-refresh container, loading and shadow overlays, and several
 * labels. The inflate overloads create the tree from R.layout.fragment_life_password and hand the
 * root to bind. bind fetches every view by id in a fixed order and stops at the first one it
 * cannot find. The exception it then throws names that id, and no binding is created in that case.
 * A successful bind yields final references that stay valid for as long as the caller keeps the
 * view tree.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.EmptyContentView;

public final class FragmentLifePasswordBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. Callers attach or detach the whole screen through that one
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMyCustomService;

  @NonNull
  public final EmptyContentView emptyContentView;

  @NonNull
  public final FrameLayout flProgressLoading;

  @NonNull
  public final FrameLayout flShadow;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView rvMyCustomService;

  @NonNull
  public final RecyclerView rvProvidedServiceList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAddMyServiceHint;

  @NonNull
  public final TextView tvMyCustomService;

  @NonNull
  public final TextView tvRightBarItem;

  /**
   * Eleven views plus the root, all non-null and set only here. The constructor is private, so
   * bind is the only path that can call it.
   */
  private FragmentLifePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMyCustomService, @NonNull EmptyContentView emptyContentView,
      @NonNull FrameLayout flProgressLoading, @NonNull FrameLayout flShadow,
      @NonNull ProgressBar loadingBar, @NonNull RecyclerView rvMyCustomService,
      @NonNull RecyclerView rvProvidedServiceList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvAddMyServiceHint, @NonNull TextView tvMyCustomService,
      @NonNull TextView tvRightBarItem) {
    this.rootView = rootView;
    this.clMyCustomService = clMyCustomService;
    this.emptyContentView = emptyContentView;
    this.flProgressLoading = flProgressLoading;
    this.flShadow = flShadow;
    this.loadingBar = loadingBar;
    this.rvMyCustomService = rvMyCustomService;
    this.rvProvidedServiceList = rvProvidedServiceList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAddMyServiceHint = tvAddMyServiceHint;
    this.tvMyCustomService = tvMyCustomService;
    this.tvRightBarItem = tvRightBarItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree. Whoever calls this decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only sizes the root through layout params.
    // Attaching happens only on the addView path. A null parent with attachToParent set to true
    // fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_life_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLifePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each lookup first stores its id and then breaks out on null, so after the block id names the
    // first view that was not found. For example, if flShadow is missing, the four earlier views
    // were found, id equals R.id.flShadow, and the remaining six lookups are skipped.
    missingId: {
      id = R.id.clMyCustomService;
      // findChildViewById looks only among the descendants of rootView, so an id that exists only
      // on the root itself would not be found.
      ConstraintLayout clMyCustomService = ViewBindings.findChildViewById(rootView, R.id.clMyCustomService);
      if (clMyCustomService == null) {
        break missingId;
      }

      id = R.id.emptyContentView;
      EmptyContentView emptyContentView = ViewBindings.findChildViewById(rootView, R.id.emptyContentView);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.flProgressLoading;
      FrameLayout flProgressLoading = ViewBindings.findChildViewById(rootView, R.id.flProgressLoading);
      if (flProgressLoading == null) {
        break missingId;
      }

      id = R.id.flShadow;
      FrameLayout flShadow = ViewBindings.findChildViewById(rootView, R.id.flShadow);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, R.id.loadingBar);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.rvMyCustomService;
      RecyclerView rvMyCustomService = ViewBindings.findChildViewById(rootView, R.id.rvMyCustomService);
      if (rvMyCustomService == null) {
        break missingId;
      }

      id = R.id.rvProvidedServiceList;
      RecyclerView rvProvidedServiceList = ViewBindings.findChildViewById(rootView, R.id.rvProvidedServiceList);
      if (rvProvidedServiceList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The variable's type fixes the expected class. A view with this id that is not a
      // SwipeRefreshLayout throws ClassCastException instead of reaching the missing-view branch.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_my_service_hint;
      // The resource id uses underscores, tv_add_my_service_hint, while the field is
      // tvAddMyServiceHint. A missing view is therefore reported under the underscored resource
      // name.
      TextView tvAddMyServiceHint = ViewBindings.findChildViewById(rootView, R.id.tv_add_my_service_hint);
      if (tvAddMyServiceHint == null) {
        break missingId;
      }

      id = R.id.tvMyCustomService;
      TextView tvMyCustomService = ViewBindings.findChildViewById(rootView, R.id.tvMyCustomService);
      if (tvMyCustomService == null) {
        break missingId;
      }

      id = R.id.tv_right_bar_item;
      // As with the hint label, the resource id tv_right_bar_item differs from the field name
      // tvRightBarItem. The error message shows the resource form.
      TextView tvRightBarItem = ViewBindings.findChildViewById(rootView, R.id.tv_right_bar_item);
      if (tvRightBarItem == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast of rootView to ConstraintLayout
      // still throws ClassCastException if the layout's root is another class.
      return new FragmentLifePasswordBinding((ConstraintLayout) rootView, clMyCustomService,
          emptyContentView, flProgressLoading, flShadow, loadingBar, rvMyCustomService,
          rvProvidedServiceList, swipeRefreshLayout, tvAddMyServiceHint, tvMyCustomService,
          tvRightBarItem);
    }
    // getResourceName converts id into its qualified resource name for the exception message, so
    // the message names the view rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
