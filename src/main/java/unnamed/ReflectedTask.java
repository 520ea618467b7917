package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A task that calls a method found by reflection and writes what it returns into a message
 * builder. The class and method are named by two hidden strings that are kept as given; method is
 * the method they name, once found.
 */
public abstract class ReflectedTask {
    public final ReflectionContext environment;
    public final String hiddenClassName;
    public final String hiddenMethodName;
    public final com.google.android.gms.internal.ads.af builder;
    public final int index;
    public final int kind;
    public Method method;

    public ReflectedTask(ReflectionContext environment, String hiddenClassName, String hiddenMethodName, com.google.android.gms.internal.ads.af builder, int index, int kind) {
        this.environment = environment;
        this.hiddenClassName = hiddenClassName;
        this.hiddenMethodName = hiddenMethodName;
        this.builder = builder;
        this.index = index;
        this.kind = kind;
    }

    public abstract void fillTimestamps() throws IllegalAccessException, InvocationTargetException;
}
