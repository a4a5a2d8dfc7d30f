/*
 * Final subclass of v_2 that adds no members of its own.
 */
package app.task;

import F.v_2;

public final class NoOpDispatchTask extends v_2 {
}
