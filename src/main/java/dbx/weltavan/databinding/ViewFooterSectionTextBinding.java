/*
 * Abstract data-binding type for the view_footer_section_text layout; it exposes a single text
 * view, tvHint. Each inflate and bind variant ends in a static ViewDataBinding helper,
 * inflateInternal or bind, which takes the layout id and a binding component. The variants without
 * a component pass DataBindingUtil's default component, and the result is whatever binding the
 * library produces for this layout, cast to this type.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;

/**
 * Callers hold this abstract type; the concrete subclass that fills tvHint and does the binding
 * work is created by the library.
 */
public abstract class ViewFooterSectionTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHint;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observable fields the
   * binding can track.
   */
  protected ViewFooterSectionTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHint = tvHint;
  }

  @NonNull
  public static ViewFooterSectionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFooterSectionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFooterSectionTextBinding>inflateInternal(inflater, R.layout.view_footer_section_text, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFooterSectionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFooterSectionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view is not attached to any parent when it is inflated.
    return ViewDataBinding.<ViewFooterSectionTextBinding>inflateInternal(inflater, R.layout.view_footer_section_text, null, false, component);
  }

  public static ViewFooterSectionTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFooterSectionTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs the view to come from view_footer_section_text; the layout id passed here
    // tells the library which binding to create.
    return (ViewFooterSectionTextBinding)bind(component, view, R.layout.view_footer_section_text);
  }
}
