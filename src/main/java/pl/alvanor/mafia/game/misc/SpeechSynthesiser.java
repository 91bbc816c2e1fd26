package pl.alvanor.mafia.game.misc;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import de.greenrobot.event.EventBus;

import pl.alvanor.mafia.game.messages.MessageUtteranceProgress;

/**
 * Reads the narration aloud and posts MessageUtteranceProgress with 1f when an utterance is done.
 */
public class SpeechSynthesiser {

	private TextToSpeech textToSpeech;

	public void initialize(Context context) {
		textToSpeech = new TextToSpeech(context, null);
		textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			@Override
			public void onStart(String utteranceId) {
			}

			@Override
			public void onDone(String utteranceId) {
				EventBus.getDefault().post(new MessageUtteranceProgress(1f));
			}

			@Override
			public void onError(String utteranceId) {
			}
		});
	}

	/**
	 * A null text only stops the current speech. flush drops what is still queued.
	 */
	public void say(String text, boolean flush) {
		if (text == null) {
			textToSpeech.stop();
			return;
		}
		textToSpeech.speak(text, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, text);
	}

	public void shutdown() {
		textToSpeech.shutdown();
	}
}
