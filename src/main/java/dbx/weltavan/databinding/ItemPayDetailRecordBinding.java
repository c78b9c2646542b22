/*
 * Declares the typed view fields shared by every binding of item_pay_detail_record: the inner
 * ConstraintLayout and the key and value text views. The static inflate and bind methods hand the
 * layout id to ViewDataBinding, which picks the concrete subclass for it. The overloads without a
 * component forward with DataBindingUtil.getDefaultComponent(); the overloads that take one are
 * the deprecated path.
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

/**
 * Data-binding base for item_pay_detail_record. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ItemPayDetailRecordBindingImpl.
 */
public abstract class ItemPayDetailRecordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  /**
   * Called only by subclasses, which pass the views they resolved from the inflated tree.
   * _localFieldCount is the number of observed fields handed to ViewDataBinding.
   */
  protected ItemPayDetailRecordBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout clLayout,
      TextView tvKey,
      TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLayout = clLayout;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemPayDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through the data binding machinery, so the returned object is
    // already bound to the new tree. root and attachToRoot keep their LayoutInflater meaning.
    return ViewDataBinding.<ItemPayDetailRecordBinding>inflateInternal(inflater, R.layout.item_pay_detail_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayDetailRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches: the parent is null and attachToRoot is false.
    return ViewDataBinding.<ItemPayDetailRecordBinding>inflateInternal(inflater, R.layout.item_pay_detail_record, null, false, component);
  }

  public static ItemPayDetailRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayDetailRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id fixes which binding class is created for view.
    return (ItemPayDetailRecordBinding)bind(component, view, R.layout.item_pay_detail_record);
  }
}
