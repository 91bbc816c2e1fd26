/*
 * Maps an integer code to the list of game states a Game is built from, with exactly one state
 * marked as the entry point. Code 1 gives the setup state, code 3 the resume state and code 2 the
 * night-and-day cycle. Any other code throws only when the list is requested, not at construction.
 */
package pl.alvanor.mafia.dagger;

import java.util.ArrayList;
import java.util.List;

import pl.alvanor.mafia.game.engine.GameState;
import pl.alvanor.mafia.game.implementations.CityIsAwakenState;
import pl.alvanor.mafia.game.implementations.EvaluateWinnerState;
import pl.alvanor.mafia.game.implementations.GameSetupState;
import pl.alvanor.mafia.game.implementations.MafiaIsAwaken;
import pl.alvanor.mafia.game.implementations.ResumeGameState;

public class GameStatesModule {

    private final int states;

    public GameStatesModule(int states) {
        this.states = states;
    }

    /**
     * Each call creates a new list of new state objects, so separate calls never share states.
     */
    public List<GameState> provideSetupStates() {
        List<GameState> toReturn = new ArrayList<>();
        switch (states) {
            case 3:
                // Resume a saved game
                ResumeGameState resumeGameState = new ResumeGameState();
                resumeGameState.setAsEntryPoint(true);
                toReturn.add(resumeGameState);
                break;
            case 1:
                // Start with the game setup
                GameSetupState setupState = new GameSetupState();
                setupState.setAsEntryPoint(true);
                toReturn.add(setupState);
                break;
            case 2:
                // Day and night cycle, starting at night
                CityIsAwakenState cityIsAwakenState = new CityIsAwakenState();
                MafiaIsAwaken mafiaIsAwaken = new MafiaIsAwaken();
                EvaluateWinnerState evaluateWinnerState = new EvaluateWinnerState();

                toReturn.add(cityIsAwakenState);
                toReturn.add(mafiaIsAwaken);
                toReturn.add(evaluateWinnerState);

                // The flag is set after the state has been added, which works because the list
                // holds the same object. The cycle starts at the second state, MafiaIsAwaken.
                mafiaIsAwaken.setAsEntryPoint(true);
                break;
            default:
                throw new RuntimeException("Couldn't provide game states " + states);
        }

        return toReturn;
    }
}
