/*
 * Copies the five navigation extras into UserPreTempRangeAdjustActivity before initView runs. The
 * "mode" extra lands in the field named heat, while "tempUnit", "str", "maxOrmin" and "temp" fill
 * fields of the same names. An extra absent from the Intent leaves its field null, since
 * getStringExtra returns null for missing keys.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserPreTempRangeAdjustActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserPreTempRangeAdjustActivity substitute = (UserPreTempRangeAdjustActivity)target;
    substitute.heat = substitute.getIntent().getStringExtra("mode");
    substitute.tempUnit = substitute.getIntent().getStringExtra("tempUnit");
    substitute.str = substitute.getIntent().getStringExtra("str");
    substitute.maxOrmin = substitute.getIntent().getStringExtra("maxOrmin");
    substitute.temp = substitute.getIntent().getStringExtra("temp");
  }
}
