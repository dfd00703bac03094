/*
 * Copies the launching intent's "str" string extra into RemindersPreActivity.str, which the
 * activity later parses as device JSON, so this injection must run before that field is read.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RemindersPreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RemindersPreActivity substitute = (RemindersPreActivity)target;
    // getStringExtra returns null when the extra is absent, so str stays null in that case.
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
