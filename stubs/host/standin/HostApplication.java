package standin;

import android.app.Application;

import android.support.v4.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * The host's part under Robolectric, shared by the start and the tests (robolectric.properties
 * names it): external storage is mounted, and the stand-ins for the device's media store and font
 * provider are registered; the RenderScript blur stand-in is a shadow named there too.
 */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ShadowEnvironment.setExternalStorageState("mounted");
        // Each run gets a new external storage folder: FileProvider must not keep the last one's.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Robolectric.setupContentProvider(MediaProviderStandIn.class, "media");
        FontProviderStandIn.install(this);
    }
}
