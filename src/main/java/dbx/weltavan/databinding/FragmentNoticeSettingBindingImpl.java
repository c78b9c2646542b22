/*
 * Fills the notice-setting binding by mapping the inflated tree into a fifteen-slot array and
 * handing each slot to the parent constructor, then tracks pending work in a single dirty-flag
 * word. The constructor ends with invalidateAll, which marks the binding dirty and requests a
 * rebind. executeBindings later clears the flags, and hasPendingBindings reports whether that has
 * happened yet.
 */
package dbx.weltavan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;

public class FragmentNoticeSettingBindingImpl extends FragmentNoticeSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0, the root, and slot 1, flShadow2,
        // have no entry here, so mapBindings has to locate those two by tag instead of by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.titleBarSubView, 3);
        sViewsWithIds.put(R.id.view_background, 4);
        sViewsWithIds.put(R.id.view_text_bg, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvHint, 7);
        sViewsWithIds.put(R.id.couponSwitch, 8);
        sViewsWithIds.put(R.id.tv_call_car_prompt_sound_title, 9);
        sViewsWithIds.put(R.id.tv_call_car_prompt_sound_content, 10);
        sViewsWithIds.put(R.id.iv_call_car_prompt_sound_switch, 11);
        sViewsWithIds.put(R.id.tv_check_on_car_loc_title, 12);
        sViewsWithIds.put(R.id.tv_check_on_car_loc_content, 13);
        sViewsWithIds.put(R.id.iv_check_on_car_loc_switch, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNoticeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slots 0 through 14, where 14 is the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentNoticeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (dbx.weltavan.v9.notification.views.TitleBarSubView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        // The two tag-located views have their tags reset to null once the array is filled.
        this.flShadow2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers run before the constructor body, so this call replaces the
                // all-ones starting value with 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Id 1 routes to setHandlers, and a value of another type throws ClassCastException
            // here. Any other id returns false without storing anything.
            setHandlers((dbx.weltavan.v9.notification.setting.NoticeSettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable dbx.weltavan.v9.notification.setting.NoticeSettingFragment Handlers) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mHandlers = Handlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes a value from an expression, so clearing the flags is the whole binding
            // pass. Afterwards hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
