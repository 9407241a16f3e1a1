/*
 * Provides one shared composable lambda, created once with a fixed key, that draws no content.
 * When called, it either skips its group or only opens and closes a trace event.
 */
package com.prirara.renrovia.activity.voice.make

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletons {
    val lambda_1 = composableLambdaInstance(-729765061, false) { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        // Start and end are each guarded by isTraceInProgress, and the trace label names
        // MakeVoiceActivityCompose.kt as the source.
        if (isTraceInProgress()) {
            traceEventStart(-729765061,
                changed,
                -1,
                "com.prirara.renrovia.activity.voice.make.ComposableSingletons\$MakeVoiceActivityComposeKt.lambda-1.<anonymous> (MakeVoiceActivityCompose.kt:42)")
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
