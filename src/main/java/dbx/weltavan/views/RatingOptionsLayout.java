/*
 * Builds a wrapping set of tag-styled check boxes, one for each reason under the rating entry
 * whose value matches a given rate, and reads back which boxes are checked. The constructor
 * inflates a layout that contains an inner FlexboxLayout. setCheckBoxView or setCheckBoxViewV9
 * rebuilds that inner layout from one of two model types, storing each reason id as its box's tag.
 * getReasonIdList walks those same children and collects the tags of checked boxes into the shared
 * mIdList, so it reflects whichever setter ran last.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.flexbox.FlexboxLayout;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_obj.EvaluateRateObj;
import dbx.weltavan.api_dispatch.dispatch_obj.EvaluateReasonObj;

import java.util.ArrayList;
import java.util.List;

/**
 * The boxes live in the inner fbl_rating_options layout, not directly in this view, so every add,
 * remove and lookup goes through mFblRatingOptions.
 */
@Deprecated
public class RatingOptionsLayout extends FlexboxLayout {
    private Context mContext;
    private FlexboxLayout mFblRatingOptions;
    /**
     * Output buffer returned by getReasonIdList; a caller that keeps the reference sees it change
     * on the next call or the next rebuild.
     */
    private List<Integer> mIdList = new ArrayList<>();
    public RatingOptionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // The inflated root is added by hand as a child, and initView must run after that so
        // fbl_rating_options can be found inside it.
        View v = LayoutInflater.from(context).inflate(R.layout.view_rating_options, this, false);
        this.addView(v);
        this.initView();
    }

    private void initView() {
        mFblRatingOptions = findViewById(R.id.fbl_rating_options);
    }

    /**
     * Every entry whose rate equals rate contributes its reasons, so two entries with the same
     * rate both add boxes. For example, rate 3 with reason ids 7 and 9 and checked list [9] gives
     * two boxes, with only the second checked.
     */
    public void setCheckBoxView(int rate, List<EvaluateRateObj> evaluateRateList,List<Integer> reasonCheckedIdList) {
        mFblRatingOptions.removeAllViews();
        mIdList.clear();
        for (EvaluateRateObj evaluateRateObj : evaluateRateList) {
            if (rate == evaluateRateObj.getRate()) {
                for (EvaluateReasonObj evaluateReasonObj : evaluateRateObj.getReasons()) {
                    // Wrapping the context applies the CheckBoxTag style, because defStyleAttr 0
                    // leaves the theme as the only source of style.
                    CheckBox checkBox = new CheckBox(new ContextThemeWrapper(mContext, R.style.CheckBoxTag), null, 0);
                    checkBox.setText(evaluateReasonObj.getText());
                    checkBox.setTag(evaluateReasonObj.getId());
                    if(reasonCheckedIdList != null && !reasonCheckedIdList.isEmpty()){
                        for (Integer checkedId : reasonCheckedIdList){
                            // Reason ids must be non-null here, because equals is called on them.
                            if(evaluateReasonObj.getId().equals(checkedId)){
                                checkBox.setChecked(true);
                            }
                        }
                    }
                    checkBox.setOnClickListener(view -> {
                    });
                    mFblRatingOptions.addView(checkBox);
                }
            }
        }
    }

    /**
     * Same rebuild over the v9 model types, but it also passes over rate entries with a null rate
     * and reason ids that are null when matching.
     */
    public void setCheckBoxViewV9(int rate, List<dbx.weltavan.v9.base.model.api_object.EvaluateRateObj> evaluateRateList, List<Integer> reasonCheckedIdList) {
        mFblRatingOptions.removeAllViews();
        mIdList.clear();
        for (dbx.weltavan.v9.base.model.api_object.EvaluateRateObj evaluateRateObj : evaluateRateList) {
            // The null check has to come first, because comparing with the int unboxes getRate().
            if (evaluateRateObj.getRate() != null && rate == evaluateRateObj.getRate()) {
                for (dbx.weltavan.v9.base.model.api_object.EvaluateReasonObj evaluateReasonObj : evaluateRateObj.getReasons()) {
                    CheckBox checkBox = new CheckBox(new ContextThemeWrapper(mContext, R.style.CheckBoxTag), null, 0);
                    checkBox.setText(evaluateReasonObj.getText());
                    checkBox.setTag(evaluateReasonObj.getId());
                    if (reasonCheckedIdList != null && !reasonCheckedIdList.isEmpty()) {
                        for (Integer checkedId : reasonCheckedIdList) {
                            if (evaluateReasonObj.getId() != null && evaluateReasonObj.getId().equals(checkedId)) {
                                checkBox.setChecked(true);
                            }
                        }
                    }
                    checkBox.setOnClickListener(view -> {
                    });
                    mFblRatingOptions.addView(checkBox);
                }
            }
        }
    }

    /**
     * Returns the ids of the checked boxes in display order, in the same list instance each time.
     * Each call clears the list before filling it.
     */
    public List<Integer> getReasonIdList() {
        mIdList.clear();
        for (int index = 0; index < mFblRatingOptions.getChildCount(); index++) {
            View child = mFblRatingOptions.getChildAt(index);
            if (child instanceof CheckBox) {
                CheckBox cb = (CheckBox) child;
                // The tag set by either setter is read back as the reason id; boxes without a tag
                // are left out even when checked.
                Integer id = (Integer) cb.getTag();
                if(cb.isChecked() && id != null) {
                    mIdList.add(id);
                }
            }
        }
        return mIdList;
    }
}
