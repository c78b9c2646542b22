/*
 * The abstract parent of activity_housekeeping_entrance's binding, with no view fields at all,
 * only the root that ViewDataBinding keeps. All six factories end in ViewDataBinding's
 * inflateInternal or its static bind with this layout id. The shorter overloads supply
 * DataBindingUtil's default component, and the deprecated ones accept a component directly.
 * Callers always receive the concrete subclass.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import dbx.weltavan.R;

/**
 * Data-binding base for activity_housekeeping_entrance. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ActivityHousekeepingEntranceBindingImpl.
 */
public abstract class ActivityHousekeepingEntranceBinding extends ViewDataBinding {
  protected ActivityHousekeepingEntranceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    // _localFieldCount counts observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityHousekeepingEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHousekeepingEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree is attached to root only when attachToRoot is true; otherwise root, if
    // given, only supplies layout params.
    return ViewDataBinding.<ActivityHousekeepingEntranceBinding>inflateInternal(inflater, R.layout.activity_housekeeping_entrance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHousekeepingEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHousekeepingEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the tree is created detached and without parent layout params.
    return ViewDataBinding.<ActivityHousekeepingEntranceBinding>inflateInternal(inflater, R.layout.activity_housekeeping_entrance, null, false, component);
  }

  public static ActivityHousekeepingEntranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHousekeepingEntranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding's static bind returns the general ViewDataBinding
    // type.
    return (ActivityHousekeepingEntranceBinding)bind(component, view, R.layout.activity_housekeeping_entrance);
  }
}
