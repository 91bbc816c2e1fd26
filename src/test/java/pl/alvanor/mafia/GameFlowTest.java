/*
 * Plays whole games through the UI and checks, at each step, the shown screen, the narration and
 * hint texts, and what Persistence saved. Timing rests on idle calls that push simulated time past
 * each narration screen, so the waits follow the default narration time of 5000 ms.
 */
package pl.alvanor.mafia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rey.material.widget.Slider;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.alvanor.mafia.game.components.Player;
import pl.alvanor.mafia.game.components.Role;
import pl.alvanor.mafia.game.ui.PlayerPickerFragment;
import pl.alvanor.mafia.game.ui.RoleDiscloserFragment;

/**
 * Jobs 2 to 7: setup, the deal, role disclosure, night, day and the winner check.
 */
public class GameFlowTest extends AppTestBase {

    /**
     * Counts the players dealt a role, whether dead or alive.
     */
    private int count(Role role) {
        int count = 0;
        for (Player player : game().getPlayers()) if (player.character.getRole() == role) count++;
        return count;
    }

    /**
     * The player count goes first and is given a second to settle, because changing it resets the
     * range and value of the mafia slider.
     */
    private void setSliders(int players, int mafia) {
        ((Slider) activity.findViewById(R.id.numberPickerPlayers)).setValue(players, false);
        idle(1000);
        ((Slider) activity.findViewById(R.id.numberPickerMafia)).setValue(mafia, false);
    }

    @Test
    public void slidersFollowTheRules() {
        Slider players = (Slider) activity.findViewById(R.id.numberPickerPlayers);
        Slider mafia = (Slider) activity.findViewById(R.id.numberPickerMafia);
        assertEquals(4, players.getMinValue());
        assertEquals(16, players.getMaxValue());
        assertEquals(2, mafia.getValue());

        players.setValue(12, false);
        idle(1000);
        assertEquals("Players: 12", text(activity, R.id.playersCountCaption));
        // At 12 players the mafia slider tops out at 5 and moves to the default of 4, which
        // matches the 11 to 13 row of the default table in RulesTest.
        assertEquals(5, mafia.getMaxValue());
        assertEquals(4, mafia.getValue());
        assertEquals("Mafiosi: 4", text(activity, R.id.mafiaCountCaption));

        // The maximum itself is accepted and shown in the caption.
        mafia.setValue(5, false);
        assertEquals("Mafiosi: 5", text(activity, R.id.mafiaCountCaption));
    }

    @Test
    public void fourPlayersGetTheOneMafiosoThatTheRangeAllows() {
        ((Slider) activity.findViewById(R.id.numberPickerPlayers)).setValue(4, false);
        idle(1000);
        assertEquals("Mafiosi: 1", text(activity, R.id.mafiaCountCaption));

        clickFab();
        assertEquals(1, count(Role.MAFIOSO));
        assertEquals(3, count(Role.CITIZEN));
    }

    @Test
    public void playButtonDealsTheChosenRolesAndSavesThePlayers() {
        setSliders(10, 4);
        clickFab();

        assertEquals(10, game().getPlayers().size());
        // Default names are numbered from 1, so index 9 is "Player 10".
        assertEquals("Player 1", game().getPlayers().get(0).person.getName());
        assertEquals("Player 10", game().getPlayers().get(9).person.getName());
        assertEquals(4, count(Role.MAFIOSO));
        assertEquals(6, count(Role.CITIZEN));
        assertTrue(screen() instanceof RoleDiscloserFragment);
        assertEquals("Roles", title());
        // The deal is saved as soon as it is made, before any role is shown.
        assertEquals(game().getPlayers(), MafiaApplication.persistence.getPlayers());
        // The play button loses its listener while roles are shown, so a second tap cannot deal
        // again.
        assertFalse(activity.findViewById(R.id.fab).hasOnClickListeners());
    }

