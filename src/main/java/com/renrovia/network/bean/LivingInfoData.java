package com.renrovia.network.bean;

import java.io.Serializable;

public class LivingInfoData implements Serializable {
    private LivingInfoBean thumbsUp;

    public class ThumbsUpCarousel implements Serializable {
        private int current;
        public String desc;
        public int total;

        // Wraps the stored position back into range once it runs past the total.
        public int getCurrent() {
            int current = this.current;
            int total = this.total;
            // The test is strictly greater: current equal to total is kept as is, while 7 of 5
            // becomes 2. A total of 0 or less leaves current as is.
            if (total > 0 && current > total) {
                // The wrapped value is written back, so reading through this getter changes state.
                this.current = current % total;
            }
            return this.current;
        }

        public String toString() {
            return "ThumbsUpCarousel{desc='" + this.desc + "', current=" + this.current + ", total=" + this.total + "}";
        }
    }

    public void setThumbsUp(LivingInfoBean livingInfoBean) {
        this.thumbsUp = livingInfoBean;
    }

    public LivingInfoBean getThumbsUp() {
        return this.thumbsUp;
    }

    public String toString() {
        return "LIvingInfoData{thumbsUp=" + this.thumbsUp + "}";
    }
}
