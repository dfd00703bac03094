/*
 * Sets a VacationDeleteActivity's DeviceUid and holiday_id from the same-named Intent string
 * extras; the SerializationService is looked up, but no field here needs it.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.vacation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VacationDeleteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VacationDeleteActivity substitute = (VacationDeleteActivity)target;
    substitute.DeviceUid = substitute.getIntent().getStringExtra("DeviceUid");
    substitute.holiday_id = substitute.getIntent().getStringExtra("holiday_id");
  }
}
