package pl.alvanor.mafia.game.rules;

import java.util.List;

import pl.alvanor.mafia.game.components.Player;
import pl.alvanor.mafia.game.components.Role;

/**
 * Strategy that decides whether the game is over and which side won.
 */
public interface ChancesEvaluator {


    /**
     * @param players players
     * @return Role.EMPTY if game should go on, winner if it should stop
     */
    Role getWinnerFraction(List<Player> players);


}
