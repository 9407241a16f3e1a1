/*
 * Renders a row of small pill-shaped profile badges: a gender icon, or a gender pill with an
 * age-group label, followed by a user-level pill. BadgesView decides which badges to show from
 * which strings are non-empty, then hands off to GenderView, GenderWithAgeGroupView and
 * UserLevelView. Gender styling compares exactly against "male", so any other value, including
 * null or different casing, gets the female icon and color. UserLevelView turns the level into one
 * of six tiers, each with its own gradient and icon.
 */
package com.brivatix.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renrovia.common.util.NumberUtils

import com.prirara.renrovia.R
import theme.AppColors

@Composable
fun BadgesView(modifier: Modifier = Modifier, gender: String? = null, ageGroup: String? = null, userLevel: String? = null) {
    Row(modifier = modifier) {
        // A non-empty ageGroup always takes the combined pill, even when gender is null or empty;
        // that case falls to the female styling.
        if (ageGroup.isNullOrEmpty()) {
            if (!gender.isNullOrEmpty()) {
                // Only the standalone icon gets vertical centering in the row; the combined pill
                // is added without an alignment modifier.
                GenderView(modifier = Modifier.align(Alignment.CenterVertically), gender = gender)
            }
        } else {
            GenderWithAgeGroupView(gender = gender, ageGroup = ageGroup)
        }
        // The level badge follows the gender badge, but UserLevelView may still draw nothing for
        // an out-of-tier value.
        if (!userLevel.isNullOrEmpty()) {
            UserLevelView(userLevel = userLevel)
        }
    }
}

@Composable
fun BadgesViewsPreview() {
    // Only gender is set here, so this shows just the round gender icon with no age or level
    // badge.
    BadgesView(gender = "male")
}

@Composable
fun GenderView(modifier: Modifier = Modifier, gender: String? = null) {
    Image(
        painter = painterResource(if ("male" == gender) R.drawable.ic_gender_men else R.drawable.ic_gender_women),
        contentDescription = "",
        modifier = modifier
            .size(14.dp)
            .clip(CircleShape)
            .background(color = if ("male" == gender) AppColors.maleColor() else AppColors.femaleColor())
    )
}

@Composable
fun GenderWithAgeGroupView(modifier: Modifier = Modifier, gender: String? = null, ageGroup: String? = null) {
    // Modifier order matters: the first end padding sits outside the clipped background and spaces
    // this pill from the next badge, while the last padding insets the icon and label inside the
    // pill.
    Row(
        modifier = Modifier
            .padding(end = 5.dp)
            .height(14.dp)
            .clip(CircleShape)
            .background(color = if ("male" == gender) AppColors.maleColor() else AppColors.femaleColor())
            .padding(start = 1.dp, end = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(if ("male" == gender) R.drawable.ic_gender_men else R.drawable.ic_gender_women),
            contentDescription = "",
            modifier = Modifier.size(14.dp)
        )
        Text(text = ageGroup ?: "", color = Color.White, fontSize = 10.sp, maxLines = 1)
    }
}

@Composable
fun UserLevelView(modifier: Modifier = Modifier, userLevel: String? = null) {
    // The parsed number picks the tier; for example 120 falls in 101..130, which selects the third
    // gradient pair and ic_user_level_3.
    val level = NumberUtils.parseInt(userLevel)
    // Levels outside the known tiers draw no badge.
    val color = Brush.verticalGradient(
        when (level) {
            in 1..50 -> listOf(Color(0xFFFFC771), Color(0xFFFF6B13))
            in 51..100 -> listOf(Color(0xFF6BF67F), Color(0xFF26C963))
            in 101..130 -> listOf(Color(0xFF4AF0BF), Color(0xFF16B7AD))
            in 131..150 -> listOf(Color(0xFF61DAF7), Color(0xFF2180D3))
            in 151..200 -> listOf(Color(0xFFFF7897), Color(0xFFE93434))
            in 201..Int.MAX_VALUE -> listOf(Color(0xFF92A7FC), Color(0xFF5F56F3))
            else -> null
        } ?: return
    )
    // These ranges mirror the gradient ranges above, so a tier boundary must change in both
    // places; while they match, this return is never reached.
    val iconRes = when (level) {
        in 1..50 -> R.drawable.ic_user_level_1
        in 51..100 -> R.drawable.ic_user_level_2
        in 101..130 -> R.drawable.ic_user_level_3
        in 131..150 -> R.drawable.ic_user_level_4
        in 151..200 -> R.drawable.ic_user_level_5
        in 201..Int.MAX_VALUE -> R.drawable.ic_user_level_6
        else -> null
    } ?: return
    // Clipping before the background keeps the gradient inside the rounded shape, and padding
    // after it keeps the icon and text inside the pill.
    Row(
        modifier = Modifier
            .height(14.dp)
            .clip(CircleShape)
            .background(color)
            .padding(start = 1.dp, end = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 2.dp, end = 2.dp)
                .size(10.dp)
        )
        // The label shows the parsed integer, not the original userLevel string.
        Text(modifier = Modifier, text = level.toString(), color = Color.White, fontSize = 10.sp, maxLines = 1)
    }
}
