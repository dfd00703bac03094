/*
 * Fills the fields of a VacationDRActivity from its launching Intent. The depart, time, str and
 * style string extras are copied directly, and vacationInfo is parsed from the string extra of the
 * same name through the router's SerializationService.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.vacation;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvonex.saswell.mvpdemo.bean.vacation.VacationInfo;

public class VacationDRActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VacationDRActivity substitute = (VacationDRActivity)target;
    substitute.depart = substitute.getIntent().getStringExtra("depart");
    substitute.time = substitute.getIntent().getStringExtra("time");
    substitute.str = substitute.getIntent().getStringExtra("str");
    substitute.style = substitute.getIntent().getStringExtra("style");
    // Without a registered SerializationService, vacationInfo keeps its prior value and only an
    // error is logged; the four string fields are set either way.
    if (null != serializationService) {
      substitute.vacationInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("vacationInfo"), new TypeWrapper<VacationInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'vacationInfo' in class 'VacationDRActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
