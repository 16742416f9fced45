// Stand-in for the Vungle (Liftoff) 6.x SDK: no ad ever fills.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public VungleException(String message) {
        super(message);
    }
}
