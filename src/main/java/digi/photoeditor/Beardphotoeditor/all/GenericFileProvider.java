package digi.photoeditor.Beardphotoeditor.all;

/**
 * This subclass is empty, so all of its behaviour comes from b_2.
 */
public class GenericFileProvider extends a.b.e.a.b_2 {

}
