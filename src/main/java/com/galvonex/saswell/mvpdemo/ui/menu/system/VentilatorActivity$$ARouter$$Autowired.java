/*
 * Copies the intent extras "ven" and "str" into VentilatorActivity's fields of the same names when
 * ARouter injects the activity; an absent extra leaves its field null.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.system;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VentilatorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given any other object.
    VentilatorActivity substitute = (VentilatorActivity)target;
    substitute.ven = substitute.getIntent().getStringExtra("ven");
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
