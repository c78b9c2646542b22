/*
 * Binds the business signing login ad layout to ten typed child views: an image, a primary button,
 * a TitleBarView and seven TextViews. Callers inflate through either inflate overload or pass an
 * existing root to bind, and all three routes end in bind. bind finds the children one by one, in
 * the order the fields are declared, then calls the private constructor. No included layouts are
 * involved here, so every field holds a plain View subclass. Instances hold only final references
 * and keep no state of their own.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.TitleBarView;

public final class FragmentBusinessSigningLoginAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final Button paymentButtonPrimary;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tv55688;

  @NonNull
  public final TextView tvBusiness;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvHint3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWebLink;

  private FragmentBusinessSigningLoginAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView5, @NonNull Button paymentButtonPrimary,
      @NonNull TitleBarView titleBar, @NonNull TextView tv55688, @NonNull TextView tvBusiness,
      @NonNull TextView tvHint1, @NonNull TextView tvHint2, @NonNull TextView tvHint3,
      @NonNull TextView tvTitle, @NonNull TextView tvWebLink) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.paymentButtonPrimary = paymentButtonPrimary;
    this.titleBar = titleBar;
    this.tv55688 = tv55688;
    this.tvBusiness = tvBusiness;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvTitle = tvTitle;
    this.tvWebLink = tvWebLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessSigningLoginAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessSigningLoginAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point the parent only supplies layout params. The root joins the parent below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_business_signing_login_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessSigningLoginAdBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imageView5;
      // findChildViewById is generic, so its result is cast to ImageView at this assignment. A
      // view of another type under this id would throw ClassCastException instead of reaching the
      // break.
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.paymentButtonPrimary;
      Button paymentButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (paymentButtonPrimary == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The layout id tv_55688 maps to the field tv55688, so an error message shows the id's form,
      // not the field name.
      id = R.id.tv_55688;
      TextView tv55688 = ViewBindings.findChildViewById(rootView, id);
      if (tv55688 == null) {
        break missingId;
      }

      id = R.id.tv_business;
      TextView tvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvBusiness == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_hint3;
      TextView tvHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_web_link;
      TextView tvWebLink = ViewBindings.findChildViewById(rootView, id);
      if (tvWebLink == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all ten lookups have passed.
      return new FragmentBusinessSigningLoginAdBinding((ConstraintLayout) rootView, imageView5,
          paymentButtonPrimary, titleBar, tv55688, tvBusiness, tvHint1, tvHint2, tvHint3, tvTitle,
          tvWebLink);
    }
    // Reached only by a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
