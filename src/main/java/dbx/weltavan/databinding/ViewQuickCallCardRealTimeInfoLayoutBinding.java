/*
 * Wraps the view tree of the view_quick_call_card_real_time_info_layout resource in a holder whose
 * public final fields each point at one child view, so callers reach the children without repeated
 * lookups. Either inflate overload inflates the layout and hands the root to bind, or a caller
 * passes an already inflated root straight to bind. bind looks up all 27 children by resource id
 * in a fixed order and calls the private constructor only after every lookup has succeeded, so a
 * holder never exists with a null field. The first absent id stops the lookups and is reported by
 * resource name in a NullPointerException.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and set once by the constructor, so a holder keeps the same view references for its whole
 * lifetime.
 */
public final class ViewQuickCallCardRealTimeInfoLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind casts the view it receives to
   * RelativeLayout, so the layout's top-level element must be a RelativeLayout or a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field type also fixes the type that bind expects in the layout. findChildViewById returns
   * a generic type that is cast at the assignment, so an element of another type fails with
   * ClassCastException instead of being bound.
   */
  @NonNull
  public final TextView edSearch;

  @NonNull
  public final ImageView indicatorForNextItem;

  @NonNull
  public final ImageView indicatorForPreviousItem;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivVoiceInput;

  @NonNull
  public final LinearLayout llCommonTabContentFullLayout;

  @NonNull
  public final LinearLayout lySearchBtn;

  @NonNull
  public final RelativeLayout rlActionView;

  @NonNull
  public final RelativeLayout rlCallCarRecordTabLayout;

  @NonNull
  public final RelativeLayout rlCommonTabLayout;

  @NonNull
  public final LinearLayout rlCompanyAddressCallCarFuncLayout;

  @NonNull
  public final LinearLayout rlFavAddressCallCarFuncLayout;

  @NonNull
  public final RelativeLayout rlFavRecordTabLayout;

  @NonNull
  public final LinearLayout rlHomeAddressCallCarFuncLayout;

  @NonNull
  public final RelativeLayout rlRecommendLocationInfoFullLayout;

  @NonNull
  public final RelativeLayout rlTabFullLayout;

  /**
   * This class sets no adapter on this list, so filling it with items is up to the code that holds
   * the binding.
   */
  @NonNull
  public final RecyclerView rvRecordList;

  @NonNull
  public final TextView tvCallCarRecordTabTitle;

  @NonNull
  public final TextView tvCommonTabTitle;

  @NonNull
  public final TextView tvCompanyAddress;

  /**
   * This and the other two call-car fields are typed Button, so bind expects Button elements (or
   * subclasses) under these ids, not plain text views.
   */
  @NonNull
  public final Button tvCompanyAddressCallCarBtn;

  @NonNull
  public final TextView tvFavAddress;

  @NonNull
  public final Button tvFavAddressCallCarBtn;

  @NonNull
  public final TextView tvFavRecordTabTitle;

  @NonNull
  public final TextView tvHomeAddress;

  @NonNull
  public final Button tvHomeAddressCallCarBtn;

  @NonNull
  public final TextView tvQuickCallCardRealTimeInfoMainTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. It only stores references and does no lookups or checks of its own.
   */
  private ViewQuickCallCardRealTimeInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView edSearch, @NonNull ImageView indicatorForNextItem,
      @NonNull ImageView indicatorForPreviousItem, @NonNull ImageView ivSearch,
      @NonNull ImageView ivVoiceInput, @NonNull LinearLayout llCommonTabContentFullLayout,
      @NonNull LinearLayout lySearchBtn, @NonNull RelativeLayout rlActionView,
      @NonNull RelativeLayout rlCallCarRecordTabLayout, @NonNull RelativeLayout rlCommonTabLayout,
      @NonNull LinearLayout rlCompanyAddressCallCarFuncLayout,
      @NonNull LinearLayout rlFavAddressCallCarFuncLayout,
      @NonNull RelativeLayout rlFavRecordTabLayout,
      @NonNull LinearLayout rlHomeAddressCallCarFuncLayout,
      @NonNull RelativeLayout rlRecommendLocationInfoFullLayout,
      @NonNull RelativeLayout rlTabFullLayout, @NonNull RecyclerView rvRecordList,
      @NonNull TextView tvCallCarRecordTabTitle, @NonNull TextView tvCommonTabTitle,
      @NonNull TextView tvCompanyAddress, @NonNull Button tvCompanyAddressCallCarBtn,
      @NonNull TextView tvFavAddress, @NonNull Button tvFavAddressCallCarBtn,
      @NonNull TextView tvFavRecordTabTitle, @NonNull TextView tvHomeAddress,
      @NonNull Button tvHomeAddressCallCarBtn, @NonNull TextView tvQuickCallCardRealTimeInfoMainTitle) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.indicatorForNextItem = indicatorForNextItem;
    this.indicatorForPreviousItem = indicatorForPreviousItem;
    this.ivSearch = ivSearch;
    this.ivVoiceInput = ivVoiceInput;
    this.llCommonTabContentFullLayout = llCommonTabContentFullLayout;
    this.lySearchBtn = lySearchBtn;
    this.rlActionView = rlActionView;
    this.rlCallCarRecordTabLayout = rlCallCarRecordTabLayout;
    this.rlCommonTabLayout = rlCommonTabLayout;
    this.rlCompanyAddressCallCarFuncLayout = rlCompanyAddressCallCarFuncLayout;
    this.rlFavAddressCallCarFuncLayout = rlFavAddressCallCarFuncLayout;
    this.rlFavRecordTabLayout = rlFavRecordTabLayout;
    this.rlHomeAddressCallCarFuncLayout = rlHomeAddressCallCarFuncLayout;
    this.rlRecommendLocationInfoFullLayout = rlRecommendLocationInfoFullLayout;
    this.rlTabFullLayout = rlTabFullLayout;
    this.rvRecordList = rvRecordList;
    this.tvCallCarRecordTabTitle = tvCallCarRecordTabTitle;
    this.tvCommonTabTitle = tvCommonTabTitle;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyAddressCallCarBtn = tvCompanyAddressCallCarBtn;
    this.tvFavAddress = tvFavAddress;
    this.tvFavAddressCallCarBtn = tvFavAddressCallCarBtn;
    this.tvFavRecordTabTitle = tvFavRecordTabTitle;
    this.tvHomeAddress = tvHomeAddress;
    this.tvHomeAddressCallCarBtn = tvHomeAddressCallCarBtn;
    this.tvQuickCallCardRealTimeInfoMainTitle = tvQuickCallCardRealTimeInfoMainTitle;
  }

  /**
   * A covariant override of ViewBinding.getRoot. Because it returns RelativeLayout rather than
   * View, callers get the concrete type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root's layout_ attributes then have no parent to build
   * LayoutParams from, and the caller must add the root to a container itself.
   */
  @NonNull
  public static ViewQuickCallCardRealTimeInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ViewQuickCallCardRealTimeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when a parent is given. The parent then only supplies LayoutParams
    // for the root. With true, inflate would return the parent instead of the new root, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.view_quick_call_card_real_time_info_layout, parent, false);
    if (attachToParent) {
      // addView with no index appends the root after the parent's existing children.
      parent.addView(root);
    }
    // Any absent child id comes back to the caller as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Works on any root, including one inflated elsewhere. Each lookup goes through
   * ViewBindings.findChildViewById, which searches below rootView and returns null when no view
   * carries the id.
   */
  @NonNull
  public static ViewQuickCallCardRealTimeInfoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The block's only normal exit is the return at its end, and every failed check breaks past
    // that return. Reaching the code after the block therefore always means that one lookup
    // failed.
    missingId: {
      // The order of these lookups decides which id is reported. For example, if ed_search is
      // found but indicator_for_next_item is not, id was last set to the next-item id, so the
      // message names it and the remaining 25 ids are never checked.
      id = R.id.ed_search;
      // The null check only catches an absent view. A view with the right id but the wrong class
      // fails the implicit cast on this assignment instead.
      TextView edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.indicator_for_next_item;
      ImageView indicatorForNextItem = ViewBindings.findChildViewById(rootView, id);
      if (indicatorForNextItem == null) {
        break missingId;
      }

      id = R.id.indicator_for_previous_item;
      ImageView indicatorForPreviousItem = ViewBindings.findChildViewById(rootView, id);
      if (indicatorForPreviousItem == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_voice_input;
      ImageView ivVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceInput == null) {
        break missingId;
      }

      id = R.id.ll_common_tab_content_full_layout;
      LinearLayout llCommonTabContentFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCommonTabContentFullLayout == null) {
        break missingId;
      }

      id = R.id.ly_search_btn;
      LinearLayout lySearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (lySearchBtn == null) {
        break missingId;
      }

      id = R.id.rl_action_view;
      RelativeLayout rlActionView = ViewBindings.findChildViewById(rootView, id);
      if (rlActionView == null) {
        break missingId;
      }

      id = R.id.rl_call_car_record_tab_layout;
      RelativeLayout rlCallCarRecordTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCallCarRecordTabLayout == null) {
        break missingId;
      }

      id = R.id.rl_common_tab_layout;
      RelativeLayout rlCommonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCommonTabLayout == null) {
        break missingId;
      }

      id = R.id.rl_company_address_call_car_func_layout;
      LinearLayout rlCompanyAddressCallCarFuncLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCompanyAddressCallCarFuncLayout == null) {
        break missingId;
      }

      id = R.id.rl_fav_address_call_car_func_layout;
      LinearLayout rlFavAddressCallCarFuncLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlFavAddressCallCarFuncLayout == null) {
        break missingId;
      }

      id = R.id.rl_fav_record_tab_layout;
      RelativeLayout rlFavRecordTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlFavRecordTabLayout == null) {
        break missingId;
      }

      id = R.id.rl_home_address_call_car_func_layout;
      LinearLayout rlHomeAddressCallCarFuncLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeAddressCallCarFuncLayout == null) {
        break missingId;
      }

      id = R.id.rl_recommend_location_info_full_layout;
      RelativeLayout rlRecommendLocationInfoFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommendLocationInfoFullLayout == null) {
        break missingId;
      }

      id = R.id.rl_tab_full_layout;
      RelativeLayout rlTabFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTabFullLayout == null) {
        break missingId;
      }

      id = R.id.rv_record_list;
      RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordList == null) {
        break missingId;
      }

      id = R.id.tv_call_car_record_tab_title;
      TextView tvCallCarRecordTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallCarRecordTabTitle == null) {
        break missingId;
      }

      id = R.id.tv_common_tab_title;
      TextView tvCommonTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTabTitle == null) {
        break missingId;
      }

      id = R.id.tv_company_address;
      TextView tvCompanyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tv_company_address_call_car_btn;
      Button tvCompanyAddressCallCarBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyAddressCallCarBtn == null) {
        break missingId;
      }

      id = R.id.tv_fav_address;
      TextView tvFavAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFavAddress == null) {
        break missingId;
      }

      id = R.id.tv_fav_address_call_car_btn;
      Button tvFavAddressCallCarBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFavAddressCallCarBtn == null) {
        break missingId;
      }

      id = R.id.tv_fav_record_tab_title;
      TextView tvFavRecordTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFavRecordTabTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_address;
      TextView tvHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAddress == null) {
        break missingId;
      }

      id = R.id.tv_home_address_call_car_btn;
      Button tvHomeAddressCallCarBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAddressCallCarBtn == null) {
        break missingId;
      }

      id = R.id.tv_quick_call_card_real_time_info_main_title;
      TextView tvQuickCallCardRealTimeInfoMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickCallCardRealTimeInfoMainTitle == null) {
        break missingId;
      }

      // Reached only after all 27 lookups have passed. A root that is not a RelativeLayout throws
      // ClassCastException here rather than the NullPointerException below.
      return new ViewQuickCallCardRealTimeInfoLayoutBinding((RelativeLayout) rootView, edSearch,
          indicatorForNextItem, indicatorForPreviousItem, ivSearch, ivVoiceInput,
          llCommonTabContentFullLayout, lySearchBtn, rlActionView, rlCallCarRecordTabLayout,
          rlCommonTabLayout, rlCompanyAddressCallCarFuncLayout, rlFavAddressCallCarFuncLayout,
          rlFavRecordTabLayout, rlHomeAddressCallCarFuncLayout, rlRecommendLocationInfoFullLayout,
          rlTabFullLayout, rvRecordList, tvCallCarRecordTabTitle, tvCommonTabTitle, tvCompanyAddress,
          tvCompanyAddressCallCarBtn, tvFavAddress, tvFavAddressCallCarBtn, tvFavRecordTabTitle,
          tvHomeAddress, tvHomeAddressCallCarBtn, tvQuickCallCardRealTimeInfoMainTitle);
    }
    // getResourceName returns the full package:type/entry form of the id, which names the absent
    // view in a crash log instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means bind and both inflate overloads return only
    // a fully populated holder. The exception is unchecked, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
