/*
 * Declares the eighteen view fields of the item_call_car_record data-binding layout, which a
 * subclass fills through the protected constructor. Each inflate overload ends in inflateInternal
 * with this layout's id, and each bind overload ends in the inherited bind with the same id.
 * Overloads without a component argument pass DataBindingUtil's default component. Callers get a
 * binding of this abstract type and reach the views through its public fields.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;

public abstract class ItemCallCarRecordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout flShadow;

  @NonNull
  public final ImageView ivDiscountTag;

  @NonNull
  public final ImageView ivEndPoint;

  @NonNull
  public final ImageView ivForwardBlack;

  @NonNull
  public final ImageView ivStartPoint;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvOriginAmount;

  @NonNull
  public final TextView tvPaymentBinding;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewGrayDivider;

  @NonNull
  public final View viewPath;

  /**
   * The first three arguments go straight to ViewDataBinding and the rest are stored in parameter
   * order, so a subclass must pass the views in exactly this order or fields receive the wrong
   * views.
   */
  protected ItemCallCarRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLayout, View dividerView, FrameLayout flShadow, ImageView ivDiscountTag,
      ImageView ivEndPoint, ImageView ivForwardBlack, ImageView ivStartPoint, TextView tvAmount,
      TextView tvCar, TextView tvDate, TextView tvEndAddress, TextView tvOriginAmount,
      TextView tvPaymentBinding, TextView tvPaymentStatus, TextView tvStartAddress, TextView tvTime,
      View viewGrayDivider, View viewPath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLayout = clLayout;
    this.dividerView = dividerView;
    this.flShadow = flShadow;
    this.ivDiscountTag = ivDiscountTag;
    this.ivEndPoint = ivEndPoint;
    this.ivForwardBlack = ivForwardBlack;
    this.ivStartPoint = ivStartPoint;
    this.tvAmount = tvAmount;
    this.tvCar = tvCar;
    this.tvDate = tvDate;
    this.tvEndAddress = tvEndAddress;
    this.tvOriginAmount = tvOriginAmount;
    this.tvPaymentBinding = tvPaymentBinding;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvStartAddress = tvStartAddress;
    this.tvTime = tvTime;
    this.viewGrayDivider = viewGrayDivider;
    this.viewPath = viewPath;
  }

  @NonNull
  public static ItemCallCarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one set app-wide through DataBindingUtil, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCallCarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding is built, and attachToRoot decides whether the inflated
    // view is added to root.
    return ViewDataBinding.<ItemCallCarRecordBinding>inflateInternal(inflater, R.layout.item_call_car_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCallCarRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCallCarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root carries no parent layout params.
    return ViewDataBinding.<ItemCallCarRecordBinding>inflateInternal(inflater, R.layout.item_call_car_record, null, false, component);
  }

  public static ItemCallCarRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCallCarRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from item_call_car_record, so that the binding built for this layout id can
    // be narrowed to this type by the cast.
    return (ItemCallCarRecordBinding)bind(component, view, R.layout.item_call_car_record);
  }
}
