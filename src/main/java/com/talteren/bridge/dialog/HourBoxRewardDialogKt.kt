/*
 * Lays out a reward popup in a full-size ConstraintLayout: an image centred horizontally and hung
 * from a guideline, a one-line count label over the image's lower edge, and a close button just
 * below the image. The only behaviour is the button's click, which dismisses the passed dialog.
 * With the default null dialog, that click does nothing.
 */
package com.talteren.bridge.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.prirara.renrovia.R
@Composable
fun HourBoxRewardDialogContent(
    hourBoxRewardDialog: HourBoxRewardDialog? = null,
    count: Int = 0
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // Destructuring gives one reference per child. Each constrainAs call must take a different
        // one so the three constraint sets stay apart.
        val (ivIcon, tvCount, btnClose) = createRefs()
        // The guideline sits at 20% of the layout height, so on an 800dp-tall screen the image top
        // lands at 160dp.
        val topGuideline = createGuidelineFromTop(0.2f)

        Image(
            painter = painterResource(R.drawable.ic_hour_box_reward),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(ivIcon) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(topGuideline)
                }
                .size(240.dp),
            contentScale = ContentScale.FillBounds
        )

        // Builds three spans so only the number is yellow. For example, count 5 renders 获得5钻石 with
        // just the 5 highlighted, and the default count shows 0.
        Text(
            text = buildAnnotatedString {
                withStyle(style = SpanStyle(color = Color.White)) {
                    append("获得")
                }
                withStyle(style = SpanStyle(color = Color(0xFFFFE02D))) {
                    append("$count")
                }
                withStyle(style = SpanStyle(color = Color.White)) {
                    append("钻石")
                }
            },
            modifier = Modifier
                .constrainAs(tvCount) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The 20dp margin lifts the label's bottom 20dp above the image's bottom edge,
                    // so the text overlaps the image instead of sitting under it.
                    bottom.linkTo(ivIcon.bottom, 20.dp)
                },
            fontSize = 14.sp,
            color = Color.White
        )

        // The button's content comes from rewardButtonLambda. The click uses a safe call, so a
        // null dialog is ignored rather than failing.
        Button(
            onClick = { hourBoxRewardDialog?.dismiss() },
            modifier = Modifier.constrainAs(btnClose) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The button sits directly under the icon: the 122x38 pill 开心收下 inside the
                // circular gradient border, on a transparent fill with zero padding.
                top.linkTo(ivIcon.bottom)
            },
            shape = CircleShape,
            border = BorderStroke(
                1.5.dp,
                Brush.verticalGradient(colors = listOf(Color(0xFFFFE02D), Color(0xFFFDBD14)))
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent
            ),
            contentPadding = PaddingValues(),
            content = rewardButtonLambda
        )
    }
}
