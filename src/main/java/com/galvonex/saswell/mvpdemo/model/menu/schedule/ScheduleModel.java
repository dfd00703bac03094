package com.galvonex.saswell.mvpdemo.model.menu.schedule;

import com.galvonex.saswell.mvpdemo.base.BaseModel;
import com.galvonex.saswell.mvpdemo.contract.menu.schedule.ScheduleContract;

/**
 * Schedulemodel
 */
public class ScheduleModel extends BaseModel implements ScheduleContract.ScheduleModel {
}
