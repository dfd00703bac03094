/*
 * Reads the "str" and "save" string extras from the launching intent into the matching fields of a
 * UserPreSaveorHomeActivity. A field is left null when its extra is absent, and for "save" that
 * selects the home preset.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserPreSaveorHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserPreSaveorHomeActivity substitute = (UserPreSaveorHomeActivity)target;
    substitute.str = substitute.getIntent().getStringExtra("str");
    substitute.save = substitute.getIntent().getStringExtra("save");
  }
}
