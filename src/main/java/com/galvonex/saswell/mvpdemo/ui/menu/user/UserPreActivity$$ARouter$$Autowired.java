/*
 * Copies the "str" string extra of the launching intent into UserPreActivity.str when ARouter
 * injects it; initView parses that string as device JSON, and str stays null if the extra is
 * absent.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserPreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserPreActivity substitute = (UserPreActivity)target;
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
