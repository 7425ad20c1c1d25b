/*
 * Builds and shows modal PopupWindows for confirm/cancel prompts, a text editor, a two-option
 * picker and a caller-supplied content view, and dims the host Activity's window while each one is
 * open. The static helpers setBackground and restoreBackground set the window alpha to 0.65 and
 * back to 1. Each show method dims before showing and restores in its dismiss listener or button
 * handlers. Results go back either as Messages passed straight to a Handler's handleMessage, or
 * through the PopupInterface from setPopupInterface, which must be set before showEdit,
 * showEditLine or showIsSelect run. Several methods store their window in the static popupWindow
 * field, so a newer popup replaces the reference that an older one's listeners read. The
 * sharedWindow* methods rely on the Activity, view and RelativeLayout given to the three-argument
 * constructor.
 */
package com.zx.basecore.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.basecore.R;

/**
 * Every show method builds a separate PopupWindow instead of showing this instance as the window.
 */
public class PopupWindowUtil extends PopupWindow {


    Context context;
    int layout_id;
    /**
     * Static, so it is shared by all instances and the static show overload; showEdit,
     * showEditLine, showIsSelect, the Object-data show and the PopupWindow constructor each
     * overwrite it.
     */
    public static PopupWindow popupWindow;
    public static final int CONTACTS_SELECT = 1;
    /**
     * These are Message.what codes: DEL_CUSTOM_POPUP is sent for cancel in the index-based show,
     * CONTENT for confirm, and CON_QUIT from the dismiss listeners.
     */
    public static final int DEL_CUSTOM_POPUP = 2;
    public static final int CONTENT = 3;
    public static final int CON_QUIT = 4;
    /**
     * showEdit, showEditLine and showIsSelect call this without a null check, so setPopupInterface
     * has to run before any of them.
     */
    private PopupInterface popupface;

    /**
     * This is the window whose alpha backgroundAlpha changes. Only the Activity constructor sets
     * it, so the sharedWindow* methods need an instance built that way.
     */
    private Activity acx;
    /**
     * Used only as the anchor whose window token showAtLocation needs in the sharedWindow*
     * methods.
     */
    private RelativeLayout rlMain;

    /**
     * 共有popupView
     */
    public View shared_contentView;

    /**
     * A new window is built on every sharedWindow* call; dismissProgressDialog closes the latest
     * one.
     */
    public PopupWindow shared_popupWindow;

    /**
     * Supplies everything the sharedWindow* methods read: the Activity to dim, the content view to
     * show and the anchor view.
     */
    public PopupWindowUtil(Activity activity, View contentView, RelativeLayout rlBackGround) {
        this.acx = activity;
        this.shared_contentView = contentView;
        this.rlMain = rlBackGround;
    }

    public void setPopupInterface(PopupInterface inface) {
        this.popupface = inface;
    }

    /**
     * Besides the instance fields, this replaces the static popupWindow seen by every instance.
     */
    public PopupWindowUtil(PopupWindow popupWindow, Context ctx, int layout) {
        PopupWindowUtil.popupWindow = popupWindow;
        this.context = ctx;
        this.layout_id = layout;
    }

    public PopupWindowUtil(Context ctx, int layout) {
        this.context = ctx;
        this.layout_id = layout;

    }

    public PopupWindowUtil(Context ctx) {
        this.context = ctx;
    }

