/*
 * Adds the Ectofuntus option group under the "ectofuntus" key through the builder's string-invoke
 * operator.
 */
package com.teltavel.rsmc.screen.config

internal object ScreenModConfigCompanionOPTIONTREEClosure1x1x1x1 : (OptionBuilder) -> Unit {
    override fun invoke(builder: OptionBuilder) {
        with(builder) { "ectofuntus"(EctofuntusOptions) }
    }
}
