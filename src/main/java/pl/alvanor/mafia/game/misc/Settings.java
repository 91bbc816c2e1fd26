/*
 * Lets the user choose how long each narration screen lasts and writes the choice to the app's
 * private shared preferences under narration_speed, which the dialog also reads back to tick the
 * current choice.
 */
package pl.alvanor.mafia.game.misc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import pl.alvanor.mafia.R;

public class Settings {

	/**
	 * Sets the narration time: how long, in ms, each narration screen stays up. The night and day
	 * states read it when they are created.
	 */
	public static class SettingsDialog extends DialogFragment {

		/**
		 * The choices in milliseconds; each label shows whole seconds, so 10000 appears as "10 s".
		 */
		private static final int[] NARRATION_TIMES = {3000, 5000, 10000, 15000};

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final SharedPreferences preferences = getActivity().getSharedPreferences("pl.example.shared_prefs_mafia", Context.MODE_PRIVATE);
			int current = preferences.getInt("narration_speed", 5000);
			String[] labels = new String[NARRATION_TIMES.length];
			// Stays -1, so no item is ticked, when the stored value matches none of the offered
			// times.
			int checked = -1;
			for (int i = 0; i < NARRATION_TIMES.length; i++) {
				labels[i] = NARRATION_TIMES[i] / 1000 + " s";
				if (NARRATION_TIMES[i] == current) checked = i;
			}
			return new AlertDialog.Builder(getActivity(), R.style.StyledDialog).setTitle(R.string.narration_time)
					.setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The tapped index maps straight into NARRATION_TIMES, so labels and
							// values must stay in the same order.
							preferences.edit().putInt("narration_speed", NARRATION_TIMES[which]).commit();
							dismiss();
						}
					}).create();
		}
	}
}
