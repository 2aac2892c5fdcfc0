package digi.photoeditor.Beardphotoeditor.all;

/**
 * State handed from one screen to the next.
 */
public class AppState {
    /**
     * Path of the last saved image: EditActivity.SaveImageTask sets it, ShareActivity reads it.
     */
    public static String imagePath;
}
