/*
 * Fills DeviceAddErrorActivity's path field from the launching intent's "path" string extra when
 * ARouter injects it. A missing extra leaves path null, which initView and onViewClicked treat as
 * matching no known case.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceAddErrorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceAddErrorActivity substitute = (DeviceAddErrorActivity)target;
    substitute.path = substitute.getIntent().getStringExtra("path");
  }
}
