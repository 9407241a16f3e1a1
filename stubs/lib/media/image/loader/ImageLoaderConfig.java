// Stand-in for the Meiqia chat SDK's image loader holder (com.meiqia.meiqiasdk.imageloader.MQImage, named
// lib.media.image.loader.ImageLoaderConfig in this code; Meiqia is not served): keeps the loader that the chat
// screens of the SDK would draw their images with.
package lib.media.image.loader;

public class ImageLoaderConfig {
    private static ImageLoader imageLoader;

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }
}
