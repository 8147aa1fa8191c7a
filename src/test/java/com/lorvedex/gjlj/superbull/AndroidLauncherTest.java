/*
 * Starts AndroidLauncher under Robolectric and checks that libGDX comes up as an Android
 * application running SuperBullGame. The shadow replaces AndroidGraphics.checkGL20, so startup
 * does not need GL 2.0.
 */
package com.lorvedex.gjlj.superbull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Config line applies the shadow to AndroidGraphics throughout this test class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

	/** Stands in for the EGL device that Robolectric does not have. */
	@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
	public static class ShadowAndroidGraphics {
		/**
		 * Reports GL 2.0 as available, so initialize goes on to set up graphics.
		 */
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	@Test
	public void startsTheGameAsAnAndroidApplication() {
		// setup drives the activity through create, start and resume, so onCreate has called
		// initialize before the asserts run.
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		// initialize sets Gdx.app to the Android application.
		assertEquals(ApplicationType.Android, Gdx.app.getType());
		assertTrue(launcher.getApplicationListener() instanceof SuperBullGame);
	}
}
