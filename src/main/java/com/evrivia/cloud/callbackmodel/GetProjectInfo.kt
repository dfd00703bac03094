/*
 * Project info response whose Result carries client id, API server and project name.
 */
package com.evrivia.cloud.callbackmodel

data class GetProjectInfo(
    var code: String?,
    var message: String?,
    var result: Result?
) {
    data class Result(
        var clientId: String?,
        var apiServer: String?,
        var projectName: String?
    )
}
