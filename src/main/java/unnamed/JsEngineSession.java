package unnamed;

/** A session on the ads JS engine; the code reads none of its members. */
public class JsEngineSession {
}
