/*
 * Provides the entry points and the one field for the item_favor_list_title binding, whose only
 * exposed view is the title TextView. The overloads without a component fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those pass the layout id to
 * inflateInternal or bind, and the mapped subclass then fills the field.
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
 * Data-binding base for item_favor_list_title. The layout declares no variables; instances come from
 * inflate or bind, which DataBindingUtil maps to ItemFavorListTitleBindingImpl.
 */
public abstract class ItemFavorListTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFavoriteListTitle;

  protected ItemFavorListTitleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvFavoriteListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFavoriteListTitle = tvFavoriteListTitle;
  }

  @NonNull
  public static ItemFavorListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavorListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFavorListTitleBinding>inflateInternal(inflater, R.layout.item_favor_list_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFavorListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFavorListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root gets no layout params from one, so the caller supplies them when
    // it adds the root to a container.
    return ViewDataBinding.<ItemFavorListTitleBinding>inflateInternal(inflater, R.layout.item_favor_list_title, null, false, component);
  }

  public static ItemFavorListTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFavorListTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_favor_list_title, because
    // DataBindingUtil picks the subclass by that layout id.
    return (ItemFavorListTitleBinding)bind(component, view, R.layout.item_favor_list_title);
  }
}
