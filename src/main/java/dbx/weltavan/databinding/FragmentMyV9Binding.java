/*
 * Binds the fragment_my_v9 layout to typed view fields and to one bindable handler object of type
 * MyV9Fragment. Callers enter through the static inflate or bind overloads. Each overload ends in
 * ViewDataBinding.inflateInternal or the inherited bind call, always with the layout id
 * R.layout.fragment_my_v9. The protected constructor receives every view and stores each one in a
 * final field, so callers read views straight from those fields. The handler is written through
 * setHandlers, which this abstract class leaves to a subclass, and is read back through
 * getHandlers from the shared protected field.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.UserLevelSeekBar;
import dbx.weltavan.v9.base.widget.bannerpages.BannerPagesIndicatorsView;
import dbx.weltavan.v9.base.widget.scrollView.MyV9ScrollView;
import dbx.weltavan.v9.mine.my.MyV9Fragment;

public abstract class FragmentMyV9Binding extends ViewDataBinding {

    /**
     * Every view field in this class is final and marked non-null, so it is set once in the
     * constructor and never reassigned afterwards.
     */
    @NonNull
    public final ImageView dividerAccount;

    @NonNull
    public final ImageView dividerLanguage;

    @NonNull
    public final ImageView dividerNotification;

    @NonNull
    public final ImageView dividerPrivacy;

    @NonNull
    public final ImageView dividerSwitchVersion;

    @NonNull
    public final ImageView dividerTutorial;

    @NonNull
    public final FrameLayout flShadow;

    @NonNull
    public final FrameLayout flShadow2;

    @NonNull
    public final FrameLayout flShadow3;

    @NonNull
    public final ImageView imageView21;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView ivMyV9Banner;

    @NonNull
    public final ImageView myLevelAvatar;

    @NonNull
    public final ImageView myLevelBackground;

    /**
     * The level progress bar is the app's own UserLevelSeekBar type rather than a stock widget, so
     * its methods come from that class and not from the platform.
     */
    @NonNull
    public final UserLevelSeekBar myLevelProgress;

    @NonNull
    public final TextView myLevelText;

    @NonNull
    public final TextView myMainFunctionsHistory;

    @NonNull
    public final TextView myMainFunctionsNotification;

    /**
     * Badge text views are fields separate from the rows they sit next to, so showing, hiding or
     * filling a badge means touching this field and not the row's own text view.
     */
    @NonNull
    public final TextView myMainFunctionsNotificationBadge;

    @NonNull
    public final TextView myMainFunctionsPay;

    @NonNull
    public final TextView myMainFunctionsPoints;

    @NonNull
    public final ConstraintLayout myMemberBackground;

    @NonNull
    public final TextView myServiceAccount;

    @NonNull
    public final ImageView myServiceAccountArrow;

    /**
     * A ConstraintLayout Group applies its visibility to all the views its layout entry
     * references. Toggling the group, rather than the separate text and arrow fields, keeps a
     * row's pieces in step.
     */
    @NonNull
    public final Group myServiceAccountGroup;

    @NonNull
    public final TextView myServiceBooking;

    @NonNull
    public final TextView myServiceBookingBadge;

    @NonNull
    public final TextView myServiceBz;

    @NonNull
    public final TextView myServiceCoupon;

    @NonNull
    public final TextView myServiceCs;

    @NonNull
    public final TextView myServiceDiscount;

    @NonNull
    public final TextView myServiceFavors;

    @NonNull
    public final TextView myServiceLanguage;

    @NonNull
    public final ImageView myServiceLanguageArrow;

    @NonNull
    public final TextView myServiceLogout;

    @NonNull
    public final Group myServiceLogoutGroup;

    @NonNull
    public final TextView myServiceLost;

    @NonNull
    public final TextView myServiceNotification;

    @NonNull
    public final ImageView myServiceNotificationArrow;

    @NonNull
    public final Group myServiceNotificationGroup;

    @NonNull
    public final TextView myServicePrivacy;

    @NonNull
    public final ImageView myServicePrivacyArrow;

    @NonNull
    public final Group myServicePrivacyGroup;

    @NonNull
    public final TextView myServiceShareLocation;

    @NonNull
    public final ImageView myServiceShareLocationArrow;

    @NonNull
    public final Group myServiceShareLocationGroup;

    /**
     * The language row's fields are named myServiceLanguage and myServiceLanguageArrow, but its
     * group is named for switching language. Find it by this field name, not by a shared prefix.
     */
    @NonNull
    public final Group myServiceSwitchLanguageGroup;

    @NonNull
    public final TextView myServiceSwitchVersion;

    @NonNull
    public final Group myServiceSwitchVersionGroup;

    @NonNull
    public final TextView myServiceTutorial;

    @NonNull
    public final ImageView myServiceTutorialArrow;

    @NonNull
    public final Group myServiceTutorialGroup;

    @NonNull
    public final TextView myServiceYamatoCallCar;

    /**
     * Scrolling for the page is handled by the app's MyV9ScrollView type, so scroll-related calls
     * depend on that class's API.
     */
    @NonNull
    public final MyV9ScrollView myV9Scrollview;

    /**
     * The three taxi background fields are typed as plain View, so only the base View API is
     * available on them without a cast.
     */
    @NonNull
    public final View taxiMainCenterBackground;

    @NonNull
    public final View taxiServiceBottomBackground;

    @NonNull
    public final View taxiServiceCenterBackground;

    @NonNull
    public final TextView taxiServiceTitle;

    @NonNull
    public final TextView tvDisplayContent;

    @NonNull
    public final TextView tvMemberExpired;

    @NonNull
    public final TextView tvMemberExpiredContent;

    @NonNull
    public final TextView tvNextLevel;

    @NonNull
    public final TextView tvNextLevelContent;

    @NonNull
    public final TextView tvNextLevelContentSmall;

    @NonNull
    public final TextView tvVersion;

    /**
     * The level click section is a plain View, which lets it act as a touch area on its own,
     * separate from the level text, avatar and progress bar fields.
     */
    @NonNull
    public final View vLevelClickSection;

    @NonNull
    public final View vLevelLine;

    @NonNull
    public final FrameLayout viewBanner;

    @NonNull
    public final BannerPagesIndicatorsView viewBannerPages;

    @Bindable
    protected MyV9Fragment mHandlers;

    /**
     * Arguments arrive in the same order as the fields are declared. A caller that swaps two
     * arguments of the same type, such as two TextViews, compiles fine but wires the wrong view to
     * a field.
     */
    protected FragmentMyV9Binding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView dividerAccount, ImageView dividerLanguage, ImageView dividerNotification,
        ImageView dividerPrivacy, ImageView dividerSwitchVersion, ImageView dividerTutorial,
        FrameLayout flShadow, FrameLayout flShadow2, FrameLayout flShadow3, ImageView imageView21,
        ImageView imageView3, ImageView ivMyV9Banner, ImageView myLevelAvatar, ImageView myLevelBackground,
        UserLevelSeekBar myLevelProgress, TextView myLevelText, TextView myMainFunctionsHistory,
        TextView myMainFunctionsNotification, TextView myMainFunctionsNotificationBadge,
        TextView myMainFunctionsPay, TextView myMainFunctionsPoints, ConstraintLayout myMemberBackground,
        TextView myServiceAccount, ImageView myServiceAccountArrow, Group myServiceAccountGroup,
        TextView myServiceBooking, TextView myServiceBookingBadge, TextView myServiceBz,
        TextView myServiceCoupon, TextView myServiceCs, TextView myServiceDiscount,
        TextView myServiceFavors, TextView myServiceLanguage, ImageView myServiceLanguageArrow,
        TextView myServiceLogout, Group myServiceLogoutGroup, TextView myServiceLost,
        TextView myServiceNotification, ImageView myServiceNotificationArrow,
        Group myServiceNotificationGroup, TextView myServicePrivacy, ImageView myServicePrivacyArrow,
        Group myServicePrivacyGroup, TextView myServiceShareLocation,
        ImageView myServiceShareLocationArrow, Group myServiceShareLocationGroup,
        Group myServiceSwitchLanguageGroup, TextView myServiceSwitchVersion,
        Group myServiceSwitchVersionGroup, TextView myServiceTutorial,
        ImageView myServiceTutorialArrow, Group myServiceTutorialGroup,
        TextView myServiceYamatoCallCar, MyV9ScrollView myV9Scrollview,
        View taxiMainCenterBackground, View taxiServiceBottomBackground,
        View taxiServiceCenterBackground, TextView taxiServiceTitle, TextView tvDisplayContent,
        TextView tvMemberExpired, TextView tvMemberExpiredContent, TextView tvNextLevel,
        TextView tvNextLevelContent, TextView tvNextLevelContentSmall, TextView tvVersion,
        View vLevelClickSection, View vLevelLine, FrameLayout viewBanner,
        BannerPagesIndicatorsView viewBannerPages) {
        // Java requires the super call first. ViewDataBinding receives the binding component, the
        // root view and the count of locally observed fields, and uses that count to size its
        // observer slots.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored unchanged. The @NonNull markers are annotations only, and this
        // constructor performs no check of its own on them.
        this.dividerAccount = dividerAccount;
        this.dividerLanguage = dividerLanguage;
        this.dividerNotification = dividerNotification;
        this.dividerPrivacy = dividerPrivacy;
        this.dividerSwitchVersion = dividerSwitchVersion;
        this.dividerTutorial = dividerTutorial;
        this.flShadow = flShadow;
        this.flShadow2 = flShadow2;
        this.flShadow3 = flShadow3;
        this.imageView21 = imageView21;
        this.imageView3 = imageView3;
        this.ivMyV9Banner = ivMyV9Banner;
        this.myLevelAvatar = myLevelAvatar;
        this.myLevelBackground = myLevelBackground;
        this.myLevelProgress = myLevelProgress;
        this.myLevelText = myLevelText;
        this.myMainFunctionsHistory = myMainFunctionsHistory;
        this.myMainFunctionsNotification = myMainFunctionsNotification;
        this.myMainFunctionsNotificationBadge = myMainFunctionsNotificationBadge;
        this.myMainFunctionsPay = myMainFunctionsPay;
        this.myMainFunctionsPoints = myMainFunctionsPoints;
        this.myMemberBackground = myMemberBackground;
        this.myServiceAccount = myServiceAccount;
        this.myServiceAccountArrow = myServiceAccountArrow;
        this.myServiceAccountGroup = myServiceAccountGroup;
        this.myServiceBooking = myServiceBooking;
        this.myServiceBookingBadge = myServiceBookingBadge;
        this.myServiceBz = myServiceBz;
        this.myServiceCoupon = myServiceCoupon;
        this.myServiceCs = myServiceCs;
        this.myServiceDiscount = myServiceDiscount;
        this.myServiceFavors = myServiceFavors;
        this.myServiceLanguage = myServiceLanguage;
        this.myServiceLanguageArrow = myServiceLanguageArrow;
        this.myServiceLogout = myServiceLogout;
        this.myServiceLogoutGroup = myServiceLogoutGroup;
        this.myServiceLost = myServiceLost;
        this.myServiceNotification = myServiceNotification;
        this.myServiceNotificationArrow = myServiceNotificationArrow;
        this.myServiceNotificationGroup = myServiceNotificationGroup;
        this.myServicePrivacy = myServicePrivacy;
        this.myServicePrivacyArrow = myServicePrivacyArrow;
        this.myServicePrivacyGroup = myServicePrivacyGroup;
        this.myServiceShareLocation = myServiceShareLocation;
        this.myServiceShareLocationArrow = myServiceShareLocationArrow;
        this.myServiceShareLocationGroup = myServiceShareLocationGroup;
        this.myServiceSwitchLanguageGroup = myServiceSwitchLanguageGroup;
        this.myServiceSwitchVersion = myServiceSwitchVersion;
        this.myServiceSwitchVersionGroup = myServiceSwitchVersionGroup;
        this.myServiceTutorial = myServiceTutorial;
        this.myServiceTutorialArrow = myServiceTutorialArrow;
        this.myServiceTutorialGroup = myServiceTutorialGroup;
        this.myServiceYamatoCallCar = myServiceYamatoCallCar;
        this.myV9Scrollview = myV9Scrollview;
        this.taxiMainCenterBackground = taxiMainCenterBackground;
        this.taxiServiceBottomBackground = taxiServiceBottomBackground;
        this.taxiServiceCenterBackground = taxiServiceCenterBackground;
        this.taxiServiceTitle = taxiServiceTitle;
        this.tvDisplayContent = tvDisplayContent;
        this.tvMemberExpired = tvMemberExpired;
        this.tvMemberExpiredContent = tvMemberExpiredContent;
        this.tvNextLevel = tvNextLevel;
        this.tvNextLevelContent = tvNextLevelContent;
        this.tvNextLevelContentSmall = tvNextLevelContentSmall;
        this.tvVersion = tvVersion;
        this.vLevelClickSection = vLevelClickSection;
        this.vLevelLine = vLevelLine;
        this.viewBanner = viewBanner;
        this.viewBannerPages = viewBannerPages;
    }

    /**
     * Abstract here, so the concrete binding class decides how the handler is stored and whether
     * bound views are refreshed. Passing null is allowed by the annotation.
     */
    public abstract void setHandlers(@Nullable MyV9Fragment handlers);

    @Nullable
    public MyV9Fragment getHandlers() {
        // Returns whatever mHandlers currently holds with no copying or defaulting, so it yields
        // null before any handler has been set or after null was set.
        return mHandlers;
    }

    @NonNull
    public static FragmentMyV9Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil. With attachToRoot true and a
        // non-null root, the inflated view is added to that root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyV9Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Deprecated in favour of the overload without a component. It passes the layout id
        // together with the caller's root, attach flag and component straight to inflateInternal,
        // and returns its result typed as this binding.
        return ViewDataBinding.<FragmentMyV9Binding>inflateInternal(inflater, R.layout.fragment_my_v9, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyV9Binding inflate(@NonNull LayoutInflater inflater) {
        // Example trace: inflate(inflater) calls inflate(inflater, default component), which calls
        // inflateInternal with root null and attachToRoot false. The view is built detached, and
        // the caller adds it to a parent later.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyV9Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Hard-codes a null root and false for attaching, so the inflated layout is never attached
        // here whatever the caller intends. Use the three-argument inflate to attach.
        return ViewDataBinding.<FragmentMyV9Binding>inflateInternal(inflater, R.layout.fragment_my_v9, null, false, component);
    }

    public static FragmentMyV9Binding bind(@NonNull View view) {
        // Wraps an already inflated view in a binding, using the default component. The view is
        // expected to come from the fragment_my_v9 layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyV9Binding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind returns the general ViewDataBinding type, and the cast narrows it to
        // this class. The layout id passed here must match the one the inflate methods use, or the
        // binding would describe a different layout.
        return (FragmentMyV9Binding)bind(component, view, R.layout.fragment_my_v9);
    }
}
