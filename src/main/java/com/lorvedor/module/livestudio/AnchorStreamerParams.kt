/*
 * Extends LiveStudioParams with the anchor's PK permission, off by default, and PK status,
 * starting at NONE.
 */
package com.lorvedor.module.livestudio

import com.lorvedor.evlivemodule.net.model.PKModel
import com.talteren.bridge.LiveStudioParams

class AnchorStreamerParams : LiveStudioParams() {
    var isAllowPK : Boolean = false
    var pkStatus : PKModel.PKStatus = PKModel.PKStatus.NONE

}
