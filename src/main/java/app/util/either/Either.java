/*
 * Holds exactly one of two values: Left wraps a value of the first type, Right one of the second.
 * Each subclass gives value-based equality, hashing and a readable string. Two Lefts with equal
 * values are equal, while a Left never equals a Right, even when both hold the same value. Both
 * subclasses extend the raw Either type.
 */
package app.util.either;

import kotlin.jvm.internal.Intrinsics;

public abstract class Either<L, R> {

    public static final class Left<L> extends Either {
        public final L value;

        public Left(L a) {
            super(null);
            this.value = a;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Left)) {
                return false;
            }
            Left left = (Left) other;
            if (!Intrinsics.areEqual(value, left.value)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            L current = value;
            // A null value hashes to 0, which matches areEqual treating two nulls as equal.
            return current == null ? 0 : current.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Left(a=");
            sb.append(value);
            // A Left holding 5 prints as Left(a=5), and one holding null as Left(a=null).
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class Right<R> extends Either {
        public final R value;

        public Right(R b) {
            super(null);
            this.value = b;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Right)) {
                return false;
            }
            Right right = (Right) other;
            if (!Intrinsics.areEqual(value, right.value)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            R current = value;
            // Same rule as Left: null gives 0, otherwise the value's own hash.
            return current == null ? 0 : current.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Right(b=");
            sb.append(value);
            // A Right holding 7 prints as Right(b=7).
            sb.append(')');
            return sb.toString();
        }
    }

    public Either() {
    }

    public Either(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
