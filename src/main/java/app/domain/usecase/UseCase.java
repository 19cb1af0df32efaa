/*
 * Generic base type over a result and a parameter type, with a member-less Empty class.
 */
package app.domain.usecase;

public abstract class UseCase<Type, Params> {

    public static final class Empty {
    }
}
