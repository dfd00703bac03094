/*
 * Implements the main contract's model; init only writes an error-level log entry.
 */
package com.galvonex.saswell.mvpdemo.model;

import android.util.Log;

import com.galvonex.saswell.mvpdemo.contract.MainContract;

public class MainModel implements MainContract.MainModel {
    @Override
    public void init() {
        Log.e("MainModel", "init");
    }
}
