/*
 * Copies the intent string extras "lastTwo" and "str" into the same-named fields of a
 * RemindersPreLastTwoActivity when ARouter injects it. The activity then reads them as ordinary
 * fields.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RemindersPreLastTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RemindersPreLastTwoActivity substitute = (RemindersPreLastTwoActivity)target;
    // getStringExtra returns null when the extra is absent. The activity calls equals on lastTwo,
    // so this extra must be present.
    substitute.lastTwo = substitute.getIntent().getStringExtra("lastTwo");
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
