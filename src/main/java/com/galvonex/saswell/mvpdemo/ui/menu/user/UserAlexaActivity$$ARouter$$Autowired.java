/*
 * Copies the "deviceitem" and "str" string extras of the launching intent into UserAlexaActivity's
 * fields of the same names, when ARouter injects into it.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserAlexaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserAlexaActivity substitute = (UserAlexaActivity)target;
    // A field stays null when its extra was not passed, and the later JSON parse of deviceitem
    // then has nothing to read.
    substitute.deviceitem = substitute.getIntent().getStringExtra("deviceitem");
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
