/*
 * Copies the "str" string extra of the launching Intent into UserTimeActivity.str when ARouter
 * injection runs, after fetching the SerializationService from ARouter. The target must be a
 * UserTimeActivity, or the cast throws.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserTimeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserTimeActivity substitute = (UserTimeActivity) target;
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
