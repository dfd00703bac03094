/*
 * Fills the alert screen's fields from the Intent that launched it. The "lhaalh" extra picks which
 * alert is shown, and "str" carries the device as JSON. getStringExtra leaves a field null when
 * its extra is missing.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RemindersPreTempActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RemindersPreTempActivity substitute = (RemindersPreTempActivity)target;
    substitute.lhaalh = substitute.getIntent().getStringExtra("lhaalh");
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
