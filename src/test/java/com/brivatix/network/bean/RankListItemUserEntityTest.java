/*
 * Parses one ranking row with Gson into two classes named RankListItemUserEntity from different
 * packages. Each object is copied through Java serialization, and the test checks that the nested
 * live object still holds its vid. If a class, or anything its live field holds, cannot be
 * serialized, writeObject throws and the test fails.
 */
package com.brivatix.network.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.Test;

/** A ranking row whose user is live, as the rank list answer gives it, goes through Java serialization (an intent's or bundle's Serializable extra). */
public class RankListItemUserEntityTest {

    /**
     * A row with a nested live object; only vid is asserted after the copy.
     */
    private static final String ROW = "{\"nickname\":\"Lotus\",\"live\":{\"vid\":\"v1\",\"watchingCount\":\"3\"}}";

    @Test
    public void rowOfALiveUserIsSerializedWithItsLive() throws Exception {
        RankListItemUserEntity user = copy(new Gson().fromJson(ROW, RankListItemUserEntity.class));
        assertEquals("v1", user.getLive().getVid());
        com.renrovia.network.bean.RankListItemUserEntity other = copy(new Gson().fromJson(ROW, com.renrovia.network.bean.RankListItemUserEntity.class));
        assertEquals("v1", other.getLive().getVid());
    }

    @SuppressWarnings("unchecked")
    private static <T> T copy(T value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) in.readObject();
        }
    }
}
