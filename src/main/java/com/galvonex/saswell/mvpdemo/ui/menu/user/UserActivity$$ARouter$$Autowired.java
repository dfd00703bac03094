/*
 * Fills UserActivity's str field from the "str" string extra of the intent that launched it, when
 * ARouter injects into the activity.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserActivity substitute = (UserActivity)target;
    // getStringExtra returns null when the caller passed no "str" extra, so str can be null
    // afterwards.
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
