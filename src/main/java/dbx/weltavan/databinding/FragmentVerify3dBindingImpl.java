/*
 * Binds a layout whose ConstraintLayout root holds a popup title include and a web view layout,
 * and there are no variables or observable fields to track. The public constructor maps the views
 * into a three-slot array, and the private constructor hands slots 1 and 2 to the superclass. A
 * single dirty flag then drives the rebind cycle: invalidateAll marks work as pending, and
 * executeBindings only clears it.
 */
package dbx.weltavan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentVerify3dBindingImpl extends FragmentVerify3dBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array built by mapBindings: slot 0 is the root, 1 is the title
        // include and 2 is the web view layout, which is why mapBindings is asked for 3 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dbx.weltavan.R.id.view_popup_title, 1);
        sViewsWithIds.put(dbx.weltavan.R.id.baseWebViewLayout, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVerify3dBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentVerify3dBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing title view yields a null include binding rather than an exception, while a
        // null web view slot is simply cast and passed on as null.
        super(bindingComponent, root, 0
            , (dbx.weltavan.v9.base.webview.BaseWebViewLayout) bindings[2]
            , (bindings[1] != null) ? dbx.weltavan.databinding.ViewPopupTitleBinding.bind((android.view.View) bindings[1]) : null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once it has been mapped, and setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Field initializers run before the constructor body, so this call from the constructor
        // replaces the all-ones start value with 1, and requestRebind then schedules
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Reports success for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is updated; the pass only clears the flag so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
