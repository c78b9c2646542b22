/*
 * Concrete binding for the signing transaction layout. The constructor maps the layout's views
 * into six slots, passes five of them to the parent and keeps the root ConstraintLayout privately.
 * The layout evaluates no binding expressions, so the dirty flag only records whether a pass is
 * pending, and executeBindings simply clears it. The handlers variable, set by id 1 or directly,
 * is stored here but never read.
 */
package dbx.weltavan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dbx.weltavan.R;

public class FragmentBusinessSigningTransactionV9BindingImpl extends FragmentBusinessSigningTransactionV9Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers for the views found by id. Slot 0, the root, is not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBarView, 1);
        sViewsWithIds.put(R.id.tl_signing_transaction, 2);
        sViewsWithIds.put(R.id.et_signing_transaction, 3);
        sViewsWithIds.put(R.id.vLine, 4);
        sViewsWithIds.put(R.id.submit_button, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBusinessSigningTransactionV9BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a six-entry array whose indices 0 to 5 match the slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBusinessSigningTransactionV9BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the view type at its slot. If a view has a different type,
        // construction fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (dbx.weltavan.v9.base.widget.BelowPrimaryButton) bindings[5]
            , (dbx.weltavan.v9.base.widget.TitleBarView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is reset once the root is mapped, and setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding as pending and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set; any nonzero value means a pass is pending.
                mDirtyFlags = 0x2L;
        }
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
        // Accepts only variable id 1. For any other id it returns false without storing anything.
        if (1 == variableId) {
            setHandlers((dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Fragment Handlers) {
        // No pass is requested when the handlers change, because executeBindings never reads them.
        this.mHandlers = Handlers;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass has nothing to evaluate, so it only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
