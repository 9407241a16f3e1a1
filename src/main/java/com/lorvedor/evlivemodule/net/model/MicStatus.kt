package com.lorvedor.evlivemodule.net.model

/**
 * Where the user stands in link-mic: not linked, waiting in the queue after applying, or linked
 */
enum class MicStatus {
    NONE,
    WAITING,
    LINKING
}
