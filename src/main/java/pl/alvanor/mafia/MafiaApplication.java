/*
 * Links the event bus to the game's lifecycle and to persistence. When a GamePresenterState event
 * reports the presenter visible, it reads the saved rules id, builds a new Dagger component with
 * the matching set of states, receives an injected Game and starts it. When the presenter goes
 * away, it quits the current game. Game updates and state ids that arrive on the bus are passed to
 * the shared Persistence instance.
 */
package pl.alvanor.mafia;

import android.app.Application;

import de.greenrobot.event.EventBus;

import pl.alvanor.mafia.dagger.AndroidModule;
import pl.alvanor.mafia.dagger.DaggerGameComponent;
import pl.alvanor.mafia.dagger.GameStatesModule;
import pl.alvanor.mafia.game.engine.Game;
import pl.alvanor.mafia.game.engine.Persistence;
import pl.alvanor.mafia.game.messages.GamePresenterState;
import pl.alvanor.mafia.game.messages.MessageGameUpdate;
import pl.alvanor.mafia.game.messages.MessagePersistenceState;

public class MafiaApplication extends Application {

    private EventBus eventBus;

    protected Game game;
    /**
     * Public and static, so it can be reached without an application reference; it stays null
     * until onCreate has run.
     */
    public static Persistence persistence;
    public static MafiaApplication self;

    /**
     * onCreate must already have run, because self is assigned only there.
     */
    public static String getStringStatic(int id) {
        return self.getString(id);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        self = this;
        persistence = new Persistence(this);
    }

    public void onEvent(GamePresenterState event) {
        if (event.availability == GamePresenterState.Availability.Visible) {
            int game_rules = persistence.getSavedGameRulesId();
            // Ids 1 and -1 start the setup flow with module code 1, and any other id resumes with
            // code 3. A new component, and therefore a new Game, is built on every Visible event.
            if (game_rules == 1 || game_rules == -1) {
                // Start from the game setup
                DaggerGameComponent
                        .builder().
                        androidModule(new AndroidModule(this)).
                        gameStatesModule(new GameStatesModule(1))
                        .build()
                        .inject(this);
                game.start();
            } else {
                // Resume the saved game
                DaggerGameComponent
                        .builder().
                        androidModule(new AndroidModule(this)).
                        gameStatesModule(new GameStatesModule(3))
                        .build()
                        .inject(this);
                game.start();

            }
        } else {
            if(game != null) {
                game.quit();
            }
        }
    }

    public void onEvent(MessageGameUpdate event) {
        persistence.persist(event);
    }

    public void onEvent(MessagePersistenceState event) {
        persistence.saveCurrentStateUniqueId(event.CURRENT_STATE_UNIQUE_ID);
    }
}
