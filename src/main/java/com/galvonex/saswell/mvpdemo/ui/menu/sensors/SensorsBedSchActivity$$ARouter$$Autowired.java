/*
 * Copies the intent's "DeviceUid" string extra into SensorsBedSchActivity's DeviceUid when ARouter
 * injects the activity; a missing extra leaves the field null.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.sensors;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SensorsBedSchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SensorsBedSchActivity substitute = (SensorsBedSchActivity)target;
    substitute.DeviceUid = substitute.getIntent().getStringExtra("DeviceUid");
  }
}
