/*
 * Application setup that runs before any activity. It installs a global ViewPump with a
 * Calligraphy interceptor, so inflated text defaults to Roboto-Light.ttf, and a per-view font can
 * be set through the fontPath attribute. Activities apply it by wrapping their context with
 * ViewPumpContextWrapper.
 */
package com.cx.preregmaster;

import android.app.Application;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        ViewPump.Builder builder = ViewPump.builder();

        CalligraphyConfig config = new CalligraphyConfig.Builder()
                .setDefaultFontPath("Roboto-Light.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build();

        builder.addInterceptor(new CalligraphyInterceptor(config));
        ViewPump.init(builder.build());
    }
}
