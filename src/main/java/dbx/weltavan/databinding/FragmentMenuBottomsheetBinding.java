/*
 * Exposes the views of the fragment_menu_bottomsheet layout as public final fields of an abstract
 * data binding: a menu container, a title line image, a title text, four item texts and a gap
 * view. Callers get an instance in one of two ways: by inflating the layout through an inflate
 * overload, or by attaching to an already inflated hierarchy through bind. Both routes end in
 * ViewDataBinding's static helpers with this layout's resource id. The overloads without a
 * component argument supply DataBindingUtil's default component and forward to the deprecated
 * overloads that accept one.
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

import dbx.weltavan.R;

public abstract class FragmentMenuBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ImageView ivTitleLine;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewGap;

  /**
   * Receives views already located by a subclass and keeps them for the life of the binding. The
   * base constructor gets the component, the root and the number of observed local fields, which
   * the shown subclass passes as 0.
   */
  protected FragmentMenuBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMenu, ImageView ivTitleLine, TextView tvItem1, TextView tvItem2,
      TextView tvItem3, TextView tvItem4, TextView tvTitle, View viewGap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMenu = clMenu;
    this.ivTitleLine = ivTitleLine;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvTitle = tvTitle;
    this.viewGap = viewGap;
  }

  /**
   * Forwards to the four-argument overload with the default component. When attachToRoot is true
   * the inflated hierarchy is added to root; when it is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentMenuBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static FragmentMenuBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step. The explicit type argument gives the typed result without a
    // cast at the call site.
    return ViewDataBinding.<FragmentMenuBottomsheetBinding>inflateInternal(inflater, R.layout.fragment_menu_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  @NonNull
  public static FragmentMenuBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view, which the caller must add to a
    // parent itself.
    return ViewDataBinding.<FragmentMenuBottomsheetBinding>inflateInternal(inflater, R.layout.fragment_menu_bottomsheet, null, false, component);
  }

  public static FragmentMenuBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use DataBindingUtil.getDefaultComponent()
   */
  @Deprecated
  public static FragmentMenuBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must already contain the fragment_menu_bottomsheet hierarchy. The cast depends on
    // the base helper returning a binding made for that same layout id.
    return (FragmentMenuBottomsheetBinding)bind(component, view, R.layout.fragment_menu_bottomsheet);
  }
}
