// Stand-in for the CommonAdapter library's ItemTypeUtil (not served; the code names it in this package): gives each
// distinct row-type object its own int view type, in order of first use.
package itemtype;

import java.util.HashMap;
import java.util.Map;

public class ItemTypeUtil {
    private final Map<Object, Integer> types = new HashMap<>();

    public int getIntType(Object type) {
        Integer id = types.get(type);
        if (id == null) {
            id = types.size();
            types.put(type, id);
        }
        return id;
    }
}
