/*
 * Tests the rules under the screens: the default mafia count, the winner check, Game's entry point
 * and quit rules, message hand-over inside a state, the states module and the state factory,
 * Persistence merging partial updates, and the random deal. Most tests build their objects
 * directly, and the base class still starts the app so that views and preferences exist.
 */
package pl.alvanor.mafia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pl.alvanor.mafia.dagger.GameStatesModule;
import pl.alvanor.mafia.game.components.Character;
import pl.alvanor.mafia.game.components.Person;
import pl.alvanor.mafia.game.components.Player;
import pl.alvanor.mafia.game.components.Role;
import pl.alvanor.mafia.game.engine.Game;
import pl.alvanor.mafia.game.engine.GameState;
import pl.alvanor.mafia.game.engine.Persistence;
import pl.alvanor.mafia.game.implementations.CityIsAwakenState;
import pl.alvanor.mafia.game.implementations.DefaultGameRules;
import pl.alvanor.mafia.game.implementations.EvaluateWinnerState;
import pl.alvanor.mafia.game.implementations.GameSetupState;
import pl.alvanor.mafia.game.implementations.MafiaIsAwaken;
import pl.alvanor.mafia.game.implementations.ResumeGameState;
import pl.alvanor.mafia.game.messages.MessageGameUpdate;
import pl.alvanor.mafia.game.messages.MessageText;
import pl.alvanor.mafia.game.misc.GameStateFactory;
import pl.alvanor.mafia.game.misc.PlayersHelper;
import pl.alvanor.mafia.game.rules.ChancesEvaluatorFactory;

/**
 * The rules that the jobs rest on.
 */
public class RulesTest extends AppTestBase {

    /**
     * Builds a player with the given role and life state without going through the builder.
     */
    private static Player player(String name, Role role, boolean alive) {
        Character character = new Character(role);
        character.setIsAlive(alive);
        return new Player(new Person(name), character);
    }

    private static Role winner(Player... players) {
        // The evaluator ignores its rules argument, so null is enough here.
        return ChancesEvaluatorFactory.getChancesEvaluator(null).getWinnerFraction(Arrays.asList(players));
    }

