/*
 * Copies the launching intent's "str" string extra into UserTimeSetActivity's str field when
 * inject is called with that activity, after fetching ARouter's SerializationService instance; a
 * target of any other type fails the cast.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserTimeSetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserTimeSetActivity substitute = (UserTimeSetActivity)target;
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