    @Test
    public void eachPlayerSeesTheirRoleThenTheNightBegins() {
        clickFab();
        android.view.View view = screen().getView();
        ArrayList<Player> players = game().getPlayers();
        for (Player player : players) {
            assertEquals(player.person.getName(), text(view, R.id.disclosed_player_name));
            // Each role starts hidden, appears after one click and hides again after the second.
            assertFalse(view.findViewById(R.id.disclosed_role_name).isShown());
            view.findViewById(R.id.disclose_button).performClick();
            assertTrue(view.findViewById(R.id.disclosed_role_name).isShown());
            assertEquals(activity.getString(player.character.getRole().getRoleSingular()), text(view, R.id.disclosed_role_name));
            view.findViewById(R.id.disclose_button).performClick();
        }
        idle(1000);

        assertEquals("Narrator", title());
        assertEquals("The city falls asleep.", narration());
        // Once the night starts, rules id 2 and state id 51 are saved; GameStateFactory maps 51
        // back to MafiaIsAwaken.
        assertEquals(2, MafiaApplication.persistence.getSavedGameRulesId());
        assertEquals(51, MafiaApplication.persistence.getCurrentStateUniqueId());
    }

    @Test
    public void turningThePhoneWhileRolesAreShownStartsSetupAgain() {
        clickFab();
        // recreate hands back a new activity, so the field must be refreshed before reading the
        // title.
        controller.recreate();
        activity = (PresenterActivity) controller.get();
        idle(1000);
        assertEquals("New game", title());
    }

    @Test
    public void nightNarratesThenTheMafiaKillsOneCitizen() {
        clickFab();
        discloseRoles();
        // discloseRoles already idled 1 s, so at 4.9 s the first narration is still up, and at 5.1
        // s the second has replaced it.
        idle(3900);
        assertEquals("The city falls asleep.", narration());
        idle(200);
        assertEquals("The mafia wakes up and chooses its victim.", narration());
        idle(5000);
        assertTrue(screen() instanceof PlayerPickerFragment);

        pick(firstAlive(Role.MAFIOSO));
        // Picking a mafioso at night is refused with a toast, and the picker and hint stay.
        assertEquals("You can't kill a mafioso", ShadowToast.getTextOfLatestToast());
        assertEquals("Mafia, tap your victim.", hint());
        assertTrue(screen() instanceof PlayerPickerFragment);

        int victim = firstAlive(Role.CITIZEN);
        pick(victim);
        assertFalse(game().getPlayers().get(victim).character.isAlive());
        // The kill is saved at once, together with state 50, the day, as the state to resume from.
        assertFalse(MafiaApplication.persistence.getPlayers().get(victim).character.isAlive());
        assertEquals("The mafia falls asleep.", narration());
        assertEquals(50, MafiaApplication.persistence.getCurrentStateUniqueId());

        idle(10000);
        pick(victim);
        // The toast names the dead player by their 1-based number.
        assertEquals("Player " + (victim + 1) + " is already dead", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof PlayerPickerFragment);
    }

    @Test
    public void dayEliminatesAnyoneThenTheNextNightComes() {
        playToNightPicker();
        pick(firstAlive(Role.CITIZEN));
        idle(10000);
        assertEquals("City, tap the suspect you eliminate.", hint());

        // The city may eliminate any living player, here a mafioso; state 51 is then saved for the
        // next night.
        int suspect = firstAlive(Role.MAFIOSO);
        pick(suspect);
        assertFalse(game().getPlayers().get(suspect).character.isAlive());
        assertEquals("The city falls asleep.", narration());
        assertEquals(51, MafiaApplication.persistence.getCurrentStateUniqueId());
    }

    @Test
    public void aWinnerEndsTheGameAndThePlayButtonStartsSetupAgain() {
        // With 6 players and 1 mafioso, eliminating that mafioso on the first day leaves none
        // alive, so the city wins.
        setSliders(6, 1);
        playToNightPicker();
        pick(firstAlive(Role.CITIZEN));
        idle(10000);
        pick(firstAlive(Role.MAFIOSO));

        assertEquals("The city wins", narration());
        assertEquals("The game is over. Press the button to set up a new one.", hint());
        // Rules id 1 is saved after the game ends, and GameStatesModule maps 1 to the setup state.
        assertEquals(1, MafiaApplication.persistence.getSavedGameRulesId());

        clickFab();
        assertEquals("New game", title());
        // The new setup shows its own player count, not the 6 chosen for the ended game.
        assertEquals("Players:  7", text(activity, R.id.playersCountCaption));

        // An ended game is not offered for resuming.
        leaveAndComeBack();
        assertEquals("New game", title());
        // No dialog at all means the resume question was never asked.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
