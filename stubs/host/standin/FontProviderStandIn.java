package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the host's Google Play services font provider (authority
 * com.google.android.gms.fonts): answers a family's query with the font file of that name in
 * stubs/host/fonts (copies of fonts of this machine), or "not found".
 */
public class FontProviderStandIn extends ContentProvider {
    static final String AUTHORITY = "com.google.android.gms.fonts";
    static final String PACKAGE = "com.google.android.gms";
    /** The certificate this stand-in is signed with. */
    static final byte[] CERTIFICATE = "stand-in font provider certificate".getBytes();
    static final File FONTS = new File(System.getProperty("user.dir"), "stubs/host/fonts");

    static void install(Context context) {
        ProviderInfo provider = new ProviderInfo();
        provider.authority = AUTHORITY;
        provider.packageName = PACKAGE;
        provider.name = FontProviderStandIn.class.getName();
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.providers = new ProviderInfo[]{provider};
        info.signatures = new Signature[]{new Signature(CERTIFICATE)};
        shadowOf(context.getPackageManager()).installPackage(info);
        Robolectric.setupContentProvider(FontProviderStandIn.class, AUTHORITY);
    }

    private static List<String> families() {
        String[] names = FONTS.list();
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only name= in the first selection argument is read; weight, italic and other query parts
        // are ignored, and without name= the whole argument is taken as the family.
        String family = selectionArgs[0];
        for (String part : family.split("&")) {
            if (part.startsWith("name=")) {
                family = part.substring(5);
            }
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "file_id", "font_ttc_index", "font_variation_settings", "font_weight", "font_italic", "result_code"});
        // file_id is the file's place in the sorted folder list, which openFile reads back from
        // the URI's last segment; weight 400 and upright are fixed.
        int id = families().indexOf(family + ".ttf");
        // Result code 1 is "font not found".
        cursor.addRow(new Object[]{1, id, 0, null, 400, 0, id < 0 ? 1 : 0});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int id = Integer.parseInt(uri.getLastPathSegment());
        return ParcelFileDescriptor.open(new File(FONTS, families().get(id)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "font/ttf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
