/*
 * Copies the "str" string extra of the launching intent into SensorsBedActivity.str when ARouter
 * injects it; SensorsActivity puts the device JSON there when a sensor row is tapped.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.sensors;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SensorsBedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SensorsBedActivity substitute = (SensorsBedActivity)target;
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
