/*
 * Binds a fragment layout's views and routes their clicks to a MyFragment. The public constructor
 * collects 70 views from the inflated root into slots, hands them to the FragmentMypageBinding
 * superclass, and builds 23 click callbacks numbered 1 to 23. The constructor calls invalidateAll,
 * which sets dirty flag 0x2, so the next executeBindings attaches each callback to its view. When
 * a view is clicked, its callback reaches _internalCallbackOnClick, which reads the current
 * handlers and calls its onClick with that view. mDirtyFlags, read and written under
 * synchronized(this), is the state these methods share.
 */
package dbx.weltavan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements OnClickListener.Listener so that it can be the target of the callback objects built
 * in the constructor. The only variable it binds is the MyFragment handlers, so its whole job is
 * wiring clicks to that object.
 */
public class FragmentMypageBindingImpl extends FragmentMypageBinding implements dbx.weltavan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to a fixed slot, 24 to 69, in the bindings array that mapBindings
        // fills. Slot 0 is the root FrameLayout. Slots 1 to 23 hold the clickable views, which
        // have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with ID my_v9_scrollview lands in bindings[24], and the constructor
        // casts that slot to MyV9ScrollView.
        sViewsWithIds.put(dbx.weltavan.R.id.my_v9_scrollview, 24);
        sViewsWithIds.put(dbx.weltavan.R.id.my_main_functions_notification_badge, 25);
        sViewsWithIds.put(dbx.weltavan.R.id.iv_level_left_icon, 26);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_member_level, 27);
        sViewsWithIds.put(dbx.weltavan.R.id.iv_level_right_icon, 28);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_member_the_term, 29);
        sViewsWithIds.put(dbx.weltavan.R.id.my_level_progress, 30);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_cumulative_number_upgrades, 31);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_cumulative, 32);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_required_times, 33);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_describe, 34);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_member_explain, 35);
        sViewsWithIds.put(dbx.weltavan.R.id.my_level_avatar, 36);
        sViewsWithIds.put(dbx.weltavan.R.id.cl_main_functions, 37);
        sViewsWithIds.put(dbx.weltavan.R.id.my_service_booking_badge, 38);
        sViewsWithIds.put(dbx.weltavan.R.id.lottie_sinopac_bank_banner, 39);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_marquee, 40);
        sViewsWithIds.put(dbx.weltavan.R.id.view_set, 41);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_set_title, 42);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_account, 43);
        sViewsWithIds.put(dbx.weltavan.R.id.iv_account_arrow, 44);
        sViewsWithIds.put(dbx.weltavan.R.id.iv_account_line, 45);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_language, 46);
        sViewsWithIds.put(dbx.weltavan.R.id.iv_language_arrow, 47);
        sViewsWithIds.put(dbx.weltavan.R.id.iv_language_line, 48);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_set, 49);
        sViewsWithIds.put(dbx.weltavan.R.id.iv_set_arrow, 50);
        sViewsWithIds.put(dbx.weltavan.R.id.view_assist, 51);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_assist_title, 52);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_cs, 53);
        sViewsWithIds.put(dbx.weltavan.R.id.iv_cs_arrow, 54);
        sViewsWithIds.put(dbx.weltavan.R.id.iv_feedback_line, 55);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_bz, 56);
        sViewsWithIds.put(dbx.weltavan.R.id.iv_bz_arrow, 57);
        sViewsWithIds.put(dbx.weltavan.R.id.iv_bz_line, 58);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_lost, 59);
        sViewsWithIds.put(dbx.weltavan.R.id.iv_lost_arrow, 60);
        sViewsWithIds.put(dbx.weltavan.R.id.iv_lost_line, 61);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_tutorial, 62);
        sViewsWithIds.put(dbx.weltavan.R.id.iv_tutorial_arrow, 63);
        sViewsWithIds.put(dbx.weltavan.R.id.iv_tutorial_line, 64);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_privacy, 65);
        sViewsWithIds.put(dbx.weltavan.R.id.iv_privacy_arrow, 66);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_logout, 67);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_version, 68);
        // Slot 69 is the highest, which is why the array size passed to mapBindings is 70.
        sViewsWithIds.put(dbx.weltavan.R.id.view_status_bar, 69);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each mCallbackN is created once, in the constructor, with source id N and this binding as
     * its listener. The fields are final, so the same object stays on its view across rebinds. The
     * order of the fields means nothing; only the id matters.
     */
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;

    public FragmentMypageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 70 is one past the highest slot, 69, in sViewsWithIds. The filled array is passed
        // straight to the private constructor, which reads views from it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    private FragmentMypageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives every named view, each cast from its slot, so a view of an
        // unexpected type throws ClassCastException here. The 0 is the count of observable fields,
        // which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[64]
            , (com.airbnb.lottie.LottieAnimationView) bindings[39]
            , (android.widget.ImageView) bindings[36]
            , (dbx.weltavan.v9.base.widget.UserLevelSeekBar) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[38]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (dbx.weltavan.v9.base.widget.scrollView.MyV9ScrollView) bindings[24]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[68]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[69]
            );
        // Resets the tags on the root and on the 23 clickable views (slots 0 to 23) once they have
        // been collected. The views in slots 24 to 69 were found by ID and are left as they are.
        this.cardSinopacBankBanner.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myMainFunctionsHistory.setTag(null);
        this.myMainFunctionsInsurance.setTag(null);
        this.myMainFunctionsNotification.setTag(null);
        this.myMainFunctionsPay.setTag(null);
        this.myMainFunctionsPoints.setTag(null);
        this.myServiceAccountGroup.setTag(null);
        this.myServiceBooking.setTag(null);
        this.myServiceBzGroup.setTag(null);
        this.myServiceCoupon.setTag(null);
        this.myServiceCsGroup.setTag(null);
        this.myServiceFavors.setTag(null);
        this.myServiceLogout.setTag(null);
        this.myServiceLostGroup.setTag(null);
        this.myServicePrivacyGroup.setTag(null);
        this.myServiceSettingGroup.setTag(null);
        this.myServiceSwitchLanguageGroup.setTag(null);
        this.myServiceTutorialGroup.setTag(null);
        this.myServiceYamatoCallCar.setTag(null);
        this.tvGender.setTag(null);
        this.tvMemberData.setTag(null);
        this.tvName.setTag(null);
        this.vLevelClickSection.setTag(null);
        // Records this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback15 = new dbx.weltavan.generated.callback.OnClickListener(this, 15);
        // The ids 1 to 23 are exactly the case labels of _internalCallbackOnClick. Each listener
        // needs this binding as its target, so the listeners can only be built after super()
        // returns.
        mCallback23 = new dbx.weltavan.generated.callback.OnClickListener(this, 23);
        mCallback11 = new dbx.weltavan.generated.callback.OnClickListener(this, 11);
        mCallback19 = new dbx.weltavan.generated.callback.OnClickListener(this, 19);
        mCallback6 = new dbx.weltavan.generated.callback.OnClickListener(this, 6);
        mCallback2 = new dbx.weltavan.generated.callback.OnClickListener(this, 2);
        mCallback16 = new dbx.weltavan.generated.callback.OnClickListener(this, 16);
        mCallback12 = new dbx.weltavan.generated.callback.OnClickListener(this, 12);
        mCallback9 = new dbx.weltavan.generated.callback.OnClickListener(this, 9);
        mCallback5 = new dbx.weltavan.generated.callback.OnClickListener(this, 5);
        mCallback1 = new dbx.weltavan.generated.callback.OnClickListener(this, 1);
        mCallback17 = new dbx.weltavan.generated.callback.OnClickListener(this, 17);
        mCallback13 = new dbx.weltavan.generated.callback.OnClickListener(this, 13);
        mCallback21 = new dbx.weltavan.generated.callback.OnClickListener(this, 21);
        mCallback8 = new dbx.weltavan.generated.callback.OnClickListener(this, 8);
        mCallback4 = new dbx.weltavan.generated.callback.OnClickListener(this, 4);
        mCallback20 = new dbx.weltavan.generated.callback.OnClickListener(this, 20);
        mCallback14 = new dbx.weltavan.generated.callback.OnClickListener(this, 14);
        mCallback10 = new dbx.weltavan.generated.callback.OnClickListener(this, 10);
        mCallback22 = new dbx.weltavan.generated.callback.OnClickListener(this, 22);
        mCallback18 = new dbx.weltavan.generated.callback.OnClickListener(this, 18);
        mCallback7 = new dbx.weltavan.generated.callback.OnClickListener(this, 7);
        mCallback3 = new dbx.weltavan.generated.callback.OnClickListener(this, 3);
        // Sets flag 0x2 and requests a rebind, so that the first executeBindings attaches every
        // listener. Without this call, no view would respond to clicks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag rather than ORing it in, so a pending 0x1 handlers flag is
                // dropped (0x1 becomes 0x2). Nothing is lost, because executeBindings acts only on
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings to run later instead of running it here, so
        // several invalidations can be handled by one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-bits starting value of mDirtyFlags.
            // executeBindings clears the flags under the same lock, so this can turn false only
            // after a bindings pass has taken them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts, and it is the same id that setHandlers
        // passes to notifyPropertyChanged. A value that is neither null nor a MyFragment throws
        // ClassCastException from the cast.
        if (1 == variableId) {
            setHandlers((dbx.weltavan.v9.mine.my.MyFragment) variable);
        }
        else {
            // Any other id is declined with false, which tells the caller that the variable does
            // not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable dbx.weltavan.v9.mine.my.MyFragment Handlers) {
        // The field is written outside the lock, and click callbacks read it without one. Each
        // callback copies it once per click, so a click sees either the old handlers or the new
        // one, never a mix.
        this.mHandlers = Handlers;
        synchronized(this) {
            // Sets only bit 0x1, which executeBindings never tests, so swapping handlers never
            // reattaches listeners. Clicks still reach the new MyFragment, because the callbacks
            // read mHandlers at the moment they fire.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change listeners that variable 1 changed. The requestRebind
        // that follows schedules a bindings pass, which finds only 0x1 and sets nothing.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the superclass was given a count of 0. There
        // is never a change to report, so no rebind is ever triggered from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them in one locked step. A flag set while the bindings
            // run therefore stays set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
        // Only the 0x2 flag from invalidateAll attaches listeners. Example: after the constructor
        // the flags are 0x2, so all 23 views get their callbacks; after setHandlers alone they are
        // 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each of the 23 views gets a different callback, so a callback's id identifies the
            // view it sits on. The id numbers do not follow the order of the view slots; for
            // example, this view gets 14 while the next one gets 6.
            this.cardSinopacBankBanner.setOnClickListener(mCallback14);
            this.myMainFunctionsHistory.setOnClickListener(mCallback6);
            this.myMainFunctionsInsurance.setOnClickListener(mCallback12);
            this.myMainFunctionsNotification.setOnClickListener(mCallback3);
            this.myMainFunctionsPay.setOnClickListener(mCallback11);
            this.myMainFunctionsPoints.setOnClickListener(mCallback9);
            this.myServiceAccountGroup.setOnClickListener(mCallback16);
            this.myServiceBooking.setOnClickListener(mCallback7);
            this.myServiceBzGroup.setOnClickListener(mCallback20);
            this.myServiceCoupon.setOnClickListener(mCallback8);
            this.myServiceCsGroup.setOnClickListener(mCallback19);
            this.myServiceFavors.setOnClickListener(mCallback10);
            this.myServiceLogout.setOnClickListener(mCallback15);
            this.myServiceLostGroup.setOnClickListener(mCallback21);
            this.myServicePrivacyGroup.setOnClickListener(mCallback23);
            this.myServiceSettingGroup.setOnClickListener(mCallback18);
            this.myServiceSwitchLanguageGroup.setOnClickListener(mCallback17);
            this.myServiceTutorialGroup.setOnClickListener(mCallback22);
            this.myServiceYamatoCallCar.setOnClickListener(mCallback13);
            this.tvGender.setOnClickListener(mCallback2);
            this.tvMemberData.setOnClickListener(mCallback4);
            this.tvName.setOnClickListener(mCallback1);
            this.vLevelClickSection.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case from 1 to 23 does the same thing: it copies mHandlers once and, if that copy
        // is not null, calls its onClick with the clicked view. The MyFragment therefore has to
        // tell views apart by the View argument, because it never sees sourceId. A null handlers
        // value, or a sourceId outside 1 to 23, turns the click into a no-op.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                // The check runs on the local copy, not the field, so a setHandlers(null) from
                // another thread between the check and the call cannot lead to a
                // NullPointerException.
                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    // Example: a click on the view that holds mCallback1 arrives with sourceId 1
                    // and that view as callbackArg_0, and is passed on unchanged.
                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    // The same path serves the view that holds mCallback14. Only the view passed
                    // along differs from case 1.
                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 19: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 20: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 21: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 22: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    handlers.onClick(callbackArg_0);
                }
                break;
            }
            case 23: {
                // localize variables for thread safety
                // handlers
                dbx.weltavan.v9.mine.my.MyFragment handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {


                    // Case 23 is the highest id the constructor creates, so there is no case above
                    // it.
                    handlers.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
