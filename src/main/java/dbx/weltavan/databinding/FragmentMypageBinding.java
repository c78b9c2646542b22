/*
 * Data binding for the R.layout.fragment_mypage layout. It holds one final reference per view the
 * layout exposes, plus a single bindable MyFragment handler. Instances are made only through the
 * static inflate and bind factories, which pass the layout id to ViewDataBinding's inflateInternal
 * or bind. Those return an implementing subclass, which fills every view field through the
 * protected constructor. Callers then pass the fragment to setHandlers so the layout's binding
 * expressions can reach it. Until then, getHandlers returns null.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.UserLevelSeekBar;
import dbx.weltavan.v9.base.widget.scrollView.MyV9ScrollView;
import dbx.weltavan.v9.mine.my.MyFragment;

/**
 * Abstract because setHandlers has no body here. A concrete subclass, produced by the factories
 * below, supplies it and stores the handler in mHandlers.
 */
public abstract class FragmentMypageBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView cardSinopacBankBanner;

  @NonNull
  public final ConstraintLayout clMainFunctions;

  @NonNull
  public final ImageView ivAccountArrow;

  @NonNull
  public final ImageView ivAccountLine;

  @NonNull
  public final ImageView ivBzArrow;

  @NonNull
  public final ImageView ivBzLine;

  @NonNull
  public final ImageView ivCsArrow;

  @NonNull
  public final ImageView ivFeedbackLine;

  @NonNull
  public final ImageView ivLanguageArrow;

  @NonNull
  public final ImageView ivLanguageLine;

  @NonNull
  public final ImageView ivLevelLeftIcon;

  @NonNull
  public final ImageView ivLevelRightIcon;

  @NonNull
  public final ImageView ivLostArrow;

  @NonNull
  public final ImageView ivLostLine;

  @NonNull
  public final ImageView ivPrivacyArrow;

  @NonNull
  public final ImageView ivSetArrow;

  @NonNull
  public final ImageView ivTutorialArrow;

  @NonNull
  public final ImageView ivTutorialLine;

  /**
   * Animated view from the Lottie library, held next to the card of the same name. Starting and
   * stopping its animation is left to whoever holds this binding.
   */
  @NonNull
  public final LottieAnimationView lottieSinopacBankBanner;

  @NonNull
  public final ImageView myLevelAvatar;

  /**
   * Typed as the app's own UserLevelSeekBar rather than a platform SeekBar, so callers can use
   * that widget's own methods directly.
   */
  @NonNull
  public final UserLevelSeekBar myLevelProgress;

  @NonNull
  public final TextView myMainFunctionsHistory;

  @NonNull
  public final TextView myMainFunctionsInsurance;

  @NonNull
  public final ImageView myMainFunctionsNotification;

  @NonNull
  public final TextView myMainFunctionsNotificationBadge;

  @NonNull
  public final TextView myMainFunctionsPay;

  @NonNull
  public final TextView myMainFunctionsPoints;

  /**
   * ConstraintLayout Group fields change visibility and elevation for all of their referenced
   * views together. Hiding one of these hides the text, arrow and line of that row in a single
   * call.
   */
  @NonNull
  public final Group myServiceAccountGroup;

  @NonNull
  public final TextView myServiceBooking;

  @NonNull
  public final TextView myServiceBookingBadge;

  @NonNull
  public final Group myServiceBzGroup;

  @NonNull
  public final TextView myServiceCoupon;

  @NonNull
  public final Group myServiceCsGroup;

  @NonNull
  public final TextView myServiceFavors;

  /**
   * Typed as plain View rather than TextView. Only View methods such as click listeners and
   * visibility are available through this field.
   */
  @NonNull
  public final View myServiceLogout;

  @NonNull
  public final Group myServiceLostGroup;

  @NonNull
  public final Group myServicePrivacyGroup;

  @NonNull
  public final Group myServiceSettingGroup;

  @NonNull
  public final Group myServiceSwitchLanguageGroup;

  @NonNull
  public final Group myServiceTutorialGroup;

  @NonNull
  public final TextView myServiceYamatoCallCar;

  /**
   * The app's own scroll view type, exposed so callers can use its own methods without casting.
   */
  @NonNull
  public final MyV9ScrollView myV9Scrollview;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAssistTitle;

  @NonNull
  public final TextView tvBz;

  @NonNull
  public final TextView tvCs;

  @NonNull
  public final TextView tvCumulative;

  @NonNull
  public final TextView tvCumulativeNumberUpgrades;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvLost;

  @NonNull
  public final TextView tvMarquee;

  @NonNull
  public final TextView tvMemberData;

  @NonNull
  public final TextView tvMemberExplain;

  @NonNull
  public final TextView tvMemberLevel;

  @NonNull
  public final TextView tvMemberTheTerm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRequiredTimes;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvSetTitle;

  @NonNull
  public final TextView tvTutorial;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View vLevelClickSection;

  @NonNull
  public final View viewAssist;

  @NonNull
  public final View viewSet;

  @NonNull
  public final View viewStatusBar;

  @Bindable
  protected MyFragment mHandlers;

  /**
   * Called only by the generated subclass after it has located each view. The long parameter list
   * follows the same order as the field assignments below. A mismatch would put the wrong view
   * into a field of the same type.
   */
  protected FragmentMypageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardSinopacBankBanner, ConstraintLayout clMainFunctions, ImageView ivAccountArrow,
      ImageView ivAccountLine, ImageView ivBzArrow, ImageView ivBzLine, ImageView ivCsArrow,
      ImageView ivFeedbackLine, ImageView ivLanguageArrow, ImageView ivLanguageLine,
      ImageView ivLevelLeftIcon, ImageView ivLevelRightIcon, ImageView ivLostArrow, ImageView ivLostLine,
      ImageView ivPrivacyArrow, ImageView ivSetArrow, ImageView ivTutorialArrow, ImageView ivTutorialLine,
      LottieAnimationView lottieSinopacBankBanner, ImageView myLevelAvatar, UserLevelSeekBar myLevelProgress,
      TextView myMainFunctionsHistory, TextView myMainFunctionsInsurance,
      ImageView myMainFunctionsNotification, TextView myMainFunctionsNotificationBadge,
      TextView myMainFunctionsPay, TextView myMainFunctionsPoints, Group myServiceAccountGroup,
      TextView myServiceBooking, TextView myServiceBookingBadge, Group myServiceBzGroup,
      TextView myServiceCoupon, Group myServiceCsGroup, TextView myServiceFavors, View myServiceLogout,
      Group myServiceLostGroup, Group myServicePrivacyGroup, Group myServiceSettingGroup,
      Group myServiceSwitchLanguageGroup, Group myServiceTutorialGroup, TextView myServiceYamatoCallCar,
      MyV9ScrollView myV9Scrollview, TextView tvAccount, TextView tvAssistTitle, TextView tvBz,
      TextView tvCs, TextView tvCumulative, TextView tvCumulativeNumberUpgrades, TextView tvDescribe,
      TextView tvGender, TextView tvLanguage, TextView tvLogout, TextView tvLost, TextView tvMarquee,
      TextView tvMemberData, TextView tvMemberExplain, TextView tvMemberLevel, TextView tvMemberTheTerm,
      TextView tvName, TextView tvPrivacy, TextView tvRequiredTimes, TextView tvSet, TextView tvSetTitle,
      TextView tvTutorial, TextView tvVersion, View vLevelClickSection, View viewAssist, View viewSet,
      View viewStatusBar) {
    // Must come first in the constructor. _bindingComponent and _localFieldCount go straight to
    // ViewDataBinding, which uses them to set up its binding state for _root.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSinopacBankBanner = cardSinopacBankBanner;
    this.clMainFunctions = clMainFunctions;
    this.ivAccountArrow = ivAccountArrow;
    this.ivAccountLine = ivAccountLine;
    this.ivBzArrow = ivBzArrow;
    this.ivBzLine = ivBzLine;
    this.ivCsArrow = ivCsArrow;
    this.ivFeedbackLine = ivFeedbackLine;
    this.ivLanguageArrow = ivLanguageArrow;
    this.ivLanguageLine = ivLanguageLine;
    this.ivLevelLeftIcon = ivLevelLeftIcon;
    this.ivLevelRightIcon = ivLevelRightIcon;
    this.ivLostArrow = ivLostArrow;
    this.ivLostLine = ivLostLine;
    this.ivPrivacyArrow = ivPrivacyArrow;
    this.ivSetArrow = ivSetArrow;
    this.ivTutorialArrow = ivTutorialArrow;
    this.ivTutorialLine = ivTutorialLine;
    this.lottieSinopacBankBanner = lottieSinopacBankBanner;
    this.myLevelAvatar = myLevelAvatar;
    this.myLevelProgress = myLevelProgress;
    this.myMainFunctionsHistory = myMainFunctionsHistory;
    this.myMainFunctionsInsurance = myMainFunctionsInsurance;
    this.myMainFunctionsNotification = myMainFunctionsNotification;
    this.myMainFunctionsNotificationBadge = myMainFunctionsNotificationBadge;
    this.myMainFunctionsPay = myMainFunctionsPay;
    this.myMainFunctionsPoints = myMainFunctionsPoints;
    this.myServiceAccountGroup = myServiceAccountGroup;
    this.myServiceBooking = myServiceBooking;
    this.myServiceBookingBadge = myServiceBookingBadge;
    this.myServiceBzGroup = myServiceBzGroup;
    this.myServiceCoupon = myServiceCoupon;
    this.myServiceCsGroup = myServiceCsGroup;
    this.myServiceFavors = myServiceFavors;
    this.myServiceLogout = myServiceLogout;
    this.myServiceLostGroup = myServiceLostGroup;
    this.myServicePrivacyGroup = myServicePrivacyGroup;
    this.myServiceSettingGroup = myServiceSettingGroup;
    this.myServiceSwitchLanguageGroup = myServiceSwitchLanguageGroup;
    this.myServiceTutorialGroup = myServiceTutorialGroup;
    this.myServiceYamatoCallCar = myServiceYamatoCallCar;
    this.myV9Scrollview = myV9Scrollview;
    this.tvAccount = tvAccount;
    this.tvAssistTitle = tvAssistTitle;
    this.tvBz = tvBz;
    this.tvCs = tvCs;
    this.tvCumulative = tvCumulative;
    this.tvCumulativeNumberUpgrades = tvCumulativeNumberUpgrades;
    this.tvDescribe = tvDescribe;
    this.tvGender = tvGender;
    this.tvLanguage = tvLanguage;
    this.tvLogout = tvLogout;
    this.tvLost = tvLost;
    this.tvMarquee = tvMarquee;
    this.tvMemberData = tvMemberData;
    this.tvMemberExplain = tvMemberExplain;
    this.tvMemberLevel = tvMemberLevel;
    this.tvMemberTheTerm = tvMemberTheTerm;
    this.tvName = tvName;
    this.tvPrivacy = tvPrivacy;
    this.tvRequiredTimes = tvRequiredTimes;
    this.tvSet = tvSet;
    this.tvSetTitle = tvSetTitle;
    this.tvTutorial = tvTutorial;
    this.tvVersion = tvVersion;
    this.vLevelClickSection = vLevelClickSection;
    this.viewAssist = viewAssist;
    this.viewSet = viewSet;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Accepts null, which clears the handler so layout expressions no longer reach the fragment. The
   * subclass stores the value in mHandlers.
   */
  public abstract void setHandlers(@Nullable MyFragment handlers);

  @Nullable
  public MyFragment getHandlers() {
    // Returns whatever setHandlers last stored. It is null on a fresh binding until setHandlers is
    // called.
    return mHandlers;
  }

  @NonNull
  public static FragmentMypageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that uses DataBindingUtil's default component and passes root and
    // attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   *             DataBindingComponent) instead.
   */
  @Deprecated
  @NonNull
  public static FragmentMypageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_mypage through inflateInternal and casts the result to this type. With
    // attachToRoot true, the new view tree is added to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentMypageBinding>inflateInternal(inflater, R.layout.fragment_mypage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMypageBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent. It delegates to the two-argument form with the default component,
    // which passes root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   *             DataBindingComponent) instead.
   */
  @Deprecated
  @NonNull
  public static FragmentMypageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null root with attachToRoot false returns a detached tree. The root view's layout
    // parameters from the XML are not applied until some parent adds the view.
    return ViewDataBinding.<FragmentMypageBinding>inflateInternal(inflater, R.layout.fragment_mypage, null, false, component);
  }

  /**
   * Wraps a view tree that has already been inflated, for example a fragment's root view. It uses
   * the default component, so no new views are created.
   */
  public static FragmentMypageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   *             instead.
   */
  @Deprecated
  public static FragmentMypageBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the fragment_mypage layout id. It then casts the
    // result to this binding type so callers get the typed view fields.
    return (FragmentMypageBinding)bind(component, view, R.layout.fragment_mypage);
  }
}
