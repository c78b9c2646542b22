/*
 * Binds the login advertisement layout to typed fields: an image, a button, a TitleBarView and
 * seven text views under a ConstraintLayout root. The inflate overloads inflate the layout and
 * delegate to bind, which looks up each child by id in a fixed order and constructs the binding
 * only when every one is found. The first missing id ends bind with a NullPointerException naming
 * it.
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

public final class ActivityBusinessSigningLoginAdBinding implements ViewBinding {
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

  /**
   * Private, so only bind creates instances, and only after every view was found non-null.
   */
  private ActivityBusinessSigningLoginAdBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityBusinessSigningLoginAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessSigningLoginAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_business_signing_login_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessSigningLoginAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first, and a null result breaks out with that id kept. Each result
    // is cast to its declared type on assignment, so a view with the right id but another class,
    // for example at title_bar, throws ClassCastException rather than the missing-view message.
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.paymentButtonPrimary;
      Button paymentButtonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (paymentButtonPrimary == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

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

      // A ViewGroup root that is not a ConstraintLayout passes the lookups and fails on this cast.
      return new ActivityBusinessSigningLoginAdBinding((ConstraintLayout) rootView, imageView5,
          paymentButtonPrimary, titleBar, tv55688, tvBusiness, tvHint1, tvHint2, tvHint3, tvTitle,
          tvWebLink);
    }
    // id holds the first view not found; getResourceName gives its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
