package com.valvivio.video.live.pk.dialog;

/**
 * Told the outcome of a PK action taken in a PK dialog: whether the search dialog stays in use,
 * and the PK mode that was chosen (1: an invited anchor).
 */
public interface PkActionCallback {
    void onResult(boolean keepSearching);

    void onResult(int mode);
}
