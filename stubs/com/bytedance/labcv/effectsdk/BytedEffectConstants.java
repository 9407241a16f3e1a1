// Stand-in for the ByteDance effect SDK's BytedEffectConstants (com.bytedance.labcv, not served; a native
// effects engine): image rotations and intensity kinds.
package com.bytedance.labcv.effectsdk;

public class BytedEffectConstants {
    public enum Rotation {
        CLOCKWISE_ROTATE_0(0), CLOCKWISE_ROTATE_90(1), CLOCKWISE_ROTATE_180(2), CLOCKWISE_ROTATE_270(3);

        public final int id;

        Rotation(int id) {
            this.id = id;
        }
    }

    public enum IntensityType {
        Filter(12), BeautyWhite(1), BeautySmooth(2), FaceReshape(3), BeautySharp(9);

        private final int id;

        IntensityType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
