/*
 * Typed holder for the views of the fragment_notification_bottomsheet layout, with static inflate
 * and bind overloads that all resolve to that one layout id through ViewDataBinding. It declares
 * no bindable variables, so a caller only inflates or binds and then reads the public view fields.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;

public abstract class FragmentNotificationBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCancel;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final TextView tvAllRead;

  @NonNull
  public final TextView tvAllRemove;

  @NonNull
  public final TextView tvNoticeSetting;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  /**
   * Each located view is kept in the field of the same name, so the subclass must pass them in
   * this parameter order.
   */
  protected FragmentNotificationBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCancel, ConstraintLayout clMenu,
      TextView tvAllRead, TextView tvAllRemove, TextView tvNoticeSetting, View vLine, View vLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCancel = clCancel;
    this.clMenu = clMenu;
    this.tvAllRead = tvAllRead;
    this.tvAllRemove = tvAllRemove;
    this.tvNoticeSetting = tvNoticeSetting;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  @NonNull
  public static FragmentNotificationBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library default component. If attachToRoot is true, the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflating overload lands on inflateInternal with this layout id, so the result's
    // fields line up with this class.
    return ViewDataBinding.<FragmentNotificationBottomsheetBinding>inflateInternal(inflater, R.layout.fragment_notification_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-free form, the same as passing a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationBottomsheetBinding>inflateInternal(inflater, R.layout.fragment_notification_bottomsheet, null, false, component);
  }

  public static FragmentNotificationBottomsheetBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the tree to come from fragment_notification_bottomsheet.
    return (FragmentNotificationBottomsheetBinding)bind(component, view, R.layout.fragment_notification_bottomsheet);
  }
}
