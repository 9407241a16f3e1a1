/*
 * Wraps the report options list. Gson reads it from the key "list" by field name, and the field is
 * null if the key is absent.
 */
package com.talteren.network.response;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class ReportReason implements Serializable {
    public static final int $stable = 8;

    private List<ReportInfoEntity> list;

    public final List<ReportInfoEntity> getList() {
        return list;
    }

}
