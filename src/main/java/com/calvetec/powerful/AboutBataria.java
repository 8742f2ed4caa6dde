/*
 * Shows an about screen. onCreate fills three text views: an HTML license link, the installed
 * version name and an HTML rate link. Two public click handlers that take a View open a license
 * dialog and a store page. Each setup step sits in its own try block, so a failure in one leaves
 * that view as laid out while the others still run.
 */
package com.calvetec.powerful;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.calvetec.powerful.utils.GeneralUtils;

public class AboutBataria extends SherlockFragmentActivity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Add back to actionBar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		setContentView(R.layout.aboutbataria);

		// Orientation comes from the same helper that the settings and tips screens use.
		setRequestedOrientation(GeneralUtils
				.getDefaultOrientation(AboutBataria.this));

		try {
			TextView openSourceText = (TextView) findViewById(R.id.txtAboutOpenSourceLicense);
			String openSourceLinkContent = getResources().getString(
					R.string.about_opensource_link);
			// Html.fromHtml turns the resource's markup into styled text, so tags in the string
			// render as formatting instead of showing literally.
			openSourceText.setText(Html.fromHtml(openSourceLinkContent));
		} catch (Exception ex) {

		}

		// Get App Version
		try {
			// Flag 0 asks for no extra package details, since only versionName is read.
			// NameNotFoundException is a checked exception, so it must be caught even though the
			// app looks up its own package.
			PackageInfo pInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			String version = pInfo.versionName;
			TextView txtVersion = (TextView) findViewById(R.id.txtAboutBatariaVersion);
			txtVersion.setText("版本 " + version);
		} catch (PackageManager.NameNotFoundException e) {

		}

		try {
			// Rate This App Link
			TextView amazonLink = (TextView) findViewById(R.id.txtAboutBatariaRateAppLink);
			String amazonLinkContent = "<a href='#'>给应用评分</a>";
			amazonLink.setText(Html.fromHtml(amazonLinkContent));

		} catch (Exception e) {

		}

	}// onCreate

	/**
	 * Handle click event of open source license textview
	 * 
	 * @param v
	 */
	public void txtAboutOpenSourceLicenseClick(View v) {
		try {
			// The dialog shows this WebView, which renders the HTML license bundled in the app's
			// assets folder.
			WebView webView = new WebView(getApplicationContext());
			webView.loadUrl("file:///android_asset/apachelicense.html");

			ScrollView scrollView = new ScrollView(AboutBataria.this);
			TextView txtOpenSourceLicensesContent = new TextView(
					AboutBataria.this);
			scrollView.addView(txtOpenSourceLicensesContent);

			String openSourceContent = GeneralUtils.getFileContentFromAssets(
					AboutBataria.this, "apachelicense.txt");
			txtOpenSourceLicensesContent.setText(Html
					.fromHtml(openSourceContent));

			AlertDialog.Builder openSourceLicenses = new AlertDialog.Builder(
					AboutBataria.this).setTitle("开放源代码许可")
					.setIcon(android.R.drawable.ic_dialog_info)

					.setView(webView).setCancelable(true);
			// OK only dismisses the dialog; setCancelable(true) also lets the back key close it.
			openSourceLicenses.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
						}
					});
			openSourceLicenses.show();

		} catch (Exception e) {
		}

	}

	/**
	 * Open the app's store page so the user can rate it
	 * 
	 * @param v
	 */
	public void rateAppClick(View v) {
		Intent rateAppIntent = new Intent(Intent.ACTION_VIEW);
		// The market scheme is handled by an installed app-store app. If none is installed,
		// startActivity throws ActivityNotFoundException, which is swallowed, so the tap does
		// nothing.
		rateAppIntent.setData(Uri.parse("market://details?id=com.calvetec.powerful"));
		// NEW_TASK starts the store page in its own task instead of this one.
		rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(rateAppIntent);
		} catch (ActivityNotFoundException e) {
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The home button acts like the back key; super still runs afterward, and its result
			// is what gets returned.
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

}
