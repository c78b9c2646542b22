/*
 * Fills the special-requirement checkbox from a SpecOrderOptObj: the option's name becomes the
 * checkbox text and its attribute name becomes the checkbox tag. Setters and invalidateAll mark
 * dirty bits in mDirtyFlags and request a rebind. The framework later calls executeBindings, which
 * takes and clears the bits under the object lock and applies the values. All reads and writes of
 * the flags are synchronized on this, so the setter and a pending rebind can interleave without
 * losing a bit.
 */
package dbx.weltavan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dbx.weltavan.api_dispatch.SpecOrderOptObj;

@SuppressWarnings("unchecked")
public class ItemSpRequirementBindingImpl extends ItemSpRequirementBinding {

  /**
   * Both are null: the layout has no included layouts and no views with plain ids, so mapBindings
   * finds the checkbox only through its binding tag.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // flag 0x1: spOption changed, flag 0x2: full rebind
  private long mDirtyFlags = -1L;

  public ItemSpRequirementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a one-slot array; slot 0 is the checkbox that the second constructor
    // receives.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemSpRequirementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[0]
        );
    // Clears the tag that mapBindings used to find the checkbox, which leaves the tag free for
    // executeBindings to store the attribute name.
    this.checkboxForSpRequirement.setTag(null);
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

  /**
   * True until executeBindings runs and resets the flags to 0.
   */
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
    // Only variable id 2 is accepted, and it routes to setSpOption; the cast throws a
    // ClassCastException for any other object type, and any other id returns false.
    if (2 == variableId) {
      setSpOption((SpecOrderOptObj) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSpOption(@Nullable SpecOrderOptObj SpOption) {
    // Setting the same object again still marks the dirty bit and requests a rebind.
    this.mSpOption = SpOption;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying the flags and resetting them inside one lock means a setSpOption call during binding
    // sets a new bit and is applied on the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String spOptionGetSpecOrdObjAttrName = null;
    java.lang.String spOptionGetName = null;
    dbx.weltavan.api_dispatch.SpecOrderOptObj spOption = mSpOption;

    // Mask 0x3 covers both the spOption bit and the full-rebind bit. Example: after setSpOption
    // the flags are 0x1, and 0x1 & 0x3 is nonzero, so both getters are read.
    if ((dirtyFlags & 0x3L) != 0) {



                // A null option leaves both strings null, so the checkbox text and tag are
                // cleared, not kept from before.
                if (spOption != null) {
                    // read spOption.getName()
                    spOptionGetName = spOption.getName();
                    // read spOption.getSpecOrdObjAttrName()
                    spOptionGetSpecOrdObjAttrName = spOption.getSpecOrdObjAttrName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.checkboxForSpRequirement.setTag(spOptionGetSpecOrdObjAttrName);
      TextViewBindingAdapter.setText(this.checkboxForSpRequirement, spOptionGetName);
    }
  }

  /**
   * Returns false because the binding tracks no observable fields (the local field count is 0), so
   * no field change triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
