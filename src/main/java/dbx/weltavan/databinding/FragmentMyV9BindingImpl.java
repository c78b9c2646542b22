/*
 * Binds a 70-view layout to one MyV9Fragment handler and forwards taps on 22 of its views to that
 * handler's onClick. The constructor fills a 70-slot array through mapBindings, casts each slot to
 * its view type for the superclass, and builds one numbered click listener per tappable view.
 * executeBindings attaches those listeners when the invalidate-all bit is set. Each listener calls
 * _internalCallbackOnClick with its number, which reads mHandlers at tap time. mDirtyFlags,
 * guarded by synchronized(this), is the state shared between invalidateAll, setHandlers and
 * executeBindings.
 */
package dbx.weltavan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMyV9BindingImpl extends FragmentMyV9Binding implements dbx.weltavan.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings resolves every slot from this layout alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array mapBindings fills; slots 26 to 69 are the views
     * located only by id, so a size of 70 covers slots 0 to 69, e.g. R.id.tv_version lands in slot
     * 69, which the constructor casts to a TextView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dbx.weltavan.R.id.my_v9_scrollview, 26);
        sViewsWithIds.put(dbx.weltavan.R.id.taxi_main_center_background, 27);
        sViewsWithIds.put(dbx.weltavan.R.id.my_member_background, 28);
        sViewsWithIds.put(dbx.weltavan.R.id.my_level_background, 29);
        sViewsWithIds.put(dbx.weltavan.R.id.imageView21, 30);
        sViewsWithIds.put(dbx.weltavan.R.id.my_level_avatar, 31);
        sViewsWithIds.put(dbx.weltavan.R.id.my_level_text, 32);
        sViewsWithIds.put(dbx.weltavan.R.id.my_level_progress, 33);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_member_expired, 34);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_member_expired_content, 35);
        sViewsWithIds.put(dbx.weltavan.R.id.v_level_line, 36);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_next_level, 37);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_next_level_content, 38);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_next_level_content_small, 39);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_display_content, 40);
        sViewsWithIds.put(dbx.weltavan.R.id.my_main_functions_notification_badge, 41);
        sViewsWithIds.put(dbx.weltavan.R.id.taxi_service_title, 42);
        sViewsWithIds.put(dbx.weltavan.R.id.taxi_service_center_background, 43);
        sViewsWithIds.put(dbx.weltavan.R.id.my_service_booking_badge, 44);
        sViewsWithIds.put(dbx.weltavan.R.id.taxi_service_bottom_background, 45);
        sViewsWithIds.put(dbx.weltavan.R.id.my_service_share_location, 46);
        sViewsWithIds.put(dbx.weltavan.R.id.my_service_share_location_arrow, 47);
        sViewsWithIds.put(dbx.weltavan.R.id.imageView3, 48);
        sViewsWithIds.put(dbx.weltavan.R.id.view_banner, 49);
        sViewsWithIds.put(dbx.weltavan.R.id.view_pages_indicators, 50);
        sViewsWithIds.put(dbx.weltavan.R.id.my_service_account, 51);
        sViewsWithIds.put(dbx.weltavan.R.id.my_service_account_arrow, 52);
        sViewsWithIds.put(dbx.weltavan.R.id.dividerAccount, 53);
        sViewsWithIds.put(dbx.weltavan.R.id.my_service_language, 54);
        sViewsWithIds.put(dbx.weltavan.R.id.my_service_language_arrow, 55);
        sViewsWithIds.put(dbx.weltavan.R.id.dividerLanguage, 56);
        sViewsWithIds.put(dbx.weltavan.R.id.my_service_notification, 57);
        sViewsWithIds.put(dbx.weltavan.R.id.my_service_notification_arrow, 58);
        sViewsWithIds.put(dbx.weltavan.R.id.dividerNotification, 59);
        sViewsWithIds.put(dbx.weltavan.R.id.my_service_tutorial, 60);
        sViewsWithIds.put(dbx.weltavan.R.id.my_service_tutorial_arrow, 61);
        sViewsWithIds.put(dbx.weltavan.R.id.dividerTutorial, 62);
        sViewsWithIds.put(dbx.weltavan.R.id.my_service_privacy, 63);
        sViewsWithIds.put(dbx.weltavan.R.id.my_service_privacy_arrow, 64);
        sViewsWithIds.put(dbx.weltavan.R.id.dividerPrivacy, 65);
        sViewsWithIds.put(dbx.weltavan.R.id.my_service_switch_version, 66);
        sViewsWithIds.put(dbx.weltavan.R.id.dividerSwitchVersion, 67);
        sViewsWithIds.put(dbx.weltavan.R.id.my_service_logout, 68);
        sViewsWithIds.put(dbx.weltavan.R.id.tv_version, 69);
    }

    /**
     * The root view from slot 0, kept here because the constructor clears its tag like the other
     * tagged views.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Each mCallback field is a listener built once in the constructor and reused on every rebind;
     * its numeric suffix is the sourceId it reports back to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills a 70-entry array, using sViewsWithIds for the
     * id-only views, before handing it to the private constructor.
     */
    public FragmentMyV9BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    /**
     * Every slot is cast to the type the superclass parameter expects, in the superclass's
     * parameter order, so moving a view in the layout without updating its slot and cast throws
     * ClassCastException here; the 0 means no observable fields are tracked.
     */
    private FragmentMyV9BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (dbx.weltavan.v9.base.widget.UserLevelSeekBar) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[51]
            , (android.widget.ImageView) bindings[52]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[54]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.TextView) bindings[68]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[57]
            , (android.widget.ImageView) bindings[58]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (android.widget.TextView) bindings[63]
            , (android.widget.ImageView) bindings[64]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (android.widget.TextView) bindings[66]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (android.widget.TextView) bindings[60]
            , (android.widget.ImageView) bindings[61]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (dbx.weltavan.v9.base.widget.scrollView.MyV9ScrollView) bindings[26]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[69]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[36]
            , (android.widget.FrameLayout) bindings[49]
            , (dbx.weltavan.v9.base.widget.bannerpages.BannerPagesIndicatorsView) bindings[50]
            );
        // Clearing the tags that mapBindings used to locate these views leaves them free for other
        // use.
        this.flShadow.setTag(null);
        this.flShadow2.setTag(null);
        this.flShadow3.setTag(null);
        this.ivMyV9Banner.setTag(null);
        // Slot 0 is the root FrameLayout itself.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myMainFunctionsHistory.setTag(null);
        this.myMainFunctionsNotification.setTag(null);
        this.myMainFunctionsPay.setTag(null);
        this.myMainFunctionsPoints.setTag(null);
        this.myServiceAccountGroup.setTag(null);
        this.myServiceBooking.setTag(null);
        this.myServiceBz.setTag(null);
        this.myServiceCoupon.setTag(null);
        this.myServiceCs.setTag(null);
        this.myServiceDiscount.setTag(null);
        this.myServiceFavors.setTag(null);
        this.myServiceLogoutGroup.setTag(null);
        this.myServiceLost.setTag(null);
        this.myServiceNotificationGroup.setTag(null);
        this.myServicePrivacyGroup.setTag(null);
        this.myServiceShareLocationGroup.setTag(null);
        this.myServiceSwitchLanguageGroup.setTag(null);
        this.myServiceSwitchVersionGroup.setTag(null);
        this.myServiceTutorialGroup.setTag(null);
        this.myServiceYamatoCallCar.setTag(null);
        this.vLevelClickSection.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback15 = new dbx.weltavan.generated.callback.OnClickListener(this, 15);
        // Each listener, including mCallback15 above, gets this binding as its Listener plus a
        // number from 1 to 22, and that number arrives as sourceId in _internalCallbackOnClick,
        // e.g. mCallback11 reports 11.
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
        // Must run after all listener fields are assigned: it sets bit 0x2 and schedules a rebind,
        // and the first executeBindings reads the mCallback fields to attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings.
        synchronized(this) {
                // Assigns rather than ORs; executeBindings tests only 0x2, so a pending 0x1 needs
                // no separate handling.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending; the flags start as all ones, become 0x2 when the
        // constructor calls invalidateAll, and are zero after executeBindings until a setter or
        // invalidateAll marks them again.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // A null variable casts fine and clears the handlers, after which taps are ignored.
            setHandlers((dbx.weltavan.v9.mine.my.MyV9Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable dbx.weltavan.v9.mine.my.MyV9Fragment Handlers) {
        // Listeners look up mHandlers on every tap, so the new handler takes effect on the next
        // tap even before the scheduled rebind runs.
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x1 records a handlers change; executeBindings has no step keyed on it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks that property 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered 0 observable fields, so no field change
        // ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying then zeroing the flags under the lock means a mark set during this pass is kept
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dbx.weltavan.v9.mine.my.MyV9Fragment Handlers = mHandlers;
        // Only the invalidate-all bit attaches listeners; after setHandlers alone dirtyFlags is
        // 0x1, 0x1 & 0x2 is 0 and this block is skipped, which works because the listeners already
        // in place read the new handler on each tap.
        if ((dirtyFlags & 0x2L) != 0) {

            // The callback number given to each view is the sourceId its taps report, e.g.
            // myServiceLogoutGroup gets mCallback22, so tapping it arrives as sourceId 22.
            this.ivMyV9Banner.setOnClickListener(mCallback14);
            this.myMainFunctionsHistory.setOnClickListener(mCallback2);
            this.myMainFunctionsNotification.setOnClickListener(mCallback5);
            this.myMainFunctionsPay.setOnClickListener(mCallback3);
            this.myMainFunctionsPoints.setOnClickListener(mCallback4);
            this.myServiceAccountGroup.setOnClickListener(mCallback16);
            this.myServiceBooking.setOnClickListener(mCallback11);
            this.myServiceBz.setOnClickListener(mCallback8);
            this.myServiceCoupon.setOnClickListener(mCallback6);
            this.myServiceCs.setOnClickListener(mCallback10);
            this.myServiceDiscount.setOnClickListener(mCallback13);
            this.myServiceFavors.setOnClickListener(mCallback7);
            this.myServiceLogoutGroup.setOnClickListener(mCallback22);
            this.myServiceLost.setOnClickListener(mCallback9);
            this.myServiceNotificationGroup.setOnClickListener(mCallback18);
            this.myServicePrivacyGroup.setOnClickListener(mCallback20);
            this.myServiceShareLocationGroup.setOnClickListener(mCallback15);
            this.myServiceSwitchLanguageGroup.setOnClickListener(mCallback17);
            this.myServiceSwitchVersionGroup.setOnClickListener(mCallback21);
            this.myServiceTutorialGroup.setOnClickListener(mCallback19);
            this.myServiceYamatoCallCar.setOnClickListener(mCallback12);
            this.vLevelClickSection.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Cases 1 to 22 share one body, so the number selects no different action; any other
        // sourceId falls to default and does nothing.
        switch (sourceId) {
            // every bound view forwards its click to the handlers
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22: {
                // localize variables for thread safety
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                dbx.weltavan.v9.mine.my.MyV9Fragment Handlers = mHandlers;

                // If handlers were never set, or were cleared with null, the tap is dropped
                // without error.
                handlersJavaLangObjectNull = (Handlers) != (null);
                if (handlersJavaLangObjectNull) {

                    // The handler receives the tapped view rather than the callback number, so it
                    // has to tell the 22 sources apart from the view itself, e.g. by its id.
                    Handlers.onClick(callbackArg_0);
                }
                break;
            }
            default:
                break;
        }
    }
}
