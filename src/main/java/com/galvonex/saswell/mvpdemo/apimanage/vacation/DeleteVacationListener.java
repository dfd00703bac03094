/*
 * Reports whether a delete request succeeded or failed; neither case carries any data.
 */
package com.galvonex.saswell.mvpdemo.apimanage.vacation;

public interface DeleteVacationListener {
    void onSuccess();

    void onFailed();
}
