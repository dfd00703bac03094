/*
 * Immutable pair of a Long update timestamp and content string; equality compares both.
 */
package com.evrivia.cloud.callbackmodel

data class Result(
    val updateTimestamp: Long,
    val content: String
)
