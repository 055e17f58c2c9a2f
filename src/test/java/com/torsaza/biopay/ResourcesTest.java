/*
 * Robolectric tests that load the app's compiled resources and check that the manifest, themes,
 * splash settings, dev-server strings and generated R ids resolve to the expected values. Theme
 * attributes are read through a fresh theme built by the helper below. The R-walking tests read
 * the generated static int fields by reflection, so newly added resources are checked without
 * editing the tests.
 */
package com.torsaza.biopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  /**
   * Builds a new theme for each call, so styles applied in one test never leak into another; index
   * i of the returned array holds attrs[i].
   */
  private TypedArray themed(int style, int... attrs) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    return theme.obtainStyledAttributes(attrs);
  }

  @Test
  public void appStartsFromItsManifestWithNameIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.torsaza.biopay", app.getPackageName());
    assertEquals(app.getString(R.string.app_name), app.getPackageManager().getApplicationLabel(info));
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
    TypedArray a = themed(info.theme, android.R.attr.colorPrimary);
    assertEquals(res.getColor(R.color.colorPrimary, null), a.getColor(0, 0));
  }

  @Test
  public void splashThemeResolvesBackgroundAndLogo() {
    TypedArray a = themed(R.style.Theme_App_SplashScreen,
        android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon);
    // A default of 1 instead of 0 keeps a missing attribute from matching a color whose value is
    // 0.
    assertEquals(res.getColor(R.color.splashscreen_background, null), a.getColor(0, 1));
    assertEquals(R.drawable.splashscreen_logo, a.getResourceId(1, 0));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
  }

  @Test
  public void devServerAddressReadsBack() {
    assertEquals("localhost:8081", res.getString(R.string.react_native_dev_server_ip) + ":"
        + res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void everyDrawableMipmapAndRawFileLoads() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field f : type.getFields()) {
        // The field name is the assertion message, so a failure names the drawable that did not
        // load.
        assertNotNull(f.getName(), res.getDrawable(f.getInt(null), null));
      }
    }
    for (Field f : R.raw.class.getFields()) {
      // Opening throws if a raw file cannot be found, and closing releases the stream opened for
      // each file.
      res.openRawResource(f.getInt(null)).close();
    }
  }

  @Test
  public void everyIdOfRNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      for (Field f : type.getFields()) {
        String name = type.getSimpleName() + "/"
            + (type == R.style.class ? f.getName().replace('_', '.') : f.getName());
        assertEquals("com.torsaza.biopay:" + name, res.getResourceName(f.getInt(null)));
      }
    }
  }
}
