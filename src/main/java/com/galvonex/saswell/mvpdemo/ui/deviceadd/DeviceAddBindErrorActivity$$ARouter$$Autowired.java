/*
 * Fills DeviceAddBindErrorActivity's deviceitem field from the launching intent's string extra of
 * the same name whenever inject is called.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceAddBindErrorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceAddBindErrorActivity substitute = (DeviceAddBindErrorActivity)target;
    // The field is null when the intent carries no extra with that name.
    substitute.deviceitem = substitute.getIntent().getStringExtra("deviceitem");
  }
}
