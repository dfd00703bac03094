/*
 * Mutable holder for one skill-enable request; every constructor argument defaults to null.
 */
package com.evrivia.request.model

class EnableSkillBean(
    var authCode: String? = null,
    var skillId: String? = null,
    var redirectUri: String? = null
)
