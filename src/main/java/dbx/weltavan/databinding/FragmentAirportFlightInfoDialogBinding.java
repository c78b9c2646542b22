/*
 * Holds typed references to the views of the fragment_airport_flight_info_dialog layout, so
 * callers reach them without repeated lookups. Callers either inflate the layout through one of
 * the two inflate overloads or pass an already inflated root to bind. Both paths end in bind,
 * which looks up each required view by ID and builds an instance only when every one is present.
 * Two entries, viewPopupButton and viewPopupTitle, are themselves bindings built over the found
 * child views, so their own views sit one level deeper. All references are final and set once in
 * the private constructor, so an instance reflects the view tree as it was at bind time.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * Instances come only from the static factories, because the constructor is private.
 */
public final class FragmentAirportFlightInfoDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to ConstraintLayout, so a layout whose top element
   * is of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNumberMinus;

  @NonNull
  public final ImageButton btnNumberPlus;

  @NonNull
  public final RadioButton rbBaggage1;

  @NonNull
  public final RadioButton rbBaggage2;

  @NonNull
  public final RadioButton rbBaggage3;

  @NonNull
  public final RadioButton rbBaggage4;

  @NonNull
  public final RadioGroup rgBaggageQuantity;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView textView67;

  @NonNull
  public final TextView tvPassengerNumber;

  /**
   * Wraps the view found under R.id.view_popup_button in its own binding type rather than exposing
   * the raw view.
   */
  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  @NonNull
  public final ViewPopupTitleBinding viewPopupTitle;

  private FragmentAirportFlightInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnNumberMinus, @NonNull ImageButton btnNumberPlus,
      @NonNull RadioButton rbBaggage1, @NonNull RadioButton rbBaggage2,
      @NonNull RadioButton rbBaggage3, @NonNull RadioButton rbBaggage4,
      @NonNull RadioGroup rgBaggageQuantity, @NonNull TextView textView4,
      @NonNull TextView textView66, @NonNull TextView textView67,
      @NonNull TextView tvPassengerNumber, @NonNull ViewPopupButtonBinding viewPopupButton,
      @NonNull ViewPopupTitleBinding viewPopupTitle) {
    this.rootView = rootView;
    this.btnNumberMinus = btnNumberMinus;
    this.btnNumberPlus = btnNumberPlus;
    this.rbBaggage1 = rbBaggage1;
    this.rbBaggage2 = rbBaggage2;
    this.rbBaggage3 = rbBaggage3;
    this.rbBaggage4 = rbBaggage4;
    this.rgBaggageQuantity = rgBaggageQuantity;
    this.textView4 = textView4;
    this.textView66 = textView66;
    this.textView67 = textView67;
    this.tvPassengerNumber = tvPassengerNumber;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirportFlightInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until something else adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirportFlightInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent only to build layout params;
    // attaching is done separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_airport_flight_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirportFlightInfoDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in this fixed order and stop at the first absent view, and id is set before each
    // lookup, so after a break it names the one that failed. Example: if rb_baggage_3 is missing,
    // the two buttons and the first two radio buttons are found, the break fires with id =
    // R.id.rb_baggage_3, and the exception names that resource.
    missingId: {
      id = R.id.btn_number_minus;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      ImageButton btnNumberMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnNumberMinus == null) {
        break missingId;
      }

      id = R.id.btn_number_plus;
      ImageButton btnNumberPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnNumberPlus == null) {
        break missingId;
      }

      id = R.id.rb_baggage_1;
      RadioButton rbBaggage1 = ViewBindings.findChildViewById(rootView, id);
      if (rbBaggage1 == null) {
        break missingId;
      }

      id = R.id.rb_baggage_2;
      RadioButton rbBaggage2 = ViewBindings.findChildViewById(rootView, id);
      if (rbBaggage2 == null) {
        break missingId;
      }

      id = R.id.rb_baggage_3;
      RadioButton rbBaggage3 = ViewBindings.findChildViewById(rootView, id);
      if (rbBaggage3 == null) {
        break missingId;
      }

      id = R.id.rb_baggage_4;
      RadioButton rbBaggage4 = ViewBindings.findChildViewById(rootView, id);
      if (rbBaggage4 == null) {
        break missingId;
      }

      id = R.id.rg_baggage_quantity;
      RadioGroup rgBaggageQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rgBaggageQuantity == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView66;
      TextView textView66 = ViewBindings.findChildViewById(rootView, id);
      if (textView66 == null) {
        break missingId;
      }

      id = R.id.textView67;
      TextView textView67 = ViewBindings.findChildViewById(rootView, id);
      if (textView67 == null) {
        break missingId;
      }

      id = R.id.tv_passenger_number;
      TextView tvPassengerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerNumber == null) {
        break missingId;
      }

      id = R.id.view_popup_button;
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so it is never handed a null
      // view.
      ViewPopupButtonBinding binding_viewPopupButton = ViewPopupButtonBinding.bind(viewPopupButton);

      id = R.id.view_popup_title;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      ViewPopupTitleBinding binding_viewPopupTitle = ViewPopupTitleBinding.bind(viewPopupTitle);

      // Reached only when every lookup succeeded; the cast assumes the layout's top element is a
      // ConstraintLayout.
      return new FragmentAirportFlightInfoDialogBinding((ConstraintLayout) rootView,
          btnNumberMinus, btnNumberPlus, rbBaggage1, rbBaggage2, rbBaggage3, rbBaggage4,
          rgBaggageQuantity, textView4, textView66, textView67, tvPassengerNumber,
          binding_viewPopupButton, binding_viewPopupTitle);
    }
    // Turns the numeric ID into its resource name, so the message says which view is missing
    // rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
