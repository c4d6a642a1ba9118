package com.sollevo.thekjvbible;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's part of a start: what the launcher and the system do for the app, and no more.
 */
final class AppHost {

    private AppHost() {
    }

    /**
     * Creates the manifest's FacebookInitProvider (Robolectric creates no providers), keeps that
     * SDK's background work off the network, launches MainActivity as the launcher would and
     * runs the main looper until the books have arrived and Home is open.
     */
    static ActivityController<MainActivity> launch() {
        Robolectric.setupContentProvider(FacebookInitProvider.class,
                "com.sollevo.thekjvbible.FacebookInitProvider");
        FacebookSdk.setExecutor(task -> { });
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.sollevo.thekjvbible", MainActivity.class.getName());
        return awaitHome(Robolectric.buildActivity(MainActivity.class, launcher).setup());
    }

    /** Runs the main looper until the books have arrived and Home is open. */
    static ActivityController<MainActivity> awaitHome(ActivityController<MainActivity> controller) {
        long end = System.currentTimeMillis() + 20000;
        while (!(screen(controller.get()) instanceof app.ui.fragment.HomeFragment)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Home did not open");
            }
            idle();
            sleep();
        }
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Saves what the screen shows as target/NAME.png. */
    static void screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
