/*
 * Declares the abstract data binding for the fragment_switch_language layout. Its ten views are
 * held as final fields: an AppBarLayout, a RelativeLayout, four ImageViews, a RadioGroup and three
 * RadioButtons. Each static inflate or bind overload fills in DataBindingUtil's default component
 * when none is given. It then calls the library's inflateInternal or bind with this layout id, and
 * the library builds the concrete subclass that fills these fields.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentSwitchLanguageBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final ImageView feedbackBack;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * The three RadioButton fields differ only by index, so code that reads the checked button must
   * match these names to the ids in the layout.
   */
  @NonNull
  public final RadioButton mRadioButton0;

  @NonNull
  public final RadioButton mRadioButton1;

  @NonNull
  public final RadioButton mRadioButton2;

  /**
   * Holds the RadioGroup that is exposed next to the three buttons above.
   */
  @NonNull
  public final RadioGroup mRadioGroup;

  @NonNull
  public final RelativeLayout rlLayout;

  /**
   * The ten view parameters are positional and several share a type: four ImageViews and three
   * RadioButtons. A subclass that swaps two arguments of the same type still compiles but binds
   * the wrong views.
   */
  protected FragmentSwitchLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar,
      ImageView feedbackBack, ImageView imageView1, ImageView imageView2, ImageView imageView3,
      RadioButton mRadioButton0, RadioButton mRadioButton1, RadioButton mRadioButton2,
      RadioGroup mRadioGroup, RelativeLayout rlLayout) {
    // Hands the component, root and observed-field count to ViewDataBinding before the view fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.feedbackBack = feedbackBack;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.mRadioButton0 = mRadioButton0;
    this.mRadioButton1 = mRadioButton1;
    this.mRadioButton2 = mRadioButton2;
    this.mRadioGroup = mRadioGroup;
    this.rlLayout = rlLayout;
  }

  @NonNull
  public static FragmentSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload with the default component, so the result
    // has no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the library maps this layout id to a subclass of this type.
    return (FragmentSwitchLanguageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, dbx.weltavan.R.layout.fragment_switch_language, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attach set to false.
    return (FragmentSwitchLanguageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, dbx.weltavan.R.layout.fragment_switch_language, null, false, component);
  }

  public static FragmentSwitchLanguageBinding bind(@NonNull View view) {
    // The view must have been inflated from this layout, and the default component is used as in
    // inflate.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSwitchLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing this layout id lets the library choose the matching binding class, which the cast
    // relies on.
    return (FragmentSwitchLanguageBinding)bind(component, view, dbx.weltavan.R.layout.fragment_switch_language);
  }
}
