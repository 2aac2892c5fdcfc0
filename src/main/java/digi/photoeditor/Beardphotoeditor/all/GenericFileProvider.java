package digi.photoeditor.Beardphotoeditor.all;

/**
 * This subclass is empty, so all of its behaviour comes from FileProvider.
 */
public class GenericFileProvider extends android.support.v4.content.FileProvider {

}
