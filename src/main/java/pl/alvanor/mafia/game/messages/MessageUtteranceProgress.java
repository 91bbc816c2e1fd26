package pl.alvanor.mafia.game.messages;

/**
 * Progress of the utterance being spoken; 1f when it is done.
 */
public class MessageUtteranceProgress {
	public final float progress;

	public MessageUtteranceProgress(float progress) {
		this.progress = progress;
	}
}
