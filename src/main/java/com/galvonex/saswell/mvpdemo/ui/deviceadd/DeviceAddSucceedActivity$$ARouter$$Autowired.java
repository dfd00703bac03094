/*
 * Reads the "item" string extra into DeviceAddSucceedActivity's item field; DeviceAddErrorActivity
 * sends a JSON DeviceItem here. Without the extra, the field stays null and is forwarded as null.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceAddSucceedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceAddSucceedActivity substitute = (DeviceAddSucceedActivity)target;
    substitute.item = substitute.getIntent().getStringExtra("item");
  }
}
