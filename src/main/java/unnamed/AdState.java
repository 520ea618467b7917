package unnamed;

/** The home screen's name for the shared app state: the same static fields as AdManager. */
public class AdState extends AdManager {
}
