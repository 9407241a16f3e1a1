/*
 * Holds a single report option's name. With no @SerializedName annotation, Gson reads it from the
 * JSON key "report_name".
 */
package com.talteren.network.response;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class ReportInfoEntity implements Serializable {
    public static final int $stable = 0;

    private String report_name;

    public final String getReport_name() {
        return report_name;
    }

}
