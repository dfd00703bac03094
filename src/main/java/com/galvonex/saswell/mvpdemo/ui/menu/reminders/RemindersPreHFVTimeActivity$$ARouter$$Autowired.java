/*
 * Fills the date screen's strMonths, hfv, str and time fields from intent extras of the same
 * names, the four extras the reminder screen passes. initView then reads str and time. An absent
 * extra leaves the field null.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RemindersPreHFVTimeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RemindersPreHFVTimeActivity substitute = (RemindersPreHFVTimeActivity)target;
    substitute.strMonths = substitute.getIntent().getStringExtra("strMonths");
    substitute.hfv = substitute.getIntent().getStringExtra("hfv");
    substitute.str = substitute.getIntent().getStringExtra("str");
    substitute.time = substitute.getIntent().getStringExtra("time");
  }
}
