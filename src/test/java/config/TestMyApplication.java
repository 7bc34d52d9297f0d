package config;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric's application for the tests: Fresco's SoLoader has no native libraries here.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
