// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind, not served): an item that a picker
// wheel shows by its text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
