/*
 * Lists the roles, each giving Android resource ids for its faction name, picture and singular
 * name. DETECTIVE uses the city faction and peasant picture like CITIZEN, and EMPTY returns -1 for
 * all three.
 */
package pl.alvanor.mafia.game.components;

import pl.alvanor.mafia.R;

public enum Role {
	CITIZEN {
		@Override
		public int getFractionName() {
			return R.string.city_fraciton;
		}

		@Override
		public int getImageResource() {
			return R.drawable.peasant;
		}

		@Override
		public int getRoleSingular() {
			return R.string.city_single;
		}
	}, MAFIOSO {
		@Override
		public int getFractionName() {
			return R.string.mafia_fraciton;
		}

		@Override
		public int getImageResource() {
			return R.drawable.mobster;
		}

		@Override
		public int getRoleSingular() {
			return R.string.mafia_single;
		}
	}, DETECTIVE {
		@Override
		public int getFractionName() {
			return R.string.city_fraciton;
		}

		@Override
		public int getImageResource() {
			return R.drawable.peasant;
		}

		@Override
		public int getRoleSingular() {
			return R.string.detective_single;
		}
	}, EMPTY {
		@Override
		public int getFractionName() {
			// -1 marks that no resource exists and cannot be loaded.
			return -1;
		}

		@Override
		public int getImageResource() {
			return -1;
		}

		@Override
		public int getRoleSingular() {
			return -1;
		}
	};

	/**
	 * Reverses ordinal(), as Character's Parcel constructor needs; an out-of-range value throws
	 * ArrayIndexOutOfBoundsException, and reordering the constants changes what stored ordinals
	 * mean.
	 */
	public static Role fromOrdinal(int ordinal) {
		return Role.values()[ordinal];
	}

	public abstract int getFractionName();

	public abstract int getImageResource();

	public abstract int getRoleSingular();
}
