/*
 * Lists the three states a load can be in.
 */
package com.brivatix.ui.enums;

public enum LoadStatus {
    LOADING,
    FAIL,
    SUCCESS
}
