package com.galvonex.saswell.mvpdemo.model.menu.vacation;

import com.galvonex.saswell.mvpdemo.base.BaseModel;
import com.galvonex.saswell.mvpdemo.contract.menu.vacation.VacationContract;

/**
 * Vacationmodel
 */
public class VacationModel extends BaseModel implements VacationContract.VacationModel {
}
