/*
 * Binds the order-detail service-content layout. inflate loads
 * R.layout.item_house_order_detail_service_content and hands the root to bind, which looks up each
 * required child by id. Binding stops at the first child it cannot find, and the error names that
 * child. Four children are included sub-layouts, so bind wraps each found view in an
 * ItemHouseOrderDetailContentBinding instead of storing the raw view. All references are final and
 * set once at construction. Callers reach the children through these fields and the whole tree
 * through getRoot.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import dbx.weltavan.R;

public final class ItemHouseOrderDetailServiceContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox expandArrow;

  @NonNull
  public final LinearLayout llSolutionInfo;

  @NonNull
  public final TextView tvSolutionInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Wraps the included view with id view_customer_info. viewHouseKeeper, viewMemo and
   * viewServiceTime are built the same way from their own ids.
   */
  @NonNull
  public final ItemHouseOrderDetailContentBinding viewCustomerInfo;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ItemHouseOrderDetailContentBinding viewHouseKeeper;

  @NonNull
  public final ItemHouseOrderDetailContentBinding viewMemo;

  @NonNull
  public final ItemHouseOrderDetailContentBinding viewServiceTime;

  private ItemHouseOrderDetailServiceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox expandArrow, @NonNull LinearLayout llSolutionInfo,
      @NonNull TextView tvSolutionInfo, @NonNull TextView tvTitle,
      @NonNull ItemHouseOrderDetailContentBinding viewCustomerInfo, @NonNull View viewDivider,
      @NonNull ItemHouseOrderDetailContentBinding viewHouseKeeper,
      @NonNull ItemHouseOrderDetailContentBinding viewMemo,
      @NonNull ItemHouseOrderDetailContentBinding viewServiceTime) {
    this.rootView = rootView;
    this.expandArrow = expandArrow;
    this.llSolutionInfo = llSolutionInfo;
    this.tvSolutionInfo = tvSolutionInfo;
    this.tvTitle = tvTitle;
    this.viewCustomerInfo = viewCustomerInfo;
    this.viewDivider = viewDivider;
    this.viewHouseKeeper = viewHouseKeeper;
    this.viewMemo = viewMemo;
    this.viewServiceTime = viewServiceTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseOrderDetailServiceContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseOrderDetailServiceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater returns the inflated root itself while
    // parent still supplies layout params. The view is then added below only when asked. Calling
    // with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_house_order_detail_service_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseOrderDetailServiceContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared error path. id is set before each search, so
    // after a break it names the first child not found, in the order checked here.
    missingId: {
      id = R.id.expand_arrow;
      MaterialCheckBox expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.ll_solution_info;
      LinearLayout llSolutionInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSolutionInfo == null) {
        break missingId;
      }

      id = R.id.tv_solution_info;
      TextView tvSolutionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSolutionInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_customer_info;
      View viewCustomerInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewCustomerInfo == null) {
        break missingId;
      }
      // The included layout is bound through its own binding class, so the found view becomes a
      // nested binding before the next id is checked.
      ItemHouseOrderDetailContentBinding binding_viewCustomerInfo = ItemHouseOrderDetailContentBinding.bind(viewCustomerInfo);

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_house_keeper;
      View viewHouseKeeper = ViewBindings.findChildViewById(rootView, id);
      if (viewHouseKeeper == null) {
        break missingId;
      }
      ItemHouseOrderDetailContentBinding binding_viewHouseKeeper = ItemHouseOrderDetailContentBinding.bind(viewHouseKeeper);

      id = R.id.view_memo;
      View viewMemo = ViewBindings.findChildViewById(rootView, id);
      if (viewMemo == null) {
        break missingId;
      }
      ItemHouseOrderDetailContentBinding binding_viewMemo = ItemHouseOrderDetailContentBinding.bind(viewMemo);

      id = R.id.view_service_time;
      View viewServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (viewServiceTime == null) {
        break missingId;
      }
      ItemHouseOrderDetailContentBinding binding_viewServiceTime = ItemHouseOrderDetailContentBinding.bind(viewServiceTime);

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemHouseOrderDetailServiceContentBinding((ConstraintLayout) rootView, expandArrow,
          llSolutionInfo, tvSolutionInfo, tvTitle, binding_viewCustomerInfo, viewDivider,
          binding_viewHouseKeeper, binding_viewMemo, binding_viewServiceTime);
    }
    // getResourceName turns the numeric id into its full package:id/name form. For example, a
    // missing tv_title gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
