/*
 * Copies the "str" extra of the starting intent, the device JSON, into a SystemActivity's str
 * field. If the intent has no such extra, str stays null.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.system;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SystemActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SystemActivity substitute = (SystemActivity)target;
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
