/*
 * Runs the settings screen: two checkboxes for notifications and calendar sync, a PDF export and a
 * reset of all entered data. Both checkbox values live in the shared preferences under
 * CalendarsTool keys; each change is committed and then handed to CalendarsTool so it can act on
 * it. The export writes the PDF to the public Downloads folder through CoreProxy and offers to
 * open it, and the reset asks first, then calls CoreProxy and refreshes calendar and
 * notifications. Below API 14 the checkboxes are hidden and the reset skips the CalendarsTool
 * refresh.
 */
package de.cyrezo.startplaner.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import de.cyrezo.startplaner.BaseActivity;
import de.cyrezo.startplaner.R;
import de.cyrezo.startplaner.app.App;
import de.cyrezo.startplaner.app.CalendarsTool;
import de.cyrezo.startplaner.core.CoreProxy;
import de.cyrezo.startplaner.core.PDFArt;

import java.io.File;

public class SettingsActivity extends BaseActivity {

    CheckBox mNotification;
    CheckBox mTaskSync;
    String mPDFPath;

    public SettingsActivity() {
        super(R.id.settings, R.layout.settings_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.einst_title);

        // Checkboxen
        mNotification = (CheckBox) findViewById(R.id.notification);
        mTaskSync = (CheckBox) findViewById(R.id.tasksync);
        SharedPreferences settings = getSharedPreferences(App.PREFS_NAME, MODE_PRIVATE);
        // Both settings default to false when they were never stored.
        boolean hasNotification = settings.getBoolean(CalendarsTool.NOTIFICATION, false);
        boolean hasCalendarSync = settings.getBoolean(CalendarsTool.CALENDAR, false);
        // Set before the listeners are attached, so showing the stored values does not write them
        // again or start a CalendarsTool update.
        mNotification.setChecked(hasNotification);
        mTaskSync.setChecked(hasCalendarSync);
        mNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences settings = getSharedPreferences(App.PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean(CalendarsTool.NOTIFICATION, isChecked);
                // commit writes synchronously, so the new value is already stored when
                // updateNotification is called.
                editor.commit();
                CalendarsTool.updateNotification();
            }
        });
        mTaskSync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences settings = getSharedPreferences(App.PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean(CalendarsTool.CALENDAR, isChecked);
                // Same order as for notifications: write the value first, then call
                // updateCalendar.
                editor.commit();
                CalendarsTool.updateCalendar();
            }
        });

        // Checkboxen vor API 14 ausblenden
        if (Build.VERSION.SDK_INT < 14) {
            // On these versions the checkboxes are not offered at all, which matches onReset
            // skipping the CalendarsTool calls there.
            findViewById(R.id.checkbox_layout).setVisibility(View.GONE);
        }
    }

    public void onPDFExport(View v) {
        // PDF
        String filename = "STARTplaner.pdf";
        // Builds the path from the public Downloads directory and the fixed file name; it is kept
        // in a field because the dialog listener reads it later.
        mPDFPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + filename;

        CoreProxy core = CoreProxy.getCoreProxy();
        // The PDF is written before the dialog is built, so the file exists when OK is tapped.
        core.makePDF(mPDFPath, PDFArt.PDFArtCalculator);

        // Popup
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog can only be closed with OK, which also opens the file.
        builder.setTitle(getString(R.string.pdf_export))
                .setMessage(getString(R.string.dialog_pdfExportText) + "\n\n" + filename)
                .setCancelable(false)
                .setNeutralButton(R.string.dialog_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // PDF zeigen
                                File file = new File(mPDFPath);
                                Intent intentUrl = new Intent(Intent.ACTION_VIEW);
                                intentUrl.setDataAndType(Uri.fromFile(file),"application/pdf");
                                // NO_HISTORY keeps the viewer activity out of the back stack once
                                // the user leaves it.
                                intentUrl.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                startActivity(intentUrl);
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    public void onReset(View v) {

        // Popup
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Asks for confirmation first; only the positive button resets anything.
        builder.setTitle(getString(R.string.resetapp))
                .setMessage("Wollen Sie wirklich alle eingegebenen Daten löschen?")
                .setPositiveButton("Ja, löschen", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        CoreProxy coreProxy = CoreProxy.getCoreProxy();
                        // After the data reset, calendar entries and notifications are refreshed
                        // on API 14 and above, the only versions where those settings can be
                        // switched.
                        coreProxy.back2Origin();
                        if (Build.VERSION.SDK_INT >= 14) {
                            CalendarsTool.updateCalendar();
                            CalendarsTool.updateNotification();
                        }
                    }
                })
                .setNegativeButton("Nein, abbrechen", null);

        AlertDialog alert = builder.create();
        alert.show();


    }

}
