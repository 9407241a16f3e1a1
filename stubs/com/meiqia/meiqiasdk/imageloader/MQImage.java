// Stand-in for the Meiqia chat SDK's image loader holder (com.meiqia.meiqiasdk.imageloader.MQImage; Meiqia is not
// served): keeps the loader that the chat screens of the SDK would draw their images with.
package com.meiqia.meiqiasdk.imageloader;

public class MQImage {
    private static MQImageLoader imageLoader;

    public static void setImageLoader(MQImageLoader loader) {
        imageLoader = loader;
    }
}
