/*
 * Lists arbitrary objects, showing String entries through StringRvItem.
 */
package com.valvivio.video.activity_new.demo;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;

public class DemoRvAdapter extends CommonBaseRvAdapter<Object> {

  public DemoRvAdapter(Context context) {
    super(context);
  }

  @Override
  protected AdapterItem<Object> getAdaperItem(int itemType) {
    if(itemType == 1){
      return new StringRvItem();
    }
    return null;
  }

  @Override
  public int getItemViewType(int position) {
    // Strings map to type 1. Other objects keep the base class's type, and getAdaperItem returns
    // null for any type other than 1.
    if(getList().get(position) instanceof String){
      return 1;
    }
    return super.getItemViewType(position);
  }
}
