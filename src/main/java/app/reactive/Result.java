/*
 * Combines Element and Marker with a getter for the current State.
 */
package app.reactive;

import m6.Element;
import m6.State;
import p6.Marker;

public interface Result extends Element, Marker {

    State getState();

}
