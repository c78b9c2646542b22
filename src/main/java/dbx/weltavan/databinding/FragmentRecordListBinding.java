/*
 * Declares the data-binding holder for the record list screen: a coordinator root with a tab
 * strip, a title bar and a ViewPager2, kept as final fields set by the protected constructor. The
 * static inflate and bind methods pass the layout ID R.layout.fragment_record_list to
 * ViewDataBinding, which builds the concrete subclass and fills these fields. The overloads
 * without a component use DataBindingUtil's default component.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public abstract class FragmentRecordListBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout clLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBarSubView titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout clLayout, TabLayout tabs, TitleBarSubView titleBar, ViewPager2 viewPager) {
    // The superclass is set up first with the binding component, the root and the count of
    // observed local fields; only then are the view fields stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clLayout = clLayout;
    this.tabs = tabs;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout ID and returns the binding created for it, attaching to
    // parent only when attachToParent is true.
    return ViewDataBinding.<FragmentRecordListBinding>inflateInternal(inflater, R.layout.fragment_record_list, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordListBinding>inflateInternal(inflater, R.layout.fragment_record_list, null, false, component);
  }

  public static FragmentRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast is needed because ViewDataBinding.bind
    // returns the base type.
    return (FragmentRecordListBinding)bind(component, view, R.layout.fragment_record_list);
  }
}
