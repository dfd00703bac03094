/*
 * Copies three string extras of the starting intent into a ModeSelectActivity: which setting to
 * edit, its current value and the device JSON. The extra keyed "havc" lands in the field mode. An
 * extra missing from the intent leaves its field null.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.system;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModeSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModeSelectActivity substitute = (ModeSelectActivity)target;
    substitute.function = substitute.getIntent().getStringExtra("function");
    substitute.mode = substitute.getIntent().getStringExtra("havc");
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
