/*
 * Copies the time, str, depart and style string extras of the launching Intent into a
 * VacationDateActivity, and parses the vacationInfo string extra through the router's
 * SerializationService.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.vacation;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvonex.saswell.mvpdemo.bean.vacation.VacationInfo;

public class VacationDateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VacationDateActivity substitute = (VacationDateActivity)target;
    substitute.time = substitute.getIntent().getStringExtra("time");
    substitute.str = substitute.getIntent().getStringExtra("str");
    substitute.depart = substitute.getIntent().getStringExtra("depart");
    // When no SerializationService is registered, only vacationInfo is skipped with an error log;
    // style is still read afterwards.
    if (null != serializationService) {
      substitute.vacationInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("vacationInfo"), new TypeWrapper<VacationInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'vacationInfo' in class 'VacationDateActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.style = substitute.getIntent().getStringExtra("style");
  }
}
