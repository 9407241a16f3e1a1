// Stand-in for OkGo 3's CachePolicy (com.lzy.okgo, not served): a request's own cache policy; the stand-in reads
// no cache, so a request with one is run like any other.
package com.lzy.okgo.cache.policy;

public interface CachePolicy<T> {
}
