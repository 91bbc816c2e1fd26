/*
 * Holds the MafiaApplication it is given; DaggerGameComponent's builder requires one.
 */
package pl.alvanor.mafia.dagger;

import pl.alvanor.mafia.MafiaApplication;

public class AndroidModule {
    private final MafiaApplication application;

    public AndroidModule(MafiaApplication application) {
        this.application = application;
    }
}
