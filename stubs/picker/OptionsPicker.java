// Stand-in for Android-PickerView's WheelOptions (not served; the code names it picker.OptionsPicker): the first wheel
// shows the first list, the second wheel the sub-list of the first wheel's current option.
package picker;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPicker {
    private final WheelView firstWheel;
    private final WheelView secondWheel;
    private boolean linkage;
    private List<? extends List<?>> secondItems;

    public OptionsPicker(WheelView firstWheel, WheelView secondWheel, boolean linkage) {
        this.firstWheel = firstWheel;
        this.secondWheel = secondWheel;
        this.linkage = linkage;
        firstWheel.setOnItemSelectedListener(index -> showSecond(index, this.linkage ? 0 : secondWheel.getCurrentItem()));
    }

    public void setItemsVisibleCount(int count) {
        firstWheel.setItemsVisibleCount(count);
        secondWheel.setItemsVisibleCount(count);
    }

    public void setCyclic(boolean cyclic) {
        firstWheel.setCyclic(cyclic);
        secondWheel.setCyclic(cyclic);
    }

    /** With linkage the second wheel goes back to its first option when the first wheel moves; else it keeps its place. */
    public void setLinkage(boolean first, boolean second, boolean third) {
        linkage = first;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        firstWheel.setLineSpacingMultiplier(multiplier);
        secondWheel.setLineSpacingMultiplier(multiplier);
    }

    public void setPicker(List<?> firstItems, List<? extends List<?>> secondItems) {
        this.secondItems = secondItems;
        firstWheel.setAdapter(new ArrayWheelAdapter<>(firstItems));
        showSecond(firstWheel.getCurrentItem(), 0);
    }

    public void setSelectOptions(int first, int second, int third) {
        firstWheel.setCurrentItem(first);
        showSecond(first, second);
    }

    private void showSecond(int first, int second) {
        List<?> items = secondItems != null && first < secondItems.size() ? secondItems.get(first) : null;
        secondWheel.setAdapter(new ArrayWheelAdapter<>(items != null ? items : Collections.emptyList()));
        int count = secondWheel.getAdapter().getItemsCount();
        secondWheel.setCurrentItem(count == 0 ? 0 : Math.min(second, count - 1));
    }
}