    /**
     * Passes only when the runnable throws a RuntimeException. fail throws an AssertionError,
     * which this catch does not take, so a run that throws nothing still fails.
     */
    private static void assertThrows(Runnable runnable) {
        try {
            runnable.run();
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void defaultMafiaCountFollowsThePlayerCount() {
        // Rows pair a player count with its expected mafiosi: 5 players give 1, 6 and 7 give 2,
        // and so on up to 17 giving 6; citizens fill the rest each time.
        int[][] table = {{5, 1}, {6, 2}, {7, 2}, {8, 3}, {10, 3}, {11, 4}, {13, 4}, {14, 5}, {16, 5}, {17, 6}};
        for (int[] row : table) {
            HashMap<Role, Integer> roles = new DefaultGameRules().getRolesDefaults(row[0]);
            assertEquals(row[1], (int) roles.get(Role.MAFIOSO));
            assertEquals(row[0] - row[1], (int) roles.get(Role.CITIZEN));
        }
    }

    @Test
    public void mafiaWinsOnceItMatchesTheLivingCitizensAndTheCityWhenNoMafiosoLives() {
        Player m1 = player("m1", Role.MAFIOSO, true), m2 = player("m2", Role.MAFIOSO, true);
        Player c1 = player("c1", Role.CITIZEN, true), c2 = player("c2", Role.CITIZEN, true);
        Player c3 = player("c3", Role.CITIZEN, true);
        // 2 mafiosi against 3 living citizens: 2 + 1 is not above 3, so there is no winner yet.
        assertEquals(Role.EMPTY, winner(m1, m2, c1, c2, c3));
        // With c3 dead it is 2 against 2, and 2 + 1 > 2 gives MAFIOSO.
        assertEquals(Role.MAFIOSO, winner(m1, m2, c1, c2, player("c3", Role.CITIZEN, false)));
        // With m2 dead it is 1 against 2, and 1 + 1 is not above 2, so the result is EMPTY.
        assertEquals(Role.EMPTY, winner(m1, player("m2", Role.MAFIOSO, false), c1, c2));
        // No living mafioso means CITIZEN, whatever the number of citizens.
        assertEquals(Role.CITIZEN, winner(player("m1", Role.MAFIOSO, false), c1));
    }

    @Test
    public void gameNeedsOneEntryPointAndStopsWhenQuit() {
        // A setup state built directly is not marked as the entry point, and a Game with no entry
        // point must throw.
        final List<GameState> none = new ArrayList<GameState>(Arrays.asList(new GameSetupState()));
        assertThrows(new Runnable() { public void run() { new Game(none); } });
        final List<GameState> two = new GameStatesModule(2).provideSetupStates();
        // Module 2 already marks MafiaIsAwaken, so marking the first state too gives two entry
        // points, which must also throw.
        two.get(0).setAsEntryPoint(true);
        assertThrows(new Runnable() { public void run() { new Game(two); } });

        final Game game = new Game(new GameStatesModule(1).provideSetupStates());
        // After quit, both start and goToState must throw.
        game.quit();
        assertThrows(new Runnable() { public void run() { game.start(); } });
        assertThrows(new Runnable() { public void run() { game.goToState(new MafiaIsAwaken()); } });
    }

    @Test
    public void aMessageWithoutDurationHandsOnToTheOneQueuedBehindIt() {
        GameState state = new MafiaIsAwaken();
        // A zero duration lets the first text give way as soon as the next is queued, so after 1 s
        // the second text shows.
        state.processEvent(MessageText.getInstance("first", 0, 0));
        state.processEvent(MessageText.getInstance("second", 5000, 0));
        idle(1000);
        assertEquals("second", narration());
    }

    @Test
    public void statesModuleStartsSetupTheNightOrTheResumeQuestion() {
        assertEquals(Arrays.asList(GameSetupState.class), classes(1));
        assertEquals(Arrays.asList(CityIsAwakenState.class, MafiaIsAwaken.class, EvaluateWinnerState.class), classes(2));
        // Ids 1, 2 and 3 give setup, the night and day cycle, and the resume question; id 4 has no
        // set and throws.
        assertEquals(Arrays.asList(ResumeGameState.class), classes(3));
        assertThrows(new Runnable() { public void run() { new GameStatesModule(4).provideSetupStates(); } });

        assertTrue(GameStateFactory.getGameStateForUniqueId(50) instanceof CityIsAwakenState);
        assertTrue(GameStateFactory.getGameStateForUniqueId(51) instanceof MafiaIsAwaken);
        // Only 50 and 51 are state ids here; 1 is a module id, so the factory throws.
        assertThrows(new Runnable() { public void run() { GameStateFactory.getGameStateForUniqueId(1); } });
    }

    private static List<Class<?>> classes(int states) {
        List<Class<?>> classes = new ArrayList<>();
        for (GameState state : new GameStatesModule(states).provideSetupStates()) {
            classes.add(state.getClass());
            // In set 2 only MafiaIsAwaken is the entry point; in sets 1 and 3 the single state is.
            assertEquals(state.isEntryPoint(), states != 2 || state instanceof MafiaIsAwaken);
        }
        return classes;
    }

    @Test
    public void updatesKeepWhatTheyLeaveOut() {
        Persistence persistence = new Persistence(RuntimeEnvironment.getApplication());
        ArrayList<Player> players = new ArrayList<>(Arrays.asList(player("a", Role.MAFIOSO, true)));
        // The first update saves the players and both ids; the second passes only the players, so
        // 51 and 2 remain.
        persistence.persist(MessageGameUpdate.getInstance(players, 51, 2));
        players.add(player("b", Role.CITIZEN, false));
        persistence.persist(MessageGameUpdate.getInstance(players));
        assertEquals(51, persistence.getCurrentStateUniqueId());
        assertEquals(2, persistence.getSavedGameRulesId());

        // A null list and -1 keep the saved players and rules id, while the state id changes to
        // 50.
        persistence.persist(MessageGameUpdate.getInstance(null, 50, -1));
        assertEquals(50, persistence.getCurrentStateUniqueId());
        assertEquals(2, persistence.getSavedGameRulesId());
        // The players read back, dead b included, equal the list saved by the second update.
        assertEquals(players, persistence.getPlayers());
        assertFalse(persistence.getPlayers().get(1).character.isAlive());
    }

    @Test
    public void dealGivesExactCountsInRandomPlaces() {
        Map<Role, Integer> counts = new HashMap<>();
        counts.put(Role.MAFIOSO, 5);
        counts.put(Role.CITIZEN, 11);
        Set<String> deals = new HashSet<>();
        for (int deal = 0; deal < 10; deal++) {
            ArrayList<Player.PlayerBuilder> builders = new ArrayList<>();
            // Sixteen builders with fixed names, matching the 5 + 11 roles to deal.
            for (int i = 0; i < 16; i++) builders.add(Player.getPlayerBuilder().setPerson(new Person("p" + i)));
            ArrayList<Player> players = PlayersHelper.applyRoles(builders, counts);
            StringBuilder roles = new StringBuilder();
            int mafia = 0;
            for (int i = 0; i < 16; i++) {
                assertEquals("p" + i, players.get(i).person.getName());
                mafia += players.get(i).character.getRole() == Role.MAFIOSO ? 1 : 0;
                // Each deal becomes a string of role ordinals in player order, so identical deals
                // give identical strings.
                roles.append(players.get(i).character.getRole().ordinal());
            }
            assertEquals(5, mafia);
            deals.add(roles.toString());
        }
        // There are 4368 ways to place 5 mafiosi among 16 players, so ten shuffles all coming out
        // the same is practically impossible.
        assertNotEquals(1, deals.size());
    }
}
