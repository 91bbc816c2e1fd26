package pl.alvanor.mafia.dagger;

/**
 * Each setter rejects null at once. build throws IllegalStateException if either module was never
 * set.
 */
public final class DaggerGameComponent$Builder {


  private AndroidModule androidModule;


  /**
   * Package-private so DaggerGameComponent can read it in initialize.
   */
  GameStatesModule gameStatesModule;

  DaggerGameComponent$Builder() {
    
  }
  
  public DaggerGameComponent$Builder androidModule(AndroidModule androidModule) {
    if (androidModule == null) {
      throw new NullPointerException("androidModule");
    }
    this.androidModule = androidModule;
    return this;
  }
  
  public DaggerGameComponent$Builder gameStatesModule(GameStatesModule gameStatesModule) {
    if (gameStatesModule == null) {
      throw new NullPointerException("gameStatesModule");
    }
    this.gameStatesModule = gameStatesModule;
    return this;
  }
  
  public GameComponent build() {
    if (androidModule == null) {
      throw new IllegalStateException("androidModule must be set");
    }
    if (gameStatesModule == null) {
      throw new IllegalStateException("gameStatesModule must be set");
    }
    return new DaggerGameComponent(this);
  }
}
