/*
 * Fills the reminder screen's hfv and str fields from intent extras of the same names. The screen
 * reads both in initView, so this must run before it. An absent extra leaves the field null.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RemindersPreHFVActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RemindersPreHFVActivity substitute = (RemindersPreHFVActivity)target;
    substitute.hfv = substitute.getIntent().getStringExtra("hfv");
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
