/*
 * Fills the activity's str field from the launching intent's "str" string extra when ARouter
 * injects it.
 */
package com.galvonex.saswell.mvpdemo.ui.devicedetails;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// Generated code. Do not modify!
public class DeviceChildActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceChildActivity substitute = (DeviceChildActivity)target;
    // getStringExtra returns null when the intent carries no "str" extra, so str stays null then.
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
