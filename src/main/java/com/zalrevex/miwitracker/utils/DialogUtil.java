package com.zalrevex.miwitracker.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;

/**
 * Shows a choice dialog from a layout. Taps on its dialog_item1 and dialog_item2 views go to the
 * listener; dialog_title and dialog_content take the texts given (a null text hides its view).
 */
public class DialogUtil {
    private Dialog dialog;
    /**
     * Read only in showDialog, so showInBottom must be called before it.
     */
    private boolean inBottom;
    private OnClickListener listener;

    public interface OnClickListener {
        void onClick(View view);
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** True docks the dialog at the bottom of the screen at full width. */
    public void showInBottom(boolean inBottom) {
        this.inBottom = inBottom;
    }

    public DialogUtil showDialog(Context context, int layoutId, String title, String content) {
        // Each call builds a new dialog and replaces the stored one. An earlier dialog stays open.
        dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features once content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        // The layout must hold TextViews dialog_title and dialog_content plus views dialog_item1
        // and dialog_item2. Otherwise findViewById returns null and this throws.
        setText(R.id.dialog_title, title);
        setText(R.id.dialog_content, content);
        View.OnClickListener click = v -> {
            // The listener is read at tap time, so it may be set after showDialog.
            if (listener != null) listener.onClick(v);
        };
        dialog.findViewById(R.id.dialog_item1).setOnClickListener(click);
        dialog.findViewById(R.id.dialog_item2).setOnClickListener(click);
        if (inBottom) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return this;
    }

    private void setText(int id, String text) {
        TextView view = dialog.findViewById(id);
        if (text == null) view.setVisibility(View.GONE);
        else view.setText(text);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
