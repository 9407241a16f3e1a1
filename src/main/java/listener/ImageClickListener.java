package listener;

/**
 * A tap on an image of a list; the image is named by its id.
 */
public interface ImageClickListener {

    void onImageClick(String imageId);
}
