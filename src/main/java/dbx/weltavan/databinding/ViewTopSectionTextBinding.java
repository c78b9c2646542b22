/*
 * Gives typed access to the title TextView of view_top_section_text through the data-binding
 * runtime. Each inflate and bind overload fills in a missing argument and delegates. The short
 * forms pass the default component from DataBindingUtil. The component-taking forms hand the
 * layout id to inflateInternal or to ViewDataBinding.bind, which return the concrete subclass.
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
 * Data-binding base for view_top_section_text. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ViewTopSectionTextBindingImpl.
 */
public abstract class ViewTopSectionTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass in the views they found. _localFieldCount is the number of observable fields
   * the binding tracks, which the Impl sets to zero.
   */
  protected ViewTopSectionTextBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewTopSectionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTopSectionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to the runtime unchanged, so adding the view to root happens inside
    // inflation rather than through a separate addView.
    return ViewDataBinding.<ViewTopSectionTextBinding>inflateInternal(inflater, R.layout.view_top_section_text, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTopSectionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTopSectionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated root is detached and gets no layout params from a container.
    return ViewDataBinding.<ViewTopSectionTextBinding>inflateInternal(inflater, R.layout.view_top_section_text, null, false, component);
  }

  public static ViewTopSectionTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTopSectionTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime call returns a ViewDataBinding chosen by the layout id, which is narrowed here
    // to this type; the view must come from view_top_section_text.
    return (ViewTopSectionTextBinding)bind(component, view, R.layout.view_top_section_text);
  }
}
