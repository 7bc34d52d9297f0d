/*
 * Stores itself in a static field and starts Fresco when the process starts, before any activity
 * loads images; getInstances returns null until then.
 */
package config;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class MyApplication extends Application {
    private static MyApplication instances;

    public static MyApplication getInstances() {
        return instances;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        Fresco.initialize(this);
    }
}
