/*
 * Turns the fragment_picker_address_edit layout into a typed holder of its views. Either inflate
 * overload builds the view tree from that layout and passes its root to bind. bind looks up
 * eighteen child views by id in a fixed order, then either returns a new binding holding them or
 * throws naming the first id it could not find. Instances keep nothing but these references, and
 * every field, like getRoot, points into the same tree.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

import me.grantland.widget.AutofitTextView;

public final class FragmentPickerAddressEditBinding implements ViewBinding {
  /**
   * The view bind received, already cast to RelativeLayout; getRoot returns it unchanged, so the
   * root's type is fixed by that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public view fields are final and set only by the private constructor. Only bind calls that
   * constructor, and it checks each reference first, so none of them is ever null on a constructed
   * binding.
   */
  @NonNull
  public final AutofitTextView atvFullAddressStr;

  @NonNull
  public final Button btnConfirmAddress;

  @NonNull
  public final EditText etAlleyInput;

  @NonNull
  public final EditText etLaneInput;

  @NonNull
  public final EditText etNumberInput;

  @NonNull
  public final EditText etRoadInput;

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

  @NonNull
  public final TextView tvAlleyTitle;

  @NonNull
  public final TextView tvAreaSelection;

  @NonNull
  public final TextView tvCitySelection;

  @NonNull
  public final TextView tvFullAddressStrTitle;

  @NonNull
  public final TextView tvLaneTitle;

  @NonNull
  public final TextView tvNumberTitle;

  @NonNull
  public final TextView tvSectionSelection;

  /**
   * Only stores references and does no lookups or checks of its own, which leaves bind as the sole
   * way to obtain an instance.
   */
  private FragmentPickerAddressEditBinding(@NonNull RelativeLayout rootView,
      @NonNull AutofitTextView atvFullAddressStr, @NonNull Button btnConfirmAddress,
      @NonNull EditText etAlleyInput, @NonNull EditText etLaneInput,
      @NonNull EditText etNumberInput, @NonNull EditText etRoadInput,
      @NonNull LinearLayout llCityAreaLayout, @NonNull LinearLayout llLaneAlleyNumberLayout,
      @NonNull LinearLayout llRoadSectionLayout, @NonNull RelativeLayout rlAddressStrLayout,
      @NonNull RelativeLayout rlEditAddressFullLayout, @NonNull TextView tvAlleyTitle,
      @NonNull TextView tvAreaSelection, @NonNull TextView tvCitySelection,
      @NonNull TextView tvFullAddressStrTitle, @NonNull TextView tvLaneTitle,
      @NonNull TextView tvNumberTitle, @NonNull TextView tvSectionSelection) {
    this.rootView = rootView;
    this.atvFullAddressStr = atvFullAddressStr;
    this.btnConfirmAddress = btnConfirmAddress;
    this.etAlleyInput = etAlleyInput;
    this.etLaneInput = etLaneInput;
    this.etNumberInput = etNumberInput;
    this.etRoadInput = etRoadInput;
    this.llCityAreaLayout = llCityAreaLayout;
    this.llLaneAlleyNumberLayout = llLaneAlleyNumberLayout;
    this.llRoadSectionLayout = llRoadSectionLayout;
    this.rlAddressStrLayout = rlAddressStrLayout;
    this.rlEditAddressFullLayout = rlEditAddressFullLayout;
    this.tvAlleyTitle = tvAlleyTitle;
    this.tvAreaSelection = tvAreaSelection;
    this.tvCitySelection = tvCitySelection;
    this.tvFullAddressStrTitle = tvFullAddressStrTitle;
    this.tvLaneTitle = tvLaneTitle;
    this.tvNumberTitle = tvNumberTitle;
    this.tvSectionSelection = tvSectionSelection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a parent and stays detached;
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentPickerAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickerAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout parameters for the
    // root, and any attaching happens on the next line, so inflate always gets back the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_picker_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, for example one inflated elsewhere, but
   * the root itself must be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentPickerAddressEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both et_lane_input and tv_lane_title were
      // absent, et_lane_input is named, because it is checked first and id still holds it at the
      // break.
      id = R.id.atv_full_address_str;
      // findChildViewById takes its return type from this declaration, so a view with this id but
      // of an unrelated class fails with ClassCastException here rather than yielding null.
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

      // The root is never looked up by id; this cast is the only check on it, and a root of
      // another class throws ClassCastException.
      return new FragmentPickerAddressEditBinding((RelativeLayout) rootView, atvFullAddressStr,
          btnConfirmAddress, etAlleyInput, etLaneInput, etNumberInput, etRoadInput,
          llCityAreaLayout, llLaneAlleyNumberLayout, llRoadSectionLayout, rlAddressStrLayout,
          rlEditAddressFullLayout, tvAlleyTitle, tvAreaSelection, tvCitySelection,
          tvFullAddressStrTitle, tvLaneTitle, tvNumberTitle, tvSectionSelection);
    }
    // Reached only through a break, so id holds the failing id, which is turned into its resource
    // name through the root's Resources to make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind or inflate are not forced to handle a layout
    // that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
