/*
 * Binds the inflated activity_edit_address layout to twenty-five typed child fields plus its
 * RelativeLayout root, for a screen of address inputs, selections, tabs and a confirm button.
 * Callers go through either inflate method, which inflates the layout and hands the root to bind,
 * or call bind on an existing root. bind resolves each child by ID and type before the private
 * constructor runs, so a returned object never has a null field. On the first missing view it
 * throws a NullPointerException naming that view's resource, and no binding is created. The
 * binding only holds references; reading, validating or filling the views is left to its callers.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

import me.grantland.widget.AutofitTextView;

public final class ActivityEditAddressBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, matching the cast bind applies to the root it
   * receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with atv_full_address_str must be an AutofitTextView or a subclass. A plain TextView
   * there would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AutofitTextView atvFullAddressStr;

  @NonNull
  public final Button btnConfirmAddress;

  /**
   * The alley, lane, number and road inputs are plain EditText fields; nothing here reads or
   * checks their text.
   */
  @NonNull
  public final EditText etAlleyInput;

  @NonNull
  public final EditText etLaneInput;

  @NonNull
  public final EditText etNumberInput;

  @NonNull
  public final EditText etRoadInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAddressInputTypeTabFullLayout;

  @NonNull
  public final LinearLayout llCityAreaLayout;

  @NonNull
  public final LinearLayout llLaneAlleyNumberLayout;

  @NonNull
  public final LinearLayout llRoadSectionLayout;

  @NonNull
  public final RelativeLayout rlAddressStrLayout;

  @NonNull
  public final RelativeLayout rlEditAddressFullLayout;

  /**
   * Despite its name this is a RelativeLayout, not a Toolbar widget. bind requires tb_toolbar to
   * resolve to a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout tbToolbar;

  @NonNull
  public final TextView tvAlleyTitle;

  @NonNull
  public final TextView tvAreaSelection;

  @NonNull
  public final TextView tvCitySelection;

  @NonNull
  public final TextView tvFullAddressStrTitle;

  @NonNull
  public final TextView tvInputAddressTab;

  @NonNull
  public final TextView tvLandmarkSearchingTab;

  @NonNull
  public final TextView tvLaneTitle;

  @NonNull
  public final TextView tvNumberTitle;

  @NonNull
  public final TextView tvSectionSelection;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Typed as plain View, so any widget with the v_vertical_gap ID satisfies the lookup; bind fails
   * on it only when the view is absent.
   */
  @NonNull
  public final View vVerticalGap;

  /**
   * Reached only from bind after all twenty-five lookups succeeded, which is what keeps every
   * field non-null. Arguments are matched by position, and long runs share a type, such as the
   * four EditText inputs and the ten TextViews. Swapping two neighbours like tvLaneTitle and
   * tvNumberTitle would compile silently but attach each field to the wrong view.
   */
  private ActivityEditAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull AutofitTextView atvFullAddressStr, @NonNull Button btnConfirmAddress,
      @NonNull EditText etAlleyInput, @NonNull EditText etLaneInput, @NonNull EditText etNumberInput,
      @NonNull EditText etRoadInput, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAddressInputTypeTabFullLayout,
      @NonNull LinearLayout llCityAreaLayout, @NonNull LinearLayout llLaneAlleyNumberLayout,
      @NonNull LinearLayout llRoadSectionLayout, @NonNull RelativeLayout rlAddressStrLayout,
      @NonNull RelativeLayout rlEditAddressFullLayout, @NonNull RelativeLayout tbToolbar,
      @NonNull TextView tvAlleyTitle, @NonNull TextView tvAreaSelection,
      @NonNull TextView tvCitySelection, @NonNull TextView tvFullAddressStrTitle,
      @NonNull TextView tvInputAddressTab, @NonNull TextView tvLandmarkSearchingTab,
      @NonNull TextView tvLaneTitle, @NonNull TextView tvNumberTitle,
      @NonNull TextView tvSectionSelection, @NonNull TextView tvToolbarTitle,
      @NonNull View vVerticalGap) {
    this.rootView = rootView;
    this.atvFullAddressStr = atvFullAddressStr;
    this.btnConfirmAddress = btnConfirmAddress;
    this.etAlleyInput = etAlleyInput;
    this.etLaneInput = etLaneInput;
    this.etNumberInput = etNumberInput;
    this.etRoadInput = etRoadInput;
    this.ivBack = ivBack;
    this.llAddressInputTypeTabFullLayout = llAddressInputTypeTabFullLayout;
    this.llCityAreaLayout = llCityAreaLayout;
    this.llLaneAlleyNumberLayout = llLaneAlleyNumberLayout;
    this.llRoadSectionLayout = llRoadSectionLayout;
    this.rlAddressStrLayout = rlAddressStrLayout;
    this.rlEditAddressFullLayout = rlEditAddressFullLayout;
    this.tbToolbar = tbToolbar;
    this.tvAlleyTitle = tvAlleyTitle;
    this.tvAreaSelection = tvAreaSelection;
    this.tvCitySelection = tvCitySelection;
    this.tvFullAddressStrTitle = tvFullAddressStrTitle;
    this.tvInputAddressTab = tvInputAddressTab;
    this.tvLandmarkSearchingTab = tvLandmarkSearchingTab;
    this.tvLaneTitle = tvLaneTitle;
    this.tvNumberTitle = tvNumberTitle;
    this.tvSectionSelection = tvSectionSelection;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vVerticalGap = vVerticalGap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot apply the root element's layout attributes as layout
    // params until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout's own root, not the
    // parent, while still building layout params that suit parent. Attaching is done below, and
    // bind always sees the same root either way.
    View root = inflater.inflate(R.layout.activity_edit_address, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAddressBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every lookup, so a break leaves it at the failing view's ID. Because
    // the block ends in a return, the lines after it run only on a break.
    missingId: {
      id = R.id.atv_full_address_str;
      // findChildViewById looks only at views below rootView, never rootView itself. The returned
      // view is cast to the declared type here, so a wrong widget class fails with
      // ClassCastException rather than a missing-view error.
      AutofitTextView atvFullAddressStr = ViewBindings.findChildViewById(rootView, id);
      if (atvFullAddressStr == null) {
        break missingId;
      }

      id = R.id.btn_confirm_address;
      Button btnConfirmAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAddress == null) {
        break missingId;
      }

      id = R.id.et_alley_input;
      EditText etAlleyInput = ViewBindings.findChildViewById(rootView, id);
      if (etAlleyInput == null) {
        break missingId;
      }

      id = R.id.et_lane_input;
      EditText etLaneInput = ViewBindings.findChildViewById(rootView, id);
      if (etLaneInput == null) {
        break missingId;
      }

      id = R.id.et_number_input;
      EditText etNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (etNumberInput == null) {
        break missingId;
      }

      id = R.id.et_road_input;
      EditText etRoadInput = ViewBindings.findChildViewById(rootView, id);
      if (etRoadInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_address_input_type_tab_full_layout;
      LinearLayout llAddressInputTypeTabFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAddressInputTypeTabFullLayout == null) {
        break missingId;
      }

      id = R.id.ll_city_area_layout;
      LinearLayout llCityAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCityAreaLayout == null) {
        break missingId;
      }

      id = R.id.ll_lane_alley_number_layout;
      LinearLayout llLaneAlleyNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLaneAlleyNumberLayout == null) {
        break missingId;
      }

      id = R.id.ll_road_section_layout;
      LinearLayout llRoadSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRoadSectionLayout == null) {
        break missingId;
      }

      id = R.id.rl_address_str_layout;
      RelativeLayout rlAddressStrLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAddressStrLayout == null) {
        break missingId;
      }

      id = R.id.rl_edit_address_full_layout;
      RelativeLayout rlEditAddressFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlEditAddressFullLayout == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      RelativeLayout tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_alley_title;
      TextView tvAlleyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlleyTitle == null) {
        break missingId;
      }

      id = R.id.tv_area_selection;
      TextView tvAreaSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaSelection == null) {
        break missingId;
      }

      id = R.id.tv_city_selection;
      TextView tvCitySelection = ViewBindings.findChildViewById(rootView, id);
      if (tvCitySelection == null) {
        break missingId;
      }

      id = R.id.tv_full_address_str_title;
      TextView tvFullAddressStrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFullAddressStrTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_address_tab;
      TextView tvInputAddressTab = ViewBindings.findChildViewById(rootView, id);
      if (tvInputAddressTab == null) {
        break missingId;
      }

      id = R.id.tv_landmark_searching_tab;
      TextView tvLandmarkSearchingTab = ViewBindings.findChildViewById(rootView, id);
      if (tvLandmarkSearchingTab == null) {
        break missingId;
      }

      id = R.id.tv_lane_title;
      TextView tvLaneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLaneTitle == null) {
        break missingId;
      }

      id = R.id.tv_number_title;
      TextView tvNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_section_selection;
      TextView tvSectionSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionSelection == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.v_vertical_gap;
      View vVerticalGap = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalGap == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs last. A root of another class therefore throws
      // ClassCastException only after every child lookup passed.
      return new ActivityEditAddressBinding((RelativeLayout) rootView, atvFullAddressStr,
          btnConfirmAddress, etAlleyInput, etLaneInput, etNumberInput, etRoadInput, ivBack,
          llAddressInputTypeTabFullLayout, llCityAreaLayout, llLaneAlleyNumberLayout,
          llRoadSectionLayout, rlAddressStrLayout, rlEditAddressFullLayout, tbToolbar,
          tvAlleyTitle, tvAreaSelection, tvCitySelection, tvFullAddressStrTitle, tvInputAddressTab,
          tvLandmarkSearchingTab, tvLaneTitle, tvNumberTitle, tvSectionSelection, tvToolbarTitle,
          vVerticalGap);
    }
    // Example: if the first twenty-four views are found but v_vertical_gap is not, id equals
    // R.id.v_vertical_gap here. getResourceName gives its package:type/entry form, and that string
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
