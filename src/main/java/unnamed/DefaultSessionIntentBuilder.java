/*
 * A final subclass of SessionIntentBuilderBase that declares no members of its own.
 */
package unnamed;

public final class DefaultSessionIntentBuilder extends SessionIntentBuilderBase {

}
