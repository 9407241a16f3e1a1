package item;

import android.view.View;

import com.prirara.renrovia.R;
import com.renrovia.network.bean.FansGroupMember;
import com.valvivio.video.adapter.item2.ItemBinder;

/**
 * Row shown under the own group's head when the group has no members yet (item type 3): the layout's text only.
 */
public class FansGroupBlankItem implements ItemBinder<FansGroupMember> {

    @Override
    public int getLayoutResId() {
        return R.layout.item_empty_fans;
    }

    @Override
    public void onBindViews(View itemView) {
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(FansGroupMember o, int position) {
    }
}
