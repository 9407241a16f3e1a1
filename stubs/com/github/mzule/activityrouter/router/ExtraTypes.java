// Stand-in for ActivityRouter's ExtraTypes (com.github.mzule.activityrouter, not served): how a route's
// query parameters are handed on; the app maps none of them, so all go on as String extras.
package com.github.mzule.activityrouter.router;

import java.util.Map;

public class ExtraTypes {
    private Map<String, String> transfer;

    public void setTransfer(Map<String, String> transfer) {
        this.transfer = transfer;
    }

    /** the extra name for a query parameter: renamed by the transfer map, else the same */
    String transfer(String name) {
        String mapped = transfer == null ? null : transfer.get(name);
        return mapped == null ? name : mapped;
    }
}
