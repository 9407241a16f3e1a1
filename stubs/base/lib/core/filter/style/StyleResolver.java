// Stand-in for the style lookup of the SenseTime stream filter's helper library (base.lib.core, not in the
// tree and not served): it turns a style's name into the style package the filter loads. The styles are
// named by the server's filter list (their md5) and no style package is shipped here, so the name is
// handed on as it is; the SenseTime stand-in loads no style.
package base.lib.core.filter.style;

public class StyleResolver {

    public static String resolve(String styleName) {
        return styleName;
    }
}
