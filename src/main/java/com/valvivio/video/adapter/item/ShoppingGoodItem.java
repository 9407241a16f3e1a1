/*
 * Binds a goods row from an AnchorShoppingEntity: image, name, price and a buy button that opens
 * WebViewActivity on the goods URL with a mall title. When the entity type is "1", a userid
 * parameter is added to the URL. Its value is the current user's name followed directly by the
 * userId given at construction. The hideBuyButton flag, also fixed at construction, applies to
 * every row this binder fills.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.activity.WebViewActivity;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.AnchorShoppingEntity;
import com.valvivio.video.utils.ImageLoader;

public class ShoppingGoodItem implements ItemBinder<AnchorShoppingEntity> {

    private Context context;
    private ImageView goodIv;
    private TextView goodNameTv;
    private TextView goodPriceTv;
    private TextView buyTv;
    private boolean hideBuyButton;
    private String userIdParam = "";

    public ShoppingGoodItem(Context context, String userId, boolean hideBuyButton) {
        this.context = context;
        userIdParam = userId;
        this.hideBuyButton = hideBuyButton;
    }

    @Override
    public void onBindViews(View convertView) {
        goodIv = (ImageView) convertView.findViewById(R.id.good_iv);
        goodNameTv = (TextView) convertView.findViewById(R.id.good_tv);
        goodPriceTv = (TextView) convertView.findViewById(R.id.good_price_tv);
        buyTv = (TextView) convertView.findViewById(R.id.good_buy_tv);

    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(final AnchorShoppingEntity entity, int position) {
        ImageLoader.loadImage(context, goodIv, entity.getGood_img(), R.drawable.load_logo_icon_small);
        goodNameTv.setText(entity.getGood_name());
        goodPriceTv.setText(entity.getPrice());
        // This only ever hides the button. Because the flag is per binder rather than per entity,
        // all rows share the same button visibility.
        if (hideBuyButton) {
            buyTv.setVisibility(View.GONE);
        }
        buyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEmpty also covers a null type before equals is called. Any type other than "1"
                // opens the goods URL unchanged.
                if (!TextUtils.isEmpty(entity.getType()) && entity.getType().equals("1")) {
                    String url = entity.getGood_url();
                    // The separator depends on whether a query exists. For example,
                    // "shop/item?id=3" with name "ab" and userId "9" becomes
                    // "shop/item?id=3&userid=ab9", and without a "?" it would get "?userid=ab9".
                    // Values are appended without URL encoding.
                    if (url.contains("?")) {
                        url += "&userid=" + YZBApplication.getCurrentUser().getName()+"" + userIdParam;
                    } else {
                        url += "?userid=" + YZBApplication.getCurrentUser().getName() +"" + userIdParam;
                    }
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("extra_title", context.getString(R.string.good_mall));
                    intent.putExtra("extra_key_url", url);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("extra_title", context.getString(R.string.good_mall));
                    intent.putExtra("extra_key_url", entity.getGood_url());
                    context.startActivity(intent);
                }

            }
        });
    }


    @Override
    public int getLayoutResId() {
        return R.layout.dialog_shopping_adapter;
    }
}
