// Stand-in for SmartMediaPicker's MediaPickerEnum (me.bzcoder, not served): pick from the gallery or shoot.
package me.bzcoder.mediapicker.config;

public enum MediaPickerEnum {
    PHOTO_PICKER, CAMERA, BOTH
}
