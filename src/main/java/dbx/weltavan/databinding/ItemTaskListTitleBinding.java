/*
 * Declares the single TextView field of item_task_list_title for data binding, along with its
 * static factories. The inflate overloads converge on ViewDataBinding.inflateInternal, and the
 * bind overloads on ViewDataBinding.bind, always with R.layout.item_task_list_title. The overloads
 * without a component only supply DataBindingUtil.getDefaultComponent(). The constructor is
 * protected, so only the generated subclass sets tvTaskListTitle.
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
 * Data-binding base for item_task_list_title. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ItemTaskListTitleBindingImpl.
 */
public abstract class ItemTaskListTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTaskListTitle;

  protected ItemTaskListTitleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvTaskListTitle) {
    // The subclass passes 0 for _localFieldCount, because no observable fields are tracked for
    // this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTaskListTitle = tvTaskListTitle;
  }

  @NonNull
  public static ItemTaskListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so attaching to root happens during inflation
    // itself.
    return ViewDataBinding.<ItemTaskListTitleBinding>inflateInternal(inflater, R.layout.item_task_list_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, giving a detached root without container-derived layout
    // params.
    return ViewDataBinding.<ItemTaskListTitleBinding>inflateInternal(inflater, R.layout.item_task_list_title, null, false, component);
  }

  public static ItemTaskListTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskListTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_task_list_title, because the library
    // resolves the binding class from that layout id.
    return (ItemTaskListTitleBinding)bind(component, view, R.layout.item_task_list_title);
  }
}
