/*
 * Fills VacationDetailsActivity's routed fields from its launching intent: vacationInfo is parsed
 * from a JSON string extra through ARouter's SerializationService, while str and style are copied
 * as plain string extras.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.vacation;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvonex.saswell.mvpdemo.bean.vacation.VacationInfo;

public class VacationDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VacationDetailsActivity substitute = (VacationDetailsActivity)target;
    // Without a registered SerializationService the object field cannot be built, so it is left
    // untouched and only an error is logged, while the string fields are still set.
    if (null != serializationService) {
      substitute.vacationInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("vacationInfo"), new TypeWrapper<VacationInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'vacationInfo' in class 'VacationDetailsActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.str = substitute.getIntent().getStringExtra("str");
    substitute.style = substitute.getIntent().getStringExtra("style");
  }
}
