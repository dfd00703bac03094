/*
 * Passes only sequence indices strictly below the given upper bound.
 */
package com.galsaza.wiimuiot

import io.reactivex.functions.Predicate

class IndexBelowLimitPredicate(private val upper: Long) : Predicate<Long> {
    override fun test(index: Long): Boolean {
        return index < upper
    }
}
