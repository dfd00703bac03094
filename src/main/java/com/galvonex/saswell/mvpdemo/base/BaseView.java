/*
 * View contract that presenters call for toasts, error reporting, keyboard hiding and loading
 * indicators; BaseMvpActivity implements it.
 */
package com.galvonex.saswell.mvpdemo.base;

public interface BaseView{
    void showToast(final String info);
    void onError(Throwable e);
    void hideKeybord();
    void show89Loading(String info);
    void hide89Loading();
}
