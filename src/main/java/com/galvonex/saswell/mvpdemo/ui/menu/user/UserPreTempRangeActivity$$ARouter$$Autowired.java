/*
 * Fills the two @Autowired fields of UserPreTempRangeActivity from its launching Intent: "heat"
 * picks the heating or cooling range and "str" carries the device JSON. Both are read by initView,
 * so injection must come first.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserPreTempRangeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserPreTempRangeActivity substitute = (UserPreTempRangeActivity)target;
    substitute.heat = substitute.getIntent().getStringExtra("heat");
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
