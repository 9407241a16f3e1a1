/*
 * Holds two lookup tables that turn a rank type into a case number, indexed by enum ordinal and
 * filled once at class load. One table serves the toolbar's RankType and the other the network
 * RankType.
 */
package com.valvivio.flavor.fragment;

import com.renrovia.network.repository.enums.RankType;
import com.brivatix.ui.view.RankListToolBar;

public final class RankTypeSwitchMap {
    /**
     * Toolbar constants are numbered in the order listed: I_WEEK through I_ALL get 1 to 4, and
     * O_WEEK through O_ALL get 5 to 8.
     */
    public static final int[] $SwitchMap$com$brivatix$ui$view$RankListToolBar$RankType = new int[RankListToolBar.RankType.values().length];
    public static final int[] $SwitchMap$com$brivatix$network$enum_$RankType;

    static {
        $SwitchMap$com$brivatix$ui$view$RankListToolBar$RankType[RankListToolBar.RankType.I_WEEK.ordinal()] = 1;
        $SwitchMap$com$brivatix$ui$view$RankListToolBar$RankType[RankListToolBar.RankType.I_MONTH.ordinal()] = 2;
        $SwitchMap$com$brivatix$ui$view$RankListToolBar$RankType[RankListToolBar.RankType.I_YEAR.ordinal()] = 3;
        $SwitchMap$com$brivatix$ui$view$RankListToolBar$RankType[RankListToolBar.RankType.I_ALL.ordinal()] = 4;
        $SwitchMap$com$brivatix$ui$view$RankListToolBar$RankType[RankListToolBar.RankType.O_WEEK.ordinal()] = 5;
        $SwitchMap$com$brivatix$ui$view$RankListToolBar$RankType[RankListToolBar.RankType.O_MONTH.ordinal()] = 6;
        $SwitchMap$com$brivatix$ui$view$RankListToolBar$RankType[RankListToolBar.RankType.O_YEAR.ordinal()] = 7;
        $SwitchMap$com$brivatix$ui$view$RankListToolBar$RankType[RankListToolBar.RankType.O_ALL.ordinal()] = 8;
        // Only the four I_ constants are mapped, in reverse of the toolbar order: I_ALL is 1 and
        // I_WEEK is 4. Any other constant reads the default 0. Same-named types therefore get
        // different numbers in the two tables, for example I_WEEK is 1 in the first and 4 here.
        $SwitchMap$com$brivatix$network$enum_$RankType = new int[RankType.values().length];
        $SwitchMap$com$brivatix$network$enum_$RankType[RankType.I_ALL.ordinal()] = 1;
        $SwitchMap$com$brivatix$network$enum_$RankType[RankType.I_YEAR.ordinal()] = 2;
        $SwitchMap$com$brivatix$network$enum_$RankType[RankType.I_MONTH.ordinal()] = 3;
        $SwitchMap$com$brivatix$network$enum_$RankType[RankType.I_WEEK.ordinal()] = 4;
    }
}
