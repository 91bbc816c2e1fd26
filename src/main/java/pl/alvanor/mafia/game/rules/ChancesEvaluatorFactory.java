/*
 * Supplies the end-of-game check; the returned evaluator does not read the rules argument and
 * judges only living players, counting every role other than CITIZEN as mafia.
 */
package pl.alvanor.mafia.game.rules;

import java.util.List;

import pl.alvanor.mafia.game.components.Player;
import pl.alvanor.mafia.game.components.Role;
import pl.alvanor.mafia.game.engine.GameRules;

public class ChancesEvaluatorFactory {

    public static  ChancesEvaluator getChancesEvaluator(GameRules rules){

        return new  ChancesEvaluator(){

            @Override
            public Role getWinnerFraction(List<Player> players) {
                int citizensCnt=0,mafiaCnt=0;
                for (Player p:players){
                    if (!p.character.isAlive()) continue;

                    if (p.character.getRole()==Role.CITIZEN) citizensCnt++;
                    else mafiaCnt++;

                }


                // This check runs first, so an empty or all-dead list gives CITIZEN.
                if (mafiaCnt==0) return Role.CITIZEN;
                // Mafia wins once it at least equals the citizens: 2 mafia and 2 citizens give 3 >
                // 2, MAFIOSO; 2 and 3 give EMPTY.
                if (mafiaCnt+1>citizensCnt) return Role.MAFIOSO;

                return Role.EMPTY;
            }
        };
    }
}
