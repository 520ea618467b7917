/*
 * Abstract BaseClient subclass that declares no members of its own.
 */
package unnamed;

public abstract class BaseClientStub extends BaseClient {
}
