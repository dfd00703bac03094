/*
 * Injects routed arguments into DeviceDetailsActivity. inject looks up the router's
 * SerializationService, casts the target, and copies the "str" string extra of the target's intent
 * into its str field, so the intent must already be set.
 */
package com.galvonex.saswell.mvpdemo.ui.devicedetails;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceDetailsActivity substitute = (DeviceDetailsActivity)target;
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
