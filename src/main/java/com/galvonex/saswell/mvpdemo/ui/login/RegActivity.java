/*
 * Shows a full-screen layout with a transparent status bar and offers a static helper that colors
 * every regex match in a string.
 */
package com.galvonex.saswell.mvpdemo.ui.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.galvonex.saswell.mvpdemo.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alexa_communication_sample);
        //透明状态栏，内容延伸到状态栏下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Each non-overlapping match gets its own span: for example, s "a1b22" with Regex "\\d+"
     * colors "1" and "22", and with no match the text is set unstyled. An invalid pattern makes
     * compile throw PatternSyntaxException.
     */
    public static void StringInterceptionChangeRed(TextView tv, String s, String Regex) {
        SpannableStringBuilder builder = new SpannableStringBuilder(s);

        Pattern p = Pattern.compile(Regex);
        Matcher m = p.matcher(s);

        while (m.find()) {
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#169fed"));//更改字体颜色
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of a match out of
            // the color.
            builder.setSpan(redSpan, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(builder);
    }
}
