/*
 * Formats a font provider request for the given family with weight 400, no italic and best-effort
 * matching.
 */
package digi.photoeditor.Beardphotoeditor.all;

/**
 * Builds the font provider's query for a family name.
 */
public class FontQuery {
    private final String familyName;

    public FontQuery(String familyName) {
        this.familyName = familyName;
    }

    public String getQuery() {
        return "name=" + familyName + "&weight=400&italic=0&besteffort=true";
    }
}
