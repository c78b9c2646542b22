/*
 * Binds the activity_yamato_page layout, rooted at a ConstraintLayout, to 26 typed final fields:
 * an image, two ConstraintLayout helpers, a toolbar, a map, a nested ConstraintLayout, a
 * ScrollView and 19 TextViews. inflate builds the tree and defers to bind, and bind resolves every
 * field by id before calling the private constructor. bind reports only the first id, in field
 * order, that it cannot find. The class only holds references, so filling the text views and
 * driving the map are left to its caller.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import dbx.weltavan.R;

public final class ActivityYamatoPageBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind after the cast in bind succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that position other views and draw nothing,
   * yet bind still requires both ids to be present.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guideline;

  /**
   * Typed as the androidx Toolbar, so the layout must use that class rather than the platform
   * android.widget.Toolbar, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar lostToolbar;

  /**
   * Google Maps MapView needs its lifecycle calls (onCreate, onResume and the rest) forwarded by
   * its host; this binding only finds the view and makes none of those calls.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final ScrollView scrollView5;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yamatoArrivalTv;

  @NonNull
  public final TextView yamatoCancelTv;

  @NonNull
  public final TextView yamatoCarNoTv;

  @NonNull
  public final TextView yamatoEmailTv;

  @NonNull
  public final TextView yamatoNameTv;

  @NonNull
  public final TextView yamatoOffAddressTitleTv;

  @NonNull
  public final TextView yamatoOffAddressTv;

  @NonNull
  public final TextView yamatoOnAddressTv;

  @NonNull
  public final TextView yamatoPhoneTv;

  @NonNull
  public final TextView yamatoSexTv;

  @NonNull
  public final TextView yamatoStatusTv;

  /**
   * Only bind calls this constructor. Most parameters are TextViews, so their position in bind's
   * argument list is the only thing tying each field to the right view; reordering either side
   * silently mixes them up.
   */
  private ActivityYamatoPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull Barrier barrier, @NonNull Guideline guideline, @NonNull Toolbar lostToolbar,
      @NonNull MapView mapView, @NonNull ConstraintLayout relativeLayout2,
      @NonNull ScrollView scrollView5, @NonNull TextView textView51, @NonNull TextView textView54,
      @NonNull TextView textView59, @NonNull TextView textView60, @NonNull TextView textView61,
      @NonNull TextView textView62, @NonNull TextView textView63, @NonNull TextView title,
      @NonNull TextView yamatoArrivalTv, @NonNull TextView yamatoCancelTv,
      @NonNull TextView yamatoCarNoTv, @NonNull TextView yamatoEmailTv,
      @NonNull TextView yamatoNameTv, @NonNull TextView yamatoOffAddressTitleTv,
      @NonNull TextView yamatoOffAddressTv, @NonNull TextView yamatoOnAddressTv,
      @NonNull TextView yamatoPhoneTv, @NonNull TextView yamatoSexTv,
      @NonNull TextView yamatoStatusTv) {
    this.rootView = rootView;
    this.back = back;
    this.barrier = barrier;
    this.guideline = guideline;
    this.lostToolbar = lostToolbar;
    this.mapView = mapView;
    this.relativeLayout2 = relativeLayout2;
    this.scrollView5 = scrollView5;
    this.textView51 = textView51;
    this.textView54 = textView54;
    this.textView59 = textView59;
    this.textView60 = textView60;
    this.textView61 = textView61;
    this.textView62 = textView62;
    this.textView63 = textView63;
    this.title = title;
    this.yamatoArrivalTv = yamatoArrivalTv;
    this.yamatoCancelTv = yamatoCancelTv;
    this.yamatoCarNoTv = yamatoCarNoTv;
    this.yamatoEmailTv = yamatoEmailTv;
    this.yamatoNameTv = yamatoNameTv;
    this.yamatoOffAddressTitleTv = yamatoOffAddressTitleTv;
    this.yamatoOffAddressTv = yamatoOffAddressTv;
    this.yamatoOnAddressTv = yamatoOnAddressTv;
    this.yamatoPhoneTv = yamatoPhoneTv;
    this.yamatoSexTv = yamatoSexTv;
    this.yamatoStatusTv = yamatoStatusTv;
  }

  /**
   * Returns the inflated root, typed as ConstraintLayout so callers need no cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no LayoutParams from the inflater; this suits setContentView,
   * which supplies its own.
   */
  @NonNull
  public static ActivityYamatoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is used for LayoutParams generation whether or not attachToParent is set.
   */
  @NonNull
  public static ActivityYamatoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent,
    // which is what bind needs to search and cast.
    View root = inflater.inflate(R.layout.activity_yamato_page, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a ConstraintLayout and which contains all 26 ids; the
   * lookups stop at the first one that is missing.
   */
  @NonNull
  public static ActivityYamatoPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Leaving this block by break skips the constructor call and lands on the error code, with id
    // set to the id that was not found.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.lost_toolbar;
      Toolbar lostToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lostToolbar == null) {
        break missingId;
      }

      // The view is found right after inflation, before it has received onCreate, so anything
      // touching the map must wait until the host starts forwarding lifecycle calls.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      ConstraintLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.scrollView5;
      ScrollView scrollView5 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView5 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = ViewBindings.findChildViewById(rootView, id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = ViewBindings.findChildViewById(rootView, id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.textView62;
      TextView textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yamato_arrival_tv;
      TextView yamatoArrivalTv = ViewBindings.findChildViewById(rootView, id);
      if (yamatoArrivalTv == null) {
        break missingId;
      }

      id = R.id.yamato_cancel_tv;
      TextView yamatoCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (yamatoCancelTv == null) {
        break missingId;
      }

      id = R.id.yamato_car_no_tv;
      TextView yamatoCarNoTv = ViewBindings.findChildViewById(rootView, id);
      if (yamatoCarNoTv == null) {
        break missingId;
      }

      id = R.id.yamato_email_tv;
      TextView yamatoEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (yamatoEmailTv == null) {
        break missingId;
      }

      id = R.id.yamato_name_tv;
      TextView yamatoNameTv = ViewBindings.findChildViewById(rootView, id);
      if (yamatoNameTv == null) {
        break missingId;
      }

      id = R.id.yamato_off_address_title_tv;
      TextView yamatoOffAddressTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (yamatoOffAddressTitleTv == null) {
        break missingId;
      }

      id = R.id.yamato_off_address_tv;
      TextView yamatoOffAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (yamatoOffAddressTv == null) {
        break missingId;
      }

      id = R.id.yamato_on_address_tv;
      TextView yamatoOnAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (yamatoOnAddressTv == null) {
        break missingId;
      }

      id = R.id.yamato_phone_tv;
      TextView yamatoPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (yamatoPhoneTv == null) {
        break missingId;
      }

      id = R.id.yamato_sex_tv;
      TextView yamatoSexTv = ViewBindings.findChildViewById(rootView, id);
      if (yamatoSexTv == null) {
        break missingId;
      }

      id = R.id.yamato_status_tv;
      TextView yamatoStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (yamatoStatusTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the ConstraintLayout cast is the last
      // check, so a root of another class fails here with ClassCastException.
      return new ActivityYamatoPageBinding((ConstraintLayout) rootView, back, barrier, guideline,
          lostToolbar, mapView, relativeLayout2, scrollView5, textView51, textView54, textView59,
          textView60, textView61, textView62, textView63, title, yamatoArrivalTv, yamatoCancelTv,
          yamatoCarNoTv, yamatoEmailTv, yamatoNameTv, yamatoOffAddressTitleTv, yamatoOffAddressTv,
          yamatoOnAddressTv, yamatoPhoneTv, yamatoSexTv, yamatoStatusTv);
    }
    // For an absent yamato_status_tv the message reads "Missing required view with ID:
    // <package>:id/yamato_status_tv", taken from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
