/*
 * Declares the data-binding type for the pay-record detail layout, with final fields for the app
 * bar, empty-content view, loading bar, RecyclerView and TitleBarSubView. The static inflate and
 * bind methods delegate to ViewDataBinding. ViewDataBinding creates the generated subclass for
 * this layout and fills the fields through the protected constructor. Overloads without a
 * component pass DataBindingUtil's default one.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.EmptyContentView;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public abstract class FragmentPayRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EmptyContentView emptyContentView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarSubView titleBar;

  protected FragmentPayRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, EmptyContentView emptyContentView, ProgressBar loadingBar,
      RecyclerView recyclerView, TitleBarSubView titleBar) {
    // _localFieldCount is the number of observable fields the subclass tracks, and the superclass
    // sizes its field listeners from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.emptyContentView = emptyContentView;
    this.loadingBar = loadingBar;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentPayRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPayRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates fragment_pay_record_detail and binds it through the data-binding
    // mapper. The result is therefore the layout's generated implementation, not this abstract
    // class.
    return ViewDataBinding.<FragmentPayRecordDetailBinding>inflateInternal(inflater, R.layout.fragment_pay_record_detail, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentPayRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPayRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the parented overload but with no parent and no attach, so the root gets no
    // layout params from a container.
    return ViewDataBinding.<FragmentPayRecordDetailBinding>inflateInternal(inflater, R.layout.fragment_pay_record_detail, null, false, component);
  }

  public static FragmentPayRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPayRecordDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind obtains the binding registered for this layout and view. The cast holds only if the
    // view was inflated from fragment_pay_record_detail.
    return (FragmentPayRecordDetailBinding)bind(component, view, R.layout.fragment_pay_record_detail);
  }
}
