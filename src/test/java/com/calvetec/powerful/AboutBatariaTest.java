/*
 * Robolectric test of the about screen. It checks the version and link texts, that the license
 * link opens a dialog with the matching title, that the rate link starts a view intent for the
 * store page in a new task, and that the home menu item finishes the activity.
 */
package com.calvetec.powerful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutBatariaTest {

	@Test
	public void showsVersionAndLinks() {
		AboutBataria activity = Robolectric.setupActivity(AboutBataria.class);
		assertEquals("版本 1.0", ((TextView) activity.findViewById(R.id.txtAboutBatariaVersion)).getText().toString());

		TextView license = (TextView) activity.findViewById(R.id.txtAboutOpenSourceLicense);
		assertEquals("开放源代码许可", license.getText().toString());
		license.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("开放源代码许可", shadowOf(dialog).getTitle().toString());

		TextView rate = (TextView) activity.findViewById(R.id.txtAboutBatariaRateAppLink);
		assertEquals("给应用评分", rate.getText().toString());
		rate.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.calvetec.powerful", started.getDataString());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// with no app store to open the link, the tap does nothing
		shadowOf(activity.getApplication()).checkActivities(true);
		rate.performClick();

		// A home item built by hand takes the place of the action bar's up button.
		activity.onOptionsItemSelected(new ActionMenuItem(activity, 0, android.R.id.home, 0, 0, null));
		assertTrue(activity.isFinishing());
	}
}
