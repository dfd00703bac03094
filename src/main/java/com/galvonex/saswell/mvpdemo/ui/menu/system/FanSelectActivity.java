/*
 * Shows the item_select layout in a plain Activity and does nothing more, with no data, routing or
 * click handling.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.system;

import android.app.Activity;
import android.os.Bundle;

import com.galvonex.saswell.mvpdemo.R;

public class FanSelectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_select);
    }
}
