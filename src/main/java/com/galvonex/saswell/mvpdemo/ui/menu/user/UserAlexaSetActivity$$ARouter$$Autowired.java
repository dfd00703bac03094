/*
 * Copies the "deviceitem" string extra of the launching intent into UserAlexaSetActivity's
 * deviceitem field, when ARouter injects into it.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserAlexaSetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserAlexaSetActivity substitute = (UserAlexaSetActivity)target;
    // deviceitem stays null when the extra is missing, and initView then parses it into
    // deviceItem.
    substitute.deviceitem = substitute.getIntent().getStringExtra("deviceitem");
  }
}
