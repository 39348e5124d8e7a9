/*
 * Creates the process-wide ImageLoader singleton and initialises it with the default configuration
 * when the application starts, so the static field is ready before any activity uses it.
 */
package com.evrorex.bottlephotoframes;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader that the frame grid loads its "drawable://" images with.
 */
public class App_Application extends Application {
    public static ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
    }
}
