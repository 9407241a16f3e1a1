/*
 * Runs the new-style gift panel. onViewCreated applies padding, wires a single-send view that
 * sends 1, and fills a reversed list with the preset quantities read as a JSON string list from
 * AppPrefs. Every pick goes through TextSendListener to sendGift, which reports it right away with
 * no accumulation or countdown.
 */
package com.valvivio.video.view.gift2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.prirara.renrovia.R;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.view.gift2.GiftSendDialogs.GiftNumberAdapter;
import com.valvivio.video.view.gift2.GiftSendDialogs.GiftSendListener;
import com.valvivio.video.view.gift2.GiftSendDialogs.PaddingConfig;

import app.chat.AppPrefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 新版布局的数量发送回调。
 */
final class TextSendController implements GiftDialogBuilder.DialogViewCallback {

    private RecyclerView recyclerView;

    final Context context;

    final GiftSendListener listener;

    final PaddingConfig config;

    TextSendController(PaddingConfig config, Context context, GiftSendListener listener) {
        this.config = config;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, GiftDialogBuilder builder) {
        GiftSendDialogs.applyPadding(config, view);
        recyclerView = view.findViewById(R.id.recycler_view);
        TextView singleSend = view.findViewById(R.id.liansongTv);
        // sendGift ignores its view argument, so null is passed.
        singleSend.setOnClickListener(v -> sendGift(null, 1));
        GiftSendDialogs.attachPressEffect(singleSend);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, true));
        recyclerView.setVisibility(View.VISIBLE);
        String params = AppPrefs.peekInstance().getString("key_param_goods_send_quantity");
        LogUtils.debug("连送", params);
        // Unlike the legacy controller, this one appends no self-input entry, so the input dialog
        // opens only if the stored list itself contains that label.
        List<String> quantities = new ArrayList<>((Collection<String>) JsonUtils.fromJson(params,
                new TypeToken<List<String>>() {
                }.getType()));
        recyclerView.setAdapter(new GiftNumberAdapter(quantities, new TextSendListener(this)));
    }

    /**
     * 把数量回调给监听者。
     */
    void sendGift(View view, int quantity) {
        // Goods id is always "0"; without a listener the pick is dropped.
        if (listener != null) {
            listener.sendGift("0", quantity);
        }
    }
}
