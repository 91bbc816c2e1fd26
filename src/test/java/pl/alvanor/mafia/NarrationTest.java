/*
 * Checks that the narration time picked in the settings dialog changes how long night screens stay
 * up, and that the narration goes through text to speech. Robolectric's shadow text to speech
 * reports what was spoken last and whether speech was stopped.
 */
package pl.alvanor.mafia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import pl.alvanor.mafia.game.ui.PlayerPickerFragment;

/**
 * Jobs 9 and 10: the narration time set in the settings dialog, and the narration read aloud.
 */
public class NarrationTest extends AppTestBase {

    @Test
    public void narrationTimeChosenInSettingsHoldsTheNextNightScreens() {
        shadowOf(activity).clickMenuItem(R.id.settings);
        idle(1000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Index 2 of the offered times is 10000 ms, which the preference check below expects.
        dialog.getListView().performItemClick(null, 2, 2);
        idle(1000);

        assertEquals(10000, activity.getSharedPreferences("pl.example.shared_prefs_mafia", 0).getInt("narration_speed", 0));
        clickFab();
        discloseRoles();
        // With 1 s from discloseRoles plus 8 s, the first screen is still up at 9 s; 2 s more
        // passes its 10 s, and the mafia narration shows.
        idle(8000);
        assertEquals("The city falls asleep.", narration());
        idle(2000);
        assertEquals("The mafia wakes up and chooses its victim.", narration());
    }

    @Test
    public void narrationIsSpokenAndStopsForTheNextScreen() {
        clickFab();
        discloseRoles();
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("The city falls asleep.", speech.getLastSpokenText());

        // Robolectric's speech ends at once; the speaker icon then stops and fades.
        ViewGroup speaker = (ViewGroup) screen().getView().findViewById(R.id.scaleAnimated);
        assertNull(speaker.getChildAt(0).getAnimation());
        assertEquals(0.7f, speaker.getChildAt(0).getAlpha(), 0.01f);
        // Kept to check, after the picker replaces it, that this fragment has left the bus.
        Fragment narrationScreen = screen();

        idle(5000);
        assertEquals("The mafia wakes up and chooses its victim.", speech.getLastSpokenText());
        idle(5000);
        assertTrue(screen() instanceof PlayerPickerFragment);
        // isStopped shows that speech was stopped once the picker took over.
        assertTrue(speech.isStopped());
        // The narration screen that the picker replaced no longer listens on the bus.
        assertFalse(EventBus.getDefault().isRegistered(narrationScreen));
    }
}
