/*
 * Holds four lookup tables that turn a PhoneAuthType constant into a small case number. Each table
 * is indexed by the constant's ordinal and filled once when the class loads.
 */
package com.valvivio.flavor.activity;

import com.renrovia.network.repository.enums.PhoneAuthType;

public final class PhoneAuthSwitchMap {
    /**
     * Only QUICK is mapped in this table, to 1; PASSWORD and any other constant keep the array
     * default 0.
     */
    public static final int[] $SwitchMap$com$brivatix$network$enum_$PhoneAuthType = new int[PhoneAuthType.values().length];
    public static final int[] $SwitchMap$com$brivatix$network$enum_$PhoneAuthType$;
    public static final int[] $SwitchMap$com$brivatix$network$enum_$PhoneAuthType$$;
    public static final int[] $SwitchMap$com$brivatix$network$enum_$PhoneAuthType$$$;

    static {
        $SwitchMap$com$brivatix$network$enum_$PhoneAuthType[PhoneAuthType.QUICK.ordinal()] = 1;
        // The other three tables are built the same way, with QUICK as 1 and PASSWORD as 2. Each
        // is sized by values().length, so a constant added to the enum later reads 0 until it is
        // mapped here.
        $SwitchMap$com$brivatix$network$enum_$PhoneAuthType$ = new int[PhoneAuthType.values().length];
        $SwitchMap$com$brivatix$network$enum_$PhoneAuthType$[PhoneAuthType.QUICK.ordinal()] = 1;
        $SwitchMap$com$brivatix$network$enum_$PhoneAuthType$[PhoneAuthType.PASSWORD.ordinal()] = 2;
        $SwitchMap$com$brivatix$network$enum_$PhoneAuthType$$ = new int[PhoneAuthType.values().length];
        $SwitchMap$com$brivatix$network$enum_$PhoneAuthType$$[PhoneAuthType.QUICK.ordinal()] = 1;
        $SwitchMap$com$brivatix$network$enum_$PhoneAuthType$$[PhoneAuthType.PASSWORD.ordinal()] = 2;
        $SwitchMap$com$brivatix$network$enum_$PhoneAuthType$$$ = new int[PhoneAuthType.values().length];
        $SwitchMap$com$brivatix$network$enum_$PhoneAuthType$$$[PhoneAuthType.QUICK.ordinal()] = 1;
        $SwitchMap$com$brivatix$network$enum_$PhoneAuthType$$$[PhoneAuthType.PASSWORD.ordinal()] = 2;
    }
}
