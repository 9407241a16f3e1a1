/*
 * Keeps a serializable in-memory list of PKGuess records, each holding a pk id and a name with its
 * save time. Callers append with add and query with hasPk. A hasPk call both reports whether a pk
 * id and name pair is stored and removes entries past an age limit, so any query can shrink the
 * list.
 */
package com.valvivio.video.bean.guess;

import android.text.TextUtils;

import com.valvivio.video.utils.DateTimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GuessCacheEntity implements Serializable {
    private List<PKGuess> mCaches = new ArrayList<>();

    public GuessCacheEntity() {

    }

    public void add(PKGuess cache) {
        mCaches.add(cache);
    }

    /**
     * Checks whether a guess for the given pk and name is cached, dropping expired entries on the way.
     */
    public boolean hasPk(String pkId, String name, long mills) {
        boolean has = false;

        Iterator<PKGuess> iter = mCaches.iterator();
        while (iter.hasNext()) {
            PKGuess cache = iter.next();
            // Both pkId and name must be non-empty and equal to the entry's values; entries built
            // with the name-only constructor have a null pk id and never match.
            if (!TextUtils.isEmpty(pkId)) {
                if (pkId.equals(cache.getPkId()) && !TextUtils.isEmpty(name) && name.equals(cache.getName())) {
                    has = true;
                }
            }
            if (mills > 0) {
                // When mills is positive, any entry whose age reaches DateTimeUtil.day * 1000 is
                // removed, including one just matched, and that call still returns true.
                if (mills - cache.getSaveTime() >= (DateTimeUtil.day * 1000L)) {
                    iter.remove();
                }
            }

        }
        return has;
    }

    public static class PKGuess implements Serializable {
        /**
         * pk id
         */
        private String mPkId;

        private String name;

        /**
         * 保存时间
         */
        private long saveTime;


        public PKGuess(String pkId, String name, long saveTime) {
            mPkId = pkId;
            this.name = name;
            this.saveTime = saveTime;
        }

        public PKGuess(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getPkId() {
            return mPkId;
        }

        public long getSaveTime() {
            return saveTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPkId(String pkId) {
            mPkId = pkId;
        }

        public void setSaveTime(long saveTime) {
            this.saveTime = saveTime;
        }
    }
}
