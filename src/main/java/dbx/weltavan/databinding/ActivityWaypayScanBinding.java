/*
 * Gives typed, final references to the views of the activity_waypay_scan layout, whose root is a
 * RelativeLayout. Callers get an instance from inflate, which builds the view tree and hands its
 * root to bind, or they call bind directly on a tree that is already inflated. bind looks up each
 * of the 24 child views by id in a fixed order. It then either passes them all to the private
 * constructor or throws NullPointerException naming the first id it could not find. All fields are
 * final, so a binding keeps pointing at the views found when it was built, even if the tree is
 * changed later.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import dbx.weltavan.R;
import dbx.weltavan.views.MyRadioGroup;
import dbx.weltavan.views.callcar.DiscountOptionsLayout;

public final class ActivityWaypayScanBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView creditCarDefault;

  @NonNull
  public final TextView creditChangeDefault;

  @NonNull
  public final TextView creditExpiredTv;

  @NonNull
  public final TextView creditSettingTv;

  /**
   * Barcode scanning view from the journeyapps scanner library; this class only locates it and
   * never starts, resumes or pauses it.
   */
  @NonNull
  public final DecoratedBarcodeView dbvCustom;

  @NonNull
  public final TextView happyGoDescription;

  @NonNull
  public final RadioButton happygo;

  @NonNull
  public final RadioButton happygoLimited;

  @NonNull
  public final RadioButton happygoUnlimited;

  @NonNull
  public final ImageView imageView6;

  /**
   * The generic lookup in bind is cast to this declared type on assignment, so a view with this id
   * of another class fails there with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final DiscountOptionsLayout layoutDiscountOpts;

  @NonNull
  public final LinearLayout llTicketLayout;

  @NonNull
  public final TextView manualPayEditTv;

  @NonNull
  public final MyRadioGroup rgTicket;

  @NonNull
  public final LinearLayout scanArea;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final RadioButton ticket;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final RadioButton uupon;

  @NonNull
  public final ImageView waypayScanBack;

  @NonNull
  public final RelativeLayout waypayScanLayout;

  /**
   * Private, so bind is the only way to build an instance. Arguments are matched by position, and
   * many share a type (nine TextViews, five RadioButtons), so swapping two of them in the call
   * from bind would still compile but wire a field to the wrong view.
   */
  private ActivityWaypayScanBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull TextView creditCarDefault,
      @NonNull TextView creditChangeDefault, @NonNull TextView creditExpiredTv,
      @NonNull TextView creditSettingTv, @NonNull DecoratedBarcodeView dbvCustom,
      @NonNull TextView happyGoDescription, @NonNull RadioButton happygo,
      @NonNull RadioButton happygoLimited, @NonNull RadioButton happygoUnlimited,
      @NonNull ImageView imageView6, @NonNull DiscountOptionsLayout layoutDiscountOpts,
      @NonNull LinearLayout llTicketLayout, @NonNull TextView manualPayEditTv,
      @NonNull MyRadioGroup rgTicket, @NonNull LinearLayout scanArea,
      @NonNull ScrollView scrollView3, @NonNull TextView textView31, @NonNull TextView textView45,
      @NonNull RadioButton ticket, @NonNull RelativeLayout toolbar, @NonNull RadioButton uupon,
      @NonNull ImageView waypayScanBack, @NonNull RelativeLayout waypayScanLayout) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.creditCarDefault = creditCarDefault;
    this.creditChangeDefault = creditChangeDefault;
    this.creditExpiredTv = creditExpiredTv;
    this.creditSettingTv = creditSettingTv;
    this.dbvCustom = dbvCustom;
    this.happyGoDescription = happyGoDescription;
    this.happygo = happygo;
    this.happygoLimited = happygoLimited;
    this.happygoUnlimited = happygoUnlimited;
    this.imageView6 = imageView6;
    this.layoutDiscountOpts = layoutDiscountOpts;
    this.llTicketLayout = llTicketLayout;
    this.manualPayEditTv = manualPayEditTv;
    this.rgTicket = rgTicket;
    this.scanArea = scanArea;
    this.scrollView3 = scrollView3;
    this.textView31 = textView31;
    this.textView45 = textView45;
    this.ticket = ticket;
    this.toolbar = toolbar;
    this.uupon = uupon;
    this.waypayScanBack = waypayScanBack;
    this.waypayScanLayout = waypayScanLayout;
  }

  /**
   * Returns the view originally passed to bind, which for either inflate method is the freshly
   * inflated layout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to generate LayoutParams from, so the
   * layout_* attributes on the root element are not applied until the root is added somewhere.
   */
  @NonNull
  public static ActivityWaypayScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for the root's LayoutParams even when attachToParent is false, which lets the
   * root be added to that parent later with the sizes from the XML.
   */
  @NonNull
  public static ActivityWaypayScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because LayoutInflater.inflate returns the parent, not the
    // inflated root, when it attaches; bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_waypay_scan, parent, false);
    // attachToParent may be true only with a non-null parent, otherwise addView is called on null
    // and throws NullPointerException. The root is added before bind runs, so a missing view still
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one produced by inflate, as long as every id
   * below exists in it and the root is a RelativeLayout.
   */
  @NonNull
  public static ActivityWaypayScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every success path ends in the return at the bottom of this block, so control reaches the
    // code after the block only through a break. There, id still holds the id of the lookup that
    // returned null.
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      // Null means no view beneath rootView carries this id. The checks run in field order, so if
      // both scan_area and toolbar were absent, the error would name scan_area.
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.credit_car_default;
      TextView creditCarDefault = ViewBindings.findChildViewById(rootView, id);
      if (creditCarDefault == null) {
        break missingId;
      }

      id = R.id.credit_change_default;
      TextView creditChangeDefault = ViewBindings.findChildViewById(rootView, id);
      if (creditChangeDefault == null) {
        break missingId;
      }

      id = R.id.credit_expired_tv;
      TextView creditExpiredTv = ViewBindings.findChildViewById(rootView, id);
      if (creditExpiredTv == null) {
        break missingId;
      }

      id = R.id.credit_setting_tv;
      TextView creditSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (creditSettingTv == null) {
        break missingId;
      }

      id = R.id.dbv_custom;
      DecoratedBarcodeView dbvCustom = ViewBindings.findChildViewById(rootView, id);
      if (dbvCustom == null) {
        break missingId;
      }

      id = R.id.happy_go_description;
      TextView happyGoDescription = ViewBindings.findChildViewById(rootView, id);
      if (happyGoDescription == null) {
        break missingId;
      }

      id = R.id.happygo;
      RadioButton happygo = ViewBindings.findChildViewById(rootView, id);
      if (happygo == null) {
        break missingId;
      }

      id = R.id.happygo_limited;
      RadioButton happygoLimited = ViewBindings.findChildViewById(rootView, id);
      if (happygoLimited == null) {
        break missingId;
      }

      id = R.id.happygo_unlimited;
      RadioButton happygoUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (happygoUnlimited == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.layout_discountOpts;
      DiscountOptionsLayout layoutDiscountOpts = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscountOpts == null) {
        break missingId;
      }

      id = R.id.ll_ticket_layout;
      LinearLayout llTicketLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTicketLayout == null) {
        break missingId;
      }

      id = R.id.manual_pay_edit_tv;
      TextView manualPayEditTv = ViewBindings.findChildViewById(rootView, id);
      if (manualPayEditTv == null) {
        break missingId;
      }

      id = R.id.rg_ticket;
      MyRadioGroup rgTicket = ViewBindings.findChildViewById(rootView, id);
      if (rgTicket == null) {
        break missingId;
      }

      id = R.id.scan_area;
      LinearLayout scanArea = ViewBindings.findChildViewById(rootView, id);
      if (scanArea == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.ticket;
      RadioButton ticket = ViewBindings.findChildViewById(rootView, id);
      if (ticket == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uupon;
      RadioButton uupon = ViewBindings.findChildViewById(rootView, id);
      if (uupon == null) {
        break missingId;
      }

      id = R.id.waypay_scan_back;
      ImageView waypayScanBack = ViewBindings.findChildViewById(rootView, id);
      if (waypayScanBack == null) {
        break missingId;
      }

      id = R.id.waypay_scan_layout;
      RelativeLayout waypayScanLayout = ViewBindings.findChildViewById(rootView, id);
      if (waypayScanLayout == null) {
        break missingId;
      }

      // The cast happens only after all 24 lookups succeed, so a tree whose root is not a
      // RelativeLayout fails here with ClassCastException instead of the missing-view message.
      return new ActivityWaypayScanBinding((RelativeLayout) rootView, btnLayout, creditCarDefault,
          creditChangeDefault, creditExpiredTv, creditSettingTv, dbvCustom, happyGoDescription,
          happygo, happygoLimited, happygoUnlimited, imageView6, layoutDiscountOpts, llTicketLayout,
          manualPayEditTv, rgTicket, scanArea, scrollView3, textView31, textView45, ticket, toolbar,
          uupon, waypayScanBack, waypayScanLayout);
    }
    // getResourceName gives the package:type/entry form, so a missing btn_layout produces "Missing
    // required view with ID: <package>:id/btn_layout". The local variable may share the block
    // label's name because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
