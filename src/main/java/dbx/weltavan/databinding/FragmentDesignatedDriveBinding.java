/*
 * Holds typed references to the views of the fragment_designated_drive layout, so callers reach
 * them as fields instead of repeated id lookups. Either inflate overload builds the view tree and
 * passes its top view to bind. bind looks up each required child by id, stops at the first one
 * that is absent, and otherwise hands all of them to the private constructor. Within this class,
 * bind is the only caller of that constructor and it tests every lookup for null first, so every
 * public field of a returned binding is non-null. An instance holds nothing but these final
 * references, so it stays tied to the one view tree it was built from.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.TooltipComposeView;

public final class FragmentDesignatedDriveBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires. Its
   * declared type is ConstraintLayout because bind casts the supplied root to that class before
   * constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TooltipComposeView addressTooltip;

  /**
   * Typed as plain View, so the lookup in bind accepts whatever view class the layout places under
   * this id. Fields with narrower types, such as Button or TextInputEditText, make the assignment
   * in bind throw ClassCastException if the layout supplies a different class.
   */
  @NonNull
  public final View amountDetailClickArea;

  @NonNull
  public final TooltipComposeView bookingTooltip;

  @NonNull
  public final Button btnBook;

  @NonNull
  public final Button btnRideConfirm;

  @NonNull
  public final ConstraintLayout clDesignatedDrive;

  @NonNull
  public final ConstraintLayout clRideSettingsContainer;

  @NonNull
  public final MaterialCardView cvAddress;

  @NonNull
  public final MaterialCardView cvLocation;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final View dropOffClickArea;

  /**
   * Found by its own id from the root rather than through editFromAddressLayout, so the binding
   * holds the input and its wrapper directly. The same pairing applies to editToAddress and
   * editToAddressLayout.
   */
  @NonNull
  public final TextInputEditText editFromAddress;

  @NonNull
  public final TextInputLayout editFromAddressLayout;

  @NonNull
  public final TextInputEditText editToAddress;

  @NonNull
  public final TextInputLayout editToAddressLayout;

  @NonNull
  public final MaterialCardView imageDesignatedDriveBack;

  @NonNull
  public final AppCompatImageButton imageDesignatedDriveBackButton;

  @NonNull
  public final ImageView imageFromFlag;

  @NonNull
  public final ImageView imageToFlag;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ComposeView imgBtnLocation;

  @NonNull
  public final ImageView imgCancelIcon;

  @NonNull
  public final ImageView imgFareIcon;

  @NonNull
  public final ImageView imgPaymentArrow;

  @NonNull
  public final View itemUnderline;

  @NonNull
  public final View noteClickArea;

  @NonNull
  public final View paymentMethodClickArea;

  @NonNull
  public final View pickupClickArea;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvAssistDesignatedDrive;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvFareTitle;

  @NonNull
  public final TextView tvFromChange;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvOtherInfo;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPaymentHint;

  @NonNull
  public final TextView tvSpecialRequirement;

  @NonNull
  public final TextView tvToChange;

  /**
   * Takes the root plus the 44 child views in the same order bind finds them. Many parameters
   * share a type, so swapping two TextView arguments in the call from bind would compile and
   * silently put a view in the wrong field; that call must stay aligned with this list.
   */
  private FragmentDesignatedDriveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TooltipComposeView addressTooltip, @NonNull View amountDetailClickArea,
      @NonNull TooltipComposeView bookingTooltip, @NonNull Button btnBook,
      @NonNull Button btnRideConfirm, @NonNull ConstraintLayout clDesignatedDrive,
      @NonNull ConstraintLayout clRideSettingsContainer, @NonNull MaterialCardView cvAddress,
      @NonNull MaterialCardView cvLocation, @NonNull View dividerLeft,
      @NonNull View dividerRight, @NonNull View dropOffClickArea,
      @NonNull TextInputEditText editFromAddress, @NonNull TextInputLayout editFromAddressLayout,
      @NonNull TextInputEditText editToAddress, @NonNull TextInputLayout editToAddressLayout,
      @NonNull MaterialCardView imageDesignatedDriveBack,
      @NonNull AppCompatImageButton imageDesignatedDriveBackButton,
      @NonNull ImageView imageFromFlag, @NonNull ImageView imageToFlag,
      @NonNull ImageView imageView24, @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull ComposeView imgBtnLocation, @NonNull ImageView imgCancelIcon,
      @NonNull ImageView imgFareIcon, @NonNull ImageView imgPaymentArrow,
      @NonNull View itemUnderline, @NonNull View noteClickArea,
      @NonNull View paymentMethodClickArea, @NonNull View pickupClickArea,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView7,
      @NonNull TextView tvAssistDesignatedDrive, @NonNull TextView tvFare,
      @NonNull TextView tvFareTitle, @NonNull TextView tvFromChange, @NonNull TextView tvInfo,
      @NonNull TextView tvOtherInfo, @NonNull TextView tvPayment, @NonNull TextView tvPaymentHint,
      @NonNull TextView tvSpecialRequirement, @NonNull TextView tvToChange) {
    // No argument is checked here; the non-null guarantee on the fields rests entirely on bind
    // having tested each lookup before this call.
    this.rootView = rootView;
    this.addressTooltip = addressTooltip;
    this.amountDetailClickArea = amountDetailClickArea;
    this.bookingTooltip = bookingTooltip;
    this.btnBook = btnBook;
    this.btnRideConfirm = btnRideConfirm;
    this.clDesignatedDrive = clDesignatedDrive;
    this.clRideSettingsContainer = clRideSettingsContainer;
    this.cvAddress = cvAddress;
    this.cvLocation = cvLocation;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.dropOffClickArea = dropOffClickArea;
    this.editFromAddress = editFromAddress;
    this.editFromAddressLayout = editFromAddressLayout;
    this.editToAddress = editToAddress;
    this.editToAddressLayout = editToAddressLayout;
    this.imageDesignatedDriveBack = imageDesignatedDriveBack;
    this.imageDesignatedDriveBackButton = imageDesignatedDriveBackButton;
    this.imageFromFlag = imageFromFlag;
    this.imageToFlag = imageToFlag;
    this.imageView24 = imageView24;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imgBtnLocation = imgBtnLocation;
    this.imgCancelIcon = imgCancelIcon;
    this.imgFareIcon = imgFareIcon;
    this.imgPaymentArrow = imgPaymentArrow;
    this.itemUnderline = itemUnderline;
    this.noteClickArea = noteClickArea;
    this.paymentMethodClickArea = paymentMethodClickArea;
    this.pickupClickArea = pickupClickArea;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView7 = textView7;
    this.tvAssistDesignatedDrive = tvAssistDesignatedDrive;
    this.tvFare = tvFare;
    this.tvFareTitle = tvFareTitle;
    this.tvFromChange = tvFromChange;
    this.tvInfo = tvInfo;
    this.tvOtherInfo = tvOtherInfo;
    this.tvPayment = tvPayment;
    this.tvPaymentHint = tvPaymentHint;
    this.tvSpecialRequirement = tvSpecialRequirement;
    this.tvToChange = tvToChange;
  }

  /**
   * Returns the top view that bind received, not any of the child views held in the public fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout gets no parent container to generate its root's layout
   * parameters, and the tree is left detached for the caller to attach.
   */
  @NonNull
  public static FragmentDesignatedDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * then called on it.
   */
  @NonNull
  public static FragmentDesignatedDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to LayoutInflater is false even when attachToParent is true, because
    // with true it would return parent instead of the inflated top view, and bind would then
    // search and cast the wrong view. Parent is still passed so the root's layout parameters are
    // generated for that container.
    View root = inflater.inflate(R.layout.fragment_designated_drive, parent, false);
    // Attaching here, after inflation, keeps root pointing at the layout's own top view. With
    // attachToParent false, the caller gets a detached tree.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attachToParent is true and a view is missing, the exception
    // is thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one from inflate, provided it is a
   * ConstraintLayout with every required id beneath it. Every lookup passes rootView itself, never
   * one of the nested containers such as clDesignatedDrive.
   */
  @NonNull
  public static FragmentDesignatedDriveBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at any break it still holds the resource id that
      // failed. Because the lookups run in this order, if both address_tooltip and tv_fare were
      // absent, only address_tooltip would be reported.
      id = R.id.address_tooltip;
      // findChildViewById is generic, so its result is cast to the declared local type here. A
      // view of another class under this id raises ClassCastException rather than the missing-view
      // exception.
      TooltipComposeView addressTooltip = ViewBindings.findChildViewById(rootView, id);
      if (addressTooltip == null) {
        break missingId;
      }

      id = R.id.amount_detail_click_area;
      View amountDetailClickArea = ViewBindings.findChildViewById(rootView, id);
      if (amountDetailClickArea == null) {
        break missingId;
      }

      id = R.id.booking_tooltip;
      TooltipComposeView bookingTooltip = ViewBindings.findChildViewById(rootView, id);
      if (bookingTooltip == null) {
        break missingId;
      }

      id = R.id.btn_book;
      Button btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.btn_ride_confirm;
      Button btnRideConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnRideConfirm == null) {
        break missingId;
      }

      id = R.id.cl_designated_drive;
      ConstraintLayout clDesignatedDrive = ViewBindings.findChildViewById(rootView, id);
      if (clDesignatedDrive == null) {
        break missingId;
      }

      id = R.id.cl_ride_settings_container;
      ConstraintLayout clRideSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRideSettingsContainer == null) {
        break missingId;
      }

      id = R.id.cv_address;
      MaterialCardView cvAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvAddress == null) {
        break missingId;
      }

      id = R.id.cv_location;
      MaterialCardView cvLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvLocation == null) {
        break missingId;
      }

      id = R.id.dividerLeft;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.divider_right;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = R.id.drop_off_click_area;
      View dropOffClickArea = ViewBindings.findChildViewById(rootView, id);
      if (dropOffClickArea == null) {
        break missingId;
      }

      id = R.id.edit_from_address;
      TextInputEditText editFromAddress = ViewBindings.findChildViewById(rootView, id);
      if (editFromAddress == null) {
        break missingId;
      }

      id = R.id.edit_from_address_layout;
      TextInputLayout editFromAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (editFromAddressLayout == null) {
        break missingId;
      }

      id = R.id.edit_to_address;
      TextInputEditText editToAddress = ViewBindings.findChildViewById(rootView, id);
      if (editToAddress == null) {
        break missingId;
      }

      id = R.id.edit_to_address_layout;
      TextInputLayout editToAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToAddressLayout == null) {
        break missingId;
      }

      id = R.id.image_designated_drive_back;
      MaterialCardView imageDesignatedDriveBack = ViewBindings.findChildViewById(rootView, id);
      if (imageDesignatedDriveBack == null) {
        break missingId;
      }

      id = R.id.image_designated_drive_back_button;
      AppCompatImageButton imageDesignatedDriveBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imageDesignatedDriveBackButton == null) {
        break missingId;
      }

      id = R.id.image_from_flag;
      ImageView imageFromFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageFromFlag == null) {
        break missingId;
      }

      id = R.id.image_to_flag;
      ImageView imageToFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageToFlag == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      // The cast here requires a ComposeView or a subclass of it; any other view class under
      // img_btn_location fails with ClassCastException even though the id exists.
      id = R.id.img_btn_location;
      ComposeView imgBtnLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnLocation == null) {
        break missingId;
      }

      id = R.id.img_cancel_icon;
      ImageView imgCancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCancelIcon == null) {
        break missingId;
      }

      id = R.id.img_fare_icon;
      ImageView imgFareIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFareIcon == null) {
        break missingId;
      }

      id = R.id.img_payment_arrow;
      ImageView imgPaymentArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentArrow == null) {
        break missingId;
      }

      id = R.id.item_underline;
      View itemUnderline = ViewBindings.findChildViewById(rootView, id);
      if (itemUnderline == null) {
        break missingId;
      }

      id = R.id.note_click_area;
      View noteClickArea = ViewBindings.findChildViewById(rootView, id);
      if (noteClickArea == null) {
        break missingId;
      }

      id = R.id.payment_method_click_area;
      View paymentMethodClickArea = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodClickArea == null) {
        break missingId;
      }

      id = R.id.pickup_click_area;
      View pickupClickArea = ViewBindings.findChildViewById(rootView, id);
      if (pickupClickArea == null) {
        break missingId;
      }

      // The three numbered text views are checked in the order 11, 12, 7; this order matters only
      // for which id the exception reports when several are absent.
      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_assist_designated_drive;
      TextView tvAssistDesignatedDrive = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistDesignatedDrive == null) {
        break missingId;
      }

      id = R.id.tv_fare;
      TextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tv_fare_title;
      TextView tvFareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFareTitle == null) {
        break missingId;
      }

      id = R.id.tv_from_change;
      TextView tvFromChange = ViewBindings.findChildViewById(rootView, id);
      if (tvFromChange == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_other_info;
      TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfo == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_payment_hint;
      TextView tvPaymentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentHint == null) {
        break missingId;
      }

      id = R.id.tv_special_requirement;
      TextView tvSpecialRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialRequirement == null) {
        break missingId;
      }

      // Last lookup; once it passes, control falls through to the constructor call and the code
      // after the labeled block is never reached.
      id = R.id.tv_to_change;
      TextView tvToChange = ViewBindings.findChildViewById(rootView, id);
      if (tvToChange == null) {
        break missingId;
      }

      // Reached only when all 44 lookups returned non-null. The cast of rootView happens here,
      // after the lookups, so a root of the wrong class passes every lookup and then fails with
      // ClassCastException instead of the missing-view NullPointerException.
      return new FragmentDesignatedDriveBinding((ConstraintLayout) rootView, addressTooltip,
          amountDetailClickArea, bookingTooltip, btnBook, btnRideConfirm, clDesignatedDrive,
          clRideSettingsContainer, cvAddress, cvLocation, dividerLeft, dividerRight,
          dropOffClickArea, editFromAddress, editFromAddressLayout, editToAddress,
          editToAddressLayout, imageDesignatedDriveBack, imageDesignatedDriveBackButton,
          imageFromFlag, imageToFlag, imageView24, imageView7, imageView8, imgBtnLocation,
          imgCancelIcon, imgFareIcon, imgPaymentArrow, itemUnderline, noteClickArea,
          paymentMethodClickArea, pickupClickArea, textView11, textView12, textView7,
          tvAssistDesignatedDrive, tvFare, tvFareTitle, tvFromChange, tvInfo, tvOtherInfo,
          tvPayment, tvPaymentHint, tvSpecialRequirement, tvToChange);
    }
    // Runs only after a break. The label missingId and this local String can share a name because
    // Java keeps labels in a separate namespace. getResourceName turns the integer id into its
    // full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance. The
    // message names only the first absent id, so after that one is restored another may surface on
    // the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
