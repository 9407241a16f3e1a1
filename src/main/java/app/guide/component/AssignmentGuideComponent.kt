package app.guide.component

import android.view.LayoutInflater
import android.view.View
import com.prirara.renrovia.R
import com.garnetro.guide.Component

/**
 * Supplies the overlay content for AssignmentGuide. It inflates its layout without a parent and
 * returns fixed anchor, offset and fit values that GuideBuilder uses to place the content; it has
 * no animation.
 */
class AssignmentGuideComponent : Component {

    override fun getAnchor(): Int {
        return 2
    }

    override fun getView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.view_live_room_assignment_component_1, null)
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 0
    }

    override fun getFitPosition(): Int {
        return 32
    }
}
