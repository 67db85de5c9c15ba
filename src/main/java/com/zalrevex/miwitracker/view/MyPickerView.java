/*
 * Each show() call builds a fresh picker from the state the setters left: one NumberPicker per
 * stored column, showing String.valueOf of each item, with the stored selections and the cyclic
 * flag. The setters only store values, so they take effect only if called before show(). The
 * columns stay until the next setPicker, and the selections carry over between shows.
 */
package com.zalrevex.miwitracker.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An options picker popup with one to three wheel columns; OK hands the chosen row of each column
 * to the OnOptionsSelectListener (0 for a missing column).
 */
public class MyPickerView<T> {
    private final Context context;
    private String title;
    private final List<ArrayList<T>> columns = new ArrayList<>();
    /**
     * One slot per possible column. A setSelectOptions call overwrites only the slots it names; no
     * setter writes the third slot.
     */
    private final int[] selected = new int[3];
    private boolean cyclic;
    private OnOptionsSelectListener onOptionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public MyPickerView(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPicker(ArrayList<T> options1Items) {
        columns.clear();
        columns.add(options1Items);
    }

    /** Three independent columns; the columns are never linked. */
    public void setPicker(ArrayList<T> options1Items, ArrayList<T> options2Items, ArrayList<T> options3Items, boolean linkage) {
        columns.clear();
        columns.addAll(Arrays.asList(options1Items, options2Items, options3Items));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setSelectOptions(int option1) {
        selected[0] = option1;
    }

    public void setSelectOptions(int option1, int option2) {
        selected[0] = option1;
        selected[1] = option2;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        onOptionsSelectListener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[columns.size()];
        for (int i = 0; i < pickers.length; i++) {
            List<T> items = columns.get(i);
            String[] names = new String[items.size()];
            for (int j = 0; j < names.length; j++) names[j] = String.valueOf(items.get(j));
            NumberPicker picker = new NumberPicker(context);
            picker.setDisplayedValues(names);
            picker.setMinValue(0);
            // An empty column still gets the range 0 to 0.
            picker.setMaxValue(Math.max(0, names.length - 1));
            picker.setWrapSelectorWheel(cyclic);
            // An index outside the column (e.g. -1 from indexOf) selects the nearest row.
            picker.setValue(Math.max(0, Math.min(selected[i], names.length - 1)));
            // Blocks focus on the picker's inner text field, so rows are chosen by scrolling, not
            // typed in.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Zero width with weight 1 splits the row equally among the columns.
            row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            pickers[i] = picker;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int[] chosen = new int[3];
                    // Values are read when OK is pressed, so they are the rows the wheels rest on
                    // at that moment; Cancel reaches no listener.
                    for (int i = 0; i < pickers.length; i++) chosen[i] = pickers[i].getValue();
                    if (onOptionsSelectListener != null) onOptionsSelectListener.onOptionsSelect(chosen[0], chosen[1], chosen[2]);
                })
                .show();
    }
}
