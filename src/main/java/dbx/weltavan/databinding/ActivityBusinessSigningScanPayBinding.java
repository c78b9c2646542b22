/*
 * Wraps the activity_business_signing_scan_pay layout, exposing its eighteen child views as typed
 * fields, among them a DecoratedBarcodeView from the zxing-android-embedded library and a
 * SurfaceView. Both inflate methods create the view tree and pass its root to bind. bind looks up
 * each required id in a fixed order and either returns an instance with every field set or throws
 * for the first view it cannot find. getRoot returns that same RelativeLayout root, and nothing in
 * the class changes after construction.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import dbx.weltavan.R;

public final class ActivityBusinessSigningScanPayBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot returns this exact instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  /**
   * The barcode scanner view from zxing-android-embedded; this class only hands out the reference,
   * so starting or pausing the scanner is left to the code that holds the binding.
   */
  @NonNull
  public final DecoratedBarcodeView dbvCustom;

  @NonNull
  public final FrameLayout frameQrreader;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final ImageView imgNfc;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout llScanArea;

  @NonNull
  public final SurfaceView previewView;

  /**
   * Found by lookup beneath the root rather than taken from it, so it is a separate view from
   * rootView even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlScanPay;

  @NonNull
  public final ImageView scanPayBack;

  /**
   * Typed as a plain RelativeLayout, not a Toolbar widget, so only RelativeLayout methods are
   * available through this field.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvBusinessChange;

  @NonNull
  public final TextView tvBusinessDefault;

  @NonNull
  public final TextView tvScanBack;

  @NonNull
  public final TextView tvScanManual;

  @NonNull
  public final TextView tvScanPassword;

  @NonNull
  public final TextView tvScanRecord;

  @NonNull
  public final TextView tvSpace;

  /**
   * Private, so instances come only from bind after all eighteen views were found; it just stores
   * the references.
   */
  private ActivityBusinessSigningScanPayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull DecoratedBarcodeView dbvCustom,
      @NonNull FrameLayout frameQrreader, @NonNull ImageView imgAudio, @NonNull ImageView imgNfc,
      @NonNull ImageView ivQrcode, @NonNull LinearLayout llScanArea,
      @NonNull SurfaceView previewView, @NonNull RelativeLayout rlScanPay,
      @NonNull ImageView scanPayBack, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvBusinessChange, @NonNull TextView tvBusinessDefault,
      @NonNull TextView tvScanBack, @NonNull TextView tvScanManual, @NonNull TextView tvScanPassword,
      @NonNull TextView tvScanRecord, @NonNull TextView tvSpace) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.dbvCustom = dbvCustom;
    this.frameQrreader = frameQrreader;
    this.imgAudio = imgAudio;
    this.imgNfc = imgNfc;
    this.ivQrcode = ivQrcode;
    this.llScanArea = llScanArea;
    this.previewView = previewView;
    this.rlScanPay = rlScanPay;
    this.scanPayBack = scanPayBack;
    this.toolbar = toolbar;
    this.tvBusinessChange = tvBusinessChange;
    this.tvBusinessDefault = tvBusinessDefault;
    this.tvScanBack = tvScanBack;
    this.tvScanManual = tvScanManual;
    this.tvScanPassword = tvScanPassword;
    this.tvScanRecord = tvScanRecord;
    this.tvSpace = tvSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessSigningScanPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout attributes from the XML are not
    // turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessSigningScanPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so bind gets the
    // layout's own root, not the parent; a given parent still supplies the type of LayoutParams.
    View root = inflater.inflate(R.layout.activity_business_signing_scan_pay, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessSigningScanPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is set before each lookup, so a break leaves it holding the id of the first
    // view that was not found. Reordering these steps changes which missing view is reported when
    // several are absent.
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.dbv_custom;
      // The lookup's generic result is cast at this assignment, so if the view with this id is not
      // a DecoratedBarcodeView the call fails here with ClassCastException instead of breaking
      // out; the same holds for every typed lookup below.
      DecoratedBarcodeView dbvCustom = ViewBindings.findChildViewById(rootView, id);
      if (dbvCustom == null) {
        break missingId;
      }

      id = R.id.frame_qrreader;
      FrameLayout frameQrreader = ViewBindings.findChildViewById(rootView, id);
      if (frameQrreader == null) {
        break missingId;
      }

      id = R.id.img_audio;
      ImageView imgAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.img_nfc;
      ImageView imgNfc = ViewBindings.findChildViewById(rootView, id);
      if (imgNfc == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.ll_scan_area;
      LinearLayout llScanArea = ViewBindings.findChildViewById(rootView, id);
      if (llScanArea == null) {
        break missingId;
      }

      id = R.id.preview_view;
      // A SurfaceView found under preview_view; like the others it must exist in the layout, or
      // bind throws.
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rl_scan_pay;
      RelativeLayout rlScanPay = ViewBindings.findChildViewById(rootView, id);
      if (rlScanPay == null) {
        break missingId;
      }

      id = R.id.scan_pay_back;
      ImageView scanPayBack = ViewBindings.findChildViewById(rootView, id);
      if (scanPayBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_business_change;
      TextView tvBusinessChange = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessChange == null) {
        break missingId;
      }

      id = R.id.tv_business_default;
      TextView tvBusinessDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessDefault == null) {
        break missingId;
      }

      id = R.id.tv_scan_back;
      TextView tvScanBack = ViewBindings.findChildViewById(rootView, id);
      if (tvScanBack == null) {
        break missingId;
      }

      id = R.id.tv_scan_manual;
      TextView tvScanManual = ViewBindings.findChildViewById(rootView, id);
      if (tvScanManual == null) {
        break missingId;
      }

      id = R.id.tv_scan_password;
      TextView tvScanPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvScanPassword == null) {
        break missingId;
      }

      id = R.id.tv_scan_record;
      TextView tvScanRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvScanRecord == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after every child lookup has succeeded.
      return new ActivityBusinessSigningScanPayBinding((RelativeLayout) rootView, btnLayout,
          dbvCustom, frameQrreader, imgAudio, imgNfc, ivQrcode, llScanArea, previewView, rlScanPay,
          scanPayBack, toolbar, tvBusinessChange, tvBusinessDefault, tvScanBack, tvScanManual,
          tvScanPassword, tvScanRecord, tvSpace);
    }
    // Only reached through a break; the resource name, in "package:type/entry" form, makes the
    // message name the missing entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
