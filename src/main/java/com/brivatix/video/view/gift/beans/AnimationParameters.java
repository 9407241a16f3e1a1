/*
 * Plain data model describing an animation: a frame rate, a play count, one canvas placement and a
 * list of keyed layers, each with a centre point and a relative size. Objects are filled through
 * setters and read back through getters, and instances share no state. The canvas side builds
 * defaults inside its getters, so reading a canvas, its position or its size never yields null.
 * Layer positions and sizes come back exactly as stored.
 */
package com.brivatix.video.view.gift.beans;

import java.util.ArrayList;
import java.util.List;

public class AnimationParameters {

    /**
     * These defaults hold until a setter overrides them: a frame rate of 15 and a play count of 1.
     */
    private int frameRate = 15;
    private int playTimes = 1;
    /**
     * Starts non-null, but setCanvas can still store null, which getCanvas then replaces with a
     * fresh CanvasBean.
     */
    private CanvasBean canvas = new CanvasBean();
    /**
     * getLayers returns this list itself, so callers that add to it change this object; setLayers
     * may replace it with any list, including null.
     */
    private List<LayersBean> layers = new ArrayList<>();

    public CanvasBean getCanvas() {
        if (null == canvas) canvas = new CanvasBean();
        return canvas;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public List<LayersBean> getLayers() {
        return layers;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setCanvas(CanvasBean canvas) {
        this.canvas = canvas;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setLayers(List<LayersBean> layers) {
        this.layers = layers;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    @Override
    public String toString() {
        // Canvas and layers are concatenated through their own toString; the nested beans do not
        // override it, so they print in Object's default class-and-hash form.
        return "AnimationParameters{" +
                "frameRate=" + frameRate +
                ", playTimes=" + playTimes +
                ", canvas=" + canvas +
                ", layers=" + layers +
                '}';
    }

    /**
     * Placement of the whole animation; position and size are created on first read if absent.
     */
    public static class CanvasBean {

        private PositionBean position;
        private SizeBean size;

        public PositionBean getPosition() {
            // A missing position becomes a PositionBean with all anchor and coordinate values at
            // 0.0, and that instance is kept for later reads.
            if (null == position) position = new PositionBean();
            return position;
        }

        public SizeBean getSize() {
            // A canvas with no explicit size reads as relative width 1.0, relative height 1.0 and
            // aspect ratio 0.
            if (null == size) size = new SizeBean(1.0, 1.0, 0);
            return size;
        }

        public void setPosition(PositionBean position) {
            this.position = position;
        }

        public void setSize(SizeBean size) {
            this.size = size;
        }

        public static class PositionBean {

            private double anchorPointX;
            private double anchorPointY;
            private double x;
            private double y;

            public double getAnchorPointX() {
                return anchorPointX;
            }

            public double getAnchorPointY() {
                return anchorPointY;
            }

            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }

            public void setAnchorPointX(double anchorPointX) {
                this.anchorPointX = anchorPointX;
            }

            public void setAnchorPointY(double anchorPointY) {
                this.anchorPointY = anchorPointY;
            }

            public void setX(double x) {
                this.x = x;
            }

            public void setY(double y) {
                this.y = y;
            }
        }

        public static class SizeBean {

            private double aspectRatio;
            private double relativeHeight;
            private double relativeWidth;

            /**
             * Argument order differs from field order: width first and aspect ratio last, as in
             * new SizeBean(1.0, 1.0, 0) from getSize.
             */
            public SizeBean(double relativeWidth, double relativeHeight, double aspectRatio) {
                this.relativeWidth = relativeWidth;
                this.relativeHeight = relativeHeight;
                this.aspectRatio = aspectRatio;
            }

            public double getAspectRatio() {
                return aspectRatio;
            }

            public double getRelativeHeight() {
                return relativeHeight;
            }

            public double getRelativeWidth() {
                return relativeWidth;
            }

            public void setAspectRatio(double aspectRatio) {
                this.aspectRatio = aspectRatio;
            }

            public void setRelativeHeight(double relativeHeight) {
                this.relativeHeight = relativeHeight;
            }

            public void setRelativeWidth(double relativeWidth) {
                this.relativeWidth = relativeWidth;
            }
        }
    }

    /**
     * One layer entry, keyed "layer0" unless set; unlike the canvas, its position and size have no
     * lazy defaults and read as null until setPosition or setSize is called.
     */
    public static class LayersBean {

        private String key = "layer0";
        private PositionBeanX position;
        private SizeBeanX size;

        public String getKey() {
            return key;
        }

        public PositionBeanX getPosition() {
            return position;
        }

        public SizeBeanX getSize() {
            return size;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setPosition(PositionBeanX position) {
            this.position = position;
        }

        public void setSize(SizeBeanX size) {
            this.size = size;
        }

        /**
         * Centre point of a layer, both coordinates starting at 0.0.
         */
        public static class PositionBeanX {

            private double centerX;
            private double centerY;

            public double getCenterX() {
                return centerX;
            }

            public double getCenterY() {
                return centerY;
            }

            public void setCenterX(double centerX) {
                this.centerX = centerX;
            }

            public void setCenterY(double centerY) {
                this.centerY = centerY;
            }
        }

        /**
         * Relative width and height of a layer, both 0.0 until set; unlike the canvas SizeBean, it
         * carries no aspect ratio.
         */
        public static class SizeBeanX {

            private double relativeHeight;
            private double relativeWidth;

            public double getRelativeHeight() {
                return relativeHeight;
            }

            public double getRelativeWidth() {
                return relativeWidth;
            }

            public void setRelativeHeight(double relativeHeight) {
                this.relativeHeight = relativeHeight;
            }

            public void setRelativeWidth(double relativeWidth) {
                this.relativeWidth = relativeWidth;
            }
        }
    }
}
