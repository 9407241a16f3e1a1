/*
 * Names the direction of a recycler scroll: up, down or same.
 */
package com.brivatix.video.view.recycler;

public enum ScrollDirection {
    UP,
    DOWN,
    SAME
}
