/*
 * Presenter for the reminders screen; it only creates its RemindersModel and adds no behavior of
 * its own beyond BasePresenter.
 */
package com.galvonex.saswell.mvpdemo.presenter.menu.reminders;

import com.galvonex.saswell.mvpdemo.base.BasePresenter;
import com.galvonex.saswell.mvpdemo.contract.menu.reminders.RemindersContract;
import com.galvonex.saswell.mvpdemo.model.menu.reminders.RemindersModel;

public class RemindersPresenter extends BasePresenter<RemindersContract.RemindersView>
        implements RemindersContract.RemindersPresenter {

   /**
    * The field is public, so callers can reach the model directly through the presenter.
    */
   public RemindersContract.RemindersModel mModel = new RemindersModel();

}
