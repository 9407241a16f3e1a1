/*
 * Holds an activity entry's h5, thumb and title, and bases identity on h5 alone, so hash-based
 * collections treat entries with the same h5 as duplicates whatever their title or thumb.
 */
package com.valvivio.video.bean.video;

import java.util.Objects;

public class LiveActivityEntity {

    private String h5;
    private String thumb;
    private String title;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so an instance of a subclass is never equal to a
        // LiveActivityEntity.
        if (o == null || LiveActivityEntity.class != o.getClass()) return false;
        LiveActivityEntity that = (LiveActivityEntity) o;
        return Objects.equals(h5, that.h5);
    }

    public String getH5() {
        return h5;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(h5);
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
