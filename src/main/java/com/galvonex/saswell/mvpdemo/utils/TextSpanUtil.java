/*
 * Builds a SpannableStringBuilder that colors every non-overlapping occurrence of a substring.
 * setColor first records each match's start and end in Entity objects, then applies a
 * ForegroundColorSpan over each recorded range. The instance comes from a lazily created singleton
 * returned by getInstant.
 */
package com.galvonex.saswell.mvpdemo.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TextSpanUtil {
    private static volatile TextSpanUtil mTextSpanUtil;

    // 为 strV 中每处出现的 str 着色
    public SpannableStringBuilder setColor(String strV, String str, int id) {

        String sub = str;

        List<Entity> list = new ArrayList<>(strV.split(Pattern.quote(str), -1).length);

        // Example: "a,b,c" splits into 3 parts, giving 2 matches. "a,b," splits into 3 because the
        // negative limit keeps the trailing empty part, also giving 2.
        int num = strV.split(Pattern.quote(str), -1).length - 1;
        for (int j = 0; j < num; j++) {
            //记录关键字下标
            Entity entity = new Entity();
            // Each search starts at the previous match's end, so matches never overlap, which
            // agrees with how split counts them; for "aaa" and "aa", one match is found, at 0–2.
            entity.start = j == 0 ? strV.indexOf(sub) : strV
                    .indexOf(sub, list.get(j - 1).end);
            entity.end = entity.start + sub.length();
            list.add(entity);
        }

        SpannableStringBuilder strB = new SpannableStringBuilder(strV);
        for (int i = 0; i < list.size(); i++) {
            // id is used directly as the color int, and EXCLUSIVE_EXCLUSIVE leaves text inserted
            // at a range's edges uncolored.
            strB.setSpan(new ForegroundColorSpan(id),
                    list.get(i).start,
                    list.get(i).end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return strB;
    }


    public static TextSpanUtil getInstant() {
        if (mTextSpanUtil == null) {
            synchronized (TextSpanUtil.class) {
                if (mTextSpanUtil == null) {
                    mTextSpanUtil = new TextSpanUtil();
                }
            }
        }
        return mTextSpanUtil;
    }


    public class Entity {
        public int start, end;

        @Override
        public String toString() {
            return "Entity{" +
                    "start=" + start +
                    ", end=" + end +
                    '}';
        }
    }
}
