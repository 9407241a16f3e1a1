package com.prirara.renrovia.activity.discover.publish

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.compose.CoilImage
import com.renrovia.network.bean.TalkEntity
import com.prirara.renrovia.R
import theme.talkBackgroundColor
import theme.textPrimaryColor

/**
 * The default viewModel() uses the nearest ViewModelStoreOwner, so views under the same owner
 * share one model.
 */
@Composable
fun PublishDiscoverLocationView(model: PublishDiscoverViewModel = viewModel()) {
    Row(
        modifier = Modifier.fillMaxWidth().height(50.dp).padding(start = 15.dp, end = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
    ) {
        // The location text is shown only while the switch is on; otherwise the fixed placeholder
        // label appears.
        Text(
            text = if (model.showLocationDialog.value) model.location.value else "所在位置",
            color = textPrimaryColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )


        // The same image is both the switch indicator and its toggle: tapping while on clears the
        // location, tapping while off loads it. Ripple is disabled.
        Image(painter = painterResource(if (model.showLocationDialog.value) R.drawable.ic_switch_open else R.drawable.ic_switch_close),
                contentDescription = null,
                modifier = Modifier.clickable(
                    indication = null, interactionSource = remember { MutableInteractionSource() },
                    onClick = { if (model.showLocationDialog.value) model.clearLocation() else model.loadLocation() }
                ).width(40.dp).fillMaxHeight(),
                contentScale = ContentScale.Inside)

    }
}

@Composable
fun PublishDiscoverTalkView(model: PublishDiscoverViewModel = viewModel(), entity: TalkEntity) {
    // The end padding comes before clip and background, so the gap stays outside the pill. The
    // later start and end padding is the space inside it.
    Row(
        modifier = Modifier.padding(end = 15.dp).height(22.5.dp)
            .clip(shape = CircleShape).background(color = talkBackgroundColor)
            .padding(start = 10.dp, end = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // A talk with a null id is shown with a "# " prefix; one with an id shows its name alone.
        Text(
            text = if (entity.id == null) "# ${entity.name}" else "${entity.name}",
            color = Color.Black, fontSize = 12.sp
        )

        // Tapping removes this entity from selectedTalks, which matches by the entity's equality.
        CoilImage(
            modifier = Modifier.fillMaxHeight().padding(start = 9.dp, end = 9.dp).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
                model.selectedTalks.remove(entity)
            }), model = R.drawable.ic_discover_talk_delete, contentScale = ContentScale.Inside)
    }

}
