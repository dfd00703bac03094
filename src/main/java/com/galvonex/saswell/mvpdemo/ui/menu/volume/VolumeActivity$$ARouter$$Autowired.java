/*
 * When ARouter injects this activity, copies the launching Intent's "str" extra into
 * VolumeActivity.str, where initView later reads it as the device's JSON text.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.volume;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VolumeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VolumeActivity substitute = (VolumeActivity)target;
    // If the extra is absent, getStringExtra returns null and str stays null.
    substitute.str = substitute.getIntent().getStringExtra("str");
  }
}
