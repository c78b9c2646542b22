/*
 * Declares the data-binding base type for the task-list search layout. It extends ViewDataBinding,
 * holds seven child views as public final fields and offers static inflate and bind entry points.
 * The overloads without a component fetch DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated overloads that take one. Those pass R.layout.item_task_list_search to
 * ViewDataBinding's inflateInternal or bind. The class is abstract, so every instance is a
 * subclass built through those calls.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import dbx.weltavan.R;

public abstract class ItemTaskListSearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTaskListSearchData;

  @NonNull
  public final ImageView ivCarLogo;

  @NonNull
  public final ImageView ivSearchingCar;

  /**
   * A Shimmer library frame layout, stored like the other views and set once in the constructor.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNoAvailableVehicle;

  @NonNull
  public final View viewSearchCarBgLine;

  /**
   * Protected, so only subclasses can call it. The component, root and local field count go
   * straight to ViewDataBinding, and the views are stored after super returns.
   */
  protected ItemTaskListSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTaskListSearchData, ImageView ivCarLogo, ImageView ivSearchingCar,
      ShimmerFrameLayout shimmerLayout, TextView tvCancel, TextView tvNoAvailableVehicle,
      View viewSearchCarBgLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTaskListSearchData = clTaskListSearchData;
    this.ivCarLogo = ivCarLogo;
    this.ivSearchingCar = ivSearchingCar;
    this.shimmerLayout = shimmerLayout;
    this.tvCancel = tvCancel;
    this.tvNoAvailableVehicle = tvNoAvailableVehicle;
    this.viewSearchCarBgLine = viewSearchCarBgLine;
  }

  @NonNull
  public static ItemTaskListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaching is left to inflateInternal through attachToRoot, unlike view bindings that call
    // addView themselves.
    return ViewDataBinding.<ItemTaskListSearchBinding>inflateInternal(inflater, R.layout.item_task_list_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view gets no LayoutParams from a container and
    // the caller must attach it.
    return ViewDataBinding.<ItemTaskListSearchBinding>inflateInternal(inflater, R.layout.item_task_list_search, null, false, component);
  }

  public static ItemTaskListSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskListSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build. Its result is cast to this
    // type, so the view must come from item_task_list_search.
    return (ItemTaskListSearchBinding)bind(component, view, R.layout.item_task_list_search);
  }
}
