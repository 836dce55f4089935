/*
 * Robolectric tests that check the app against its manifest and resources. The launcher's activity
 * must start with its title, a fullscreen window and an icon. Each generated R id must resolve
 * back by its name, and LoadingImageView attributes must parse, with their defaults. All the tests
 * use one application context from Robolectric.
 */
package com.soldazo.train.ride.rollercoastersimulator;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.view.Window;
import android.view.WindowManager;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherStartsFullscreenActivity() throws Exception {
        // Finds the activity through the manifest's launcher entry rather than by class, so if
        // there is no such entry, launch is null and the test fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        assertEquals("Simulator", activity.getTitle());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // A nonzero masked result means the fullscreen flag is set on the window.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertNotNull(app.getDrawable(app.getApplicationInfo().icon));
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> r : new Class<?>[] {R.class, com.soldazo.train.ride.rollercoastersimulator.resources.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (Field field : type.getFields()) {
                    // Styleable ints are indexes into attribute arrays, not resource ids, so they
                    // are skipped; int[] fields fail the type check.
                    if (field.getType() == int.class && !type.getSimpleName().equals("styleable")) {
                        assertEquals(field.getInt(null), app.getResources()
                                .getIdentifier(field.getName(), type.getSimpleName(), app.getPackageName()));
                    }
                }
            }
        }
        // The manifest meta-data must hold the same value as the integer resource.
        assertEquals(app.getResources().getInteger(R.integer.google_play_services_version), app.getPackageManager()
                .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void loadingImageViewReadsItsAttributes() {
        TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .addAttribute(R.attr.circleCrop, "true").build(), R.styleable.LoadingImageView);
        // The enum name given as text must come back as the value 2.
        assertEquals(2, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 0));
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        // This attribute is not set here, so the default 7 comes back; the zero delta asks for an
        // exact match.
        assertEquals(7f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 7f), 0);
        a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageAspectRatio, "1.5").build(), R.styleable.LoadingImageView);
        assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
    }
}
