package com.galvonex.saswell.mvpdemo.model.menu.reminders;

import com.galvonex.saswell.mvpdemo.base.BaseModel;
import com.galvonex.saswell.mvpdemo.contract.menu.reminders.RemindersContract;

/**
 * Remindersmodel
 */
public class RemindersModel extends BaseModel implements RemindersContract.RemindersModel {
}
