package com.evrinix.zxautopart.utils.spannable;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zx.basecore.bean.UserHideData;

import java.util.List;

/**
 * Builds text in which every "&lt;name" of the given users is coloured and clickable.
 */
public class SpanUtils {

    /**
     * @param color     colour of the linked names
     * @param content   the whole text; a user is marked where "&lt;" + startName occurs
     * @param underline whether the linked names are underlined
     * @param listener  receives the user whose name was tapped
     * @param users     the users to look for
     */
    public static SpannableString getAtUserSpan(int color, String content, boolean underline,
                                                SpanClickListener<UserHideData> listener,
                                                List<UserHideData> users) {
        SpannableString spannable = new SpannableString(content);
        if (users == null) {
            return spannable;
        }
        for (final UserHideData user : users) {
            if (TextUtils.isEmpty(user.getStartName())) {
                continue;
            }
            String target = "<" + user.getStartName();
            int start = content.indexOf(target);
            while (start >= 0) {
                int end = start + target.length();
                spannable.setSpan(new UserSpan<>(user, color, underline, listener), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = content.indexOf(target, end);
            }
        }
        return spannable;
    }

    public interface SpanClickListener<T> {
        void onSpanClick(T t);
    }

    private static class UserSpan<T> extends ClickableSpan {
        private final T data;
        private final int color;
        private final boolean underline;
        private final SpanClickListener<T> listener;

        UserSpan(T data, int color, boolean underline, SpanClickListener<T> listener) {
            this.data = data;
            this.color = color;
            this.underline = underline;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onSpanClick(data);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(underline);
        }
    }
}
