/*
 * Empty marker interface with no methods for implementers to supply.
 */
package com.valvivio.video.adapter.item;

public interface ItemMarker {
}
