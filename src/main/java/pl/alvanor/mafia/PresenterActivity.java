/*
 * Shows what the game engine posts on the event bus. The activity is subscribed only between
 * onResume and onPause, and it announces Visible and Gone at those points so the application can
 * start or quit the game around it. Each message updates the toolbar title and, after a delay, the
 * hint card. Text goes to a reused MessageFragment and is spoken aloud, fragment messages replace
 * the content area, and runnables execute with this activity as their context. Dialog and
 * floating-button messages drive those widgets.
 */
package pl.alvanor.mafia;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import pl.alvanor.mafia.game.ads.AdUtils;
import pl.alvanor.mafia.game.components.Message;
import pl.alvanor.mafia.game.messages.GamePresenterState;
import pl.alvanor.mafia.game.messages.MessageFab;
import pl.alvanor.mafia.game.messages.MessageRunnable;
import pl.alvanor.mafia.game.messages.MessageText;
import pl.alvanor.mafia.game.misc.Settings;
import pl.alvanor.mafia.game.misc.SpeechSynthesiser;
import pl.alvanor.mafia.game.ui.MessageFragment;

public class PresenterActivity extends ActionBarActivity {

    private EventBus eventBus;
    private TextView fragmentTitle;
    private ViewGroup hintContainer;
    private SpeechSynthesiser speechSynthesiser;
    private boolean readOutLoud = true;
    /**
     * Only the most recently shown dialog is kept, so cleanupDialogs dismisses just that one.
     */
    private DialogFragment dialogFragment;

    private void cleanupDialogs() {
        if (dialogFragment != null)
            dialogFragment.dismissAllowingStateLoss();
    }

    /**
     * Keeps at most one hint card. If the first child already shows this hint, it is kept as is;
     * otherwise it is removed, and a non-empty hint adds a new card. An empty hint just clears the
     * card. The first child is cast to TextView.
     */
    final void processHint(Message message) {
        View currentCard = hintContainer.getChildAt(0);
        if (currentCard != null) {
            if (((TextView) currentCard).getText().toString().equals(message.getHint()))
                return;
            else
                hintContainer.removeView(currentCard);
        }
        if (!TextUtils.isEmpty(message.getHint())) {
            TextView card = (TextView) getLayoutInflater().inflate(R.layout.hint_layout, null);
            card.setText(message.getHint());
            card.setCompoundDrawablesWithIntrinsicBounds(message.getHintIcon(), 0, 0, 0);
            hintContainer.addView(card);
        }
    }

    /**
     * The title is replaced only when it differs. new Handler() binds to the current thread's
     * Looper, so this must run on a Looper thread such as the main thread. The hint follows 600 ms
     * later.
     */
    private void processMessage(final Message message) {
        if (!fragmentTitle.getText().toString().equals(message.getTitle()))
            fragmentTitle.setText(message.getTitle());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                processHint(message);
            }
        }, 600);
    }

    private void processTextMessage(MessageText event) {
        processMessage(event);
        // Reuses the fragment found under TAG, so successive texts update a single view.
        MessageFragment messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag(MessageFragment.TAG);
        if (messageFragment == null)
            messageFragment = new MessageFragment();
        if (!messageFragment.isVisible())
            showFragment(messageFragment, false);
        // A literal text takes precedence; otherwise textId is resolved as a string resource.
        String toDisplay = event.getText() != null ? event.getText() : this.getString(event.getTextId());
        messageFragment.setText(toDisplay);
        // Speech follows the say(null, true) call that showFragment makes when it has to show the
        // fragment.
        if (readOutLoud) {
            speechSynthesiser.say(toDisplay, true);
        }
    }

    private void requestAd() {
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(AdUtils.getPersonalizedAdRequest());
    }

    private void setupUI() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setTitle("");

        Toolbar toolbar2 = (Toolbar) findViewById(R.id.toolbar2);
        toolbar2.setTitle("");

        setSupportActionBar(toolbar);
        hintContainer = (ViewGroup) findViewById(R.id.card_container);
        fragmentTitle = (TextView) toolbar2.findViewById(R.id.toolbar_title);
        // Forces the private sHasPermanentMenuKey flag to false, so the toolbar shows an overflow
        // menu even on devices with a hardware menu key. Any reflection failure is swallowed and
        // leaves the default behaviour.
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            // Ignore
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_activity);
        setupUI();
        eventBus = EventBus.getDefault();
        speechSynthesiser = new SpeechSynthesiser();
        speechSynthesiser.initialize(this);
        requestAd();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        speechSynthesiser.shutdown();
    }

    /**
     * Any DialogFragment posted on the bus is shown under the tag "dialog" and remembered so
     * onPause can dismiss it.
     */
    public void onEvent(DialogFragment event) {
        event.show(getSupportFragmentManager(), "dialog");
        dialogFragment = event;
    }

    public void onEvent(final MessageFab event) {
        FloatingActionButton floatingButton = (FloatingActionButton) findViewById(R.id.fab);
        if (event.show) {
            floatingButton.animate().alpha(1.0f);
            floatingButton.animate().rotationBy(360);
            floatingButton.setImageResource(event.fabIconResId);
            floatingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    event.fabClickRunnable.run();
                }
            });
        } else {
            // The listener is cleared because a button faded to alpha 0 still receives taps.
            floatingButton.setOnClickListener(null);
            floatingButton.animate().rotationBy(360);
            floatingButton.animate().alpha(0.0f);
        }
    }

    public void onEvent(pl.alvanor.mafia.game.messages.MessageFragment event) {
        processMessage(event);
        showFragment(event.getFragment(), false);
    }

    public void onEvent(MessageRunnable event) {
        processMessage(event);
        // The context is set before the runnable runs. It runs synchronously, on the thread that
        // posted the event.
        event.setContext(this);
        event.getRunnable().run();
    }

    public void onEvent(MessageText event) {
        processTextMessage(event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens the settings, because the item id is never checked.
        eventBus.post(new Settings.SettingsDialog());
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Gone is posted while the activity is still registered, and then it unsubscribes, so no
        // game messages arrive until onResume.
        eventBus.post(new GamePresenterState(GamePresenterState.Availability.Gone));
        eventBus.unregister(this);
        cleanupDialogs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering before posting Visible lets messages posted while the game starts reach this
        // activity.
        eventBus.register(this);
        eventBus.post(new GamePresenterState(GamePresenterState.Availability.Visible));
    }

    // Utility

    public void showFragment(Fragment fragment, boolean waitUntilCurrentTextualMessageIsDisplayed) {
        // Replaces the content of fragmentsContainer and tags the fragment with its simple class
        // name. When the flag is set, the transaction is added to the back stack. commit is
        // asynchronous, so the fragment is not yet attached when this method returns.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (waitUntilCurrentTextualMessageIsDisplayed)
            transaction.addToBackStack(null);
        transaction.setCustomAnimations(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom).replace(R.id.fragmentsContainer, fragment, fragment.getClass().getSimpleName()).commit();
        if (readOutLoud) {
            speechSynthesiser.say(null, true);
        }
    }
}
