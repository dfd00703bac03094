/*
 * Copies the "item" string extra of the launching intent into the target OTAActivity's item field
 * when ARouter injection runs for it.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.about;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OTAActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OTAActivity substitute = (OTAActivity) target;
    // getStringExtra yields null when the extra is absent, so item can be null here.
    substitute.item = substitute.getIntent().getStringExtra("item");
    
  }
}
