/*
 * Concrete binding for fragment_my with no variables or expressions. It walks the inflated view
 * tree once, collecting the root and the 52 id'd views into an array indexed by the numbers in
 * sViewsWithIds. It then hands those views to FragmentMyBinding's constructor. The dirty-flag
 * cycle still runs: invalidateAll marks the binding dirty and executeBindings clears the flags,
 * with nothing to evaluate in between.
 */
package dbx.weltavan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;

public class FragmentMyBindingImpl extends FragmentMyBinding {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, so ids
     * start at 1. For example, R.id.tv_setting lands at bindings[3] and becomes the tvSetting
     * field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_address_toolbar, 1);
        sViewsWithIds.put(R.id.my_title, 2);
        sViewsWithIds.put(R.id.tv_setting, 3);
        sViewsWithIds.put(R.id.rl_user_info_layout, 4);
        sViewsWithIds.put(R.id.rl_vip_lv, 5);
        sViewsWithIds.put(R.id.iv_vip_lv, 6);
        sViewsWithIds.put(R.id.rl_header_info_layout, 7);
        sViewsWithIds.put(R.id.tv_member_type, 8);
        sViewsWithIds.put(R.id.default_avatar, 9);
        sViewsWithIds.put(R.id.iv_header_icon, 10);
        sViewsWithIds.put(R.id.rl_name_call_layout, 11);
        sViewsWithIds.put(R.id.tv_user_phone, 12);
        sViewsWithIds.put(R.id.tv_user_name, 13);
        sViewsWithIds.put(R.id.tv_user_name_call, 14);
        sViewsWithIds.put(R.id.tv_member_edit, 15);
        sViewsWithIds.put(R.id.rl_booking_record_layout, 16);
        sViewsWithIds.put(R.id.tv_booking_record_title, 17);
        sViewsWithIds.put(R.id.tv_booking_record_badge, 18);
        sViewsWithIds.put(R.id.rl_car_record_layout, 19);
        sViewsWithIds.put(R.id.tv_car_record_title, 20);
        sViewsWithIds.put(R.id.tv_car_record_badge, 21);
        sViewsWithIds.put(R.id.label_for_extra_message, 22);
        sViewsWithIds.put(R.id.content_for_extra_message, 23);
        sViewsWithIds.put(R.id.tv_extra_message_for_system, 24);
        sViewsWithIds.put(R.id.tv_credit_card_setting, 25);
        sViewsWithIds.put(R.id.tv_signing, 26);
        sViewsWithIds.put(R.id.tv_coupon, 27);
        sViewsWithIds.put(R.id.tv_code, 28);
        sViewsWithIds.put(R.id.tv_payment_record, 29);
        sViewsWithIds.put(R.id.tv_asia_miles, 30);
        sViewsWithIds.put(R.id.tv_life_check_order, 31);
        sViewsWithIds.put(R.id.tv_life_question, 32);
        sViewsWithIds.put(R.id.tv_customer_feedback, 33);
        sViewsWithIds.put(R.id.tv_assist_lost_property, 34);
        sViewsWithIds.put(R.id.tv_assist_question, 35);
        sViewsWithIds.put(R.id.tv_assist_question_feedback, 36);
        sViewsWithIds.put(R.id.tv_assist_teach, 37);
        sViewsWithIds.put(R.id.rl_my_fav_home_address_layout, 38);
        sViewsWithIds.put(R.id.tv_my_fav_home_title, 39);
        sViewsWithIds.put(R.id.tv_my_fav_home_city_address, 40);
        sViewsWithIds.put(R.id.rl_my_fav_company_address_layout, 41);
        sViewsWithIds.put(R.id.tv_my_fav_company_title, 42);
        sViewsWithIds.put(R.id.tv_my_fav_company_city_address, 43);
        sViewsWithIds.put(R.id.rl_edit_fav_layout, 44);
        sViewsWithIds.put(R.id.tv_edit_fav_title, 45);
        sViewsWithIds.put(R.id.tv_my_account, 46);
        sViewsWithIds.put(R.id.tv_update_data, 47);
        sViewsWithIds.put(R.id.tv_share_route, 48);
        sViewsWithIds.put(R.id.iv_refer_friends, 49);
        sViewsWithIds.put(R.id.tv_logout_btn, 50);
        sViewsWithIds.put(R.id.tv_version, 51);
        sViewsWithIds.put(R.id.tv_version_dev, 52);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts with all bits set; invalidateAll in the constructor lowers it to 1, a single dirty
     * bit that executeBindings clears.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 is the array size: the root at index 0 plus the 52 ids mapped in sViewsWithIds. If
        // the layout gains another id'd view, both the table and this count must grow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by its sViewsWithIds number and must line up with the superclass
        // parameter order. For example, the first argument, contentForExtraMessage, comes from
        // bindings[23], the slot of content_for_extra_message. The 0 after root means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[23]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared after mapBindings has read it, and setRootTag records
        // this binding on the root view in its place.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction even though there is nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are guarded by this, so hasPendingBindings and executeBindings see consistent
        // values across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is outstanding; after construction this stays true
            // until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, so setting a variable on this binding has no
        // effect.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so no observed field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock is what turns hasPendingBindings back
            // to false after the first rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
