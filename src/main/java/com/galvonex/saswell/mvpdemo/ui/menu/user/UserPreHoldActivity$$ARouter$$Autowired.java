/*
 * Copies the "str" and "DeviceUid" string extras from the launching intent into a
 * UserPreHoldActivity. A field is null when its extra is absent.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserPreHoldActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed any other object type.
    UserPreHoldActivity substitute = (UserPreHoldActivity)target;
    substitute.str = substitute.getIntent().getStringExtra("str");
    substitute.DeviceUid = substitute.getIntent().getStringExtra("DeviceUid");
  }
}
