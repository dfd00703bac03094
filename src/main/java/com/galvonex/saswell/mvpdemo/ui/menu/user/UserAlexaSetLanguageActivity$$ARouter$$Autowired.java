/*
 * Copies the "deviceitem" and "language" string extras of the launching intent into the matching
 * fields of a UserAlexaSetLanguageActivity when ARouter injects it; a missing extra leaves that
 * field null, and any other target type fails the cast.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserAlexaSetLanguageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserAlexaSetLanguageActivity substitute = (UserAlexaSetLanguageActivity)target;
    substitute.deviceitem = substitute.getIntent().getStringExtra("deviceitem");
    substitute.language = substitute.getIntent().getStringExtra("language");
  }
}
