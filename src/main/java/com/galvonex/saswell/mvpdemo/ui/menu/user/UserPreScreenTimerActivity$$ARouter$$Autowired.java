/*
 * Reads the "DeviceUid" and "value" extras into UserPreScreenTimerActivity. When "value" is
 * absent, the field keeps its current value, which is 0 for a new activity.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserPreScreenTimerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserPreScreenTimerActivity substitute = (UserPreScreenTimerActivity)target;
    substitute.DeviceUid = substitute.getIntent().getStringExtra("DeviceUid");
    substitute.value = substitute.getIntent().getIntExtra("value", substitute.value);
  }
}
