/*
 * Lets the user pick a topic for a post: hot topics are loaded once, and the search field decides
 * which list shows. With an empty keyword the model's hot topics are listed; otherwise the paged
 * search results are listed under an optional create row, and a trailing item keyed on the keyword
 * runs the search. Rows are given itemClick to report the chosen TalkEntity; selectTalkSearchItem
 * draws one result row.
 */
package com.prirara.renrovia.activity.discover.talk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.compose.TalkSearchTextField
import com.renrovia.network.bean.TalkEntity
import theme.AppColors
import theme.AddTalkTextColor

/**
 * 添加话题：搜索框为空时列出热门话题；有关键字时列出搜索结果，没有同名话题时可用关键字新建话题
 */
@Composable
fun SelectTalkContent(model: SelectTalkViewModel = viewModel(), itemClick: (entity: TalkEntity) -> Unit) {
    // Keyed on Unit, so loadTalks runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        model.loadTalks()
    }
    Column(Modifier.fillMaxSize()) {
        TalkSearchTextField(
            modifier = Modifier.padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp),
            content = model.keyword.value,
            onValueChange = {
                // A new keyword searches from its first page.
                model.keyword.value = it
                model.page.value = 0
            },
            onClearClickListener = { model.keyword.value = "" }
        )
        // The branch is read from keyword state, so typing the first character swaps the hot list
        // for the search list.
        if (model.keyword.value.isEmpty()) {
            val talks = model.talks
            LazyColumn(Modifier.fillMaxSize()) {
                items(talks.size, contentType = SelectTalkHotItems3({ it?.let(SelectTalkHotItems1) }, talks)) { index ->
                    SelectTalkHotItem(talks, itemClick)(this, index)
                }
            }
        } else {
            val results = model.pagedTalks
            LazyColumn(Modifier.fillMaxSize().padding(start = 22.5.dp, end = 17.5.dp)) {
                // The create row with the keyword appears only while hasMatch is false, above the
                // results.
                if (!model.hasMatch.value) {
                    item {
                        Text(
                            text = "创建话题 # ${model.keyword.value}",
                            modifier = Modifier
                                .clickable(onClick = SelectTalkCreateTalkAction(itemClick, model))
                                .fillMaxWidth()
                                .padding(top = 12.5.dp, bottom = 12.5.dp),
                            color = AddTalkTextColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                items(results.size, contentType = SelectTalkSearchResultItems3({ it?.let(SelectTalkSearchResultItems1) }, results)) { index ->
                    SelectTalkSearchResultItem(results, itemClick)(this, index)
                }
                // Keyed on the keyword, so each new keyword composes a new trailing item and loads
                // its results.
                item(key = model.keyword.value) {
                    SelectTalkSearchResultEffect(model)(this)
                }
            }
        }
    }
}

/**
 * 一条搜索结果：话题名与动态数
 */
@Composable
fun selectTalkSearchItem(modifier: Modifier = Modifier, entity: TalkEntity, onClick: () -> Unit) {
    // The click has no ripple; the remembered interaction source stays the same across
    // recompositions, and the caller's modifier is applied after the click and before
    // fillMaxWidth.
    Row(
        modifier = Modifier
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
            .then(modifier)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "${entity.name}", color = AppColors.titleColor(), fontSize = 14.sp)
        // A trendTotal of 35 shows as 35条动态.
        Text(text = "${entity.trendTotal}条动态", color = Color(0xFFB0B2B3), fontSize = 11.sp)
    }
}
