/*
 * Lays out the body of the task-rules dialog in a ConstraintLayout. The background image sets the
 * size, and its aspect ratio ties its height to its width. The rules text sits in the band between
 * a guideline and the button, and the bottom button closes whatever dialog was passed in.
 */
@file:JvmName("MyTaskQADialogKt")

package com.talteren.bridge.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.brivatix.ui.compose.CustomButton
import com.prirara.renrovia.R
@Composable
fun ContentView(dialog: MyTaskQADialog? = null) {
    // The padding comes before fillMaxWidth, so it is outside the filled width: the content is the
    // available width minus 30dp on each side.
    ConstraintLayout(Modifier.padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 0.dp).fillMaxWidth()) {
        val (bgRef, textRef, btnRef) = createRefs()
        // Height is width divided by 0.7070254, so a 300dp-wide image is about 424dp tall.
        // FillBounds stretches the drawable to exactly that box.
        Image(
            painter = painterResource(id = R.drawable.bg_my_task_qa_dialog),
            contentDescription = "背景",
            modifier = Modifier.constrainAs(bgRef) {}.aspectRatio(0.7070254f),
            contentScale = ContentScale.FillBounds
        )
        // The guideline sits at 32% of the layout's height, so at 424dp tall the text starts about
        // 136dp down.
        val textGuideLine = createGuidelineFromTop(0.32f)

        Text(
            "1、每日签到：通过每日签到可获得钻石等虚拟奖品～\n" +
                    "2、新手任务：新手任务没有时限，每人只能完成一次，轻松完成获得丰厚奖励～\n" +
                    "3、每日任务：自然日0点重置，每天完成后记得及时领取哦～\n" +
                    "4、完成任务会奖励很多钻石，可兑换珍贵道具、座驾、卡券、碎片等，快去完成任务吧～",
            color = Color(0xff333333),
            lineHeight = 23.sp,
            fontSize = 14.sp,
            modifier = Modifier
                .padding(25.dp)
                .constrainAs(textRef) {
                    // Both dimensions fill their constraints, so the text box is exactly the gap
                    // between the guideline and the button top. Text longer than that gap scrolls
                    // inside the box instead of running into the button.
                    width = Dimension.fillToConstraints
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(textGuideLine)
                    bottom.linkTo(btnRef.top)
                    height = Dimension.fillToConstraints
                }
                .verticalScroll(rememberScrollState())
        )
        // The button is centred horizontally and pinned to the bottom, 30dp up, with 38dp padding
        // on each side.
        CustomButton(
            modifier = Modifier
                .padding(start = 38.dp, top = 0.dp, end = 38.dp, bottom = 30.dp)
                .constrainAs(btnRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .height(40.dp),
            text = "俺知道了",
            fontSize = 17.sp
        ) {
            // The dialog defaults to null, and the safe call makes the click do nothing in that
            // case.
            dialog?.dismiss()
        }
    }
}
