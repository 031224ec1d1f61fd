/*
 * Loads the preference screen from XML, then binds each of five preferences, found by key, to a
 * listener built with this activity and that preference. Each summary is filled once here from the
 * stored value, because a listener only runs on later changes. The interval value and entry arrays
 * are read into public fields, where code that is given the activity can reach them.
 */
package cn.ralrotra.client3218557;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyPreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalChangeListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * The local settings: background notify, its interval and hours, and vibrate. Each preference's
 * listener saves it and sets its summary.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	public String[] intervalValues;
	public CharSequence[] intervalEntries;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before findPreference, which can only return preferences that this XML has
		// created.
		addPreferencesFromResource(R.xml.local_settings);
		intervalValues = getResources().getStringArray(R.array.interval_values);
		intervalEntries = getResources().getTextArray(R.array.interval_entries);

		CheckBoxPreference notify = (CheckBoxPreference) findPreference("bgnotification");
		notify.setOnPreferenceChangeListener(new BackgroundNotifyPreferenceListener(this, notify));
		notify.setSummary(notify.isChecked() ? R.string.settings_on : R.string.settings_off);
		ListPreference interval = (ListPreference) findPreference("interval");
		interval.setOnPreferenceChangeListener(new IntervalChangeListener(this, interval));
		// getEntry gives the label that matches the stored value, not the raw value.
		interval.setSummary(interval.getEntry());
		ListPreference start = (ListPreference) findPreference("starttime");
		start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
		// Start and end hours show their raw stored value followed by a suffix string; for
		// example, a stored 8 shows as 8 plus that suffix.
		start.setSummary(start.getValue() + getString(R.string.settings_time_suffix));
		ListPreference end = (ListPreference) findPreference("endtime");
		end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
		end.setSummary(end.getValue() + getString(R.string.settings_time_suffix));
		CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
		vibrate.setSummary(vibrate.isChecked() ? R.string.settings_on : R.string.settings_off);
	}
}
