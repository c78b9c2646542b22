/*
 * Inflates the view_call_car_address layout and collects its child views into one object made of
 * final fields. Both inflate overloads pass the inflated root to bind. bind looks up every
 * required id under that root and stops at the first lookup that returns null, throwing a
 * NullPointerException that names that id. Only when every lookup succeeds does bind call the
 * private constructor, which stores each view in its matching field. The root must be a
 * LinearLayout, and getRoot returns it. An instance holds nothing but these view references, and
 * none of them changes after construction.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.views.MyRadioGroup;
import dbx.weltavan.views.callcar.DiscountOptionsLayout;
import dbx.weltavan.views.callcar.EngineDisplacementLayout;
import dbx.weltavan.views.callcar.FareDescriptionLayout;
import dbx.weltavan.views.callcar.SpecialRequirementLayout;

/**
 * Implements ViewBinding, whose one required method is getRoot. Every other member here is
 * specific to this layout. The constructor is private, so an instance can only come from bind,
 * either called directly or through one of the inflate overloads.
 */
public final class ViewCallCarAddressBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is the same View object that was handed to bind,
   * cast to LinearLayout in the constructor call at the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view found under the id of the same name in snake_case; for
   * example, agentCarLayout comes from R.id.agent_car_layout. None of them is null after
   * construction, because bind never calls the constructor once any lookup has returned null.
   */
  @NonNull
  public final LinearLayout agentCarLayout;

  @NonNull
  public final RadioButton agentCash;

  @NonNull
  public final ImageView agentContact;

  @NonNull
  public final LinearLayout agentContactLayout;

  @NonNull
  public final RadioGroup agentRadioGroup;

  @NonNull
  public final LinearLayout airPortInformationLayout;

  @NonNull
  public final LinearLayout airPortPeopleLayout;

  @NonNull
  public final LinearLayout airPortTrunkLayout;

  @NonNull
  public final LinearLayout airportBigCarLayout;

  /**
   * Declared as EditText, so the layout must put an EditText, or a subclass of it, at
   * airport_flight_num. The same type rule holds for every field: the declared type is what bind
   * checks the found view against.
   */
  @NonNull
  public final EditText airportFlightNum;

  @NonNull
  public final TextView airportFlightTime;

  @NonNull
  public final TextView airportPeople;

  @NonNull
  public final ImageView airportPeopleAdd;

  @NonNull
  public final ImageView airportPeopleLessen;

  @NonNull
  public final TextView airportTrunk;

  @NonNull
  public final ImageView airportTrunkAdd;

  @NonNull
  public final ImageView airportTrunkLessen;

  @NonNull
  public final RadioButton automaticRadioBtn;

  @NonNull
  public final RadioButton bigCar;

  @NonNull
  public final LinearLayout bookingLayout;

  @NonNull
  public final TextView bookingTime;

  @NonNull
  public final RadioButton bound;

  @NonNull
  public final TextView carModels;

  @NonNull
  public final EditText carNum;

  /**
   * The matching id is car_type_Accessible_image, with a capital A, and the field keeps that
   * capital. The lookup in bind uses that exact spelling of R.id.car_type_Accessible_image, so a
   * layout that spells it differently fails with the missing-view error.
   */
  @NonNull
  public final ImageView carTypeAccessibleImage;

  /**
   * Pairs with the ImageView above under car_type_Accessible_tv, which also uses the capital A.
   * The other car type image and text fields use lowercase ids.
   */
  @NonNull
  public final TextView carTypeAccessibleTv;

  @NonNull
  public final ImageView carTypeBabyImage;

  @NonNull
  public final TextView carTypeBabyTv;

  @NonNull
  public final ImageView carTypeBasicImage;

  @NonNull
  public final TextView carTypeBasicTv;

  @NonNull
  public final ImageView carTypeLuxuryImage;

  @NonNull
  public final TextView carTypeLuxuryTv;

  @NonNull
  public final ImageView carTypeTaxiImage;

  @NonNull
  public final TextView carTypeTaxiTv;

  @NonNull
  public final RadioButton cash;

  @NonNull
  public final RadioButton cashHelp;

  @NonNull
  public final RadioButton cashOther;

  @NonNull
  public final CheckBox cbDispatchType;

  @NonNull
  public final LinearLayout choseCarLayout;

  @NonNull
  public final ImageView closeBooking;

  @NonNull
  public final TextView costDescription;

  @NonNull
  public final RadioButton creaditCard;

  @NonNull
  public final EditText customerName;

  @NonNull
  public final EditText customerPhone;

  @NonNull
  public final TextView downAddress;

  @NonNull
  public final LinearLayout downAddressLayout;

  /**
   * Not to be confused with downAddressStroke1 below. This field is a RelativeLayout under
   * down_address_stroke, while that one is a TextView under down_address_stroke1, so the two
   * cannot be swapped without a type error.
   */
  @NonNull
  public final RelativeLayout downAddressStroke;

  @NonNull
  public final TextView downAddressStroke1;

  @NonNull
  public final ImageView downClear;

  @NonNull
  public final ImageView downLocation;

  @NonNull
  public final RadioButton easyCard;

  @NonNull
  public final EditText email;

  /**
   * Typed as the app's own EngineDisplacementLayout rather than a platform widget. The layout must
   * declare that class, or a subclass of it, at engine_displacement_layout, or the assignment in
   * bind fails.
   */
  @NonNull
  public final EngineDisplacementLayout engineDisplacementLayout;

  /**
   * The id is estimate_layout, but the type is FareDescriptionLayout. Code that reaches this view
   * through the field gets that class's members, whatever the id's wording suggests.
   */
  @NonNull
  public final FareDescriptionLayout estimateLayout;

  @NonNull
  public final EditText etPassengerName;

  @NonNull
  public final EditText etPassengerPhone;

  @NonNull
  public final RadioButton gamaniaPay;

  @NonNull
  public final TextView happyGoDescription;

  @NonNull
  public final RadioButton happygo;

  @NonNull
  public final RadioButton happygoLimited;

  @NonNull
  public final RadioButton happygoUnlimited;

  @NonNull
  public final ImageView ivPassengerIcon;

  /**
   * Comes from the mixed-case id layout_discountOpts. Only the underscore is turned into camel
   * case here; the capital O was already part of the id.
   */
  @NonNull
  public final DiscountOptionsLayout layoutDiscountOpts;

  @NonNull
  public final RadioButton linePay;

  @NonNull
  public final LinearLayout llDispatchType;

  @NonNull
  public final LinearLayout llHelpContact;

  @NonNull
  public final RadioButton manualRadioBtn;

  @NonNull
  public final LinearLayout memoLayout;

  @NonNull
  public final RadioButton menRadioBtn;

  /**
   * moreCar2, moreCar3 and moreCar4 come from more_car_2, more_car_3 and more_car_4. Each is a
   * separate CheckBox, and the three are held as three separate fields.
   */
  @NonNull
  public final CheckBox moreCar2;

  @NonNull
  public final CheckBox moreCar3;

  @NonNull
  public final CheckBox moreCar4;

  @NonNull
  public final LinearLayout moreCarCheckboxLayout;

  @NonNull
  public final LinearLayout moreCarLayout;

  /**
   * Bound to the plain id name. This is a different EditText from customerName and
   * etPassengerName, each of which has its own id.
   */
  @NonNull
  public final EditText name;

  /**
   * Typed as the app's SpecialRequirementLayout under need_layout_v2. As with the other custom
   * types, a view of a different class at that id fails in bind.
   */
  @NonNull
  public final SpecialRequirementLayout needLayoutV2;

  @NonNull
  public final RadioButton noChose;

  @NonNull
  public final TextView openBooking;

  @NonNull
  public final LinearLayout payTypeLayout;

  @NonNull
  public final EditText phone;

  @NonNull
  public final RelativeLayout profAccessibleLayout;

  @NonNull
  public final RelativeLayout profBabyLayout;

  @NonNull
  public final RelativeLayout profBasicLayout;

  @NonNull
  public final RelativeLayout profLuxuryLayout;

  /**
   * Both this field and radiogroupTicketType use the app's MyRadioGroup, while agentRadioGroup and
   * sexRadioGroup use the platform RadioGroup. The layout must use matching classes at each of
   * these ids.
   */
  @NonNull
  public final MyRadioGroup radiogroupPayType;

  @NonNull
  public final MyRadioGroup radiogroupTicketType;

  @NonNull
  public final TextView rateTv;

  @NonNull
  public final EditText remark;

  @NonNull
  public final ImageView remarkClear;

  @NonNull
  public final RelativeLayout rlCustomer;

  @NonNull
  public final RelativeLayout rlHelpPassenger;

  /**
   * The id scrollView is already camel case, so the field name matches it exactly. The lookup uses
   * R.id.scrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RadioButton seniorEasyCardTc;

  @NonNull
  public final RadioButton seniorEasyCardTp;

  @NonNull
  public final RadioButton seniorEasyCardTy;

  /**
   * android.widget.Switch, the platform class imported above. A layout that declares some other
   * class at set_more_car would not pass the type check in bind.
   */
  @NonNull
  public final Switch setMoreCar;

  @NonNull
  public final RadioGroup sexRadioGroup;

  @NonNull
  public final RelativeLayout taxiLayout;

  @NonNull
  public final RadioButton taxiTicket;

  @NonNull
  public final RadioButton ticket;

  @NonNull
  public final LinearLayout ticketLayout;

  @NonNull
  public final TextView tipBtn;

  @NonNull
  public final EditText tipEd;

  @NonNull
  public final TextView tipHint;

  @NonNull
  public final ImageView tipsClose;

  @NonNull
  public final LinearLayout tipsEditLayout;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final TextView upAddress;

  @NonNull
  public final ImageView upLocation;

  @NonNull
  public final RadioButton uupon;

  @NonNull
  public final RadioButton womenRadioBtn;

  @NonNull
  public final LinearLayout yamatoCarLayout;

  /**
   * The arguments are positional and many share a type; for example, dozens of parameters are
   * LinearLayout, RadioButton or TextView. Swapping two arguments of the same type in the call at
   * the end of bind would still compile, but would bind views to the wrong fields. Both lists must
   * stay in the same order.
   */
  private ViewCallCarAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout agentCarLayout, @NonNull RadioButton agentCash,
      @NonNull ImageView agentContact, @NonNull LinearLayout agentContactLayout,
      @NonNull RadioGroup agentRadioGroup, @NonNull LinearLayout airPortInformationLayout,
      @NonNull LinearLayout airPortPeopleLayout, @NonNull LinearLayout airPortTrunkLayout,
      @NonNull LinearLayout airportBigCarLayout, @NonNull EditText airportFlightNum,
      @NonNull TextView airportFlightTime, @NonNull TextView airportPeople,
      @NonNull ImageView airportPeopleAdd, @NonNull ImageView airportPeopleLessen,
      @NonNull TextView airportTrunk, @NonNull ImageView airportTrunkAdd,
      @NonNull ImageView airportTrunkLessen, @NonNull RadioButton automaticRadioBtn,
      @NonNull RadioButton bigCar, @NonNull LinearLayout bookingLayout,
      @NonNull TextView bookingTime, @NonNull RadioButton bound, @NonNull TextView carModels,
      @NonNull EditText carNum, @NonNull ImageView carTypeAccessibleImage,
      @NonNull TextView carTypeAccessibleTv, @NonNull ImageView carTypeBabyImage,
      @NonNull TextView carTypeBabyTv, @NonNull ImageView carTypeBasicImage,
      @NonNull TextView carTypeBasicTv, @NonNull ImageView carTypeLuxuryImage,
      @NonNull TextView carTypeLuxuryTv, @NonNull ImageView carTypeTaxiImage,
      @NonNull TextView carTypeTaxiTv, @NonNull RadioButton cash, @NonNull RadioButton cashHelp,
      @NonNull RadioButton cashOther, @NonNull CheckBox cbDispatchType,
      @NonNull LinearLayout choseCarLayout, @NonNull ImageView closeBooking,
      @NonNull TextView costDescription, @NonNull RadioButton creaditCard,
      @NonNull EditText customerName, @NonNull EditText customerPhone, @NonNull TextView downAddress,
      @NonNull LinearLayout downAddressLayout, @NonNull RelativeLayout downAddressStroke,
      @NonNull TextView downAddressStroke1, @NonNull ImageView downClear,
      @NonNull ImageView downLocation, @NonNull RadioButton easyCard, @NonNull EditText email,
      @NonNull EngineDisplacementLayout engineDisplacementLayout,
      @NonNull FareDescriptionLayout estimateLayout, @NonNull EditText etPassengerName,
      @NonNull EditText etPassengerPhone, @NonNull RadioButton gamaniaPay,
      @NonNull TextView happyGoDescription, @NonNull RadioButton happygo,
      @NonNull RadioButton happygoLimited, @NonNull RadioButton happygoUnlimited,
      @NonNull ImageView ivPassengerIcon, @NonNull DiscountOptionsLayout layoutDiscountOpts,
      @NonNull RadioButton linePay, @NonNull LinearLayout llDispatchType,
      @NonNull LinearLayout llHelpContact, @NonNull RadioButton manualRadioBtn,
      @NonNull LinearLayout memoLayout, @NonNull RadioButton menRadioBtn,
      @NonNull CheckBox moreCar2, @NonNull CheckBox moreCar3, @NonNull CheckBox moreCar4,
      @NonNull LinearLayout moreCarCheckboxLayout, @NonNull LinearLayout moreCarLayout,
      @NonNull EditText name, @NonNull SpecialRequirementLayout needLayoutV2,
      @NonNull RadioButton noChose, @NonNull TextView openBooking,
      @NonNull LinearLayout payTypeLayout, @NonNull EditText phone,
      @NonNull RelativeLayout profAccessibleLayout, @NonNull RelativeLayout profBabyLayout,
      @NonNull RelativeLayout profBasicLayout, @NonNull RelativeLayout profLuxuryLayout,
      @NonNull MyRadioGroup radiogroupPayType, @NonNull MyRadioGroup radiogroupTicketType,
      @NonNull TextView rateTv, @NonNull EditText remark, @NonNull ImageView remarkClear,
      @NonNull RelativeLayout rlCustomer, @NonNull RelativeLayout rlHelpPassenger,
      @NonNull ScrollView scrollView, @NonNull RadioButton seniorEasyCardTc,
      @NonNull RadioButton seniorEasyCardTp, @NonNull RadioButton seniorEasyCardTy,
      @NonNull Switch setMoreCar, @NonNull RadioGroup sexRadioGroup,
      @NonNull RelativeLayout taxiLayout, @NonNull RadioButton taxiTicket,
      @NonNull RadioButton ticket, @NonNull LinearLayout ticketLayout, @NonNull TextView tipBtn,
      @NonNull EditText tipEd, @NonNull TextView tipHint, @NonNull ImageView tipsClose,
      @NonNull LinearLayout tipsEditLayout, @NonNull LinearLayout tipsLayout,
      @NonNull TextView upAddress, @NonNull ImageView upLocation, @NonNull RadioButton uupon,
      @NonNull RadioButton womenRadioBtn, @NonNull LinearLayout yamatoCarLayout) {
    // The root is stored apart from the public fields, and only getRoot exposes it.
    this.rootView = rootView;
    // Each remaining line copies one parameter into the field of the same name. Because the fields
    // are final, each assignment happens exactly once, here.
    this.agentCarLayout = agentCarLayout;
    this.agentCash = agentCash;
    this.agentContact = agentContact;
    this.agentContactLayout = agentContactLayout;
    this.agentRadioGroup = agentRadioGroup;
    this.airPortInformationLayout = airPortInformationLayout;
    this.airPortPeopleLayout = airPortPeopleLayout;
    this.airPortTrunkLayout = airPortTrunkLayout;
    this.airportBigCarLayout = airportBigCarLayout;
    this.airportFlightNum = airportFlightNum;
    this.airportFlightTime = airportFlightTime;
    this.airportPeople = airportPeople;
    this.airportPeopleAdd = airportPeopleAdd;
    this.airportPeopleLessen = airportPeopleLessen;
    this.airportTrunk = airportTrunk;
    this.airportTrunkAdd = airportTrunkAdd;
    this.airportTrunkLessen = airportTrunkLessen;
    this.automaticRadioBtn = automaticRadioBtn;
    this.bigCar = bigCar;
    this.bookingLayout = bookingLayout;
    this.bookingTime = bookingTime;
    this.bound = bound;
    this.carModels = carModels;
    this.carNum = carNum;
    this.carTypeAccessibleImage = carTypeAccessibleImage;
    this.carTypeAccessibleTv = carTypeAccessibleTv;
    this.carTypeBabyImage = carTypeBabyImage;
    this.carTypeBabyTv = carTypeBabyTv;
    this.carTypeBasicImage = carTypeBasicImage;
    this.carTypeBasicTv = carTypeBasicTv;
    this.carTypeLuxuryImage = carTypeLuxuryImage;
    this.carTypeLuxuryTv = carTypeLuxuryTv;
    this.carTypeTaxiImage = carTypeTaxiImage;
    this.carTypeTaxiTv = carTypeTaxiTv;
    this.cash = cash;
    this.cashHelp = cashHelp;
    this.cashOther = cashOther;
    this.cbDispatchType = cbDispatchType;
    this.choseCarLayout = choseCarLayout;
    this.closeBooking = closeBooking;
    this.costDescription = costDescription;
    this.creaditCard = creaditCard;
    this.customerName = customerName;
    this.customerPhone = customerPhone;
    this.downAddress = downAddress;
    this.downAddressLayout = downAddressLayout;
    this.downAddressStroke = downAddressStroke;
    this.downAddressStroke1 = downAddressStroke1;
    this.downClear = downClear;
    this.downLocation = downLocation;
    this.easyCard = easyCard;
    this.email = email;
    this.engineDisplacementLayout = engineDisplacementLayout;
    this.estimateLayout = estimateLayout;
    this.etPassengerName = etPassengerName;
    this.etPassengerPhone = etPassengerPhone;
    this.gamaniaPay = gamaniaPay;
    this.happyGoDescription = happyGoDescription;
    this.happygo = happygo;
    this.happygoLimited = happygoLimited;
    this.happygoUnlimited = happygoUnlimited;
    this.ivPassengerIcon = ivPassengerIcon;
    this.layoutDiscountOpts = layoutDiscountOpts;
    this.linePay = linePay;
    this.llDispatchType = llDispatchType;
    this.llHelpContact = llHelpContact;
    this.manualRadioBtn = manualRadioBtn;
    this.memoLayout = memoLayout;
    this.menRadioBtn = menRadioBtn;
    this.moreCar2 = moreCar2;
    this.moreCar3 = moreCar3;
    this.moreCar4 = moreCar4;
    this.moreCarCheckboxLayout = moreCarCheckboxLayout;
    this.moreCarLayout = moreCarLayout;
    this.name = name;
    this.needLayoutV2 = needLayoutV2;
    this.noChose = noChose;
    this.openBooking = openBooking;
    this.payTypeLayout = payTypeLayout;
    this.phone = phone;
    this.profAccessibleLayout = profAccessibleLayout;
    this.profBabyLayout = profBabyLayout;
    this.profBasicLayout = profBasicLayout;
    this.profLuxuryLayout = profLuxuryLayout;
    this.radiogroupPayType = radiogroupPayType;
    this.radiogroupTicketType = radiogroupTicketType;
    this.rateTv = rateTv;
    this.remark = remark;
    this.remarkClear = remarkClear;
    this.rlCustomer = rlCustomer;
    this.rlHelpPassenger = rlHelpPassenger;
    this.scrollView = scrollView;
    this.seniorEasyCardTc = seniorEasyCardTc;
    this.seniorEasyCardTp = seniorEasyCardTp;
    this.seniorEasyCardTy = seniorEasyCardTy;
    this.setMoreCar = setMoreCar;
    this.sexRadioGroup = sexRadioGroup;
    this.taxiLayout = taxiLayout;
    this.taxiTicket = taxiTicket;
    this.ticket = ticket;
    this.ticketLayout = ticketLayout;
    this.tipBtn = tipBtn;
    this.tipEd = tipEd;
    this.tipHint = tipHint;
    this.tipsClose = tipsClose;
    this.tipsEditLayout = tipsEditLayout;
    this.tipsLayout = tipsLayout;
    this.upAddress = upAddress;
    this.upLocation = upLocation;
    this.uupon = uupon;
    this.womenRadioBtn = womenRadioBtn;
    this.yamatoCarLayout = yamatoCarLayout;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get a LinearLayout without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, which is the layout's outermost view.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root stands alone until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ViewCallCarAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent from which to build layout params. Any
    // layout_ attributes on the root element are therefore not applied to the returned view.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ViewCallCarAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent instead of the inflated view, and bind would then receive
    // the wrong root. Passing parent still lets the root's layout params be built for that parent
    // type.
    View root = inflater.inflate(R.layout.view_call_car_address, parent, false);
    // Attaching happens here, after inflation, so that root stays the inflated view. For example,
    // with attachToParent true, the view is added to parent and then bound, and the binding's root
    // is that child view, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces here as the exception from bind, so inflate never returns a partly
    // filled binding.
    return bind(root);
  }

  /**
   * Accepts any View, but the view must be a LinearLayout that contains every required id. A
   * missing id throws a NullPointerException, and a view of the wrong class at an id throws a
   * ClassCastException.
   */
  @NonNull
  public static ViewCallCarAddressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id is declared above the labeled block because locals declared inside the block go out of
    // scope at a break. Keeping id outside is what lets the code after the block report which
    // lookup failed.
    missingId: {
      id = R.id.agent_car_layout;
      // findChildViewById takes its result type from the variable it is assigned to, so this line
      // also checks the class. If agent_car_layout named a TextView, a ClassCastException would be
      // thrown here instead of the missing-view error below. The search covers the views beneath
      // rootView.
      LinearLayout agentCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentCarLayout == null) {
        break missingId;
      }

      id = R.id.agent_cash;
      // The lookups run in the same order as the fields are declared. If both agent_cash and
      // tip_ed were missing, the error would name agent_cash, since its lookup runs first and the
      // break skips all later ones.
      RadioButton agentCash = ViewBindings.findChildViewById(rootView, id);
      if (agentCash == null) {
        break missingId;
      }

      id = R.id.agent_contact;
      ImageView agentContact = ViewBindings.findChildViewById(rootView, id);
      if (agentContact == null) {
        break missingId;
      }

      id = R.id.agent_contact_layout;
      LinearLayout agentContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentContactLayout == null) {
        break missingId;
      }

      id = R.id.agent_radio_group;
      // Requires the platform RadioGroup here. The pay type and ticket type ids further down
      // require MyRadioGroup instead, so the two kinds are not interchangeable.
      RadioGroup agentRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (agentRadioGroup == null) {
        break missingId;
      }

      id = R.id.air_port_information_layout;
      LinearLayout airPortInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (airPortInformationLayout == null) {
        break missingId;
      }

      id = R.id.air_port_people_layout;
      LinearLayout airPortPeopleLayout = ViewBindings.findChildViewById(rootView, id);
      if (airPortPeopleLayout == null) {
        break missingId;
      }

      id = R.id.air_port_trunk_layout;
      LinearLayout airPortTrunkLayout = ViewBindings.findChildViewById(rootView, id);
      if (airPortTrunkLayout == null) {
        break missingId;
      }

      id = R.id.airport_big_car_layout;
      LinearLayout airportBigCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (airportBigCarLayout == null) {
        break missingId;
      }

      id = R.id.airport_flight_num;
      EditText airportFlightNum = ViewBindings.findChildViewById(rootView, id);
      if (airportFlightNum == null) {
        break missingId;
      }

      id = R.id.airport_flight_time;
      TextView airportFlightTime = ViewBindings.findChildViewById(rootView, id);
      if (airportFlightTime == null) {
        break missingId;
      }

      id = R.id.airport_people;
      TextView airportPeople = ViewBindings.findChildViewById(rootView, id);
      if (airportPeople == null) {
        break missingId;
      }

      id = R.id.airport_people_add;
      ImageView airportPeopleAdd = ViewBindings.findChildViewById(rootView, id);
      if (airportPeopleAdd == null) {
        break missingId;
      }

      id = R.id.airport_people_lessen;
      ImageView airportPeopleLessen = ViewBindings.findChildViewById(rootView, id);
      if (airportPeopleLessen == null) {
        break missingId;
      }

      id = R.id.airport_trunk;
      TextView airportTrunk = ViewBindings.findChildViewById(rootView, id);
      if (airportTrunk == null) {
        break missingId;
      }

      id = R.id.airport_trunk_add;
      ImageView airportTrunkAdd = ViewBindings.findChildViewById(rootView, id);
      if (airportTrunkAdd == null) {
        break missingId;
      }

      id = R.id.airport_trunk_lessen;
      ImageView airportTrunkLessen = ViewBindings.findChildViewById(rootView, id);
      if (airportTrunkLessen == null) {
        break missingId;
      }

      id = R.id.automatic_radio_btn;
      RadioButton automaticRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (automaticRadioBtn == null) {
        break missingId;
      }

      id = R.id.big_car;
      RadioButton bigCar = ViewBindings.findChildViewById(rootView, id);
      if (bigCar == null) {
        break missingId;
      }

      id = R.id.booking_layout;
      LinearLayout bookingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingLayout == null) {
        break missingId;
      }

      id = R.id.booking_time;
      TextView bookingTime = ViewBindings.findChildViewById(rootView, id);
      if (bookingTime == null) {
        break missingId;
      }

      id = R.id.bound;
      RadioButton bound = ViewBindings.findChildViewById(rootView, id);
      if (bound == null) {
        break missingId;
      }

      id = R.id.car_models;
      TextView carModels = ViewBindings.findChildViewById(rootView, id);
      if (carModels == null) {
        break missingId;
      }

      id = R.id.car_num;
      EditText carNum = ViewBindings.findChildViewById(rootView, id);
      if (carNum == null) {
        break missingId;
      }

      id = R.id.car_type_Accessible_image;
      // Uses the capital-A id. A lowercase car_type_accessible_image in the layout would leave
      // this lookup null and break out with that id.
      ImageView carTypeAccessibleImage = ViewBindings.findChildViewById(rootView, id);
      if (carTypeAccessibleImage == null) {
        break missingId;
      }

      id = R.id.car_type_Accessible_tv;
      TextView carTypeAccessibleTv = ViewBindings.findChildViewById(rootView, id);
      if (carTypeAccessibleTv == null) {
        break missingId;
      }

      id = R.id.car_type_baby_image;
      ImageView carTypeBabyImage = ViewBindings.findChildViewById(rootView, id);
      if (carTypeBabyImage == null) {
        break missingId;
      }

      id = R.id.car_type_baby_tv;
      TextView carTypeBabyTv = ViewBindings.findChildViewById(rootView, id);
      if (carTypeBabyTv == null) {
        break missingId;
      }

      id = R.id.car_type_basic_image;
      ImageView carTypeBasicImage = ViewBindings.findChildViewById(rootView, id);
      if (carTypeBasicImage == null) {
        break missingId;
      }

      id = R.id.car_type_basic_tv;
      TextView carTypeBasicTv = ViewBindings.findChildViewById(rootView, id);
      if (carTypeBasicTv == null) {
        break missingId;
      }

      id = R.id.car_type_luxury_image;
      ImageView carTypeLuxuryImage = ViewBindings.findChildViewById(rootView, id);
      if (carTypeLuxuryImage == null) {
        break missingId;
      }

      id = R.id.car_type_luxury_tv;
      TextView carTypeLuxuryTv = ViewBindings.findChildViewById(rootView, id);
      if (carTypeLuxuryTv == null) {
        break missingId;
      }

      id = R.id.car_type_taxi_image;
      ImageView carTypeTaxiImage = ViewBindings.findChildViewById(rootView, id);
      if (carTypeTaxiImage == null) {
        break missingId;
      }

      id = R.id.car_type_taxi_tv;
      TextView carTypeTaxiTv = ViewBindings.findChildViewById(rootView, id);
      if (carTypeTaxiTv == null) {
        break missingId;
      }

      id = R.id.cash;
      RadioButton cash = ViewBindings.findChildViewById(rootView, id);
      if (cash == null) {
        break missingId;
      }

      id = R.id.cash_help;
      RadioButton cashHelp = ViewBindings.findChildViewById(rootView, id);
      if (cashHelp == null) {
        break missingId;
      }

      id = R.id.cash_other;
      RadioButton cashOther = ViewBindings.findChildViewById(rootView, id);
      if (cashOther == null) {
        break missingId;
      }

      id = R.id.cb_dispatch_type;
      CheckBox cbDispatchType = ViewBindings.findChildViewById(rootView, id);
      if (cbDispatchType == null) {
        break missingId;
      }

      id = R.id.chose_car_layout;
      LinearLayout choseCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (choseCarLayout == null) {
        break missingId;
      }

      id = R.id.close_booking;
      ImageView closeBooking = ViewBindings.findChildViewById(rootView, id);
      if (closeBooking == null) {
        break missingId;
      }

      id = R.id.cost_description;
      TextView costDescription = ViewBindings.findChildViewById(rootView, id);
      if (costDescription == null) {
        break missingId;
      }

      id = R.id.creadit_card;
      RadioButton creaditCard = ViewBindings.findChildViewById(rootView, id);
      if (creaditCard == null) {
        break missingId;
      }

      id = R.id.customer_name;
      EditText customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.customer_phone;
      EditText customerPhone = ViewBindings.findChildViewById(rootView, id);
      if (customerPhone == null) {
        break missingId;
      }

      id = R.id.down_address;
      TextView downAddress = ViewBindings.findChildViewById(rootView, id);
      if (downAddress == null) {
        break missingId;
      }

      id = R.id.down_address_layout;
      LinearLayout downAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (downAddressLayout == null) {
        break missingId;
      }

      id = R.id.down_address_stroke;
      RelativeLayout downAddressStroke = ViewBindings.findChildViewById(rootView, id);
      if (downAddressStroke == null) {
        break missingId;
      }

      id = R.id.down_address_stroke1;
      // Reuses the down_address_stroke prefix with a trailing 1, but expects a TextView, not the
      // RelativeLayout found one step earlier.
      TextView downAddressStroke1 = ViewBindings.findChildViewById(rootView, id);
      if (downAddressStroke1 == null) {
        break missingId;
      }

      id = R.id.down_clear;
      ImageView downClear = ViewBindings.findChildViewById(rootView, id);
      if (downClear == null) {
        break missingId;
      }

      id = R.id.down_location;
      ImageView downLocation = ViewBindings.findChildViewById(rootView, id);
      if (downLocation == null) {
        break missingId;
      }

      id = R.id.easy_card;
      RadioButton easyCard = ViewBindings.findChildViewById(rootView, id);
      if (easyCard == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.engine_displacement_layout;
      // Expects the app's EngineDisplacementLayout. A plain layout class at this id fails the type
      // check on assignment rather than returning null.
      EngineDisplacementLayout engineDisplacementLayout = ViewBindings.findChildViewById(rootView, id);
      if (engineDisplacementLayout == null) {
        break missingId;
      }

      id = R.id.estimate_layout;
      // Looked up under estimate_layout, but the variable is typed FareDescriptionLayout, so the
      // class at that id must match that type.
      FareDescriptionLayout estimateLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimateLayout == null) {
        break missingId;
      }

      id = R.id.et_passenger_name;
      EditText etPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (etPassengerName == null) {
        break missingId;
      }

      id = R.id.et_passenger_phone;
      EditText etPassengerPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPassengerPhone == null) {
        break missingId;
      }

      id = R.id.gamania_pay;
      RadioButton gamaniaPay = ViewBindings.findChildViewById(rootView, id);
      if (gamaniaPay == null) {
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

      id = R.id.iv_passenger_icon;
      ImageView ivPassengerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPassengerIcon == null) {
        break missingId;
      }

      id = R.id.layout_discountOpts;
      // The id contains a capital letter, layout_discountOpts, and must be spelled that way in the
      // layout for this lookup to succeed.
      DiscountOptionsLayout layoutDiscountOpts = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscountOpts == null) {
        break missingId;
      }

      id = R.id.line_pay;
      RadioButton linePay = ViewBindings.findChildViewById(rootView, id);
      if (linePay == null) {
        break missingId;
      }

      id = R.id.ll_dispatch_type;
      LinearLayout llDispatchType = ViewBindings.findChildViewById(rootView, id);
      if (llDispatchType == null) {
        break missingId;
      }

      id = R.id.ll_help_contact;
      LinearLayout llHelpContact = ViewBindings.findChildViewById(rootView, id);
      if (llHelpContact == null) {
        break missingId;
      }

      id = R.id.manual_radio_btn;
      RadioButton manualRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (manualRadioBtn == null) {
        break missingId;
      }

      id = R.id.memo_layout;
      LinearLayout memoLayout = ViewBindings.findChildViewById(rootView, id);
      if (memoLayout == null) {
        break missingId;
      }

      id = R.id.men_radio_btn;
      RadioButton menRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (menRadioBtn == null) {
        break missingId;
      }

      id = R.id.more_car_2;
      CheckBox moreCar2 = ViewBindings.findChildViewById(rootView, id);
      if (moreCar2 == null) {
        break missingId;
      }

      id = R.id.more_car_3;
      CheckBox moreCar3 = ViewBindings.findChildViewById(rootView, id);
      if (moreCar3 == null) {
        break missingId;
      }

      id = R.id.more_car_4;
      CheckBox moreCar4 = ViewBindings.findChildViewById(rootView, id);
      if (moreCar4 == null) {
        break missingId;
      }

      id = R.id.more_car_checkbox_layout;
      LinearLayout moreCarCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreCarCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.more_car_layout;
      LinearLayout moreCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreCarLayout == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.need_layout_v2;
      // The last of the app's custom layout types looked up before the MyRadioGroup pair. Like the
      // others, it must be that class or a subclass of it.
      SpecialRequirementLayout needLayoutV2 = ViewBindings.findChildViewById(rootView, id);
      if (needLayoutV2 == null) {
        break missingId;
      }

      id = R.id.no_chose;
      RadioButton noChose = ViewBindings.findChildViewById(rootView, id);
      if (noChose == null) {
        break missingId;
      }

      id = R.id.open_booking;
      TextView openBooking = ViewBindings.findChildViewById(rootView, id);
      if (openBooking == null) {
        break missingId;
      }

      id = R.id.pay_type_layout;
      LinearLayout payTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (payTypeLayout == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.prof_accessible_layout;
      RelativeLayout profAccessibleLayout = ViewBindings.findChildViewById(rootView, id);
      if (profAccessibleLayout == null) {
        break missingId;
      }

      id = R.id.prof_baby_layout;
      RelativeLayout profBabyLayout = ViewBindings.findChildViewById(rootView, id);
      if (profBabyLayout == null) {
        break missingId;
      }

      id = R.id.prof_basic_layout;
      RelativeLayout profBasicLayout = ViewBindings.findChildViewById(rootView, id);
      if (profBasicLayout == null) {
        break missingId;
      }

      id = R.id.prof_luxury_layout;
      RelativeLayout profLuxuryLayout = ViewBindings.findChildViewById(rootView, id);
      if (profLuxuryLayout == null) {
        break missingId;
      }

      id = R.id.radiogroup_pay_type;
      // MyRadioGroup is checked here, so a platform RadioGroup at radiogroup_pay_type would throw
      // a ClassCastException, not the missing-view error.
      MyRadioGroup radiogroupPayType = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupPayType == null) {
        break missingId;
      }

      id = R.id.radiogroup_ticket_type;
      MyRadioGroup radiogroupTicketType = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupTicketType == null) {
        break missingId;
      }

      id = R.id.rate_tv;
      TextView rateTv = ViewBindings.findChildViewById(rootView, id);
      if (rateTv == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.remark_clear;
      ImageView remarkClear = ViewBindings.findChildViewById(rootView, id);
      if (remarkClear == null) {
        break missingId;
      }

      id = R.id.rl_customer;
      RelativeLayout rlCustomer = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomer == null) {
        break missingId;
      }

      id = R.id.rl_help_passenger;
      RelativeLayout rlHelpPassenger = ViewBindings.findChildViewById(rootView, id);
      if (rlHelpPassenger == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The id is camel case, unlike most others here, so the layout must use scrollView exactly,
      // with no underscore.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.senior_easy_card_tc;
      RadioButton seniorEasyCardTc = ViewBindings.findChildViewById(rootView, id);
      if (seniorEasyCardTc == null) {
        break missingId;
      }

      id = R.id.senior_easy_card_tp;
      RadioButton seniorEasyCardTp = ViewBindings.findChildViewById(rootView, id);
      if (seniorEasyCardTp == null) {
        break missingId;
      }

      id = R.id.senior_easy_card_ty;
      RadioButton seniorEasyCardTy = ViewBindings.findChildViewById(rootView, id);
      if (seniorEasyCardTy == null) {
        break missingId;
      }

      id = R.id.set_more_car;
      // Checked against android.widget.Switch; any other class at set_more_car fails on
      // assignment.
      Switch setMoreCar = ViewBindings.findChildViewById(rootView, id);
      if (setMoreCar == null) {
        break missingId;
      }

      id = R.id.sex_radio_group;
      // One of only two platform RadioGroup lookups here, the other being agent_radio_group.
      RadioGroup sexRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sexRadioGroup == null) {
        break missingId;
      }

      id = R.id.taxi_layout;
      RelativeLayout taxiLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxiLayout == null) {
        break missingId;
      }

      id = R.id.taxi_ticket;
      RadioButton taxiTicket = ViewBindings.findChildViewById(rootView, id);
      if (taxiTicket == null) {
        break missingId;
      }

      id = R.id.ticket;
      RadioButton ticket = ViewBindings.findChildViewById(rootView, id);
      if (ticket == null) {
        break missingId;
      }

      id = R.id.ticket_layout;
      LinearLayout ticketLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketLayout == null) {
        break missingId;
      }

      id = R.id.tip_btn;
      TextView tipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipBtn == null) {
        break missingId;
      }

      id = R.id.tip_ed;
      EditText tipEd = ViewBindings.findChildViewById(rootView, id);
      if (tipEd == null) {
        break missingId;
      }

      id = R.id.tip_hint;
      TextView tipHint = ViewBindings.findChildViewById(rootView, id);
      if (tipHint == null) {
        break missingId;
      }

      id = R.id.tips_close;
      ImageView tipsClose = ViewBindings.findChildViewById(rootView, id);
      if (tipsClose == null) {
        break missingId;
      }

      id = R.id.tips_edit_layout;
      LinearLayout tipsEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsEditLayout == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.up_address;
      TextView upAddress = ViewBindings.findChildViewById(rootView, id);
      if (upAddress == null) {
        break missingId;
      }

      id = R.id.up_location;
      ImageView upLocation = ViewBindings.findChildViewById(rootView, id);
      if (upLocation == null) {
        break missingId;
      }

      id = R.id.uupon;
      RadioButton uupon = ViewBindings.findChildViewById(rootView, id);
      if (uupon == null) {
        break missingId;
      }

      id = R.id.women_radio_btn;
      RadioButton womenRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (womenRadioBtn == null) {
        break missingId;
      }

      id = R.id.yamato_car_layout;
      // This is the final lookup. Reaching the line after this check means every id above resolved
      // to a non-null view of its declared type.
      LinearLayout yamatoCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (yamatoCarLayout == null) {
        break missingId;
      }

      // The cast happens only after every lookup has passed. A rootView that is not a LinearLayout
      // therefore throws a ClassCastException here, even when all child ids were found.
      return new ViewCallCarAddressBinding((LinearLayout) rootView, agentCarLayout, agentCash,
          agentContact, agentContactLayout, agentRadioGroup, airPortInformationLayout,
          airPortPeopleLayout, airPortTrunkLayout, airportBigCarLayout, airportFlightNum,
          airportFlightTime, airportPeople, airportPeopleAdd, airportPeopleLessen, airportTrunk,
          airportTrunkAdd, airportTrunkLessen, automaticRadioBtn, bigCar, bookingLayout, bookingTime,
          bound, carModels, carNum, carTypeAccessibleImage, carTypeAccessibleTv, carTypeBabyImage,
          carTypeBabyTv, carTypeBasicImage, carTypeBasicTv, carTypeLuxuryImage, carTypeLuxuryTv,
          carTypeTaxiImage, carTypeTaxiTv, cash, cashHelp, cashOther, cbDispatchType,
          choseCarLayout, closeBooking, costDescription, creaditCard, customerName, customerPhone,
          downAddress, downAddressLayout, downAddressStroke, downAddressStroke1, downClear,
          downLocation, easyCard, email, engineDisplacementLayout, estimateLayout, etPassengerName,
          etPassengerPhone, gamaniaPay, happyGoDescription, happygo, happygoLimited,
          happygoUnlimited, ivPassengerIcon, layoutDiscountOpts, linePay, llDispatchType,
          llHelpContact, manualRadioBtn, memoLayout, menRadioBtn, moreCar2, moreCar3, moreCar4,
          moreCarCheckboxLayout, moreCarLayout, name, needLayoutV2, noChose, openBooking,
          payTypeLayout, phone, profAccessibleLayout, profBabyLayout, profBasicLayout,
          profLuxuryLayout, radiogroupPayType, radiogroupTicketType, rateTv, remark, remarkClear,
          rlCustomer, rlHelpPassenger, scrollView, seniorEasyCardTc, seniorEasyCardTp,
          seniorEasyCardTy, setMoreCar, sexRadioGroup, taxiLayout, taxiTicket, ticket, ticketLayout,
          tipBtn, tipEd, tipHint, tipsClose, tipsEditLayout, tipsLayout, upAddress, upLocation,
          uupon, womenRadioBtn, yamatoCarLayout);
    }
    // This line runs only after a break, so id still holds the first id whose lookup returned
    // null, and the lookups after it never ran. getResourceName gives the full
    // "package:type/entry" form. For example, a missing agent_car_layout is reported as
    // "dbx.weltavan:id/agent_car_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never sees a binding with empty fields. A
    // caller that wants to carry on after a missing view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
