package com.galvonex.saswell.mvpdemo.base;

/**
 * Holds the view a presenter talks to. The activity attaches itself after creating the presenter,
 * and BaseMvpActivity detaches it in onDestroy, after which mView is null.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