    /**
     * Changes the alpha of the whole Activity window, not only of a scrim. Every caller pairs it
     * with restoreBackground in a dismiss path so the screen returns to full opacity.
     */
    public static void setBackground(Activity context) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.65f;
        context.getWindow().setAttributes(lp);
    }

    public static void restoreBackground(Activity context) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Shows a centred confirm/cancel popup at 80% of the display width; for example, a 1080 px
     * display gives (int)(1080 * 0.8) = 864 px. Cancel only dismisses. Confirm dismisses and then
     * hands what = 1 to the handler. The context is cast to Activity, so any other Context throws
     * ClassCastException.
     */
    public static void show(Context context, int id, String strTitle, Handler myHandler) {

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.popuwindow_confirm_or_cancel, null);
        // The view found by id serves only as a window-token anchor. Gravity.CENTER with zero
        // offsets centres the popup on the screen, not on this view.
        View parent = ((Activity) context).findViewById(id);
        WindowManager wManager = ((Activity) context).getWindowManager();
        int width = wManager.getDefaultDisplay().getWidth();
        final PopupWindow popupWindow;
        popupWindow = new PopupWindow(view, (int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        title.setText(strTitle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Message message = new Message();
                message.what = 1;
                // handleMessage is called directly instead of sendMessage, so the handler code
                // runs synchronously inside the click, after dismiss has already restored the
                // background.
                myHandler.handleMessage(message);
            }
        });
        setBackground((Activity) context);
        // A non-null background, together with setOutsideTouchable and setFocusable, lets outside
        // taps and the back key dismiss the popup, which in turn fires the dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground((Activity) context);
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.Anim_zoom_enter);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);


    }

    /**
     * Each button sends its own code with the index and then dismisses, and the dismiss listener
     * sends CON_QUIT as well. Confirm on index 3 therefore gives CONTENT/3 followed by CON_QUIT/3,
     * while an outside tap gives only CON_QUIT/3.
     */
    public void show(Context context, int id, Handler handler, String content, final int index) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.popuwindow_confirm_or_cancel, null);
        View parent = ((Activity) context).findViewById(id);
        WindowManager wManager = ((Activity) context).getWindowManager();
        int width = wManager.getDefaultDisplay().getWidth();
        // This local window shadows the static field, so this overload leaves
        // PopupWindowUtil.popupWindow untouched.
        final PopupWindow popupWindow;
        popupWindow = new PopupWindow(view, (int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        title.setText(content);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message mess = new Message();
                mess.what = DEL_CUSTOM_POPUP;
                // The int is autoboxed to Integer, so handlers must unbox obj as an Integer.
                mess.obj = index;
                // The handler is called before dismiss, so it always sees the button code before
                // the CON_QUIT that the dismiss listener sends.
                handler.handleMessage(mess);
                popupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message mess = new Message();
                mess.what = CONTENT;
                mess.obj = index;
                handler.handleMessage(mess);
                popupWindow.dismiss();
            }
        });
        setBackground((Activity) context);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground((Activity) context);
                Message mess = new Message();
                mess.what = CON_QUIT;
                mess.obj = index;
                handler.handleMessage(mess);
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.Anim_zoom_enter);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);


    }


    /**
     * Wraps its content in both directions and stores the window in the static field. Confirm
     * sends CONTENT with data but leaves the popup open. Cancel, an outside tap or a later dismiss
     * by the caller through the static field each lead to CON_QUIT with the same data.
     */
    public static void show(Context context, int id, final Handler handler, String content, final Object data) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.popuwindow_confirm_or_cancel, null);
        View parent = ((Activity) context).findViewById(id);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        title.setText(content);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // This branch does not dismiss, so the handler must close the popup itself, for
               // example through PopupWindowUtil.popupWindow.
               Message mess=new Message();
               mess.what=CONTENT;
                mess.obj=data;
                handler.handleMessage(mess);
            }
        });
        setBackground((Activity) context);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground((Activity) context);
                Message mess = new Message();
                mess.what = CON_QUIT;
                mess.obj = data;
                handler.handleMessage(mess);
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.Anim_zoom_enter);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);


    }



    /**
     * Shows an edit popup prefilled with strContent and limited to num characters. Confirm reports
     * popupConfirm(text, poi) only when the trimmed text is non-empty, and it passes the untrimmed
     * text, so "  ab " is returned with its spaces. Blank input shows a toast and keeps the popup
     * open.
     */
    public void showEdit(final Context context, int id, String titles, String strContent, int poi, int num) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.popuwindow_edit, null);
        View parent = LayoutInflater.from(context).inflate(id, null);
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        TextView title = (TextView) view.findViewById(R.id.tv_popup_title);
        final EditText etContent = (EditText) view.findViewById(R.id.et_popup_edit);
        // The filter is installed before setText, so a prefill longer than num is cut: with num =
        // 10, a 12-character strContent shows only its first 10 characters.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});//最大输入长度
        etContent.setText(strContent);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        title.setText(titles);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener is cleared first, so popupCancel is called once for this
                // button.
                restoreBackground((Activity) context);
                popupWindow.setOnDismissListener(null);
                popupWindow.dismiss();
                popupface.popupCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etContent.getText().toString().trim().isEmpty()) {
                    ToastUtils.showToast(context, "昵称不能为空");
                } else {
                    restoreBackground((Activity) context);
                    // The dismiss listener is cleared first, so a confirm is not also reported as
                    // a cancel.
                    popupWindow.setOnDismissListener(null);
                    popupWindow.dismiss();
                    popupface.popupConfirm(etContent.getText().toString(), poi);
                }
            }
        });
        setBackground((Activity) context);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // This path covers outside taps and the back key; the buttons clear it first so that each
        // tap produces a single callback.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground((Activity) context);
                popupWindow.dismiss();
                popupface.popupCancel();
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.Anim_pop_enter);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);


    }

    /**
     * Works like showEdit but shows at least four lines, anchors on the Activity's decor view and
     * has no blank check on confirm. A long press replaces the whole text with the first clipboard
     * item.
     */
    public void showEditLine(final Context context, String titles, String strContent, int poi, int num) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.popuwindow_edit, null);
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        TextView title = (TextView) view.findViewById(R.id.tv_popup_title);
        final EditText etContent = (EditText) view.findViewById(R.id.et_popup_edit);
        etContent.setText(strContent);
        etContent.setMinLines(4);
        etContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                @SuppressWarnings("deprecation") ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = clipboard.getPrimaryClip();
                // An empty clipboard or a first item without text leaves the field unchanged.
                if (clipData != null && clipData.getItemCount() > 0) {
                    CharSequence text = clipData.getItemAt(0).getText();
                    if (text != null) {
                        etContent.setText(text.toString());
                    }
                }
                // Returning false lets the EditText's default long-press handling, such as text
                // selection, still run after the paste.
                return false;
            }
        });
        // The filter is added after setText, so the prefill keeps its full length; only later
        // edits are held to num characters.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});//最大输入长度
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        title.setText(titles);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreBackground((Activity) context);
                popupWindow.setOnDismissListener(null);
                popupWindow.dismiss();
                popupface.popupCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreBackground((Activity) context);
                popupWindow.setOnDismissListener(null);
                popupWindow.dismiss();
                popupface.popupConfirm(etContent.getText().toString(), poi);
            }
        });
        setBackground((Activity) context);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground((Activity) context);
                popupWindow.dismiss();
                popupface.popupCancel();
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.Anim_pop_enter);
        // The decor view is the Activity's attached root, so the popup centres over the whole
        // window.
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }


    /**
     * Shows a full-width picker at the bottom of the screen. Each of the two options reports
     * popupConfirm with its fixed string literal and poi. The cancel row and any outside dismissal
     * report popupCancel.
     */
    public void showIsSelect(Context context, int id, int poi) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.popuwindow_select, null);
        View parent = LayoutInflater.from(context).inflate(id, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView men = (TextView) view.findViewById(R.id.tv_men);
        TextView women = (TextView) view.findViewById(R.id.tv_women);
        RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.rl_popup_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreBackground((Activity) context);
                // The dismiss listener is cleared before dismiss so that this tap produces only
                // one callback.
                popupWindow.setOnDismissListener(null);
                popupWindow.dismiss();
                popupface.popupCancel();
            }
        });
        men.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreBackground((Activity) context);
                popupWindow.setOnDismissListener(null);
                popupWindow.dismiss();
                popupface.popupConfirm("男",poi);
            }
        });
        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreBackground((Activity) context);
                popupWindow.setOnDismissListener(null);
                popupWindow.dismiss();
                popupface.popupConfirm("女",poi);
            }
        });
        setBackground((Activity) context);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground((Activity) context);
                popupWindow.dismiss();
                popupface.popupCancel();
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.Anim_pop_enter);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 底部弹出
     */
    public void sharedWindowBottom() {
        // Shows the caller's content view full width at the bottom, using rlMain's window as the
        // anchor. poponDismissListener restores the alpha to 1 however the popup closes.
        shared_popupWindow = new PopupWindow(shared_contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shared_popupWindow.setFocusable(true);
        shared_popupWindow.setBackgroundDrawable(new BitmapDrawable());
        shared_popupWindow.showAtLocation(rlMain, Gravity.BOTTOM, 0, 0);
        // Dims acx, the Activity passed to the constructor. The popup has its own window, so it
        // stays opaque.
        backgroundAlpha(0.65f);
        shared_popupWindow.setOnDismissListener(new poponDismissListener());
    }

    /**
     * 中间弹出
     */
    public void sharedWindowCenter() {
        shared_popupWindow = new PopupWindow(shared_contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shared_popupWindow.setFocusable(true);
        shared_popupWindow.setBackgroundDrawable(new BitmapDrawable());
        shared_popupWindow.showAtLocation(rlMain, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.65f);
        shared_popupWindow.setOnDismissListener(new poponDismissListener());
    }

    /**
     * 全屏弹出
     */
    public void sharedWindowAll() {
        // Both dimensions are MATCH_PARENT, and Gravity.NO_GRAVITY with zero offsets places the
        // window at the top-left of the screen.
        shared_popupWindow = new PopupWindow(shared_contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shared_popupWindow.setFocusable(true);
        shared_popupWindow.setBackgroundDrawable(new BitmapDrawable());
        shared_popupWindow.showAtLocation(rlMain, Gravity.NO_GRAVITY, 0, 0);
        backgroundAlpha(0.65f);
        shared_popupWindow.setOnDismissListener(new poponDismissListener());
    }



    /**
     * Closes the latest sharedWindow* popup. Before any such call, or once that popup has closed,
     * the null and isShowing checks make this do nothing.
     */
    public void dismissProgressDialog() {
        if (shared_popupWindow != null && shared_popupWindow.isShowing()) {
            shared_popupWindow.dismiss();
        }
    }

    /**
     * 设置窗口透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha runs from 0 (invisible) to 1 (opaque) and applies to the whole Activity window.
        WindowManager.LayoutParams lp = acx.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        acx.getWindow().setAttributes(lp);
    }

    /**
     * Non-static inner class, so onDismiss can call backgroundAlpha on the enclosing instance's
     * acx.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {

            backgroundAlpha(1f);
        }
    }
}
