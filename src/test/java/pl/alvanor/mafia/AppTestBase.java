/*
 * Base harness for the app tests. Each test boots the app through its launch intent and keeps the
 * activity controller, then moves simulated time forward in fixed steps so that the timed
 * narration screens advance. The helpers read titles, hints, narration text and picker items
 * straight from the views, and reach the running Game through the application object. After each
 * test the default event bus is cleared, so registrations do not leak into the next test.
 */
package pl.alvanor.mafia;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pl.alvanor.mafia.game.components.Player;
import pl.alvanor.mafia.game.components.Role;
import pl.alvanor.mafia.game.engine.Game;

/**
 * Starts the app as Android does, from the manifest's application and launcher activity, and drives
 * its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Kept so that tests can pause, stop, restart or recreate the activity.
     */
    protected ActivityController<? extends Activity> controller;
    protected PresenterActivity activity;

    @Before
    public void startApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(launcher, launch).setup();
        // The cast assumes the launcher is PresenterActivity; any other launcher fails every test
        // here.
        activity = (PresenterActivity) controller.get();
        // Runs the work posted at startup so the first screen is in place before the test body
        // starts.
        idle(1000);
    }

    /** EventBus.getDefault() outlives the test; the next test gets a bus of its own. */
    @After
    public void dropEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // The field is private, so setAccessible must come before the write; a null target works
        // because the field is static.
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected static void idle(long ms) {
        // Runs every main-looper task due within ms of simulated time, so delayed narration steps
        // fire without real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected Game game() {
        return ((MafiaApplication) RuntimeEnvironment.getApplication()).game;
    }

    protected String title() {
        return text(activity, R.id.toolbar_title);
    }

    protected String hint() {
        ViewGroup cards = (ViewGroup) activity.findViewById(R.id.card_container);
        // Returns an empty string when no card is shown, and otherwise reads only the first card.
        return cards.getChildCount() == 0 ? "" : ((TextView) cards.getChildAt(0)).getText().toString();
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentsContainer);
    }

    protected String narration() {
        return text(screen().getView(), R.id.messageView);
    }

    protected void clickFab() {
        activity.findViewById(R.id.fab).performClick();
        idle(1000);
    }

    /** Shows and hides the role of every player, which starts the night. */
    protected void discloseRoles() {
        // Two clicks per player, one to show the role and one to hide it; the last click posts the
        // start message.
        for (int i = 0; i < 2 * game().getPlayers().size(); i++) {
            screen().getView().findViewById(R.id.disclose_button).performClick();
        }
        idle(1000);
    }

    /** Plays from the setup screen to the night's player picker. */
    protected void playToNightPicker() {
        clickFab();
        discloseRoles();
        // Ten seconds covers the two opening night narration screens at the default 5000 ms each,
        // so the picker is up afterwards.
        idle(10000);
    }

    protected void leaveAndComeBack() {
        // Works on the same activity object, so fields such as activity stay valid, unlike with
        // recreate.
        controller.pause().stop();
        idle(1000);
        controller.restart().resume();
        idle(1000);
    }

    protected int firstAlive(Role role) {
        for (int i = 0; i < game().getPlayers().size(); i++) {
            Player player = game().getPlayers().get(i);
            if (player.character.isAlive() && player.character.getRole() == role) return i;
        }
        // Returns -1 when no living player holds the role.
        return -1;
    }

    /** Taps the photo of the player at this index in the picker on screen. */
    protected void pick(int index) {
        RecyclerView list = (RecyclerView) screen().getView().findViewById(R.id.players_recycle_view);
        // Scrolling first makes the RecyclerView lay out a holder for that position; without it,
        // an index off screen has no holder to click.
        list.scrollToPosition(index);
        idle(100);
        list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.player_image).performClick();
        idle(1000);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
