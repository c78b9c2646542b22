/*
 * Declares the data binding for the welcome guide layout: three typed views plus a handlers
 * variable holding the WelcomeV9Activity. Every inflate and bind overload ends in ViewDataBinding
 * with the activity_welcome_v9 layout id. They use DataBindingUtil's default component unless a
 * component is passed in. The concrete subclass for this layout supplies setHandlers.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.v9.guide.WelcomeV9Activity;

@SuppressWarnings("unchecked")
public abstract class ActivityWelcomeV9Binding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final RecyclerView rvImagePager;

  @Bindable
  protected WelcomeV9Activity mHandlers;

  protected ActivityWelcomeV9Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, Button btnSkip, RecyclerView rvImagePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.rvImagePager = rvImagePager;
  }

  public abstract void setHandlers(@Nullable WelcomeV9Activity handlers);

  @Nullable
  public WelcomeV9Activity getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static ActivityWelcomeV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object to stay compatible with ViewDataBinding.
   */
  @Deprecated
  @NonNull
  public static ActivityWelcomeV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for that layout id, typed as
    // this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_welcome_v9, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeV9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object to stay compatible with ViewDataBinding.
   */
  @Deprecated
  @NonNull
  public static ActivityWelcomeV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the view is created detached and without
    // parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_welcome_v9, null, false, component);
  }

  @NonNull
  public static ActivityWelcomeV9Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object to stay compatible with ViewDataBinding.
   */
  @Deprecated
  @NonNull
  public static ActivityWelcomeV9Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks the binding up through the layout id, and the result is narrowed
    // to this class.
    return (ActivityWelcomeV9Binding)bind(component, view, R.layout.activity_welcome_v9);
  }
}
