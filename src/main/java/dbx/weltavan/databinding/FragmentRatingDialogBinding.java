/*
 * Binds the rating dialog: two driver-setting checkboxes, a remark field, a rating bar, three
 * texts, a custom options layout, and two included pop-up layouts for the title and buttons.
 * inflate always ends in bind. bind resolves ten children in a fixed order, wraps the two included
 * layouts in their own binding classes, and builds the binding only when every lookup succeeds.
 * Callers then read the views directly from the public fields, and reach the included layouts'
 * views through viewPopupButton and viewPopupTitle.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;
import dbx.weltavan.v9.rating.views.RatingOptionsLayout;

/**
 * Holds the views of fragment_rating_dialog. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class FragmentRatingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFavDriverSetting;

  @NonNull
  public final CheckBox cbRefuseDriverSetting;

  @NonNull
  public final EditText etRatingRemark;

  @NonNull
  public final RatingBar rbRatingDriver;

  @NonNull
  public final TextView tvRatingDesc;

  @NonNull
  public final TextView tvRatingOptionsTitle;

  @NonNull
  public final TextView tvStatusOk;

  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  @NonNull
  public final ViewPopupTitleBinding viewPopupTitle;

  @NonNull
  public final RatingOptionsLayout viewRatingOptions;

  private FragmentRatingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbFavDriverSetting,
      @NonNull CheckBox cbRefuseDriverSetting,
      @NonNull EditText etRatingRemark,
      @NonNull RatingBar rbRatingDriver,
      @NonNull TextView tvRatingDesc,
      @NonNull TextView tvRatingOptionsTitle,
      @NonNull TextView tvStatusOk,
      @NonNull ViewPopupButtonBinding viewPopupButton,
      @NonNull ViewPopupTitleBinding viewPopupTitle,
      @NonNull RatingOptionsLayout viewRatingOptions) {
    this.rootView = rootView;
    this.cbFavDriverSetting = cbFavDriverSetting;
    this.cbRefuseDriverSetting = cbRefuseDriverSetting;
    this.etRatingRemark = etRatingRemark;
    this.rbRatingDriver = rbRatingDriver;
    this.tvRatingDesc = tvRatingDesc;
    this.tvRatingOptionsTitle = tvRatingOptionsTitle;
    this.tvStatusOk = tvStatusOk;
    this.viewPopupButton = viewPopupButton;
    this.viewPopupTitle = viewPopupTitle;
    this.viewRatingOptions = viewRatingOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is what gets bound. The
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_rating_dialog, parent, false);
    if (attachToParent) {
      // The parent must be non-null in this branch, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      // The order of lookups matters only for reporting. The first absent id, counting from
      // cb_fav_driver_setting down to view_rating_options, is the one named in the exception.
      id = R.id.cb_fav_driver_setting;
      CheckBox cbFavDriverSetting = ViewBindings.findChildViewById(rootView, id);
      if (cbFavDriverSetting == null) {
        break missingId;
      }

      id = R.id.cb_refuse_driver_setting;
      CheckBox cbRefuseDriverSetting = ViewBindings.findChildViewById(rootView, id);
      if (cbRefuseDriverSetting == null) {
        break missingId;
      }

      id = R.id.et_rating_remark;
      EditText etRatingRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRatingRemark == null) {
        break missingId;
      }

      id = R.id.rb_rating_driver;
      RatingBar rbRatingDriver = ViewBindings.findChildViewById(rootView, id);
      if (rbRatingDriver == null) {
        break missingId;
      }

      id = R.id.tv_rating_desc;
      TextView tvRatingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingDesc == null) {
        break missingId;
      }

      id = R.id.tv_rating_options_title;
      TextView tvRatingOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingOptionsTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_ok;
      TextView tvStatusOk = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusOk == null) {
        break missingId;
      }

      id = R.id.viewPopupButton;
      // Taken as a plain View because it is an included layout's root. Its inner views are
      // resolved by ViewPopupButtonBinding.
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      // An exception from this nested bind leaves the method directly. It does not go through the
      // missingId report, so the message comes from the nested binding.
      ViewPopupButtonBinding binding_viewPopupButton = ViewPopupButtonBinding.bind(viewPopupButton);

      id = R.id.viewPopupTitle;
      View viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }
      // The title include is handled the same way as the button include: null check first, then a
      // nested bind whose failures propagate unchanged.
      ViewPopupTitleBinding binding_viewPopupTitle = ViewPopupTitleBinding.bind(viewPopupTitle);

      id = R.id.view_rating_options;
      // This child is looked up by its custom type, RatingOptionsLayout. The call is generic, so a
      // view of another type under this id would fail with ClassCastException when the result is
      // assigned here. It would not be reported as missing.
      RatingOptionsLayout viewRatingOptions = ViewBindings.findChildViewById(rootView, id);
      if (viewRatingOptions == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. By this point all ten children are non-null, which
      // keeps the @NonNull fields true.
      return new FragmentRatingDialogBinding((LinearLayout) rootView, cbFavDriverSetting, cbRefuseDriverSetting, etRatingRemark, rbRatingDriver, tvRatingDesc, tvRatingOptionsTitle, tvStatusOk, binding_viewPopupButton, binding_viewPopupTitle, viewRatingOptions);
    }
    // Reached only by a break, so id is the first absent id. For example, if the rating bar and
    // remark field are both absent, id is et_rating_remark, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
