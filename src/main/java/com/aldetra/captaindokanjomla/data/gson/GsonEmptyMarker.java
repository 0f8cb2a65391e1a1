/*
 * Declares an empty final class that carries no fields or methods.
 */
package com.aldetra.captaindokanjomla.data.gson;

public final class GsonEmptyMarker {
}
