/*
 * Gives typed access to the eighteen child views of the dialog_driver_certificate layout. These
 * include the app's own BelowPrimaryButton and TitleBarView and a CircleImageView from the
 * hdodenhof library. The inflate overloads create the layout and end by calling bind on its root,
 * and bind can also be used directly on a tree inflated elsewhere. bind resolves the views one at
 * a time and either builds a binding with every field set or throws naming the first id it did not
 * find. The root must be a ConstraintLayout.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogDriverCertificateBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, typed to match the ConstraintLayout cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPaymentButton;

  @NonNull
  public final TextView carInfo;

  @NonNull
  public final TextView carInfoContent;

  @NonNull
  public final TextView carNoContent;

  @NonNull
  public final TextView carVendor;

  @NonNull
  public final TextView carVendorContent;

  @NonNull
  public final TextView carYear;

  @NonNull
  public final TextView carYearContent;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final AppCompatImageView driverLicense;

  @NonNull
  public final TitleBarView driverTitle;

  @NonNull
  public final CircleImageView iconDriver;

  @NonNull
  public final TextView textCarNo;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverRate;

  /**
   * Private, so bind is the only caller, and it calls this only once all eighteen lookups have
   * returned views; every field is therefore non-null.
   */
  private DialogDriverCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPaymentButton, @NonNull TextView carInfo,
      @NonNull TextView carInfoContent, @NonNull TextView carNoContent,
      @NonNull TextView carVendor, @NonNull TextView carVendorContent,
      @NonNull TextView carYear, @NonNull TextView carYearContent,
      @NonNull ConstraintLayout clInfo, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5, @NonNull AppCompatImageView driverLicense,
      @NonNull TitleBarView driverTitle, @NonNull CircleImageView iconDriver,
      @NonNull TextView textCarNo, @NonNull TextView tvDriverName, @NonNull TextView tvDriverRate) {
    this.rootView = rootView;
    this.belowPaymentButton = belowPaymentButton;
    this.carInfo = carInfo;
    this.carInfoContent = carInfoContent;
    this.carNoContent = carNoContent;
    this.carVendor = carVendor;
    this.carVendorContent = carVendorContent;
    this.carYear = carYear;
    this.carYearContent = carYearContent;
    this.clInfo = clInfo;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.driverLicense = driverLicense;
    this.driverTitle = driverTitle;
    this.iconDriver = iconDriver;
    this.textCarNo = textCarNo;
    this.tvDriverName = tvDriverName;
    this.tvDriverRate = tvDriverRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDriverCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root detached, so the caller is responsible for
    // adding it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDriverCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root parent-derived layout params and
    // still returns the layout's root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.dialog_driver_certificate, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDriverCertificateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor call and
    // lands on the error path, where id holds the id that failed.
    missingId: {
      id = R.id.belowPaymentButton;
      // findChildViewById searches beneath rootView, and its generic result is checked against
      // BelowPrimaryButton on assignment. A view with this id of another class therefore throws
      // ClassCastException instead of breaking out.
      BelowPrimaryButton belowPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPaymentButton == null) {
        break missingId;
      }

      id = R.id.carInfo;
      TextView carInfo = ViewBindings.findChildViewById(rootView, id);
      if (carInfo == null) {
        break missingId;
      }

      id = R.id.carInfoContent;
      TextView carInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (carInfoContent == null) {
        break missingId;
      }

      id = R.id.carNoContent;
      TextView carNoContent = ViewBindings.findChildViewById(rootView, id);
      if (carNoContent == null) {
        break missingId;
      }

      id = R.id.carVendor;
      TextView carVendor = ViewBindings.findChildViewById(rootView, id);
      if (carVendor == null) {
        break missingId;
      }

      id = R.id.carVendorContent;
      TextView carVendorContent = ViewBindings.findChildViewById(rootView, id);
      if (carVendorContent == null) {
        break missingId;
      }

      id = R.id.carYear;
      TextView carYear = ViewBindings.findChildViewById(rootView, id);
      if (carYear == null) {
        break missingId;
      }

      id = R.id.carYearContent;
      TextView carYearContent = ViewBindings.findChildViewById(rootView, id);
      if (carYearContent == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel case; what must exist in the
      // layout is R.id.cl_info.
      id = R.id.cl_info;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      // The three dividers are typed as plain View, so any view class with these ids satisfies the
      // lookups.
      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.driver_license;
      AppCompatImageView driverLicense = ViewBindings.findChildViewById(rootView, id);
      if (driverLicense == null) {
        break missingId;
      }

      id = R.id.driverTitle;
      TitleBarView driverTitle = ViewBindings.findChildViewById(rootView, id);
      if (driverTitle == null) {
        break missingId;
      }

      id = R.id.icon_driver;
      // Typed as the hdodenhof CircleImageView, so a plain ImageView with this id fails the
      // assignment with ClassCastException.
      CircleImageView iconDriver = ViewBindings.findChildViewById(rootView, id);
      if (iconDriver == null) {
        break missingId;
      }

      id = R.id.textCarNo;
      TextView textCarNo = ViewBindings.findChildViewById(rootView, id);
      if (textCarNo == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_driver_rate;
      TextView tvDriverRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverRate == null) {
        break missingId;
      }

      // Reached only after all eighteen views resolved. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogDriverCertificateBinding((ConstraintLayout) rootView, belowPaymentButton,
          carInfo, carInfoContent, carNoContent, carVendor, carVendorContent, carYear,
          carYearContent, clInfo, divider3, divider4, divider5, driverLicense, driverTitle,
          iconDriver, textCarNo, tvDriverName, tvDriverRate);
    }
    // Only the first missing view is reported. For example, if carYear is absent, carYearContent
    // and the ten lookups after it never run, and the message names R.id.carYear in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
