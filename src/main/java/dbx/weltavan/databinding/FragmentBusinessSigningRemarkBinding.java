/*
 * Declares the data-binding holder for the business signing remark screen. It exposes every view
 * of that layout as a final field. Five of those fields are nested bindings of one shared
 * input-row type, and one bindable field holds the handlers fragment. Instances come only from the
 * static inflate and bind factories, which pass the layout resource to the ViewDataBinding base
 * class so that it builds the concrete subclass. The shorter overloads only fill in the default
 * binding component. Storing the handlers is left abstract, while getHandlers returns the
 * protected field directly.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkFragment;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public abstract class FragmentBusinessSigningRemarkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout csErrView;

  /**
   * Each of department, downAddress, project, remark and upAddress is a separate
   * ViewBusinessRemarkInputtxtviewBinding over its own row. The views inside a row are reached
   * through that nested binding, not through fields of this class.
   */
  @NonNull
  public final ViewBusinessRemarkInputtxtviewBinding department;

  @NonNull
  public final ViewBusinessRemarkInputtxtviewBinding downAddress;

  @NonNull
  public final ImageView ivErrImg;

  @NonNull
  public final LinearLayout llDepartment;

  @NonNull
  public final LinearLayout llDownAddress;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llUpAddress;

  @NonNull
  public final NestedScrollView nsMainView;

  @NonNull
  public final ViewBusinessRemarkInputtxtviewBinding project;

  @NonNull
  public final ComposeView reasonView;

  @NonNull
  public final ViewBusinessRemarkInputtxtviewBinding remark;

  @NonNull
  public final BelowPrimaryButton saveButton;

  @NonNull
  public final TitleBarSubView titleBar;

  @NonNull
  public final TextView tvErrContent;

  @NonNull
  public final TextView tvErrTitle;

  @NonNull
  public final ViewBusinessRemarkInputtxtviewBinding upAddress;

  @NonNull
  public final View vLine;

  /**
   * Holds whatever the last setHandlers call stored and is null until then; getHandlers reports it
   * as it is.
   */
  @Bindable
  protected BusinessSigningRemarkFragment mHandlers;

  /**
   * The super call must come first and records the binding component, the root and the count of
   * observed local fields. After it, each view reference is assigned once and stays fixed for the
   * binding's life.
   */
  protected FragmentBusinessSigningRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout csErrView, ViewBusinessRemarkInputtxtviewBinding department,
      ViewBusinessRemarkInputtxtviewBinding downAddress, ImageView ivErrImg,
      LinearLayout llDepartment, LinearLayout llDownAddress, LinearLayout llProject,
      LinearLayout llRemark, LinearLayout llUpAddress, NestedScrollView nsMainView,
      ViewBusinessRemarkInputtxtviewBinding project, ComposeView reasonView,
      ViewBusinessRemarkInputtxtviewBinding remark, BelowPrimaryButton saveButton,
      TitleBarSubView titleBar, TextView tvErrContent, TextView tvErrTitle,
      ViewBusinessRemarkInputtxtviewBinding upAddress, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csErrView = csErrView;
    this.department = department;
    this.downAddress = downAddress;
    this.ivErrImg = ivErrImg;
    this.llDepartment = llDepartment;
    this.llDownAddress = llDownAddress;
    this.llProject = llProject;
    this.llRemark = llRemark;
    this.llUpAddress = llUpAddress;
    this.nsMainView = nsMainView;
    this.project = project;
    this.reasonView = reasonView;
    this.remark = remark;
    this.saveButton = saveButton;
    this.titleBar = titleBar;
    this.tvErrContent = tvErrContent;
    this.tvErrTitle = tvErrTitle;
    this.upAddress = upAddress;
    this.vLine = vLine;
  }

  /**
   * Concrete subclasses supply the store. Since mHandlers is protected, code outside the hierarchy
   * can only set it through this method.
   */
  public abstract void setHandlers(@Nullable BusinessSigningRemarkFragment handlers);

  @Nullable
  public BusinessSigningRemarkFragment getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static FragmentBusinessSigningRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so the binding uses whatever component
    // was registered globally, or null if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessSigningRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_business_signing_remark and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentBusinessSigningRemarkBinding>inflateInternal(inflater, R.layout.fragment_business_signing_remark, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusinessSigningRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusinessSigningRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<FragmentBusinessSigningRemarkBinding>inflateInternal(inflater, R.layout.fragment_business_signing_remark, null, false, component);
  }

  public static FragmentBusinessSigningRemarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusinessSigningRemarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_business_signing_remark, because the
    // base lookup chooses the binding class by that layout id.
    return (FragmentBusinessSigningRemarkBinding)bind(component, view, R.layout.fragment_business_signing_remark);
  }
}
