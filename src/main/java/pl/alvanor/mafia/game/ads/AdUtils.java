/*
 * Builds AdMob ad requests tagged with a fixed keyword list. getPersonalizedAdRequest passes the
 * static array through addKeywords into a new builder and builds it.
 */
package pl.alvanor.mafia.game.ads;

import com.google.android.gms.ads.AdRequest;

public class AdUtils {
    private final static String[] keywords = new String[]{ "party", "pizza", "birthday", "name day", "board game", "mafa", "party game", "event", "food", "snack", "taxi", "uber", "transportation" };

	/**
	 * The parameter hides the static array, so callers may pass any keywords; the same builder
	 * comes back for chaining.
	 */
	public final static AdRequest.Builder addKeywords(AdRequest.Builder builder, String[] keywords) {
		for (String keyword : keywords) {
			builder.addKeyword(keyword);
		}
		return builder;
	}

	public final static AdRequest getPersonalizedAdRequest() {
		return addKeywords(new AdRequest.Builder(), keywords).build();
	}
}
