/*
 * Plays part of a game, leaves the app and returns, then answers the resume dialog. A yes answer
 * must bring back the saved night with its dead players still dead, and a no answer must go back
 * to setup.
 */
package pl.alvanor.mafia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import pl.alvanor.mafia.game.components.Role;
import pl.alvanor.mafia.game.ui.MessageFragment;

/**
 * Job 8: leaving the app during the night and day cycle and coming back.
 */
public class ResumeTest extends AppTestBase {

    /**
     * Fails unless the latest dialog is the resume question, then presses the given button and
     * lets the result settle.
     */
    private void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Resume the saved game?", text(dialog.getWindow().getDecorView(), R.id.alertTitle));
        dialog.getButton(button).performClick();
        idle(1000);
    }

    @Test
    public void yesRestoresTheNightWithTheDeadStillDead() {
        playToNightPicker();
        int victim = firstAlive(Role.CITIZEN);
        pick(victim);
        idle(10000);
        int suspect = firstAlive(Role.CITIZEN);
        pick(suspect);
        assertEquals("The city falls asleep.", narration());

        leaveAndComeBack();
        // The night left behind must not go on under the dialog.
        idle(10000);
        assertTrue(screen() instanceof MessageFragment);
        answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals("The city falls asleep.", narration());
        assertFalse(game().getPlayers().get(victim).character.isAlive());
        assertFalse(game().getPlayers().get(suspect).character.isAlive());
        // The saved list keeps all 7 players, the dead ones included.
        assertEquals(7, MafiaApplication.persistence.getPlayers().size());
    }

    @Test
    public void noStartsSetup() {
        clickFab();
        discloseRoles();
        leaveAndComeBack();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("New game", title());
    }
}
