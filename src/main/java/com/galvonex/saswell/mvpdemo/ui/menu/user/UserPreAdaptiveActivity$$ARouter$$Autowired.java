/*
 * Copies the "DeviceUid" and "str" string extras from the launching intent into the matching
 * fields of a UserPreAdaptiveActivity. A field is null when its extra is absent.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserPreAdaptiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed any other object type.
    UserPreAdaptiveActivity substitute = (UserPreAdaptiveActivity)target;
    substitute.DeviceUid = substitute.getIntent().getStringExtra("DeviceUid");
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
