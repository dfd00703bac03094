/*
 * Receives the per-skill result map when a batch enable finishes.
 */
package com.evrivia.request.skill

interface EnableSkillsListener {
    fun onSuccess(map: HashMap<String, String>)
    fun onFail(map: HashMap<String, String>)
}
