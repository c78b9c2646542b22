/*
 * Gives typed, direct references to the views of the house-booking layout, so callers can reach
 * them without repeated lookups by id. An instance comes from one of two paths. Either inflate
 * overload inflates the layout and passes its root to bind. Or the caller calls bind directly on a
 * view tree that is already inflated. bind looks up each required child in a fixed order and wraps
 * the seven title_* sections in their own ViewServiceTitleBinding objects. Only after every lookup
 * succeeds does it call the private constructor, so no instance ever holds a missing reference;
 * otherwise it throws, naming the first absent id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.ServiceTitleView;
import dbx.weltavan.v9.base.widget.calendar.CustomCalendarView;
import dbx.weltavan.v9.base.widget.scrollView.MyV9ScrollView;
import dbx.weltavan.v9.base.widget.textinput.BaseTextInputEditText;
import dbx.weltavan.v9.base.widget.textinput.BaseTextInputLayout;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

/**
 * Implements ViewBinding, so any code that accepts a ViewBinding can take this class and get its
 * root through getRoot.
 */
public final class FragmentBookingHouseBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. Its type is ConstraintLayout because bind casts
   * the root view it receives to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier places itself from the views it references and draws nothing of its own, yet bind
   * still requires it like any visible child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CustomCalendarView calendarView;

  @NonNull
  public final CheckBox cbAppointment;

  @NonNull
  public final TextView checkBoxErrorMsg;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clAppointment;

  @NonNull
  public final ConstraintLayout clCalendar;

  @NonNull
  public final ConstraintLayout clContact;

  @NonNull
  public final ConstraintLayout clHouseKeeper;

  @NonNull
  public final ConstraintLayout clNote;

  @NonNull
  public final ConstraintLayout clService;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final BaseTextInputEditText etAddress;

  @NonNull
  public final BaseTextInputEditText etCity;

  @NonNull
  public final BaseTextInputEditText etDistrict;

  @NonNull
  public final BaseTextInputEditText etEmail;

  @NonNull
  public final BaseTextInputEditText etName;

  @NonNull
  public final BaseTextInputEditText etNote;

  @NonNull
  public final BaseTextInputEditText etPhone;

  /**
   * Held only as a plain View, so callers get no widget-specific methods here without casting it
   * themselves.
   */
  @NonNull
  public final View gray7;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout llCannotAssignHouseKeeper;

  /**
   * Only the RecyclerView itself is stored. Nothing in this class sets an adapter or a layout
   * manager, so the caller must attach both before items appear.
   */
  @NonNull
  public final RecyclerView rvHouseKeeperSelector;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final MyV9ScrollView scrollView;

  /**
   * Typed as a plain View, which means bind accepts any view class that carries the
   * service_plan_click_area id.
   */
  @NonNull
  public final View servicePlanClickArea;

  @NonNull
  public final ServiceTitleView serviceTitle;

  /**
   * The three shimmer frames are kept as separate fields, and none is started or stopped here, so
   * callers drive each animation on its own.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout1;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout2;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout3;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final BaseTextInputLayout tilAddress;

  @NonNull
  public final BaseTextInputLayout tilCity;

  @NonNull
  public final BaseTextInputLayout tilDistrict;

  @NonNull
  public final BaseTextInputLayout tilEmail;

  @NonNull
  public final BaseTextInputLayout tilName;

  @NonNull
  public final BaseTextInputLayout tilNote;

  @NonNull
  public final BaseTextInputLayout tilPhone;

  /**
   * Unlike the plain view fields, this is a nested binding built by ViewServiceTitleBinding.bind
   * from the view with id title_address. The inner views of that section are reached through this
   * object, not through this class.
   */
  @NonNull
  public final ViewServiceTitleBinding titleAddress;

  @NonNull
  public final ViewServiceTitleBinding titleAppointment;

  /**
   * Stored as the view itself, unlike the title_* sections around it, which bind wraps in
   * ViewServiceTitleBinding objects.
   */
  @NonNull
  public final TitleBarSubView titleBar;

  @NonNull
  public final ViewServiceTitleBinding titleChoiceDate;

  @NonNull
  public final ViewServiceTitleBinding titleChoiceTime;

  @NonNull
  public final ViewServiceTitleBinding titleContact;

  @NonNull
  public final ViewServiceTitleBinding titleNote;

  @NonNull
  public final ViewServiceTitleBinding titleServicePlan;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvServiceAndTime;

  /**
   * Private, so bind is the only place instances come from, and bind checks each view argument for
   * null first. The parameter order must match bind's return statement exactly. Many parameters
   * share a type, such as the eight ConstraintLayouts, so swapping two of them would still compile
   * but would attach the wrong view to a field.
   */
  private FragmentBookingHouseBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout bottomView, @NonNull Button btnNext,
      @NonNull CustomCalendarView calendarView, @NonNull CheckBox cbAppointment,
      @NonNull TextView checkBoxErrorMsg, @NonNull ConstraintLayout clAddress,
      @NonNull ConstraintLayout clAppointment, @NonNull ConstraintLayout clCalendar,
      @NonNull ConstraintLayout clContact, @NonNull ConstraintLayout clHouseKeeper,
      @NonNull ConstraintLayout clNote, @NonNull ConstraintLayout clService,
      @NonNull ConstraintLayout clTime, @NonNull BaseTextInputEditText etAddress,
      @NonNull BaseTextInputEditText etCity, @NonNull BaseTextInputEditText etDistrict,
      @NonNull BaseTextInputEditText etEmail, @NonNull BaseTextInputEditText etName,
      @NonNull BaseTextInputEditText etNote, @NonNull BaseTextInputEditText etPhone,
      @NonNull View gray7, @NonNull ImageView imageView12, @NonNull ImageView imageView4,
      @NonNull LinearLayout llCannotAssignHouseKeeper, @NonNull RecyclerView rvHouseKeeperSelector,
      @NonNull RecyclerView rvTime, @NonNull MyV9ScrollView scrollView,
      @NonNull View servicePlanClickArea, @NonNull ServiceTitleView serviceTitle,
      @NonNull ShimmerFrameLayout shimmerLayout1, @NonNull ShimmerFrameLayout shimmerLayout2,
      @NonNull ShimmerFrameLayout shimmerLayout3, @NonNull TextView textView8,
      @NonNull BaseTextInputLayout tilAddress, @NonNull BaseTextInputLayout tilCity,
      @NonNull BaseTextInputLayout tilDistrict, @NonNull BaseTextInputLayout tilEmail,
      @NonNull BaseTextInputLayout tilName, @NonNull BaseTextInputLayout tilNote,
      @NonNull BaseTextInputLayout tilPhone, @NonNull ViewServiceTitleBinding titleAddress,
      @NonNull ViewServiceTitleBinding titleAppointment, @NonNull TitleBarSubView titleBar,
      @NonNull ViewServiceTitleBinding titleChoiceDate,
      @NonNull ViewServiceTitleBinding titleChoiceTime,
      @NonNull ViewServiceTitleBinding titleContact, @NonNull ViewServiceTitleBinding titleNote,
      @NonNull ViewServiceTitleBinding titleServicePlan, @NonNull TextView tvAmount,
      @NonNull TextView tvChange, @NonNull TextView tvServiceAndTime) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomView = bottomView;
    this.btnNext = btnNext;
    this.calendarView = calendarView;
    this.cbAppointment = cbAppointment;
    this.checkBoxErrorMsg = checkBoxErrorMsg;
    this.clAddress = clAddress;
    this.clAppointment = clAppointment;
    this.clCalendar = clCalendar;
    this.clContact = clContact;
    this.clHouseKeeper = clHouseKeeper;
    this.clNote = clNote;
    this.clService = clService;
    this.clTime = clTime;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etDistrict = etDistrict;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etNote = etNote;
    this.etPhone = etPhone;
    this.gray7 = gray7;
    this.imageView12 = imageView12;
    this.imageView4 = imageView4;
    this.llCannotAssignHouseKeeper = llCannotAssignHouseKeeper;
    this.rvHouseKeeperSelector = rvHouseKeeperSelector;
    this.rvTime = rvTime;
    this.scrollView = scrollView;
    this.servicePlanClickArea = servicePlanClickArea;
    this.serviceTitle = serviceTitle;
    this.shimmerLayout1 = shimmerLayout1;
    this.shimmerLayout2 = shimmerLayout2;
    this.shimmerLayout3 = shimmerLayout3;
    this.textView8 = textView8;
    this.tilAddress = tilAddress;
    this.tilCity = tilCity;
    this.tilDistrict = tilDistrict;
    this.tilEmail = tilEmail;
    this.tilName = tilName;
    this.tilNote = tilNote;
    this.tilPhone = tilPhone;
    this.titleAddress = titleAddress;
    this.titleAppointment = titleAppointment;
    this.titleBar = titleBar;
    this.titleChoiceDate = titleChoiceDate;
    this.titleChoiceTime = titleChoiceTime;
    this.titleContact = titleContact;
    this.titleNote = titleNote;
    this.titleServicePlan = titleServicePlan;
    this.tvAmount = tvAmount;
    this.tvChange = tvChange;
    this.tvServiceAndTime = tvServiceAndTime;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout and returns the same root object that
   * bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is therefore inflated without a parent, and layout
   * attributes on the root that need a parent to resolve are not applied.
   */
  @NonNull
  public static FragmentBookingHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used by the inflater to build layout parameters for the root.
   * attachToParent decides only whether the root is then added to that parent.
   */
  @NonNull
  public static FragmentBookingHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted. With true, LayoutInflater
    // would return the parent rather than the inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.fragment_booking_house, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here
      // with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree from any source, for example one already inflated by a fragment or an
   * activity. It returns a complete binding or throws; it never returns null and never leaves
   * fields unset.
   */
  @NonNull
  public static FragmentBookingHouseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block replaces deeply nested ifs. Any break jumps past the return statement to
    // the code after the block, and id still holds the id of the lookup that failed.
    missingId: {
      // The lookup order decides which id gets reported. For example, if both et_city and
      // tv_amount were absent, the et_city check would break first, and only et_city would be
      // named in the message.
      id = R.id.barrier;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches. Its result is cast to the declared type at this assignment. A view of
      // another class carrying this id would throw ClassCastException here instead of breaking
      // out.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CustomCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cb_appointment;
      CheckBox cbAppointment = ViewBindings.findChildViewById(rootView, id);
      if (cbAppointment == null) {
        break missingId;
      }

      id = R.id.check_box_error_msg;
      TextView checkBoxErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxErrorMsg == null) {
        break missingId;
      }

      id = R.id.cl_address;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_appointment;
      ConstraintLayout clAppointment = ViewBindings.findChildViewById(rootView, id);
      if (clAppointment == null) {
        break missingId;
      }

      id = R.id.cl_calendar;
      ConstraintLayout clCalendar = ViewBindings.findChildViewById(rootView, id);
      if (clCalendar == null) {
        break missingId;
      }

      id = R.id.cl_contact;
      ConstraintLayout clContact = ViewBindings.findChildViewById(rootView, id);
      if (clContact == null) {
        break missingId;
      }

      id = R.id.cl_house_keeper;
      ConstraintLayout clHouseKeeper = ViewBindings.findChildViewById(rootView, id);
      if (clHouseKeeper == null) {
        break missingId;
      }

      id = R.id.cl_note;
      ConstraintLayout clNote = ViewBindings.findChildViewById(rootView, id);
      if (clNote == null) {
        break missingId;
      }

      id = R.id.cl_service;
      ConstraintLayout clService = ViewBindings.findChildViewById(rootView, id);
      if (clService == null) {
        break missingId;
      }

      id = R.id.cl_time;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.et_address;
      BaseTextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_city;
      BaseTextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_district;
      BaseTextInputEditText etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.et_email;
      BaseTextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      BaseTextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_note;
      BaseTextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.et_phone;
      BaseTextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.gray7;
      // Assigned to a plain View, so the cast can't fail. Any class of view with this id is
      // accepted.
      View gray7 = ViewBindings.findChildViewById(rootView, id);
      if (gray7 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.ll_cannot_assign_house_keeper;
      LinearLayout llCannotAssignHouseKeeper = ViewBindings.findChildViewById(rootView, id);
      if (llCannotAssignHouseKeeper == null) {
        break missingId;
      }

      id = R.id.rv_house_keeper_selector;
      RecyclerView rvHouseKeeperSelector = ViewBindings.findChildViewById(rootView, id);
      if (rvHouseKeeperSelector == null) {
        break missingId;
      }

      id = R.id.rv_time;
      RecyclerView rvTime = ViewBindings.findChildViewById(rootView, id);
      if (rvTime == null) {
        break missingId;
      }

      // A custom scroll view type. A standard ScrollView carrying this id would fail the cast at
      // this line rather than be reported as missing.
      id = R.id.scrollView;
      MyV9ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.service_plan_click_area;
      View servicePlanClickArea = ViewBindings.findChildViewById(rootView, id);
      if (servicePlanClickArea == null) {
        break missingId;
      }

      id = R.id.service_title;
      ServiceTitleView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.shimmerLayout_1;
      ShimmerFrameLayout shimmerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout1 == null) {
        break missingId;
      }

      id = R.id.shimmerLayout_2;
      ShimmerFrameLayout shimmerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout2 == null) {
        break missingId;
      }

      id = R.id.shimmerLayout_3;
      ShimmerFrameLayout shimmerLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout3 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.til_address;
      BaseTextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.til_city;
      BaseTextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.til_district;
      BaseTextInputLayout tilDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tilDistrict == null) {
        break missingId;
      }

      id = R.id.til_email;
      BaseTextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_name;
      BaseTextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.til_note;
      BaseTextInputLayout tilNote = ViewBindings.findChildViewById(rootView, id);
      if (tilNote == null) {
        break missingId;
      }

      id = R.id.til_phone;
      BaseTextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.title_address;
      // Looked up as a plain View, because only its nested binding, built two lines below, needs
      // to know what it contains.
      View titleAddress = ViewBindings.findChildViewById(rootView, id);
      if (titleAddress == null) {
        break missingId;
      }
      // Called only after the null check, so a missing title section breaks out before its nested
      // binding is ever attempted. The binding object, not the raw view, is what gets passed to
      // the constructor.
      ViewServiceTitleBinding binding_titleAddress = ViewServiceTitleBinding.bind(titleAddress);

      id = R.id.title_appointment;
      View titleAppointment = ViewBindings.findChildViewById(rootView, id);
      if (titleAppointment == null) {
        break missingId;
      }
      ViewServiceTitleBinding binding_titleAppointment = ViewServiceTitleBinding.bind(titleAppointment);

      // Stored as the view itself, with no nested binding around it, unlike the title_* sections
      // next to it.
      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_choice_date;
      View titleChoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (titleChoiceDate == null) {
        break missingId;
      }
      // The same pattern as title_address: a null check on the included section, then a nested
      // binding built from that view.
      ViewServiceTitleBinding binding_titleChoiceDate = ViewServiceTitleBinding.bind(titleChoiceDate);

      id = R.id.title_choice_time;
      View titleChoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (titleChoiceTime == null) {
        break missingId;
      }
      ViewServiceTitleBinding binding_titleChoiceTime = ViewServiceTitleBinding.bind(titleChoiceTime);

      id = R.id.title_contact;
      View titleContact = ViewBindings.findChildViewById(rootView, id);
      if (titleContact == null) {
        break missingId;
      }
      ViewServiceTitleBinding binding_titleContact = ViewServiceTitleBinding.bind(titleContact);

      id = R.id.title_note;
      View titleNote = ViewBindings.findChildViewById(rootView, id);
      if (titleNote == null) {
        break missingId;
      }
      ViewServiceTitleBinding binding_titleNote = ViewServiceTitleBinding.bind(titleNote);

      id = R.id.title_service_plan;
      View titleServicePlan = ViewBindings.findChildViewById(rootView, id);
      if (titleServicePlan == null) {
        break missingId;
      }
      // This is the last of the seven nested bindings. The title_address, title_appointment,
      // title_choice_date, title_choice_time, title_contact, title_note and title_service_plan
      // sections each get one.
      ViewServiceTitleBinding binding_titleServicePlan = ViewServiceTitleBinding.bind(titleServicePlan);

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_service_and_time;
      TextView tvServiceAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAndTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes that the view given to bind is
      // a ConstraintLayout. A root of any other class throws ClassCastException here, even though
      // all its children were found.
      return new FragmentBookingHouseBinding((ConstraintLayout) rootView, barrier, bottomView,
          btnNext, calendarView, cbAppointment, checkBoxErrorMsg, clAddress, clAppointment,
          clCalendar, clContact, clHouseKeeper, clNote, clService, clTime, etAddress, etCity,
          etDistrict, etEmail, etName, etNote, etPhone, gray7, imageView12, imageView4,
          llCannotAssignHouseKeeper, rvHouseKeeperSelector, rvTime, scrollView, servicePlanClickArea,
          serviceTitle, shimmerLayout1, shimmerLayout2, shimmerLayout3, textView8, tilAddress,
          tilCity, tilDistrict, tilEmail, tilName, tilNote, tilPhone, binding_titleAddress,
          binding_titleAppointment, titleBar, binding_titleChoiceDate, binding_titleChoiceTime,
          binding_titleContact, binding_titleNote, binding_titleServicePlan, tvAmount, tvChange,
          tvServiceAndTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing btn_next gives a message ending in id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, keeps the @NonNull promise on bind. A caller never
    // receives a binding with some of its views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
