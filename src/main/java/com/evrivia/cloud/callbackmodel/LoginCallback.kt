package com.evrivia.cloud.callbackmodel

/**
 * AccessToken and RefreshToken keep the capitalized keys of the sample result below; every field
 * stays null when absent.
 */
class LoginCallback {


    /**
     * code : LoginWithCredentialsSuccessful
     * message : success
     * result : {"username":"user@mail.example","email":"user@mail.example","AccessToken":"<ACCESS_TOKEN>","RefreshToken":"<REFRESH_TOKEN>"}
     */
    var code: String? = null
    var message: String? = null
    var result: ResultBean? = null


    class ResultBean {
        /**
         * username : user@mail.example
         * email : user@mail.example
         * AccessToken : <ACCESS_TOKEN>
         * RefreshToken : <REFRESH_TOKEN>
         */

        var username: String? = null
        var email: String? = null
        var AccessToken: String? = null
        var RefreshToken: String? = null


    }
}
