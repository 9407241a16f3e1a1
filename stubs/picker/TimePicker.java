// Stand-in for Android-PickerView's WheelTime (not served; the code names it picker.TimePicker): fills the year,
// month and day wheels with the numbers inside the date range, the days following the chosen year and month.
package picker;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePicker {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final Calendar startDate = Calendar.getInstance();
    private final Calendar endDate = Calendar.getInstance();

    /** type says which of year, month, day, hour, minute, second show: these wheels are the first three. */
    public TimePicker(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel, boolean[] type, int gravity, int textSize) {
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        startDate.set(1900, Calendar.JANUARY, 1);
        endDate.set(2100, Calendar.DECEMBER, 31);
        for (WheelView wheel : wheels()) wheel.setTextSize(textSize);
        yearWheel.setOnItemSelectedListener(index -> updateMonthsAndDays());
        monthWheel.setOnItemSelectedListener(index -> updateDays());
    }

    private WheelView[] wheels() {
        return new WheelView[]{yearWheel, monthWheel, dayWheel};
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels()) wheel.setCyclic(cyclic);
    }

    public void setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate.setTimeInMillis(startDate.getTimeInMillis());
        this.endDate.setTimeInMillis(endDate.getTimeInMillis());
    }

    public void setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        yearWheel.setLabel(year);
        monthWheel.setLabel(month);
        dayWheel.setLabel(day);
    }

    public void setTextXOffsets(int year, int month, int day, int hours, int minutes, int seconds) {
        yearWheel.setTextXOffset(year);
        monthWheel.setTextXOffset(month);
        dayWheel.setTextXOffset(day);
    }

    public void setItemsVisibleCount(int count) {
        for (WheelView wheel : wheels()) wheel.setItemsVisibleCount(count);
    }

    public void setCenterLabel(boolean centerLabel) {
        for (WheelView wheel : wheels()) wheel.isCenterLabel(centerLabel);
    }

    /** The wheels draw no divider lines, so there is none to hide. */
    public void setDrawDivider(boolean drawDivider) {
    }

    public void setLineSpacingMultiplier(float multiplier) {
        for (WheelView wheel : wheels()) wheel.setLineSpacingMultiplier(multiplier);
    }

    /** Selects the date (month zero-based), moved into the range. */
    public void setDate(int year, int month, int day) {
        int startYear = startDate.get(Calendar.YEAR);
        int endYear = endDate.get(Calendar.YEAR);
        yearWheel.setAdapter(new ArrayWheelAdapter<>(numbers(startYear, endYear)));
        yearWheel.setCurrentItem(Math.max(0, Math.min(year, endYear) - startYear));
        setSelected(monthWheel, numbers(1, 12), month + 1);
        setSelected(dayWheel, numbers(1, 31), day);
        updateMonthsAndDays();
    }

    private int selected(WheelView wheel) {
        return (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem());
    }

    private void updateMonthsAndDays() {
        int year = selected(yearWheel);
        int first = year == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1;
        int last = year == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12;
        setSelected(monthWheel, numbers(first, last), selected(monthWheel));
        updateDays();
    }

    private void updateDays() {
        int year = selected(yearWheel);
        int month = selected(monthWheel);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        boolean startMonth = year == startDate.get(Calendar.YEAR) && month == startDate.get(Calendar.MONTH) + 1;
        boolean endMonth = year == endDate.get(Calendar.YEAR) && month == endDate.get(Calendar.MONTH) + 1;
        int first = startMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
        int last = endMonth ? endDate.get(Calendar.DAY_OF_MONTH) : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setSelected(dayWheel, numbers(first, last), selected(dayWheel));
    }

    /** Gives the wheel the numbers and keeps the value selected, or the nearest end of the list. */
    private static void setSelected(WheelView wheel, List<Integer> numbers, int value) {
        wheel.setAdapter(new ArrayWheelAdapter<>(numbers));
        int first = numbers.get(0);
        wheel.setCurrentItem(Math.max(0, Math.min(value, first + numbers.size() - 1) - first));
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = from; i <= to; i++) numbers.add(i);
        return numbers;
    }
}
