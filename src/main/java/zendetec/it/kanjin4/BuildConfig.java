package zendetec.it.kanjin4;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
