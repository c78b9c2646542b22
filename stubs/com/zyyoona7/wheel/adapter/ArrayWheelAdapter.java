// Stand-in for zyyoona7 WheelView's ArrayWheelAdapter (on Bintray only, not served): the items a wheel shows.
package com.zyyoona7.wheel.adapter;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter<T> {
    private final List<T> data = new ArrayList<>();

    public void setData(List<? extends T> items) {
        data.clear();
        data.addAll(items);
    }

    public List<T> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    /** The text shown for an item. */
    public String getItemText(int position) {
        return String.valueOf(data.get(position));
    }
}
