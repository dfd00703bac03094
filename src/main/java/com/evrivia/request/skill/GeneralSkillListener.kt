/*
 * Receives the outcome of a single skill request, with an optional exception.
 */
package com.evrivia.request.skill

interface GeneralSkillListener {
    fun onSuccess()
    fun onFail(e: Exception?)
}
