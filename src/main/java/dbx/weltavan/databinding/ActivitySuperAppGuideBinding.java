/*
 * Abstract data-binding type for the activity_super_app_guide layout. It exposes a cancel
 * ImageButton, a next Button, a RecyclerView and the ConstraintLayout root, plus a bindable
 * SuperAppGuideActivity variable. Every inflate overload ends in ViewDataBinding.inflateInternal
 * and every bind overload in ViewDataBinding.bind, passing DataBindingUtil's default component
 * when none is given. Data binding then supplies the concrete subclass that fills the fields and
 * implements setHandlers.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideActivity;

public abstract class ActivitySuperAppGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout relativeLayout6;

  @NonNull
  public final RecyclerView rvImagePager;

  /**
   * Read by getHandlers and stays null until setHandlers stores an activity.
   */
  @Bindable
  protected SuperAppGuideActivity mHandlers;

  /**
   * _localFieldCount is the number of observable fields the concrete class tracks; the view
   * arguments arrive already resolved by the subclass.
   */
  protected ActivitySuperAppGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnCancel, Button btnNext, ConstraintLayout relativeLayout6,
      RecyclerView rvImagePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.relativeLayout6 = relativeLayout6;
    this.rvImagePager = rvImagePager;
  }

  public abstract void setHandlers(@Nullable SuperAppGuideActivity handlers);

  @Nullable
  public SuperAppGuideActivity getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static ActivitySuperAppGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuperAppGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it, cast to this
    // type.
    return ViewDataBinding.<ActivitySuperAppGuideBinding>inflateInternal(inflater, R.layout.activity_super_app_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuperAppGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuperAppGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach mean the result stands alone until the caller places its root
    // view.
    return ViewDataBinding.<ActivitySuperAppGuideBinding>inflateInternal(inflater, R.layout.activity_super_app_guide, null, false, component);
  }

  public static ActivitySuperAppGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuperAppGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding class from the layout ID, so the view must come
    // from activity_super_app_guide for the cast to hold.
    return (ActivitySuperAppGuideBinding)bind(component, view, R.layout.activity_super_app_guide);
  }
}
