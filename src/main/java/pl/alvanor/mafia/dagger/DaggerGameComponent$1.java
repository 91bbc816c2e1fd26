/*
 * Declares an empty package-private class with no members.
 */
package pl.alvanor.mafia.dagger;

class DaggerGameComponent$1 {

}
