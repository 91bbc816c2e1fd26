/*
 * Holds a player's name and an optional photo path, and compares people field by field, so two
 * separate objects with the same values count as equal in lists and hash-based collections.
 */
package pl.alvanor.mafia.game.components;

public class Person {
	private final String name;
	private String photoPath;

	public Person(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Person person = (Person) o;

		// Compares by value, so a copy read back from JSON equals the original.
		if (name != null ? !name.equals(person.name) : person.name != null) return false;
		return !(photoPath != null ? !photoPath.equals(person.photoPath) : person.photoPath != null);
	}

	public String getName() {
		return name;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	@Override
	public int hashCode() {
		// A null field counts as 0, and the name hash is scaled by 31 before the photo hash is
		// added, so objects that equals treats as equal get the same hash.
		int result = name != null ? name.hashCode() : 0;
		return 31 * result + (photoPath != null ? photoPath.hashCode() : 0);
	}
}
