/*
 * Exposes the tab strip, title bar and pager of the fragment_notification_v9 layout, along with
 * the static inflate and bind overloads for it, each of which passes the same layout id to
 * ViewDataBinding. No bindable variable is declared, so callers only inflate or bind and then work
 * with the three views directly.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public abstract class FragmentNotificationV9Binding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBarSubView titleBarSubView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The subclass supplies the three views in tabs, title bar, pager order to match these
   * parameters, and each is stored in the field of the same name.
   */
  protected FragmentNotificationV9Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabs, TitleBarSubView titleBarSubView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.titleBarSubView = titleBarSubView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentNotificationV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library default component. If attachToRoot is true, the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating overload converges on inflateInternal with this layout id, so the fields
    // always match the inflated tree.
    return ViewDataBinding.<FragmentNotificationV9Binding>inflateInternal(inflater, R.layout.fragment_notification_v9, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationV9Binding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: a null root, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationV9Binding>inflateInternal(inflater, R.layout.fragment_notification_v9, null, false, component);
  }

  public static FragmentNotificationV9Binding bind(@NonNull View view) {
    // Wraps an existing tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationV9Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the tree to come from fragment_notification_v9.
    return (FragmentNotificationV9Binding)bind(component, view, R.layout.fragment_notification_v9);
  }
}
