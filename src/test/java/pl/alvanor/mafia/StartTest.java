package pl.alvanor.mafia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1; the README's start command runs it and it prints the first screen.
 */
public class StartTest extends AppTestBase {

    @Test
    public void startShowsTheSetupScreen() {
        String players = text(activity, R.id.playersCountCaption);
        String mafia = text(activity, R.id.mafiaCountCaption);
        System.out.println("Title: " + title() + "\nHint: " + hint() + "\n" + players + "\n" + mafia);

        assertTrue(RuntimeEnvironment.getApplication() instanceof MafiaApplication);
        assertEquals("New game", title());
        assertEquals(activity.getString(R.string.game_setup_hint), hint());
        assertEquals("Players:  7", players);
        assertEquals("Mafiosi: 2", mafia);
        assertTrue(activity.findViewById(R.id.fab).hasOnClickListeners());
        // The setup screen has room on screen: the ad banner, with no ad, takes none of it.
        assertTrue(activity.findViewById(R.id.fragmentsContainer).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.numberPickerPlayers).getHeight() > 0);
    }
}
