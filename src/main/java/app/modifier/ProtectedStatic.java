/*
 * Singleton access level for protected static members, created with the name protected_static and
 * a true flag.
 */
package app.modifier;

import v4.AccessLevel;
import v4.AccessLevels;

public final class ProtectedStatic extends AccessLevel {

    public static final ProtectedStatic INSTANCE = new ProtectedStatic();

    private ProtectedStatic() {
        super("protected_static", true);
    }

    // A protected static member is treated as plain protected.
    @Override
    public AccessLevel getParent() {
        return AccessLevels.Protected.INSTANCE;
    }

    @Override
    public String getLabel() {
        // The label keeps protected as the keyword and adds protected static inside an inline
        // block comment.
        return "protected/*protected static*/";
    }

}
