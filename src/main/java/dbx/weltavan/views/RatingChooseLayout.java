/*
 * A grid of tag checkboxes for one star level, built from a cached list of rating items in which
 * each item holds categories and each category holds options carrying a bit value No. Only items
 * whose R equals the current rate are shown, two categories per row; tapping a category either
 * toggles its single option directly or opens a dialog of its options sorted by SO. The chosen
 * state lives on the option objects themselves, and getChooseBitData sums No over the chosen
 * options of the current rate. setRate clears every choice and rebuilds the grid.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.erl_info_obj.ERLInfoCLObj;
import dbx.weltavan.api_dispatch.erl_info_obj.ERLInfoItemObj;
import dbx.weltavan.api_dispatch.erl_info_obj.ERLInfoOPObj;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RatingChooseLayout extends LinearLayout {
    private Context mContext;
    private List<ERLInfoItemObj> erlInfoItemObjList;
    /**
     * Star level whose items are shown; stays 4 until setRate or setERLInfoObj changes it.
     */
    private int rate = 4;
    private float chooseBitData = 0;
    /**
     * Count of chosen options, as of the latest getChooseBitData call.
     */
    private int allClickSum = 0;

    public RatingChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }


    /**
     * Clears the choose flag on every option of every level, not only the new rate, before
     * rebuilding; removeAllViews keeps the new rows from being appended under the old ones.
     */
    public void setRate(int rate) {
        this.rate = rate;

        removeAllViews();
        if (erlInfoItemObjList != null) {
            for (ERLInfoItemObj erlInfoItemObj : erlInfoItemObjList) {
                for (ERLInfoCLObj erlInfoCLObj : erlInfoItemObj.getCL()) {
                    for (ERLInfoOPObj erlInfoOPObj : erlInfoCLObj.getCLOP()) {
                        erlInfoOPObj.setChoose(false);
                    }
                }
            }
            setERLInfoObj(rate, erlInfoItemObjList);
        }
    }

    public void setERLInfoItemObjList(List<ERLInfoItemObj> erlInfoItemObjList) {
        this.erlInfoItemObjList = erlInfoItemObjList;
    }

    public void setERLInfoObj(int rate, List<ERLInfoItemObj> erlInfoItemObjList) {
        this.rate = rate;
        setERLInfoItemObjList(erlInfoItemObjList);
        setERLInfoObj(erlInfoItemObjList);
    }

    /**
     * Only appends rows, so callers clear old views first. Each category becomes a cell of weight
     * 1 in a row with weight sum 2, giving half-width cells.
     */
    public void setERLInfoObj(List<ERLInfoItemObj> erlInfoItemObjList) {
        for (ERLInfoItemObj erlInfoItemObj : erlInfoItemObjList) {
            if (erlInfoItemObj.getR() == rate) {
                int i = 0;
                LinearLayout linearLayout = new LinearLayout(mContext);

                for (ERLInfoCLObj erlInfoCLObj : erlInfoItemObj.getCL()) {
                    final View view = LayoutInflater.from(mContext).inflate(R.layout.item_rating, null);
                    view.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                    CheckBox ckItem = view.findViewById(R.id.cb_rating);
                    ckItem.setText(erlInfoCLObj.getCLNA());
                    ckItem.setTag(erlInfoCLObj);
                    // A tap always leaves the box checked; showChooseDialog or setCheckBox
                    // unchecks it again when no option ends up chosen.
                    ckItem.setOnClickListener(v -> {
                        ERLInfoCLObj erlInfoCLObj1 = (ERLInfoCLObj) v.getTag();
                        ckItem.setChecked(true);
                        showChooseDialog((CheckBox) v, erlInfoCLObj1.getCLOP());
                    });

                    // two items per row
                    if (i % 2 == 0) {

                        // A new row starts at i = 0, 2, 4 and so on, so five categories give rows
                        // of 2, 2 and 1.
                        linearLayout = new LinearLayout(mContext);
                        linearLayout.setWeightSum(2);
                        addView(linearLayout);
                    }
                    linearLayout.addView(view);
                    i++;
                }
            }
        }
    }

    /**
     * Sorts the category's options by SO before use; with no scheduler given, the RxJava chain
     * runs on the calling thread, so the dialog is built there.
     */
    private void showChooseDialog(CheckBox ckBox, List<ERLInfoOPObj> erlInfoOPObjList) {
        Observable.from(erlInfoOPObjList)
                .toSortedList((erlInfoOPObj, erlInfoOPObj1) -> erlInfoOPObj.getSO().compareTo(erlInfoOPObj1.getSO()))
                .flatMap(Observable::from)
                .toList()
                .subscribe(itemList -> {
                    // A category with one option skips the dialog and toggles that option
                    // directly.
                    if (itemList.size() <= 1) {
                        ERLInfoOPObj erlInfoOPObj = itemList.get(0);
                        erlInfoOPObj.setChoose(!erlInfoOPObj.isChoose());
                        setCheckBox(ckBox, itemList);
                    } else {
                        AlertDialog ratingDialog = new AlertDialog.Builder(mContext)
                                .setTitle(R.string.rating_choose_dialog_title)
                                .setView(R.layout.view_rating_choose_dialog)
                                .create();
                        // Not cancelable, so the dialog closes only through its send or cancel
                        // buttons.
                        ratingDialog.setCancelable(false);
                        ratingDialog.show();
                        // Looked up after show, because the dialog's content view exists only once
                        // it has been shown.
                        LinearLayout llLayout = ratingDialog.findViewById(R.id.rating_choose_dialog_layout);

                        addLine(llLayout);
                        // Working lists follow the checkbox changes; the option objects are
                        // updated only when send is pressed, so cancel discards the edits.
                        List<ERLInfoOPObj> clickList = new ArrayList<>();
                        List<ERLInfoOPObj> noClickList = new ArrayList<>();
                        for (ERLInfoOPObj erlInfoOPObj : itemList) {
                            View items = LayoutInflater.from(mContext).inflate(R.layout.item_rating_dialog, null);
                            CheckBox ckItem = items.findViewById(R.id.cb_rating);
                            ckItem.setText(erlInfoOPObj.getText());
                            ckItem.setTag(erlInfoOPObj);
                            if (erlInfoOPObj.isChoose()) {
                                clickList.add(erlInfoOPObj);
                                ckItem.setChecked(true);
                            } else {
                                noClickList.add(erlInfoOPObj);
                            }
                            ckItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                ERLInfoOPObj dialogItem = (ERLInfoOPObj) buttonView.getTag();
                                if (isChecked) {
                                    clickList.add(dialogItem);
                                    noClickList.remove(dialogItem);
                                } else {
                                    clickList.remove(dialogItem);
                                    noClickList.add(dialogItem);
                                }
                            });
                            llLayout.addView(items);
                            addLine(llLayout);
                        }
                        ratingDialog.findViewById(R.id.rating_dialog_send).setOnClickListener(view -> {
                            for (ERLInfoOPObj erlInfoOPObj : clickList) {
                                erlInfoOPObj.setChoose(true);
                                chooseBitData += erlInfoOPObj.getNo();
                            }
                            for (ERLInfoOPObj erlInfoOPObj : noClickList) {
                                erlInfoOPObj.setChoose(false);
                            }
                            // Unchecks the category box if no option remains chosen.
                            setCheckBox(ckBox, itemList);
                            ratingDialog.dismiss();
                            getChooseBitData();
                        });
                        ratingDialog.findViewById(R.id.rating_dialog_cancel).setOnClickListener(view -> {
                            // Cancel leaves the option flags unchanged and only re-syncs the
                            // category box, which undoes the tap's check when nothing was chosen.
                            setCheckBox(ckBox, itemList);
                            ratingDialog.dismiss();
                        });
                    }

                }, Throwable::printStackTrace);
    }

    /**
     * Only ever unchecks: the box is cleared when no option is chosen and left as it is otherwise.
     */
    private void setCheckBox(CheckBox ckBox, List<ERLInfoOPObj> erlInfoOPObjList) {
        boolean isCheck = false;
        for (ERLInfoOPObj erlInfoOPObj : erlInfoOPObjList) {
            if (erlInfoOPObj.isChoose()) {
                isCheck = true;
            }
        }
        if (!isCheck) {
            ckBox.setChecked(false);
        }
    }

    /**
     * Adds a 1-pixel grey divider line.
     */
    private void addLine(LinearLayout llLayout) {
        TextView textView = new TextView(mContext);
        textView.setHeight(1);
        textView.setBackgroundResource(R.color.grey);
        llLayout.addView(textView);
    }

    /**
     * Recomputes from the option flags on each call: for the current rate it counts the chosen
     * options into allClickSum and adds their No values, so chosen options with No 1 and 4 give 5.
     * Returns 0 when no list is set.
     */
    public Integer getChooseBitData() {
        allClickSum = 0;
        int result = 0;
        if (erlInfoItemObjList != null) {
            for (ERLInfoItemObj erlInfoItemObj : erlInfoItemObjList) {
                if (erlInfoItemObj.getR() == rate) {
                    for (ERLInfoCLObj erlInfoCLObj : erlInfoItemObj.getCL()) {
                        for (ERLInfoOPObj erlInfoOPObj : erlInfoCLObj.getCLOP()) {
                            if (erlInfoOPObj.isChoose()) {
                                allClickSum++;
                                result += erlInfoOPObj.getNo();
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Reflects the latest getChooseBitData call and is not updated by any other method.
     */
    public int getAllClickSum() {
        return allClickSum;
    }
}
