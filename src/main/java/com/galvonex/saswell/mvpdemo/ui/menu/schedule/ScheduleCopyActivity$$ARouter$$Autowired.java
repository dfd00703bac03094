/*
 * Copies the "week" and "DeviceUid" string extras from the launching intent into the matching
 * fields of a ScheduleCopyActivity. It must run before that activity reads those fields in
 * initView.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.schedule;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScheduleCopyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScheduleCopyActivity substitute = (ScheduleCopyActivity)target;
    // getStringExtra returns null when the intent lacks the key, so a missing extra leaves the
    // field null.
    substitute.week = substitute.getIntent().getStringExtra("week");
    substitute.DeviceUid = substitute.getIntent().getStringExtra("DeviceUid");
  }
}
