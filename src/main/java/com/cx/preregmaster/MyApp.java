package com.cx.preregmaster;

import android.app.Application;

import d.a.a.a.f;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        f.a_2 builder = f.b.a();

        CalligraphyConfig config = new CalligraphyConfig.Builder()
                .setDefaultFontPath("Roboto-Light.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build();

        builder.a_4.add(new CalligraphyInterceptor(config));
        f.b.a(builder.a());
    }
}
