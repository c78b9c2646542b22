/*
 * The abstract parent of activity_coupon's binding, exposing couponFragmentContainer. Every
 * factory ends in ViewDataBinding: inflate goes through inflateInternal and bind goes through the
 * static bind, and both return the concrete subclass. The non-deprecated overloads only fill in
 * DataBindingUtil's default component. The subclass constructor passes the container, so the field
 * is set once and never changes.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import dbx.weltavan.R;

/**
 * Data-binding base for activity_coupon. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ActivityCouponBindingImpl.
 */
public abstract class ActivityCouponBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView couponFragmentContainer;

  protected ActivityCouponBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      FragmentContainerView couponFragmentContainer) {
    // _localFieldCount is the number of observed fields; the subclass passes 0 because the layout
    // watches nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.couponFragmentContainer = couponFragmentContainer;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded as given, so with true the inflated root is added to the supplied
    // ViewGroup.
    return ViewDataBinding.<ActivityCouponBinding>inflateInternal(inflater, R.layout.activity_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponBinding>inflateInternal(inflater, R.layout.activity_coupon, null, false, component);
  }

  public static ActivityCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so that the lookup can match it with the view's layout tag when
    // choosing the concrete class; the cast narrows the general ViewDataBinding result.
    return (ActivityCouponBinding)bind(component, view, R.layout.activity_coupon);
  }
}
