package com.galvonex.saswell.mvpdemo.model.menu.user;

import com.galvonex.saswell.mvpdemo.base.BaseModel;
import com.galvonex.saswell.mvpdemo.contract.menu.user.UserContract;

/**
 * Usermodel
 */
public class UserModel extends BaseModel implements UserContract.UserModel {
}
