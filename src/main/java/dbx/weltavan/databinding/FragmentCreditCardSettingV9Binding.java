/*
 * Binds the fragment_credit_card_setting_v9 layout, whose root is a NestedScrollView that also
 * appears as the nestedScrollView field. Both inflate overloads hand the inflated root to bind.
 * bind finds five required children in a fixed order, takes the root itself by cast, and then
 * calls the private constructor. Lookup stops at the first missing view and throws with its
 * resource name, so callers get either a fully populated binding or an exception.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.payment.views.PaymentButton;

public final class FragmentCreditCardSettingV9Binding implements ViewBinding {
  /**
   * Same object as nestedScrollView; getRoot returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flCreditCardSetting;

  @NonNull
  public final ImageButton imageButton;

  /**
   * Set from the root by cast rather than by an id search, so it is never a distinct view from
   * rootView.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final PaymentButton paymentButton;

  @NonNull
  public final TextView tvCreditCardHowToOtherPayment;

  @NonNull
  public final TextView tvCreditInfo;

  private FragmentCreditCardSettingV9Binding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flCreditCardSetting, @NonNull ImageButton imageButton,
      @NonNull NestedScrollView nestedScrollView, @NonNull PaymentButton paymentButton,
      @NonNull TextView tvCreditCardHowToOtherPayment, @NonNull TextView tvCreditInfo) {
    this.rootView = rootView;
    this.flCreditCardSetting = flCreditCardSetting;
    this.imageButton = imageButton;
    this.nestedScrollView = nestedScrollView;
    this.paymentButton = paymentButton;
    this.tvCreditCardHowToOtherPayment = tvCreditCardHowToOtherPayment;
    this.tvCreditInfo = tvCreditInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditCardSettingV9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditCardSettingV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the NestedScrollView root even when a parent
    // is given.
    View root = inflater.inflate(R.layout.fragment_credit_card_setting_v9, parent, false);
    // A true flag with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditCardSettingV9Binding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.flCreditCardSetting;
      FrameLayout flCreditCardSetting = ViewBindings.findChildViewById(rootView, id);
      if (flCreditCardSetting == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // The child search does not test rootView itself, so the root is cast instead; no id is set
      // for this step, and a root that is not a NestedScrollView throws ClassCastException rather
      // than reaching the missing-view message.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.paymentButton;
      PaymentButton paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.tv_credit_card_how_to_other_payment;
      TextView tvCreditCardHowToOtherPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCardHowToOtherPayment == null) {
        break missingId;
      }

      // Example: if only tvCreditInfo is missing, the four earlier views and the cast succeed, id
      // holds R.id.tvCreditInfo at the break, and the message ends in id/tvCreditInfo.
      id = R.id.tvCreditInfo;
      TextView tvCreditInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditInfo == null) {
        break missingId;
      }

      return new FragmentCreditCardSettingV9Binding((NestedScrollView) rootView,
          flCreditCardSetting, imageButton, nestedScrollView, paymentButton,
          tvCreditCardHowToOtherPayment, tvCreditInfo);
    }
    // At this point id always names the last lookup attempted, which is the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
