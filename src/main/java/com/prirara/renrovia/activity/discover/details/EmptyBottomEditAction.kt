/*
 * A zero-argument action that does nothing when invoked.
 */
package com.prirara.renrovia.activity.discover.details

private object EmptyBottomEditAction : Function0<Unit> {
    override fun invoke() {
        // empty
    }
}
