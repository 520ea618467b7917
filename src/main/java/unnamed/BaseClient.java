package unnamed;

/** The base type of the client stubs; the code calls none of its members. */
public abstract class BaseClient {
}
