/*
 * Concrete binding for the company-choice layout. The static id table drives mapBindings, and the
 * private constructor casts the resulting array into the five view fields of the parent class.
 * setVariable routes the handlers variable into setHandlers. Dirty flags are read and written
 * under the instance lock: invalidateAll sets bit 0x2 and requests a rebind, and executeBindings
 * only clears the flags, so no view is written from the handlers value.
 */
package dbx.weltavan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dbx.weltavan.R;
import dbx.weltavan.v9.mine.signing.choose.ChooseCompanyFragment;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public class FragmentChooseCompanyBindingImpl extends FragmentChooseCompanyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills slots 1 to 5; slot 0 is the root CoordinatorLayout, which is why mapBindings
        // receives a size of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBarSubView, 1);
        sViewsWithIds.put(R.id.tvSigningNotDetail, 2);
        sViewsWithIds.put(R.id.rvCompanyDetail, 3);
        sViewsWithIds.put(R.id.flProgressLoading, 4);
        sViewsWithIds.put(R.id.loadingBar, 5);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    public FragmentChooseCompanyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChooseCompanyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, so onFieldChange never has a field to react
        // to.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[3]
            , (TitleBarSubView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root is both slot 0 and the view passed in, so its tag is cleared and then set again
        // by setRootTag to refer to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 1 is the id of the "handlers" variable
        if (1 == variableId) {
            setHandlers((ChooseCompanyFragment) variable);
        }
        else {
            // Any other id returns false, telling the caller this binding does not hold that
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable ChooseCompanyFragment Handlers) {
        // Only stores the reference; it neither sets a dirty bit nor requests a rebind.
        this.mHandlers = Handlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit without evaluating anything, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
