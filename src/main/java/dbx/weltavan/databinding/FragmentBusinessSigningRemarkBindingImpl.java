/*
 * Concrete binding for the remark screen layout. On construction it collects the layout's views
 * into a 20-slot array, wraps the five input rows in their own bindings and passes everything up
 * to the abstract parent. The layout evaluates no binding expressions, so the dirty flag only
 * tracks whether a pass is pending, and executeBindings does nothing but clear it. The handlers
 * variable is stored when set by id or directly, but nothing here reads it during a pass.
 */
package dbx.weltavan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;

public class FragmentBusinessSigningRemarkBindingImpl extends FragmentBusinessSigningRemarkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 5 are absent here; they hold
     * the root and the five LinearLayouts, whose tags are reset once mapping is done.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layout is registered as an include binding, which is why the constructor binds the
        // five input rows by hand.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.up_address, 6);
        sViewsWithIds.put(R.id.down_address, 7);
        sViewsWithIds.put(R.id.department, 8);
        sViewsWithIds.put(R.id.project, 9);
        sViewsWithIds.put(R.id.remark, 10);
        sViewsWithIds.put(R.id.titleBar, 11);
        sViewsWithIds.put(R.id.ns_main_view, 12);
        sViewsWithIds.put(R.id.reason_view, 13);
        sViewsWithIds.put(R.id.cs_err_view, 14);
        sViewsWithIds.put(R.id.iv_err_img, 15);
        sViewsWithIds.put(R.id.tv_err_title, 16);
        sViewsWithIds.put(R.id.tv_err_content, 17);
        sViewsWithIds.put(R.id.vLine, 18);
        sViewsWithIds.put(R.id.saveButton, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBusinessSigningRemarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an array of 20 entries, one for each
        // slot index 0 to 19 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentBusinessSigningRemarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable objects are tracked. Each input row is
        // bound only if its view was found; when a row view is not found, that field receives
        // null.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , bindings[8] != null ? ViewBusinessRemarkInputtxtviewBinding.bind((View) bindings[8]) : null
            , bindings[7] != null ? ViewBusinessRemarkInputtxtviewBinding.bind((View) bindings[7]) : null
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , bindings[9] != null ? ViewBusinessRemarkInputtxtviewBinding.bind((View) bindings[9]) : null
            , (androidx.compose.ui.platform.ComposeView) bindings[13]
            , bindings[10] != null ? ViewBusinessRemarkInputtxtviewBinding.bind((View) bindings[10]) : null
            , (dbx.weltavan.v9.base.widget.BelowPrimaryButton) bindings[19]
            , (dbx.weltavan.v9.notification.views.TitleBarSubView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , bindings[6] != null ? ViewBusinessRemarkInputtxtviewBinding.bind((View) bindings[6]) : null
            , (android.view.View) bindings[18]
            );
        // The five containers and, below, the root have their tags reset to null once their slots
        // are filled.
        this.llDepartment.setTag(null);
        this.llDownAddress.setTag(null);
        this.llProject.setTag(null);
        this.llRemark.setTag(null);
        this.llUpAddress.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, which is how a later lookup on the same root
        // finds this instance.
        setRootTag(root);
        // Schedules the first binding pass; until that pass runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pass as pending, and 0x2 is the only bit this class
                // ever sets.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules the pass rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted and routed to setHandlers. For any other id nothing is
        // stored, and false tells the caller the variable does not belong to this layout.
        if (1 == variableId) {
            setHandlers((dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkFragment Handlers) {
        // Stores the reference without touching mDirtyFlags or requesting a pass, since
        // executeBindings never reads it.
        this.mHandlers = Handlers;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a binding pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a pass.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
