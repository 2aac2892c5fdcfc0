package standin;

import android.app.Application;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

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
        Robolectric.setupContentProvider(MediaProviderStandIn.class, "media");
        FontProviderStandIn.install(this);
    }
}
