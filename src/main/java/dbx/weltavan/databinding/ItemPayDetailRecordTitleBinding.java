/*
 * Base binding for item_pay_detail_record_title, exposing its single title text view. Instances
 * come from inflate or bind, which pass the layout id and a binding component to ViewDataBinding
 * so that the matching concrete subclass is built. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Data-binding base for item_pay_detail_record_title. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ItemPayDetailRecordTitleBindingImpl.
 */
public abstract class ItemPayDetailRecordTitleBinding extends ViewDataBinding {
  /**
   * Supplied by the subclass from the view with id tvTitle in the inflated tree.
   */
  @NonNull
  public final TextView tvTitle;

  protected ItemPayDetailRecordTitleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemPayDetailRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayDetailRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only supplies layout params; with true the tree is also
    // added to root.
    return ViewDataBinding.<ItemPayDetailRecordTitleBinding>inflateInternal(inflater, R.layout.item_pay_detail_record_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayDetailRecordTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayDetailRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always unattached, since no parent is passed.
    return ViewDataBinding.<ItemPayDetailRecordTitleBinding>inflateInternal(inflater, R.layout.item_pay_detail_record_title, null, false, component);
  }

  public static ItemPayDetailRecordTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayDetailRecordTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout; the cast holds because the layout id fixes the
    // binding type returned.
    return (ItemPayDetailRecordTitleBinding)bind(component, view, R.layout.item_pay_detail_record_title);
  }
}
