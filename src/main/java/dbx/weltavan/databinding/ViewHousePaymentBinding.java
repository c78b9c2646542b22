/*
 * Binds the view_house_payment layout, a ConstraintLayout root with seven required children: two
 * nested ConstraintLayouts, an ImageView, a ServiceTitleView from the app's widget package and
 * three TextViews. Callers either inflate, which builds the tree and forwards it to bind, or pass
 * an existing root to bind directly. bind resolves the children in a fixed order and keeps the
 * current ID in a local, so the first child not found is the one reported.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.ServiceTitleView;

public final class ViewHousePaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddPayment;

  @NonNull
  public final ConstraintLayout clPayment;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ServiceTitleView serviceTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvBindPayment;

  @NonNull
  public final TextView tvCardName;

  private ViewHousePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddPayment, @NonNull ConstraintLayout clPayment,
      @NonNull ImageView imageView9, @NonNull ServiceTitleView serviceTitle,
      @NonNull TextView textView, @NonNull TextView tvBindPayment, @NonNull TextView tvCardName) {
    this.rootView = rootView;
    this.clAddPayment = clAddPayment;
    this.clPayment = clPayment;
    this.imageView9 = imageView9;
    this.serviceTitle = serviceTitle;
    this.textView = textView;
    this.tvBindPayment = tvBindPayment;
    this.tvCardName = tvCardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHousePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHousePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params, and attaching is done separately
    // below. Passing attachToParent true with a null parent fails with NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.view_house_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHousePaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    // Lookups run in declaration order and stop at the first miss. If both cl_payment and
    // tv_card_name are absent, the block breaks at cl_payment and only that name appears in the
    // message.
    missingId: {
      id = R.id.cl_add_payment;
      ConstraintLayout clAddPayment = ViewBindings.findChildViewById(rootView, id);
      if (clAddPayment == null) {
        break missingId;
      }

      id = R.id.cl_payment;
      ConstraintLayout clPayment = ViewBindings.findChildViewById(rootView, id);
      if (clPayment == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.service_title;
      // The generic lookup takes its type, ServiceTitleView, from the assignment, so a view with
      // this ID of another type throws ClassCastException rather than reaching the null check.
      ServiceTitleView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_bind_payment;
      TextView tvBindPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPayment == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      return new ViewHousePaymentBinding((ConstraintLayout) rootView, clAddPayment, clPayment,
          imageView9, serviceTitle, textView, tvBindPayment, tvCardName);
    }
    // Reached only through a break, so id holds the ID that was missing. getResourceName turns it
    // into package:type/entry form, such as a name ending in id/tv_bind_payment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
