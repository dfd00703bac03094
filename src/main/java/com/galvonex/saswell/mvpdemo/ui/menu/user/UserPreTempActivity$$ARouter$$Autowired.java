/*
 * Fills the one @Autowired field of UserPreTempActivity from its launching Intent: inject casts
 * the target and copies the "str" extra, the device JSON, into its str field.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserPreTempActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserPreTempActivity substitute = (UserPreTempActivity)target;
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
