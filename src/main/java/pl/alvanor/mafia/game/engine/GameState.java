/*
 * Base for one game phase that shows a timed queue of Messages over the default EventBus.
 * processEvent queues a message and starts the chain only when the queue was empty;
 * processNewMessage posts the head and, through a Handler, drops it after its duration and moves
 * on. onQuitGame stops pending steps, empties the queue and unregisters. Equality is by name,
 * which Game uses to find states.
 */
package pl.alvanor.mafia.game.engine;

import android.os.Handler;
import android.util.Log;

import de.greenrobot.event.EventBus;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import pl.alvanor.mafia.game.components.Message;

public abstract class GameState {
	protected String name;
	private boolean entryPoint;
	protected EventBus eventBus;

	/**
	 * Built on the constructing thread, so that thread needs a Looper, and delayed steps run
	 * there.
	 */
	private Handler handler = new Handler();
	/**
	 * The head stays queued while it is shown, which lets processEvent use the size to tell
	 * whether the chain is idle.
	 */
	Queue<Message> messages = new LinkedBlockingQueue<Message>();

	public GameState() {
		eventBus = EventBus.getDefault();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof GameState)) return false;

		GameState gameState = (GameState) o;

		return !(name != null ? !name.equals(gameState.name) : gameState.name != null);

	}

	@Override
	public int hashCode() {
		return name != null ? name.hashCode() : 0;
	}

	public boolean isEntryPoint() {
		return entryPoint;
	}

	public void onQuitGame() {
		// A null token removes every pending callback, so no scheduled removal runs after
		// quitting.
		handler.removeCallbacksAndMessages(null);
		messages.clear();
		if (eventBus != null) {
			eventBus.unregister(this);
		}
	}

	public abstract void onEnterState(Game game);

	public abstract void onExitState();

	public void processEvent(Message msg) {
		messages.add(msg);
		// A size of 1 means only this message is queued and no chain is running; otherwise the
		// running chain reaches it in turn.
		if (messages.size() == 1) {
			processNewMessage();
		}
	}

	// Posts the head of the queue and schedules its removal after its duration
	final void processNewMessage() {
		if (messages.size() > 0) {
			final Message message = messages.peek();
			Log.d("mmmsg", "mmmsg posting " + message + " to handler "
					+ handler);
			eventBus.post(message);

			// Even a zero duration defers the removal to a later Handler turn.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					messages.poll();
					// After a zero-duration message the chain stops only when nothing is queued
					// behind it; the next processEvent call then finds the queue empty.
					if (message.getDuration() > 0 || !messages.isEmpty()) {
						processNewMessage();
					}
				}
			}, message.getDuration());
		} else {
			// Reached when a message with positive duration ends and nothing is queued, so the
			// screen is told to clear.
			Log.d("mmmsg", "mmmsg posting empty");
			eventBus.post(Message.getEmptyMessage());
		}
	}

	public void setAsEntryPoint(boolean entryPoint) {
		this.entryPoint = entryPoint;
	}
}
