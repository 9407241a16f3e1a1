/*
 * Renders one list row from item_recycler_string, writing the model's toString into its text view.
 */
package com.valvivio.video.activity_new.demo;

import butterknife.R;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;

public class StringRvItem implements AdapterItem<Object> {

  @Override
  public int getLayoutRes() {
    return com.prirara.renrovia.R.layout.item_recycler_string;
  }

  @Override
  public void onBindView(CommonBaseRVHolder<Object> holder) {

  }

  @Override
  public void onBindData(CommonBaseRVHolder<Object> holder, Object model, int position) {
    // model must be non-null, since toString is called on it directly.
    holder.setText(R.id.text,model.toString());
  }
}
