/*
 * Exposes the views of the fragment_menu_v9_bottomsheet layout as public final fields of an
 * abstract data binding: a menu container, three item texts with two divider views, and a separate
 * cancel container with its text. Instances come from the inflate overloads, which inflate this
 * layout, or from bind, which attaches to a hierarchy that already exists. Every route passes
 * R.layout.fragment_menu_v9_bottomsheet to ViewDataBinding's static helpers. The overloads that
 * take no component argument fill in DataBindingUtil's default component and forward to the
 * deprecated overloads.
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

public abstract class FragmentMenuV9BottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCancel;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  /**
   * Filled by a subclass that has already resolved each view. The local field count goes straight
   * to the base class, and the shown subclass passes 0.
   */
  protected FragmentMenuV9BottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCancel, ConstraintLayout clMenu, TextView tvCancel,
      TextView tvItem1, TextView tvItem2, TextView tvItem3, View vLine, View vLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCancel = clCancel;
    this.clMenu = clMenu;
    this.tvCancel = tvCancel;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  /**
   * Uses the default component. With attachToRoot true the new hierarchy joins root; with false,
   * root only shapes the layout parameters.
   */
  @NonNull
  public static FragmentMenuV9BottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static FragmentMenuV9BottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // One call both inflates the layout and returns its typed binding.
    return ViewDataBinding.<FragmentMenuV9BottomsheetBinding>inflateInternal(inflater, R.layout.fragment_menu_v9_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuV9BottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static FragmentMenuV9BottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view.
    return ViewDataBinding.<FragmentMenuV9BottomsheetBinding>inflateInternal(inflater, R.layout.fragment_menu_v9_bottomsheet, null, false, component);
  }

  public static FragmentMenuV9BottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  public static FragmentMenuV9BottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from fragment_menu_v9_bottomsheet. The cast assumes the helper built
    // the binding for that layout id.
    return (FragmentMenuV9BottomsheetBinding)bind(component, view, R.layout.fragment_menu_v9_bottomsheet);
  }
}
