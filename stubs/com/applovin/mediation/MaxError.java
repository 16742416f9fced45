// Stand-in for the AppLovin MAX SDK: no ad ever fills.
package com.applovin.mediation;

/**
 * A class with no getters here; in the SDK, MaxError is an interface with getCode and getMessage.
 */
public class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "MaxError(" + code + ", " + message + ")";
    }
}
