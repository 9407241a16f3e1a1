package app.guide.component

import android.view.LayoutInflater
import android.view.View
import com.prirara.renrovia.R
import com.garnetro.guide.b

/**
 * Has no hand view or animation, so AssignmentGuide leaves its start callback empty.
 */
class AssignmentGuideComponent : b {

    override fun a(): Int {
        return 2
    }

    override fun a(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.view_live_room_assignment_component_1, null)
    }

    override fun b(): Int {
        return 0
    }

    override fun c(): Int {
        return 0
    }

    override fun d(): Int {
        return 32
    }
}
