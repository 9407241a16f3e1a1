package com.valvivio.video.view.gift.action.type;

/**
 * Where a gift's animation comes from: REMOTE, a gift another user sent through the room.
 */
public enum FromType {
    REMOTE
}
