package com.evrivia.cloud.callbackmodel

class LookEmailCallBack  {

    /**
     * code : LoginUserStatusSuccessful
     * message : Query Login Status Successful.
     * result : {"userStatus":"CONFIRMED","username":"6da6c74a-cb75-4bc9-9a29-3e4d5bc55f18","email":"user@mail.example","isEmail_verified":true}
     */
    var code: String = ""
    var message: String = ""
    var result: ResultBean? = null


    /**
     * Inner, so a ResultBean can only be created through an enclosing LookEmailCallBack instance.
     */
    inner class ResultBean {
        /**
         * userStatus : CONFIRMED
         * username : 6da6c74a-cb75-4bc9-9a29-3e4d5bc55f18
         * email : user@mail.example
         * isEmail_verified : true
         */
        var userStatus: String = ""
        var username: String = ""
        var email: String = ""

        /**
         * No key for it in the sample result above; defaults to empty.
         */
        var content: String = ""

        var isEmail_verified = false

      
    }
}
