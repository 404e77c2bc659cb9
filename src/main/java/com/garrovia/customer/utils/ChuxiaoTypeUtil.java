/*
 * Renders promotion-type codes as a row of inline image tags in a TextView. Each code becomes a
 * placeholder string covered by an ImageSpan whose drawable is chosen by the code. The spans are
 * appended in array order after the view's text is cleared.
 */
package com.garrovia.customer.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.garrovia.customer.R;

public class ChuxiaoTypeUtil {

    /**
     * Because the text is cleared first, a null or empty array leaves the view empty. Codes are
     * compared as the strings "1" to "6"; any other code gets no span, so its placeholder text,
     * such as icon2, is appended as plain text.
     */
    public static void setChuxiaoTypeTag(Context context, String[] chuxiaoTypeTags, TextView textView) {
        textView.setText("");
        textView.setCompoundDrawablePadding(5);
        if (chuxiaoTypeTags != null && chuxiaoTypeTags.length > 0) {
            String chuxiaoTypeTag;
            Drawable drawable;
            ImageSpan imgSpan;
            SpannableString spanString;
            for (int i = 0; i < chuxiaoTypeTags.length; i++) {
                chuxiaoTypeTag = chuxiaoTypeTags[i];
                // The index makes each placeholder distinct in content, and the span covers all of
                // its characters, so the whole placeholder is replaced by one image.
                spanString = new SpannableString("icon" + i);
                if ("1".equals(chuxiaoTypeTag)) {
                    drawable = context.getResources().getDrawable(R.mipmap.tag_manjian);
                    // The span takes its width from the bounds' right edge, which is the intrinsic
                    // width, while the image is drawn from x 10 to that edge; e.g. a 60-pixel-wide
                    // tag reserves 60 pixels and is drawn in 10 to 60, leaving a gap before each
                    // tag.
                    drawable.setBounds(10, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // ALIGN_BOTTOM lines the image up with the bottom of the text line rather than
                    // with the baseline.
                    imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    spanString.setSpan(imgSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ("2".equals(chuxiaoTypeTag)) {
                    drawable = context.getResources().getDrawable(R.mipmap.tag_baoyou);
                    drawable.setBounds(10, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    spanString.setSpan(imgSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ("3".equals(chuxiaoTypeTag)) {
                    drawable = context.getResources().getDrawable(R.mipmap.tag_maizhen);
                    drawable.setBounds(10, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    spanString.setSpan(imgSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ("4".equals(chuxiaoTypeTag)) {
                    drawable = context.getResources().getDrawable(R.mipmap.tag_manzhen);
                    drawable.setBounds(10, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    spanString.setSpan(imgSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ("5".equals(chuxiaoTypeTag)) {
                    drawable = context.getResources().getDrawable(R.mipmap.tag_zhekou);
                    drawable.setBounds(10, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    spanString.setSpan(imgSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ("6".equals(chuxiaoTypeTag)) {
                    drawable = context.getResources().getDrawable(R.mipmap.tag_tejia);
                    drawable.setBounds(10, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    spanString.setSpan(imgSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.append(spanString);
            }
        }
    }
}
