/*
 * Copies the "str" string extra from the launching intent into the given ScheduleActivity's str
 * field when inject is called with that activity.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.schedule;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScheduleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    ScheduleActivity substitute = (ScheduleActivity)target;
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
