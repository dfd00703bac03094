/*
 * Base class for models: on construction it fetches ApiManage.getApiManage() and gives it the
 * application context from AppUtils.
 */
package com.galvonex.saswell.mvpdemo.base;

import com.galvonex.saswell.mvpdemo.apimanage.ApiManage;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;

public class BaseModel {

    public ApiManage apiManage;
    public BaseModel() {
        if (apiManage == null) {
            apiManage = ApiManage.getApiManage();
            apiManage.setContext(AppUtils.getContext());

        }
    }


}
