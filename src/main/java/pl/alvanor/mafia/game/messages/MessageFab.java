package pl.alvanor.mafia.game.messages;

public class MessageFab {
	public final boolean show;
	public final int fabIconResId;
	public final Runnable fabClickRunnable;

	/**
	 * Hides the floating button.
	 */
	public MessageFab() {
		this(false, null, 0);
	}

	/**
	 * Shows the floating button with the given icon; a click runs fabClickRunnable.
	 */
	public MessageFab(Runnable fabClickRunnable, int fabIconResId) {
		this(true, fabClickRunnable, fabIconResId);
	}

	private MessageFab(boolean show, Runnable fabClickRunnable, int fabIconResId) {
		this.show = show;
		this.fabClickRunnable = fabClickRunnable;
		this.fabIconResId = fabIconResId;
	}
}
