/*
 * Shows a confirm/cancel dialog whose texts come from the fragment's argument Bundle, and reports
 * taps to an OnSureOrCancelListener together with the Bundle's "id" string. onCreateDialog reads
 * the keys title, notify, sure, cancel, center and id, and hides the title or message when it is
 * null or empty. The buttons do not dismiss the dialog, so the listener decides when to close it.
 * show first removes this fragment from the manager and then adds it again.
 */
package com.zx.basecore.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zx.basecore.R;

/**
 * 带确认/取消按钮的提示对话框
 */
@SuppressLint("ValidFragment")
public class SetDialogFragment extends DialogFragment {
    private Dialog dialog;
    private TextView mTvTitle, mTvNotify,mBtnSure,mBtnCancel;
    public OnSureOrCancelListener onSureOrCancelListener;
    private Context ctx;

    /**
     * Used when the framework recreates the dialog; the Dialog is then built on the host activity.
     */
    public SetDialogFragment() {
    }

    public SetDialogFragment(Context context) {
        this.ctx = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments() must be non-null, so setArguments has to be called before show; otherwise
        // this line throws NullPointerException.
        String title = bundle.getString("title");
        String notify = bundle.getString("notify");
        String sure = bundle.getString("sure");
        String cancel = bundle.getString("cancel");
        String isCenter=bundle.getString("center");
        final String id=bundle.getString("id");
        LayoutInflater inflater = getActivity().getLayoutInflater();
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog2, null);
        initUI(view);
        if(title!=null&&!title.isEmpty()) {
            mTvTitle.setText(title);
        }
        else {
            mTvTitle.setVisibility(View.GONE);
        }

        // ctx is null when the framework recreates the fragment through the no-argument
        // constructor, so the host Activity is used instead.
        dialog = new Dialog(ctx == null ? getActivity() : ctx);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The title is centred only when "center" is exactly the string "1"; any other value keeps
        // the layout's gravity.
        if(isCenter!=null&&isCenter.equals("1")) {
            mTvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        if(notify!=null&&!notify.isEmpty()) {
            mTvNotify.setText(notify);
        }else {
            mTvNotify.setVisibility(View.GONE);
        }
        // A missing "sure" or "cancel" key gives null, and setText(null) shows an empty label.
        mBtnSure.setText(sure);
        mBtnCancel.setText(cancel);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(onSureOrCancelListener!=null){
                   onSureOrCancelListener.onSure(id);
               }
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onSureOrCancelListener!=null){
                    onSureOrCancelListener.onCancel(id);
                }
            }
        });
        return dialog;
    }

    /**
     * mTvTitle is assigned in initUI during onCreateDialog, so this works only after the dialog
     * has been created.
     */
    public void setCenterTitle(){
        mTvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void initUI(View contentView) {
        mTvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        mTvNotify = (TextView) contentView.findViewById(R.id.tv_notify);
        mBtnSure = (TextView) contentView.findViewById(R.id.btn_sure);
        mBtnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);
    }

    public void setOnSureOrCancelListener(OnSureOrCancelListener onSureOrCancelListener) {
        this.onSureOrCancelListener = onSureOrCancelListener;
    }

    public interface OnSureOrCancelListener {

        public void onSure(String id);

        public void onCancel(String id);

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // Removing the fragment first means a repeated show on a fragment that is still added
            // does not fail as a duplicate add. Any exception, for example from committing after
            // state is saved, is printed and the dialog is not shown.
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
