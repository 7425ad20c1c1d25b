/*
 * Builds its own Dialog in onCreateDialog and sets it up as a bottom sheet. The dialog has no
 * title and a transparent window, spans the full width and is as tall as its content.
 */
package com.evrinix.erp.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.evrinix.erplibrary.R;

/**
 * Bottom panel of the data query screen for choosing a vehicle model. It is full width, closes on
 * its close button or an outside tap.
 */
public class ModelDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        // Window features must be requested before setContentView, so this comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_model, null);
        view.findViewById(R.id.tv_model_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing through the DialogFragment also removes the fragment, not just the
                // dialog.
                dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The window attributes are changed only after setContentView, and only when a window
        // exists.
        if (window != null) {
            // A transparent window background lets the layout's own background show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        return dialog;
    }
}
