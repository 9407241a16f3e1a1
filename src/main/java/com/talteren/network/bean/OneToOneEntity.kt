/*
 * Serializable profile of a one-to-one call partner, with price, status, video size and player
 * flag. Its type number lives in a private field reached only through setType and getType, while
 * soloType can only be read from outside. Each read of soloEntity builds a new SoloEntity from a
 * subset of these fields.
 */
package com.talteren.network.bean

import com.valvivio.video.bean.AttentionEntity
import com.valvivio.video.bean.solo2.SoloEntity
import java.io.Serializable

/**
 * Open, so other classes can extend it.
 */
open class OneToOneEntity : Serializable {
    var solo_id: String? = null
    var nickname: String? = null
    var logourl: String? = null
    var gender: String? = null
    var birthday: String? = null
    var location: String? = null
    var distance: String? = null
    var image_url: String = ""
    var price = 0
    var soloType = 0
        /**
         * The setter is private and nothing here assigns it, so soloType keeps its initial value
         * 0. toString prints it under the label type.
         */
        private set
    var name: String? = null
    var attentionList: List<AttentionEntity>? = null
    var allow: List<String>? = null
    var status = 0
    /**
     * Backs setType and getType. It is separate from soloType, so setting one leaves the other
     * unchanged.
     */
    private var typePinner = 0
    var videoWidth //视频宽度
            = 0
    var videoHeight //视频高度
            = 0
    var isPlayer = false

    fun setType(type: Int) {
        typePinner = type
    }

    fun getType(): Int {
        return typePinner
    }

    /** This user as the call screen (LiveWaitingCallActivity) takes it in its "data" extra. */
    val soloEntity: SoloEntity
        get() = SoloEntity(name, nickname, logourl, image_url, gender, birthday, location, price, status)

    /**
     * Puts single quotes around the text fields, so a null field prints as 'null'. Includes the
     * private typePinner.
     */
    override fun toString(): String {
        return "OneToOneEntity{" +
                "solo_id='" + solo_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", logourl='" + logourl + '\'' +
                ", gender='" + gender + '\'' +
                ", birthday='" + birthday + '\'' +
                ", location='" + location + '\'' +
                ", distance='" + distance + '\'' +
                ", image_url='" + image_url + '\'' +
                ", price=" + price +
                ", type=" + soloType +
                ", name='" + name + '\'' +
                ", attentionList=" + attentionList +
                ", allow=" + allow +
                ", status=" + status +
                ", typePinner=" + typePinner +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", isPlayer=" + isPlayer +
                '}'
    }
}
